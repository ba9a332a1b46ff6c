/*
 * Binds a list of order line items to list rows, showing name, spec text, quantity, image, and
 * either a price or a gift label. Taps on a row's two buttons are handled outside the adapter:
 * each tap is packed into a Message and sent to the Handler given at construction. A tap on the
 * whole row opens a screen, and orderId decides which one. setDatas, addData and clear change the
 * backing list and then refresh every visible row.
 */
package com.quanora.material.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.material.R;
import com.quanora.material.goods.util.CartUtil;
import com.quanora.material.order.activity.OrderDetailActivity;
import com.quanora.material.order.bean.MyOrderResp;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    private Handler handler;
    /**
     * Position of this order in an outer list, returned as arg2 of every button message; the
     * second constructor leaves it at 0.
     */
    private int listpostion;

    /**
     * An empty string makes a row tap open goods detail; any other value, including null, opens
     * the order detail screen for this id.
     */
    private String orderId;
    private List<MyOrderResp.DataBean.RecordsBean.OrderItemBean> list = new ArrayList<>();

    public OrderDetailAdapter(Context mContext, Handler handler, int position, String orderId) {
        this.handler = handler;
        this.context = mContext;
        this.listpostion = position;
        this.orderId = orderId;
    }

    public OrderDetailAdapter(Context mContext, Handler handler, String orderId) {
        this.handler = handler;
        this.context = mContext;
        this.orderId = orderId;
    }


    public List<MyOrderResp.DataBean.RecordsBean.OrderItemBean> getAdapterList() {
        return list;
    }


    /**
     * A non-null list is kept by reference rather than copied, so later addData and clear calls
     * change the caller's list; null empties the current list instead.
     */
    public void setDatas(List<MyOrderResp.DataBean.RecordsBean.OrderItemBean> goodsList) {
        if (goodsList != null) {
            this.list = goodsList;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<MyOrderResp.DataBean.RecordsBean.OrderItemBean> goodsList) {
        // Appends after the existing items, so rows already shown keep their positions.
        list.addAll(goodsList);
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
    public MyOrderResp.DataBean.RecordsBean.OrderItemBean getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag, so the findViewById lookups run
        // only once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail, null);
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.rlRight = (RelativeLayout) convertView.findViewById(R.id.rl_right);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_spec);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tvUploadPic = (TextView) convertView.findViewById(R.id.tv_upload_pic);
            holder.tvLookPic = (TextView) convertView.findViewById(R.id.tv_look_pic);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(list.get(position).getName());
        // A null addon is shown as an empty string so that a recycled row does not keep the
        // previous item's spec text.
        holder.tvDesc.setText(list.get(position).getAddon() == null ? "" : list.get(position).getAddon());
        holder.tvCount.setText("x" + CartUtil.formartNum(list.get(position).getQuantity()));

        // The constant is compared first, so a null item type falls through to the price branch
        // without throwing.
        if ("gift".equals(list.get(position).getItemType())) {
            holder.tvPrice.setText("赠品");
        } else {
            holder.tvPrice.setText("￥" + list.get(position).getPrice());
        }
        GlideUtil.loadUrlImage(context, list.get(position).getGoodsImgUrl(), holder.ivPic);

        // Both buttons are reset on every bind: the upload button stays invisible but keeps its
        // space, while the look button is removed from the layout.
        holder.tvUploadPic.setVisibility(View.INVISIBLE);
        holder.tvLookPic.setVisibility(View.GONE);
        // The goods type is matched case-insensitively, so "QuickPrint" also sends action code 3;
        // every other type sends code 1.
        if (list.get(position).getGoodsType().equalsIgnoreCase("quickprint")) {
            holder.tvLookPic.setOnClickListener(new MyOnItemClickListener(3, position));
        } else {
            holder.tvLookPic.setOnClickListener(new MyOnItemClickListener(1, position));
        }
        //上传画册
        holder.tvUploadPic.setOnClickListener(new MyOnItemClickListener(2, position));

        //点击跳转到商品详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the empty string selects goods detail, which opens with the goods id and
                // product id of the tapped row.
                if ("".equals(orderId)) {
                    JumpUtil.loadToGoodsDetailActivity(context, list.get(position).getGoodsId(), list.get(position).getProductId());
                } else {//跳转到订单详情界面
                    context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderId", orderId));
                }
            }
        });
        return convertView;
    }

    /**
     * Captures an action code (1, 2 or 3) and a row index when the row is bound, and sends them
     * when the button is tapped.
     */
    class MyOnItemClickListener implements View.OnClickListener {
        private int clickIndex;
        private int position;

        public MyOnItemClickListener(int clickIndex, int position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Example: tapping upload on row 4 of an adapter built with position 2 sends what=2,
            // arg1=4, arg2=2.
            Message message = new Message();
            message.what = clickIndex;
            message.arg1 = position;
            message.arg2 = listpostion;
            handler.sendMessage(message);
        }
    }

    private class ViewHolder {
        ImageView ivPic;
        RelativeLayout rlRight;
        TextView tvName, tvDesc, tvPrice, tvCount;
        TextView tvUploadPic, tvLookPic;
    }
}
