/*
 * Shows a company account registration form, checks the entered values locally, and posts them to
 * the register endpoint together with the third-party login details held by the host
 * RegistActivity. initViews inflates the layout and binds the fields, then initView sets labels,
 * hides the verification-code row, and sets up the password visibility toggles and the agreement
 * checkbox. Taps reach onViewClicked, which toggles isAgree, opens an agreement or privacy page in
 * WebViewActivity, or calls regist. regist stops at the first failed check with a toast; on
 * response code 1 it saves the login data and finishes the activity with result -1.
 */
package com.quanora.material.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseFragment;
import com.quanora.core.Common;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.Md5Util;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.material.R;
import com.quanora.material.login.activity.RegistActivity;
import com.quanora.material.login.bean.LoginRegistResp;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.activity.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业注册
 */

public class RegistCompanyFragment extends BaseFragment {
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
    private SVProgressHUD svProgressHUD;
    private Gson gson;
    /**
     * Set by casting mContext in initView, so the host must be a RegistActivity or the cast
     * throws. regist reads its third-party profile fields.
     */
    private RegistActivity registActivity;
    /**
     * Starts false and is read in initView before any tap, so the password field first appears
     * masked with the hide icon.
     */
    private boolean showPsw;
    /**
     * Starts true, so the checkbox begins checked. regist refuses to send while it is false.
     */
    private boolean isAgree = true;
    private boolean showPsw2 = false;


    /**
     * ButterKnife.bind must run before initView, because initView dereferences the bound fields
     * straight away.
     */
    @Override
    protected View initViews(LayoutInflater mInflater, ViewGroup mContainer, Bundle mSavedInstanceState) {
// 设置界面
        View view = mInflater.inflate(R.layout.fragment_regist, mContainer, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setDefaultFragmentTitle(String defaultFragmentTitle) {

    }

    private void initView() {
        registActivity = (RegistActivity) mContext;
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();
        mobile.setLeftText("        账号");
        mobile.setInputHintText("建议使用公司名称");
        // Caps account input at 11 characters.
        mobile.setEditTextMaxLength(11);

        password.setLeftText("        密码");
        password.setInputHintText("登录密码(6-20位字母数字组合)");
        password.setEditTextShowOrHide(false);
        password.setEditTextMaxLength(20);
        // Makes the initial icon and masking match showPsw; the toggle below assumes they agree.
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
                // Each tap flips showPsw, swaps the icon, switches masking, and then calls
                // setEditTextSelection on the field. password2 uses the same pattern with its own
                // flag, showPsw2.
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

        // The verification-code row and its divider are hidden, and regist never reads
        // verificationCode.
        verificationCode.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        referralCode.setLeftText("    推荐码");
        referralCode.setInputHintText("如有推荐人,填写推荐码");

        if (isAgree) {
            tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.checkbox_on), null, null, null);
        } else {
            tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.checkbox_off), null, null, null);
        }
        regist.setText("注册");
    }

    /**
     * Reads all four inputs first, then checks them in this order: account non-empty, password
     * non-empty, password free of Chinese, password passes checkPwdSafe, confirmation non-empty,
     * confirmation equal to password, agreement checked. Only after every check passes are the HUD
     * shown and the request sent.
     */
    public void regist() {
        String account = mobile.getInputText();
        String pwd = password.getInputText();
        String pwdConfirm = password2.getInputText();
        String referral = referralCode.getInputText();
        if (TextUtils.isEmpty(account)){
            ToastUtil.showMessage(mContext,"请输入账号名");
            return;
        }
        if (TextUtils.isEmpty(pwd)){
            ToastUtil.showMessage(mContext,"请输入登录密码");
            return;
        }
        // This runs before the safety check, so a password containing Chinese gets this specific
        // message rather than the generic unsafe one.
        if(RegexUtil.checkChinese(pwd)){
            ToastUtil.showMessage(mContext,"登录密码不能输入中文");
            return;
        }
        if (!RegexUtil.checkPwdSafe(pwd)){
            ToastUtil.showMessage(mContext,"登录密码不安全");
            return;
        }
        if (TextUtils.isEmpty(pwdConfirm)){
            ToastUtil.showMessage(mContext,"请输入确认密码");
            return;
        }
        // The comparison is exact, so for example "abc123" against "abc1234" stops here.
        if (!pwdConfirm.equals(pwd)){
            ToastUtil.showMessage(mContext,"两次输入的密码不同");
            return;
        }
        if(!isAgree){
            ToastUtil.showMessage(mContext,"请勾选注册协议、隐私政策");
            return;
        }
        // The black mask blocks input while the request runs; onResponse dismisses it.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject json = new JSONObject();
        JSONObject otherLoginInfo = new JSONObject();
        try {
            json.put("userType", 2);
            json.put("account", account);
            // The password is sent as an MD5 digest, lowercased whatever case Md5Util returns, not
            // as plain text.
            json.put("password", Md5Util.md5(pwd).toLowerCase());
            // The referralsCode key is only present when a referral code was typed.
            if (!TextUtils.isEmpty(referral)) {
                json.put("referralsCode", referral);
            }
            // The values are copied from the activity as they are. With Android's org.json,
            // putting a null value removes the name, so unset profile fields are left out of
            // otherLoginInfo.
            otherLoginInfo.put("openId", registActivity.openid);
            otherLoginInfo.put("address", registActivity.address);
            otherLoginInfo.put("nickname", registActivity.nickname);
            otherLoginInfo.put("url", registActivity.url);
            otherLoginInfo.put("address", registActivity.address);
            otherLoginInfo.put("avatar", registActivity.avatar);
            otherLoginInfo.put("city", registActivity.city);
            otherLoginInfo.put("gender", registActivity.gender);
            otherLoginInfo.put("province", registActivity.province);
            otherLoginInfo.put("realname", registActivity.realname);
            otherLoginInfo.put("otherType", registActivity.otherType);
            json.put("otherLoginInfo", otherLoginInfo);


        } catch (JSONException e) {
            // A JSONException is only logged, and the request below is still sent with whatever
            // keys were put before the failure.
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG,
                "api/register", json, new OnResponseListener() {
                    @Override
                    public void onResponse(String result) {
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        // Every response is parsed into LoginRegistResp, and the numeric code
                        // decides the branch.
                        LoginRegistResp loginRegistResp = gson.fromJson(result, LoginRegistResp.class);
                        switch (loginRegistResp.getCode()) {
                            case 0:
                                ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                                break;
                            // On success the message is shown and LoginUtil keeps both the parsed
                            // object and the raw JSON before the screen closes.
                            case 1:
                                ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                                LoginUtil.saveLoginData(mContext, loginRegistResp, result);
                                // The response can arrive after the fragment has been detached,
                                // and getActivity then returns null, so the result and finish are
                                // skipped.
                                if (getActivity() != null) {
                                    // -1 is Activity.RESULT_OK, which tells the caller that
                                    // registration succeeded.
                                    getActivity().setResult(-1);
                                    getActivity().finish();
                                }
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, loginRegistResp.getMsg());
                                break;

                            // Any other code shows nothing; the HUD has already been dismissed
                            // above.
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long bytesWritten) {

                    }
                });
    }

    /**
     * The annotation lists the same four ids that the binder wires to this method.
     */
    @OnClick({R.id.regist, R.id.tv_agree, R.id.tv_registration_protocol, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regist:
                regist();
                break;
            case R.id.tv_agree:
                // Updates the flag and the checkbox drawable together, so the picture always
                // matches what regist will check.
                if (isAgree) {
                    isAgree = false;
                    tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.checkbox_off), null, null, null);
                } else {
                    isAgree = true;
                    tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.checkbox_on), null, null, null);
                }
                break;
            case R.id.tv_registration_protocol:
                // Both document links open WebViewActivity with flag 2 and differ only in the url
                // and title extras.
                Intent intent_user_agreement = new Intent(mContext, WebViewActivity.class);
                intent_user_agreement.putExtra("flag", 2);
                intent_user_agreement.putExtra("url", Common.USER_AGREEMENT_PATH);
                intent_user_agreement.putExtra("title", "用户注册协议");
                startActivity(intent_user_agreement);
                break;
            case R.id.tv_privacy_policy:
                Intent intent_user_conceal = new Intent(mContext, WebViewActivity.class);
                intent_user_conceal.putExtra("flag", 2);
                intent_user_conceal.putExtra("url", Common.USER_CONCEAL_PATH);
                intent_user_conceal.putExtra("title", "用户隐私政策");
                startActivity(intent_user_conceal);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is torn down, so a later callback that touches
        // them, such as a late network response, would find null.
        ButterKnife.unbind(this);
    }
}
