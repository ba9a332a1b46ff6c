/*
 * Lists the items of an order with image, name, unit, price and a review button, and reports
 * button taps to the owning screen through a Handler. The caller supplies the items with setDatas
 * or addData. getView inflates a row only when no recycled view is given and keeps its child views
 * in a ViewHolder tag. initData then refills every row from the list each time it is shown. A tap
 * sends a message whose what is 1 and whose arg1 is the row position, which the Handler's owner
 * can resolve through getItem or getAdapterList.
 */
package com.quanora.material.aftersale.adapter;

import android.content.Context;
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
import com.quanora.material.goods.util.TagFlowLayoutUtil;
import com.quanora.material.order.bean.MyOrderResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器
 */

public class CommentListAdapter extends BaseAdapter {

    private List<MyOrderResp.DataBean.RecordsBean.OrderItemBean> goodsList = new ArrayList<>();
    private Context context;
    private Handler mHandle;

    public CommentListAdapter(Context context, Handler mHandle) {
        this.context = context;
        this.mHandle = mHandle;
    }

    public List<MyOrderResp.DataBean.RecordsBean.OrderItemBean> getAdapterList() {
        return goodsList;
    }

    /**
     * 重新刷新
     */
    public void setDatas(List<MyOrderResp.DataBean.RecordsBean.OrderItemBean> list) {
        // A non-null list is kept by reference, not copied, so later clear or addData calls change
        // the caller's list. Passing null empties the current list instead.
        if (list != null) {
            goodsList = list;
        } else {
            goodsList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addData(List<MyOrderResp.DataBean.RecordsBean.OrderItemBean> list) {
        // Appends to whatever list is current, which may be one passed to setDatas. The argument
        // must not be null.
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除数据源
     */
    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (goodsList == null) {
            return 0;
        } else {
            return goodsList.size();
        }
    }

    @Override
    public MyOrderResp.DataBean.RecordsBean.OrderItemBean getItem(int position) {
        if (goodsList == null) {
            return null;
        } else {
            return goodsList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            // Inflated without a parent; a new row is built only when there is no recycled view to
            // reuse.
            view = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
            holder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.ivSelf = (ImageView) view.findViewById(R.id.iv_self);
            holder.tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            holder.tvLook = (TextView) view.findViewById(R.id.tv_look);
            holder.tvSelf = (TextView) view.findViewById(R.id.tv_self);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        initData(view, position);
        return view;
    }

    private void initData(View view, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Every field is reset on each bind so a recycled row never keeps another item's state.
        // The self icon is hidden on every row.
        holder.ivSelf.setVisibility(View.GONE);
        GlideUtil.loadUrlImage(context, goodsList.get(position).getGoodsImgUrl(), holder.ivPic);
        holder.tvName.setText(goodsList.get(position).getName());
        holder.tvSpec.setText(goodsList.get(position).getUnit());
        holder.tvPrice.setText("￥" + goodsList.get(position).getPrice());
        // Items that can still be reviewed get an enabled purple button. Reviewed items get a
        // disabled gray button, and because a disabled view takes no taps, the listener set below
        // fires only for reviewable rows.
        if (goodsList.get(position).getComment()) {//是否可评论
            holder.tvLook.setText("评价");
            holder.tvLook.setEnabled(true);
            TagFlowLayoutUtil.changeColorToPurple(holder.tvLook);//设置紫色形态
        } else {
            holder.tvLook.setText("已评价");
            holder.tvLook.setEnabled(false);
            TagFlowLayoutUtil.changeColorToGray(holder.tvLook);//设置灰色
        }
        // A new listener is made on each bind so it carries the current position rather than the
        // position the recycled row first showed.
        holder.tvLook.setOnClickListener(new MyOnItemClickListener(1, position));
    }

    private class ViewHolder {
        private TextView tvLook;
        private TextView tvSelf;
        private ImageView ivPic, ivSelf;
        private TextView tvName;
        private TextView tvSpec;
        private TextView tvPrice;
    }


    class MyOnItemClickListener implements View.OnClickListener {

        private int clickIndex, position;

        /**
         * @param clickIndex 点击的控件
         */
        public MyOnItemClickListener(int clickIndex, int position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // what holds the tapped control's index, which is 1 for the only listener created
            // above, and arg1 holds the row position.
            Message msg = new Message();
            msg.what = clickIndex;
            msg.arg1 = position;
            mHandle.sendMessage(msg);
        }
    }

}
