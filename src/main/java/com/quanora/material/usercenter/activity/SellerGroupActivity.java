/*
 * Shows the user's membership state in a team and lets them act on it. onCreate binds the views,
 * sets fixed texts and calls initData. initData posts the source type to the distribution info
 * endpoint and, from the returned role and application status, shows either the join area, a
 * review image or the member tools. To join, showJionDialog reads an invitation code and hands it
 * to jionSeller, and a successful apply reloads the state through initData. Clicks on the member
 * tools all land in onClick, which opens the matching screen or web page, and both request
 * callbacks share one Gson instance.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ParseUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.JionDialog;
import com.quanora.material.R;
import com.quanora.material.main.activity.WebViewActivity;
import com.quanora.material.main.bean.HandlerReturnDataResp;
import com.quanora.material.usercenter.bean.SellerGroupResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一企推
 */

public class SellerGroupActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.img_mysellerdata)
    LinearLayout imgMysellerdata;
    @Bind(R.id.img_mymoneydata)
    LinearLayout imgMymoneydata;
    @Bind(R.id.img_learning_left)
    LinearLayout imgLearningLeft;
    @Bind(R.id.img_learning_right)
    LinearLayout imgLearningRight;
    @Bind(R.id.seller_notice1)
    CommonRelativeLayout sellerNotice1;
    @Bind(R.id.seller_notice2)
    CommonRelativeLayout sellerNotice2;
    @Bind(R.id.seller_notice3)
    CommonRelativeLayout sellerNotice3;
    @Bind(R.id.banner_notice)
    ImageView bannerNotice;
    @Bind(R.id.image_myteam)
    ImageView imageMyteam;
    @Bind(R.id.image_invite)
    ImageView imageInvite;
    @Bind(R.id.text_data)
    TextView textData;
    @Bind(R.id.seller_zone)
    LinearLayout sellerZone;
    @Bind(R.id.jion_left)
    ImageView jionLeft;
    @Bind(R.id.jion_right)
    ImageView jionRight;
    @Bind(R.id.jion_zone)
    LinearLayout jionZone;
    /**
     * initData makes this visible when applyType is "check" and hides it for users who have not
     * joined.
     */
    @Bind(R.id.checking)
    ImageView checking;
    /**
     * Created in onCreate before initData runs, because both response callbacks parse with it.
     */
    private Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sellergroup);
        // Must follow setContentView, since binding searches the inflated layout; every field
        // access below depends on it.
        ButterKnife.bind(this);
        gson = new Gson();

        commonTitle.setTitleText("一企推");
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sellerNotice1.setLeftText("服务商补充协议");
        sellerNotice2.setLeftText("提现协议");
        sellerNotice3.setLeftText("服务商账号开通");

        // Until the response is handled, each area keeps the visibility the layout gives it.
        initData();

        jionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens SubmitTeamLeaderActivity directly, without any request from this screen.
                startActivity(new Intent(SellerGroupActivity.this, SubmitTeamLeaderActivity.class));
            }
        });
        jionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joining an existing team instead goes through the invitation-code dialog.
                showJionDialog();
            }
        });
    }

    /**
     * The request body carries only sourceType. The reply's code decides what happens: 1 applies
     * the returned state to the views, and 0, -1 and 1005 show the server's message. Any other
     * code does nothing.
     */
    private void initData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, the stack trace is printed and the request is still sent with the
            // object as it stands.
            jsonObject.put("sourceType", Constants.SHARE_ACTIVITY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "ucenter/distribution/loadDistributionInfo", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                // The branches below call getData() without a null check, so a code-1 reply must
                // include data.
                SellerGroupResp sellerGroupResp = gson.fromJson(response, SellerGroupResp.class);
                switch (sellerGroupResp.getCode()) {
                    case 1:
                        // Not joined: this covers roleId 0, no applyType, or applyType "leave" or
                        // "refused", and it shows only jionZone. Because the tests are ORed,
                        // roleId 2 with applyType "refused" still lands here, so the join area
                        // returns after a refusal.
                        if (sellerGroupResp.getData().getRoleId() == 0 || sellerGroupResp.getData().getApplyType() == null || "leave".equals(sellerGroupResp.getData().getApplyType()) || "refused".equals(sellerGroupResp.getData().getApplyType())) {
                            jionZone.setVisibility(View.VISIBLE);
                            textData.setVisibility(View.GONE);
                            imageMyteam.setVisibility(View.GONE);
                            imageInvite.setVisibility(View.GONE);
                            sellerZone.setVisibility(View.GONE);
                            imgMysellerdata.setVisibility(View.GONE);
                            imgMymoneydata.setVisibility(View.GONE);
                            checking.setVisibility(View.GONE);
                        } else if ("added".equals(sellerGroupResp.getData().getApplyType())) {
                            if (1 == sellerGroupResp.getData().getRoleId()) {
                                SPUtil.putBoolean(Constants.SP_SELLER_INFO, true);
                                sellerZone.setVisibility(View.VISIBLE);
                                imageMyteam.setVisibility(View.VISIBLE);
                                imageInvite.setVisibility(View.VISIBLE);
                                jionZone.setVisibility(View.GONE);
                                imgMysellerdata.setVisibility(View.VISIBLE);
                                imgMymoneydata.setVisibility(View.VISIBLE);
                            } else if (2 == sellerGroupResp.getData().getRoleId()) {
                                SPUtil.putBoolean(Constants.SP_SELLER_INFO, false);
                                sellerZone.setVisibility(View.VISIBLE);
                                imageMyteam.setVisibility(View.VISIBLE);
                                imageInvite.setVisibility(View.VISIBLE);
                                jionZone.setVisibility(View.GONE);
                                imgMysellerdata.setVisibility(View.GONE);
                                imgMymoneydata.setVisibility(View.VISIBLE);
                            }
                        } else if ("check".equals(sellerGroupResp.getData().getApplyType())) {
                            checking.setVisibility(View.VISIBLE);
                            jionZone.setVisibility(View.GONE);
                            imageMyteam.setVisibility(View.GONE);
                            imageInvite.setVisibility(View.GONE);
                            sellerZone.setVisibility(View.GONE);
                            imgMysellerdata.setVisibility(View.GONE);
                            imgMymoneydata.setVisibility(View.GONE);
                        }

                        break;
                    // These codes only surface the server's message; no visibility changes.
                    case 0:
                        ToastUtil.showMessage(mContext, sellerGroupResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, sellerGroupResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, sellerGroupResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    /**
     * Sends the invitation code with the same sourceType to the apply endpoint. On code 1 it shows
     * the message and calls initData, so the visible area follows the server's new state. For
     * example, it switches from the join area to the checking image once the server reports
     * "check".
     */
    private void jionSeller(int shareCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The code goes out as a JSON number, so formatting in the typed text, such as leading
            // zeros, cannot be kept.
            jsonObject.put("shareCode", shareCode);
            jsonObject.put("sourceType", Constants.SHARE_ACTIVITY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "ucenter/distribution/applyTeam", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                HandlerReturnDataResp handlerReturnDataResp = gson.fromJson(response, HandlerReturnDataResp.class);
                switch (handlerReturnDataResp.getCode()) {
                    case 1:
                        ToastUtil.showMessage(mContext, handlerReturnDataResp.getMessage());
                        // The views are reloaded from the server instead of being changed locally,
                        // so they match the recorded application.
                        initData();
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, handlerReturnDataResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, handlerReturnDataResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, handlerReturnDataResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    /**
     * 弹窗数据
     */
    protected void showJionDialog() {
        // Cancelling does nothing; confirming checks the typed code before any request is made.
        JionDialog jionDialog = new JionDialog(mContext, new JionDialog.PriorityListener() {
            @Override
            public void cancelPriority() {

            }

            @Override
            public void confirmPriority(String priority) {
                // TextUtils.isEmpty is true for both null and "", and either one only shows the
                // prompt, with no request.
                if (TextUtils.isEmpty(priority)) {
                    ToastUtil.showMessage(mContext, "请输入团队邀请码");
                } else {
                    // Non-empty text is converted by ParseUtil.intPrase, and whatever it returns
                    // is the code that is sent.
                    jionSeller(ParseUtil.intPrase(priority));
                }
            }
        });
        jionDialog.setIconText("团队申请");
        jionDialog.show();
    }

    @OnClick({R.id.img_mysellerdata, R.id.img_mymoneydata, R.id.seller_notice1, R.id.seller_notice2, R.id.seller_notice3,
            R.id.image_myteam, R.id.image_invite, R.id.img_learning_left, R.id.img_learning_right, R.id.banner_notice})
    public void onClick(View v) {
        // Each case starts its screen through mContext, so this activity stays on the back stack
        // beneath it.
        switch (v.getId()) {
            case R.id.image_myteam:
                Intent intent = new Intent(mContext, MyTeamActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.image_invite:
                //邀请码
                Intent intentCode = new Intent(mContext, SellerGroupCodeActivity.class);
                mContext.startActivity(intentCode);
                break;
            case R.id.seller_notice1:
                break;
            case R.id.seller_notice2:
                // The web-page cases pass the same three extras: flag 2, a url constant from
                // Common and the page title.
                Intent intentMember2 = new Intent(mContext, WebViewActivity.class);
                intentMember2.putExtra("flag", 2);
                intentMember2.putExtra("url", Common.WITHDRAW_PROTOCOL_PATH);
                intentMember2.putExtra("title", "提现协议");
                mContext.startActivity(intentMember2);
                break;
            case R.id.seller_notice3:
                Intent intentMember3 = new Intent(mContext, WebViewActivity.class);
                intentMember3.putExtra("flag", 2);
                intentMember3.putExtra("url", Common.OPEN_ACCOUNT_PATH);
                intentMember3.putExtra("title", "服务商账号开通");
                mContext.startActivity(intentMember3);
                break;
            case R.id.img_mysellerdata:
                Intent intent1 = new Intent(mContext, MySellerActivity.class);
                // Both seller detail screens receive the same sourceType that this class sends in
                // its requests.
                intent1.putExtra("sourceType", Constants.SHARE_ACTIVITY);
                mContext.startActivity(intent1);
                break;
            case R.id.img_mymoneydata:
                Intent intent2 = new Intent(mContext, MySellerMoneyActivity.class);
                intent2.putExtra("sourceType", Constants.SHARE_ACTIVITY);
                mContext.startActivity(intent2);
                break;
            case R.id.img_learning_left:
                Intent intent3 = new Intent(mContext, WebViewActivity.class);
                intent3.putExtra("flag", 2);
                intent3.putExtra("url", Common.SPREAD_PROCEDURE_PATH);
                intent3.putExtra("title", "推广流程");
                mContext.startActivity(intent3);
                break;
            case R.id.img_learning_right:
                Intent intent4 = new Intent(mContext, WebViewActivity.class);
                intent4.putExtra("flag", 2);
                intent4.putExtra("url", Common.SPREAD_RULE_PATH);
                intent4.putExtra("title", "推广规则");
                mContext.startActivity(intent4);
                break;
            case R.id.banner_notice:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references after the superclass teardown, so no field may be
        // used after this.
        ButterKnife.unbind(this);
    }
}
