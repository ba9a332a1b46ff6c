/*
 * A LinearLayout that inflates a layout containing one TextView and exposes setters for its text,
 * text colour and background colour. The background starts as the purple colour resource. The
 * colour setters take resource ids rather than colour values and resolve them through the stored
 * context.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanora.material.R;

/**
 * @describe 通用按钮，默认紫色背景 <br>
 */
public class CommonButton extends LinearLayout {
    private Context mContext;
    private TextView button;

    public CommonButton(Context context) {
        super(context);
        init(context);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // Inflating with this as root makes the layout's views children of this LinearLayout, so
        // the lookup below finds the inner TextView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_button, this);
        button = (TextView) view.findViewById(R.id.button);

        setBgColor(R.color.purple);
    }

    public void setText(String text) {
        button.setText(text);
    }

    public void setTextColor(int colorId) {
        if (mContext != null) {
            button.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    /**
     * The colour goes on the inner TextView, not on this LinearLayout.
     */
    public void setBgColor(int colorId) {
        if (mContext != null) {
            button.setBackgroundColor(mContext.getResources().getColor(colorId));
        }
    }
}
