/*
 * Specialises CommonDialog into a single-field input dialog by picking the DIALOG_INPUT layout
 * style. Its helpers configure the inherited etContent field: text, hint, input type, length cap,
 * cursor, masking and decimal handling. Callers read the value back through getInputText or the
 * raw EditText.
 */
package com.quanora.core.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.quanora.material.goods.util.EditTextUtil;

/**
 * 输入框弹框
 */
public class InputDialog extends CommonDialog {

    public InputDialog(Context context, PriorityListener listener) {
        super(context, listener);
    }

    public InputDialog(Context context, int theme, PriorityListener listener) {
        super(context, theme, listener);
    }

    @Override
    protected void initStyle() {
        // Selects the input layout; etContent used below is not declared here and comes from
        // CommonDialog.
        setLayOutStyle(LayOutStyle.DIALOG_INPUT);
    }


    public void setInputText(String str) {
        etContent.setText(str);
        // Places the cursor after the last character of the new text, so further typing appends.
        setEditTextSelection();
    }

    public void setInputHintText(String str) {
        etContent.setHint(str);
    }

    public void setInputType(int i) {
        etContent.setInputType(i);
    }

    //设置输入框输入文字最大长度
    public void setEditTextMaxLength(int i) {
        // setFilters replaces every filter already on the field, so only this length cap remains;
        // with 11, a twelfth character is rejected.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i)});
    }

    //设置输入框光标位于最后
    public void setEditTextSelection() {
        // The selection index must not exceed the field length, and the full text length never does.
        etContent.setSelection(etContent.getText().length());
    }

    //设置输入框文字明文密文切换, true明文, false密文
    public void setEditTextShowOrHide(boolean b) {
        etContent.setTransformationMethod(b ?
                HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    //设置输入框文字数字保留几位小数
    public void setEdittextkeepDecimalPlaces(final int i) {
        // Each call adds a further watcher, so calling this twice runs the three EditTextUtil
        // steps twice per edit.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The three steps run in this order on every change, after the field's text has
                // already been updated.
                EditTextUtil.handlerStartWithDecimalPoint(s, etContent);//处理以.开头的输入
                EditTextUtil.handlerTheSecondDigitWitchStartWithZero(s, etContent);//处理以第二位输入为0的情况
                EditTextUtil.keepDecimalPlaces(s, etContent, i);//保留i位小数
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public EditText getEditText() {
        return etContent;
    }

    //获取输入框内容
    public String getInputText() {
        // Trimmed, so "  3.5 " is returned as "3.5".
        return etContent.getText().toString().trim();
    }

}
