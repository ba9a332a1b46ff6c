/*
 * Fills the rows of one shipment's product list, each showing the product image, name, description
 * and quantity of the item at that position. Data enters through setDatas, addData or clear, and
 * each is followed by a redraw; CheckLogisticsOutAdapter creates one instance per shipment row and
 * hands it that shipment's item list.
 */
package com.quanora.material.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.order.bean.CheckLogisticsResp;

import java.util.ArrayList;
import java.util.List;

public class CheckLogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<CheckLogisticsResp.DataBean.ItemListBean> mList = new ArrayList<>();

    public CheckLogisticsAdapter(Context context) {
        this.context = context;
    }

    public List<CheckLogisticsResp.DataBean.ItemListBean> getAdapterList() {
        return mList;
    }

    /**
     * Stores the passed list by reference, not a copy; a null argument empties the current list
     * instead of replacing it.
     */
    public void setDatas(List<CheckLogisticsResp.DataBean.ItemListBean> newList) {
        if (newList != null)
            mList = newList;
        else
            mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list, which may be the caller's own list after setDatas; a null model
     * makes addAll throw.
     */
    public void addData(List<CheckLogisticsResp.DataBean.ItemListBean> model) {
        mList.addAll(model);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * convertView is reused through the ViewHolder tag, so the four child lookups run only when a
     * row is first inflated; every bind then overwrites all four views, so no content from a
     * recycled row remains.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_check_logistics, null);
            viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvSpec = (TextView) convertView.findViewById(R.id.tv_spec);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        new GlideUtil();
        GlideUtil.loadUrlImage(context, mList.get(i).getUrl(), viewHolder.ivPic);
        viewHolder.tvName.setText(mList.get(i).getProductName());
        viewHolder.tvSpec.setText(mList.get(i).getDesc());
        // A quantity of 3 shows as "x3".
        viewHolder.tvNum.setText("x" + mList.get(i).getQuantity());

        return convertView;
    }

    private class ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvSpec;
        TextView tvNum;
    }
}
