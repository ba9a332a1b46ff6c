/*
 * Lists shipments, one row per shipment, each with a "company:number" header and a nested list of
 * that shipment's products rendered by a fresh CheckLogisticsAdapter. Tapping the header opens
 * LogisticsDetailActivity with the whole shipment object passed as a Parcelable extra under
 * "logisticsBean". The backing list is replaced, appended or cleared through setDatas, addData and
 * clear, each followed by a redraw.
 */
package com.quanora.material.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.material.R;
import com.quanora.material.order.activity.LogisticsDetailActivity;
import com.quanora.material.order.bean.CheckLogisticsResp;

import java.util.ArrayList;
import java.util.List;

public class CheckLogisticsOutAdapter extends BaseAdapter {
    private Context context;
    private List<CheckLogisticsResp.DataBean> mList = new ArrayList<>();

    public CheckLogisticsOutAdapter(Context context) {
        this.context = context;
    }

    public List<CheckLogisticsResp.DataBean> getAdapterList() {
        return mList;
    }

    /**
     * Adopts the caller's list by reference; null clears the current one instead.
     */
    public void setDatas(List<CheckLogisticsResp.DataBean> newList) {
        if (newList != null)
            mList = newList;
        else
            mList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<CheckLogisticsResp.DataBean> model) {
        mList.addAll(model);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_check_logistics_out, null);
            viewHolder.logistics = (CommonRelativeLayout) convertView.findViewById(R.id.logistics);
            viewHolder.lvLogisticsOut = (NoScrollListView) convertView.findViewById(R.id.lv_logistics_out);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // A shipment with company "X" and number "123" shows as "X:123"; a null part is printed as
        // "null" by string concatenation.
        viewHolder.logistics.setLeftText(mList.get(position).getLogiCompany() + ":" + mList.get(position).getLogiNo());
        viewHolder.logistics.setRightImage(R.drawable.arrow_right);
        // The listener is replaced on every bind, so a recycled row opens the shipment at its
        // current position; the cast requires each DataBean to implement Parcelable, otherwise the
        // tap throws ClassCastException.
        viewHolder.logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, LogisticsDetailActivity.class)
                        .putExtra("logisticsBean", (Parcelable) mList.get(position)));
            }
        });
        // A null or empty item list detaches any adapter, so a recycled row does not keep showing
        // a previous shipment's products. The new adapter is attached before setDatas, so its
        // notifyDataSetChanged reaches the nested list view.
        if (mList.get(position).getItemList() != null && mList.get(position).getItemList().size() > 0) {
            CheckLogisticsAdapter logisticsAdapter = new CheckLogisticsAdapter(context);
            viewHolder.lvLogisticsOut.setAdapter(logisticsAdapter);
            logisticsAdapter.setDatas(mList.get(position).getItemList());
        } else {
            viewHolder.lvLogisticsOut.setAdapter(null);
        }
        return convertView;
    }

    private class ViewHolder {
        CommonRelativeLayout logistics;
        NoScrollListView lvLogisticsOut;
    }
}
