/*
 * Result page for a qualification certification submission, showing a status icon and a message
 * chosen by the launching intent, plus an optional guess-you-like grid. initView reads flag, text
 * and the certification data from the intent and sets the icon. It then fills the grid from JSON
 * cached in preferences. The retry row appears only for flag 2; tapping its text reopens the
 * qualification authentication screen with the same data and closes this page.
 */
package com.quanora.material.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.core.widget.NoScrollGridView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GuessLikeAdapter;
import com.quanora.material.main.bean.GuessLikeResp;
import com.quanora.material.usercenter.bean.QualificationAuthenticationResp;
import com.quanora.material.usercenter.util.QualificationAuthenticationUtil;

/**
 * 资质认证提交结果页
 */
public class SubmitSuccessActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.ll_like)
    LinearLayout llLike;
    @Bind(R.id.tv_again)
    TextView tvAgain;
    @Bind(R.id.rl_again)
    RelativeLayout rlAgain;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv)
    TextView tv;


    private GuessLikeAdapter guessLikeAdapter;
    private Gson gson;
    /**
     * Status code received as a string; initView parses it as an integer.
     */
    private String flag;
    private String text;
    /**
     * Certification data from the intent, kept so a retry can reopen the form with it.
     */
    private QualificationAuthenticationResp.DataBean qualificationAuthenticationData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
            text = getIntent().getStringExtra("text");
            qualificationAuthenticationData = getIntent().getParcelableExtra("qualificationAuthenticationData");
        }

        gson = new Gson();
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("一般纳税人资格认证");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // flag 0, 1 and 2 select join_tixing, paysuccess and payfail. Only 2 reveals the retry
        // row; any other number leaves the layout's default icon.
        if (Integer.parseInt(flag) == 0) {
            iv.setImageResource(R.drawable.join_tixing);
        } else if (Integer.parseInt(flag) == 1) {
            iv.setImageResource(R.drawable.paysuccess);
        } else if (Integer.parseInt(flag) == 2) {
            iv.setImageResource(R.drawable.payfail);
            rlAgain.setVisibility(View.VISIBLE);
        }
        tv.setText(text);
        gridview.setFocusable(false);
        // The like section starts hidden, and updateGuessLike shows it only when the cached data
        // has at least one item.
        llLike.setVisibility(View.GONE);
        guessLikeAdapter = new GuessLikeAdapter(mContext);
        gridview.setAdapter(guessLikeAdapter);
        updateGuessLike();
    }

    private void updateGuessLike() {
        // Reads the last guess-like response saved in preferences instead of making a network
        // call; empty or missing JSON leaves the section hidden.
        String guessLikeJson = SPUtil.getString(Constants.SP_GUESSLIKE_JSON);
        if (!TextUtils.isEmpty(guessLikeJson)) {
            GuessLikeResp guessLikeResp = gson.fromJson(guessLikeJson, GuessLikeResp.class);
            if (guessLikeResp.getData() != null && guessLikeResp.getData().size() > 0) {
                llLike.setVisibility(View.VISIBLE);
                guessLikeAdapter.setDatas(guessLikeResp.getData());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Passes the data received earlier back to the qualification screen, then finishes so this
     * result page is not left behind it.
     */
    @OnClick(R.id.tv_again)
    public void onViewClicked() {
        QualificationAuthenticationUtil.loadToQualificationAuthenticationActivity(mContext, qualificationAuthenticationData);
        finish();
    }
}
