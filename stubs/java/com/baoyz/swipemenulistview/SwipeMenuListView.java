/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: a
 * ListView whose rows, swiped to the left, show the buttons that the SwipeMenuCreator put in their
 * menu; a click on a button goes to the OnMenuItemClickListener (row position, menu, button
 * index), and the row closes unless the listener returns true. Only the members the app calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * Rows jump straight to open or shut through translationX, with none of the scrolling animation
 * the SwipeMenuListView library uses to open and close its menus.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;
    private int mStartOffset;
    private RowLayout mTouchRow;
    private RowLayout mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mTouchRow = rowAt((int) ev.getX(), (int) ev.getY());
                mStartOffset = mTouchRow == null ? 0 : mTouchRow.getOffset();
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    mOpenRow.setOffset(0);
                    mOpenRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe(ev)) {
                    startSwipe();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && isHorizontalSwipe(ev)) {
                    startSwipe();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    mTouchRow.setOffset(mStartOffset + (int) (mDownX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // A release opens the row only when it was dragged past half the menu width;
                    // the library also opens it on a fast leftward fling, which has no effect
                    // here.
                    if (mTouchRow.getOffset() > mTouchRow.getMenuWidth() / 2) {
                        mTouchRow.setOffset(mTouchRow.getMenuWidth());
                        mOpenRow = mTouchRow;
                    } else {
                        mTouchRow.setOffset(0);
                        if (mOpenRow == mTouchRow) {
                            mOpenRow = null;
                        }
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        return !mSwiping && mTouchRow != null && mTouchRow.getMenuWidth() > 0 && dx > mTouchSlop && dx > dy;
    }

    private void startSwipe() {
        mSwiping = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private RowLayout rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof RowLayout ? (RowLayout) child : null;
    }

    private void onMenuItemClick(RowLayout row, int index) {
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen) {
            row.setOffset(0);
            if (mOpenRow == row) {
                mOpenRow = null;
            }
        }
    }

    /** One row: the adapter's view, with the menu's buttons hidden past its right edge. */
    private class RowLayout extends FrameLayout {
        private View contentView;
        private final LinearLayout menuView;
        private int position;
        private SwipeMenu menu;
        private int offset;

        RowLayout(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void bind(int position, View content) {
            this.position = position;
            if (contentView != content) {
                if (contentView != null) {
                    removeView(contentView);
                }
                contentView = content;
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                int height = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
                addView(content, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            // The creator runs on every bind, recycled rows included, and gets a new SwipeMenu
            // with no view type set; the library calls it only when it builds a new row layout and
            // sets the row's view type on the menu first.
            menu = new SwipeMenu(getContext());
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            menuView.removeAllViews();
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                menuView.addView(createItemView(items.get(i), i),
                        new LinearLayout.LayoutParams(items.get(i).getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            setOffset(0);
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            if (item.getBackground() != 0) {
                tv.setBackgroundResource(item.getBackground());
            }
            tv.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            tv.setTextColor(item.getTitleColor());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuItemClick(RowLayout.this, index);
                }
            });
            return tv;
        }

        View getContentView() {
            return contentView;
        }

        int getMenuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        int getOffset() {
            return offset;
        }

        void setOffset(int offset) {
            this.offset = Math.max(0, Math.min(offset, getMenuWidth()));
            contentView.setTranslationX(-this.offset);
            menuView.setTranslationX(getMenuWidth() - this.offset);
        }
    }

    /** Wraps the app's adapter: each row view goes into a RowLayout. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row;
            View content;
            if (convertView instanceof RowLayout) {
                row = (RowLayout) convertView;
                content = mAdapter.getView(position, row.getContentView(), parent);
            } else {
                row = new RowLayout(getContext());
                content = mAdapter.getView(position, null, parent);
            }
            if (content.getParent() != null && content.getParent() != row) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            if (mOpenRow == row) {
                mOpenRow = null;
            }
            row.bind(position, content);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
