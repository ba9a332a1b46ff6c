/*
 * Wraps a single read-only number field inflated from the common_paper_num layout. Callers react
 * to taps through setOnInputClick, write the value with setEditNumText and read it trimmed with
 * getEditTextContent.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quanora.material.R;

public class CommonPaperNum extends LinearLayout{
    private EditText etPaperNum ;
    private Context mContext;

    public CommonPaperNum(Context context) {
        super(context);
        init(context);
    }

    public CommonPaperNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonPaperNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.common_paper_num, this);
        etPaperNum = (EditText) rootView.findViewById(R.id.et_paper_num);
        // Clearing the key listener stops typed input, so the value comes from setEditNumText.
        etPaperNum.setKeyListener(null);
    }

    public void setOnInputClick(OnClickListener l) {
        etPaperNum.setOnClickListener(l);
    }

    public void setEtNumInputType(int type) {
        etPaperNum.setInputType(type);
    }

    public void setEtNumMaxLength(int maxLength) {
        // Installs one LengthFilter in place of any existing filters.
        etPaperNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setEditNumText(String text) {
        etPaperNum.setText(text);
        // The stored text is measured, not the argument: with a max length of 3, setting "12345"
        // stores "123" and the cursor goes to 3, while 5 would be out of range.
        etPaperNum.setSelection(etPaperNum.getText().length());
    }

    public String getEditTextContent() {
        return etPaperNum.getText().toString().trim();
    }

    public EditText getEditText() {
        return etPaperNum;
    }
}
