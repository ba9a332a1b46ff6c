/*
 * A CommonLayout in the TITLE_WITH_TAB_LAYOUT style that hands out the inherited TabLayout and
 * title TextView. Callers add tabs and set the title on those views directly.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.widget.TextView;

public class CommonTitleWithTabLayout extends CommonLayout {

    public CommonTitleWithTabLayout(Context context) {
        super(context);
    }

    public CommonTitleWithTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleWithTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initStyle() {
        setLayOutStyle(LayOutStyle.TITLE_WITH_TAB_LAYOUT);
    }

    /**
     * Returns the inherited field as is; adding and selecting tabs is left to the caller.
     */
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }
}
