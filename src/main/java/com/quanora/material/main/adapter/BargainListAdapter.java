/*
 * Binds bargain items to list rows and reports taps on each row's action label to the handler
 * given at construction. Callers replace, append or clear the backing list through setDatas,
 * addData and clear, and each triggers a redraw. getView reuses recycled rows and picks the label
 * text, background and success badge from the item's bargain state. A tap sends a Message whose
 * what is that state, with product and goods ids in arg1 and arg2 and the bargain ids in a Bundle.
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
import com.quanora.material.main.bean.BargainListResp;

import java.util.ArrayList;
import java.util.List;

public class BargainListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Receives one Message per tap on a row's action label; the adapter only sends to it and never
     * reads from it.
     */
    private Handler handler;

    private List<BargainListResp.DataBean> list = new ArrayList<>();

    public BargainListAdapter(Context context, Handler handler) {
        this.context = context;

        this.handler = handler;
    }

    public List<BargainListResp.DataBean> getAdapterList() {
        return list;
    }

    /**
     * A non-null list is kept by reference, not copied, so later edits by the caller or through
     * getAdapterList change what is shown; null empties the current list instead.
     */
    public void setDatas(List<BargainListResp.DataBean> datas) {
        if (datas != null) {
            this.list = datas;
        } else {
            this.list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<BargainListResp.DataBean> data) {
        this.list.addAll(data);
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
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an id is not tied to an item across setDatas or addData.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A holder is made only when a row is freshly inflated and is stored as the view's tag, so
        // recycled rows skip the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_bargian, null);
            holder.ivPic = view.findViewById(R.id.iv_pic);
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvSpec = view.findViewById(R.id.tv_spec);
            holder.tvDistance = view.findViewById(R.id.tv_distance);
            holder.ivSuccess = view.findViewById(R.id.iv_success);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GlideUtil.loadStoreUrlImage(context, list.get(position).getDefaultImage(), holder.ivPic);
        holder.tvName.setText(list.get(position).getGoodsName());
        holder.tvSpec.setText("已有" + list.get(position).getNumber() + "人参与");
        //    0: 未参与，1：已参与  2.已成交
        switch (list.get(position).getBargainState()) {
            case 0:
                holder.ivSuccess.setVisibility(View.GONE);
                holder.tvDistance.setText("点击免费拿");
                holder.tvDistance.setBackground(context.getResources().getDrawable(R.drawable.shape_purple_bg));

                break;
            case 1:
                holder.ivSuccess.setVisibility(View.GONE);
                holder.tvDistance.setText("继续砍价");
                holder.tvDistance.setBackground(context.getResources().getDrawable(R.drawable.shape_orange_bg));
                break;
            case 2:
                holder.ivSuccess.setVisibility(View.VISIBLE);
                holder.tvDistance.setText("砍价成功");
                holder.tvDistance.setBackground(context.getResources().getDrawable(R.drawable.shape_light_pupur_bg));
                break;
        }

        // A new listener is set on every bind, so a recycled label reports the position it now
        // shows rather than the one it was first built for.
        holder.tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Message.obtain returns a pooled message with what reset to 0, so a state outside
                // 0 to 2 is sent with what 0.
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                msg.arg1=list.get(position).getProductId();
                msg.arg2=list.get(position).getGoodsId();

                // Bundle keys are case-sensitive; the receiving handler must read "bargainId" and
                // "UserbargainId" exactly as spelled here.
                bundle.putInt("bargainId",list.get(position).getBargainId());
                bundle.putInt("UserbargainId",list.get(position).getUserBargainId());
                msg.setData(bundle);

                switch (list.get(position).getBargainState()) {
                    case 0:
                        msg.what = 0;
                        break;
                    case 1:
                        msg.what = 1;
                        break;
                    case 2:
                        msg.what = 2;
                        break;
                }
                handler.sendMessage(msg);
            }
        });

        return view;
    }

    private class ViewHolder {
        ImageView ivPic, ivSuccess;
        TextView tvName, tvSpec, tvDistance;
    }
}
