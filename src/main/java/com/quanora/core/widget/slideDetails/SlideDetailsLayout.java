/*
 * Stacks two full-size children vertically and moves them together by one slide offset, from 0
 * (first child fills the view) to the view height (second child fills it). A vertical drag is
 * taken over only when the visible page cannot scroll further that way. Both pages then follow the
 * finger, and on release an animation runs to whichever end the 20% threshold picks. smoothOpen
 * and smoothClose drive the same animation. mStatus changes only when an instant jump completes or
 * an animation ends uncanceled, and onLayout places the children from the current offset.
 */
package com.quanora.core.widget.slideDetails;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的布局：第一个子View是前页（商品信息），第二个子View是后页（商品详情）。
 * 前页滑到底后继续上拉打开后页，后页在顶部时下拉回到前页；也可以用smoothOpen/smoothClose切换。
 * 子View每次按位置读取，所以子View被替换（如加载中布局）后照常工作。
 */
public class SlideDetailsLayout extends ViewGroup {

    /**
     * 页面状态：CLOSE显示前页，OPEN显示后页
     */
    public enum Status {
        CLOSE,
        OPEN
    }

    /**
     * 状态变化回调
     */
    public interface OnSlideDetailsListener {
        /**
         * Called from setStatus with the new value, and only when it differs from the previous
         * one.
         */
        void onStatucChanged(Status status);
    }

    /** 拖动超过本页高度的这一比例时松手切换页面 */
    private static final float DEFAULT_PERCENT = 0.2f;
    /**
     * Length in milliseconds of every animated switch, whether it starts from a release or from
     * smoothOpen/smoothClose.
     */
    private static final long DEFAULT_DURATION = 300L;

    private OnSlideDetailsListener mOnSlideDetailsListener;
    /**
     * The page the layout has settled on; it keeps the old value during a drag or animation, and
     * touch handling reads it to decide which drag direction is allowed.
     */
    private Status mStatus = Status.CLOSE;
    /**
     * Distance in pixels a finger must travel from the down point before a drag is recognized.
     */
    private int mTouchSlop;
    /**
     * Down position; drag detection measures the total movement from here rather than per event.
     */
    private float mInitMotionX;
    private float mInitMotionY;
    /**
     * Y of the last move applied while dragging, so each move adds only its own delta to the
     * offset.
     */
    private float mLastMotionY;
    /**
     * Set while a drag is taken over and cleared on up or cancel; while it is set, onLayout leaves
     * the offset alone.
     */
    private boolean mDragging;
    /** 当前滑动距离：0为前页，等于高度为后页 */
    private float mSlideOffset;
    /**
     * Only one animation is kept; animateTo cancels the previous one, and touch handling ignores
     * events while it runs.
     */
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.mOnSlideDetailsListener = listener;
    }

    /**
     * 打开详情页
     *
     * @param smooth 是否动画滑动
     */
    public void smoothOpen(boolean smooth) {
        if (mStatus != Status.OPEN) {
            // Before the first measure the height is 0, so animateTo jumps at once and sets OPEN;
            // the next onLayout then moves the offset to the real height because the status is
            // OPEN.
            animateTo(getMeasuredHeight(), Status.OPEN, smooth);
        }
    }

    /**
     * 关闭详情页，回到前页
     *
     * @param smooth 是否动画滑动
     */
    public void smoothClose(boolean smooth) {
        if (mStatus != Status.CLOSE) {
            animateTo(0, Status.CLOSE, smooth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec modes are ignored, so this layout always takes the full size offered, and each
        // child is made exactly that size, one page per screen.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are skipped here, but onLayout still positions children 0 and 1 by
            // index.
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int width = r - l;
        // When settled open, the offset is reset to the current height, so the back page still
        // fills the view after a size change; this is skipped while dragging or animating so the
        // moving offset is kept.
        if (mStatus == Status.OPEN && !isAnimating() && !mDragging) {
            mSlideOffset = height;
        }
        // The front's top is -offset and the back sits directly below it; with height 1000 and
        // offset 300 the front spans -300..700 and the back 700..1700.
        int offset = (int) mSlideOffset;
        View front = getFrontView();
        View behind = getBehindView();
        if (front != null) {
            front.layout(0, -offset, width, height - offset);
        }
        if (behind != null) {
            behind.layout(0, height - offset, width, 2 * height - offset);
        }
    }

    private View getFrontView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getBehindView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private boolean isAnimating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    /**
     * 按滑动距离移动两页
     */
    private void applyOffset(float offset) {
        int height = getMeasuredHeight();
        // Clamped to 0..height, so dragging past either end stops there; with height 1000, a
        // requested 1080 gives 1000.
        mSlideOffset = Math.max(0, Math.min(offset, height));
        int top = -(int) mSlideOffset;
        View front = getFrontView();
        View behind = getBehindView();
        if (front != null) {
            // offsetTopAndBottom takes a delta, so subtracting the current top moves each child to
            // its absolute target without a layout pass.
            front.offsetTopAndBottom(top - front.getTop());
        }
        if (behind != null) {
            behind.offsetTopAndBottom(top + height - behind.getTop());
        }
        invalidate();
    }

    private void animateTo(float target, final Status status, boolean smooth) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // With no animation requested, or no height yet, the status is set immediately with the
        // jump.
        if (!smooth || getMeasuredHeight() == 0) {
            applyOffset(target);
            setStatus(status);
            return;
        }
        // Starts from the current offset, so after a release the animation continues from where
        // the finger left the pages.
        mAnimator = ValueAnimator.ofFloat(mSlideOffset, target);
        mAnimator.setDuration(DEFAULT_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel() also delivers onAnimationEnd, so this flag stops a replaced animation from
            // setting its status over the one that replaced it.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setStatus(status);
                }
            }
        });
        mAnimator.start();
    }

    private void setStatus(Status status) {
        // A repeated status sends no callback.
        if (mStatus == status) {
            return;
        }
        mStatus = status;
        if (SlideDebug.DEBUG) {
            Log.v(SlideDebug.TAG, "status: " + status);
        }
        if (mOnSlideDetailsListener != null) {
            mOnSlideDetailsListener.onStatucChanged(status);
        }
    }

    /**
     * 子View（或其中某个可见的子孙View）能否继续向该方向滚动
     *
     * @param direction 正数向下（内容上移），负数向上
     */
    private boolean canScrollVertically(View view, int direction) {
        // Hidden views and everything inside them count as unable to scroll.
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // Any visible descendant that can still scroll blocks the page switch, so a nested list
        // must reach its end first.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollVertically(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a second child or during an animation, all events go to the children untouched.
        if (isAnimating() || getBehindView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitMotionX = ev.getX();
                mInitMotionY = ev.getY();
                mLastMotionY = mInitMotionY;
                // Each gesture starts undecided; a drag is never carried over from a previous one.
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mInitMotionX;
                float dy = ev.getY() - mInitMotionY;
                // Only a move past the slop and more vertical than horizontal qualifies; with slop
                // 8, dx 5 and dy -20 counts as an upward drag.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (mStatus == Status.CLOSE && dy < 0 && !canScrollVertically(getFrontView(), 1)) {
                        // 前页已到底，继续上拉
                        mDragging = true;
                    } else if (mStatus == Status.OPEN && dy > 0 && !canScrollVertically(getBehindView(), -1)) {
                        // 后页已在顶部，继续下拉
                        mDragging = true;
                    }
                    if (mDragging) {
                        // Resetting the last Y here makes onTouchEvent apply movement only from
                        // this point, so the pages do not jump by the slop distance.
                        mLastMotionY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true takes the rest of the gesture from the children; later events go to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isAnimating() || getBehindView() == null) {
            return false;
        }
        int height = getMeasuredHeight();
        switch (ev.getActionMasked()) {
            // Reached when no child consumed the down; returning true keeps the following moves
            // coming here.
            case MotionEvent.ACTION_DOWN:
                mInitMotionY = ev.getY();
                mLastMotionY = mInitMotionY;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (!mDragging) {
                    float dy = y - mInitMotionY;
                    // No scroll check is made on this path; only direction and slop count. When
                    // closed with slop 8, a finger 20 above the down point (dy -20) starts the
                    // drag.
                    if ((mStatus == Status.CLOSE && dy < -mTouchSlop) || (mStatus == Status.OPEN && dy > mTouchSlop)) {
                        mDragging = true;
                        mLastMotionY = y;
                    }
                    return true;
                }
                // 上拉时滑动距离增大
                applyOffset(mSlideOffset + (mLastMotionY - y));
                mLastMotionY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mStatus == Status.CLOSE) {
                        // With height 1000 the threshold is 200: when closed, offset 250 opens and
                        // 150 springs back; when open, offset 700 means 300 moved, so it closes.
                        if (mSlideOffset > height * DEFAULT_PERCENT) {
                            animateTo(height, Status.OPEN, true);
                        } else {
                            animateTo(0, Status.CLOSE, true);
                        }
                    } else {
                        if (height - mSlideOffset > height * DEFAULT_PERCENT) {
                            animateTo(0, Status.CLOSE, true);
                        } else {
                            animateTo(height, Status.OPEN, true);
                        }
                    }
                }
                return true;
        }
        // Other actions, such as extra pointers, are also consumed so the gesture stays with this
        // view.
        return true;
    }
}
