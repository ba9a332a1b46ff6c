/*
 * Puts another view in place of the content view inside the content view's parent, at the same
 * child index and with the content view's layout params, and can put the content view back. init()
 * captures the parent, index and params lazily on the first swap. Each later swap removes whatever
 * occupies that index and inserts the new view there.
 */
package com.quanora.core.widget.Load.vary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在父布局中用加载中、空数据、出错等布局替换内容View：替换的布局占内容View的位置和布局参数，
 * restoreView()把内容View放回原处
 */
public class VaryViewHelper implements IVaryViewHelper {

    private View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        super();
        this.view = view;
    }

    /**
     * 找到内容View的父布局和位置；父布局在首次替换时才读取，所以构造时View可以还没加到布局里
     */
    private boolean init() {
        if (parentView != null) {
            return true;
        }
        // Without a ViewGroup parent, parentView stays null, so the next call tries again.
        params = view.getLayoutParams();
        if (view.getParent() instanceof ViewGroup) {
            parentView = (ViewGroup) view.getParent();
        } else {
            return false;
        }
        int count = parentView.getChildCount();
        for (int index = 0; index < count; index++) {
            if (view == parentView.getChildAt(index)) {
                viewIndex = index;
                break;
            }
        }
        currentView = view;
        return true;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void showLayout(View view) {
        if (!init()) {
            return;
        }
        // Showing the view that is already shown does nothing, which avoids a needless remove and
        // add.
        if (currentView == view) {
            return;
        }
        this.currentView = view;
        // 先从原父布局移除，避免同一个View有两个父布局
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // 替换布局的位置（viewIndex）始终被当前显示的View占着
        parentView.removeViewAt(viewIndex);
        parentView.addView(view, viewIndex, params);
    }

    @Override
    public void showLayout(int layoutId) {
        showLayout(inflate(layoutId));
    }

    @Override
    public View inflate(int layoutId) {
        // The layout is inflated without a root, so its own root params go unused; showLayout
        // applies the content view's params instead.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }
}
