/*
 * A title bar built on CommonLayout in the TITLE style. It adds setters for the inherited title
 * text view and for a pair of up and down arrow icons.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class CommonTitle extends CommonLayout {

    public CommonTitle(Context context) {
        super(context);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initStyle() {
        setLayOutStyle(LayOutStyle.TITLE);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows the up arrow and hides the down one; after either arrow setter, exactly one arrow is
     * visible.
     */
    public void setTitleArrowVisableUp() {
        imageViewArrowUp.setVisibility(VISIBLE);
        imageViewArrowDown.setVisibility(GONE);
    }

    public void setTitleArrowVisableDown() {
        imageViewArrowUp.setVisibility(GONE);
        imageViewArrowDown.setVisibility(VISIBLE);
    }

    public void setTitleTextColor(int resId) {
        if (mContext != null) {
            tvTitle.setTextColor(mContext.getResources().getColor(resId));
        }
    }

    /**
     * size is a dimension resource id. Its pixel offset is applied in raw pixels, so a 16dp
     * resource on a density-2 screen gives 32px with no further scaling.
     */
    public void setTitleTextSize(int size) {
        if (mContext != null) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(size));
        }
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }

}
