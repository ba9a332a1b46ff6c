package com.quanora.material.main.adapter;

import android.content.Context;

/**
 * Right list of HomeClassActivity: the subcategories of the chosen category with their grids, as
 * in the category tab (not quick-buy), so a tap lists that category's goods.
 */
public class HomeClassMoreAdapter extends SortMoreAdapter {

    public HomeClassMoreAdapter(Context context) {
        super(context, false);
    }
}
