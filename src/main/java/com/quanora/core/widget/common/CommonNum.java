/*
 * Builds a quantity stepper from the common_num layout: a minus icon, a number field and a plus
 * icon. The widget holds no count itself. Callers attach click listeners to the icons and field,
 * work out the new value, and write it back with setEditNumText. They read it with
 * getEditTextContent.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanora.material.R;

public class CommonNum extends LinearLayout{
    private ImageView ivMin ;
    private EditText etNum ;
    private ImageView ivAdd ;
    private Context mContext;

    public CommonNum(Context context) {
        super(context);
        init(context);
    }

    public CommonNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.common_num, this);
        ivMin = (ImageView) rootView.findViewById(R.id.iv_min);
        etNum = (EditText) rootView.findViewById(R.id.et_num);
        ivAdd = (ImageView) rootView.findViewById(R.id.iv_add);
        // With no key listener the field takes no typed input, so its text changes through
        // setEditNumText rather than the keyboard.
        etNum.setKeyListener(null);
    }

    public void setOnAddClick(OnClickListener l) {
        ivAdd.setOnClickListener(l);
    }

    public void setOnMinClick(OnClickListener l) {
        ivMin.setOnClickListener(l);
    }

    public void setOnInputClick(OnClickListener l) {
        etNum.setOnClickListener(l);
    }

    public void setEtNumInputType(int type) {
        etNum.setInputType(type);
    }

    public void setEtNumMaxLength(int maxLength) {
        // Replaces any filters already on the field with this single length cap.
        etNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * The cursor is moved to the end of the stored text, which a length filter may have cut.
     */
    public void setEditNumText(String text) {
        etNum.setText(text);
        etNum.setSelection(etNum.getText().length());
    }

    public String getEditTextContent() {
        // Trimmed, so a stored " 7 " is returned as "7" and an all-space value as an empty string.
        return etNum.getText().toString().trim();
    }

    public EditText getEditText() {
        return etNum;
    }
}
