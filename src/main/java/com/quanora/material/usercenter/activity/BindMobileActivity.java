/*
 * Binds a mobile number to the account, or replaces the bound number when an "oldVerifyCode" extra
 * is present. Tapping the code field's right-hand text checks the typed number and opens the
 * Alibaba verification SDK. When the SDK result is 1, the session ID is stored in sessionid and
 * getSMSCode posts it with the number to request an SMS code, then starts a 60-second countdown.
 * The confirm button checks both inputs and posts to modifyMobile or bindingMobile, depending on
 * oldVerifyCode. On success it saves the returned login data, closes BindMobileSecurityActivity
 * and finishes.
 */
package com.quanora.material.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.verificationsdk.ui.IActivityCallback;
import com.alibaba.verificationsdk.ui.VerifyActivity;
import com.alibaba.verificationsdk.ui.VerifyType;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AppManager;
import com.quanora.core.util.MobileUtil;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.TimeCountUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.login.bean.LoginRegistResp;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号或修改绑定手机号
 */

public class BindMobileActivity extends BaseActivity {


    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.mobile)
    CommonEditText mobile;
    @Bind(R.id.code)
    CommonEditText code;
    @Bind(R.id.confirm)
    CommonButton confirm;
    private Gson gson;
    private SVProgressHUD svProgressHUD;
    private TimeCountUtil timeCountUtil;
    /**
     * Read once in initView from the intent. A non-empty value switches confirm() to change-number
     * mode and is sent as mobileKey. BindMobileSecurityActivity supplies it after the old number's
     * code passes checkMobile.
     */
    private String oldVerifyCode;//旧的验证码

    /**
     * Written only by verifyDidFinishedWithResult on bizCode 1, just before it calls getSMSCode,
     * so each SMS request carries the session of the verification that has just passed.
     */
    String sessionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        // Binding must come before initView, because initView dereferences every bound view. The
        // binder also wires the confirm button to onViewClicked.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {

        if (getIntent() != null) {
            // With no extra, oldVerifyCode stays null, and confirm() uses the first-time
            // bindingMobile path.
            oldVerifyCode = getIntent().getStringExtra("oldVerifyCode");
        }

        // 60000 ms total with 1000 ms ticks gives 60 ticks on the code field's right-hand text.
        // The countdown only starts once the server answers code 1 in getSMSCode.
        timeCountUtil = new TimeCountUtil(BindMobileActivity.this, 60000, 1000, code.getRightTextView());
        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("绑定手机号");
        // The tip line is unused on this screen, and GONE also removes the space it would take.
        tvTip.setVisibility(View.GONE);
        mobile.setLeftText("手机号");
        mobile.setInputHintText("请输入正确的手机号");
        code.setLeftText("验证码");
        code.setInputHintText("请输入验证码");
        code.setRightText("获取验证码");
        code.setRightTextColor(R.color.purple);
        // This listener never requests the SMS itself. It validates the number and then hands off
        // to the verification SDK, whose successful result leads to getSMSCode.
        code.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mobileNum = mobile.getInputText();
                if (TextUtils.isEmpty(mobileNum)) {
                    ToastUtil.showMessage(mContext, "请输入手机号");
                    return;
                }
                if (!RegexUtil.checkMobile(mobileNum)) {
                    ToastUtil.showMessage(mContext, "请输入正确的手机号");
                    return;
                }

                //UI展示样式，普通模式
                VerifyType verifyType = VerifyType.NOCAPTCHA;

                //无二次验证数据，使用简单验证
                String verifyMessage = null;

                // Passing null makes callSDKDoVerification take the startSimpleVerifyUI branch,
                // with no app_data map.
                callSDKDoVerification(verifyType, verifyMessage);
            }
        });
        confirm.setText("确认");

    }

    public void getSMSCode() {

        // The black-mask HUD blocks input until onResponse dismisses it. The HUD stays up only on
        // the response path shown here.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile.getInputText());
            jsonObject.put("aliSessionId", sessionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body holds the typed number plus sessionid, which the server uses to check the
        // passed verification before it sends the code.
        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/verify/getVerifyCodeValidation", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp returnCodeResp = gson.fromJson(result, HandlerReturnCodeResp.class);
                // Only code 1 counts as sent. Codes 0, 1005 and -1 show the server's message, and
                // any other code shows nothing.
                switch (returnCodeResp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext, returnCodeResp.getMessage());
                        break;
                    case 1:
                        // The number is read from the field again at response time and masked by
                        // MobileUtil.formaMobile for the toast.
                        ToastUtil.showMessage(mContext, "验证码已发送到" + MobileUtil.formaMobile(mobile.getInputText()) + "的手机上，请注意查收");
                        if (timeCountUtil != null) {
                            // Starting the countdown only here means a failed request leaves the
                            // "get code" text ready for another try.
                            timeCountUtil.start();
                        }
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, returnCodeResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, returnCodeResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float currentBytes, long totalBytes) {

            }
        });


    }

    /**
     * Checks run in order: an empty number, then the number's format, then an empty code. The
     * first failure shows a toast and returns before the HUD appears.
     */
    private void confirm() {
        String mobileNum = mobile.getInputText();
        String codeNum = code.getInputText();
        if (TextUtils.isEmpty(mobileNum)) {
            ToastUtil.showMessage(mContext, "请输入手机号");
            return;
        }
        if (!RegexUtil.checkMobile(mobileNum)) {
            ToastUtil.showMessage(mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(codeNum)) {
            ToastUtil.showMessage(mContext, "请输入验证码");
            return;
        }
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        String url = "";
        JSONObject jsonObject = new JSONObject();
        try {
            // For example, oldVerifyCode "123456" posts to modifyMobile with mobileKey "123456",
            // while null or "" posts to bindingMobile with no mobileKey. Both add newMobile and
            // verifyCode.
            if (!TextUtils.isEmpty(oldVerifyCode)) {//修改手机号
                url = "ucenter/login/modifyMobile";
                jsonObject.put("mobileKey", oldVerifyCode);//原手机验证码KEY
            } else {
                url = "ucenter/login/bindingMobile";
            }
            jsonObject.put("newMobile", mobileNum);//新手机号码
            jsonObject.put("verifyCode", codeNum);//验证码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, url, jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                // LoginRegistResp exposes its text through getMsg, unlike the getMessage of
                // HandlerReturnCodeResp used for the SMS request.
                LoginRegistResp loginRegistResp = gson.fromJson(result, LoginRegistResp.class);
                switch (loginRegistResp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        break;
                    case 1:
                        // The response is saved as login data, the new mobile with it. In
                        // first-time binding a password-less login is triggered; in change-number
                        // mode the server message is shown.
                        LoginUtil.saveLoginData(mContext, loginRegistResp, result);
                        if (TextUtils.isEmpty(oldVerifyCode)) {//第一次绑定手机号
                            //调用不用密码登录
                            new RequestUtil(mContext).loginWithOutPwd();
                            ToastUtil.showMessage(mContext, "绑定成功");
                        } else {
                            ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        }
                        // Closing the old-number screen as well as this one returns the user past
                        // both steps of the change flow.
                        AppManager.getAppManager().finishActivity(BindMobileSecurityActivity.class);
                        finish();
                        break;
                    // Like codes 0 and -1, 1005 only shows the server's message and keeps the
                    // screen open for another try.
                    case 1005:
                        ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        break;
                }
            }

            @Override
            public void onProgress(float currentBytes, long totalBytes) {

            }
        });

    }

    /**
     * The binder's debouncing listener on the confirm button calls this method.
     */
    @OnClick(R.id.confirm)
    public void onViewClicked() {
        confirm();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops ticks from updating the code field's text after the activity is
        // gone.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
        // Clears the five bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }


    /**
     * @param verifyType 验证码形式
     * @param appData    二次验证数据，为null时使用简单验证
     */
    public void callSDKDoVerification(VerifyType verifyType, String appData) {
        // A null appData opens the simple verification UI. Any other value goes into a map under
        // "app_data" for the full UI. Both branches send results to verifyDidFinishedWithResult.
        if (appData == null) {
            VerifyActivity.startSimpleVerifyUI(mContext, verifyType, "YOUR_VERIFY_APP_KEY", null, new IActivityCallback() {
                @Override
                public void onNotifyBackPressed() {
                    // Backing out of the SDK screen only logs. sessionid is left as it was and no
                    // SMS request is made.
                    Log.e("quanora","cancel");
                }

                @Override
                public void onResult(int bizCode, Map bizResult) {
                    verifyDidFinishedWithResult(bizCode, bizResult);
                }
            });
        } else {
            Map<String, String> signMap = new HashMap<>();
            signMap.put("app_data", appData);
            VerifyActivity.startVerifyUI(mContext, signMap, verifyType, "YOUR_VERIFY_APP_KEY", null, new IActivityCallback() {
                @Override
                public void onNotifyBackPressed() {
                    Log.e("quanora","cancel");
                }

                @Override
                public void onResult(int bizCode, Map bizResult) {
                    verifyDidFinishedWithResult(bizCode, bizResult);
                }
            });
        }
    }

    public void verifyDidFinishedWithResult(int bizCode, Map bizResult) {
        // bizCode 0 logs the SDK's errorCode and errorMsg and closes its UI. bizCode 1 stores
        // sessionID and requests the SMS. Any other code is ignored.
        switch (bizCode) {
            case 0:
                Log.e("quanora",(String) bizResult.get("errorCode"));
                Log.e("quanora",bizResult.get("errorMsg") != null ? (String) bizResult.get("errorMsg") : "");
                Log.e("quanora",bizResult.get("errorMsg") != null ? (String) bizResult.get("errorMsg") : "");
                VerifyActivity.finishVerifyUI();
                break;
            case 1:
                //sessionId交由服务端校验
                sessionid = (String) bizResult.get("sessionID");
                Log.e("quanora","验证通过");
                // This call must follow the sessionid assignment, because getSMSCode reads the
                // field when it builds the request.
                getSMSCode();
                break;
            default:
                break;
        }

    }
}
