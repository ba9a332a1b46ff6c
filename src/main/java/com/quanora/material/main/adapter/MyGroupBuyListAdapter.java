/*
 * Binds the user's group-buy records to list rows that show a picture, a name, a price, a group
 * size, a status icon and two buttons. Data comes in through setDatas, addData or clear, and each
 * is followed by notifyDataSetChanged. The status button shares an active group to a mini-program
 * page through MyShareUtil and otherwise opens OrderDetailActivity. The order button opens
 * GroupBuyDetailActivity with the row's fields as extras. Both listeners are replaced on each bind
 * and look up the row by its index when clicked.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.Constants;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.material.R;
import com.quanora.material.main.activity.GroupBuyDetailActivity;
import com.quanora.material.main.activity.MyGroupBuyActivity;
import com.quanora.material.main.bean.MyGroupBuyListResp;
import com.quanora.material.main.util.MyShareUtil;
import com.quanora.material.order.activity.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyGroupBuyListAdapter extends BaseAdapter {

    private Context context;

    private List<MyGroupBuyListResp.DataBean.RecordsBean> list = new ArrayList<>();

    public MyGroupBuyListAdapter(Context context) {
        this.context = context;
    }

    public List<MyGroupBuyListResp.DataBean.RecordsBean> getAdapterList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, not a copy; null clears the current list instead of storing
     * null.
     */
    public void setDatas(List<MyGroupBuyListResp.DataBean.RecordsBean> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the stored list, which may be the caller's own; a null argument throws
     * NullPointerException from addAll.
     */
    public void addData(List<MyGroupBuyListResp.DataBean.RecordsBean> list) {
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
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // Lookups run only for a new row; a recycled row gets its ViewHolder back from the tag and
        // still holds the previous row's values until the code below rebinds them.
        if(view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_groupbuy, null);
            holder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            holder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            holder.tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            holder.ivSuccess = (ImageView) view.findViewById(R.id.iv_status);
            holder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
            holder.tvOrder = (TextView) view.findViewById(R.id.tv_order);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }
        GlideUtil.loadStoreUrlImage(context, list.get(i).getDefaultImage(), holder.ivPic);
        holder.tvName.setText(list.get(i).getGoodsName());
        // The price is joined after the currency sign, so getChangePrice() of 99.5 shows "¥99.5".
        holder.tvMoney.setText("¥" + list.get(i).getChangePrice());
        holder.tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // equals on the literal handles a null type, which falls to the order-details
                // branch. The cast needs the adapter to be built with a MyGroupBuyActivity as its
                // context, or the click throws ClassCastException.
                if ("active".equals(list.get(i).getType())) {
                    // The scene value is goodsId, the stored user id (0 when none is saved) and
                    // userGroupNo, joined with commas; goodsId 12, user 5 and group "G7" give
                    // "/pages/details/main?scene=12,5,G7".
                    MyShareUtil.shareMinProgramGroupBuy(
                            (MyGroupBuyActivity) context,"/pages/details/main?scene="+list.get(i).getGoodsId()+","+ SPUtil.getInt(Constants.SP_USER_ID,0)+","+list.get(i).getUserGroupNo(),
                            list.get(i).getDefaultImage());
                } else {//订单详情
                    context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderId", list.get(i).getOrderId()));
                }
            }
        });
        holder.tvSpec.setText(list.get(i).getNumber() + "人拼团");
        // A null type throws NullPointerException here, and a type other than these three keeps
        // the recycled view's icon and button. Both finish and cancel label the button "订单详情",
        // which matches the else branch of its click listener.
        switch (list.get(i).getType()) {
            case "active"://进行中
                holder.ivSuccess.setVisibility(View.GONE);
                holder.tvDistance.setText("邀请好友");
                holder.tvDistance.setBackground(
                        context.getResources().getDrawable(R.drawable.shape_orange_bg));
                break;
            case "finish"://已完成
                // finish and cancel load different drawables into the same ImageView, so the icon
                // is loaded again on every bind for these types.
                GlideUtil.loadResImage(context, R.drawable.group_buy_success, holder.ivSuccess);
                holder.ivSuccess.setVisibility(View.VISIBLE);
                holder.tvDistance.setText("订单详情");
                holder.tvDistance.setBackground(
                        context.getResources().getDrawable(R.drawable.shape_light_pupur_bg));
                break;
            case "cancel"://已取消
                holder.ivSuccess.setVisibility(View.VISIBLE);
                GlideUtil.loadResImage(context, R.drawable.group_buy_failed, holder.ivSuccess);
                holder.tvDistance.setText("订单详情");
                holder.tvDistance.setBackground(
                        context.getResources().getDrawable(R.drawable.shape_gray_cancel_bg));
                break;
        }
        // Both "url" and "img" carry getDefaultImage(), "sku" carries the goods id, "status"
        // passes the raw type string, and "num" turns the count into a String by appending an
        // empty string.
        holder.tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * type finish 已完成
                 * type cancel 已失败
                 * type active 进行中(邀请好友)
                 */
                context.startActivity(new Intent(context, GroupBuyDetailActivity.class).putExtra("url",list.get(i).getDefaultImage()).
                        putExtra("name",list.get(i).getGoodsName()).putExtra("price",list.get(i).getChangePrice()).putExtra("num",list.get(i).getNumber()+"")
                        .putExtra("status",list.get(i).getType()).putExtra("sku",list.get(i).getGoodsId()).putExtra("img",list.get(i).getDefaultImage()).putExtra("groupNo",list.get(i).getUserGroupNo()));
            }
        });
        return view;
    }

    private class ViewHolder {
        TextView tvOrder;
        ImageView ivPic;
        ImageView ivSuccess;
        TextView tvName;
        TextView tvSpec;
        TextView tvDistance;
        TextView tvMoney;
    }
}
