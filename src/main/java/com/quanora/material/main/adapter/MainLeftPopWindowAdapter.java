/*
 * Backs the left list of the category picker with second-level MainListResp nodes. setDatas hands
 * in the list and triggers a redraw. getView then styles each row from its choosed flag:
 * background, text colour and left bar. Each row is inflated once and reused through a ViewHolder
 * stored in its tag. Both branches set every styled property, so a recycled row never keeps the
 * look of the row it showed before.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.main.bean.MainListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Second-level categories in the left list of the category picker. The node marked choosed is
 * drawn selected (white, purple text, left bar); the screen handles the taps.
 */
public class MainLeftPopWindowAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 before setDatas runs.
     */
    private List<MainListResp.DataBean.CategoryListBeanX> list = new ArrayList<>();

    public MainLeftPopWindowAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. Null empties the current list instead.
     */
    public void setDatas(List<MainListResp.DataBean.CategoryListBeanX> data) {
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
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_home_class_main, null);
            holder.llMainItem = (LinearLayout) view.findViewById(R.id.ll_main_item);
            holder.ivLeftbar = (ImageView) view.findViewById(R.id.iv_leftBar);
            holder.tvMainItem = (TextView) view.findViewById(R.id.tv_main_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvMainItem.setText(list.get(i).getCategoryName());
        if (list.get(i).isChoosed()) {
            // setBackgroundResource takes the colour resource as the background. A chosen row gets
            // the white fill and any other row gets bg_gray.
            holder.llMainItem.setBackgroundResource(R.color.white);
            holder.tvMainItem.setTextColor(context.getResources().getColor(R.color.purple));
            holder.ivLeftbar.setVisibility(View.VISIBLE);
        } else {
            holder.llMainItem.setBackgroundResource(R.color.bg_gray);
            holder.tvMainItem.setTextColor(context.getResources().getColor(R.color.content_black));
            // INVISIBLE keeps the bar's width, so names in chosen and unchosen rows start at the
            // same place.
            holder.ivLeftbar.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private class ViewHolder {
        LinearLayout llMainItem;
        ImageView ivLeftbar;
        TextView tvMainItem;
    }
}
