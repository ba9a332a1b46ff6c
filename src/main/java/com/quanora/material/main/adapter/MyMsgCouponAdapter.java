/*
 * Shows coupon entries as rows of a list widget. setDatas, addData and clear change the backing
 * list, and each one calls notifyDataSetChanged so the list redraws. getView then fills a new or
 * recycled row from the item at that position. A tap on the row's go icon is not handled here. It
 * posts a Message to the handler given at construction, with what set to 1 and arg1 set to the row
 * position, and the handler's owner decides what the tap does.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanora.core.util.ParseUtil;
import com.quanora.material.R;
import com.quanora.material.goods.util.CartUtil;
import com.quanora.material.pay.bean.MyMsgCouponResp;

import java.util.ArrayList;
import java.util.List;

public class MyMsgCouponAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 before any data arrives. setDatas may later replace it with
     * the caller's own list object.
     */
    private List<MyMsgCouponResp.DataBean.UserCouponListBean> couponList = new ArrayList<>();
    private Handler handler;


    public MyMsgCouponAdapter(Context context,Handler handler) {
        this.context=context;
        this.handler=handler;
    }

    public List<MyMsgCouponResp.DataBean.UserCouponListBean> getAdapterList() {
        return couponList;
    }

    /**
     * A non-null argument becomes the backing list itself rather than a copy, so later edits to
     * the caller's list change what the adapter shows. Passing null empties the current list
     * instead of replacing it.
     */
    public void setDatas(List<MyMsgCouponResp.DataBean.UserCouponListBean> couponList) {
        if (couponList != null)
            this.couponList = couponList;
        else
            this.couponList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current, which may be one passed to setDatas, so that list must
     * support addAll. A null argument throws.
     */
    public void addData(List<MyMsgCouponResp.DataBean.UserCouponListBean> couponList) {
        this.couponList.addAll(couponList);
        notifyDataSetChanged();
    }

    public void clear() {
        this.couponList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return couponList == null ? 0 : couponList.size();
    }

    @Override
    public MyMsgCouponResp.DataBean.UserCouponListBean getItem(int i) {
        return couponList == null ? null : couponList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated once and its child views are cached in a ViewHolder on the view's tag.
        // A recycled view skips the findViewById lookups and is only rebound below.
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
        holder.tvName.setText(couponList.get(position).getTitle());
        holder.tvCondition.setText(couponList.get(position).getDescribes());
        // Start and end dates are shown as they come from the item, joined by a hyphen after the
        // label prefix.
        holder.tvTime.setText("使用期限：" + couponList.get(position).getStartDate() + "-" + couponList.get(position).getEndDate());
        // Cleared first because a recycled row may still show the previous coupon's amount, and
        // the switch leaves the text untouched for unknown types.
        holder.tvAmount.setText("");
        // Switching on a null result type throws NullPointerException. Types other than these two
        // leave the amount blank.
        switch (couponList.get(position).getResultType()) {
            case "fullreduce":
                //满减
                holder.tvAmount.setText(CartUtil.formartNum(couponList.get(position).getResultParam()) + "元");
                break;
            case "sale":
                // The parameter is read as a fraction and multiplied by ten. If ParseUtil yields
                // 0.8, the text is 8.0 followed by 折, because a double is concatenated.
                holder.tvAmount.setText(ParseUtil.doublePrase(couponList.get(position).getResultParam()) * 10 + "折");
                break;
            default:
                break;
        }
        holder.llBg.setBackgroundResource(R.drawable.yhq_lq);
        holder.ivGo.setImageResource(R.drawable.yhq_ylq);
        // A new listener is set on every bind so that a recycled row reports its current position,
        // not the one it was created for.
        holder.ivGo.setOnClickListener(new MyOnItemClickListener(1, position));
        return view;
    }

    private class ViewHolder {
        LinearLayout llBg;
        LinearLayout llLeft;
        TextView tvAmount;
        ImageView ivGo;
        LinearLayout llRight;
        TextView tvName;
        TextView tvCondition;
        TextView tvTime;
    }

    /**
     * Holds a fixed what code and the row position. onClick sends a fresh Message to the outer
     * adapter's handler, so handler must be non-null by the time a tap happens.
     */
    class MyOnItemClickListener implements View.OnClickListener {
        private int clickIndex;
        private int position;

        public MyOnItemClickListener(int clickFlag, int position) {
            this.clickIndex = clickFlag;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Message message = new Message();
            message.what = clickIndex;
            message.arg1 = position;
            handler.sendMessage(message);
        }
    }
}
