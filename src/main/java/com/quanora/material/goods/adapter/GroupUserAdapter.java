/*
 * Shows the members of a group purchase as round avatars, with a caption under some of them. Which
 * caption appears depends only on row position: the first row always gets one, the last row gets
 * one unless its header URL contains "who", and every other row hides it. Data comes in through
 * setDatas or addData and is read by index in getView.
 */
package com.quanora.material.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.goods.bean.GroupDetailBean;

import java.util.ArrayList;
import java.util.List;

public class GroupUserAdapter extends BaseAdapter {
    private Context context;
    private List<GroupDetailBean.DataBean.GroupDetailListBean> list = new ArrayList<>();

    public GroupUserAdapter(Context context) {
        this.context = context;
    }

    public List<GroupDetailBean.DataBean.GroupDetailListBean> getAdapterList() {
        return list;
    }

    /**
     * The list is kept by reference and shared with the caller. Null clears the current list in
     * place.
     */
    public void setDatas(List<GroupDetailBean.DataBean.GroupDetailListBean> datas) {
        if (datas != null) {
            list = datas;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<GroupDetailBean.DataBean.GroupDetailListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = null;
        // Fresh rows inflate the layout and cache the avatar and caption views; recycled rows
        // reuse the cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_group_buy_user, null);
            viewHolder.iv = (ImageView) view.findViewById(R.id.iv);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Every row loads its header URL as a circular image.
        GlideUtil.loadCircleImage(context, list.get(position).getUserHeader(), viewHolder.iv);

        // Each branch sets visibility explicitly, because a recycled row may still show a caption
        // from its old position. Position 0 is checked before the last-row test, so a one-member
        // list shows the first caption. With three members, row 0 is captioned, row 1 is hidden,
        // and row 2 is captioned unless its header URL contains "who".
        if (position == 0) {
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText("团长");
        } else if (position == list.size() - 1) {
            // A last member whose header URL contains "who" gets no caption. Any other last member
            // shows the pending-payment text.
            if (list.get(position).getUserHeader().contains("who")) {
                viewHolder.tvName.setVisibility(View.GONE);
            } else {
                viewHolder.tvName.setVisibility(View.VISIBLE);
                viewHolder.tvName.setText("待支付");
            }
        } else {
            viewHolder.tvName.setVisibility(View.GONE);
        }

        return view;
    }

    private class ViewHolder {
        ImageView iv;
        TextView tvName;
    }
}
