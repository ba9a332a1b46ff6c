/*
 * A CommonLayout subclass whose only change is to select the RELATIVE_LAYOUT style; its
 * constructors pass straight through to CommonLayout.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 公共相对布局
 */

public class CommonRelativeLayout extends CommonLayout {

    public CommonRelativeLayout(Context context) {
        super(context);
    }

    public CommonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides the initStyle hook so setLayOutStyle receives RELATIVE_LAYOUT.
     */
    @Override
    protected void initStyle() {
        setLayOutStyle(LayOutStyle.RELATIVE_LAYOUT);
    }
}
