/*
 * Verifies the currently bound number before the user changes it. The number arrives in the
 * "mobile" extra and is shown masked in a disabled field. Requesting a code calls
 * getVerifyCodeByDefault with no body, so the number is never sent from this screen. next() posts
 * the typed code to checkMobile. On code 1 it opens BindMobileActivity with that code as
 * "oldVerifyCode", which puts that screen in change-number mode, and that screen closes this one
 * after a successful change.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.MobileUtil;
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
 * 验证原手机号后修改绑定手机号
 */

public class BindMobileSecurityActivity extends BaseActivity {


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
     * Used only for display, as the masked field text and in the sent-code toast. It is never put
     * in a request.
     */
    private String mobilePhone;//原有手机号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen shares its layout with BindMobileActivity, so both binders look up the same
        // five ids.
        setContentView(R.layout.activity_bind_mobile);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {

        if (getIntent() != null) {
            mobilePhone = getIntent().getStringExtra("mobile");
        }
        timeCountUtil = new TimeCountUtil(BindMobileSecurityActivity.this, 60000, 1000, code.getRightTextView());
        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("修改绑定手机号");

        mobile.setLeftText("手机号");
        // Disabling the edit text keeps the number fixed. That is why next() does not validate it.
        mobile.getEditText().setEnabled(false);
        mobile.setInputText(MobileUtil.formaMobile(mobilePhone));
        code.setLeftText("验证码");
        code.setInputHintText("请输入验证码");
        code.setRightText("获取验证码");
        code.setRightTextColor(R.color.purple);
        code.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Unlike BindMobileActivity, this screen requests the code directly, with no SDK
               // verification and no session ID.
               getSMSPassword();
            }
        });
        confirm.setText("下一步");

    }

    public void getSMSPassword() {

        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        // The null body means the request carries no number.
        new RequestUtil(mContext).doCommonRequest(1, TAG, "ucenter/verify/getVerifyCodeByDefault", null, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp returnCodeResp = gson.fromJson(result, HandlerReturnCodeResp.class);
                // Only code 1 sends the code and starts the 60-tick countdown. Codes 0, 1005 and
                // -1 show the server's message, and others do nothing.
                switch (returnCodeResp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext, returnCodeResp.getMessage());
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext, "验证码已发送到" + MobileUtil.formaMobile(mobilePhone) + "的手机上，请注意查收");
                        if (timeCountUtil != null) {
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
     * Only the code is checked here, since the number cannot be edited. An empty code shows a
     * toast before the HUD appears.
     */
    private void next() {
        String codeNum = code.getInputText();
        if (TextUtils.isEmpty(codeNum)) {
            ToastUtil.showMessage(mContext, "请输入验证码");
            return;
        }
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("verifyCode", codeNum);//验证码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "ucenter/login/checkMobile", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp returnCodeResp = gson.fromJson(result, HandlerReturnCodeResp.class);
                switch (returnCodeResp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext, returnCodeResp.getMessage());
                        break;
                    case 1:
                        // For example, a typed "123456" that passes the check reaches
                        // BindMobileActivity as oldVerifyCode "123456", which later posts it as
                        // mobileKey to modifyMobile. This activity stays open until that screen
                        // finishes it.
                        startActivity(new Intent(mContext, BindMobileActivity.class).putExtra("oldVerifyCode", codeNum));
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
     * The confirm button, labelled "下一步" in initView, reaches this method through the binder's
     * click listener.
     */
    @OnClick(R.id.confirm)
    public void onViewClicked() {
        next();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown before teardown stops ticks from writing to the code field's
        // text after the activity is destroyed.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
