/*
 * ListView that shows all its rows at full height and lets touches pass through to its parent.
 */
package com.quanora.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 不滚动且拦截触摸的ListView：所有行都展开；触摸不交给行，也不由列表自己处理，
 * 点在列表上等于点在外层布局上（如商品详情的促销栏整体点击）
 */
public class TouchInterceptNoScrollListView extends ListView {

    public TouchInterceptNoScrollListView(Context context) {
        super(context);
    }

    public TouchInterceptNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can hold, under AT_MOST, so every row is measured and the
        // list is exactly as tall as its content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 行不接收触摸
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不消费，交给父布局
        return false;
    }
}
