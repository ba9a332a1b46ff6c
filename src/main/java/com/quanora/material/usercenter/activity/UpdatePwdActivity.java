/*
 * Changes the login password. onViewClicked checks the old, new and confirm inputs in a fixed
 * order and stops at the first failure with a toast. complete then MD5-hashes both passwords in
 * lower case, sends them as JSON to the reset endpoint, and acts on the returned code. On code 1
 * it finishes PersonalInfoActivity and SecurityCenterActivity through AppManager, calls
 * LoginUtil.saveExitData and finishes itself. svProgressHUD and gson are created in initView and
 * must exist before complete runs.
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
import com.quanora.core.util.AppManager;
import com.quanora.core.util.Md5Util;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码页面
 */
public class UpdatePwdActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.old_pwd)
    CommonEditText oldPwd;
    @Bind(R.id.new_pwd)
    CommonEditText newPwd;
    @Bind(R.id.confim_again)
    CommonEditText confimAgain;
    @Bind(R.id.update)
    CommonButton update;

    /**
     * Shown when complete starts and dismissed in the response callback.
     */
    private SVProgressHUD svProgressHUD;
    private Gson gson;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_pwd);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("修改密码");

        oldPwd.setLeftText("    原密码");
        oldPwd.setInputHintText("请输入原密码");
        oldPwd.setEditTextShowOrHide(false);
        newPwd.setLeftText("    新密码");
        newPwd.setInputHintText("请输入新密码(6-20位)");
        // Caps typing at 20 characters, the upper bound named in the hint. The old password input
        // gets no cap.
        newPwd.setEditTextMaxLength(20);
        newPwd.setEditTextShowOrHide(false);
        confimAgain.setLeftText("确认密码");
        confimAgain.setInputHintText("请再次输入密码");
        confimAgain.setEditTextMaxLength(20);
        confimAgain.setEditTextShowOrHide(false);

        update.setText("确认修改");
    }

    @OnClick(R.id.update)
    public void onViewClicked() {
        String oldPassword = oldPwd.getInputText();
        String newPassword = newPwd.getInputText();
        String confirm = confimAgain.getInputText();

        // Each check returns after its toast, so only the first failure is reported. For example,
        // an empty new password together with an empty confirm shows only "请输入新密码".
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showMessage(mContext, "请输入原密码");
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.showMessage(mContext, "请输入新密码");
            return;
        }

        if (RegexUtil.checkChinese(newPassword)) {
            ToastUtil.showMessage(mContext, "新密码不能输入中文");
            return;
        }
        if (!RegexUtil.checkPwdSafe(newPassword)) {
            ToastUtil.showMessage(mContext, "新密码不安全");
            return;
        }

        // The comparison ignores case, so "Abc123" against an old "abc123" is rejected. The
        // confirm check below is case-sensitive.
        if (newPassword.equalsIgnoreCase(oldPassword)) {
            ToastUtil.showMessage(mContext, "新密码与原密码一致");
            return;
        }

        if (TextUtils.isEmpty(confirm)) {
            ToastUtil.showMessage(mContext, "请输入确认密码");
            return;
        }


        // The confirm field is checked only after the new password passed all its own rules.
        if (!confirm.equals(newPassword)) {
            ToastUtil.showMessage(mContext, "两次输入的密码不同");
            return;
        }

        complete(oldPassword, newPassword);
    }

    /**
     * 修改密码
     *
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     */
    public void complete(String oldPwd, String newPwd) {
        // The black mask blocks further taps while the request is pending.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);

        JSONObject jsonObject = new JSONObject();
        try {
            // Only the lower-case MD5 digests go into the JSON, never the typed text. If a put
            // throws, the exception is only printed and the request below is still sent.
            String oldPassword = Md5Util.md5(oldPwd).toLowerCase();
            String newPassword = Md5Util.md5(newPwd).toLowerCase();

            jsonObject.put("oldPassword", oldPassword);
            jsonObject.put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtil requestUtil = new RequestUtil(mContext);
        // The response listener runs once the server answers and first dismisses the progress HUD.
        requestUtil.doCommonRequest(2, TAG, "popApi/sys/resetPasswordApi", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                // Parses the reply with the Gson instance from initView; the numeric code picks
                // the branch below.
                HandlerReturnCodeResp resp = gson.fromJson(response, HandlerReturnCodeResp.class);
                // Codes 0, 1005 and -1 only show the server message and keep this page open. A
                // code not listed here shows nothing, though the HUD is already dismissed.
                switch (resp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext, resp.getMessage());

                        // Finishes the two screens held by AppManager, then this one, so none of
                        // the three stays on the back stack after the change.
                        AppManager.getAppManager().finishActivity(PersonalInfoActivity.class);
                        AppManager.getAppManager().finishActivity(SecurityCenterActivity.class);

                        LoginUtil.saveExitData(mContext);
                        finish();
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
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

        // Nulls the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
