/*
 * Shows a coupon-entry dialog with one text field, a confirm label and a close icon, and reports
 * the outcome to a caller-supplied PriorityListener. The constructor inflates dialog_coupon2,
 * looks up the three views, then wires the clicks. Each click calls the listener first and
 * dismisses the dialog after. The listener is stored after the click handlers are wired, which
 * works because the handlers read the field only when a click happens.
 */
package com.quanora.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.material.R;

public class CouponDialog2 extends Dialog implements DialogInterface {

    private TextView tvConfirm;
    private ImageView ivClose;
    private EditText etContent;
    /**
     * Must be non-null, because both click handlers call it without a check.
     */
    private CouponDialog2.PriorityListener listener;

    public void setInputText(String str) {
        etContent.setText(str);
    }

    public void setInputHintText(String str) {
        etContent.setHint(str);
    }

    public EditText getEditText() {
        return etContent;
    }

    //获取输入框内容
    public String getInputText() {
        // Trimmed, so input "  AB12 " yields "AB12" and input of only spaces yields an empty
        // string.
        return etContent.getText().toString().trim();
    }

    public CouponDialog2(Context context, CouponDialog2.PriorityListener listener) {
        this(context, R.style.widget_dialog, listener);
    }

    public CouponDialog2(Context context, int theme, CouponDialog2.PriorityListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_coupon2);
        initView();
        initListener();
        this.listener = listener;
    }

    private void initView() {
        etContent = (EditText) findViewById(R.id.et_content);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        ivClose = (ImageView) findViewById(R.id.iv_close);
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancelPriority();
                CouponDialog2.this.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirmPriority(etContent.getText().toString().trim());
                CouponDialog2.this.dismiss();
            }
        });
    }


    public interface PriorityListener {
        void cancelPriority();

        void confirmPriority(String str);
    }

}
