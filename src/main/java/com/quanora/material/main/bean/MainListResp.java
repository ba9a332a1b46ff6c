package com.quanora.material.main.bean;

/**
 * The category tree with the goods of each third-level category.
 */
public class MainListResp extends SortResp {
}
