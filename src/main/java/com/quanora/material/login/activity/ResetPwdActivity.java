/*
 * Resets an account password through a phone-verified flow. Tapping the right-hand text of the
 * code field checks the phone number and opens a slider verification screen. A passing result
 * stores its session id in sessionid and calls getSMSCode, which posts that id with the number and
 * starts the 60-second countdown on success. The confirm button runs doUpdatePwd through the
 * binder. doUpdatePwd validates the fields in order, posts the phone, the code and an MD5 of the
 * new password, and closes the activity when the server answers code 1.
 */
package com.quanora.material.login.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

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
import com.quanora.core.util.Md5Util;
import com.quanora.core.util.MobileUtil;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.TimeCountUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.bean.HandlerReturnCodeResp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述： 重置密码界面
 */


public class ResetPwdActivity extends BaseActivity {

    /**
     * The bound views are set by ButterKnife.bind in onCreate and cleared by unbind in onDestroy;
     * the rest of the class uses them without null checks.
     */
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.mobile)
    CommonEditText mobile;
    @Bind(R.id.code)
    CommonEditText code;
    @Bind(R.id.pwd)
    CommonEditText pwd;
    @Bind(R.id.pwd_again)
    CommonEditText pwdAgain;
    @Bind(R.id.confirm)
    CommonButton confirm;

    /**
     * Counts 60000 ms in 1000 ms ticks and is given the code field's right text view; it is
     * started only after the server confirms a send and cancelled in onDestroy.
     */
    private TimeCountUtil timeCountUtil;
    /**
     * One Gson instance parses both server responses into HandlerReturnCodeResp.
     */
    private Gson gson;
    /**
     * Shown with a black mask before each request and dismissed at the start of each response
     * callback.
     */
    private SVProgressHUD svProgressHUD;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // bind must follow setContentView so the ids resolve in the inflated layout, and must
        // precede initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // Built here rather than at field declaration because the code view only exists after
        // binding.
        timeCountUtil = new TimeCountUtil(ResetPwdActivity.this, 60000, 1000, code.getRightTextView());
        gson = new Gson();
        svProgressHUD = new SVProgressHUD(this.mContext);

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResetPwdActivity.this.finish();
            }
        });
        commonTitle.setTitleText("设置新密码");


        mobile.setLeftText("    手机号");
        mobile.setInputHintText("请输入正确的手机号");
        // Limits typing to 11 characters; RegexUtil.checkMobile still decides whether the number
        // is accepted.
        mobile.setEditTextMaxLength(11);
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);

        code.setLeftText("    验证码");
        code.setInputHintText("请输入验证码");
        code.setRightText("获取验证码");
        code.setRightTextColor(R.color.purple);
        // The number is validated here, before the slider opens, because getSMSCode later reads
        // the field again without checking it.
        code.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileNum = mobile.getInputText();
                if (TextUtils.isEmpty(mobileNum)) {
                    ToastUtil.showMessage(ResetPwdActivity.this.mContext, "请输入手机号");
                } else if (!RegexUtil.checkMobile(mobileNum)) {
                    ToastUtil.showMessage(ResetPwdActivity.this.mContext, "请输入正确的手机号");
                } else {
                    //弹出滑块式认证授权界面
                    callSDKDoVerification(VerifyType.NOCAPTCHA, null);
                }

            }
        });

        pwd.setLeftText("    新密码");
        pwd.setInputHintText("新密码请输入6-20位字符");
        pwd.setEditTextShowOrHide(false);

        pwdAgain.setLeftText("确认密码");
        pwdAgain.setInputHintText("请再次输入密码");
        pwdAgain.setEditTextShowOrHide(false);

        confirm.setText("完成");

    }


    /**
     * 获取验证码
     */
    public void getSMSCode() {
        // Declared final so the response callback can put the formatted number in its toast.
        final String phone = mobile.getInputText();
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            // sessionid is set only by verifyDidFinishedWithResult on status 1, which is the only
            // caller of getSMSCode here, so the request carries the session id from the slider
            // that just passed.
            jsonObject.put("aliSessionId", sessionid);
            jsonObject.put("mobile", phone);

        } catch (JSONException e) {
            // If put fails, the request is still sent with whatever keys were added before the
            // failure.
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(ResetPwdActivity.this.mContext);
        requestUtil.doCommonRequest(2, TAG, "ucenter/verify/getVerifyCodeValidation", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String responseInfo) {
                // The HUD is dismissed before parsing, so it closes whatever code comes back.
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(responseInfo, HandlerReturnCodeResp.class);
                // Codes -1, 0 and 1005 show the server's message. Code 1 shows a confirmation with
                // the formatted number and starts the countdown. Any other code does nothing
                // beyond closing the HUD.
                switch (handlerReturnCodeResp.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(ResetPwdActivity.this.mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 1:
                        ToastUtil.showMessage(ResetPwdActivity.this.mContext, "验证码已发送到" + MobileUtil.formaMobile(phone) + "的手机上，请注意查收");
                        if (timeCountUtil != null) {
                            // Only a confirmed send starts the 60-second countdown; failed sends
                            // leave it untouched.
                            timeCountUtil.start();
                        }
                        break;
                    case 1005:
                        ToastUtil.showMessage(ResetPwdActivity.this.mContext, handlerReturnCodeResp.getMessage());
                        break;

                }
            }

            @Override
            public void onProgress(float progress, long totle) {

            }
        });
    }

    /**
     * 更新新密码
     */
    public void doUpdatePwd() {
        String mobileNum = mobile.getInputText();
        String codeNum = code.getInputText();
        String pwdNum = pwd.getInputText();
        String pwdagainNum = pwdAgain.getInputText();
        // Checks run in screen order and the first failure shows one toast and stops. For example,
        // with a valid number, a code and a password that fails checkPwdSafe, the user sees
        // "新密码不安全" and the confirm field is never compared.
        if (TextUtils.isEmpty(mobileNum)) {
            ToastUtil.showMessage(mContext, "请输入手机号");
        } else if (!RegexUtil.checkMobile(mobileNum)) {
            ToastUtil.showMessage(mContext, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(codeNum)) {
            ToastUtil.showMessage(mContext, "请输入验证码");
        } else if (TextUtils.isEmpty(pwdNum)) {
            ToastUtil.showMessage(mContext, "请输入新密码");
        } else if (RegexUtil.checkChinese(pwdNum)) {
            ToastUtil.showMessage(mContext, "新密码不能输入中文");
        } else if (!RegexUtil.checkPwdSafe(pwdNum)) {
            ToastUtil.showMessage(mContext, "新密码不安全");
        } else if (TextUtils.isEmpty(pwdagainNum)) {
            ToastUtil.showMessage(mContext, "请输入确认密码");
        } else if (!pwdNum.equals(pwdagainNum)) {
            ToastUtil.showMessage(mContext, "两次输入的密码不同");
        } else {
            svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mobile", mobileNum);
                jsonObject.put("verifyCode", codeNum);
                // The typed password is never put in the request; only the lowercased result of
                // Md5Util.md5 is sent.
                jsonObject.put("newPassword", Md5Util.md5(pwdNum).toLowerCase());//md5处理
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestUtil requestUtil = new RequestUtil(mContext);
            requestUtil.doCommonRequest(2, TAG, "ucenter/login/resetPassword", jsonObject, new OnResponseListener() {
                @Override
                public void onResponse(String responseInfo) {
                    if (svProgressHUD != null) {
                        svProgressHUD.dismiss();
                    }
                    HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(responseInfo, HandlerReturnCodeResp.class);
                    // Only code 1 closes the screen; -1, 0 and 1005 show the message and keep the
                    // entered fields so the user can retry.
                    switch (handlerReturnCodeResp.getCode()) {
                        case -1:
                            ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                            break;
                        case 0:
                            ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                            break;
                        case 1:
                            ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                            finish();
                            break;
                        case 1005:
                            ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                            break;

                    }
                }

                @Override
                public void onProgress(float progress, long totle) {

                }
            });
        }

    }

    /**
     * 唤起滑块式认证
     * <p>
     * type        滑块式认证授权类型
     * lang        不为空时作为 app_data 传入认证界面
     */


    public void callSDKDoVerification(VerifyType type, String lang) {
        // A null lang opens the simple verify screen; otherwise lang is passed to the screen as
        // app_data. The only call in this class passes null.
        if (lang == null) {
            // Both branches send onResult to verifyDidFinishedWithResult, so results are handled
            // the same whichever screen was opened.
            VerifyActivity.startSimpleVerifyUI(mContext, type, "0335", null, new IActivityCallback() {
                @Override
                public void onNotifyBackPressed() {
                    // Backing out only logs, so sessionid keeps its previous value and no code is
                    // requested.
                    Log.e("quanora", "cancel");
                }

                @Override
                public void onResult(int status, Map map) {
                    verifyDidFinishedWithResult(status, map);
                }
            });
        } else {
            Map<String, String> data = new HashMap<>();
            data.put("app_data", lang);

            VerifyActivity.startVerifyUI(mContext, data, type, "0335", null, new IActivityCallback() {
                @Override
                public void onNotifyBackPressed() {
                    Log.e("quanora", "cancel");
                }

                @Override
                public void onResult(int status, Map map) {
                    verifyDidFinishedWithResult(status, map);
                }
            });
        }

    }

    /**
     * Holds the session id of the most recent passed verification; it is null until the first pass
     * and is overwritten on each later pass.
     */
    String sessionid;

    public void verifyDidFinishedWithResult(int status, Map data) {
        // Status 0 logs the error details and closes the verify screen without requesting a code;
        // status 1 saves the session id and requests one; any other status is ignored.
        switch (status) {
            case 0:
                String errorCode = (String) data.get("errorCode");
                String errorMsg = (String) (data.get("errorMsg") != null ? data.get("errorMsg") : "");
                String describe = (String) (data.get("errorMsg") != null ? data.get("errorMsg") : "");
                Log.e("quanora", errorCode);
                Log.e("quanora", errorMsg);
                Log.e("quanora", describe);

                VerifyActivity.finishVerifyUI();
                break;
            case 1:
                Log.e("quanora", (String) data.get("sessionID"));
                // Assigned before getSMSCode runs, because that method reads sessionid when
                // building its request body.
                sessionid = (String) data.get("sessionID");
                Log.e("quanora", "验证通过:\nsessionId=" + (String) data.get("sessionID"));
                getSMSCode();
                break;
        }
    }

    /**
     * The binder attaches this to the confirm button with a debounced listener, so one tap runs
     * one validation and one request.
     */
    @OnClick(R.id.confirm)
    public void onViewClicked() {
        doUpdatePwd();
    }

    @Override
    protected void onDestroy() {
        if (timeCountUtil != null) {
            // Cancelled before super.onDestroy so the countdown stops together with the activity.
            timeCountUtil.cancel();
        }
        super.onDestroy();
        // Clears the six view fields that the binder assigned.
        ButterKnife.unbind(this);
    }
}
