/*
 * Backs the grid of the category picker with third-level MainListResp nodes. setDatas hands in the
 * list and triggers a redraw. getView then loads each node's picture through
 * GlideUtil.loadRoundImage and colours its name from the choosed flag. Each cell is inflated once
 * and reused through a ViewHolder in its tag.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.main.bean.MainListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Third-level categories in the grid of the category picker: picture and name, the name purple
 * for the node marked choosed. The screen handles the taps.
 */
public class MainRightGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 before setDatas runs.
     */
    private List<MainListResp.DataBean.CategoryListBeanX.CategoryListBean> list = new ArrayList<>();

    public MainRightGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. Null empties the current list instead.
     */
    public void setDatas(List<MainListResp.DataBean.CategoryListBeanX.CategoryListBean> data) {
        if (data != null) {
            this.list = data;
        } else {
            // This clears the held list, which after an earlier setDatas is the caller's own list.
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
        // The cell id is just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_sort_gv, null);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The picture is loaded on every bind, so a recycled cell is given this node's picture
        // rather than keeping the last one.
        GlideUtil.loadRoundImage(context, list.get(i).getUrl(), holder.iv);
        holder.tvName.setText(list.get(i).getCategoryName());
        // Only the text colour marks the chosen node. Both branches set it, so a recycled cell
        // does not carry purple over.
        if (list.get(i).isChoosed()) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.purple));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.content_black));
        }
        return view;
    }

    private class ViewHolder {
        ImageView iv;
        TextView tvName;
    }
}
