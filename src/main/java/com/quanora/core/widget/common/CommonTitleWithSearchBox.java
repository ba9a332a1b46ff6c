/*
 * A CommonLayout in the TITLE_WITH_SEARCH_BOX style. It wraps the inherited etSearch field with
 * setters for text, hint, input type and length cap, and returns its text trimmed.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class CommonTitleWithSearchBox extends CommonLayout {

    public CommonTitleWithSearchBox(Context context) {
        super(context);
    }

    public CommonTitleWithSearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleWithSearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initStyle() {
        setLayOutStyle(LayOutStyle.TITLE_WITH_SEARCH_BOX);
    }

    public void setInputText(String text) {
        // Does not move the cursor; call setEditTextSelection afterwards to place it at the end of
        // the new text.
        etSearch.setText(text);
    }

    public void setInputHintText(String hintText) {
        etSearch.setHint(hintText);
    }

    public void setInputType(int type) {
        etSearch.setInputType(type);
    }

    public void setEditTextMaxLength(int maxLength) {
        // Replaces all existing filters on the field with one LengthFilter.
        etSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Uses the untrimmed length, so the cursor lands at the end of the text, after any trailing
     * spaces.
     */
    public void setEditTextSelection() {
        etSearch.setSelection(etSearch.getText().length());
    }

    public EditText getEditText() {
        return etSearch;
    }

    public String getInputText() {
        // Trimmed, so a query of "  shoes " comes back as "shoes" and an all-space query becomes
        // empty.
        return etSearch.getText().toString().trim();
    }
}
