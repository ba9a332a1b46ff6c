/*
 * Shows a security settings screen whose title bar closes it and whose two rows are tapped to
 * start another screen. The returnRecord row opens UpdatePwdActivity. The service row opens
 * SetAdvanceDepositPwdActivity with the stored mobile number, or shows a toast when none is
 * stored.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class SecurityCenterActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.return_record)
    CommonRelativeLayout returnRecord;
    @Bind(R.id.service)
    CommonRelativeLayout service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_service);
        // Binding has to come before initView, which uses the bound title bar and rows.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("安全中心");
        // The row labels are set here in code, not in the layout.
        returnRecord.setLeftText("修改登陆密码");
        returnRecord.setRightImage(R.drawable.arrow_right);
        service.setLeftText("设置预存款密码");
        service.setRightImage(R.drawable.arrow_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Both ids get click listeners from the binder, and this method tells the two rows apart by
     * view id.
     */
    @OnClick({R.id.return_record, R.id.service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_record:
                startActivity(new Intent(mContext, UpdatePwdActivity.class));
                break;
            case R.id.service:
                // TextUtils.isEmpty is true for both null and an empty string, so either case
                // leads to the toast. The stored number is read again to pass it as the "mobile"
                // extra.
                if (!TextUtils.isEmpty(SPUtil.getString(Constants.SP_MOBILE))) {
                    startActivity(new Intent(mContext, SetAdvanceDepositPwdActivity.class).putExtra("mobile", SPUtil.getString(Constants.SP_MOBILE)));
                } else {
                    ToastUtil.showMessage(mContext, "请前往个人信息绑定您的手机号");
                }
                break;
        }
    }
}
