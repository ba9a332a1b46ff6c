/*
 * Shows an expandable list with one group per entry of the bean's data list and exactly one child
 * under each group. The group header shows the goods name and an arrow that reflects whether the
 * group is expanded; the child shows the same entry's size. Both views are inflated only when no
 * recycled view is passed in, and their views are looked up again on every bind.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.BusinessCollectionBean;

/**
 * The bean and its data list must be non-null before the list view asks for counts, because
 * getGroupCount reads getData().size() with no guard.
 */
public class QuoteExpandableListViewAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private BusinessCollectionBean beanlist;

    public QuoteExpandableListViewAdapter(Context context, BusinessCollectionBean beanlist) {
        super();
        this.mContext = context;
        this.beanlist = beanlist;
    }

    public BusinessCollectionBean getAdapterList() {
        return beanlist;
    }

    @Override
    public int getGroupCount() {
        return beanlist.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, whatever the data holds.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Always null, so group data must be read through getChild or getAdapterList.
        return null;
    }

    @Override
    public BusinessCollectionBean.DataBean getChild(int groupPosition, int childPosition) {
        // Ignores childPosition and returns the group's own entry, since each group has just the
        // one child.
        return beanlist.getData().get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are plain positions, not tied to the data.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_search, null);
        }
        final CommonRelativeLayout search = (CommonRelativeLayout) convertView.findViewById(R.id.search);
        // An expanded header shows a down arrow and clears the right-hand text; a collapsed one
        // shows a right arrow and leaves the right-hand text as it was.
        if (isExpanded) {
            search.setRightImage(R.drawable.arrow_down);
            search.setLeftText("商品名称:" + beanlist.getData().get(groupPosition).getName());
            search.setRightText("");
        } else {
            search.setRightImage(R.drawable.arrow_right);
            search.setLeftText("商品名称:" + beanlist.getData().get(groupPosition).getName());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_quote_child, null);
        }
        TextView tvSize = (TextView) convertView.findViewById(R.id.tv_size);
        tvSize.setText(beanlist.getData().get(groupPosition).getSize());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True so clicks on the child row are passed to the child click listener.
        return true;
    }
}
