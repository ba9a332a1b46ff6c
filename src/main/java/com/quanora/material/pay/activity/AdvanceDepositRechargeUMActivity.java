/*
 * Lets the user top up a prepaid balance: choose one of three payment channels, enter an amount,
 * send it to the server, pass the returned order to the UMF payment SDK, then poll the server
 * until the payment settles. onClick stores the chosen channel in payId, and for the confirm
 * button it checks the amount and calls recharge. recharge saves paymentId from the reply and
 * calls doPay, and the SDK's result returns through onActivityResult, which starts checkPayStatus.
 * checkPayStatus queries that saved paymentId and reschedules itself every three seconds while the
 * order is pending, ending on a success or failure screen. onCreate decides once, from saved
 * flags, which channel rows are shown.
 */
package com.quanora.material.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.umf.pay.plugin.UmfPayment;
import com.umf.pay.sdk.UmfRequest;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.PackageUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.util.EditTextUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.pay.bean.OrderAppPayResp;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值 - 预存款充值
 */

public class AdvanceDepositRechargeUMActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.common_line)
    CommonLine commonLine;
    @Bind(R.id.advance_money)
    CommonRelativeLayout advanceMoney;
    @Bind(R.id.et_recharge)
    EditText etRecharge;
    @Bind(R.id.aliimg)
    ImageView aliimg;
    @Bind(R.id.alipay)
    TextView alipay;
    @Bind(R.id.cb_alipay)
    CheckBox cbAlipay;
    @Bind(R.id.weixinimg)
    ImageView weixinimg;
    @Bind(R.id.cb_w)
    CheckBox cbW;
    @Bind(R.id.yinlianimg)
    ImageView yinlianimg;
    @Bind(R.id.cb_yinlian)
    CheckBox cbYinlian;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.btn)
    CommonButton btn;
    @Bind(R.id.alipayzone)
    RelativeLayout alipayzone;
    @Bind(R.id.weixinpayzone)
    RelativeLayout weixinpayzone;
    @Bind(R.id.unionpayzone)
    RelativeLayout unionpayzone;
    @Bind(R.id.alipayline)
    CommonLine alipayline;
    @Bind(R.id.wechatline)
    CommonLine wechatline;

    /**
     * Created in intView and shown during each server request; each response handler dismisses it
     * before handling the code.
     */
    private SVProgressHUD svProgressHUD;
    /**
     * Current balance from the "advanceNumStr" intent extra; intView parses it as a double for the
     * balance row.
     */
    private String advanceNumStr;
    private Gson gson;
    /**
     * Set by onClick to 3, 4 or 5 for the three check boxes; it stays 0 until one is tapped.
     */
    private int payId;
    /**
     * Written only by a successful recharge reply and read by checkPayStatus, so polling always
     * refers to the latest order.
     */
    private String paymentId;//订单编号（用来查询订单支付状态的）
    private long timePaying;//支付时间（用来查询订单支付状态的）
    private static final int SDK_PAY_FLAG = 1;
    private final String mMode = "00";
    /**
     * Set true by every payment result and cleared by the first pending reply, so timePaying is
     * stamped once per polling round.
     */
    private boolean isFristTimeToCheck = false;

    @OnClick({R.id.btn, R.id.cb_alipay, R.id.cb_w, R.id.cb_yinlian})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each check-box case updates the checked state and also records payId, which the
            // confirm case below reads.
            case R.id.cb_alipay:
                chooseOne(R.id.cb_alipay);
                payId = 3;
                break;
            case R.id.cb_w:
                chooseOne(R.id.cb_w);
                payId = 4;
                break;
            case R.id.cb_yinlian:
                chooseOne(R.id.cb_yinlian);
                payId = 5;
                break;
            case R.id.btn:
                String rechargeStr = etRecharge.getText().toString().trim();
                // A value such as "0.00" parses to 0 and is rejected here, just like empty input.
                if (TextUtils.isEmpty(rechargeStr) || Double.parseDouble(rechargeStr) == 0) {
                    ToastUtil.showMessage(mContext, "请输入大于0的充值金额");
                    return;
                }
                //如果金额最后一位是小数点，给予提示
                if (rechargeStr.endsWith(".")) {
                    // Double.parseDouble accepts a trailing point, so "5." passes the zero check
                    // above and only this test rejects it.
                    ToastUtil.showMessage(mContext, "亲，最后一位不能为小数点");
                    return;
                }
                // If payId is still 0 because no channel was chosen, no branch matches and the tap
                // does nothing. The first two channels send a request only when their app package
                // is installed; otherwise a store page opens. The third channel calls recharge
                // directly.
                if (payId == 3) {
                    if (PackageUtil.isPackageAvilible(this, "com.eg.android.AlipayGphone")) {
                        // All three channels call the same endpoint. Only the payType string
                        // differs, and it is used later as the SDK channel, not sent to the
                        // server.
                        recharge("order/pay/getRecharge", rechargeStr, "alipay");
                    } else {
                        ToastUtil.showMessage(this, "未安装支付宝");
                        PackageUtil.goToMarket(this, "com.eg.android.AlipayGphone");
                    }
                } else if (payId == 4) {
                    if (PackageUtil.isPackageAvilible(this, "com.tencent.mm")) {
                        recharge("order/pay/getRecharge", rechargeStr, "wx");
                    } else {
                        ToastUtil.showMessage(this, "未安装微信");
                        PackageUtil.goToMarket(this, "com.tencent.mm");
                    }
                } else if (payId == 5) {
                    recharge("order/pay/getRecharge", rechargeStr, "upay");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_deposit_recharge);
        // Binding must come first because the visibility code below uses the bound rows.
        ButterKnife.bind(this);
        // Each flag defaults to 1, so a missing preference leaves the channel visible. Only 0
        // hides the row, and for the first two channels it also hides the divider line after it.
        int alipayIs = SPUtil.getInt(Constants.SP_ALIPAY, 1);
        if (alipayIs == 0) {
            alipayzone.setVisibility(View.GONE);
            alipayline.setVisibility(View.GONE);
        } else {
            alipayzone.setVisibility(View.VISIBLE);
        }
        int wechatpayIs = SPUtil.getInt(Constants.SP_WECHATPAY, 1);
        if (wechatpayIs == 0) {
            weixinpayzone.setVisibility(View.GONE);
            wechatline.setVisibility(View.GONE);
        } else {
            weixinpayzone.setVisibility(View.VISIBLE);
        }
        int unionpayIs = SPUtil.getInt(Constants.SP_UNIONPAY, 1);
        if (unionpayIs == 0) {
            unionpayzone.setVisibility(View.GONE);
        } else {
            unionpayzone.setVisibility(View.VISIBLE);
        }
        intView();
    }

    // 多选一
    private void chooseOne(int id) {
        // Clearing all three boxes and then checking the tapped one keeps exactly one checked. A
        // tap on an already checked box, which the CheckBox toggles off by itself, is turned back
        // on here.
        cbAlipay.setChecked(false);
        cbW.setChecked(false);
        cbYinlian.setChecked(false);
        CheckBox cb= (CheckBox) findViewById(id);
        cb.setChecked(true);
    }

    private void intView() {
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();
        if (getIntent() != null) {
            advanceNumStr = getIntent().getStringExtra("advanceNumStr");
        }
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("预存款充值");
        // The balance string is parsed to a double and passed through the format_price string
        // resource.
        advanceMoney.setLeftText("账户预存款:" + String.format(getResources().getString(R.string.format_price), Double.parseDouble(advanceNumStr)));
        btn.setText("确定");
        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The helpers run only on non-empty text, in this order: leading decimal point,
                // leading zero, then at most two decimal places. Each one receives the EditText
                // and may rewrite its text.
                if (!TextUtils.isEmpty(etRecharge.getText().toString().trim())) {
                    /*处理以小数点开头*/
                    EditTextUtil.handlerStartWithDecimalPoint(s, etRecharge);
                    /*处理首位以0开头*/
                    EditTextUtil.handlerTheSecondDigitWitchStartWithZero(s, etRecharge);
                    /*保留两位小数*/
                    EditTextUtil.keepDecimalPlaces(s, etRecharge, 2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //充值 向后台请求paymentId   tradeNo
    public void recharge(String url, String rechargeStr, final String payType) {
        // The HUD stays up until the response arrives; the response handler dismisses it.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            // BigDecimal built from the string keeps the typed digits as entered, so "12.50" is
            // sent as 12.50 rather than as a binary double.
            jsonObject.put("rechargeAmount", new BigDecimal(rechargeStr));
            // The body's payType is the same for every channel; the caller's payType goes only to
            // doPay.
            jsonObject.put("payType", "umfapppay");
            jsonObject.put("retUrl", "string");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, url, jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                // The reply is first read as a generic response to get its code, and read again as
                // OrderAppPayResp only for code 1, the case that carries order data. Codes not
                // listed fall through with only the HUD dismissed.
                HandlerReturnCodeResp deposit = gson.fromJson(result, HandlerReturnCodeResp.class);
                switch (deposit.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, "服务器繁忙");
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, "网络不给力");
                        break;
                    case 1:
                        OrderAppPayResp deposit1 = gson.fromJson(result, OrderAppPayResp.class);
                        // Overwritten on each successful recharge, so a later status query uses
                        // the most recent order.
                        paymentId = deposit1.getData().getPaymentId();//paymentId用来查询订单支付状态

                        //发起支付         第一个参数是订单号  第二个参数是金额      第三个参数是签名   第四个参数是支付渠道（支付宝 alipay、微信 wx、银联 upay）
                        doPay(deposit1.getData().getTradeNo(), deposit1.getData().getAmount() + "", deposit1.getData().getSign(), payType);
                        break;
                    case 1007:
                        ToastUtil.showMessage(mContext, "微信支付未知异常");
                        break;
                    case 1008:
                    case 1009:
                        ToastUtil.showMessage(mContext, "银联支付未知异常");
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, "系统错误");
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    /**
     * Builds the SDK request from the server's tradeNo, amount and sign, plus the merchant id
     * constant and the user id. UmfPayment.pay then hands control to the SDK, whose outcome
     * arrives in onActivityResult.
     */
    public void doPay(String tradeNo, String amount, String sign, String payType) {
        UmfRequest mRequest = new UmfRequest();
        mRequest.channel = payType; //调用SDK支付的支付渠道 wx:调用微信 alipay:调用支付宝  upay:调用银联
        mRequest.merId = Constants.UMF_MER_ID; //商户号
        // The stored user id becomes a string here and defaults to "0" when no id is saved.
        mRequest.merCustId = SPUtil.getInt(Constants.SP_USER_ID, 0) + ""; //用户标识
        mRequest.tradeNo = tradeNo; //订单号
        mRequest.amount = amount; //交易金额
        mRequest.sign = sign; //后台返回
        UmfPayment.pay(this, mRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every result, so the next polling round stamps timePaying at its first pending
        // reply.
        isFristTimeToCheck = true;
        Log.e("quanora", "reqestCode--->" + requestCode);
        Log.e("quanora", "resultCode--->" + resultCode);
        Log.e("quanora", "payCode--->" + (data != null ? data.getStringExtra("code") : null));
        Log.e("quanora", "payMsg--->" + (data != null ? data.getStringExtra("msg") : null));
        //支付结果回调
        if (requestCode == 6568) {
            // Only RESULT_OK leads to a status query, and a cancel is ignored without a message.
            // Any other code shows the SDK's "msg" extra; with no data intent this shows the text
            // "null".
            if (resultCode == Activity.RESULT_OK) {
                checkPayStatus();
            } else if (resultCode != Activity.RESULT_CANCELED) {
                String payMsg = data != null ? data.getStringExtra("msg") : null;
                Toast.makeText(getApplicationContext(), "[商户]" + payMsg, Toast.LENGTH_LONG).show();
            }
        }
    }

    //查询订单支付状态
    private void checkPayStatus() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses paymentId from the latest successful recharge reply.
            jsonObject.put("paymentId", paymentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "order/pay/queryPayment", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp deposit = gson.fromJson(result, HandlerReturnCodeResp.class);
                switch (deposit.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, "服务器繁忙");
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, "网络不给力");
                        break;
                    // A plain success code ends the query without changing screens or polling
                    // again.
                    case 1:
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, "系统错误");
                        break;
                    //充值失败
                    case 1552:
                        startActivity(new Intent(mContext, PayFailActivity.class));
                        finish();
                        break;
                    //待支付
                    case 1553:
                        // Only the first pending reply after a payment result records the time,
                        // because the flag is cleared just below.
                        if (isFristTimeToCheck) {
                            timePaying = System.currentTimeMillis();
                        }
                        isFristTimeToCheck = false;
                        //3秒后再次查询订单支付状态
                        etRecharge.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    checkPayStatus();
                                }
                            }
                        }, 3000);
                        break;
                    //已付款
                    case 1554:
                        // Opens the success screen with "charge" set to true and posts the refresh
                        // key on EventBus for its subscribers before closing this screen.
                        startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("charge", true));
                        EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);
                        finish();
                        break;
                    case 1555:
                        // Shows the server's own message text and closes the screen.
                        ToastUtil.showMessage(mContext, deposit.getMessage());
                        finish();
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the binder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
    }
}
