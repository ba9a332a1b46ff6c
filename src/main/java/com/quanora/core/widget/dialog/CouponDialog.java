/*
 * Shows a dialog from the dialog_coupon layout with a title, two content lines and one confirm
 * button. Callers fill the texts through the setters. Tapping confirm reports to the listener and
 * then closes the dialog.
 */
package com.quanora.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.quanora.material.R;

public class CouponDialog extends Dialog implements DialogInterface {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvContent1;
    private TextView tvConfirm;

    private PriorityListener listener;

    /**
     * Separate from CommonDialog.PriorityListener: only a confirm event exists here.
     */
    public interface PriorityListener {
        void confirmPriority();
    }

    public CouponDialog(@NonNull Context context, PriorityListener listener) {
        this(context, R.style.widget_dialog, listener);
    }

    public CouponDialog(@NonNull Context context, int themeResId, PriorityListener priority) {
        super(context, themeResId);
        setContentView(R.layout.dialog_coupon);
        initView();
        // The click handler reads the listener field when tapped, not when registered, so
        // assigning it on the next line still takes effect for every click after construction.
        initListener();
        listener = priority;
    }

    public void setTitleText(String titleText) {
        tvTitle.setText(titleText);
    }

    public void setContentText(String contentText) {
        tvContent.setText(contentText);
    }

    public void setContent1Text(String content1Text) {
        tvContent1.setText(content1Text);
    }

    public void setConfirmText(String confirmText) {
        tvConfirm.setText(confirmText);
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent1 = (TextView) findViewById(R.id.tv_content1);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    private void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called before dismiss, so the callback runs while the dialog is still showing.
                listener.confirmPriority();
                dismiss();
            }
        });
    }

}
