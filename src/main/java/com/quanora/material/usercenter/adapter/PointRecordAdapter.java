/*
 * Shows a user's points history, one row per record, with the reason, the points change and the
 * time of the change. setDatas, addData and clear change the backing list and call
 * notifyDataSetChanged so the list redraws. getView looks up six TextViews once for each inflated
 * row and reuses them through a ViewHolder in the view tag; only some of them are filled with
 * data.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.core.util.AbDateUtil;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.AccountPointsResp;

import java.util.ArrayList;
import java.util.List;

public class PointRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount works before any data arrives; setDatas replaces it with the
     * caller's list, which later calls change in place.
     */
    private List<AccountPointsResp.DataBean.DetailBean.RecordsBean> accountPointsList = new ArrayList<>();

    public PointRecordAdapter(Context context) {
        this.context = context;
    }

    public List<AccountPointsResp.DataBean.DetailBean.RecordsBean> getAdapterList() {
        return accountPointsList;
    }

    /**
     * A null argument clears the current list rather than storing null.
     */
    public void setDatas(List<AccountPointsResp.DataBean.DetailBean.RecordsBean> accountPointsList) {
        if (accountPointsList != null)
            this.accountPointsList = accountPointsList;
        else
            this.accountPointsList.clear();
        notifyDataSetChanged();
    }

    /**
     * The argument must not be null, since ArrayList.addAll throws NullPointerException on null.
     */
    public void addData(List<AccountPointsResp.DataBean.DetailBean.RecordsBean> accountPointsList) {
        this.accountPointsList.addAll(accountPointsList);
        notifyDataSetChanged();
    }

    public void clear() {
        this.accountPointsList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accountPointsList == null ? 0 : accountPointsList.size();
    }

    @Override
    public AccountPointsResp.DataBean.DetailBean.RecordsBean getItem(int position) {
        if (accountPointsList == null)
            return null;
        return accountPointsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow list order, not the record.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_point_record, null);
            viewHolder.tv1 = (TextView) view.findViewById(R.id.tv1);
            viewHolder.tv2 = (TextView) view.findViewById(R.id.tv2);
            viewHolder.tv3 = (TextView) view.findViewById(R.id.tv3);
            viewHolder.tv4 = (TextView) view.findViewById(R.id.tv4);
            viewHolder.tv5 = (TextView) view.findViewById(R.id.tv5);
            viewHolder.tv6 = (TextView) view.findViewById(R.id.tv6);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Only tv1, tv3 and tv5 are set on each bind; tv2, tv4 and tv6 keep whatever the layout or
        // an earlier bind left in them.
        viewHolder.tv1.setText(accountPointsList.get(i).getReason());
        // Appending "" turns the value into a String, so setText(CharSequence) is used and a
        // number is never taken as a resource id.
        viewHolder.tv5.setText(accountPointsList.get(i).getChangePoint() + "");
        // The timestamp is formatted as year-month-day and 24-hour time through AbDateUtil.
        viewHolder.tv3.setText(AbDateUtil.getStringByFormat(accountPointsList.get(i).getAddtime(), "yyyy-MM-dd HH:mm:ss"));
        return view;
    }

    private class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
    }
}
