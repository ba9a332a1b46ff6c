/*
 * A CommonLayout whose initStyle chooses the EDITTEXT style, which shows the input field on a
 * white background. It adds setters and getters for that field's text, hint, input type, length
 * limit, cursor position and password masking.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * @describe 输入框样式的通用布局 <br>
 */
public class CommonEditText extends CommonLayout {

    public CommonEditText(Context context) {
        super(context);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the superclass constructor, before this subclass's own field initialisers, so it
     * may only use views the superclass has already bound.
     */
    @Override
    protected void initStyle() {
        setLayOutStyle(LayOutStyle.EDITTEXT);
    }

    public void setInputText(String text) {
        etInput.setText(text);
    }

    public void setInputHintText(String text) {
        etInput.setHint(text);
    }

    public void setInputType(int type) {
        etInput.setInputType(type);
    }

    public void setEditTextMaxLength(int maxLength) {
        // Replaces every filter already on the field with this single length limit.
        etInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }

    /**
     * Uses the untrimmed length, so the cursor lands at the end of the text, after any trailing
     * spaces.
     */
    public void setEditTextSelection() {
        etInput.setSelection(etInput.getText().length());
    }

    public EditText getEditText() {
        return etInput;
    }

    public String getInputText() {
        // Trimmed, so a field holding only spaces reads as the empty string, whereas
        // setEditTextSelection uses the untrimmed length.
        return etInput.getText().toString().trim();
    }

    public void setEditTextShowOrHide(boolean isShow) {
        // true shows the characters and false masks them as a password.
        etInput.setTransformationMethod(isShow ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }
}
