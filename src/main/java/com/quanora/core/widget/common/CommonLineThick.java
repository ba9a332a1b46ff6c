/*
 * Draws a thick line by inflating the common_line_thick layout into this LinearLayout and keeping
 * its line_thick child. Callers can change that child's background colour after construction
 * through setLineColor.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanora.material.R;

public class CommonLineThick extends LinearLayout {
    private View lineThick;
    private Context mContext;

    public CommonLineThick(Context context) {
        super(context);
        init(context);
    }

    public CommonLineThick(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonLineThick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Passing this as root attaches the inflated views as children and returns this, so the
        // lookup below searches them.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.common_line_thick, this);
        lineThick = rootView.findViewById(R.id.line_thick);
    }

    /**
     * resId must name a colour resource; it is resolved against the stored context, not used as an
     * ARGB value.
     */
    public void setLineColor(int resId) {
        if (mContext != null) {
            lineThick.setBackgroundColor(mContext.getResources().getColor(resId));
        }
    }
}
