/*
 * Binds the user's bargain records to list rows that show a picture, a name, a participant count
 * and a status button whose text and background follow the record's type. Data arrives through
 * setDatas, addData or clear, and each is followed by notifyDataSetChanged. This class does not
 * act on button clicks itself: it packs the row's ids into a Message and sends it to the Handler
 * passed to the constructor, so the screen that owns that Handler decides what to open.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.main.bean.MyBargainListResp;

import java.util.ArrayList;
import java.util.List;

public class MyBargainListAdapter extends BaseAdapter {

    private Context context;

    private List<MyBargainListResp.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * Receives the messages built in the status button's listener; if it is null, the first click
     * on an active or finished row throws NullPointerException.
     */
    private Handler handler;

    public MyBargainListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public List<MyBargainListResp.DataBean.RecordsBean> getAdapterList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, not a copy; null clears the current list instead of storing
     * null.
     */
    public void setDatas(List<MyBargainListResp.DataBean.RecordsBean> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the stored list, which may be the caller's own; a null argument throws
     * NullPointerException from addAll.
     */
    public void addData(List<MyBargainListResp.DataBean.RecordsBean> list) {
        this.list.addAll(list);

        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; a recycled row reuses the
        // ViewHolder from its tag, so its fields keep the last row's values until they are set
        // again below.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_bargian, null);
            holder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            holder.tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            holder.ivSuccess = (ImageView) view.findViewById(R.id.iv_success);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GlideUtil.loadStoreUrlImage(context, list.get(i).getDefaultImage(), holder.ivPic);
        holder.tvName.setText(list.get(i).getGoodsName());
        // The count is joined into the label, so getNumber() of 3 shows "已有3人参与".
        holder.tvSpec.setText("已有" + list.get(i).getNumber() + "人参与");

        // A switch on a String throws NullPointerException when getType() is null. A type other
        // than these three leaves the button text, background and success icon as the recycled
        // view last had them.
        switch (list.get(i).getType()) {
            case "active"://进行中
                holder.ivSuccess.setVisibility(View.GONE);
                holder.tvDistance.setText("继续砍价");
                holder.tvDistance.setBackground(
                        context.getResources().getDrawable(R.drawable.shape_orange_bg));

                break;
            case "finish"://已完成
                holder.ivSuccess.setVisibility(View.VISIBLE);
                holder.tvDistance.setText("砍价成功");
                holder.tvDistance.setBackground(
                        context.getResources().getDrawable(R.drawable.shape_light_pupur_bg));
                break;
            case "cancel"://已取消
                holder.ivSuccess.setVisibility(View.GONE);
                holder.tvDistance.setText("砍价失败");
                holder.tvDistance.setBackground(
                        context.getResources().getDrawable(R.drawable.shape_gray_cancel_bg));
                break;
        }
        // A new listener is set on every bind and replaces the one from the row this view showed
        // before, so a recycled view always acts for the row it now displays.
        holder.tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // arg1 carries productId, arg2 carries goodsId, and the bundle keys "UserbargainId"
                // and "bargainId" carry the two bargain ids, so the handler must read these same
                // slots. what is 1 for an active bargain and 2 for a finished one. Cancelled rows,
                // and any other type, send nothing. The row is looked up by its index when the click happens.
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.arg1 = list.get(i).getProductId();
                message.arg2 = list.get(i).getGoodsId();
                bundle.putInt("UserbargainId", list.get(i).getUserBargainId());
                bundle.putInt("bargainId", list.get(i).getBargainId());
                message.setData(bundle);
                switch (list.get(i).getType()) {
                    case "active"://进行中
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    case "finish"://已完成
                        message.what = 2;
                        handler.sendMessage(message);
                        break;
                }
            }
        });

        return view;
    }

    private class ViewHolder {
        ImageView ivPic;
        ImageView ivSuccess;
        TextView tvName;
        TextView tvSpec;
        TextView tvDistance;
    }
}
