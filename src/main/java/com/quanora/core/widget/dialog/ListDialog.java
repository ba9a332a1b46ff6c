/*
 * Specialises CommonDialog into a list dialog by selecting the DIALOG_LIST layout style and
 * letting callers supply the adapter for the inherited listview.
 */
package com.quanora.core.widget.dialog;

import android.content.Context;
import android.widget.BaseAdapter;

public class ListDialog extends CommonDialog {

    public ListDialog(Context context, PriorityListener listener) {
        super(context, listener);
    }

    public ListDialog(Context context, int theme, PriorityListener listener) {
        super(context, theme, listener);
    }

    @Override
    protected void initStyle() {
        setLayOutStyle(LayOutStyle.DIALOG_LIST);
    }

    public void setListAdapter(BaseAdapter baseAdapter) {
        // Replaces any adapter set before.
        listview.setAdapter(baseAdapter);
    }

}
