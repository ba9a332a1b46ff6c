/*
 * Registration screen for a phone account. Tapping the code button on the verification field
 * checks the phone number and opens a slider check through the verification SDK. On success it
 * stores the returned session id and requests an SMS code, starting a 60-second countdown. The
 * register button runs regist, which validates the fields in order, hashes the password, adds
 * third-party login details read from the hosting RegistActivity and posts everything. Code 1
 * saves the login data and finishes the activity with RESULT_OK, while isAgree must be true before
 * any request is sent.
 */
package com.quanora.material.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.verificationsdk.ui.IActivityCallback;
import com.alibaba.verificationsdk.ui.VerifyActivity;
import com.alibaba.verificationsdk.ui.VerifyType;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseFragment;
import com.quanora.core.Common;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.Md5Util;
import com.quanora.core.util.MobileUtil;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.TimeCountUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.material.R;
import com.quanora.material.login.activity.RegistActivity;
import com.quanora.material.login.bean.LoginRegistResp;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.activity.WebViewActivity;
import com.quanora.material.main.bean.HandlerReturnCodeResp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistFragment extends BaseFragment {

    @Bind(R.id.mobile)
    CommonEditText mobile;
    @Bind(R.id.password)
    CommonEditText password;
    @Bind(R.id.password2)
    CommonEditText password2;
    @Bind(R.id.verification_code)
    CommonEditText verificationCode;
    @Bind(R.id.verification_code_line)
    CommonLine line;
    @Bind(R.id.referral_code)
    CommonEditText referralCode;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Bind(R.id.tv_registration_protocol)
    TextView tvRegistrationProtocol;
    @Bind(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @Bind(R.id.regist)
    CommonButton regist;
    /**
     * Created at the end of initView, started only when the SMS request returns code 1, and
     * cancelled in onDestroyView.
     */
    private TimeCountUtil timeCountUtil;

    private SVProgressHUD svProgressHUD;
    private Gson gson;
    /**
     * Visibility flags for the two password fields; each right-icon tap flips its flag together
     * with the icon and the masking, so flag, icon and masking always agree.
     */
    private boolean showPsw;
    /**
     * Starts true, so the agreement box is checked by default; regist refuses to send anything
     * while it is false.
     */
    private boolean isAgree = true;
    private boolean showPsw2 = false;
    /**
     * Null until a slider check succeeds; getSMSCode sends it as aliSessionId.
     */
    String sessionid;
    /**
     * Source of the third-party login details that regist copies into otherLoginInfo.
     */
    private RegistActivity registActivity;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regist, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The cast means this fragment can only be hosted by RegistActivity; any other host throws
        // ClassCastException while the view is being built.
        registActivity = (RegistActivity) mContext;
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();

        mobile.setLeftText("    手机号");
        mobile.setInputHintText("请输入正确的手机号码");
        mobile.setEditTextMaxLength(11);
        mobile.setInputType(3);

        password.setLeftText("        密码");
        password.setInputHintText("登录密码(6-20位字母数字组合)");
        password.setEditTextShowOrHide(false);
        password.setEditTextMaxLength(20);
        // On a fresh instance showPsw is false and the else branch runs; the branch matters when
        // the view is rebuilt while this instance keeps a flag set to true.
        if (showPsw) {
            password.setRightImage(R.drawable.psw_show);
            password.setEditTextShowOrHide(true);
        } else {
            password.setRightImage(R.drawable.psw_hide);
            password.setEditTextShowOrHide(false);
        }
        password.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPsw) {
                    showPsw = false;
                    password.setRightImage(R.drawable.psw_hide);
                    password.setEditTextShowOrHide(false);
                    password.setEditTextSelection();
                } else {
                    showPsw = true;
                    password.setRightImage(R.drawable.psw_show);
                    password.setEditTextShowOrHide(true);
                    password.setEditTextSelection();
                }
            }
        });

        password2.setLeftText("确认密码");
        password2.setInputHintText("请再次输入密码");
        password2.setEditTextShowOrHide(false);
        password2.setEditTextMaxLength(20);
        if (showPsw2) {
            password2.setRightImage(R.drawable.psw_show);
            password2.setEditTextShowOrHide(true);
        } else {
            password2.setRightImage(R.drawable.psw_hide);
            password2.setEditTextShowOrHide(false);
        }
        password2.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPsw2) {
                    showPsw2 = false;
                    password2.setRightImage(R.drawable.psw_hide);
                    password2.setEditTextShowOrHide(false);
                    password2.setEditTextSelection();
                } else {
                    showPsw2 = true;
                    password2.setRightImage(R.drawable.psw_show);
                    password2.setEditTextShowOrHide(true);
                    password2.setEditTextSelection();
                }
            }
        });

        verificationCode.setLeftText("    验证码");
        verificationCode.setInputHintText("请输入验证码");
        verificationCode.setInputType(2);
        verificationCode.setRightText("获取验证码");
        verificationCode.setRightTextColor(R.color.purple);
        // Validates the phone before any network call: an empty or malformed number stops with a
        // toast, and only a valid one opens the slider check, whose success later triggers
        // getSMSCode.
        verificationCode.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputText = mobile.getInputText();

                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showMessage(mContext, "请输入手机号");
                } else {
                    if (RegexUtil.checkMobile(inputText)) {
                        // A null appData selects the simple verification UI branch in
                        // callSDKDoVerification.
                        callSDKDoVerification(VerifyType.NOCAPTCHA, null);
                    } else {
                        ToastUtil.showMessage(mContext, "请输入正确的手机号");
                    }
                }

            }
        });

        referralCode.setLeftText("    推荐码");
        referralCode.setInputHintText("如有推荐人,填写推荐码");
        referralCode.setInputType(2);

        if (isAgree) {
            tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.login_checkbox_on), null, null, null);
        } else {
            tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.login_checkbox_off), null, null, null);
        }
        regist.setText("注册");

        // 60000 ms total with a 1000 ms tick gives 60 ticks, driving the code button's text view;
        // it is built after that view has been configured above.
        timeCountUtil = new TimeCountUtil(getActivity(), 60000L, 1000L, verificationCode.getRightTextView());
    }

    /**
     * 获取验证码
     */
    public void getSMSCode() {
        // The phone is read again at request time, so the number sent and shown in the success
        // toast is whatever the field holds now, not what was checked before the slider.
        final String phone = mobile.getInputText();
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);

        JSONObject params = new JSONObject();

        // A JSONException here is only printed; the request still goes out with whatever keys were
        // added.
        try {
            params.put("aliSessionId", sessionid);
            params.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The hud is dismissed first in the callback, so it closes whatever code comes back.
        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/verify/getVerifyCodeValidation", params, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }

                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                // Codes 0, -1 and 1005 only show the server message; 1 is the only code that
                // starts the countdown, so the code button stays usable after a failure, and any
                // other code shows nothing.
                switch (handlerReturnCodeResp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext, "验证码已发送到" + MobileUtil.formaMobile(phone) + "的手机上，请注意查收");
                        if (timeCountUtil != null) {
                            timeCountUtil.start();
                        }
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
     * 注册
     */
    public void regist() {
        // Checks run top to bottom and stop at the first failure with a single toast. For example,
        // a valid phone and password with an empty confirmation stops at the confirmation check,
        // before the verification code is looked at. The referral code is optional and never
        // validated.
        String inputText = mobile.getInputText();
        String inputText1 = password.getInputText();
        String inputText2 = password2.getInputText();
        String inputText3 = verificationCode.getInputText();
        String inputText4 = referralCode.getInputText();

        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showMessage(mContext, "请输入手机号");
            return;
        }
        if (!RegexUtil.checkMobile(inputText)) {
            ToastUtil.showMessage(mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(inputText1)) {
            ToastUtil.showMessage(mContext, "请输入登录密码");
            return;
        }
        if (RegexUtil.checkChinese(inputText1)) {
            ToastUtil.showMessage(mContext, "登录密码不能输入中文");
            return;
        }
        if (!RegexUtil.checkPwdSafe(inputText1)) {
            ToastUtil.showMessage(mContext, "登录密码不安全");
            return;
        }
        if (TextUtils.isEmpty(inputText2)) {
            ToastUtil.showMessage(mContext, "请输入确认密码");
            return;
        }
        // Exact string comparison, so a confirmation that differs only in case or trailing spaces
        // is rejected.
        if (!inputText2.equals(inputText1)) {
            ToastUtil.showMessage(mContext, "两次输入的密码不同");
            return;
        }
        if (TextUtils.isEmpty(inputText3)) {
            ToastUtil.showMessage(mContext, "请输入验证码");
            return;
        }
        // Checked last, so an unchecked agreement box is reported only once every field passes.
        if (!isAgree) {
            ToastUtil.showMessage(mContext, "请勾选注册协议、隐私政策");
            return;
        }
        // The hud appears only after validation passes, so a rejected form never shows it.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);

        JSONObject params = new JSONObject();
        JSONObject jsob = new JSONObject();
        try {
            params.put("userType", 0);
            params.put("phone", inputText);
            // The password is sent as the lowercased MD5 digest from Md5Util, never as the typed
            // text; lowercasing makes the value the same whatever letter case the digest comes
            // back in.
            params.put("password", Md5Util.md5(inputText1).toLowerCase());
            params.put("verifyCode", inputText3);
            params.put("registerSource", "android");
            // A blank referral field leaves the key out instead of sending an empty string.
            if (!TextUtils.isEmpty(inputText4)) {
                params.put("referralsCode", inputText4);
            }
            // otherLoginInfo is always attached, even for a plain phone registration; org.json
            // drops a key whose value is put as null, so unset object fields of the activity
            // simply do not appear.
            jsob.put("openId", registActivity.openid);
            jsob.put("address", registActivity.address);
            jsob.put("nickname", registActivity.nickname);
            jsob.put("url", registActivity.url);
            jsob.put("address", registActivity.address);
            jsob.put("avatar", registActivity.avatar);
            jsob.put("city", registActivity.city);
            jsob.put("gender", registActivity.gender);
            jsob.put("province", registActivity.province);
            jsob.put("realname", registActivity.realname);
            jsob.put("otherType", registActivity.otherType);

            params.put("otherLoginInfo", jsob);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same request helper and method argument as the SMS request, aimed at the register path.
        new RequestUtil(mContext).doCommonRequest(2, TAG, "api/register", params, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }

                LoginRegistResp loginRegistResp = gson.fromJson(response, LoginRegistResp.class);
                // Only code 1 counts as success. It saves login data from both the parsed object
                // and the raw response text, then returns RESULT_OK to the caller and closes the
                // activity. getActivity is checked because the response can arrive after the
                // fragment has been detached.
                switch (loginRegistResp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        LoginUtil.saveLoginData(mContext, loginRegistResp, response);
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * Handles the same four ids the view binder wires, and routes each tap by view id.
     */
    @OnClick({R.id.tv_agree, R.id.tv_registration_protocol, R.id.tv_privacy_policy, R.id.regist})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_agree:
                // Toggles the flag and the checkbox drawable together, matching the initial
                // drawing in initView.
                if (isAgree) {
                    isAgree = false;
                    tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.login_checkbox_off), null, null, null);
                } else {
                    isAgree = true;
                    tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.login_checkbox_on), null, null, null);
                }
                break;
            // Both document links open WebViewActivity with flag 2 and a URL constant from Common;
            // they differ only in URL and title.
            case R.id.tv_registration_protocol:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("url", Common.USER_AGREEMENT_PATH);
                intent.putExtra("title", "用户注册协议");
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("url", Common.USER_CONCEAL_PATH);
                intent.putExtra("title", "用户隐私政策");
                startActivity(intent);
                break;
            case R.id.regist:
                regist();
                break;
            default:
                break;
        }
    }


    /**
     * 滑动验证
     */
    public void callSDKDoVerification(VerifyType type, String appData) {
        // A null appData opens the simple verification UI; otherwise the value travels under the
        // app_data key. Both branches send the result to verifyDidFinishedWithResult and only log
        // a back press, so cancelling leaves sessionid unchanged and sends no SMS request.
        if (appData == null) {
            VerifyActivity.startSimpleVerifyUI(mContext, type, "0335", null, new IActivityCallback() {
                @Override
                public void onNotifyBackPressed() {
                    Log.e("quanora", "cancel");
                }

                @Override
                public void onResult(int i, Map map) {
                    verifyDidFinishedWithResult(i, map);
                }
            });
        } else {
            Map<String, String> dict = new HashMap<String, String>();
            dict.put("app_data", appData);
            VerifyActivity.startVerifyUI(mContext, dict, type, "0335", null, new IActivityCallback() {
                @Override
                public void onNotifyBackPressed() {
                    Log.e("quanora", "cancel");
                }

                @Override
                public void onResult(int i, Map map) {
                    verifyDidFinishedWithResult(i, map);
                }
            });
        }
    }


    /**
     * 滑动验证结果
     */
    public void verifyDidFinishedWithResult(int returnCode, Map result) {
        // Return code 0 logs the error details and closes the verification UI; 1 stores the
        // session id and immediately requests the SMS code; any other code is ignored.
        switch (returnCode) {
            case 0:// 滑动验证失败
                Log.e("quanora", (String) result.get("errorCode"));
                Log.e("quanora", (String) (result.get("errorMsg") != null ? result.get("errorMsg") : ""));
                Log.e("quanora", (String) (result.get("errorMsg") != null ? result.get("errorMsg") : ""));
                VerifyActivity.finishVerifyUI();
                break;
            case 1:// 滑动验证成功
                // Must be assigned before getSMSCode runs, since that method reads this field into
                // the request body.
                this.sessionid = (String) result.get("sessionID");
                Log.e("quanora", "验证通过");
                getSMSCode();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Stops the countdown before the views go away, so it no longer updates the code button's
        // text view; the next initView builds a new one.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroyView();
        // Unbinding after super clears the bound view fields, so later callbacks see null fields
        // instead of views from a destroyed layout.
        ButterKnife.unbind(this);
    }
}
