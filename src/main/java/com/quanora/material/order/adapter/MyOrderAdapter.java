/*
 * Turns each order record into one list row with four parts: a supplier header with its icon and
 * name, a nested item list driven by a fresh OrderDetailAdapter, a status label with up to two
 * buttons, and a totals line. The order status string decides which button texts getView shows.
 * The same string decides what each tap does: post a Message code with the order id to the Handler
 * given to the constructor, or dial the service phone. Tapping the row itself opens
 * OrderDetailActivity for that order. uploadHandler takes messages coming back from the nested
 * item adapters. It reads arg2 as the order index and arg1 as the item index, then starts an
 * activity or relays a request to the outer handler.
 */
package com.quanora.material.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quanora.core.Constants;
import com.quanora.core.util.ServiceUtil;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.material.R;
import com.quanora.material.main.activity.KuaiYinUploadActivity;
import com.quanora.material.order.activity.CheckFileActivity;
import com.quanora.material.order.activity.OrderDetailActivity;
import com.quanora.material.order.bean.MyOrderResp;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Receives every code this adapter posts: 3, 4 and 5 from the first button, 7 or 1 from the
     * second button, and 6 relayed by uploadHandler.
     */
    private Handler handler;
    /**
     * Backing list for the rows; setDatas can swap in the caller's own list, and later addData and
     * clear then change that caller list too.
     */
    private List<MyOrderResp.DataBean.RecordsBean> orderList = new ArrayList<>();
    /**
     * Holds the item id from the latest uploadHandler code 2; it is written and read only in that
     * branch.
     */
    private int orderItemId;


    public MyOrderAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Returns the live backing list rather than a copy, so edits made through it show on screen
     * after the next notifyDataSetChanged.
     */
    public List<MyOrderResp.DataBean.RecordsBean> getAdapterList() {
        return orderList;
    }

    /**
     * A non-null list is adopted by reference; null empties the current list instead of nulling
     * the field, so getCount and addData keep working afterwards.
     */
    public void setDatas(List<MyOrderResp.DataBean.RecordsBean> datas) {
        if (datas != null) {
            orderList = datas;
        } else {
            orderList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends in place to whichever list is current, including one adopted from setDatas.
     */
    public void addData(List<MyOrderResp.DataBean.RecordsBean> data) {
        orderList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        orderList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (orderList == null) {
            return 0;
        }
        return orderList.size();
    }

    @Override
    public MyOrderResp.DataBean.RecordsBean getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying an
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Views are looked up only when a row is first inflated; a recycled row reuses its
        // ViewHolder, so every bind below must reset whatever the row's previous order set.
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflating with a null parent means the root layout_* attributes of the item layout
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order, null);
            vh.status = (CommonRelativeLayout) convertView.findViewById(R.id.status);
            vh.gridview = (NoScrollListView) convertView.findViewById(R.id.listview);
            vh.listview = (ExpandableListView) convertView.findViewById(R.id.exlistview);
            vh.sum = (CommonRelativeLayout) convertView.findViewById(R.id.sum);
            vh.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            vh.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The flat item list is shown on every bind and the expandable list is hidden.
        vh.gridview.setVisibility(View.VISIBLE);
        vh.listview.setVisibility(View.GONE);

        // A new nested adapter is built on every bind and gets uploadHandler together with this
        // row's position and order id; uploadHandler later reads the order index back from arg2.
        OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(context, uploadHandler,position,orderList.get(position).getOrderId());
        vh.gridview.setAdapter(orderDetailAdapter);
        orderDetailAdapter.setDatas(orderList.get(position).getOrderItem());

        // The header icon and name are only written when supplier info exists; otherwise the row
        // keeps what a recycled view last showed.
        if (orderList.get(position).getSuppInfoVo() != null) {
            if (orderList.get(position).getSuppInfoVo().isSelf()) {
                vh.status.setLeftImage(R.drawable.cart_ziying);//自营
            } else {
                vh.status.setLeftImage(R.drawable.shop);// 店铺
            }
        }
        if (orderList.get(position).getSuppInfoVo() != null) {
            vh.status.setLeft2Text(orderList.get(position).getSuppInfoVo().getDoorheadName());
        }
        // Each status sets the right-hand label and the button texts; the two click switches below
        // branch on the same strings, so a new status has to be added in all three places.
        if (orderList.get(position).getOrderStatus() != null) {
            switch (orderList.get(position).getOrderStatus()) {
                case "notstatus"://无状态
                    vh.status.setRightText("无状态");
                    vh.tv1.setVisibility(View.VISIBLE);
                    vh.tv1.setText("联系客服");
                    vh.tv2.setVisibility(View.GONE);
                    break;
                case "unauditing"://待审核
                    vh.status.setRightText("待审核");
                    vh.tv1.setVisibility(View.VISIBLE);//联系客服
                    vh.tv1.setText("联系客服");
                    vh.tv2.setVisibility(View.VISIBLE);//取消订单
                    vh.tv2.setText("取消订单");
                    break;
                case "unpay"://未付款
                    vh.status.setRightText("待付款");
                    vh.tv1.setVisibility(View.VISIBLE);//去付款
                    vh.tv1.setText("去付款");
                    vh.tv2.setVisibility(View.VISIBLE);//取消订单
                    vh.tv2.setText("取消订单");
                    break;
                case "undeliver"://待发货
                    vh.status.setRightText("待发货");
                    vh.tv1.setVisibility(View.VISIBLE);//联系客服
                    vh.tv1.setText("联系客服");
                    // Both branches end with tv2 hidden, so in this status only the first button
                    // is shown whatever the promotion type.
                    if ("score".equals(orderList.get(position).getPromotionType()) || "quote".equals(orderList.get(position).getPromotionType())||"sample".equals(orderList.get(position).getPromotionType())||"quickprint".equals(orderList.get(position).getPromotionType())
                            ||"procurement".equals(orderList.get(position).getPromotionType())) {
                        vh.tv2.setVisibility(View.GONE);
                    } else {
                        vh.tv2.setVisibility(View.GONE);
                        vh.tv2.setText("再次购买");//再次购买
                    }
                    break;
                case "consign"://已发货
                    vh.status.setRightText("已发货");
                    vh.tv1.setVisibility(View.VISIBLE);
                    vh.tv1.setText("确认收货");
                    if ("score".equals(orderList.get(position).getPromotionType()) || "quote".equals(orderList.get(position).getPromotionType())||"sample".equals(orderList.get(position).getPromotionType())||"quickprint".equals(orderList.get(position).getPromotionType())
                    ||"procurement".equals(orderList.get(position).getPromotionType())) {
                        vh.tv2.setVisibility(View.GONE);
                    } else {
                        vh.tv2.setVisibility(View.GONE);
                        vh.tv2.setText("再次购买");//再次购买
                    }
                    break;
                case "complete"://已完成
                    vh.status.setRightText("已完成");
                    vh.tv1.setVisibility(View.VISIBLE);//联系客服
                    vh.tv1.setText("联系客服");
                    if ("score".equals(orderList.get(position).getPromotionType()) || "quote".equals(orderList.get(position).getPromotionType())||"sample".equals(orderList.get(position).getPromotionType())||"quickprint".equals(orderList.get(position).getPromotionType())
                            ||"procurement".equals(orderList.get(position).getPromotionType())) {
                        vh.tv2.setVisibility(View.GONE);
                    } else {
                        vh.tv2.setVisibility(View.GONE);
                        vh.tv2.setText("再次购买");//再次购买
                    }
                    break;
                case "canceled"://已取消
                    vh.status.setRightText("已取消");
                    vh.tv1.setVisibility(View.VISIBLE);
                    vh.tv1.setText("删除订单");
                    if ("score".equals(orderList.get(position).getPromotionType()) || "quote".equals(orderList.get(position).getPromotionType())||"sample".equals(orderList.get(position).getPromotionType())||"quickprint".equals(orderList.get(position).getPromotionType())
                            ||"procurement".equals(orderList.get(position).getPromotionType())) {
                        vh.tv2.setVisibility(View.GONE);
                    } else {
                        vh.tv2.setVisibility(View.GONE);
                        vh.tv2.setText("再次购买");//再次购买
                    }
                    break;
                case "paymentaudit"://线下支付待审核
                    vh.status.setRightText("线下支付待审核");
                    vh.tv1.setVisibility(View.VISIBLE);//联系客服
                    vh.tv1.setText("联系客服");
                    // This check omits procurement, unlike the statuses above; tv2 is hidden on
                    // both paths anyway.
                    if ("score".equals(orderList.get(position).getPromotionType()) || "quote".equals(orderList.get(position).getPromotionType())||"sample".equals(orderList.get(position).getPromotionType())||"quickprint".equals(orderList.get(position).getPromotionType())) {
                        vh.tv2.setVisibility(View.GONE);
                    } else {
                        vh.tv2.setVisibility(View.GONE);
                        vh.tv2.setText("再次购买");//再次购买
                    }
                    break;

            }
        }

        // Needs getOrderItem() to be non-null. For example, an order with 3 items and a payable
        // amount printed as 99.5 reads 共计3件商品  实付总额：99.5.
        vh.sum.setRightText("共计" + orderList.get(position).getOrderItem().size() + "件商品  实付总额：" + orderList.get(position).getPayableAmount());

        // Listeners are attached again on every bind so that a recycled row acts on the position
        // it now shows, captured through the final parameter.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderId", orderList.get(position).getOrderId()));
            }
        });

        vh.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes sent to handler: 3 pay, 4 delete, 5 confirm receipt, each with the id
                // under "orderId". "notstatus" opens the service phone like the other contact labels.
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                // Switching on a null String throws NullPointerException, so a tap with a
                // null status does nothing.
                if (orderList.get(position).getOrderStatus() == null) {
                    return;
                }
                switch (orderList.get(position).getOrderStatus()) {
                    case "notstatus"://无状态点击联系客服
                        ServiceUtil.goMobile(context, Constants.SERVICE_MOBILE);
                        break;
                    case "unauditing"://待审核点击联系客服
                        ServiceUtil.goMobile(context, Constants.SERVICE_MOBILE);
                        break;
                    case "unpay"://未付款点击跳转支付
                        msg.what = 3;
                        bundle.putString("orderId", orderList.get(position).getOrderId());
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        break;
                    case "undeliver"://待发货点击联系客服
                        ServiceUtil.goMobile(context, Constants.SERVICE_MOBILE);
                        break;
                    case "consign"://已发货点击确认收货
                        msg.what = 5;
                        bundle.putString("orderId", orderList.get(position).getOrderId());
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        break;
                    case "complete"://已完成点击联系客服
                        ServiceUtil.goMobile(context, Constants.SERVICE_MOBILE);
                        break;
                    case "canceled"://已取消点击删除订单
                        msg.what = 4;
                        bundle.putString("orderId", orderList.get(position).getOrderId());
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        break;
                    case "paymentaudit"://线下支付待审核点击联系客服
                        ServiceUtil.goMobile(context,Constants.SERVICE_MOBILE);
                        break;
                }
            }
        });

        // The second button posts 7 for the two cancel statuses and 1 for the rest, each with the
        // order id under orderId; notstatus and any unlisted status post nothing.
        vh.tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderList.get(position).getOrderStatus() == null) {
                    return;
                }
                // The message is obtained only after the null check, so a tap with no status takes
                // nothing from the pool.
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                switch (orderList.get(position).getOrderStatus()) {
                    case "unauditing"://待审核点击取消订单
                        msg.what = 7;
                        bundle.putString("orderId", orderList.get(position).getOrderId());
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        break;
                    case "unpay"://待付款点击取消订单
                        msg.what = 7;
                        bundle.putString("orderId", orderList.get(position).getOrderId());
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        break;
                    case "undeliver"://待发货点击再次购买
                        msg.what = 1;
                        bundle.putString("orderId", orderList.get(position).getOrderId());
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        break;
                    case "consign"://已发货点击再次购买
                        msg.what = 1;
                        bundle.putString("orderId", orderList.get(position).getOrderId());
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        break;
                    case "complete"://已完成点击再次购买
                        msg.what = 1;
                        bundle.putString("orderId", orderList.get(position).getOrderId());
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        break;
                    case "canceled"://已取消
                        msg.what = 1;
                        bundle.putString("orderId", orderList.get(position).getOrderId());
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        break;
                    case "paymentaudit"://线下支付待审核
                        msg.what = 1;
                        bundle.putString("orderId", orderList.get(position).getOrderId());
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        break;
                }
            }
        });
        return convertView;
    }


    /**
     * Caches the row's views so that findViewById runs once per inflated row instead of on every
     * bind.
     */
    class ViewHolder {
        CommonRelativeLayout status;
        NoScrollListView gridview;
        ExpandableListView listview;
        CommonRelativeLayout sum;
        TextView tv1, tv2;
    }


    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the adapter; that thread must have a Looper.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int arg1 = msg.arg1;//orderitem的position
            switch (msg.what) {
                // Opens CheckFileActivity with the item's file list, its item id, and the order id
                // turned into a string.
                case 1:
                    Intent intent = new Intent(context, CheckFileActivity.class);
                    // The cast only checks at run time that the list is an ArrayList; the element
                    // type is not checked, so the elements must really be Parcelable for the
                    // intent extra to work.
                    intent.putParcelableArrayListExtra("pics", (ArrayList<? extends Parcelable>) (orderList.get(msg.arg2)).getOrderItem().get(arg1).getFileList());
                    intent.putExtra("orderItemId", orderList.get(msg.arg2).getOrderItem().get(arg1).getOrderItemId());
                    intent.putExtra("orderId", "" + orderList.get(msg.arg2).getOrderId());
                    context.startActivity(intent);
                    break;
                case 2:
                    // The item id is kept in the field, then forwarded as code 6 to the outer
                    // handler; the "" + prefix turns both ids into strings, so an id of 42 arrives
                    // as "42".
                    orderItemId = orderList.get(msg.arg2).getOrderItem().get(arg1).getOrderItemId();
                    Message message = Message.obtain();
                    Bundle bundle1 = new Bundle();
                    message.what = 6;
                    bundle1.putString("orderIdStr", "" + orderList.get(msg.arg2).getOrderId());
                    bundle1.putString("orderItemId", "" + orderItemId);
                    message.setData(bundle1);
                    handler.sendMessage(message);
                    break;
                case 3:
                    Intent intent1 = new Intent(context, KuaiYinUploadActivity.class);
                    // Only the first file's URL is passed, so the item needs at least one file or
                    // get(0) throws IndexOutOfBoundsException.
                    intent1.putExtra("url", orderList.get(msg.arg2).getOrderItem().get(arg1).getFileList().get(0).getFileUrl());
                    context.startActivity(intent1);
                    break;

                default:
                    break;
            }
        }
    };
}
