package com.quanora.material.main.bean;

/**
 * The same bargain goods item, asked for by goods and product id
 * (popApi/bargain/getBargainGoodsById).
 */
public class BargainGoodByIdResp extends BargainGoodResp {
}
