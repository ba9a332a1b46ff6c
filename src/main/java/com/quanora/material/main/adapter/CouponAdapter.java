package com.quanora.material.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.main.bean.CouponResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons that can be claimed. A tap on a row's "立即领取" sends what 1 with the row position in
 * arg1 to the handler given in the constructor; the screen does the claiming.
 */
public class CouponAdapter extends BaseAdapter {

    private Context context;
    private Handler handler;
    private List<CouponResp.DataBean> list = new ArrayList<>();

    public CouponAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public List<CouponResp.DataBean> getAdapterList() {
        return list;
    }

    /**
     * Keeps the caller's list itself. Null empties the current list instead.
     */
    public void setDatas(List<CouponResp.DataBean> data) {
        if (data != null) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvCondition = (TextView) view.findViewById(R.id.tv_condition);
            holder.tvGet = (TextView) view.findViewById(R.id.tv_get);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(list.get(i).getTitle());
        holder.tvCondition.setText(list.get(i).getDescribes());
        // A fresh listener on every bind, so the position sent is the one this row shows now.
        holder.tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1;
                message.arg1 = i;
                handler.sendMessage(message);
            }
        });
        return view;
    }

    private class ViewHolder {
        TextView tvName;
        TextView tvCondition;
        TextView tvGet;
    }
}
