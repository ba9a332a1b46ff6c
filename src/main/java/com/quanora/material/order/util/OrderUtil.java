/*
 * Static helpers for the order screens. Delete, cancel and confirm receipt each open a dialog, and
 * only a choice in that dialog shows a progress HUD and posts the order id to a server endpoint.
 * Each response is parsed into a return-code object. Code 1 toasts the server message, finishes
 * the order detail screen when asked, and posts a refresh event on the default EventBus; codes 0,
 * -1 and 1005 only toast. The other methods start logistics, payment and comment screens with the
 * order id as an extra, or turn an order item into display text.
 */
package com.quanora.material.order.util;

import android.content.Context;
import android.content.Intent;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AppManager;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.core.widget.dialog.ListDialog;
import com.quanora.material.aftersale.activity.CommentListActivity;
import com.quanora.material.aftersale.activity.PostCommentActicity;
import com.quanora.material.aftersale.adapter.FeedBackAdapter;
import com.quanora.material.aftersale.bean.FeedBackBean;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.order.activity.CheckLogisticsActivity;
import com.quanora.material.order.activity.OrderDetailActivity;
import com.quanora.material.order.bean.MyOrderResp;
import com.quanora.material.order.bean.OrderDetailResp;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class holds no fields and every method is static; each action method builds its own HUD,
 * dialog and RequestUtil on every call, so calls share no state.
 */
public class OrderUtil {

    /**
     * 根据订单返回文字描述
     */

    public static String getOrderDesc(MyOrderResp.DataBean.RecordsBean.OrderItemBean orderItemBean) {
        // Starting from an empty string means the method never returns null.
        String orderDesc = "";
        // A null addon is skipped, so it yields an empty string rather than the text "null".
        if (orderItemBean.getAddon() != null) {
            orderDesc += orderItemBean.getAddon();
        }
        return orderDesc;
    }

    /**
     * 删除订单
     *
     * @param isOrderDetailActivity 是否是在订单详情页调用的
     */
    public static void delOrder(Context mContext, final String orderId, final String TAG, final boolean isOrderDetailActivity) {
        // The HUD is created here but shown only after the user confirms; the response listener
        // captures the same instance to dismiss it.
        final SVProgressHUD svProgressHUD = new SVProgressHUD(mContext);
        // Only confirmPriority does work, so cancelling the dialog sends no request and leaves the
        // order untouched.
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String str) {
                // The HUD is shown with a black mask from the moment of confirmation until
                // onResponse dismisses it.
                svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
                JSONObject jsonObject = new JSONObject();
                // The key is a literal, so the catch only logs, and the request below is sent
                // whatever happens here.
                try {
                    jsonObject.put("orderId", orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The body carries only the orderId field and goes to the relative delete
                // endpoint, with TAG passed along to the request.
                RequestUtil requestUtil = new RequestUtil(mContext);
                requestUtil.doCommonRequest(2, TAG, "popApi/mall/order/updateOrderDel", jsonObject, new OnResponseListener() {
                    @Override
                    public void onProgress(float fraction, long total) {

                    }

                    @Override
                    public void onResponse(String response) {

                        // Dismissing before parsing closes the HUD for every return code,
                        // including codes the switch does not list.
                        if (svProgressHUD != null)
                            svProgressHUD.dismiss();

                        HandlerReturnCodeResp handlerReturnCodeResp = new Gson().fromJson(response, HandlerReturnCodeResp.class);
                        // Code 1 is the success path. Codes 0, -1 and 1005 only show the server
                        // message, and any other code shows nothing beyond the HUD closing.
                        switch (handlerReturnCodeResp.getCode()) {
                            case 1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                // The detail screen is finished only when the caller says it came
                                // from there; the list refresh below is posted in both cases.
                                if (isOrderDetailActivity == true) {
                                    AppManager.getAppManager().finishActivity(OrderDetailActivity.class);//删除成功，finish当前页
                                }
                                EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);//删除成功，刷新订单列表
                                break;
                            case 0:
                            case -1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                        }
                    }
                });
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int position) {

            }
        });
        confirmDialog.setContentText("是否确定删除订单？");
        confirmDialog.show();
    }


    /**
     * 取消订单
     *
     * @param isOrderDetailActivity 是否是在订单详情页调用的
     */
    public static void calcelOrder(Context mContext, final String orderId, final String TAG, final boolean isOrderDetailActivity) {
        // As in delOrder, one HUD per call is shared between the dialog callback and the response
        // listener.
        final SVProgressHUD svProgressHUD = new SVProgressHUD(mContext);

        // Each reason's id equals its index in this list, so the dialog position and getId()
        // agree. Reordering or inserting entries changes which reasonType a row sends.
        final List<FeedBackBean> datas = new ArrayList<>();
        datas.add(new FeedBackBean(0, "不想要了"));
        datas.add(new FeedBackBean(1, "支付不成功"));
        datas.add(new FeedBackBean(2, "价格较贵"));
        datas.add(new FeedBackBean(3, "缺货"));
        datas.add(new FeedBackBean(4, "等待时间过长"));
        datas.add(new FeedBackBean(5, "拍错了"));
        datas.add(new FeedBackBean(6, "订单信息填写错误"));
        datas.add(new FeedBackBean(7, "其它"));

        FeedBackAdapter feedBackAdapter = new FeedBackAdapter(mContext);
        // The adapter receives the same datas list that itemPriority indexes, so a tapped row maps
        // to the reason at that position.
        feedBackAdapter.setDatas(datas);
        // Here the work is in itemPriority: tapping a reason sends the cancel request at once with
        // no second confirmation, and the confirm and cancel callbacks do nothing.
        ListDialog cancelDialog = new ListDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void itemPriority(int position) {
                svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("orderId", orderId);
                    // For example, tapping the fourth row gives position 3, datas.get(3) has id 3,
                    // and reasonType 3 is sent.
                    jsonObject.put("reasonType", datas.get(position).getId());//取消原因，0不想要了 1.支付不成功 2.价格较贵 3.缺货 4.等待时间过长 5.拍错了 6.订单信息填写错误 7.其它
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestUtil requestUtil = new RequestUtil(mContext);
                // Same request shape as delOrder, but with the cancel endpoint and the extra
                // reasonType field.
                requestUtil.doCommonRequest(2, TAG, "popApi/mall/order/updateOrderCancel", jsonObject, new OnResponseListener() {
                    @Override
                    public void onProgress(float fraction, long total) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // The HUD closes before parsing, so it never stays up whatever code comes
                        // back.
                        if (svProgressHUD != null)
                            svProgressHUD.dismiss();

                        HandlerReturnCodeResp handlerReturnCodeResp = new Gson().fromJson(response, HandlerReturnCodeResp.class);
                        // Codes are handled as in delOrder: 1 refreshes, and 0, -1 and 1005 only
                        // toast.
                        switch (handlerReturnCodeResp.getCode()) {
                            case 1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                if (isOrderDetailActivity == true) {
                                    AppManager.getAppManager().finishActivity(OrderDetailActivity.class);//取消成功，finish当前页
                                }
                                EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);//取消订单成功后刷新订单列表
                                break;
                            case 0:
                            case -1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                        }
                    }
                });

            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void confirmPriority(String str) {

            }
        });
        // Title and adapter are set before show, so the reason list is filled when the dialog
        // appears.
        cancelDialog.setTitleText("取消订单原因");
        cancelDialog.setListAdapter(feedBackAdapter);
        cancelDialog.show();
    }


    /**
     * 确认收货
     *
     * @param isOrderDetailActivity 是否是在订单详情页调用的
     */
    public static void confirmShip(Context mContext, final String orderId, final String TAG, final boolean isOrderDetailActivity) {
        // Confirm receipt follows the same dialog, HUD, request and return-code flow as delOrder;
        // only the prompt text and endpoint differ.
        final SVProgressHUD svProgressHUD = new SVProgressHUD(mContext);
        // As in delOrder, only confirmPriority sends a request; dismissing the dialog does
        // nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String str) {
                svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);

                JSONObject jsonObject = new JSONObject();
                try {
                    // The literal key means the catch only logs, and the request is still sent
                    // with the orderId field.
                    jsonObject.put("orderId", orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestUtil requestUtil = new RequestUtil(mContext);
                // The body holds only orderId, sent to the confirm-receipt endpoint with TAG
                // passed along.
                requestUtil.doCommonRequest(2, TAG, "popApi/mall/order/updateOrderConfirmShip", jsonObject, new OnResponseListener() {
                    @Override
                    public void onProgress(float fraction, long total) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // Dismissed ahead of parsing so the HUD closes for any return code.
                        if (svProgressHUD != null)
                            svProgressHUD.dismiss();

                        HandlerReturnCodeResp handlerReturnCodeResp = new Gson().fromJson(response, HandlerReturnCodeResp.class);
                        switch (handlerReturnCodeResp.getCode()) {
                            case 1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                // Finishing the detail screen is limited to calls made from it;
                                // the refresh event below is posted either way.
                                if (isOrderDetailActivity == true) {
                                    AppManager.getAppManager().finishActivity(OrderDetailActivity.class);//确认成功，finish当前页
                                }
                                EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);//确认收货成功后刷新订单列表
                                break;
                            case 0:
                            case -1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                        }
                    }
                });
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int position) {

            }
        });
        confirmDialog.setContentText("是否确认收货？");
        confirmDialog.show();
    }


    /**
     * 进入查看订单物流页面
     */
    public static void goCheckLogisticActivity(Context context, String orderId) {
        // The order id is passed as a String extra under "orderId", unchanged.
        Intent intent = new Intent(context, CheckLogisticsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 进入支付页面
     */
    public static void goConfirmPayActivity(Context context, String orderId) {
        // Same String extra under "orderId" as the logistics screen, so the payment screen
        // receives the raw id.
        Intent intent = new Intent(context, ConfirmUMPayActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 去评论
     */
    public static void goPostCommentActivity(Context mContext, String orderId, MyOrderResp.DataBean.RecordsBean.OrderItemBean goods) {
        Intent intent = new Intent(mContext, PostCommentActicity.class);
        // Unlike the logistics and payment screens, the id is converted to a long here. A null or
        // non-numeric id throws NumberFormatException before the activity starts; for example,
        // "1024" is sent as 1024L.
        intent.putExtra("orderId", Long.parseLong(orderId));
        // The item goes under the key "good", so PostCommentActicity reads it by that key.
        intent.putExtra("good", goods);
        mContext.startActivity(intent);
    }


    /**
     * 去查看评论列表
     */
    public static void goPostCommentListActivity(Context mContext, String orderId, OrderDetailResp.DataBean goods) {
        Intent intent = new Intent(mContext, CommentListActivity.class);
        // The same long conversion as goPostCommentActivity applies, and it fails the same way on
        // a non-numeric id.
        intent.putExtra("orderId", Long.parseLong(orderId));
        // The detail data goes under the key "goods", which CommentListActivity reads, unlike the
        // "good" key used for posting a comment.
        intent.putExtra("goods", goods);
        mContext.startActivity(intent);
    }
}
