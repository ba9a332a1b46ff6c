/*
 * SwipeMenuListView that measures itself tall enough to show every row.
 */
package com.quanora.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 不滚动的侧滑菜单列表：测量时给出极大的高度上限，所有行都展开，放在ScrollView里使用
 */
public class NoScrollSwipeMenuListView extends SwipeMenuListView {

    public NoScrollSwipeMenuListView(Context context) {
        super(context);
    }

    public NoScrollSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside a MeasureSpec's two mode
        // bits; AT_MOST lets the list report the full height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
