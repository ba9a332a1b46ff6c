/*
 * Lets a user pick how to pay for one order, submits that choice to the server and hands off to
 * Alipay, WeChat Pay or UnionPay when the server's reply asks for it. onCreate binds views and
 * calls initView, which loads the order's pay info and either jumps to the success screen for a
 * paid order or fills in amounts and hides unavailable methods. Checkbox clicks go through onClick
 * and chooseOne, which keep at most one box checked and record the choice in payWay. The confirm
 * click calls getPayOrder, which may first collect a password and then re-enter itself.
 */
package com.quanora.material.pay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.Md5Util;
import com.quanora.core.util.PackageUtil;
import com.quanora.core.util.ParseUtil;
import com.quanora.core.util.PayResult;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.InputDialog;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.pay.bean.AliAndYinlianResp;
import com.quanora.material.pay.bean.OrderPayDataResp;
import com.quanora.material.pay.bean.WxResp;
import com.quanora.material.pay.bean.YinlianResp;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmUMPayActivity extends BaseActivity {
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.confim)
    RelativeLayout confim;
    @Bind(R.id.pay_order_money)
    CommonRelativeLayout payOrderMoney;
    @Bind(R.id.pay_discount_money)
    CommonRelativeLayout payDiscountMoney;
    @Bind(R.id.pay_money)
    CommonRelativeLayout payMoney;
    @Bind(R.id.aliimg)
    ImageView aliimg;
    @Bind(R.id.alipay)
    TextView alipay;
    @Bind(R.id.cb_alipay)
    CheckBox cbAlipay;
    @Bind(R.id.alipayzone)
    RelativeLayout alipayzone;
    @Bind(R.id.alipayline)
    CommonLine alipayline;
    @Bind(R.id.weixinimg)
    ImageView weixinimg;
    @Bind(R.id.cb_w)
    CheckBox cbW;
    @Bind(R.id.weixinpayzone)
    RelativeLayout weixinpayzone;
    @Bind(R.id.wechatline)
    CommonLine wechatline;
    @Bind(R.id.yinlianimg)
    ImageView yinlianimg;
    @Bind(R.id.cloudtext)
    TextView cloudtext;
    @Bind(R.id.yinlianappimg1)
    ImageView yinlianappimg1;
    @Bind(R.id.cb_yinlian)
    CheckBox cbYinlian;
    @Bind(R.id.unionpayzone)
    RelativeLayout unionpayzone;
    @Bind(R.id.yinlianappimg)
    ImageView yinlianappimg;
    @Bind(R.id.apppay_text)
    TextView apppayText;
    @Bind(R.id.yinlianappimg2)
    ImageView yinlianappimg2;
    @Bind(R.id.cb_yinlian_app)
    CheckBox cbYinlianApp;
    @Bind(R.id.unionapppayzone)
    RelativeLayout unionapppayzone;
    @Bind(R.id.xinyongpay)
    ImageView xinyongpay;
    @Bind(R.id.cb_xinyong)
    CheckBox cbXinyong;
    @Bind(R.id.credit_pay)
    RelativeLayout creditPay;
    @Bind(R.id.daodianpay1)
    ImageView daodianpay1;
    @Bind(R.id.cb_daodian1)
    CheckBox cbDaodian1;
    @Bind(R.id.daodianpay2)
    ImageView daodianpay2;
    @Bind(R.id.cb_daodian2)
    CheckBox cbDaodian2;
    @Bind(R.id.daodianpay3)
    ImageView daodianpay3;
    @Bind(R.id.cb_daodian3)
    CheckBox cbDaodian3;
    @Bind(R.id.daodianpay4)
    ImageView daodianpay4;
    @Bind(R.id.cb_daodian4)
    CheckBox cbDaodian4;
    @Bind(R.id.offline)
    LinearLayout offline;
    /**
     * Holds the lowercase MD5 hex of the entered payment password between showPasswordDialog and
     * the next getPayOrder request. Every getOrderPay response sets it back to null, so each
     * deposit or credit attempt asks again.
     */
    private String password;
    /**
     * The what code used for the Alipay result that alipayPay's worker thread sends to aliHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String orderId;
    /**
     * Raw getOrderPayInfo response text. It is passed unchanged as the extra "str" to
     * PaySuccessActivity on every success path.
     */
    public String orderPaydataRespStr;
    String ret;
    private final String mMode = "00";//银联支付模式
    private Gson gson;
    /**
     * Created during field initialisation, before onCreate runs, with the activity as context.
     * getPayOrder registers the app id on it right before each WeChat request.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(ConfirmUMPayActivity.this, Constants.WECHAT_APP_ID);
    private SVProgressHUD svProgressHUD;
    private LoadViewHelper helper;
    private boolean isPassWordChecked = false;//密码是否匹配
    /**
     * Method code read by getPayOrder: 0 none, 1 Alipay, 2 WeChat, 3 UnionPay (checkappPAY picks
     * the variant), 4 credit, 5 to 8 offline types 1 to 4, and 9 deposit when no box is checked.
     */
    private int payWay = 0;//1代表支付宝  2代表微信  3代表银联
    /**
     * When true, the next unknown-status reply in checkPayStatus records the current time in
     * timePaying as the start of the wait.
     */
    private boolean isFristTimeToCheck = false;
    private long timePaying;
    private boolean checkappPAY = false;//当前是手机app支付
    private String paymentId;
    /**
     * Fixed at "primordial", so every comparison of payChannel with that string in this class is
     * true.
     */
    private final String payChannel="primordial";//primordial为正常金额支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the bound ids exist. The row labels
        // set below need the bound fields.
        setContentView(R.layout.activity_confirm_pay);
        ButterKnife.bind(this);
        payOrderMoney.setLeft2Text("订单总额");
        payDiscountMoney.setLeft2Text("随机立减");
        payMoney.setLeft2Text("实付金额");
        payOrderMoney.setLeft2TextColor(R.color.content_black);
        payMoney.setLeft2TextColor(R.color.content_black);
        payDiscountMoney.setLeft2TextColor(R.color.content_black);
        commonTitle.setLeftImage(R.drawable.icon_back);
        commonTitle.setTitleText("确认支付");
        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);
        // Kept for the success-screen intents. The request bodies read the same extra from the
        // intent again.
        orderId = getIntent().getStringExtra("orderId");
        // Replaces the back icon set a few lines above, so icon_back_w is the one shown.
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs last because its response callback uses gson and the bound views.
        initView();
    }

    private void initView() {
        // The body carries only orderId, taken from the launching intent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", getIntent().getStringExtra("orderId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        // getOrderPayInfo is requested once per onCreate. onResponse receives the raw JSON text.
        requestUtil.doCommonRequest(1, TAG, "popApi/mall/pay/getOrderPayInfo", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                if (helper != null) {
                    helper.restore();
                }
                // Stored before parsing so every later success path can forward the same text.
                orderPaydataRespStr = response;
                OrderPayDataResp orderPayDataResp = gson.fromJson(response, OrderPayDataResp.class);
                // A code other than 1 leaves the screen as laid out and shows no message.
                if (orderPayDataResp.getCode() == 1) {
                    // A payStatus of "1" marks the order as paid. The user is sent to the success
                    // screen, the order-list refresh event is posted and this screen closes
                    // without offering any methods.
                    if (("1").equals(orderPayDataResp.getData().getPayStatus())) {//订单已支付
                        startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("orderId", orderId).putExtra("str", orderPaydataRespStr));
                        EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);
                        finish();
                    } else {
                        // The discount and amount-to-pay rows appear only for a nonzero
                        // randomDiscount. For example, a discount of "5" with surplusPayed "95"
                        // shows "-5" and "¥95" in pink.
                        if (ParseUtil.doublePrase(orderPayDataResp.getData().getRandomDiscount()) != 0 && ParseUtil.doublePrase(orderPayDataResp.getData().getRandomDiscount()) != 0) {
                            payMoney.setVisibility(View.VISIBLE);
                            payDiscountMoney.setVisibility(View.VISIBLE);
                            payDiscountMoney.setRightText("-" + orderPayDataResp.getData().getRandomDiscount());
                            payDiscountMoney.setRightTextColor(R.color.pink);
                            payMoney.setRightText("¥" + orderPayDataResp.getData().getSurplusPayed());
                            payMoney.setRightTextColor(R.color.pink);
                        }
                        payOrderMoney.setRightText("¥" + orderPayDataResp.getData().getPayableAmount());
                        // Offline options appear only for promotionType "paper" or "copy". Any
                        // other value, including null, hides them.
                        if ("paper".equals(orderPayDataResp.getData().getPromotionType()) ||"copy".equals(orderPayDataResp.getData().getPromotionType())){
                            offline.setVisibility(View.VISIBLE);
                        }else {
                            offline.setVisibility(View.GONE);
                        }
                        // When the server's payChannel is not "primordial", the phone UnionPay row
                        // is hidden. The Alipay and WeChat rows then follow stored switches that
                        // default to 1 (shown) when unset, and a 0 hides both the row and its
                        // divider.
                        if (!"primordial".equals(orderPayDataResp.getData().getPayChannel())) {//不是正常金额
                            unionapppayzone.setVisibility(View.GONE);
                            if (SPUtil.getInt(Constants.SP_ALIPAY, 1) == 0) {
                                alipayzone.setVisibility(View.GONE);
                                alipayline.setVisibility(View.GONE);
                            } else {
                                alipayzone.setVisibility(View.VISIBLE);
                            }
                            if (SPUtil.getInt(Constants.SP_WECHATPAY, 1) == 0) {
                                weixinpayzone.setVisibility(View.GONE);
                                wechatline.setVisibility(View.GONE);
                            }else {
                                weixinpayzone.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                }
            }
        });
    }

    /**
     * 选择（线上线下）支付方式
     *
     * @param v
     */
    @OnClick({R.id.cb_alipay, R.id.confim, R.id.cb_daodian1, R.id.cb_daodian2, R.id.cb_daodian3, R.id.cb_daodian4, R.id.cb_w, R.id.cb_yinlian, R.id.cb_xinyong, R.id.cb_yinlian_app})
    public void onClick(View v) {
        // Each checkbox case first lets chooseOne settle the checked states and then records its
        // payWay code. Confirm only submits and changes no selection.
        if ("primordial".equals(payChannel)) {
            switch (v.getId()) {
                case R.id.cb_alipay://阿里支付
                    chooseOne(R.id.cb_alipay);
                    payWay = 1;
                    break;
                case R.id.confim://确认支付
                    getPayOrder();
                    break;
                case R.id.cb_daodian1://线下到店支付1
                    chooseOne(R.id.cb_daodian1);
                    payWay = 5;
                    break;
                case R.id.cb_daodian2://线下到店支付2
                    chooseOne(R.id.cb_daodian2);
                    payWay = 6;
                    break;
                case R.id.cb_daodian3://线下到店支付3
                    chooseOne(R.id.cb_daodian3);
                    payWay = 7;
                    break;
                case R.id.cb_daodian4://线下到店支付4
                    chooseOne(R.id.cb_daodian4);
                    payWay = 8;
                    break;
                case R.id.cb_w://微信支付
                    chooseOne(R.id.cb_w);
                    payWay = 2;
                    break;
                // Both UnionPay boxes set payWay 3. checkappPAY is what makes getPayOrder launch
                // startSEPay instead of startPay.
                case R.id.cb_yinlian://银联支付
                    chooseOne(R.id.cb_yinlian);
                    checkappPAY = false;
                    payWay = 3;
                    break;
                case R.id.cb_yinlian_app://银联支付APP
                    chooseOne(R.id.cb_yinlian_app);
                    payWay = 3;
                    checkappPAY = true;//手机app
                    break;
                case R.id.cb_xinyong://信用支付
                    chooseOne(R.id.cb_xinyong);
                    payWay = 4;
                    break;
            }
        }
    }

    /**
     * 判断是否所有选择框都未选中
     */
    private boolean checkAllUnCheck() {
        // True only when all nine boxes are unchecked. getPayOrder then treats the order as a
        // deposit payment.
        if (!cbAlipay.isChecked() && !cbW.isChecked() && !cbYinlian.isChecked() && !cbXinyong.isChecked() && !cbDaodian1.isChecked() && !cbDaodian2.isChecked() && !cbDaodian3.isChecked() && !cbDaodian4.isChecked() && !cbYinlianApp.isChecked()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 选择框选中一个，其余就会被取消
     */
    private void chooseOne(int checkBoxId) {
        if ("primordial".equals(payChannel)) {
            // The click has already toggled the box, so isClicked is its new state. Checked means
            // the user just selected it; unchecked means they tapped the box that was already
            // selected.
            boolean isClicked = ((CheckBox) findViewById(checkBoxId)).isChecked();
            // All nine boxes are cleared first, so at most one is checked when this method
            // returns.
            cbAlipay.setChecked(false);
            cbW.setChecked(false);
            cbYinlian.setChecked(false);
            cbXinyong.setChecked(false);
            cbDaodian1.setChecked(false);
            cbDaodian2.setChecked(false);
            cbDaodian3.setChecked(false);
            cbDaodian4.setChecked(false);
            cbYinlianApp.setChecked(false);
            // On deselect, every box ends up unchecked and payWay is reset to 0. onClick then
            // stores its own code after this returns, but getPayOrder still sees all boxes
            // unchecked and falls back to deposit.
            if (!isClicked) {
                ((CheckBox) findViewById(checkBoxId)).setChecked(false);
                payWay = 0;
            } else {
                ((CheckBox) findViewById(checkBoxId)).setChecked(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取订单支付信息
     */
    private void getPayOrder() {
        // With nothing checked, deposit (9) is used whatever payWay was left from earlier clicks.
        if (checkAllUnCheck()) {//如果用户一个框都没选择，默认为余额支付
            payWay = 9;
        }
        // 预存款、信用支付先输入支付密码
        if ((payWay == 9 || payWay == 4) && TextUtils.isEmpty(password)) {
            showPasswordDialog();
            return;
        }
        // The HUD is shown before the request and dismissed only in onResponse.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            // Builds payType and any extra fields for the chosen method. For example, payWay 6
            // sends offlineType 2 with payType "offline", and payWay 4 or 9 send the hashed
            // password as depositPwd.
            switch (payWay) {
                case 0://没选
                    ToastUtil.showMessage(this, "请选择支付方式");
                    break;
                case 1://支付宝支付
                    jsonObject.put("payType", "alipay");
                    break;
                case 2://微信支付
                    jsonObject.put("payType", "weixinapp");
                    break;
                case 3://银联支付
                    jsonObject.put("payType", "upacp");
                    break;
                case 4:
                    jsonObject.put("depositPwd", password);
                    jsonObject.put("payType", "credit");
                    break;
                case 5:
                    jsonObject.put("offlineType", 1);
                    jsonObject.put("payType", "offline");
                    break;
                case 6:
                    jsonObject.put("offlineType", 2);
                    jsonObject.put("payType", "offline");
                    break;
                case 7:
                    jsonObject.put("offlineType", 3);
                    jsonObject.put("payType", "offline");
                    break;
                case 8:
                    jsonObject.put("offlineType", 4);
                    jsonObject.put("payType", "offline");
                    break;
                case 9:
                    jsonObject.put("depositPwd", password);
                    jsonObject.put("payType", "deposit");
                    break;
            }
            // orderId and useDeposit false are added whatever the method.
            jsonObject.put("orderId", getIntent().getStringExtra("orderId"));
            jsonObject.put("useDeposit", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "popApi/mall/pay/getOrderPay", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                // The password is cleared on every reply, so a retry prompts for it again.
                password = null;
                HandlerReturnCodeResp wxPayResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                int code = wxPayResp.getCode();
                // Code 1 means the server completed the payment itself. Code 1506 means an
                // external payment app must finish it, using data from this same response. The
                // other listed codes only show a message, and unlisted codes do nothing.
                switch (code) {
                    case -1://服务器繁忙
                        ToastUtil.showMessage(mContext, "服务器繁忙");
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, "网络不给力");
                        break;
                    case 1:
                        startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("orderId", orderId).putExtra("str", orderPaydataRespStr));
                        EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);
                        finish();
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, "系统错误");
                        break;
                    case 1007:
                        ToastUtil.showMessage(mContext, "微信支付未知异常");
                        break;
                    case 1008:
                    case 1009:
                        ToastUtil.showMessage(mContext, "银联支付未知异常");
                        break;
                    case 1203:
                        ToastUtil.showMessage(mContext, "订单状态已更改,请刷新订单列表");
                        break;
                    case 1505:
                        ToastUtil.showMessage(mContext, "预存款支付失败，请使用其他方式");
                        break;
                    case 1506:
                        // For deposit or credit, a 1506 reply launches nothing.
                        if (payWay == 9 || payWay == 4) {//预存款支付
                            return;
                        }
                        if (payWay == 1) {//支付宝支付
                            // The payUrl string is handed to alipayPay, which runs the Alipay SDK
                            // on a separate thread.
                            AliAndYinlianResp aliPayOrderResp = gson.fromJson(response, AliAndYinlianResp.class);
                            alipayPay(aliPayOrderResp.getData().getPayUrl());
                        } else if (payWay == 2) {//微信支付
                            Log.e("quanora", "------>");
                            // If the WeChat app is not installed, the user is sent to its store
                            // page and no request is built.
                            if (!PackageUtil.isPackageAvilible(ConfirmUMPayActivity.this, "com.tencent.mm")) {
                                ToastUtil.showMessage(ConfirmUMPayActivity.this, "未安装微信");
                                PackageUtil.goToMarket(ConfirmUMPayActivity.this, "com.tencent.mm");
                                return;
                            }
                            WxResp wxPayResp1 = gson.fromJson(response, WxResp.class);
                            // Every PayReq field except appId comes from the server's data object.
                            // appId is the local constant that is registered just below.
                            PayReq request = new PayReq();
                            request.appId = Constants.WECHAT_APP_ID;
                            request.partnerId = wxPayResp1.getData().getPartnerid();
                            request.prepayId = wxPayResp1.getData().getPrepayid();
                            request.packageValue = wxPayResp1.getData().getPackageX();
                            request.nonceStr = wxPayResp1.getData().getNoncestr();
                            request.timeStamp = wxPayResp1.getData().getTimestamp();
                            request.sign = wxPayResp1.getData().getSign();
                            msgApi.registerApp(Constants.WECHAT_APP_ID);
                            msgApi.sendReq(request);
                            // payFlag 1 and the order id are written to preferences after the
                            // request is sent. This class never reads them back.
                            SPUtil.putInt("payFlag", 1);
                            SPUtil.putString("paySuccessOrderId", getIntent().getStringExtra("orderId"));
                        } else if (payWay == 3) {//银联支付
                            YinlianResp orderYinlianResp = gson.fromJson(response, YinlianResp.class);
                            // Both calls pass the response's tn and mode "00". The UnionPay
                            // outcome comes back through onActivityResult as the pay_result extra.
                            if (checkappPAY) {//如果是手机app支付
                                UPPayAssistEx.startSEPay(ConfirmUMPayActivity.this.mContext, null, null, orderYinlianResp.getData().getTn(), "00", ret);
                            } else {
                                UPPayAssistEx.startPay(ConfirmUMPayActivity.this.mContext, null, null, orderYinlianResp.getData().getTn(), "00");
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 输入支付密码，确定后再提交支付
     */
    private void showPasswordDialog() {
        // An empty entry shows a toast and returns without submitting. A non-empty entry is hashed
        // and the submission is retried. Cancelling leaves password null, so the next confirm
        // prompts again.
        InputDialog dialog = new InputDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String editTextContent) {
                if (TextUtils.isEmpty(editTextContent)) {
                    ToastUtil.showMessage(mContext, "请输入支付密码");
                    return;
                }
                // Stored only as lowercase MD5 hex, never as the typed text. getPayOrder sends it
                // as depositPwd.
                password = Md5Util.md5(editTextContent).toLowerCase();
                getPayOrder();
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int position) {

            }
        });
        dialog.setTitleText("请输入支付密码");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setEditTextShowOrHide(false);
        dialog.show();
    }

    /**
     * 接收银联支付完成后的返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ("primordial".equals(payChannel)) {
            // A null intent, or one without extras, is ignored.
            if (data == null || data.getExtras() == null) {
                return;
            }
            // pay_result is compared case-insensitively. "success" goes to the success screen and
            // finishes; "fail" opens PayFailActivity but keeps this screen; "cancel" only shows a
            // toast; any other value does nothing.
            String str = data.getExtras().getString("pay_result");
            if ("success".equalsIgnoreCase(str)) {
                startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("orderId", orderId).putExtra("str", orderPaydataRespStr));
                EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);
                finish();
            } else if ("fail".equalsIgnoreCase(str)) {//fail
                startActivity(new Intent(mContext, PayFailActivity.class));
            } else if ("cancel".equalsIgnoreCase(str)) {//cancel
                ToastUtil.showMessage(mContext, "用户取消了支付");
            }
        } else {
            isFristTimeToCheck = true;
            Log.e("quanora", "reqestCode--->" + requestCode);
            Log.e("quanora", "resultCode--->" + resultCode);
            Log.e("quanora", "payCode--->" + (data != null ? data.getStringExtra("code") : null));
            Log.e("quanora", "payMsg--->" + (data != null ? data.getStringExtra("msg") : null));
            if (requestCode == 6568) {
                if (resultCode == RESULT_OK) {
                    checkPayStatus();
                } else if (resultCode != RESULT_CANCELED) {
                    // 从返回结果中获取支付的提示信息
                    String Msg = data != null ? data.getStringExtra("msg") : null;
                    Msg = "[商户]" + Msg;
                    Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Queries order/pay/queryPayment with paymentId and maps the status code. 1552 opens the fail
     * screen, 1554 the success screen, 1555 shows the server message and closes, and 1553 may
     * query again.
     */
    private void checkPayStatus() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("paymentId", paymentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "order/pay/queryPayment", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                int code = handlerReturnCodeResp.getCode();
                switch (code) {
                    case -1://服务器繁忙
                        ToastUtil.showMessage(mContext, "服务器繁忙");
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, "网络不给力");
                        break;
                    case 1:
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, "系统错误");
                        break;
                    case 1552://支付失败
                        Log.e("quanora", "-----111>");
                        startActivity(new Intent(mContext, PayFailActivity.class));
                        finish();
                        break;
                    case 1553://支付结果未知
                        // On the first unknown status after onActivityResult, timePaying is set to
                        // now. A new query is sent only when more than 3000 ms have passed since
                        // that moment; for example, a reply at 3500 ms re-queries and one at 1200
                        // ms does not.
                        if (isFristTimeToCheck) {
                            timePaying = System.currentTimeMillis();
                        }
                        isFristTimeToCheck = false;
                        if (System.currentTimeMillis() - timePaying > 3000) {
                            checkPayStatus();
                        }
                        break;
                    case 1554://支付成功
                        startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("orderId", orderId).putExtra("str", orderPaydataRespStr));
                        EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);
                        finish();
                        break;
                    case 1555:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can start
     * activities and show toasts. "9000" leads to success and finish. "8000" shows a
     * pending-confirmation message without finishing. Any other status is reported as cancelled.
     */
    @SuppressLint("HandlerLeak")
    public Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result string returned by PayTask.pay in alipayPay. PayResult
                    // extracts its resultStatus from that string.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("orderId", orderId).putExtra("str", orderPaydataRespStr));
                        EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Log.e("quanora", "-----222>");
                        ToastUtil.showMessage(mContext, "支付结果确认中，请稍后查看订单状态");
                    } else {
                        ToastUtil.showMessage(mContext, "用户取消了支付");
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The true argument
     * asks the SDK to show its own loading view, and the result is posted to aliHandler, which
     * handles it on the main thread.
     */
    public void alipayPay(final String url) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmUMPayActivity.this);
                String result = alipay.pay(url, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                aliHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind nulls every bound field, so no view field may be used after
        // onDestroy.
        ButterKnife.unbind(this);
    }
}
