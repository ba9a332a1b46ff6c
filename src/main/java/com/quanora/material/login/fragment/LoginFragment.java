/*
 * Runs the username-or-phone and password login page inside LoginActivity's pager. onViewClicked
 * validates the inputs and calls doLogin. doLogin hashes the password, attaches the host
 * activity's third-party profile fields, sends the request through RequestUtil behind a blocking
 * progress HUD and handles the response code. On success the login data is saved, the host
 * activity returns RESULT_OK and finishes, and a home-refresh event is posted. The showPsw flag is
 * shared by initView and the eye-icon listener and keeps the field's masking and icon in step.
 */
package com.quanora.material.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseFragment;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.Md5Util;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.bean.LoginRegistResp;
import com.quanora.material.login.util.LoginUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {
    @Bind(R.id.account)
    CommonEditText account;
    @Bind(R.id.password)
    CommonEditText password;
    @Bind(R.id.login)
    CommonButton login;
    @Bind(R.id.regist)
    CommonRelativeLayout regist;
    /**
     * Source of openid and the profile fields sent in otherLoginInfo. It is set in initView, so
     * doLogin needs initView to have run.
     */
    private LoginActivity loginActivity;
    private Gson gson;
    private SVProgressHUD svProgressHUD;
    private ViewPager viewpager;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // mContext must be a LoginActivity, or this cast throws.
        loginActivity = (LoginActivity) mContext;
        viewpager = (ViewPager) loginActivity.findViewById(R.id.viewpager);
        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);

        account.setLeftText("账号");
        account.setInputHintText("请输入用户名/手机号");

        password.setLeftText("密码");
        password.setInputHintText("请输入6-20位密码");
        password.setEditTextMaxLength(20);
        // showPsw outlives a rebuilt view, so initView restores the icon and masking that match
        // the last toggle instead of always starting masked.
        if (showPsw) {
            password.setRight2Image(R.drawable.psw_show);
            password.setEditTextShowOrHide(true);
        } else {
            password.setRight2Image(R.drawable.psw_hide);
            password.setEditTextShowOrHide(false);
        }
        // Each tap flips showPsw, sets both the icon and the masking from the new value, then
        // calls setEditTextSelection after the change.
        password.setOnRight2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPsw) {
                    showPsw = false;
                    password.setRight2Image(R.drawable.psw_hide);
                    password.setEditTextShowOrHide(false);
                    password.setEditTextSelection();
                } else {
                    showPsw = true;
                    password.setRight2Image(R.drawable.psw_show);
                    password.setEditTextShowOrHide(true);
                    password.setEditTextSelection();
                }
            }
        });


        login.setText("登录");
        regist.setVisibility(View.GONE);
    }

    /**
     * false means the password is masked and psw_hide is shown. It is set once per fragment
     * instance, not once per view.
     */
    private boolean showPsw = false;

    /**
     * Callers pass raw input. The password is hashed here with Md5Util and lowercased, so params
     * never holds the plain password.
     */
    public void doLogin(String userName, String pwd) {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject params = new JSONObject();
        JSONObject otherLoginInfo = new JSONObject();
        try {
            params.put("userName", userName);
            params.put("password", Md5Util.md5(pwd).toLowerCase());
            // Copies the host activity's third-party profile fields into otherLoginInfo. A null
            // field is left out, because JSONObject.put with a null value removes the key.
            otherLoginInfo.put("openId", loginActivity.openid);
            otherLoginInfo.put("address", loginActivity.address);
            otherLoginInfo.put("nickname", loginActivity.nickname);
            otherLoginInfo.put("url", loginActivity.url);
            otherLoginInfo.put("address", loginActivity.address);
            otherLoginInfo.put("avatar", loginActivity.avatar);
            otherLoginInfo.put("city", loginActivity.city);
            otherLoginInfo.put("gender", loginActivity.gender);
            otherLoginInfo.put("province", loginActivity.province);
            otherLoginInfo.put("realname", loginActivity.realname);
            otherLoginInfo.put("otherType", loginActivity.otherType);
            params.put("otherLoginInfo", otherLoginInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        //请求登录  TAG-为定义的请求码
        requestUtil.doCommonRequest(2, TAG, "popApi/sys/loginApi", params, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                LoginRegistResp handlerReturnMsgCodeResp = gson.fromJson(json, LoginRegistResp.class);
                // Code 1 saves the login data and closes the activity if the fragment is still
                // attached. Codes 0, -1 and 1005 toast the server message. Any other code only
                // clears the HUD.
                switch (handlerReturnMsgCodeResp.getCode()) {
                    case 1:
                        ToastUtil.showMessage(mContext, handlerReturnMsgCodeResp.getMsg());
                        LoginUtil.saveLoginData(mContext, handlerReturnMsgCodeResp, json);
                        // getActivity() is null if the fragment detached before the response came.
                        // In that case the data is saved, but nothing is finished or posted.
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                            EventBus.getDefault().post(Constants.SP_REFRESH_TO_HOME_WEB);
                        }
                        break;
                    case 0:
                    case -1:
                        ToastUtil.showMessage(mContext, handlerReturnMsgCodeResp.getMsg());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, handlerReturnMsgCodeResp.getMsg());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (null != getView()) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @OnClick({R.id.login, R.id.regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:

                String inputTextAccount = account.getInputText();
                String inputTextPwd = password.getInputText();

                // checkAccountSafe decides whether the account is accepted. A failure shows the
                // prompt toast and stops.
                if (!RegexUtil.checkAccountSafe(inputTextAccount)) {
                    ToastUtil.showMessage(mContext, "请输入用户名/手机号");
                    return;
                }
                // Accepts a password length of 6 to 40 characters inclusive: 5 or 41 characters
                // are rejected, while 6 and 40 are accepted.
                if (inputTextPwd.length() > 40 || inputTextPwd.length() < 6) {
                    ToastUtil.showMessage(mContext, "请输入6-20位密码");
                    return;
                }
                doLogin(inputTextAccount, inputTextPwd);
                break;
        }
    }
}
