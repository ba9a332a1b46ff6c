/*
 * Shows the payment-failed screen with a service-contact row and an optional grid of recommended
 * goods. onCreate binds the views, and initView sets up the title, the contact row and an adapter
 * filled from a cached JSON string in SPUtil. The recommendation section is shown only when that
 * cache holds at least one item. onClick closes the screen for both buttons and hands the service
 * number to ServiceUtil when the info row is tapped.
 */
package com.quanora.material.pay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ServiceUtil;
import com.quanora.core.widget.NoScrollGridView;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GuessLikeAdapter;
import com.quanora.material.main.bean.GuessLikeResp;

/**
 * 支付失败页面
 */

public class PayFailActivity extends BaseActivity {
    @Bind(R.id.tv_back_to_order)
    TextView tvBackToOrder;
    @Bind(R.id.tv_pay_again)
    TextView tvPayAgain;
    @Bind(R.id.fail_info)
    CommonRelativeLayout failInfo;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.ll_like)
    LinearLayout llLike;

    private com.google.gson.Gson gson;
    private GuessLikeAdapter guessLikeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // gson must exist before updateGuessLike, which is called at the end of this method and
        // parses with it.
        gson = new Gson();
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("支付失败");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        failInfo.setLeftImageAndText(R.drawable.pay_warn, "请您稍后再试或咨询:" + Constants.SERVICE_MOBILE);
        failInfo.setRightImage(R.drawable.arrow_right);

        // Keeps the grid from taking focus when the screen opens.
        gridview.setFocusable(false);
        // Hidden by default so a missing or empty cache leaves no blank recommendation section.
        llLike.setVisibility(View.GONE);
        guessLikeAdapter = new GuessLikeAdapter(mContext);
        gridview.setAdapter(guessLikeAdapter);
        updateGuessLike();
    }

    private void updateGuessLike() {
        // No request is made; only the locally cached JSON under Constants.SP_GUESSLIKE_JSON is
        // read. A null or empty string skips parsing, and the section stays hidden.
        String guesslike_json = SPUtil.getString(Constants.SP_GUESSLIKE_JSON);
        if (!TextUtils.isEmpty(guesslike_json)) {
            GuessLikeResp guessLikeResp = gson.fromJson(guesslike_json, GuessLikeResp.class);
            // A null or empty list keeps the section hidden. For example, a cache holding three
            // items makes the section visible and gives those three to the adapter.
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


    @OnClick({R.id.fail_info,R.id.tv_back_to_order, R.id.tv_pay_again})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons simply finish, which returns to whichever screen started this one.
            case R.id.tv_back_to_order:
                finish();//返回订单
                break;
            case R.id.tv_pay_again:
                finish();//再次支付
                break;
            case R.id.fail_info:    //拨打电话
                ServiceUtil.goMobile(mContext,Constants.SERVICE_MOBILE);
                break;
        }
    }
}
