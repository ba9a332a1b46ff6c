/*
 * Shows a dialog with a title, one text field and cancel and confirm labels, and reports the
 * outcome to a PriorityListener. The constructor inflates dialog_same, finds the four views and
 * wires the clicks, then stores the listener for the handlers to read at click time. Confirm
 * passes the trimmed field text, the same value getInputText returns, while cancel only signals.
 * Both dismiss after calling the listener. Callers can restyle the buttons through the returned
 * TextViews.
 */
package com.quanora.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanora.material.R;

public class SameDialog extends Dialog implements DialogInterface {

    private TextView tvTitle;
    private TextView tvConfirm;
    private TextView tvCancel;
    private EditText etContent;

    /**
     * Must be non-null by the first click, because neither handler checks it.
     */
    private PriorityListener listener;

    public void setTitleText(String str) {
        tvTitle.setText(str);
    }

    public void setInputText(String str) {
        // Unlike getInputText, this stores the string as given, untrimmed.
        etContent.setText(str);
    }

    public void setInputHintText(String str) {
        etContent.setHint(str);
    }

    public void setCancelText(String str) {
        tvCancel.setText(str);
    }

    public void setConfirmText(String str) {
        tvConfirm.setText(str);
    }

    public EditText getEditText() {
        return etContent;
    }

    //获取输入框内容
    public String getInputText() {
        // Trimmed, so " abc " gives "abc" and a field of only spaces gives an empty string.
        return etContent.getText().toString().trim();
    }

    public TextView getConfirmTextView() {
        return tvConfirm;
    }

    public TextView getCancelTextView() {
        return tvCancel;
    }

    public SameDialog(Context context, PriorityListener listener) {
        this(context, R.style.widget_dialog, listener);
    }

    public SameDialog(Context context, int theme, PriorityListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_same);
        initView();
        initListener();
        this.listener = listener;
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etContent = (EditText) findViewById(R.id.et_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    private void initListener() {

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancelPriority();
                // Dismiss comes after the callback, so the listener can still read the dialog's
                // views.
                SameDialog.this.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirmPriority(etContent.getText().toString().trim());
                SameDialog.this.dismiss();
            }
        });
    }

    public interface PriorityListener {
        void cancelPriority();

        void confirmPriority(String str);
    }

}
