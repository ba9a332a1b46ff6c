/*
 * Lists delivery addresses, each row showing a checkbox, the name, a formatted mobile number, the
 * area joined to the street address, and a default marker. The selection is kept as one index:
 * setSelectItem sets it and getView compares each row against it. Tapping a row's edit area posts
 * code 1 to the constructor's Handler, with the row index in arg1.
 */
package com.quanora.material.order.adapter;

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

public class OrderAddressAdapter extends BaseAdapter {

    private Context context;
    private Handler handler;
    /**
     * Adopted by reference in setDatas; null input clears this list instead of nulling the field.
     */
    private List<AddressManageResp.DataBean> addressList = new ArrayList<>();
    /**
     * -1 matches no row, so nothing is checked until setSelectItem is called.
     */
    private int mPosition = -1;

    public OrderAddressAdapter(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public List<AddressManageResp.DataBean> getAdapterList() {
        return addressList;
    }

    public void setDatas(List<AddressManageResp.DataBean> datas) {
        if (datas != null) {
            addressList = datas;
        } else {
            addressList.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<AddressManageResp.DataBean> data) {
        addressList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        addressList.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if (addressList == null) {
            return 0;
        }
        return addressList.size();
    }

    @Override
    public AddressManageResp.DataBean getItem(int i) {
        return addressList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if(view == null){
            vh = new ViewHolder();
            view = View.inflate(context, R.layout.item_order_address, null);
            vh.ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
            vh.tvName = (TextView) view.findViewById(R.id.tv_name);
            vh.tvMobile = (TextView) view.findViewById(R.id.tv_mobile);
            vh.ivDefault = (ImageView) view.findViewById(R.id.iv_default);
            vh.tvNoAddress = (TextView) view.findViewById(R.id.tv_no_address);
            vh.tvAddress = (TextView) view.findViewById(R.id.tv_address);
            vh.rlEdit = (RelativeLayout) view.findViewById(R.id.rl_edit);
            vh.ivAddressRight = (ImageView) view.findViewById(R.id.iv_address_right);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Both icon branches run on every bind, so a recycled row never keeps another row's check
        // mark.
        if (i == mPosition) {
            vh.ivChoose.setImageResource(R.drawable.checkbox_on);
        } else {
            vh.ivChoose.setImageResource(R.drawable.checkbox_off);
        }
        // The empty-address text is always hidden for rows of this adapter.
        vh.tvNoAddress.setVisibility(View.GONE);
        vh.tvName.setText(addressList.get(i).getName());
        vh.tvMobile.setText(MobileUtil.formaMobile(addressList.get(i).getMobile()));
        // Area and street are joined with no separator, so area "a" and addr "b" show as "ab".
        vh.tvAddress.setText(addressList.get(i).getArea() + addressList.get(i).getAddr());
        if (addressList.get(i).isDefAddr()) {
            vh.ivDefault.setVisibility(View.VISIBLE);
        } else {
            vh.ivDefault.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind with the current index, so a recycled row
        // reports the position it now shows.
        vh.rlEdit.setOnClickListener(new MyOnItemClickListener(1,i));
        return view;
    }

    /**
     * Redraws all rows so the old box turns off and the new one turns on; an index outside the
     * list simply matches no row.
     */
    public void setSelectItem(int selectItem) {
        this.mPosition = selectItem;
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return mPosition;
    }

    private class ViewHolder {
        ImageView ivChoose;
        TextView tvName, tvMobile, tvNoAddress, tvAddress;
        ImageView ivDefault, ivAddressRight;
        RelativeLayout rlEdit;
    }

    /**
     * Posts clickIndex as what and the row index as arg1; this adapter only ever creates it with
     * clickIndex 1.
     */
    class MyOnItemClickListener implements View.OnClickListener {
        private int clickIndex;

        private int position;

        public MyOnItemClickListener(int clickIndex, int position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Message msg = new Message();
            msg.what = clickIndex;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }
    }
}
