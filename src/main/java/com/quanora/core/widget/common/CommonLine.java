/*
 * A LinearLayout that inflates a single divider view and lets callers recolour it by colour
 * resource id.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanora.material.R;

/**
 * @describe 分隔线 <br>
 */
public class CommonLine extends LinearLayout {
    private Context mContext;
    private View line;

    public CommonLine(Context context) {
        super(context);
        init(context);
    }

    public CommonLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // Inflated with this as root, so the divider becomes a child and the lookup below finds
        // it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_line, this);
        line = view.findViewById(R.id.line);
    }

    /**
     * Changes only the divider's colour; its size comes from the inflated layout.
     */
    public void setLineColor(int colorId) {
        if (mContext != null) {
            line.setBackgroundColor(mContext.getResources().getColor(colorId));
        }
    }
}
