/*
 * Draws a vertical divider by inflating the common_vertical_line layout into this LinearLayout and
 * keeping its vertical_line child. setLineColor can change that child's background colour later.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanora.material.R;

public class CommonVerticalLine extends LinearLayout {
    private View verticalLine;
    private Context mContext;

    public CommonVerticalLine(Context context) {
        super(context);
        init(context);
    }

    public CommonVerticalLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonVerticalLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // With this as root, the inflated views are attached as children and the root returned is
        // this, which findViewById then searches.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.common_vertical_line, this);
        verticalLine = rootView.findViewById(R.id.vertical_line);
    }

    /**
     * Expects a colour resource id, resolved through the stored context rather than used as a raw
     * colour.
     */
    public void setLineColor(int resId) {
        if (mContext != null) {
            verticalLine.setBackgroundColor(mContext.getResources().getColor(resId));
        }
    }
}
