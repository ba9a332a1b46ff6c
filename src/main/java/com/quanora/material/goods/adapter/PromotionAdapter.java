/*
 * Lists a goods item's promotions, each as a title plus an icon chosen from the promotion's result
 * type. getItem returns the bean at a position, and getItemId uses the position as the id. Data
 * enters through setDatas or addData and is read by index while binding.
 */
package com.quanora.material.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.goods.bean.GoodsRespNew;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until data arrives. setDatas may replace it with the caller's
     * list.
     */
    private List<GoodsRespNew.DataBean.PromotionDetailBean.PromotionListBean> list = new ArrayList<>();
    private Context context;

    public PromotionAdapter(Context context) {
        this.context = context;
    }

    public List<GoodsRespNew.DataBean.PromotionDetailBean.PromotionListBean> getAdapterList() {
        return list;
    }

    /**
     * A non-null list is kept by reference. Null clears the current list in place.
     */
    public void setDatas(List<GoodsRespNew.DataBean.PromotionDetailBean.PromotionListBean> datas) {
        if (datas != null) {
            list = datas;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<GoodsRespNew.DataBean.PromotionDetailBean.PromotionListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Returns the promotion bean at the position. A position outside the list throws from
     * List.get.
     */
    @Override
    public GoodsRespNew.DataBean.PromotionDetailBean.PromotionListBean getItem(int position) {
        if (list == null) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Fresh rows inflate item_promotion and cache the title and icon views; recycled rows
        // reuse the holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_promotion, null);
            viewHolder.tvName = convertView.findViewById(R.id.tv_name);
            viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The title is set on every bind.
        viewHolder.tvName.setText(list.get(position).getTitle());

        // Types match case-insensitively, so "FullReduce" and "fullreduce" pick the same icon.
        // Only these four types set an icon, and an empty or other type shows none.
        viewHolder.ivIcon.setImageDrawable(null);
        // The icon is cleared just above this line, which matters for recycled rows: without that,
        // a row whose type matches nothing would keep the previous row's icon. A null or empty
        // type skips matching entirely.
        if (!TextUtils.isEmpty(list.get(position).getResultType())) {
            //满减
            if (list.get(position).getResultType().equalsIgnoreCase("fullreduce")) {
                viewHolder.ivIcon.setImageResource(R.drawable.goodsdetail_manjian);
            } else if (list.get(position).getResultType().equalsIgnoreCase("fullgive")) {
                viewHolder.ivIcon.setImageResource(R.drawable.goodsdetail_zengsong);
            } else if (list.get(position).getResultType().equalsIgnoreCase("sale")) {
                viewHolder.ivIcon.setImageResource(R.drawable.goodsdetail_zhekou);
            } else if (list.get(position).getResultType().equalsIgnoreCase("franking")) {
                // For example, "SALE" fails the first two tests and matches here one branch
                // earlier, setting goodsdetail_zhekou.
                viewHolder.ivIcon.setImageResource(R.drawable.goodsdetail_youfeiquan);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        TextView  tvName;
        ImageView ivIcon;
    }
}
