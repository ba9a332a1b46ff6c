/*
 * An abstract RelativeLayout that inflates one shared bar layout and lets each subclass choose
 * which parts appear. The layout holds left, second-left, right and second-right text slots, a
 * title, a tab strip, search and input fields and two arrow images. Each constructor inflates and
 * binds all views, then calls initStyle, where a subclass passes a LayOutStyle to setLayOutStyle.
 * The public setters style single slots with resource ids resolved through the stored context. A
 * style only shows or restyles views; which views start hidden depends on the inflated layout.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanora.core.Constants;
import com.quanora.core.util.DensityUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.material.R;

/**
 * @describe 商城中的@title @searchbox @input @tag以及背景色控制，子类使用设置样式，并设置内容 <br>
 *           背景和文字颜色可单独设置 <br>
 */
public abstract class CommonLayout extends RelativeLayout {
    /**
     * Set in init before inflation and used for every later resource lookup.
     */
    protected Context mContext;
    /**
     * Root container inside the inflated layout; the background setters colour it rather than this
     * view.
     */
    protected RelativeLayout relativelayout;
    protected TextView tvLeft;
    protected TextView tvLeft2;
    protected TextView tvRight;
    protected TextView tvRight2;
    protected TextView tvTitle;
    protected TabLayout tabLayout;
    protected EditText etSearch;
    protected EditText etInput;
    protected ImageView imageViewArrowDown;
    protected ImageView imageViewArrowUp;

    /**
     * Chooses what setLayOutStyle shows; only EDITTEXT and RELATIVE_LAYOUT also change colours.
     */
    public enum LayOutStyle {
        TITLE,                      // 标题
        TITLE_WITH_SEARCH_BOX,      // 标题 + 搜索框
        TITLE_WITH_NO_INPUT_SEARCH_BOX,      // 标题 + 无输入框搜索框
        TITLE_WITH_TAB_LAYOUT,       // 标题 + Top Tab
        EDITTEXT,                   // 输入
        RELATIVE_LAYOUT,            // Layout
    }

    public CommonLayout(Context context) {
        super(context);
        init(context);
    }

    public CommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // Inflated with this as root, so the bar's views become children of this layout and the
        // lookups below find them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_layout, this);
        relativelayout = (RelativeLayout) view.findViewById(R.id.relativelayout);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvLeft2 = (TextView) view.findViewById(R.id.tv_left2);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        tvRight2 = (TextView) view.findViewById(R.id.tv_right2);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tabLayout = (TabLayout) view.findViewById(R.id.tab);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        etInput = (EditText) view.findViewById(R.id.et_input);
        imageViewArrowDown = (ImageView) view.findViewById(R.id.iv_arrow_down);
        imageViewArrowUp = (ImageView) view.findViewById(R.id.iv_arrow_up);

        // Runs last because the styles use the views bound above; it runs inside the superclass
        // constructor, so subclass fields are not yet initialised.
        initStyle();
    }

    /**
     * Each subclass picks its style here; it is called once, during construction.
     */
    protected abstract void initStyle();

    protected void setLayOutStyle(LayOutStyle style) {
        // Only shows or restyles views and never hides one, so a second call with another style
        // leaves both sets of views visible.
        switch (style) {
            case TITLE:
                tvTitle.setVisibility(VISIBLE);
                break;
            case TITLE_WITH_SEARCH_BOX:
                etSearch.setVisibility(VISIBLE);
                // The hint comes from a placeholder stored in preferences, with the built-in
                // Chinese prompt used when none is saved.
                etSearch.setHint(SPUtil.getString(Constants.SP_PLACE_HOLDER, "请输入搜索内容"));
                break;
            case TITLE_WITH_NO_INPUT_SEARCH_BOX:
                etSearch.setVisibility(VISIBLE);
                etSearch.setHint(SPUtil.getString(Constants.SP_PLACE_HOLDER, "请输入搜索内容"));
                // With no key listener the field shows its hint but accepts no typing.
                etSearch.setKeyListener(null);
                break;
            case TITLE_WITH_TAB_LAYOUT:
                tabLayout.setVisibility(VISIBLE);
                break;
            // Same colours as RELATIVE_LAYOUT, plus the input field made visible.
            case EDITTEXT:
                setBgColor(R.color.white);
                setAllTextColor(com.amap.api.navi.R.color.bg_b8);
                etInput.setVisibility(VISIBLE);
                break;
            case RELATIVE_LAYOUT:
                setBgColor(R.color.white);
                setAllTextColor(com.amap.api.navi.R.color.bg_b8);
                break;
        }
    }

    public void setSearchEditTextInVisiable() {
        // Hides both the search field and the input field, whichever style was chosen.
        etSearch.setVisibility(GONE);
        etInput.setVisibility(GONE);
    }

    public void setLeftImage(int resId) {
        if (mContext != null) {
            // Puts the drawable on the left of the text; the nulls clear any top, right or bottom
            // drawables already on tvLeft.
            tvLeft.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(resId), null, null, null);
        }
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setLeftTextColor(int colorId) {
        if (mContext != null) {
            tvLeft.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setLeftTextSize(int textSizeId) {
        if (mContext != null) {
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(textSizeId));
        }
    }

    public void setLeftImageAndText(int resId, String text) {
        if (mContext != null) {
            tvLeft.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(resId), null, null, null);
            // Spacing between icon and text comes from DensityUtil; setLeftImage alone does not
            // set this padding.
            tvLeft.setCompoundDrawablePadding(DensityUtil.getDrawablePadding(mContext));
            tvLeft.setText(text);
        }
    }


    public void setOnLeftClick(OnClickListener onClickListener){
        tvLeft.setOnClickListener(onClickListener);
    }

    public TextView getLeftTextView() {
        return tvLeft;
    }

    public void setLeft2Image(int resId) {
        if (mContext != null) {
            tvLeft2.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(resId), null, null, null);
        }
    }

    public void setLeft2Text(String text) {
        tvLeft2.setText(text);
    }

    public void setLeft2TextColor(int colorId) {
        if (mContext != null) {
            tvLeft2.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setLeft2TextSize(int textSizeId) {
        if (mContext != null) {
            tvLeft2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(textSizeId));
        }
    }

    public void setOnLeft2Click(OnClickListener onClickListener){
        tvLeft2.setOnClickListener(onClickListener);
    }

    public TextView getLeft2TextView() {
        return tvLeft2;
    }

    public void setRightImage(int resId) {
        if (mContext != null) {
            // Right-hand slots put the drawable on the right of the text and clear the other three
            // sides.
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(resId), null);
        }
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightTextColor(int colorId) {
        if (mContext != null) {
            tvRight.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setRightTextSize(int textSizeId) {
        if (mContext != null) {
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(textSizeId));
        }
    }

    public void setRightImageAndText(int resId, String text) {
        if (mContext != null) {
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(resId), null);
            tvRight.setCompoundDrawablePadding(DensityUtil.getDrawablePadding(mContext));
            tvRight.setText(text);
        }
    }

    public void setOnRightClick(OnClickListener onClickListener){
        tvRight.setOnClickListener(onClickListener);
    }

    /**
     * Sets the same tvRight listener as setOnRightClick, so whichever of the two is called later
     * replaces the other's listener.
     */
    public void setOnRightTextClick(OnClickListener onClickListener){
        tvRight.setOnClickListener(onClickListener);
    }

    public void setOnTitleClick(OnClickListener onClickListener){
        tvTitle.setOnClickListener(onClickListener);
    }

    public void setLetArrowInVisable(){}

    public TextView getRightTextView() {
        return tvRight;
    }


    public void setRight2Image(int resId) {
        if (mContext != null) {
            tvRight2.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(resId), null);
        }
    }

    public void setRight2Text(String text) {
        tvRight2.setText(text);
    }

    public void setRight2TextColor(int colorId) {
        if (mContext != null) {
            tvRight2.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setRight2TextSize(int textSizeId) {
        if (mContext != null) {
            tvRight2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(textSizeId));
        }
    }

    public void setOnRight2Click(OnClickListener onClickListener){
        tvRight2.setOnClickListener(onClickListener);
    }

    public TextView getRight2TextView() {
        return tvRight2;
    }

    public void setBgColor(int colorId) {
        if (mContext != null) {
            // Colours the inner container, not this view; setBgRes sets a drawable resource on the
            // same container.
            relativelayout.setBackgroundColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setAllTextColor(int colorId) {
        // Applies one colour to the four side slots only; the title, search and input fields keep
        // their own colours.
        if (mContext != null) {
            setLeftTextColor(colorId);
            setLeft2TextColor(colorId);
            setRightTextColor(colorId);
            setRight2TextColor(colorId);
        }
    }

    public void setBgRes(int resId) {
        if (mContext != null) {
            relativelayout.setBackgroundResource(resId);
        }
    }
}
