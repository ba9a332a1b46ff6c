/*
 * Draws the left-hand list of top-level categories and highlights one selected row. The selection
 * is an index held in mPosition. setSelectItem changes it and redraws, and getView compares each
 * row's position with it to choose selected or plain styling.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.main.bean.SortResp;

import java.util.ArrayList;
import java.util.List;

public class SortMainAdapter extends BaseAdapter {
    private Context context;
    private List<SortResp.DataBean> dataBeans = new ArrayList<>();
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelectItem is called, and it is not adjusted when the data changes.
     */
    private int mPosition;

    public SortMainAdapter(Context context) {
        this.context = context;
    }

    public List<SortResp.DataBean> getAdapterList() {
        return dataBeans;
    }

    /**
     * Non-null data is kept by reference; null empties the current list instead.
     */
    public void setDatas(List<SortResp.DataBean> data) {
        if (data != null) {
            this.dataBeans = data;
        } else {
            dataBeans.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<SortResp.DataBean> data) {
        this.dataBeans.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_home_class_main, null);
            holder.tvMainItem = (TextView) view.findViewById(R.id.tv_main_item);
            holder.ivLeftbar = (ImageView) view.findViewById(R.id.iv_leftBar);
            holder.llMainItem = (LinearLayout) view.findViewById(R.id.ll_main_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each "、" in the name becomes a line break: "A、B" turns into "A<br/>B", which
        // Html.fromHtml renders as two lines. Any other HTML in the name is interpreted too.
        holder.tvMainItem.setText(Html.fromHtml(dataBeans.get(position).getCategoryName().toString().replace("、", "<br/>")));
        // Both branches set background, text colour and bar visibility, so a recycled row never
        // keeps an earlier highlight. INVISIBLE rather than GONE keeps the bar's space, so the
        // text does not shift when the selection moves.
        if (position == mPosition) {
            holder.llMainItem.setBackgroundResource(R.color.white);
            holder.tvMainItem.setTextColor(context.getResources().getColor(R.color.purple));
            holder.ivLeftbar.setVisibility(View.VISIBLE);
        } else {
            holder.llMainItem.setBackgroundResource(R.color.bg_gray);
            holder.tvMainItem.setTextColor(context.getResources().getColor(R.color.content_black));
            holder.ivLeftbar.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Pass the tapped position; notifyDataSetChanged rebinds every visible row, which clears the
     * old highlight and draws the new one.
     */
    public void setSelectItem(int selectItem) {
        mPosition = selectItem;
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return mPosition;
    }

    private class ViewHolder {
        TextView tvMainItem;
        ImageView ivLeftbar;
        LinearLayout llMainItem;
    }
}
