/*
 * A RelativeLayout that shows either a text or an image above a second line of text, built from an
 * inflated layout. setTopTextAndBottomText and setTopImageAndBottomText switch between the top
 * text and the top image, and the matching colour and size setters style the parts each mode
 * shows. Colour and size arguments are resource ids resolved through the stored context, and sizes
 * are applied in pixels. The background setter colours the inner LinearLayout rather than this
 * view.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanora.material.R;

/**
 * @describe 上面图片或文字，下面文字的Textview <br>
 */
public class CommonDrawableTopTextview extends RelativeLayout {
    private Context mContext;
    private LinearLayout linearlayout;
    private TextView tvTop;
    private TextView tvBottom;
    private ImageView ivTop;

    public CommonDrawableTopTextview(Context context) {
        super(context);
        init(context);
    }

    public CommonDrawableTopTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonDrawableTopTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(mContext).inflate(R.layout.common_drawabletop_textview, this);
        linearlayout = (LinearLayout) view.findViewById(R.id.linearlayout);
        tvTop = (TextView) view.findViewById(R.id.tv_top);
        ivTop = (ImageView) view.findViewById(R.id.iv_top);
        tvBottom = (TextView) view.findViewById(R.id.tv_bottom);
    }

    /**
     * Switches to text-over-text mode by showing the top TextView and hiding the top image.
     */
    public void setTopTextAndBottomText(String textTop, String textBottom) {
        tvTop.setVisibility(VISIBLE);
        ivTop.setVisibility(GONE);
        tvBottom.setVisibility(VISIBLE);

        tvTop.setText(textTop);
        tvBottom.setText(textBottom);
    }

    public void setTopTextAndBottomTextColor(int topColorId, int bottomColorId) {
        if (mContext != null) {
            tvTop.setTextColor(mContext.getResources().getColor(topColorId));
            tvBottom.setTextColor(mContext.getResources().getColor(bottomColorId));
        }
    }

    public void setTopTextAndBottomTextSize(int topTextSizeId, int bottomTextSizeId) {
        if (mContext != null) {
            // getDimensionPixelOffset turns the resource into whole pixels, and PX units stop the
            // size from being scaled again; e.g. 14dp on a 2.0-density screen gives 28 px.
            tvTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(topTextSizeId));
            tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(bottomTextSizeId));
        }
    }

    /**
     * Switches to image-over-text mode; visibility changes even when mContext is null, but the
     * image and text are then left as they were.
     */
    public void setTopImageAndBottomText(int imageResId, String textBottom) {
        tvTop.setVisibility(GONE);
        ivTop.setVisibility(VISIBLE);
        tvBottom.setVisibility(VISIBLE);

        if (mContext != null) {
            ivTop.setImageResource(imageResId);
            tvBottom.setText(textBottom);
        }
    }

    /**
     * Colours only the bottom text; the top image gets no tint.
     */
    public void setTopImageAndBottomTextColor(int colorId) {
        if (mContext != null) {
            tvBottom.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setTopImageAndBottomTextSize(int textSizeId) {
        if (mContext != null) {
            tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(textSizeId));
        }
    }

    public ImageView getTopImageView() {
        return ivTop;
    }

    public TextView getTopTextView() {
        return tvTop;
    }

    /**
     * Colours the inner LinearLayout, not this RelativeLayout.
     */
    public void setBgColor(int colorId) {
        if (mContext != null) {
            linearlayout.setBackgroundColor(mContext.getResources().getColor(colorId));
        }
    }
}
