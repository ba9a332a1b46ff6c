/*
 * Shows order files as image thumbnails, each with a check marker that appears when that entry is
 * flagged as checked. Callers replace, append or clear the backing list, and each change triggers
 * a redraw; getView then binds the entry at the row position.
 */
package com.quanora.material.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.ScreenUtil;
import com.quanora.material.R;
import com.quanora.material.order.bean.OrderItemFileResp;

import java.util.ArrayList;
import java.util.List;

public class CheckFileAdapter extends BaseAdapter {
    private Context context;
    private List<OrderItemFileResp.DataBean> list = new ArrayList<>();

    public CheckFileAdapter(Context context) {
        this.context = context;
    }

    public List<OrderItemFileResp.DataBean> getAdapterList() {
        return list;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * show on the next redraw; null empties the current list instead.
     */
    public void setDatas(List<OrderItemFileResp.DataBean> newList) {
        if (newList != null)
            list = newList;
        else
            list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is current, which may be the caller's own after setDatas; model
     * must not be null.
     */
    public void addData(List<OrderItemFileResp.DataBean> model) {
        list.addAll(model);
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
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public List<OrderItemFileResp.DataBean> getDatas() {
        return list;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_check_file, null);
            viewHolder.ivCheckFile = (ImageView) view.findViewById(R.id.iv_check_file);
            viewHolder.ivCheckBox = (ImageView) view.findViewById(R.id.iv_checkbox);

            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        // The height is a third of the screen width and is reapplied on every bind; on a 1080 px
        // wide screen each thumbnail is 360 px tall.
        viewHolder.ivCheckFile.getLayoutParams().height = ScreenUtil.getScreenWidth(context) / 3;
        GlideUtil.loadUrlImage(context,list.get(pos).getFileUrl(),viewHolder.ivCheckFile);

        // Both branches set visibility because a recycled view keeps the previous row's state;
        // INVISIBLE rather than GONE keeps the marker's space.
        if (list.get(pos).isChecked()){
            viewHolder.ivCheckBox.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivCheckBox.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    private class ViewHolder {
        ImageView ivCheckFile,ivCheckBox;
    }
}
