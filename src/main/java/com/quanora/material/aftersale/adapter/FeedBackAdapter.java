/*
 * Shows feedback options as a list with one name per row. Data is set, appended or cleared through
 * the same methods the comment list adapter uses. getView reuses recycled rows by keeping their
 * text views in a ViewHolder tag, and initData then fills in the name.
 */
package com.quanora.material.aftersale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.aftersale.bean.FeedBackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈适配器
 */

public class FeedBackAdapter extends BaseAdapter {
    private List<FeedBackBean> list = new ArrayList<>();
    private Context context;

    public FeedBackAdapter(Context context) {
        this.context = context;
    }

    public List<FeedBackBean> getAdapterList() {
        return list;
    }

    /**
     * 重新刷新
     */
    public void setDatas(List<FeedBackBean> fList) {
        // A non-null list is used as is, without copying, so later addData and clear calls change
        // the caller's list. Passing null clears the current list.
        if (fList != null) {
            list = fList;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addData(List<FeedBackBean> fList) {
        // The argument must not be null.
        list.addAll(fList);
        notifyDataSetChanged();
    }

    /**
     * 清除数据源
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public FeedBackBean getItem(int position) {
        if (list == null) {
            return null;
        } else {
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            // A row is inflated only when no recycled view is offered; recycled views already
            // carry their holder.
            view = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        initData(view, position);
        return view;
    }

    private void initData(View view, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The description line is hidden on every bind, so only the name is shown.
        holder.tvDesc.setVisibility(View.GONE);
        holder.tvName.setText(list.get(position).getName());
    }

    private class ViewHolder {
        private TextView tvName,tvDesc;
    }


}
