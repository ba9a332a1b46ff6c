/*
 * Shows one row per team member with that member's order totals. setDatas, addData and clear
 * change the backing list and call notifyDataSetChanged so the list view redraws. getView inflates
 * the shared seller row layout once for each new row and then reuses it through a ViewHolder kept
 * in the view tag. Each value is turned into text before it is shown.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.usercenter.bean.MySellerResp;

import java.util.ArrayList;
import java.util.List;

public class MySellerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount works before any data arrives; setDatas replaces this reference
     * with the caller's list, which addData and clear then change in place.
     */
    private List<MySellerResp.DataBean.DistributionOrderSumListBean> myMessageInfos = new ArrayList<>();

    public MySellerAdapter(Context context) {
        this.context = context;
    }

    public List<MySellerResp.DataBean.DistributionOrderSumListBean> getAdapterList() {
        return myMessageInfos;
    }

    /**
     * A null argument empties the current list instead of storing null.
     */
    public void setDatas(List<MySellerResp.DataBean.DistributionOrderSumListBean> myMessageInfos) {
        if (myMessageInfos != null)
            this.myMessageInfos = myMessageInfos;
        else
            this.myMessageInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * The argument must not be null: ArrayList.addAll throws NullPointerException on null.
     */
    public void addData(List<MySellerResp.DataBean.DistributionOrderSumListBean> myMessageInfos) {
        this.myMessageInfos.addAll(myMessageInfos);
        notifyDataSetChanged();
    }

    public void clear() {
        this.myMessageInfos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myMessageInfos == null ? 0 : myMessageInfos.size();
    }

    @Override
    public MySellerResp.DataBean.DistributionOrderSumListBean getItem(int position) {
        if (myMessageInfos == null)
            return null;
        return myMessageInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the row's place in the list, not the record.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The four views are looked up only when a row is first inflated; recycled rows get them
        // back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_seller, null);
            viewHolder.tvmember = (TextView) view.findViewById(R.id.tv_member);
            viewHolder.tvorderNumber = (TextView) view.findViewById(R.id.tv_order_num);
            viewHolder.tvOrderMoney = (TextView) view.findViewById(R.id.tv_money);
            viewHolder.tvLast = (TextView) view.findViewById(R.id.tv_last);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Appending "" turns each value into a String, so setText(CharSequence) is called; a
        // numeric value is therefore never taken as a string resource id, and a null shows as the
        // text "null".
        viewHolder.tvmember.setText(myMessageInfos.get(i).getTeamMemberName()+"");
        viewHolder.tvorderNumber.setText(myMessageInfos.get(i).getTotalOrderAmount()+"");
        viewHolder.tvOrderMoney.setText(myMessageInfos.get(i).getTotalAccountMoney()+"");
        viewHolder.tvLast.setText(myMessageInfos.get(i).getOrderCancelAmount()+"");

        return view;
    }

    private class ViewHolder {
        TextView tvmember;
        TextView tvorderNumber;
        TextView tvOrderMoney;
        TextView tvLast;
    }
}
