/*
 * Lays out every adapter item side by side and scrolls them by shifting the items' left edges
 * rather than by scrolling the view. Each layout pass rebuilds the whole child list from the
 * adapter, reusing the previous views by position, and derives the scroll range mMaxX.
 * positionItems then places the children at offset mCurrentX. In dispatchTouchEvent a
 * GestureDetector sees every touch: drags change mCurrentX, flings run a Scroller that
 * computeScroll follows, and taps are hit-tested. mIsScrolling lets onInterceptTouchEvent take the
 * touch away from children once a horizontal drag starts.
 */
package com.quanora.core.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向排列条目的列表：条目由ListAdapter给出，从左到右依次摆放，可左右拖动和惯性滑动，
 * 点击条目回调OnItemClickListener；适配器notifyDataSetChanged后重新摆放
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /** 当前横向滚动距离 */
    private int mCurrentX;
    /** 最大滚动距离 */
    private int mMaxX;
    private boolean mIsScrolling;
    private Scroller mScroller;
    private GestureDetector mGesture;
    /** 上次布局的条目，按位置作为convertView复用 */
    private List<View> mItemViews = new ArrayList<>();

    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The new layout pass re-reads every item; the scroll offset is kept and clamped
            // there.
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Cached views are dropped so that no stale convertView is handed back, and scrolling
            // restarts at the left edge.
            mItemViews.clear();
            mCurrentX = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, mOnGesture);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so changes in the old adapter no
        // longer trigger layouts here.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mItemViews.clear();
        mCurrentX = 0;
        mScroller.forceFinished(true);
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only a wrap-content height (AT_MOST or UNSPECIFIED) with at least one item is measured
        // here; any other case uses the default measurement.
        if (heightMode == MeasureSpec.EXACTLY || mAdapter == null || mAdapter.getCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 高度自适应时取第一个条目的高度
        View first = mAdapter.getView(0, mItemViews.isEmpty() ? null : mItemViews.get(0), this);
        // Item 0 is kept as the cached view, so the next onLayout passes it back as convertView.
        if (mItemViews.isEmpty()) {
            mItemViews.add(first);
        } else {
            mItemViews.set(0, first);
        }
        measureItem(first, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        // Example: an item 120 px tall with 8 px top and bottom padding gives 136; AT_MOST 100
        // lowers this to 100, and UNSPECIFIED keeps 136.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /**
     * A positive width or height in the layout params is used exactly. Otherwise the width is
     * unbounded and the height is limited by heightSpec.
     */
    private void measureItem(View child, int heightSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int widthSpec;
        if (lp != null && lp.width > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int childHeightSpec = heightSpec;
        if (lp != null && lp.height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        child.measure(widthSpec, childHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every pass starts from no children and adds all items, visible or not, so child index i
        // is always adapter position i.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            mItemViews.clear();
            return;
        }
        int count = mAdapter.getCount();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(innerHeight, 0), MeasureSpec.AT_MOST);
        List<View> views = new ArrayList<>(count);
        int totalWidth = 0;
        for (int i = 0; i < count; i++) {
            View convertView = i < mItemViews.size() ? mItemViews.get(i) : null;
            View child = mAdapter.getView(i, convertView, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
            measureItem(child, heightSpec);
            totalWidth += child.getMeasuredWidth();
            views.add(child);
        }
        mItemViews = views;
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: five 100 px items in a 320 px inner width give mMaxX 180, and content narrower
        // than the view gives 0. Clamping keeps the offset from pointing past the end after the
        // data shrinks.
        mMaxX = Math.max(0, totalWidth - innerWidth);
        mCurrentX = Math.max(0, Math.min(mCurrentX, mMaxX));
        positionItems();
    }

    /**
     * 按当前滚动距离摆放条目
     */
    private void positionItems() {
        // With paddingLeft 0 and mCurrentX 180, the first of five 100 px items sits at -180..-80
        // and the last at 220..320.
        int x = getPaddingLeft() - mCurrentX;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(x, top, x + width, top + child.getMeasuredHeight());
            x += width;
        }
        invalidate();
    }

    private void scrollToX(int x) {
        // The offset is clamped to 0..mMaxX, and children are moved only on a real change, without
        // a new measure or layout pass.
        int newX = Math.max(0, Math.min(x, mMaxX));
        if (newX != mCurrentX) {
            mCurrentX = newX;
            positionItems();
        }
    }

    @Override
    public void computeScroll() {
        // Runs while drawing: as long as the fling is active, each frame moves to the Scroller's
        // position and schedules the next frame.
        if (mScroller.computeScrollOffset()) {
            scrollToX(mScroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before normal dispatch, including events a child consumes,
        // so drags that start over items are still tracked.
        boolean handled = mGesture.onTouchEvent(ev);
        int action = ev.getActionMasked();
        handled |= super.dispatchTouchEvent(ev);
        // The flag is cleared only after dispatch, so the final event still reaches
        // onInterceptTouchEvent with the flag set.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsScrolling = false;
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 横向拖动开始后，条目不再接收这次触摸
        return mIsScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every event keeps the gesture coming to this view even when no child took
        // ACTION_DOWN.
        return true;
    }

    private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A drag becomes a scroll only once a horizontal step outweighs the vertical step.
            // From then on the parent may not intercept, so an enclosing vertical scroller cannot
            // take over the gesture.
            if (!mIsScrolling && Math.abs(distanceX) > Math.abs(distanceY)) {
                mIsScrolling = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            if (mIsScrolling) {
                // distanceX is the previous position minus the current one, so a finger moving
                // left raises the offset and reveals items to the right.
                scrollToX(mCurrentX + (int) distanceX);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mMaxX > 0) {
                // Velocity is negated for the same reason; the fling starts at the current offset
                // and stays within 0..mMaxX on the x axis only.
                mScroller.fling(mCurrentX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                postInvalidate();
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Children are laid out in this view's coordinates, so the tap point compares
                // directly, and the child's index is its adapter position.
                if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                    performItemClick(child, i, mAdapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    };
}
