/*
 * Shows one row per distribution order, with member, goods name, amount and a status cell. The
 * status cell maps known order-status codes to labels, and for unpaid orders it also gets a colour
 * and a click action that passes the row's mobile number to ServiceUtil.goMobile. Because rows are
 * recycled, getView first puts the status cell back to its default colour, with no listener, and
 * only then applies the status styling. setDatas, addData and clear change the backing list and
 * call notifyDataSetChanged.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.core.util.ServiceUtil;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.MySellerMoneyResp;

import java.util.ArrayList;
import java.util.List;

public class MySellerMoneyAdapter extends BaseAdapter {

    private Context context;
    private List<MySellerMoneyResp.DataBean.DistributionOrderInfoVoBean> myMessageInfos = new ArrayList<>();

    public MySellerMoneyAdapter(Context context) {
        this.context = context;
    }

    public List<MySellerMoneyResp.DataBean.DistributionOrderInfoVoBean> getAdapterList() {
        return myMessageInfos;
    }

    /**
     * A null argument clears the current list rather than storing null; otherwise the caller's
     * list itself becomes the backing list.
     */
    public void setDatas(List<MySellerMoneyResp.DataBean.DistributionOrderInfoVoBean> myMessageInfos) {
        if (myMessageInfos != null)
            this.myMessageInfos = myMessageInfos;
        else
            this.myMessageInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * The argument must not be null, since ArrayList.addAll throws NullPointerException on null.
     */
    public void addData(List<MySellerMoneyResp.DataBean.DistributionOrderInfoVoBean> myMessageInfos) {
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
    public MySellerMoneyResp.DataBean.DistributionOrderInfoVoBean getItem(int position) {
        if (myMessageInfos == null)
            return null;
        return myMessageInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_seller, null);
            viewHolder.tvmember = (TextView) view.findViewById(R.id.tv_member);
            viewHolder.tvorderNumber = (TextView) view.findViewById(R.id.tv_order_num);
            viewHolder.tvOrderMoney = (TextView) view.findViewById(R.id.tv_money);
            viewHolder.tvLast = (TextView) view.findViewById(R.id.tv_last);
            // The layout's own colours are saved once per inflated row, so later binds can undo
            // the colour set for an unpaid order.
            viewHolder.defaultLastColors = viewHolder.tvLast.getTextColors();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvmember.setText(myMessageInfos.get(i).getTeamMemberName()+"");
        viewHolder.tvorderNumber.setText(myMessageInfos.get(i).getGoodsName()+"");
        viewHolder.tvOrderMoney.setText(myMessageInfos.get(i).getOrderMoney()+"");
        // The raw status code is shown first; a code that none of the switch cases match keeps
        // this raw text.
        viewHolder.tvLast.setText(myMessageInfos.get(i).getOrderStatus());
        // Reset before the switch: a recycled row that last showed an unpaid order would otherwise
        // keep its colour and click action.
        viewHolder.tvLast.setTextColor(viewHolder.defaultLastColors);
        viewHolder.tvLast.setOnClickListener(null);
        // A switch on a String throws NullPointerException when getOrderStatus() returns null.
        switch (myMessageInfos.get(i).getOrderStatus()){
            case "0":
                viewHolder.tvLast.setText("未支付");
                viewHolder.tvLast.setTextColor(Color.parseColor("#a43ff5"));
                // The listener reads the list when clicked, using the position captured at bind
                // time.
                viewHolder.tvLast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ServiceUtil.goMobile(context,myMessageInfos.get(i).getMobile());
                    }
                });
                break;
            case "1":
                viewHolder.tvLast.setText("已支付");
                break;
            case "10":
                viewHolder.tvLast.setText("已完成");
                break;
            case "11":
                viewHolder.tvLast.setText("已取消");
                break;
        }
        return view;
    }

    private class ViewHolder {
        TextView tvmember;
        TextView tvorderNumber;
        TextView tvOrderMoney;
        TextView tvLast;
        ColorStateList defaultLastColors;
    }
}
