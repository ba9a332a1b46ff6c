/*
 * Shows a dialog with a title, a WebView body and cancel and confirm labels, and tells a
 * PriorityListener which one was tapped. The constructor inflates dialog_zhuce, looks up the views
 * and wires the clicks, then stores the listener, which the handlers read only at click time. Each
 * click calls the listener first and dismisses after; neither click carries any data.
 */
package com.quanora.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quanora.material.R;

public class RegistDialog extends Dialog implements DialogInterface  {

    private TextView tvTitle;
    private TextView tvConfirm;
    private TextView tvCancel;
    private WebView webview;

    /**
     * Must be non-null, since both handlers call it without a check.
     */
    private PriorityListener listener;

    public void setTitleText(String str) {
        tvTitle.setText(str);
    }

    public void setContentText(String str) {
        // The string goes to loadUrl, so it must be a URL the WebView can load, not body text.
        webview.loadUrl(str);
    }

    public void setCancelText(String str) {
        tvCancel.setText(str);
    }

    public void setConfirmText(String str) {
        tvConfirm.setText(str);
    }

    public TextView getConfirmTextView() {
        return tvConfirm;
    }

    public TextView getCancelTextView() {
        return tvCancel;
    }

    public RegistDialog(Context context, PriorityListener listener) {
        this(context, R.style.widget_dialog, listener);
    }

    public RegistDialog(Context context, int theme, RegistDialog.PriorityListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_zhuce);
        initView();
        initListener();
        this.listener = listener;
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webview = (WebView) findViewById(R.id.webview);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    private void initListener() {

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancelPriority();
                // Inside the anonymous class this resolves to RegistDialog's dismiss, the same as
                // the qualified call in the confirm handler.
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirmPriority();
                RegistDialog.this.dismiss();
            }
        });
    }

    public interface PriorityListener {
        void cancelPriority();

        void confirmPriority();
    }

}
