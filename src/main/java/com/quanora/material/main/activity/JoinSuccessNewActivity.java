/*
 * Shows the screen reached after a join application is submitted. onCreate inflates the layout,
 * binds the views, then sets up the title bar, whose back icon closes this screen. The two buttons
 * share onViewClicked: one goes to the home screen, and the other opens
 * MerchantJoinCheckingActivity for a logged-in user or the login screen otherwise.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanora.core.BaseActivity;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.login.util.LoginUtil;

/**
 * 加盟成功页面
 */

public class JoinSuccessNewActivity extends BaseActivity {
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tv_checkdetail)
    TextView tvCheckdetail;
    @Bind(R.id.tv_back_home)
    TextView tvBackHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_success_new);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView needs commonTitle to be set.
        ButterKnife.bind(this);

        initView();
    }


    private void initView() {
        commonTitle.setTitleText("提交审核");
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this activity, returning to whatever activity lies beneath
                // it.
                JoinSuccessNewActivity.this.finish();
            }
        });
    }


    @OnClick({R.id.tv_back_home, R.id.tv_checkdetail})
    public void onViewClicked(View view) {
        // The switch picks the action by the clicked view's id; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_back_home:
                JumpUtil.loadToHomeActivity(mContext);

                break;
            case R.id.tv_checkdetail:
                // Login is checked at tap time, so the outcome follows the current session rather
                // than the state when the screen opened.
                if (LoginUtil.isLogin()) {
                    startActivity(new Intent(JoinSuccessNewActivity.this, MerchantJoinCheckingActivity.class));
                } else {
                    JumpUtil.loadToLoginActivity(JoinSuccessNewActivity.this);
                }

                break;
        }
    }
}
