/*
 * A CommonLayout in the TITLE_WITH_NO_INPUT_SEARCH_BOX style that exposes only the hint and click
 * handling of the inherited etSearch field; no setter for its text is offered.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CommonTitleWithNoInputSearchBox extends CommonLayout {

    public CommonTitleWithNoInputSearchBox(Context context) {
        super(context);
    }

    public CommonTitleWithNoInputSearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleWithNoInputSearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initStyle() {
        setLayOutStyle(LayOutStyle.TITLE_WITH_NO_INPUT_SEARCH_BOX);
    }

    public void setInputHintText(String hintText) {
        etSearch.setHint(hintText);
    }

    /**
     * Registers l on etSearch, replacing any click listener set on it before.
     */
    public void setOnSearchBoxClick(View.OnClickListener l) {
        etSearch.setOnClickListener(l);
    }

}
