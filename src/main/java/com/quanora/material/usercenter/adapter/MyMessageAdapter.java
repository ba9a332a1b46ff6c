/*
 * Shows a list of order messages, one row per record, each row giving the record's time and a
 * one-line summary of the order. Callers fill the list with setDatas for a first page, addData for
 * more pages and clear to empty it; each of these calls notifyDataSetChanged so the list view
 * redraws. getView reuses recycled rows through a ViewHolder kept in the row's tag.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.core.util.AbDateUtil;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.MyOrderMessageResp;

import java.util.ArrayList;
import java.util.List;

public class MyMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so getCount and clear work before any data arrives; after setDatas
     * it is the caller's own list object, so addData and clear change that list too.
     */
    private List<MyOrderMessageResp.DataBean.RecordsBean> myMessageInfos = new ArrayList<>();

    public MyMessageAdapter(Context context) {
        this.context = context;
    }

    public List<MyOrderMessageResp.DataBean.RecordsBean> getAdapterList() {
        return myMessageInfos;
    }

    /**
     * A null argument empties the current list rather than storing null, so the field is never set
     * to null here.
     */
    public void setDatas(List<MyOrderMessageResp.DataBean.RecordsBean> myMessageInfos) {
        if (myMessageInfos != null)
            this.myMessageInfos = myMessageInfos;
        else
            this.myMessageInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current; the argument is not null-checked, and ArrayList.addAll
     * throws NullPointerException on null.
     */
    public void addData(List<MyOrderMessageResp.DataBean.RecordsBean> myMessageInfos) {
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
    public MyOrderMessageResp.DataBean.RecordsBean getItem(int position) {
        if (myMessageInfos == null)
            return null;
        return myMessageInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflate and look up the views only for a new row; a recycled row already holds its
        // ViewHolder in its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_my_message, null);
            viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tvContent = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvTime.setText(AbDateUtil.getStringByFormat(myMessageInfos.get(i).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Order id, status text and amount are joined with no separator before the amount label,
        // e.g. id "A1", status "paid", amount 10 gives "A1paid 金额:10".
        viewHolder.tvContent.setText(myMessageInfos.get(i).getOrderId()+myMessageInfos.get(i).getOrderStatusDesc()+" 金额:"+myMessageInfos.get(i).getOrderAmount());

        return view;
    }

    private class ViewHolder {
        TextView tvTime;
        TextView tvContent;
    }
}
