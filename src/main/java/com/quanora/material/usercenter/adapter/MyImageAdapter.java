/*
 * Lists a user's uploaded images in a ListView, reusing the confirm-order row layout. Each row
 * shows a thumbnail, the image name, the upload time and the file size. Callers replace, append or
 * clear records through the same list methods as the other adapters here. The rows have no click
 * handling.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.AbDateUtil;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.MyImageResp;

import java.util.ArrayList;
import java.util.List;

public class MyImageAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount, clear and addData work before setDatas; setDatas may replace it
	 * with the caller's list by reference.
	 */
	private List<MyImageResp.DataBean.RecordsBean> list = new ArrayList<>();
	private Context context;

	public MyImageAdapter(Context context) {
		this.context = context;
	}

	public List<MyImageResp.DataBean.RecordsBean> getAdapterList() {
		return list;
	}

	/**
	 * A non-null list is adopted without copying; null empties the current list rather than
	 * storing null.
	 */
	public void setDatas(List<MyImageResp.DataBean.RecordsBean> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list.clear();
		}
		notifyDataSetChanged();
	}

	public void addData(List<MyImageResp.DataBean.RecordsBean> list) {
		// Appends in place to whatever list is held; a null argument throws.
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
        // Records are reached by position through getAdapterList instead.
        return null;
    }

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
        // The row is inflated and its children are looked up only when no recycled view exists;
        // the holder is reused through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_order,
                    null);

            viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvSpec = (TextView) convertView.findViewById(R.id.tv_spec);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tvDisPrice = (TextView) convertView.findViewById(R.id.tv_dis_price);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Loads the image from its URL into the row's picture view on every bind.
        GlideUtil.loadUrlImage(context, list.get(position).getUrl(), viewHolder.ivPic);
        viewHolder.tvName.setText(list.get(position).getName());
        // The creation time follows the "上传时间：" label, formatted as year-month-day with a 24-hour
        // clock to the second.
        viewHolder.tvSpec.setText("上传时间：" + AbDateUtil.getStringByFormat(list.get(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // The layout's price field shows the file size, formatted by
        // DataCleanManager.getFormatSize.
        viewHolder.tvPrice.setText(DataCleanManager.getFormatSize(list.get(position).getSize()));
        return convertView;
	}

	private class ViewHolder {
		ImageView ivPic;
		TextView tvName;
		TextView tvSpec;
		TextView tvPrice;
		TextView tvDisPrice;
		TextView tvCount;
	}
}
