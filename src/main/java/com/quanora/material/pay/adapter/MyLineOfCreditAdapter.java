/*
 * Shows credit records in recycled rows of the item_point_record layout. setDatas, addData and
 * clear change the backing list and then call notifyDataSetChanged. getView then writes the order
 * number, message, money and time into four of the row's six text views, reusing the ViewHolder
 * kept in the view's tag.
 */
package com.quanora.material.pay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.core.util.AbDateUtil;
import com.quanora.material.R;
import com.quanora.material.pay.bean.MyLineOfCreditResp;

import java.util.ArrayList;
import java.util.List;

public class MyLineOfCreditAdapter extends BaseAdapter {

    private Context context;
    private List<MyLineOfCreditResp.DataBean.CreditListBean.RowsBean> myLineOfCreditsList = new ArrayList<>();

    public MyLineOfCreditAdapter(Context context) {
        this.context = context;
    }

    public List<MyLineOfCreditResp.DataBean.CreditListBean.RowsBean> getAdapterList() {
        return myLineOfCreditsList;
    }

    /**
     * Stores the given list itself, so later addData and clear calls change that same list; a null
     * argument empties the current list instead.
     */
    public void setDatas(List<MyLineOfCreditResp.DataBean.CreditListBean.RowsBean> myLineOfCreditsList) {
        if (myLineOfCreditsList != null) {
            this.myLineOfCreditsList = myLineOfCreditsList;
        }else {
            this.myLineOfCreditsList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * The list must not be null, since addAll throws NullPointerException on null.
     */
    public void addData(List<MyLineOfCreditResp.DataBean.CreditListBean.RowsBean> list) {
        this.myLineOfCreditsList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        myLineOfCreditsList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (myLineOfCreditsList == null) return 0;
        return myLineOfCreditsList.size();
    }

    @Override
    public Object getItem(int i) {

        if (myLineOfCreditsList == null) return null;
        return myLineOfCreditsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder ;
        // Only a new row is inflated and has its views looked up; a recycled row brings its holder
        // in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_point_record, null);
            holder.tv1 = view.findViewById(R.id.tv1);
            holder.tv2 = view.findViewById(R.id.tv2);
            holder.tv3 = view.findViewById(R.id.tv3);
            holder.tv4 = view.findViewById(R.id.tv4);
            holder.tv5 = view.findViewById(R.id.tv5);
            holder.tv6 = view.findViewById(R.id.tv6);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // A null or empty order id gets blank text, which also clears whatever a recycled row
        // showed before.
        if(!TextUtils.isEmpty(myLineOfCreditsList.get(i).getOrderId())){
            holder.tv1.setText("订单号："+myLineOfCreditsList.get(i).getOrderId());
        }else {
            holder.tv1.setText("");
        }
        // Joining with an empty string turns the value into text whatever its type; a null object
        // would show as the word "null".
        holder.tv5.setText(""+myLineOfCreditsList.get(i).getMoney());
        holder.tv3.setText(""+myLineOfCreditsList.get(i).getMessage());
        // The timestamp is formatted as a full date and time, down to the second.
        holder.tv6.setText(AbDateUtil.getStringByFormat(myLineOfCreditsList.get(i).getMtime(),"yyyy-MM-dd HH:mm:ss"));
        return view;
    }
    private class ViewHolder{
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
    }
}
