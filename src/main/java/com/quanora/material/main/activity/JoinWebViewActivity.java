/*
 * Shows the join page in a bridge web view, with an apply button below it. initView sets up the
 * title bar, a progress HUD, a Gson parser and a load-state helper over the web view, and then
 * loads Common.JOIN_PATH. Page callbacks move the progress bar and switch between error views and
 * the page; the apply button shows only after a successful load. Tapping apply asks a logged-out
 * user to log in or register. For a logged-in user it fetches the join status and opens the screen
 * that matches it.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.bridgewebview.util.BridgeWebViewUtil;
import com.quanora.core.widget.bridgewebview.util.OnResponseListener;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.login.activity.RegistActivity;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.JoinStatusResp;
import com.quanora.material.main.bean.JoinTypeBean;
import com.quanora.material.main.util.JoinUtil;
import com.quanora.material.order.bean.InvoiceTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * webview显示加盟详情界面
 */


public class JoinWebViewActivity extends BaseActivity {


    @Bind(R.id.common_title)
    CommonTitle commonTitle;

    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.webview)
    BridgeWebView webview;
    @Bind(R.id.confirm)
    CommonButton confirm;

    /**
     * Created in initView, so initJoinStatus must not run before onCreate has finished.
     */
    private SVProgressHUD svProgressHUD;

    /**
     * One parser, reused for every status response.
     */
    private Gson gson;

    /**
     * Wraps the web view so that an error screen can take its place and restore() can bring the
     * page back.
     */
    private LoadViewHelper helper;


    private List<InvoiceTypeBean> joinTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_webview);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("加盟紫云");

        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JoinWebViewActivity.this.finish();
            }
        });

        confirm.setText("申请加盟");
        // Hidden until the page reports flag 1, so the user cannot apply from a blank or failed
        // page.
        confirm.setVisibility(View.GONE);

        gson = new Gson();

        // Built before the web view is set up, because each error case in the listener below hands
        // it a retry action.
        helper = new LoadViewHelper(webview);

        BridgeWebViewUtil webViewUtil = new BridgeWebViewUtil(webview);
        webViewUtil.initWebview(false, new OnResponseListener() {
            @Override
            public void onReceivedTitle(String title) {

            }

            @Override
            public void onProgress(int progress) {
                // Callbacks can still arrive after onDestroy has unbound the views, which is why
                // this method and onResponse check for null.
                if (progressbar == null) {
                    return;
                }

                // At 100 the bar hides; any lower value, say 40, shows it filled to 40, so a
                // reload after a finished load makes it reappear.
                if (progress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(progress);
                }
            }


            @Override
            public void onResponse(int flag) {
                // Flags handled: 0 network error, -1 server error, 1 loaded, 1005 system error.
                // Each error shows a retry view and hides the apply button; a load brings the page
                // back. Any other flag changes nothing.
                switch (flag) {
                    case 0:
                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry reloads the same page; if the reload succeeds it
                                    // reaches flag 1, which restores the page and shows the
                                    // button.
                                    webview.reload();
                                }
                            });
                        }

                        if (confirm != null) {
                            confirm.setVisibility(View.GONE);
                        }
                        break;


                    case -1:
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    webview.reload();
                                }
                            });
                        }

                        if (confirm != null) {
                            confirm.setVisibility(View.GONE);
                        }
                        break;

                    case 1:
                        if (helper != null) {
                            helper.restore();
                        }
                        if (confirm != null) {
                            confirm.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 1005:
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    webview.reload();
                                }
                            });
                        }

                        if (confirm != null) {
                            confirm.setVisibility(View.GONE);
                        }
                        break;

                    default:
                        break;
                }
            }


        });
        // Loading starts last so the listener, helper and button state are ready before the first
        // callback.
        webview.loadUrl(Common.JOIN_PATH);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulls the bound views after the base teardown; later callbacks rely on their null
        // checks.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.confirm)
    public void onViewClicked() {

        if (LoginUtil.isLogin()) {
            initJoinStatus();

        } else {
            // A logged-out user gets a dialog instead of a request: confirm opens login and cancel
            // opens RegistActivity, and the item callback is left empty.
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
                @Override
                public void itemPriority(int position) {

                }

                @Override
                public void confirmPriority(String content) {
                    JumpUtil.loadToLoginActivity(mContext);
                }

                @Override
                public void cancelPriority() {
                    startActivity(new Intent(mContext, RegistActivity.class));
                }
            });

            confirmDialog.setContentText("申请加盟前请先成为紫云会员!");
            confirmDialog.setContentTextSize(R.dimen.title_size);
            confirmDialog.setContentTextCenter();
            confirmDialog.setConfirmText("登录");
            confirmDialog.setCancelText("注册");
            confirmDialog.show();
        }
    }


    /**
     * 请求加盟的状态
     */
    public void initJoinStatus() {

        // The black mask dims the screen behind the HUD until onResponse dismisses it.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);

        RequestUtil requestUtil = new RequestUtil(mContext);
        // Calls the franchisee endpoint with no parameters; onResponse receives the body as a
        // string.
        requestUtil.doCommonRequest(1, TAG, "ucenter/franchisee/getFranchisee", null, new com.quanora.core.network.util.OnResponseListener() {
            @Override
            public void onResponse(String response) {

                // The HUD is dismissed before parsing, so it clears whatever code comes back.
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }

                // Parses the whole body into JoinStatusResp; code picks the branch, and data, when
                // present, holds the user's application.
                JoinStatusResp joinStatusData = gson.fromJson(response, JoinStatusResp.class);
                int code = joinStatusData.getCode();
                // Codes 0, -1 and 1005 each toast the server's message; any other code does
                // nothing beyond dismissing the HUD.
                switch (code) {

                    case 1:
                        // For code 1 with no data, the user is sent to JoinUtil.loadToJoinActivity
                        // with null; otherwise joinStatus chooses the screen, and any status other
                        // than 0, 1 or 2 opens nothing.
                        if (joinStatusData.getData() != null) {
                            /**
                             * 0  已提交申请，等待审核
                             * 1  审核成功，进入设置信息
                             * 2  审核失败
                             */
                            if (joinStatusData.getData().getJoinStatus() == 0) {
                                // Status 0 reuses the success screen with flag "0" and a fixed
                                // waiting message, and passes no data.
                                JoinUtil.loadToJoinSuccessActivity(mContext, "0", "您的加盟申请正在审核，工作人员会尽快联系您。", null);

                            } else if (joinStatusData.getData().getJoinStatus() == 1) {

                                // equals is called on the returned join type, so it must be
                                // non-null when status is 1. Each of the three keys builds a
                                // JoinTypeBean with index 0, 1 or 2 and its label, and any other
                                // key opens nothing.
                                if (joinStatusData.getData().getJoinType().equals("paperSupplier")) {
                                    JoinUtil.loadToJoinDetailActivity(mContext, new JoinTypeBean(0, true, "纸张供应商", "paperSupplier"), joinStatusData.getData());

                                } else if (joinStatusData.getData().getJoinType().equals("printFactory")) {//印刷厂
                                    JoinUtil.loadToJoinDetailActivity(mContext, new JoinTypeBean(1, true, "印刷厂", "printFactory"), joinStatusData.getData());

                                } else if (joinStatusData.getData().getJoinType().equals("quickPrint")) {//图文快印店
                                    JoinUtil.loadToJoinDetailActivity(mContext, new JoinTypeBean(2, true, "图文快印店", "quickPrint"), joinStatusData.getData());
                                }
                            } else if (joinStatusData.getData().getJoinStatus() == 2) {
                                //审核失败
                                JoinUtil.loadToJoinSuccessActivity(mContext, "2", joinStatusData.getData().getJoinRemark(), joinStatusData.getData());
                            }

                        } else {

                            JoinUtil.loadToJoinActivity(mContext, null);
                        }
                        break;


                    case 0:
                        ToastUtil.showMessage(mContext, joinStatusData.getMessage());
                        break;


                    case -1:
                        ToastUtil.showMessage(mContext, joinStatusData.getMessage());
                        break;

                    case 1005:
                        ToastUtil.showMessage(mContext, joinStatusData.getMessage());
                        break;

                }

            }

            // Upload progress is ignored; the HUD alone shows that the request is running.
            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }


}
