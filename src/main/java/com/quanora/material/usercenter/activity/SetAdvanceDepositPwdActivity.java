/*
 * Lets the user set a deposit (payment) password after entering a code texted to their phone.
 * initView reads the phone number from the launching intent and shows it, formatted by
 * MobileUtil.formaMobile, in a field that cannot be edited. It also makes the code field's
 * right-hand label call getSMSPassword, which requests a code and starts a 60-second countdown on
 * success. The confirm button leads through onViewClicked to confirm, which checks the inputs in a
 * fixed order, hashes the password with MD5 and posts it with the phone number and code. A success
 * response closes the screen, and each of the two requests shows a blocking progress overlay that
 * its response dismisses.
 */
package com.quanora.material.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置预存款密码
 */
public class SetAdvanceDepositPwdActivity extends BaseActivity {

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


    private Gson gson;
    /**
     * Comes from the intent's "mobile" extra and stays null if that extra is absent; it is both
     * displayed and sent as the phone number when saving.
     */
    private String mobilePhone;

    /**
     * One overlay instance is reused for both requests.
     */
    private SVProgressHUD svProgressHUD;

    /**
     * 验证码TimeCount
     */
    private TimeCountUtil timeCountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        //绑定黄油刀
        ButterKnife.bind(this);
        // initView must run after bind because it configures the bound fields.
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            mobilePhone = getIntent().getStringExtra("mobile");
        }
        //60秒验证码倒计时
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, code.getRightTextView());
        //gson初始化
        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("设置预存款密码");
        mobile.setLeftText("    手机号");
        // Editing is disabled because the number is only a display of the intent value; the code
        // request below sends no body at all.
        mobile.getEditText().setEnabled(false);
        mobile.setInputText(MobileUtil.formaMobile(mobilePhone));
        code.setLeftText("    验证码");
        code.setInputHintText("请输入验证码");
        // Tapping this label requests a code; the countdown built above (60000 ms total, 1000 ms
        // ticks) updates this same text view.
        code.setRightText("获取验证码");
        code.setRightTextColor(R.color.purple);
        code.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSMSPassword();
            }
        });
        pwd.setLeftText("支付密码");
        pwd.setInputHintText("请输入6-20位字符");
        pwd.setEditTextShowOrHide(false);
        pwdAgain.setLeftText("确认密码");
        pwdAgain.setInputHintText("请再次输入密码");
        pwdAgain.setEditTextShowOrHide(false);
        confirm.setText("确认修改");
    }

    /**
     * 获取验证码
     */
    public void getSMSPassword() {
        // The black mask covers the screen, so no other input is taken while waiting.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        RequestUtil requestUtil = new RequestUtil(mContext);
        // Request type 1 with a null body; the reply's code selects the outcome: 1 starts the
        // countdown, while 0, -1 and 1005 show the server's message.
        requestUtil.doCommonRequest(1, TAG, "ucenter/verify/getVerifyCodeByDefault", null, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                switch (handlerReturnCodeResp.getCode()) {
                    case 1:
                        ToastUtil.showMessage(mContext, "验证码已发送到" + MobileUtil.formaMobile(mobilePhone) + "的手机上，请注意查收");
                        if (timeCountUtil != null) {
                            // Started only on code 1, so after a failure the label can be tapped
                            // again straight away.
                            timeCountUtil.start();
                        }
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    //校验输入并提交预存款密码
    private void confirm() {
        // Checks run in order and stop at the first failure: code given, password given, no
        // Chinese characters, passes RegexUtil.checkPwdSafe, confirmation given, confirmation
        // equal. For example, an empty code with mismatched passwords only reports the missing
        // code.
        String inputCode = code.getInputText();
        String pwdString = pwd.getInputText();
        String pwdAgainString = pwdAgain.getInputText();

        if (TextUtils.isEmpty(inputCode)) {
            ToastUtil.showMessage(mContext, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwdString)) {
            ToastUtil.showMessage(mContext, "请输入支付密码");
            return;
        }
        if (RegexUtil.checkChinese(pwdString)) {
            ToastUtil.showMessage(mContext, "支付密码不能输入中文");
            return;
        }
        if (!RegexUtil.checkPwdSafe(pwdString)) {
            ToastUtil.showMessage(mContext, "支付密码不安全");
            return;
        }
        if (TextUtils.isEmpty(pwdAgainString)) {
            ToastUtil.showMessage(mContext, "请输入确认密码");
            return;
        }
        // equals compares the exact text, so a case difference or a trailing space counts as a
        // mismatch.
        if (!pwdAgainString.equals(pwdString)) {
            ToastUtil.showMessage(mContext, "两次输入的密码不同");
            return;
        }
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobilePhone);
            jsonObject.put("verifyCode", inputCode);
            // Only the lowercased hex MD5 of the password is sent, never the typed text;
            // lowercasing keeps the digest in one form whatever case Md5Util returns.
            jsonObject.put("newPassword", Md5Util.md5(pwdString).toLowerCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        // Request type 2 carries the JSON body with mobile, verifyCode and newPassword.
        requestUtil.doCommonRequest(2, TAG, "ucenter/wallet/saveAdvancePass", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                switch (handlerReturnCodeResp.getCode()) {
                    case 1:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        // Only code 1 closes the screen; 0, -1 and 1005 show the message and keep
                        // the inputs for another try.
                        SetAdvanceDepositPwdActivity.this.finish();
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    /**
     * Reached through the binder's debouncing listener on the confirm button.
     */
    @OnClick(R.id.confirm)
    public void onViewClicked() {
        confirm();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops the countdown from updating the code label once the screen is
        // gone.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
        //解绑黄油刀
        ButterKnife.unbind(this);
    }
}
