/*
 * Shows pickup addresses as checkbox rows and keeps one selected row index in mPosition, where -1
 * means nothing is selected. setSelectItem stores the index and redraws every row, so the old
 * checkbox turns off and the new one turns on. getView fills in only the name and the combined
 * address text, and it hides the default, no-address and edit views on each row.
 */
package com.quanora.material.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.order.bean.AdvanceOrderResp;

import java.util.ArrayList;
import java.util.List;

public class SelectOfflineAddressAdapter extends BaseAdapter {
    private Context context;
    private List<AdvanceOrderResp.DataBean.PickUpAddressListBean> addressList = new ArrayList<>();
    // 记录当前选中位置
    private int mPosition = -1;

    public SelectOfflineAddressAdapter(Context context) {
        this.context = context;
    }

    public List<AdvanceOrderResp.DataBean.PickUpAddressListBean> getAdapterList() {
        return addressList;
    }


    /**
     * A non-null list is kept by reference. mPosition is not reset, so a stored index now points
     * at whatever address sits at that position in the new data.
     */
    public void setDatas(List<AdvanceOrderResp.DataBean.PickUpAddressListBean> goodsList) {
        if (goodsList != null) {
            this.addressList = goodsList;
        } else {
            addressList.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<AdvanceOrderResp.DataBean.PickUpAddressListBean> goodsList) {
        addressList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public void clear() {
        this.addressList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public AdvanceOrderResp.DataBean.PickUpAddressListBean getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order_address, null);
            holder.rlAddress = (RelativeLayout) convertView.findViewById(R.id.rl_address);
            holder.ivChoose = (ImageView) convertView.findViewById(R.id.iv_choose);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvMobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.ivDefault = (ImageView) convertView.findViewById(R.id.iv_default);
            holder.tvNoAddress = (TextView) convertView.findViewById(R.id.tv_no_address);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.rlEdit = (RelativeLayout) convertView.findViewById(R.id.rl_edit);
            holder.ivAddressRight = (ImageView) convertView.findViewById(R.id.iv_address_right);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // While mPosition is -1, no row matches and every checkbox shows off.
        if (position == mPosition) {
            holder.ivChoose.setImageResource(R.drawable.checkbox_on);
        } else {
            holder.ivChoose.setImageResource(R.drawable.checkbox_off);
        }
        // These views are hidden each time a row is bound, so recycled rows never show them.
        holder.ivDefault.setVisibility(View.GONE);
        holder.tvNoAddress.setVisibility(View.GONE);
        holder.rlEdit.setVisibility(View.GONE);

        holder.tvName.setText(addressList.get(position).getName());
        // The area and the street address are joined with no separator between them.
        holder.tvAddress.setText(addressList.get(position).getArea()+addressList.get(position).getAddr());
        return convertView;
    }

    /**
     * 选择项
     */
    public void setSelectItem(int position) {
        // No range check is done, and -1 clears the selection. Refreshing every row is what turns
        // off the previously checked row.
        mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 获取当前选中项
     */
    public int getSelectItem() {
        // Returns -1 until setSelectItem has been called with a row index.
        return mPosition;
    }

    private class ViewHolder {
        RelativeLayout rlAddress;
        ImageView ivChoose;
        TextView tvName;
        TextView tvMobile;
        ImageView ivDefault;
        TextView tvNoAddress;
        TextView tvAddress;
        RelativeLayout rlEdit;
        ImageView ivAddressRight;
    }
}
