/*
 * ScrollView that forwards each change of scroll position to one optional listener.
 */
package com.quanora.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动位置的变化告诉监听器的ScrollView（标题栏据此切换背景）
 */
public class ScrollviewToTitle extends ScrollView {

    private OnScrollChangedListener onScrollChangedListener;

    public ScrollviewToTitle(Context context) {
        super(context);
    }

    public ScrollviewToTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new listener replaces any earlier one, and null stops the callbacks.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is called after the superclass has processed the change and receives the
        // new and old x and y offsets; with a null listener no callback is made.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt);
    }
}
