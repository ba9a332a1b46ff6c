/*
 * Lists cart rows with an image, name, unit price, spec text and quantity, and can also show a
 * checkbox and a delete button. The constructor's flag decides for all rows whether those two
 * controls are visible. Taps do not change the data here. The checkbox and delete button send
 * Messages to the supplied handler: what 2 to choose, 1 to unchoose and 3 to delete. arg1 holds
 * the row's id, not its position. Each bind reads the shown checked state back from the item's
 * choice flag.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.main.bean.QuickBuyCartResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速下单-进货单adapter
 */

public class QuickBuyCartAdapter extends BaseAdapter {
    private Context context;
    private Handler handler;

    private boolean isShowCheckBox;
    private List<QuickBuyCartResp.DataBean.CartRowListBean> list = new ArrayList<>();

    /**
     * The Boolean is unboxed into the boolean field, so passing null throws NullPointerException
     * here.
     */
    public QuickBuyCartAdapter(Context context, Handler handler, Boolean isShowCheckBox) {
        this.context = context;
        this.handler = handler;
        this.isShowCheckBox = isShowCheckBox;
    }

    public List<QuickBuyCartResp.DataBean.CartRowListBean> getAdapterList() {
        return list;
    }

    /**
     * A non-null list becomes the backing list itself. null clears the current one, and later
     * addData calls append to whichever list is current.
     */
    public void setDatas(List<QuickBuyCartResp.DataBean.CartRowListBean> list) {
        if (list != null)
            this.list = list;
        else
            this.list.clear();
        notifyDataSetChanged();
    }

    public void addData(List<QuickBuyCartResp.DataBean.CartRowListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public QuickBuyCartResp.DataBean.CartRowListBean getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_quickbuy_cart, null);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_dis_price);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.cb = (CheckBox) view.findViewById(R.id.cb);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            holder.tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            holder.tvNumber = (TextView) view.findViewById(R.id.tv_number);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both controls are set in each branch because recycled rows keep their last visibility.
        if (isShowCheckBox) {
            holder.cb.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.cb.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.GONE);
        }
        GlideUtil.loadUrlImage(context, list.get(position).getGoodsImgUrl(), holder.iv);
        holder.tvName.setText(list.get(position).getGoodsName());
        holder.tvPrice.setText("¥" + list.get(position).getUnitPrice());
        // Reshapes the add-on object's text form for display. A map-style string such as
        // {color=red, size=L} becomes color:red, size:L: each = is replaced by : and the first and
        // last characters are dropped. The string needs at least two characters or substring
        // throws. {} yields an empty spec.
        String spec = list.get(position).getGoodsAddon().toString();
        spec = spec.replaceAll("=", ":");
        spec = spec.substring(1, spec.length() - 1);
        holder.tvSpec.setText(spec);
        holder.tvNumber.setText("x" + list.get(position).getQuantity());
        // The checkbox is reset from isChoice on each bind, which overrides any toggle a click
        // made on the widget itself.
        if (list.get(position).isChoice()) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message depends on the model flag, not on the checkbox's new state. An
                // unchosen item asks to be chosen (what 2), and a chosen one asks to be unchosen
                // (what 1).
                if (!list.get(position).isChoice()) {
                    setToChooseItem(list.get(position).getId());
                } else {
                    setToUnChooseItem(list.get(position).getId());
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the row's id, read at click time from the current list at this position,
                // not a value captured at bind time.
                setDelete(list.get(position).getId());
            }
        });
        return view;
    }

    //勾选某一项
    private void setToChooseItem(int id) {
        // Every message is new and goes to the handler. This adapter never sets isChoice, so the
        // handler's owner must update the list and refresh the adapter for the change to show.
        Message message = new Message();
        message.what = 2;
        message.arg1 = id;
        handler.sendMessage(message);
    }

    //取消勾选某一项
    private void setToUnChooseItem(int id) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = id;
        handler.sendMessage(message);
    }

    //删除某一项
    private void setDelete(int id) {
        Message message = new Message();
        message.what = 3;
        message.arg1 = id;
        handler.sendMessage(message);
    }

    private class ViewHolder {
        CheckBox cb;
        ImageView iv;
        TextView tvName;
        TextView tvSpec;
        TextView tvPrice;
        TextView tvNumber;
        TextView tvDelete;
    }
}
