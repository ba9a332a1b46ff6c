package com.quanora.material.main.adapter;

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

/**
 * Members of one group buy as round avatars; the first one is labelled "团长". The open slot that
 * GroupBuyDetailActivity appends (header "approm/who.png") shows no label.
 */
public class GroupUserDetailAdapter extends BaseAdapter {

    private Context context;
    private List<GroupDetailBean.DataBean.GroupDetailListBean> list = new ArrayList<>();

    public GroupUserDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. Null empties the current list instead.
     */
    public void setDatas(List<GroupDetailBean.DataBean.GroupDetailListBean> datas) {
        if (datas != null) {
            list = datas;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_group_buy_user, null);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GlideUtil.loadCircleImage(context, list.get(position).getUserHeader(), viewHolder.iv);
        // Visibility is set on every bind because rows are recycled.
        if (position == 0) {
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText("团长");
        } else {
            viewHolder.tvName.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView iv;
        TextView tvName;
    }
}
