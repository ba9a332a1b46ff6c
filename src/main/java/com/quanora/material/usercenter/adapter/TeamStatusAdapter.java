package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.usercenter.bean.TeamStatusResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Members asking to join the team. A tap on a row's "审核" sends what 1 with the row position in
 * arg1 to the handler given in the constructor; the screen asks and approves.
 */
public class TeamStatusAdapter extends BaseAdapter {

    private Context context;
    private Handler handler;
    private List<TeamStatusResp.DataBean.TeamMemerVoListBean> list = new ArrayList<>();

    public TeamStatusAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public List<TeamStatusResp.DataBean.TeamMemerVoListBean> getAdapterList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, so addData appends to it. Null empties the current list
     * instead.
     */
    public void setDatas(List<TeamStatusResp.DataBean.TeamMemerVoListBean> data) {
        if (data != null) {
            this.list = data;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<TeamStatusResp.DataBean.TeamMemerVoListBean> data) {
        this.list.addAll(data);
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
            view = LayoutInflater.from(context).inflate(R.layout.item_team_status, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvMobile = (TextView) view.findViewById(R.id.tv_mobile);
            holder.tvCheck = (TextView) view.findViewById(R.id.tv_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(list.get(i).getMemberName());
        holder.tvMobile.setText(list.get(i).getMemberMobile());
        // A fresh listener on every bind, so the position sent is the one this row shows now.
        holder.tvCheck.setOnClickListener(new View.OnClickListener() {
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
        TextView tvMobile;
        TextView tvCheck;
    }
}
