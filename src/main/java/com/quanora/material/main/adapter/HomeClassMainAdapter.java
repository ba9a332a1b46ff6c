package com.quanora.material.main.adapter;

import android.content.Context;

/**
 * Left category list of HomeClassActivity. Its rows (HomeClassResp.DataBean, a SortResp.DataBean)
 * look and select as in the category tab, so it is the same adapter.
 */
public class HomeClassMainAdapter extends SortMainAdapter {

    public HomeClassMainAdapter(Context context) {
        super(context);
    }
}
