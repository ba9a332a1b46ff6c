/*
 * Runs the phone-number-and-code login page inside LoginActivity's pager: the user asks for an SMS
 * code, then submits the number and code to log in or sign up. Both requests go through
 * RequestUtil with JSON parameters and show a blocking progress HUD that each response callback
 * dismisses; the shared Gson instance parses the responses. A successful send starts a countdown
 * on the get-code text view. A successful login saves the session, returns RESULT_OK to the host
 * activity, finishes it and posts a home-refresh event. The views must be bound and initView must
 * have run before any click handler touches the fields.
 */
package com.quanora.material.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseFragment;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.MobileUtil;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.TimeCountUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.bean.LoginRegistResp;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.HandlerReturnMsgCodeResp;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des 短信登录
 */
public class LoginBySmsFragment extends BaseFragment {
    @Bind(R.id.account)
    CommonEditText account;
    @Bind(R.id.password)
    CommonEditText password;
    @Bind(R.id.login)
    CommonButton login;
    @Bind(R.id.regist)
    CommonRelativeLayout regist;

    /**
     * Host activity; doLogin reads its openid for the request.
     */
    private LoginActivity loginActivity;
    private Gson gson;
    private SVProgressHUD svProgressHUD;
    private ViewPager viewpager;
    /**
     * Counts down on the get-code text view. It is created in initView, started only after a code
     * is sent and cancelled in onDestroyView.
     */
    private TimeCountUtil timeCountUtil;
    String sessionid;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding comes before initView, because initView calls setters on account, password,
        // login and regist, which are null until bound.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // mContext is cast straight to LoginActivity, so the fragment must be hosted by that
        // activity or this cast throws.
        loginActivity = (LoginActivity) mContext;
        viewpager = (ViewPager) loginActivity.findViewById(R.id.viewpager);
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();

        account.setLeftText("手机号");
        account.setInputHintText("请输入正确的手机号");
        // Caps the input at eleven characters and shows the phone keypad; RegexUtil.checkMobile
        // still decides whether the number is valid.
        account.setEditTextMaxLength(11);
        account.setInputType(InputType.TYPE_CLASS_PHONE);

        password.setLeftText("验证码");
        password.setInputHintText("请输入验证码");
        password.setInputType(InputType.TYPE_CLASS_NUMBER);
        password.setRightText("获取验证码");
        password.setRightTextColor(R.color.purple);
        // A tap on the right text requests a code only after the same two phone checks used at
        // login: empty input or a failed checkMobile each shows a toast and stops before any
        // request is sent.
        password.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputText = account.getInputText();
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showMessage(mContext, "请输入手机号");
                    return;
                }
                if (!RegexUtil.checkMobile(inputText)) {
                    ToastUtil.showMessage(mContext, "请输入正确的手机号");
                    return;
                }
                getSMSCode();
            }
        });


        login.setText("登录/注册");
        login.setBgColor(R.color.purple);
        regist.setVisibility(View.GONE);

        // Counts on the same right text view that requests codes, so that view shows the
        // countdown.
        timeCountUtil = new TimeCountUtil(getActivity(), 60000, 1000, password.getRightTextView());
    }

    @OnClick(R.id.login)
    public void onViewClicked() {
        String inputText = account.getInputText();
        String verifyCode = password.getInputText();
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showMessage(mContext, "请输入手机号");
            return;
        }

        if (!RegexUtil.checkMobile(inputText)) {
            ToastUtil.showMessage(mContext, "请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showMessage(mContext, "请输入验证码");
            return;
        }
        doLogin(inputText, verifyCode);
    }

    /**
     * Sends the current phone number to the send-message endpoint; callers validate it first, as
     * the right-text click handler does. mobile is final so the success toast shows the number
     * that was actually sent.
     */
    public void getSMSCode() {
        final String mobile = account.getInputText();
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "popApi/sys/sendMsg", params, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                // Dismissed before parsing, so the HUD clears for every response code, including
                // codes the switch ignores.
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(json, HandlerReturnCodeResp.class);
                // Only code 1 starts the countdown. Codes 1005, 0 and -1 show the server message,
                // and any other code gives the user no feedback beyond the dismissed HUD.
                switch (handlerReturnCodeResp.getCode()) {
                    case 1:
                        ToastUtil.showMessage(mContext, "验证码已发送到" + MobileUtil.formaMobile(mobile) + "的手机上，请注意查收");
                        if (timeCountUtil != null) {
                            timeCountUtil.start();
                        }
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 0:
                    case -1:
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
     * Logs in or registers by phone and verification code. otherLoginInfo carries the host
     * activity's openid alongside the phone number and code.
     */
    public void doLogin(String mobile, String verifyCode) {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject params = new JSONObject();
        JSONObject otherLoginInfo = new JSONObject();
        try {
            params.put("mobile", mobile);
            params.put("verifyCode", verifyCode);
            otherLoginInfo.put("openId", loginActivity.openid);
            params.put("otherLoginInfo", otherLoginInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        //请求登录  TAG-为定义的请求码
        requestUtil.doCommonRequest(2, TAG, "popApi/sys/loginByMobileApi", params, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                // The same JSON is parsed into two types. LoginRegistResp decides the branch and
                // goes to saveLoginData, while HandlerReturnMsgCodeResp supplies the message for
                // code 500 and for unlisted codes.
                HandlerReturnMsgCodeResp handlerReturnMsgCodeResp = gson.fromJson(json, HandlerReturnMsgCodeResp.class);
                LoginRegistResp loginResp = gson.fromJson(json, LoginRegistResp.class);
                Log.e("quanora", "1-->" + handlerReturnMsgCodeResp.getMsg());
                Log.e("quanora", "2-->" + loginResp.getMsg());
                Log.e("quanora", "3-->" + loginResp.getCode());
                Log.e("quanora", "4-->" + handlerReturnMsgCodeResp.getMsg());

                // Code 1 means success. Codes 0, -1 and 1005 only toast the server message. Code
                // 500 shows two toasts, one from each parsed object. Any other code shows the
                // HandlerReturnMsgCodeResp message if the fragment is still attached.
                switch (loginResp.getCode()) {
                    case 1:
                        ToastUtil.showMessage(mContext, loginResp.getMsg());
                        LoginUtil.saveLoginData(mContext, loginResp, json);
                        // getActivity() is null once the fragment is detached, which can happen
                        // before the response arrives. The login data is still saved, but the
                        // activity is not finished and no event is posted.
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                            EventBus.getDefault().post(Constants.SP_REFRESH_TO_HOME_WEB);
                        }
                        break;
                    case 0:
                    case -1:
                    case 1005:
                        ToastUtil.showMessage(mContext, loginResp.getMsg());
                        break;
                    case 500:
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), handlerReturnMsgCodeResp.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        ToastUtil.showMessage(mContext, loginResp.getMsg());
                        break;
                    default:
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), handlerReturnMsgCodeResp.getMsg(), Toast.LENGTH_SHORT).show();
                        }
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
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view, and the @Bind fields are bound to that returned
        // root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Nothing to load here; all setup happens in initView when the views are built.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
