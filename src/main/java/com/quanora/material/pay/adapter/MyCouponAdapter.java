/*
 * Binds a list of the user's coupons to recycled list rows, with one display status fixed at
 * construction and applied to every row. Callers fill the list through setDatas, addData or clear,
 * and each of these calls notifyDataSetChanged so the list view asks again for the count and the
 * rows. getView inflates a row once and caches its child views in a ViewHolder kept as the view's
 * tag. It then writes the title, conditions, validity period, amount and a status-based background
 * onto that row.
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
import com.quanora.material.pay.bean.MyCouponResp;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends BaseAdapter {

    private Context context;
    private List<MyCouponResp.DataBean.UserCouponListBean> couponList = new ArrayList<>();
    /**
     * One coupon state shared by all rows, which getView matches against "available", "used",
     * "nullify" and "notstart" to pick the background and the arrow's visibility.
     */
    private String status;

    public MyCouponAdapter(Context context, String status) {
        this.context = context;
        this.status = status;
    }

    public List<MyCouponResp.DataBean.UserCouponListBean> getAdapterList() {
        return couponList;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later addData and clear calls change the
     * caller's list too; a null argument empties the current list instead.
     */
    public void setDatas(List<MyCouponResp.DataBean.UserCouponListBean> couponList) {
        if (couponList != null) {
            this.couponList = couponList;
        }else {
            this.couponList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * The list must not be null, because addAll throws NullPointerException on null.
     */
    public void addData(List<MyCouponResp.DataBean.UserCouponListBean> list) {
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
    public MyCouponResp.DataBean.UserCouponListBean getItem(int i) {
        if (couponList == null) return null;
        return couponList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it shifts whenever rows are added or removed.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Only a fresh row is inflated and has its views looked up; a recycled row already carries
        // its holder in the tag.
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
        // Every field is set again on each call, because a recycled row still shows the coupon it
        // last held.
        holder.tvName.setText(couponList.get(i).getTitle());
        holder.tvCondition.setText(couponList.get(i).getDescribes());
        // Both dates are formatted as year.month.day and joined with a hyphen after the validity
        // label.
        holder.tvTime.setText("使用期限："+AbDateUtil.getStringByFormat(couponList.get(i).getStartDate(),"yyyy.MM.dd")+"-"+AbDateUtil.getStringByFormat(couponList.get(i).getEndDate(),"yyyy.MM.dd"));

        // Only full-reduce and discount coupons show an amount; other types leave it blank. A null
        // result type throws NullPointerException in this switch.
        holder.tvAmount.setText("");
        switch (couponList.get(i).getResultType()){
            case "fullgive": //买一送一
                break;
            case "fullreduce": //满减
                holder.tvAmount.setText(CartUtil.formartNum(couponList.get(i).getResultParam())+"元");
                break;
            case "franking": //包邮
                break;
            case "sale": //折扣

                // The parsed parameter is multiplied by ten; for example 0.8 becomes 8.0 and shows
                // as "8.0折", since a double always prints with a decimal part.
                holder.tvAmount.setText(ParseUtil.doublePrase(couponList.get(i).getResultParam())*10 + "折");

                break;
        }


        // A null status throws NullPointerException. A status outside the four cases leaves the
        // background and the arrow as the recycled row last had them.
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
        holder.ivGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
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
