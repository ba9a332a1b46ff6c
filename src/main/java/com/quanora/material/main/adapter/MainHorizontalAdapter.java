/*
 * Backs a horizontal list of top-level MainListResp categories. setDatas hands in the list and
 * triggers a redraw. getView then reads each node's choosed flag to pick the name colour and
 * whether the underline bar shows. Each row view is inflated once and afterwards reused through a
 * ViewHolder kept in its tag.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.main.bean.MainListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level categories as horizontal tabs. The node marked choosed is drawn purple with its bar
 * under it; the screen handles the taps.
 */
public class MainHorizontalAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 before setDatas runs. Afterwards it is the caller's own list,
     * so edits to it show at the next notify.
     */
    private List<MainListResp.DataBean> list = new ArrayList<>();

    public MainHorizontalAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. Null empties the current list instead.
     */
    public void setDatas(List<MainListResp.DataBean> data) {
        if (data != null) {
            this.list = data;
        } else {
            // This clears whatever list is held, which after an earlier setDatas is the caller's
            // list; that list is emptied too.
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the layout params of the layout's root view are not
            // applied.
            view = View.inflate(context, R.layout.item_main_horizontal, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.line = view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(list.get(i).getCategoryName());
        if (list.get(i).isChoosed()) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.purple));
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.content_black));
            // INVISIBLE rather than GONE keeps the bar's space, so tabs with and without the bar
            // keep the same height.
            holder.line.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private class ViewHolder {
        TextView tvName;
        View line;
    }
}
