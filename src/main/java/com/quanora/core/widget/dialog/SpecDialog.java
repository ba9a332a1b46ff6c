/*
 * Shows a dialog with two text fields and confirm and cancel labels, and reports to a
 * PriorityListener. The constructor inflates dialog_spec, stores the context and listener, then
 * finds the views and wires the clicks. Confirm hands both trimmed field texts to the listener and
 * leaves the dialog open, so the listener decides when to dismiss; cancel signals and dismisses.
 * The colour and size setters resolve resource ids through the stored context and skip the change
 * when it is null.
 */
package com.quanora.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanora.core.widget.common.CommonVerticalLine;
import com.quanora.material.R;
import com.quanora.material.goods.util.EditTextUtil;

public class SpecDialog extends Dialog {

    /**
     * Protected so subclasses can reach the views directly.
     */
    protected TextView tvConfirm;
    protected TextView tvCancel;

    protected EditText etContent1;
    protected EditText etContent2;

    protected CommonVerticalLine commonVerticalLine;

    protected Context mContext;

    /**
     * Must be non-null before the first click, because both handlers call it unchecked.
     */
    private SpecDialog.PriorityListener mListener;

    public SpecDialog(Context context, SpecDialog.PriorityListener listener) {
        this(context, R.style.widget_dialog, listener);
    }

    public SpecDialog(Context context, int theme, SpecDialog.PriorityListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_spec);
        this.mContext = context;
        this.mListener = listener;
        initView();
    }

    private void initView() {
        etContent1 = (EditText) findViewById(R.id.et_content1);
        etContent2 = (EditText) findViewById(R.id.et_content2);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        commonVerticalLine = (CommonVerticalLine) findViewById(R.id.common_vertical_line);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        initListener();
    }

    private void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no dismiss here, so the dialog stays up after confirm unless the
                // listener dismisses it.
                mListener.confirmPriority(etContent1.getText().toString().trim(), etContent2.getText().toString().trim());
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.cancelPriority();
                SpecDialog.this.dismiss();
            }
        });
    }

    public void setConfirmText(String text) {
        tvConfirm.setText(text);
    }

    public void setConfirmTextColor(int colorId) {
        if (mContext != null) {
            // Expects a colour resource id, which getColor looks up, so a raw colour value is not
            // accepted.
            tvConfirm.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setConfirmTextSize(int sizeId) {
        if (mContext != null) {
            // getDimensionPixelOffset truncates, and COMPLEX_UNIT_PX prevents a second scaling; a
            // 15.8px dimen gives 15px text.
            tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(sizeId));
        }
    }

    public void setContent2Gone() {
        // GONE also removes the field's space; confirm still reads etContent2 and passes its text,
        // which is empty unless something was entered.
        etContent2.setVisibility(View.GONE);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
    }

    public void setCancelTextColor(int colorId) {
        if (mContext != null) {
            tvCancel.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setCancelTextSize(int sizeId, TextView textView) {
        // Acts on the TextView passed in, not on tvCancel.
        if (mContext != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(sizeId));
        }
    }

    /**
     * 设置输入框文字数字保留几位小数
     */
    public void setEdittextkeepDecimalPlaces(final EditText etContent, final int decimalCount) {
        // Works on any EditText, such as the one from getEditText1(). Each call adds another
        // watcher, so repeat calls on one field run the steps again per edit.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditTextUtil.handlerStartWithDecimalPoint(s, etContent);//处理以.开头的输入
                EditTextUtil.handlerTheSecondDigitWitchStartWithZero(s, etContent);//处理以第二位输入为0的情况
                EditTextUtil.keepDecimalPlaces(s, etContent, decimalCount);//保留decimalCount位小数
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public EditText getEditText1() {
        return etContent1;
    }

    public EditText getEditText2() {
        return etContent2;
    }

    public interface PriorityListener {
        void cancelPriority();

        void confirmPriority(String content1, String content2);
    }

}
