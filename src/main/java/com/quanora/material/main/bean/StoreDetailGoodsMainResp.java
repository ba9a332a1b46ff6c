package com.quanora.material.main.bean;

/**
 * The category tree of one store (popApi/mall/category/getSellerAllCategorys).
 */
public class StoreDetailGoodsMainResp extends SortResp {
}
