/*
 * Specialises CommonDialog into a progress dialog that selects the DIALOG_PROGRESS layout style
 * and forwards maximum and current values to the inherited progressBar.
 */
package com.quanora.core.widget.dialog;

import android.content.Context;

/**
 * 进度弹框
 */
public class ProgressDialog extends CommonDialog {

    public ProgressDialog(Context context, PriorityListener listener) {
        super(context, listener);
    }

    public ProgressDialog(Context context, int theme, PriorityListener listener) {
        super(context, theme, listener);
    }

    @Override
    protected void initStyle() {
        setLayOutStyle(LayOutStyle.DIALOG_PROGRESS);
    }

    /**
     * 设置P总进度大小
     */
    public void setDMax(int i){
        progressBar.setMax(i);
    }

    /**
     * 设置更新进度
     */
    public void setDProgress(int id){
        // ProgressBar clamps the value to its range: with max 100, a value of 150 shows as 100.
        progressBar.setProgress(id);
    }

}
