/*
 * Settings screen that shows two preference toggles, the cache size, the app version and links,
 * and sends taps on to sub-screens, dialogs or a logout request. onCreate inflates the layout,
 * binds views through the generated binder and then runs initView, which must come after binding
 * because it writes into the bound fields. The two toggles read and write boolean preferences
 * through SPUtil and redraw their switch image from the stored value. Taps on the seven
 * click-bound views reach onClick, which branches on view id. Clearing the cache and logging out
 * both ask for confirmation first.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.VersionUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.util.MyShareUtil;
import com.quanora.material.main.util.OnCheckUpdateListener;
import com.quanora.material.main.util.VersionCheckUpdate;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.iv_security_center)
    ImageView ivSecurityCenter;
    @Bind(R.id.tv_security_center)
    TextView tvSecurityCenter;
    @Bind(R.id.tv_security_center_arrow)
    TextView tvSecurityCenterArrow;
    @Bind(R.id.rl_security_center)
    RelativeLayout rlSecurityCenter;
    @Bind(R.id.iv_invoice_manage)
    ImageView ivInvoiceManage;
    @Bind(R.id.tv_invoice_manage)
    TextView tvInvoiceManage;
    @Bind(R.id.tv_invoice_manage_arrow)
    TextView tvInvoiceManageArrow;
    @Bind(R.id.rl_invoice_manage)
    RelativeLayout rlInvoiceManage;
    @Bind(R.id.download_pic)
    CommonRelativeLayout downloadPic;
    @Bind(R.id.push)
    CommonRelativeLayout push;

    @Bind(R.id.clear_cache)
    CommonRelativeLayout clearCache;
    @Bind(R.id.check_version)
    CommonRelativeLayout checkVersion;
    @Bind(R.id.share)
    CommonRelativeLayout share;
    @Bind(R.id.about_us)
    CommonRelativeLayout aboutUs;
    @Bind(R.id.exit)
    CommonButton exit;
    /**
     * Modal progress indicator shown while the logout request is pending; created in initView.
     */
    private SVProgressHUD svProgressHUD;
    /**
     * Parses the logout response; created in initView.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run before initView, which dereferences the bound fields; before this call they are
        // null.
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
        commonTitle.setTitleText("设置");

        //3G环境下载图片
        downloadPic.setLeftText("3G/4G环境下载图片");
        // true is passed as the fallback, so with nothing stored the switch shows togglebutton_on.
        downloadPic.setRightImage(SPUtil.getBoolean(Constants.SP_IS_DOWNLOAD_IMG, true) ? R.drawable.togglebutton_on : R.drawable.togglebutton_off);
        downloadPic.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag, then re-reads it to choose the image, so the switch shows
                // what was saved. For example, stored true becomes false and togglebutton_off is
                // drawn.
                SPUtil.putBoolean(Constants.SP_IS_DOWNLOAD_IMG, !SPUtil.getBoolean(Constants.SP_IS_DOWNLOAD_IMG, true));
                downloadPic.setRightImage(SPUtil.getBoolean(Constants.SP_IS_DOWNLOAD_IMG, true) ? R.drawable.togglebutton_on : R.drawable.togglebutton_off);
            }
        });

        //是否接受推送
        push.setLeftText("是否接受推送");
        push.setRightImage(SPUtil.getBoolean(Constants.SP_IS_PUSH, true) ? R.drawable.togglebutton_on : R.drawable.togglebutton_off);
        SPUtil.getBoolean(Constants.SP_IS_PUSH, true);
        push.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as downloadPic, written as an explicit branch that sets the image
                // directly instead of re-reading the preference.
                if (SPUtil.getBoolean(Constants.SP_IS_PUSH, true)) {
                    SPUtil.putBoolean(Constants.SP_IS_PUSH, false);
                    push.setRightImage(R.drawable.togglebutton_off);
                } else {
                    SPUtil.putBoolean(Constants.SP_IS_PUSH, true);
                    push.setRightImage(R.drawable.togglebutton_on);
                }
            }
        });

        //清除缓存
        clearCache.setLeftText("清除缓存");
        // Right-hand text is the total cache size as a string from DataCleanManager; clearCache
        // refreshes it after clearing.
        clearCache.setRightText(DataCleanManager.getTotalCacheSize(mContext));
        clearCache.setRightTextColor(R.color.content_gray);

        //检查版本更新
        checkVersion.setLeftText("检查版本更新");
        // Shows the version name prefixed with V; for example, version name 2.1.0 displays as
        // V2.1.0.
        checkVersion.setRightImageAndText(R.drawable.arrow_right, "V" + VersionUtil.getVersionName(mContext));
        checkVersion.setRightTextColor(R.color.content_gray);

        //分享纸印商城
        share.setLeftText("分享纸印商城给朋友");
        share.setRightImage(R.drawable.arrow_right);

        //关于我们
        aboutUs.setLeftText("关于我们");
        aboutUs.setRightImage(R.drawable.arrow_right);

        exit.setText("退出");

        // 未登录时不显示退出
        if (SPUtil.getBoolean(Constants.SP_IS_LOGIN, false)) {
            exit.setVisibility(View.VISIBLE);
        } else {
            exit.setVisibility(View.GONE);
        }
    }

    /**
     * Only the confirm callback acts: it clears all caches and then recomputes the size text, so
     * the row updates in place. The cancel and item callbacks do nothing.
     */
    private void clearCache() {
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void itemPriority(int listPosition) {

            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void confirmPriority(String data) {
                DataCleanManager.clearAllCache(mContext);
                clearCache.setRightText(DataCleanManager.getTotalCacheSize(mContext));
            }
        });
        confirmDialog.setContentText("确定清除缓存？");
        confirmDialog.show();
    }


    /**
     * Shows a black progress mask before sending the logout request. The response handler then
     * hides the mask, parses the reply, calls LoginUtil.saveExitData, posts a refresh event and
     * closes the screen.
     */
    private void logOut() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/sys/logOut", null, new OnResponseListener() {
            @Override
            public void onResponse(String resultJson) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                // Local logout steps run for any reply that parses, whatever code it carries.
                HandlerReturnCodeResp resp = gson.fromJson(resultJson, HandlerReturnCodeResp.class);
                resp.getCode();
                LoginUtil.saveExitData(mContext);
                // Broadcasts the refresh constant on the default EventBus so subscribers can react
                // to the logout before this screen finishes.
                EventBus.getDefault().post(Constants.SP_REFRESH_TO_HOME_WEB);
                finish();
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });

    }


    /**
     * Handles the seven ids wired in the binder. Share, about us, clear cache and the version
     * check need no login. Security center and invoice management send a logged-out user to login
     * first.
     */
    @OnClick({R.id.rl_security_center, R.id.rl_invoice_manage, R.id.clear_cache, R.id.check_version, R.id.share, R.id.about_us, R.id.exit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                MyShareUtil.showHomeShare(mContext);
                break;
            case R.id.about_us:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.clear_cache:
                clearCache();
                break;
            case R.id.exit:
                // Logout starts only from the dialog's confirm button; cancel leaves the user
                // logged in.
                ConfirmDialog confirmDialog = new ConfirmDialog(SettingActivity.this, new CommonDialog.PriorityListener() {
                    @Override
                    public void itemPriority(int listPosition) {

                    }

                    @Override
                    public void cancelPriority() {

                    }

                    @Override
                    public void confirmPriority(String data) {
                        logOut();
                    }
                });
                confirmDialog.setContentText("确定退出登录？");
                confirmDialog.show();
                break;
            case R.id.check_version:
                // Starts a version check with empty callbacks, so any result shown to the user
                // comes from VersionCheckUpdate itself.
                new VersionCheckUpdate(mContext).startCheckVersion(new OnCheckUpdateListener() {
                    @Override
                    public void checkOver() {

                    }

                    @Override
                    public void isNeedUpdate(boolean isNeed) {

                    }
                }, TAG, true);
                break;
            case R.id.rl_security_center:
                // Returning instead of breaking skips the startActivity below, so a logged-out
                // user sees only the login screen.
                if (!LoginUtil.isLogin()) {
                    JumpUtil.loadToLoginActivity(mContext);
                    return;
                }
                startActivity(new Intent(mContext, SecurityCenterActivity.class));
                break;
            case R.id.rl_invoice_manage:
                if (!LoginUtil.isLogin()) {
                    JumpUtil.loadToLoginActivity(mContext);
                    return;
                }
                startActivity(new Intent(mContext, InvoiceManageActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields after the base class's onDestroy has run.
        ButterKnife.unbind(this);
    }
}
