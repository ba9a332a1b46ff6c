/*
 * Binds each group-buy entry to a grid cell showing its image, name, group price and group size.
 * The list is set through setDatas and read by position in getView. Each cell's click handler
 * reads the entry at the position bound last.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.material.R;
import com.quanora.material.main.bean.GroupBuyResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the goods on offer for group buying. A tap opens the goods detail in group-buy mode.
 */
public class GroupBuyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 before setDatas is called.
     */
    private List<GroupBuyResp.DataBean> list = new ArrayList<>();

    public GroupBuyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. Null empties the current list instead.
     */
    public void setDatas(List<GroupBuyResp.DataBean> data) {
        if (data != null) {
            // The caller's list is kept, not copied; calling with null later clears that same
            // list.
            this.list = data;
        } else {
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
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout params from the item layout are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_group_buy, null);
            holder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GlideUtil.loadUrlImage(context, list.get(i).getDefaultImage(), holder.ivPic);
        holder.tvName.setText(list.get(i).getGoodsName());
        // Price and group size are shown as given, with fixed prefix and suffix text and no number
        // formatting.
        holder.tvPrice.setText("拼团价￥" + list.get(i).getChangePrice());
        holder.tvNum.setText(list.get(i).getNumber() + "人团");
        // Rebound on every bind, so a recycled cell opens the goods it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at click time, so this follows setDatas calls made after the
                // bind.
                JumpUtil.loadToGoodsDetailActivityGroupBuy(context, list.get(i).getGoodsId());
            }
        });
        return view;
    }

    private class ViewHolder {
        ImageView ivPic;
        TextView tvName, tvPrice, tvNum;
    }
}
