/*
 * Shows one order, looked up by the orderId extra, and lets the user attach design images to its
 * items. initView fills placeholders, shows a HUD and calls getUserOrders. Its reply stores
 * orderInfo and goodsList, then updateUi fills the address, items, payment, invoice, prices and
 * status buttons. Row taps reach uploadHandler; an upload choice records orderItemId and opens a
 * picker. onActivityResult then either passes attachment ids to getConnet or runs uploadFile,
 * getId and getConnet. A successful getConnet, or a refresh string from EventBus, refetches and
 * redraws the order.
 */
package com.quanora.material.order.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.MobileUtil;
import com.quanora.core.util.ServiceUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.NoScrollExpandListView;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.bridgewebview.util.WebviewUrlUtil;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.core.widget.dialog.ListDialog;
import com.quanora.core.widget.dialog.ProgressDialog;
import com.quanora.material.R;
import com.quanora.material.aftersale.adapter.FeedBackAdapter;
import com.quanora.material.aftersale.bean.FeedBackBean;
import com.quanora.material.goods.util.CartUtil;
import com.quanora.material.main.activity.KuaiYinUploadActivity;
import com.quanora.material.main.bean.UpLoadImageResp;
import com.quanora.material.order.adapter.OrderDetailAdapter;
import com.quanora.material.order.bean.MyOrderResp;
import com.quanora.material.order.bean.OrderDetailResp;
import com.quanora.material.order.bean.PicConnectOrderResp;
import com.quanora.material.order.bean.PicConnectUcenterResp;
import com.quanora.material.order.util.OrderUtil;
import com.quanora.material.usercenter.activity.MyImageActivity;
import com.quanora.material.usercenter.adapter.QuoteExpandableListViewAdapter;
import com.quanora.material.usercenter.bean.BusinessCollectionBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.common_line)
    CommonLine commonLine;
    @Bind(R.id.order)
    CommonRelativeLayout order;
    @Bind(R.id.order_time)
    CommonRelativeLayout orderTime;
    @Bind(R.id.iv_choose)
    ImageView ivChoose;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.iv_default)
    ImageView ivDefault;
    @Bind(R.id.tv_no_address)
    TextView tvNoAddress;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_address_right)
    ImageView ivAddressRight;
    @Bind(R.id.rl_edit)
    RelativeLayout rlEdit;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.listview)
    NoScrollListView listview;
    @Bind(R.id.exlistview)
    NoScrollExpandListView exlistview;

    @Bind(R.id.num)
    CommonRelativeLayout num;
    @Bind(R.id.pay_time)
    CommonRelativeLayout payTime;
    @Bind(R.id.invoice_type)
    TextView invoiceType;
    @Bind(R.id.invoice_header)
    TextView invoiceHeader;
    @Bind(R.id.invoice_content)
    TextView invoiceContent;
    @Bind(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @Bind(R.id.tv_invoice_header)
    TextView tvInvoiceHeader;
    @Bind(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @Bind(R.id.invoice_zone)
    RelativeLayout invoiceZone;
    @Bind(R.id.message)
    CommonRelativeLayout message;
    @Bind(R.id.total_amount)
    CommonRelativeLayout totalAmount;

    @Bind(R.id.goods_total)
    TextView goodsTotal;
    @Bind(R.id.coupon)
    TextView coupon;
    @Bind(R.id.promote)
    TextView promote;
    @Bind(R.id.ship)
    TextView ship;
    @Bind(R.id.tv_goods_total)
    TextView tvGoodsTotal;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_promote)
    TextView tvPromote;
    @Bind(R.id.tv_ship)
    TextView tvShip;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.pay_status)
    CommonRelativeLayout payStatus;
    @Bind(R.id.pay_status_list)
    TextView payStatusList;
    @Bind(R.id.pay_status_zone)
    RelativeLayout payStatusZone;
    @Bind(R.id.order_menchants)
    CommonRelativeLayout orderMenchants;
    @Bind(R.id.random_for_sale)
    TextView randomForSale;
    @Bind(R.id.tv_random_for_sale)
    TextView tvRandomForSale;

    /**
     * Parses every response in this class. It is created in initView before the first request is
     * sent, so the callbacks can rely on it.
     */
    private Gson gson;
    /**
     * Shown in initView while the first fetch runs and dismissed in that fetch's reply.
     */
    private SVProgressHUD svProgressHUD;

    /**
     * Read from the launching intent. It stays null when the extra is missing, and every refetch
     * and getConnet reuse it.
     */
    String orderId;
    OrderDetailAdapter orderDetailAdapter;
    /**
     * Null until the first successful fetch and replaced on each refetch. The click listeners set
     * in updateUi read this field when clicked, so they act on the latest data.
     */
    private OrderDetailResp.DataBean orderInfo;
    /**
     * Items of the fetched order: handed to orderDetailAdapter for the plain list and counted for
     * the total line.
     */
    private List<MyOrderResp.DataBean.RecordsBean.OrderItemBean> goodsList;
    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int CHOOSE_PHOTO = 900;
    private static final int CHOOSE_MY_IMAGE = 1000;
    /**
     * The item that design images will be attached to. It is set by the upload choice in
     * uploadHandler and read by getConnet, so it holds whichever item was chosen last, and 0
     * before any choice.
     */
    int orderItemId;

    /**
     * Receives taps from orderDetailAdapter, which gets this handler in initView: msg.what picks
     * the action and msg.arg1 is the row position. The no-argument Handler binds to the looper of
     * the thread that builds the activity, the main thread, so the UI work below runs there.
     */
    Handler uploadHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Used as an index into the adapter's current list, so it must match what the adapter
            // shows when the message arrives.
            int position = msg.arg1;

            switch (msg.what) {
                case 1:
                    //查看设计文件
                    Intent intent = new Intent(mContext, CheckFileActivity.class);
                    // Passes the row's file list, item id and order id to CheckFileActivity, which
                    // is started without expecting a result.
                    intent.putParcelableArrayListExtra("pics", (ArrayList<? extends Parcelable>) orderDetailAdapter.getAdapterList().get(position).getFileList());
                    intent.putExtra("orderItemId", orderDetailAdapter.getAdapterList().get(position).getOrderItemId());
                    intent.putExtra("orderId", orderId);

                    startActivity(intent);
                    break;
                case 2:
                    //选择设计图片来源
                    orderItemId = orderDetailAdapter.getAdapterList().get(position).getOrderItemId();

                    // orderItemId is stored before the dialog opens because the picker result
                    // comes back later in onActivityResult without a position. The two options
                    // carry ids 0 and 1, and itemPriority dispatches on the chosen entry's id
                    // rather than on the index.
                    List<FeedBackBean> list = new ArrayList<>();
                    list.add(new FeedBackBean(0, "从相册选择"));
                    list.add(new FeedBackBean(1, "从我的附件选择"));

                    ListDialog dialog = new ListDialog(mContext,
                            new CommonDialog.PriorityListener() {

                                @Override
                                public void itemPriority(int index) {
                                    if (list.get(index).getId() == 0) {
                                        // RxPermissions asks for camera and storage together and
                                        // emits one boolean, true only when both are granted. The
                                        // picker opens only then; otherwise a toast asks the user
                                        // to allow them.
                                        RxPermissions rxPermissions = new RxPermissions(OrderDetailActivity.this);
                                        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .subscribe(grand -> {
                                                    if (grand) {
                                                        // Camera shots go to Common.UPLOAD_CAMERA_PATH, and
                                                        // MAX_COUNT caps how many images can be picked.
                                                        startActivityForResult(BGAPhotoPickerActivity.newIntent(mContext, new File(Common.UPLOAD_CAMERA_PATH), MAX_COUNT, null, true), CHOOSE_PHOTO);
                                                    } else {
                                                        ToastUtil.showMessage(mContext, "请打开相机和读写手机存储权限");
                                                    }
                                                });
                                    } else if (list.get(index).getId() == 1) {
                                        // Opens the user's stored attachments with flag "other".
                                        // Its result arrives under CHOOSE_MY_IMAGE and carries an
                                        // existing file id, so no upload step follows.
                                        startActivityForResult(new Intent(mContext, MyImageActivity.class).putExtra("flag", "other"), CHOOSE_MY_IMAGE);
                                    }
                                }

                                @Override
                                public void cancelPriority() {

                                }

                                @Override
                                public void confirmPriority(String msg) {

                                }
                            });
                    // The adapter gets its data after being attached to the dialog, and the dialog
                    // then shows both options.
                    dialog.setTitleText("上传设计图片");
                    FeedBackAdapter dataAdapter = new FeedBackAdapter(mContext);
                    dialog.setListAdapter(dataAdapter);
                    dataAdapter.setDatas(list);
                    dialog.show();
                    break;
                case 3:
                    //编辑设计图片
                    Intent intent1 = new Intent(mContext, KuaiYinUploadActivity.class);
                    // Requires the row to have at least one file; only the first file's URL is
                    // handed to the editor.
                    intent1.putExtra("url", orderDetailAdapter.getAdapterList().get(position).getFileList().get(0).getFileUrl());
                    startActivity(intent1);
                    break;
            }

        }
    };

    /**
     * The layout must be set before ButterKnife.bind, which looks up views in it, and initView
     * must come after bind because it configures those views. The EventBus registration here is
     * paired with unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Puts every view into its empty state before data arrives, then starts the first fetch.
     * updateUi later overwrites these texts and visibilities.
     */
    private void initView() {

        //接收订单id
        Intent intent = getIntent();
        // With no intent or no extra, orderId stays null, and the request goes out without an
        // orderId key.
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();
        //设置Title
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commonTitle.setTitleText("订单详情");

        order.setLeftText("订单编号:");
        orderTime.setLeftText("下单时间:");

        // The address row starts empty, showing only the no-address text; updateUi hides that text
        // once an order is loaded.
        ivChoose.setVisibility(View.GONE);
        ivDefault.setVisibility(View.GONE);
        tvNoAddress.setVisibility(View.VISIBLE);
        ivAddressRight.setVisibility(View.GONE);
        // The adapter gets uploadHandler so its rows can post the view, upload and edit actions
        // handled above.
        orderDetailAdapter = new OrderDetailAdapter(mContext, uploadHandler, "");
        listview.setAdapter(orderDetailAdapter);
        listview.setFocusable(false);
        // Placeholder total, replaced with the real item count and amount in updateUi.
        num.setRightText("共计0件商品 合计:￥0.00");
        num.setRightTextSize(R.dimen.tip_size);

        payStatus.setLeftText("支付信息");

        payStatus.setRightTextColor(R.color.content_gray);
        payStatus.setRightTextSize(R.dimen.tip_size);
        payTime.setLeftText("支付时间");
        payTime.setRightTextColor(R.color.content_gray);
        payTime.setRightTextSize(R.dimen.tip_size);
        // Stays hidden: updateUi does not touch this row and lists payment times inside
        // payStatusList instead.
        payTime.setVisibility(View.GONE);

        message.setLeftText("留言:");
        message.setLeft2TextColor(R.color.content_gray);
        message.setLeft2TextSize(R.dimen.tip_size);

        totalAmount.setLeftText("实付总额");
        totalAmount.setRightTextColor(R.color.pink);
        totalAmount.setRightText("￥0.00");

        // The action bar and its four buttons stay hidden until updateUi knows the order status.
        rlBottom.setVisibility(View.GONE);

        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        // The HUD masks the screen until the reply to getUserOrders dismisses it. Later refetches
        // run without it.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        getUserOrders(orderId);
    }

    /**
     * Posts {"orderId": id} as request 1, tagged with TAG. It is called for the first load and
     * again after a successful getConnet or a refresh event, and each success redraws the whole
     * screen.
     */
    public void getUserOrders(String id) {

        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed; the request is still sent with whatever the body holds.
        try {
            jsonObject.put("orderId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/mall/order/getOrderDetailed", jsonObject,
                new OnResponseListener() {
                    @Override
                    public void onResponse(String text) {
                        // The HUD is dismissed before parsing, so it disappears whatever code the
                        // server returns.
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        OrderDetailResp resp = gson.fromJson(text, OrderDetailResp.class);
                        // Only code 1 with non-null data changes state. Codes -1, 0 and 1005 show
                        // the server's message, and any other code is ignored without feedback.
                        switch (resp.getCode()) {
                            case -1:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                break;
                            case 1:
                                if (resp.getData() != null) {
                                    // orderInfo and goodsList are both set before updateUi, which
                                    // reads them.
                                    orderInfo = resp.getData();
                                    goodsList = resp.getData().getOrderItem();
                                    updateUi();
                                }
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });


    }

    /**
     * Copies orderInfo into the views. Most view accesses are null-checked because
     * ButterKnife.unbind clears these fields in onDestroy, and a reply can still arrive after
     * that. orderInfo itself is non-null here, since getUserOrders calls this only after storing
     * non-null data.
     */
    private void updateUi() {
        if (order != null)
            order.setLeft2Text(orderInfo.getOrderId() + "");
        if (orderTime != null)
            orderTime.setLeft2Text(orderInfo.getCreatetime());
        if (tvNoAddress != null)
            tvNoAddress.setVisibility(View.GONE);
        if (tvName != null)
            tvName.setText(orderInfo.getShipName());
        if (tvMobile != null)
            tvMobile.setText(MobileUtil.formaMobile(orderInfo.getShipMobile()));
        // Area and street address are joined with no separator.
        if (tvAddress != null)
            tvAddress.setText("收货地址:" + orderInfo.getShipArea() + orderInfo.getShipAddr());
        if (orderMenchants != null) {
            orderMenchants.setVisibility(View.VISIBLE);
            if (orderInfo.getSuppInfoVo() != null) {
                // Self-run sellers get a different icon from other shops. With no seller info, the
                // row is still made visible but keeps its layout defaults.
                if (orderInfo.getSuppInfoVo().isSelf()) {
                    orderMenchants.setLeftImage(R.drawable.cart_ziying);
                } else {
                    orderMenchants.setLeftImage(R.drawable.shop);
                }
                orderMenchants.setLeft2Text(orderInfo.getSuppInfoVo().getSellerName());
            }
        }
        // Quote orders use the expandable list, where each item becomes a DataBean holding its
        // name and a size text built from its addon JSON. All other promotion types use the plain
        // list adapter.
        if ("quote".equals(orderInfo.getPromotionType())) {
            if (listview != null) {
                listview.setVisibility(View.GONE);
            }
            if (exlistview != null) {
                exlistview.setVisibility(View.VISIBLE);
            }
            ArrayList<BusinessCollectionBean.DataBean> data = new ArrayList<>();
            for (int i = 0; i < orderInfo.getOrderItem().size(); i++) {
                BusinessCollectionBean.DataBean dataBean = new BusinessCollectionBean.DataBean();
                dataBean.setName(orderInfo.getOrderItem().get(i).getName());
                String size = "";
                try {
                    // Each top-level key of addon must map to a JSON object. A value of another
                    // type, or an addon that is not JSON, throws here, and the item keeps only the
                    // lines built so far.
                    JSONObject jsonObject = new JSONObject(orderInfo.getOrderItem().get(i).getAddon());
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // Example: addon {"A":{"x":"1"}} appends A |{"x":"1"} plus a newline. The
                        // replacements below then drop the quotes, turn } into a newline and drop
                        // {, which gives A |x:1 followed by two newlines.
                        size += (key + " |" + jsonObject.getJSONObject(key).toString() + "\n");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dataBean.setSize(size.replace("\"", "").replace("}", "\n").replace("{", ""));
                data.add(dataBean);
            }
            BusinessCollectionBean item = new BusinessCollectionBean(data);
            QuoteExpandableListViewAdapter quoteExpandableListViewAdapter = new QuoteExpandableListViewAdapter(this, item);
            if (exlistview != null)
                exlistview.setAdapter(quoteExpandableListViewAdapter);
        } else {
            if (listview != null) {
                listview.setVisibility(View.VISIBLE);
            }
            if (exlistview != null) {
                exlistview.setVisibility(View.GONE);
            }
            // Only this branch refreshes orderDetailAdapter; in the quote branch the adapter keeps
            // its earlier data while hidden.
            orderDetailAdapter.setDatas(goodsList);
        }
        // Needs goodsList, which is null when the order carries no item list; the line then keeps
        // its placeholder.
        if (num != null && goodsList != null)
            num.setRightText("共计" + goodsList.size() + "件商品 合计:" + orderInfo.getTotalAmount());
        if (payStatusZone != null) {
            // Paid status depends only on whether any payment record exists: a null or empty list
            // reads as unpaid.
            if (orderInfo.getOrderPayList() == null || orderInfo.getOrderPayList().size() == 0) {
                payStatus.setRightText("未支付");
            } else {
                payStatus.setRightText("已支付");
            }
            payStatusZone.setVisibility(View.VISIBLE);
        }
        if (orderInfo != null && orderInfo.getOrderPayList() != null) {
            String str = "";
            for (OrderDetailResp.DataBean.orderPayListBean bean : orderInfo.getOrderPayList()) {
                // Each record is prepended, so records appear in reverse order: for records [A, B]
                // the text becomes B's lines, then A's. Html.fromHtml renders the amounts in bold,
                // and the <br/> tags give each record two lines.
                str = bean.getPayName() + "      <b>" + bean.getMoney() + "</b>元<br/>时间:" + bean.getPayTime() + "<br/>" + str;
            }
            if (payStatusList != null) {
                payStatusList.setText(Html.fromHtml(str));
            }

        }
        // Invoice labels depend on taxType. "unwanted" matches case-sensitively and hides the
        // header and content, while "personal" and the two company types match ignoring case. The
        // separate "2" check below runs after this chain and overwrites the labels for that type.
        // Only the company types and "2" make invoiceZone clickable.
        if (orderInfo.getOrderTax() != null) {
            if (orderInfo.getOrderTax().getTaxType().equals("unwanted")) {
                if (tvInvoiceType != null)
                    tvInvoiceType.setText("不开发票");
                if (tvInvoiceHeader != null)
                    tvInvoiceHeader.setVisibility(View.GONE);
                if (tvInvoiceContent != null)
                    tvInvoiceContent.setVisibility(View.GONE);
            } else if (orderInfo.getOrderTax().getTaxType().equalsIgnoreCase("personal")) {
                if (tvInvoiceHeader != null)
                    tvInvoiceHeader.setText("个人");
                if (tvInvoiceType != null)
                    tvInvoiceType.setText("普通发票");
            } else if (orderInfo.getOrderTax().getTaxType().equalsIgnoreCase("companyOrdinary") || orderInfo.getOrderTax().getTaxType().equalsIgnoreCase("companySpecial")) {
                if (tvInvoiceHeader != null) {
                    tvInvoiceHeader.setText("单位:" + orderInfo.getOrderTax().getTaxCompany());
                    if (orderInfo.getOrderTax().getTaxType().equalsIgnoreCase("companyOrdinary")) {
                        tvInvoiceType.setText("普通发票");
                    } else {
                        tvInvoiceType.setText("增值税专用票");
                    }
                }
                if (invoiceZone != null) {
                    invoiceZone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDetailMsg(orderInfo);
                        }
                    });
                }
            }
            // Content text is set for every tax type, including "unwanted", where the view has
            // just been hidden.
            if (tvInvoiceContent != null) {
                tvInvoiceContent.setText(orderInfo.getOrderTax().getTaxContent());
            }
            if (orderInfo.getOrderTax().getTaxType().equals("2")) {
                if (tvInvoiceType != null)
                    tvInvoiceType.setText("增值税专用发票");
                if (tvInvoiceHeader != null)
                    tvInvoiceHeader.setText("单位:" + orderInfo.getOrderTax().getTaxCompany());
                if (invoiceZone != null)
                    invoiceZone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDetailMsg(orderInfo);
                        }
                    });
                if (tvInvoiceContent != null)
                    tvInvoiceContent.setText(orderInfo.getOrderTax().getTaxContent());
            }
        } else {
            // With no tax record, only the header text changes, to the no-invoice label; the type
            // and content views keep their layout text.
            if (tvInvoiceHeader != null)
                tvInvoiceHeader.setText("不开发票");
        }

        if (message != null)
            message.setLeft2Text(orderInfo.getMemo());

        // The payable amount is shown exactly as returned, and tvGoodsTotal below likewise shows
        // the raw total.
        if (totalAmount != null)
            totalAmount.setRightText(orderInfo.getPayableAmount());

        if (tvGoodsTotal != null)
            tvGoodsTotal.setText(orderInfo.getTotalAmount());
        // Coupon and promotion discounts go through CartUtil.formartNum and are shown with a
        // leading minus.
        if (tvCoupon != null)
            tvCoupon.setText("-" + CartUtil.formartNum(orderInfo.getPmtOrder()));
        if (tvPromote != null)
            tvPromote.setText("-" + CartUtil.formartNum(orderInfo.getPmtGoods()));
        // Only an exactly empty random discount hides its label and value; INVISIBLE keeps the
        // space they occupy. Any other value is shown with a leading minus.
        if ("".equals(orderInfo.getPmtRandom())) {
            if (tvRandomForSale != null) {
                tvRandomForSale.setVisibility(View.INVISIBLE);
                randomForSale.setVisibility(View.INVISIBLE);
            }
        } else {
            if (tvRandomForSale != null) {
                tvRandomForSale.setText("-" + orderInfo.getPmtRandom());
            }
        }
        // Freight is shown with a leading plus and no formatting.
        if (tvShip != null)
            tvShip.setText("+" + orderInfo.getCostFreight());

        if (rlBottom != null)
            rlBottom.setVisibility(View.VISIBLE);
        // The status sets the order row's right text and decides which of tv1 to tv4 appear. All
        // four are hidden first, so a refetch after a status change does not leave the previous
        // status's buttons visible. A null status skips this block, because switching on a null
        // String throws. An unmatched status leaves every button hidden and the status text
        // unchanged.
        if (order != null && tv1 != null && tv2 != null && tv3 != null && tv4 != null && orderInfo.getOrderStatus() != null) {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            switch (orderInfo.getOrderStatus()) {
                case "notstatus":
                    order.setRightText("无状态");
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("联系客服");
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServiceUtil.goToService(mContext);
                        }
                    });
                    break;
                // Awaiting review: contact service or cancel the order. The listeners read
                // orderInfo at click time.
                case "unauditing":
                    order.setRightText("待审核");
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("联系客服");
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServiceUtil.goToService(mContext);
                        }
                    });
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText("取消订单");
                    tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderUtil.calcelOrder(mContext, orderInfo.getOrderId(), TAG, true);
                        }
                    });
                    break;
                // Awaiting payment: tv3 opens payment for the current order id.
                case "unpay":
                    order.setRightText("待付款");
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("联系客服");
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServiceUtil.goToService(mContext);
                        }
                    });
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText("取消订单");
                    tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderUtil.calcelOrder(mContext, orderInfo.getOrderId(), TAG, true);
                        }
                    });
                    tv3.setVisibility(View.VISIBLE);
                    tv3.setText("去付款");
                    tv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderUtil.goConfirmPayActivity(mContext, orderInfo.getOrderId());
                        }
                    });
                    break;
                case "undeliver":
                    order.setRightText("待发货");
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("联系客服");
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServiceUtil.goToService(mContext);
                        }
                    });
                    break;
                // Shipped: the logistics and confirm-receipt buttons act on the current order id.
                case "consign":
                    order.setRightText("已发货");
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("联系客服");
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServiceUtil.goToService(mContext);
                        }
                    });
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText("查看物流");
                    tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderUtil.goCheckLogisticActivity(mContext, orderInfo.getOrderId());
                        }
                    });
                    tv3.setVisibility(View.VISIBLE);
                    tv3.setText("确认收货");
                    tv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderUtil.confirmShip(mContext, orderInfo.getOrderId(), TAG, true);
                        }
                    });
                    break;
                case "complete":
                    order.setRightText("已完成");
                    // Procurement, sample and quick-print orders get no review button. For other
                    // types, isComment chooses between an active review button and a plain done
                    // label.
                    if ("procurement".equals(orderInfo.getPromotionType()) || "sample".equals(orderInfo.getPromotionType()) || "quickprint".equals(orderInfo.getPromotionType())) {
                        tv1.setVisibility(View.GONE);
                    } else {
                        tv1.setVisibility(View.VISIBLE);
                        if (orderInfo.isComment()) {
                            tv1.setText("评价");
                            tv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A single item opens its comment screen; more items open the
                                    // list, each row with its own 评价.
                                    if (orderInfo.getOrderItem().size() == 1) {
                                        OrderUtil.goPostCommentActivity(mContext, orderInfo.getOrderId(), orderInfo.getOrderItem().get(0));
                                    } else {
                                        OrderUtil.goPostCommentListActivity(mContext, orderInfo.getOrderId(), orderInfo);
                                    }
                                }
                            });
                        } else {
                            tv1.setText("已评价");
                        }
                    }

                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText("删除订单");
                    tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderUtil.delOrder(mContext, orderInfo.getOrderId(), TAG, true);
                        }
                    });
                    break;
                // Cancelled orders offer only deletion.
                case "canceled":
                    order.setRightText("已取消");
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("删除订单");
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderUtil.delOrder(mContext, orderInfo.getOrderId(), TAG, true);
                        }
                    });
                    break;
                // Offline payment under review: only contact service is offered.
                case "paymentaudit":
                    order.setRightText("线下支付待审核");
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("联系客服");
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServiceUtil.goToService(mContext);
                        }
                    });
                    break;
            }
        }
    }

    //发票详情
    private void showDetailMsg(OrderDetailResp.DataBean data) {
        // The dialog needs a listener, but all three callbacks are empty, so the dialog only
        // displays text. The text is built from exact-case taxType matches for the two company
        // types, with each field on its own <br/> line; any other type leaves the body empty.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String msg) {

            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int position) {

            }
        });
        String text = "";
        if ("companyOrdinary".equals(data.getOrderTax().getTaxType())) {
            text = "单位名称:" + data.getOrderTax().getTaxCompany() + "<br/>纳税人识别号:" + data.getOrderTax().getTaxIdentification() + "<br/>发票内容:" + data.getOrderTax().getTaxContent() + "<br/>";
        } else if ("companySpecial".equals(data.getOrderTax().getTaxType())) {
            text = "公司名称:" + data.getOrderTax().getTaxCompany() + "<br/>税号:" + data.getOrderTax().getTaxIdentification() + "<br/>公司地址:" + data.getOrderTax().getTaxAddr() + "<br/>公司电话:" + data.getOrderTax().getTaxTel()
                    + "<br/>开户行:" + data.getOrderTax().getTaxNumber() + "<br/>账号:" + data.getOrderTax().getTaxAccountName() + "<br/>发票内容:" + data.getOrderTax().getTaxContent() + "<br/>";
        }
        confirmDialog.setTitleText("发票详情");

        confirmDialog.setContentTextFromHtml(text);
        confirmDialog.setCancelDimiss();

        confirmDialog.show();
    }


    /**
     * Picker results are ignored unless RESULT_OK, so a cancelled pick changes nothing. Both
     * branches end in getConnet, which attaches files to the item stored in orderItemId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_MY_IMAGE:
                // An existing attachment is linked directly by its id; -1 is sent when the extra
                // is missing.
                int id = data.getIntExtra("id", -1);
                String url = data.getStringExtra("url");

                getConnet(new Integer[]{id});


                break;
            case CHOOSE_PHOTO:
                // The selected paths become Files in the same order and are uploaded together in
                // one request.
                ArrayList<String> strings = BGAPhotoPickerActivity.getSelectedImages(data);
                File[] files = new File[strings.size()];
                for (int i = 0; i < strings.size(); i++) {
                    files[i] = new File(strings.get(i));
                }
                uploadFile(files);
                break;
        }
    }

    /**
     * Cap on how many images the picker allows. It is a static constant, so the handler above can
     * use it even though it is declared later.
     */
    private static final int MAX_COUNT = 10;// 选择图片的最大值

    /**
     * Uploads the files in one request while a progress dialog shows percent and bytes. The
     * request is tagged Constants.SP_CANCEL_UPLOAD, the same tag the dialog's cancel callback
     * passes to cancelRequest, so cancelling the dialog cancels this upload. On success, the
     * returned file records go to getId.
     */
    public void uploadFile(File[] files) {
        final ProgressDialog dialog = new ProgressDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void cancelPriority() {
                RequestUtil requestUtil = new RequestUtil(mContext);
                requestUtil.cancelRequest(Constants.SP_CANCEL_UPLOAD);
            }

            @Override
            public void confirmPriority(String message) {

            }

            @Override
            public void itemPriority(int index) {

            }
        });

        // Touches outside do not close the dialog, so only its cancel path or a reply ends it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new RequestUtil(mContext).doUploadRequest(0, Constants.SP_CANCEL_UPLOAD, WebviewUrlUtil.getUploadPath(), files, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {
                if (dialog != null) {
                    // progress is treated as a fraction of total. For example, progress 0.25 with
                    // total 4,000,000 shows 25%, plus the sizes 1,000,000 and 4,000,000 bytes as
                    // formatted by getFormatSize.
                    int dProgress = (int) (progress * 100);
                    dialog.setDProgress(dProgress);
                    dialog.setLeftText(dProgress + "%");
                    dialog.setRightText(DataCleanManager.getFormatSize((double) progress * (double) total) + "/" + DataCleanManager.getFormatSize((double) total));
                }
            }

            @Override
            public void onResponse(String text) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UpLoadImageResp resp = gson.fromJson(text, UpLoadImageResp.class);
                // Any code other than 1 shows the same failure toast, without the server message.
                if (resp.getCode() != 1) {
                    ToastUtil.showMessage(mContext, "上传失败");
                } else {
                    getId(resp.getFilesList());
                }
            }
        });
    }

    /**
     * 往设计中心增加 图片id
     *
     * @param list
     */
    private void getId(List<UpLoadImageResp.FilesListBean> list) {
        // Copies each uploaded file's filePath into its url field, changing the beans from the
        // response in place, then sends them as filesList to addAccessory. That reply returns the
        // new attachment records, whose ids are passed to getConnet.
        List<UpLoadImageResp.FilesListBean> paramList = new ArrayList<>();
        for (UpLoadImageResp.FilesListBean fileListBean : list
        ) {
            fileListBean.setUrl(fileListBean.getFilePath());
            paramList.add(fileListBean);
        }

        final JSONObject jsonObject = new JSONObject();
        try {
            // Gson serialises the list, and the text is parsed back into a JSONArray so that it
            // nests as an array rather than as a quoted string.
            jsonObject.put("filesList", new JSONArray(gson.toJson(paramList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/order/addAccessory", jsonObject,
                new OnResponseListener() {
                    @Override
                    public void onResponse(String text) {
                        PicConnectUcenterResp resp = gson.fromJson(text, PicConnectUcenterResp.class);
                        switch (resp.getCode()) {
                            case -1:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                break;
                            case 1:
                                // ids keeps the order of the reply. An empty reply still calls
                                // getConnet, with an empty array.
                                Integer[] ids = new Integer[resp.getData().size()];
                                for (int i = 0; i < resp.getData().size(); i++) {
                                    ids[i] = resp.getData().get(i).getId();
                                }
                                getConnet(ids);
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * 更新订单
     *
     * @param ids 图片id
     */
    private void getConnet(Integer[] ids) {

        // Links file ids to one order item through updateOrderFiles. For example, ids {12, 15}
        // serialise to [12,15] and are sent with orderId and the orderItemId stored when the
        // upload was chosen. A null orderId leaves that key out, since org.json removes a key put
        // with null.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileIdList", new JSONArray(gson.toJson(ids)));
            jsonObject.put("orderId", orderId);

            jsonObject.put("orderItemId", orderItemId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/order/updateOrderFiles", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String text) {
                PicConnectOrderResp resp = gson.fromJson(text, PicConnectOrderResp.class);
                switch (resp.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        // On success the order is fetched again, so the adapter shows the newly
                        // attached files.
                        getUserOrders(orderId);
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    /**
     * EventBus delivers this on the main thread, which the view updates require. Every posted
     * String reaches this method, but only the refresh constant, compared ignoring case, triggers
     * a refetch, and that refetch runs without the HUD.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String path) {

        if (path.equalsIgnoreCase(Constants.SP_REFRESH_ORDER_DETAIL_ACTIVITY)) {
            getUserOrders(orderId);
        }
    }

    /**
     * Unbinding nulls the view fields that updateUi checks, and unregistering stops refresh events
     * from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
