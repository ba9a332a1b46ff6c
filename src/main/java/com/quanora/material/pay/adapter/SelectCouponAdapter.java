/*
 * Binds the coupon entries of an advance-order response to recycled list rows, with a single
 * status given at construction that styles every row. setDatas, addData and clear change the
 * backing list and then call notifyDataSetChanged so the list redraws. getView inflates each row
 * once, caches its child views in a ViewHolder stored as the tag, and fills in title, conditions,
 * validity period and amount. It then sets a background and arrow visibility chosen by the status.
 */
package com.quanora.material.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanora.core.util.AbDateUtil;
import com.quanora.core.util.ParseUtil;
import com.quanora.material.R;
import com.quanora.material.goods.util.CartUtil;
import com.quanora.material.order.bean.AdvanceOrderResp;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponAdapter extends BaseAdapter {

    private Context context;
    private List<AdvanceOrderResp.UserCouponBean> couponList = new ArrayList<>();
    /**
     * Compared in getView with "available", "used", "nullify" and "notstart"; all rows share this
     * one value.
     */
    private String status;

    public SelectCouponAdapter(Context context, String status) {
        this.context = context;
        this.status = status;
    }

    public List<AdvanceOrderResp.UserCouponBean> getAdapterList() {
        return couponList;
    }

    /**
     * Keeps a reference to the passed list rather than a copy, so addData and clear later change
     * the caller's list; null clears the current list instead.
     */
    public void setDatas(List<AdvanceOrderResp.UserCouponBean> couponList) {
        if (couponList != null) {
            this.couponList = couponList;
        }else {
            this.couponList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * A null list makes addAll throw NullPointerException.
     */
    public void addData(List<AdvanceOrderResp.UserCouponBean> list) {
        this.couponList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        couponList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (couponList == null) return 0;
        return couponList.size();
    }

    @Override
    public AdvanceOrderResp.UserCouponBean getItem(int i) {
        if (couponList == null) return null;
        return couponList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so it changes whenever the list changes.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Inflation and view lookup happen only for a new row; a recycled row returns its cached
        // holder from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_coupon, null);
            holder.llBg = (LinearLayout) view.findViewById(R.id.ll_bg);
            holder.llLeft = (LinearLayout) view.findViewById(R.id.ll_left);
            holder.tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            holder.ivGo = (ImageView) view.findViewById(R.id.iv_go);
            holder.llRight = (LinearLayout) view.findViewById(R.id.ll_right);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvCondition = (TextView) view.findViewById(R.id.tv_condition);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each field is rewritten every time, since a recycled row still holds the previous
        // coupon's text.
        holder.tvName.setText(couponList.get(i).getTitle());
        holder.tvCondition.setText(couponList.get(i).getDescribes());
        // The start and end dates are both formatted as year.month.day and joined by a hyphen
        // after the validity label.
        holder.tvTime.setText("使用期限："+AbDateUtil.getStringByFormat(couponList.get(i).getStartDate(),"yyyy.MM.dd")+"-"+AbDateUtil.getStringByFormat(couponList.get(i).getEndDate(),"yyyy.MM.dd"));

        // Clearing first stops coupon types that set no amount from showing the amount left on a
        // recycled row.
        holder.tvAmount.setText("");
        // Only "fullreduce" and "sale" show an amount. A null result type throws
        // NullPointerException here.
        switch (couponList.get(i).getResultType()){
            case "fullgive": //买一送一
                break;
            case "fullreduce": //满减
                holder.tvAmount.setText(CartUtil.formartNum(couponList.get(i).getResultParam())+"元");
                break;
            case "franking": //包邮
                break;
            case "sale": //折扣

                // The parsed parameter is multiplied by ten; for example, 0.8 gives 8.0, shown as
                // "8.0折" because a double always prints with a decimal part.
                holder.tvAmount.setText(ParseUtil.doublePrase(couponList.get(i).getResultParam())*10 + "折");

                break;
        }


        // A null status throws NullPointerException. Any other unmatched value leaves the
        // background and arrow as the recycled row had them.
        switch (status){
            case "available": //未使用
                holder.llBg.setBackgroundResource(R.drawable.yhq_wsy);
                holder.ivGo.setVisibility(View.VISIBLE);
                break;
            case "used": // 已使用
                holder.llBg.setBackgroundResource(R.drawable.yhq_ysy);
                holder.ivGo.setVisibility(View.GONE);
                break;
            case  "nullify": //已过期
                holder.llBg.setBackgroundResource(R.drawable.yhq_ygq);
                holder.ivGo.setVisibility(View.GONE);
                break;
            case "notstart": //未开始
                holder.llBg.setBackgroundResource(R.drawable.yhq_wks);
                holder.ivGo.setVisibility(View.GONE);
                break;
        }

        return view;
    }

    private class ViewHolder{
        LinearLayout llBg;
        LinearLayout llLeft;
        TextView tvAmount;
        ImageView ivGo;
        LinearLayout llRight;
        TextView tvName;
        TextView tvCondition;
        TextView tvTime;

    }

}
