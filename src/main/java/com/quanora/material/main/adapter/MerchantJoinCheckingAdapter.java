/*
 * Shows a list of merchant join applications, one row each, with a review status, contact details,
 * a creation date and, in some states, a button that opens another screen. The owner fills the
 * list through setDatas, addData or clear, and each of these calls notifyDataSetChanged so the
 * ListView asks getCount and getView again. getView recycles row views through a ViewHolder kept
 * as the view tag and rebinds every field from the bean at that position. State "3" and state "1"
 * each have their own labels. Any other state, including null, gets the "未通过" labels, a reason
 * line and a button that opens JoinRegistActivity.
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

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.main.activity.JoinInfoActivity;
import com.quanora.material.main.activity.JoinRegistActivity;
import com.quanora.material.main.bean.MerchantJionCheckingResp;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MerchantJoinCheckingAdapter extends BaseAdapter {
    /**
     * Starts as an empty ArrayList so that addData and clear work before setDatas is ever called;
     * setDatas may later replace it with the caller's own list object.
     */
    private List<MerchantJionCheckingResp.DataBean.MerchantBean> merchantList = new ArrayList();
    private Context context;

    public MerchantJoinCheckingAdapter(Context context){
        this.context = context;
    }
    public List<MerchantJionCheckingResp.DataBean.MerchantBean> getAdapterList() {
        return merchantList;
    }

    /**
     * Keeps a reference to the passed list instead of copying it, so later changes the caller
     * makes to that list show here after the next notify; a null argument empties the current list
     * rather than storing null.
     */
    public void setDatas(List<MerchantJionCheckingResp.DataBean.MerchantBean> list) {
        if (list != null) {
            merchantList = list;
        } else {
            merchantList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list setDatas stored, which may be the caller's own list; a null
     * argument throws NullPointerException from addAll.
     */
    public void addData(List<MerchantJionCheckingResp.DataBean.MerchantBean> list) {
        merchantList.addAll(list);

        notifyDataSetChanged();
    }

    public void clear() {
        merchantList.clear();

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (merchantList == null) {
            return 0;
        }
        return merchantList.size();
    }

    @Override
    public MerchantJionCheckingResp.DataBean.MerchantBean getItem(int i) {
        // Delegates to List.get, so a position outside 0..getCount()-1 throws
        // IndexOutOfBoundsException.
        return merchantList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not stay with a merchant when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row. A recycled row reuses the
        // ViewHolder from its tag, so every branch below must set each view's text and visibility
        // again, or the view keeps the previous row's values.
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout params from the XML are not
            // applied to the row.
            view = LayoutInflater.from(context).inflate(R.layout.item_my_merchantjoincheckingfragment,
                    null);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.status = (TextView) view.findViewById(R.id.status);
            holder.tx_time = (TextView) view.findViewById(R.id.tx_time);
            holder.imageView_step = (ImageView) view.findViewById(R.id.img_step);
            holder.tx_status = (TextView) view.findViewById(R.id.tx_status);
            holder.tx_reason = (TextView) view.findViewById(R.id.tx_reason);
            holder.tx_name = (TextView) view.findViewById(R.id.tx_name);
            holder.tx_phone = (TextView) view.findViewById(R.id.tx_phone);
            holder.tx_email = (TextView) view.findViewById(R.id.tx_email);
            holder.go_into = (TextView) view.findViewById(R.id.go_into);
            holder.mentou = (TextView) view.findViewById(R.id.mentou);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if ("3".equals(merchantList.get(position).getState())) {
            GlideUtil.loadResImage(context, R.drawable.step3, holder.imageView_step);
            holder.status.setText("已通过");
            holder.tx_status.setText("系统审核状态:已通过");
            holder.tx_reason.setVisibility(View.GONE);
            holder.go_into.setVisibility(View.GONE);
            // In this state the upload button is shown only while getBusinessUrl() is null; once a
            // URL is stored the button stays GONE.
            if (merchantList.get(position).getBusinessUrl() == null) {
                holder.go_into.setVisibility(View.VISIBLE);
                holder.go_into.setText("上传营业执照");
                holder.go_into.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bean goes into the "merchantVo" extra through a Serializable cast,
                        // which throws ClassCastException at click time if the bean class is not
                        // Serializable. The position is read when the click happens, not when the
                        // row is bound.
                        context.startActivity(new Intent(context, JoinInfoActivity.class).putExtra("merchantVo",(Serializable) merchantList.get(position)));
                    }
                });
            }else{
                holder.go_into.setVisibility(View.GONE);
            }
        } else {
            // Every state other than "3" shows the step2 image; only the labels and the button
            // differ between state "1" and the rest.
            GlideUtil.loadResImage(context, R.drawable.step2, holder.imageView_step);
            if ("1".equals(merchantList.get(position).getState())) {
                holder.status.setText("待审核");
                holder.tx_status.setText("系统审核状态:待审核");
                holder.tx_reason.setVisibility(View.GONE);
                if (merchantList.get(position).getBusinessUrl() == null) {
                    holder.go_into.setVisibility(View.VISIBLE);
                    holder.go_into.setText("上传营业执照");
                    holder.go_into.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, JoinInfoActivity.class).putExtra("merchantVo",(Serializable) merchantList.get(position)));
                        }
                    });
                }else{
                    holder.go_into.setVisibility(View.GONE);
                }
            } else {
                holder.status.setText("未通过");
                holder.tx_status.setText("系统审核状态:未通过");
                holder.tx_reason.setVisibility(View.VISIBLE);
                // The reason view is made visible only in this branch, and its text comes from
                // getRemarksText().
                holder.tx_reason.setText(merchantList.get(position).getRemarksText());
                holder.go_into.setVisibility(View.VISIBLE);
                holder.go_into.setText("申请入驻");
                holder.go_into.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This button passes no extras, so JoinRegistActivity starts without any
                        // data from this merchant.
                        context.startActivity(new Intent(context, JoinRegistActivity.class));
                    }
                });
            }
        }
        // Both mentou and name show the supplier name.
        holder.mentou.setText(merchantList.get(position).getSuppName());
        holder.name.setText(merchantList.get(position).getSuppName());
        holder.tx_name.setText("联系人:"+merchantList.get(position).getContacts());
        holder.tx_phone.setText("手机:"+merchantList.get(position).getMobile());
        holder.tx_email.setText("邮箱:"+merchantList.get(position).getEmail());
        // A new formatter is built for each row. getCreateTime() is taken as milliseconds since
        // the epoch and printed as zero-padded year.month.day in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        holder.tx_time.setText(format.format(new Date(merchantList.get(position).getCreateTime())));
        return view;
    }

    class ViewHolder {
        TextView name;
        TextView status;
        TextView tx_time;
        TextView tx_status;
        TextView tx_email;
        TextView tx_phone;
        TextView tx_name;
        TextView tx_reason;
        TextView go_into;
        TextView mentou;
        ImageView imageView_step;

    }
}
