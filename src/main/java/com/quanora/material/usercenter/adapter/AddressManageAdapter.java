/*
 * Backs a ListView of saved addresses, one row per address record. Callers replace, append to or
 * clear the records. getView binds each record to a row it inflates, and it reuses rows through a
 * ViewHolder kept in the view's tag. A tap on a row's edit area goes back to the caller as a
 * Message on the Handler given at construction, with what set to 1 and arg1 set to the row
 * position, which the caller maps back to a record through getAdapterList.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanora.core.util.MobileUtil;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.AddressManageResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */

public class AddressManageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so getCount, clear and addData work before any setDatas call;
     * setDatas may later swap in the caller's own list object.
     */
    private List<AddressManageResp.DataBean> addressList = new ArrayList<>();
    private Handler handler;

    public AddressManageAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Returns the live backing list, not a copy, so handler code can turn a message's arg1
     * position into a record; edits made through it show only after notifyDataSetChanged.
     */
    public List<AddressManageResp.DataBean> getAdapterList() {
        return addressList;
    }

    /**
     * A non-null argument replaces the backing list by reference; null empties the current list
     * instead, so the field itself never becomes null here.
     */
    public void setDatas(List<AddressManageResp.DataBean> addressList) {
        if (addressList != null) {
            this.addressList = addressList;
        } else {
            // This empties whichever list was last passed to setDatas, including one the caller
            // still holds.
            this.addressList.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<AddressManageResp.DataBean> list) {
        // Appends in place, so a list earlier passed to setDatas grows too; the argument must not
        // be null, since ArrayList.addAll throws on null.
        this.addressList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {

        addressList.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public AddressManageResp.DataBean getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means the list has no recycled row, so the layout is inflated and its
        // children are looked up once into a ViewHolder stored as the tag; recycled rows read the
        // holder back instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order_address, null);
            viewHolder.rlAddress = (RelativeLayout) convertView
                    .findViewById(R.id.rl_address);
            viewHolder.ivChoose = (ImageView) convertView
                    .findViewById(R.id.iv_choose);
            viewHolder.tvName = (TextView) convertView
                    .findViewById(R.id.tv_name);
            viewHolder.tvMobile = (TextView) convertView
                    .findViewById(R.id.tv_mobile);
            viewHolder.ivDefault = (ImageView) convertView
                    .findViewById(R.id.iv_default);
            viewHolder.tvNoAddress = (TextView) convertView
                    .findViewById(R.id.tv_no_address);
            viewHolder.tvAddress = (TextView) convertView
                    .findViewById(R.id.tv_address);
            viewHolder.rlEdit = (RelativeLayout) convertView
                    .findViewById(R.id.rl_edit);
            viewHolder.ivAddressRight = (ImageView) convertView
                    .findViewById(R.id.iv_address_right);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both views are hidden on every bind, because a recycled row keeps whatever visibility it
        // had before.
        viewHolder.ivChoose.setVisibility(View.GONE);
        viewHolder.tvNoAddress.setVisibility(View.GONE);
        viewHolder.tvName.setText(addressList.get(position).getName());
        viewHolder.tvMobile.setText(MobileUtil.formaMobile(addressList.get(position).getMobile()));

        // INVISIBLE rather than GONE keeps the badge's space reserved, so rows with and without it
        // lay out alike; both branches set it because rows are recycled.
        if (addressList.get(position).isDefAddr()) {
            viewHolder.ivDefault.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivDefault.setVisibility(View.INVISIBLE);
        }

        // Area and street part are joined with one space, e.g. area "A" and addr "B" display as "A
        // B".
        viewHolder.tvAddress.setText(addressList.get(position).getArea() + " " + addressList.get(position).getAddr());

        // A fresh listener on each bind captures the position the row shows now, so a recycled row
        // never reports its old position; 1 becomes Message.what.
        viewHolder.rlEdit.setOnClickListener(new MyOnItemClickListener(1, position));
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout rlAddress;           //地址布局
        ImageView ivChoose;                 //选择地址显示
        TextView tvName;                    //名字
        TextView tvMobile;                  //电话
        ImageView ivDefault;                //是否默认
        TextView tvNoAddress;               //没有收货地址
        TextView tvAddress;                 //地址
        RelativeLayout rlEdit;              //编辑按钮布局
        ImageView ivAddressRight;           //编辑图标
    }

    /**
     * Turns a click into a Message with what = clickIndex, naming the control, and arg1 = row
     * position; the Handler processes it on its own thread's queue.
     */
    class MyOnItemClickListener implements View.OnClickListener {
        private int clickIndex;
        private int position;


        public MyOnItemClickListener(int index, int pos) {

            clickIndex = index;
            position = pos;
        }

        @Override
        public void onClick(View v) {
            Message message = new Message();
            message.what = clickIndex;
            message.arg1 = position;
            handler.sendMessage(message);
        }
    }
}
