/*
 * Drives a list of browsing-history records from a single list held by the adapter, which setDatas
 * replaces and addData extends, each followed by a redraw. getView reuses the favourite-goods row,
 * caches its child views in a ViewHolder stored as the row's tag, hides the favourite and self
 * controls, and fills in picture, name, unit and price.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.ScanHistoryResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsed goods, in the row layout of the favourite goods. The screen handles taps and swipes.
 */
public class ScanHistoryAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load images and read colours; it is held for the adapter's whole life.
     */
    private Context context;
    /**
     * Starts as an empty list so that getCount and addData work before any setDatas call.
     */
    private List<ScanHistoryResp.DataBean.RecordsBean> list = new ArrayList<>();

    public ScanHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, not a copy; changes made through it show after the next
     * notifyDataSetChanged.
     */
    public List<ScanHistoryResp.DataBean.RecordsBean> getAdapterList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, so addData appends to it. Null empties the current list
     * instead.
     */
    public void setDatas(List<ScanHistoryResp.DataBean.RecordsBean> data) {
        if (data != null) {
            this.list = data;
        } else {
            // This clears whatever list the adapter holds, which after an earlier setDatas call is
            // the caller's own list.
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<ScanHistoryResp.DataBean.RecordsBean> data) {
        // Appends in place, so after setDatas the caller's list grows too. A null argument makes
        // addAll throw NullPointerException.
        this.list.addAll(data);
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
        // The position doubles as the id, so ids change whenever rows shift.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row was offered, so the row is inflated and its children
        // are looked up once; otherwise the holder is taken from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_favourite, null);
            holder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.ivSelf = (ImageView) view.findViewById(R.id.iv_self);
            holder.tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            holder.ivFavorite = (ImageView) view.findViewById(R.id.iv_favorite);
            holder.tvSelf = (TextView) view.findViewById(R.id.tv_self);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A history record carries what the quick-buy history reads from the same answer
        // (goods/guide/goodsHistory): picture, name, price and unit.
        ScanHistoryResp.DataBean.RecordsBean record = list.get(i);
        GlideUtil.loadRoundImage(context, record.getImageUrl(), holder.ivPic);
        // These controls are set GONE on every bind; the favourite-row layout provides them, but
        // history rows do not use them.
        holder.ivFavorite.setVisibility(View.GONE);
        holder.ivSelf.setVisibility(View.GONE);
        holder.tvSelf.setVisibility(View.GONE);
        holder.tvName.setText(record.getName());
        holder.tvSpec.setText(record.getUnit());
        // Puts the yuan sign in front of the price text: price "12.50" shows as "￥12.50", and a
        // null price shows as "￥null".
        holder.tvPrice.setText("￥" + record.getPrice());
        holder.tvPrice.setTextColor(context.getResources().getColor(R.color.pink));
        return view;
    }

    /**
     * Caches the child views so that findViewById runs only when a row is inflated.
     */
    private class ViewHolder {
        ImageView ivPic;
        TextView tvName;
        ImageView ivSelf;
        TextView tvSpec;
        TextView tvPrice;
        ImageView ivFavorite;
        TextView tvSelf;
    }
}
