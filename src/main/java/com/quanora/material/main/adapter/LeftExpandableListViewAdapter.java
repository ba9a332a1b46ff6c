package com.quanora.material.main.adapter;

/**
 * Named only as the type of an unused field of PurchaseGoodsListActivity; no screen makes or calls
 * one.
 */
public class LeftExpandableListViewAdapter {
}
