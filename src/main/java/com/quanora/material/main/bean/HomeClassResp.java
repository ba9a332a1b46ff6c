package com.quanora.material.main.bean;

/**
 * The part of the category tree below one category
 * (popApi/mall/category/getCategoryListById).
 */
public class HomeClassResp extends SortResp {
}
