/*
 * Shows a splash screen while it fetches remote system configuration, then sends the user to the
 * guide or the main screen. The response is parsed with Gson, and its entries are stored in shared
 * preferences or in global address fields; some entries instead load and make clickable the splash
 * image or set a countdown length. A Handler drives a once-a-second skip countdown by posting a
 * MyRunnable that sends message 0 again, and tapping the label or the image cancels the pending
 * tick. The success path ends in startVersionCheck, which runs at most once and calls intoApp only
 * when no update is needed, while error codes call intoApp directly.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.BaseApplication;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.ParseUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.material.R;
import com.quanora.material.main.bean.SystemConfigResp;
import com.quanora.material.main.util.OnCheckUpdateListener;
import com.quanora.material.main.util.VersionCheckUpdate;

import java.util.List;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.ll_check_update)
    LinearLayout llCheckUpdate;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_time)
    TextView tvTime;


    /**
     * Seconds left on the countdown, taken from config entry id 2; it stays 0 when that entry is
     * absent, which skips the countdown entirely.
     */
    private int bootImagesShowTime = 0;
    /**
     * Guards startVersionCheck so the update check and its overlay happen once, even though the
     * skip label, the image and the end of the countdown can all reach it.
     */
    private boolean isFirstShowDialog = true;

    private Gson gson;
    /**
     * Holds the most recently posted tick so that removeCallbacks can cancel the pending one.
     */
    private MyRunnable myRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setAllowFullScreen(true);
        setSteepStatusBar(false);
        gson = new Gson();
        // The request starts only after ButterKnife has bound the views, because the response
        // writes into iv and tvTime.
        getCommonConfig();
    }


    private void getCommonConfig() {
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "ucenter/system/listSystemConfigs",
                null, new OnResponseListener() {
                    @Override
                    public void onResponse(String resopnse) {
                        // The body is assumed to be SystemConfigResp JSON. Codes -1, 0 and 1005
                        // show the server message and leave at once, code 1 applies the config,
                        // and any other code leaves the splash screen waiting.
                        SystemConfigResp resp = gson.fromJson(resopnse, SystemConfigResp.class);
                        switch (resp.getCode()) {
                            case -1:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                intoApp();
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                intoApp();
                                break;
                            case 1:
                                List<SystemConfigResp.DataBean> data = resp.getData();
                                // A null or empty list still falls through to the countdown
                                // decision below; with bootImagesShowTime still 0, the flow goes
                                // straight to the version check.
                                if (data != null && data.size() > 0) {
                                    for (final SystemConfigResp.DataBean one : data) {
                                        if (one != null) {
                                            // Entries are matched by numeric id rather than by
                                            // list position, so their order does not matter, and
                                            // ids not listed here are ignored.
                                            switch (one.getId()) {
                                                case 28:
                                                    // Flags like this one are stored in preferences as
                                                    // ints through ParseUtil.intPrase.
                                                    SPUtil.putInt(Constants.SP_UNIONPAY, ParseUtil.intPrase(one.getParamValue()));
                                                    break;

                                                case 27:
                                                    SPUtil.putInt(Constants.SP_ALIPAY, ParseUtil.intPrase(one.getParamValue()));
                                                    break;

                                                case 26:
                                                    SPUtil.putInt(Constants.SP_WECHATPAY, ParseUtil.intPrase(one.getParamValue()));
                                                    break;
                                                //学校打印
                                                case 25:
                                                    SPUtil.putInt(Constants.SP_SCHOOL_PRINT, ParseUtil.intPrase(one.getParamValue()));
                                                    break;
                                                //开机图片点击跳转
                                                case 23:
                                                    // The listener is attached only when a description
                                                    // exists. It captures this entry and reads its
                                                    // description again on each click.
                                                    if (!TextUtils.isEmpty(one.getParamDesc()) && iv != null) {
                                                        iv.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                // Both branches put the entry value into the
                                                                // activity's intent field, which intoApp later
                                                                // copies into MainActivity's extras, then stop the
                                                                // countdown and start the version check; any other
                                                                // description does nothing.
                                                                switch (one.getParamDesc()) {
                                                                    case "goods":
                                                                        intent = new Intent();
                                                                        intent.putExtra("goodsId", one.getParamValue());
                                                                        mHandler.removeCallbacks(myRunnable);
                                                                        startVersionCheck();
                                                                        break;
                                                                    case "url":
                                                                        intent = new Intent();
                                                                        intent.putExtra("url", one.getParamValue());
                                                                        // The title comes from the element at list position
                                                                        // 23. The size check means a shorter list simply
                                                                        // adds no title instead of throwing.
                                                                        if (data.size() > 23) {
                                                                            intent.putExtra("title", data.get(23).getParamValue());
                                                                        }
                                                                        mHandler.removeCallbacks(myRunnable);
                                                                        startVersionCheck();
                                                                        break;
                                                                }
                                                            }
                                                        });
                                                    }
                                                    break;
                                                case 21:
                                                    // Server-supplied addresses replace the Common
                                                    // values only when BaseApplication.isDebug is false.
                                                    if (!BaseApplication.isDebug) {
                                                        if (one.getParamValue().contains("http://") || one.getParamValue().contains("https://")) {
                                                            Common.HOME_PATH = one.getParamValue();
                                                            break;
                                                        }
                                                        // A bare host gets an http scheme; a value that
                                                        // already carries a scheme was assigned above, and
                                                        // the break skipped this line.
                                                        Common.HOME_PATH = "http://" + one.getParamValue();
                                                    }
                                                    break;
                                                //图片服务器地址
                                                case 20:
                                                    if (!BaseApplication.isDebug) {
                                                        Common.IMAGE_IP = one.getParamValue();
                                                    }
                                                    break;
                                                case 22:
                                                    if (!BaseApplication.isDebug) {
                                                        if (one.getParamValue().contains("http://") || one.getParamValue().contains("https://")) {
                                                            Common.NEW_IP = one.getParamValue();
                                                            break;
                                                        }
                                                        Common.NEW_IP = "http://" + one.getParamValue() + "/";
                                                    }
                                                    break;
                                                //图片的默认路径
                                                case 7:
                                                    SPUtil.putString(Constants.SP_PLACE_HOLDER, one.getParamValue());
                                                    break;
                                                //微信登陆
                                                case 12:
                                                    SPUtil.putInt(Constants.SP_WECHAT_LOGIN, ParseUtil.intPrase(one.getParamValue()));
                                                    break;
                                                //QQ登录
                                                case 8:
                                                    SPUtil.putInt(Constants.SP_QQ_LOGIN, ParseUtil.intPrase(one.getParamValue()));

                                                    break;
                                                //微博登陆
                                                case 11:
                                                    SPUtil.putInt(Constants.SP_WEIBO_LOGIN, ParseUtil.intPrase(one.getParamValue()));
                                                    break;
                                                //学信通版别
                                                case 13:
                                                    SPUtil.putInt(Constants.SP_XXTYD, ParseUtil.intPrase(one.getParamValue()));
                                                    break;
                                                // 是否签到版别
                                                case 15:
                                                    SPUtil.putInt(Constants.SP_IS_SIGN, ParseUtil.intPrase(one.getParamValue()));
                                                    break;
                                                //时间显示状态
                                                case 16:
                                                    // Float.parseFloat throws on a malformed value; the
                                                    // catch only prints the trace, so nothing is written
                                                    // for this key.
                                                    try {
                                                        SPUtil.putFloat(Constants.SP_TIME_STATUS, Float.parseFloat(one.getParamValue()));
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }
                                                    break;
                                                //签到积分
                                                case 17:
                                                    SPUtil.putInt(Constants.SP_SIGN_POINT, ParseUtil.intPrase(one.getParamValue()));
                                                    break;
                                                //热门搜索
                                                case 3:
                                                    SPUtil.putString(Constants.SP_HOT_KEY_WORLD, one.getParamValue());
                                                    break;
                                                //第三方登陆
                                                case 4:
                                                    SPUtil.putInt(Constants.SP_OTHER_LOGIN, ParseUtil.intPrase(one.getParamValue()));
                                                    break;
                                                //开机显示时间
                                                case 2:
                                                    // The value is only cached here; the countdown
                                                    // decision waits until after the loop, so it works
                                                    // wherever entry 2 sits in the list.
                                                    bootImagesShowTime = ParseUtil.intPrase(one.getParamValue());
                                                    break;
                                                //开机图片服务器地址
                                                case 1:
                                                    if (iv != null) {
                                                        // The null check covers a response that arrives
                                                        // after onDestroy has unbound the views.
                                                        GlideUtil.loadSplashPage(mContext, one.getParamValue(), iv);
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                }
                                // Decided after every entry is applied: a nonzero time starts the
                                // tick loop with one immediate message, and zero goes straight to
                                // the update check.
                                if (bootImagesShowTime != 0) {
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    startVersionCheck();
                                }
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                intoApp();
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    Intent intent;

    /**
     * The Handler is created with the activity, so ticks run on the activity's thread. Each
     * message 0 updates the label, then either ends the countdown or schedules the next tick one
     * second later.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (tvTime != null) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("跳过" + bootImagesShowTime);
                }

                // A fresh runnable is stored before it is posted, so after each post myRunnable is
                // the tick that is pending.
                myRunnable = new MyRunnable();
                // Trace with 3: successive ticks one second apart show 3, 2, 1 and 0, and the tick
                // that shows 0 calls startVersionCheck about three seconds after the first.
                if (bootImagesShowTime == 0) {
                    startVersionCheck();
                } else {
                    bootImagesShowTime--;
                    mHandler.postDelayed(myRunnable, 1000);
                }
            }
        }
    };


    private void startVersionCheck() {

        // The update overlay is shown while VersionCheckUpdate runs and is hidden again in
        // checkOver.
        if (isFirstShowDialog) {
            if (llCheckUpdate != null) {
                llCheckUpdate.setVisibility(View.VISIBLE);
            }
            VersionCheckUpdate versionCheckUpdate = new VersionCheckUpdate(mContext);
            // isNeedUpdate(false) is this path's only route into intoApp; when an update is
            // needed, this listener does not leave the screen.
            versionCheckUpdate.startCheckVersion(new OnCheckUpdateListener() {
                @Override
                public void isNeedUpdate(boolean isNeed) {
                    if (!isNeed) {
                        intoApp();
                    }
                }

                @Override
                public void checkOver() {
                    if (llCheckUpdate != null) {
                        llCheckUpdate.setVisibility(View.GONE);
                    }

                }
            }, TAG, false);
            // Set right after the check starts, so any later call returns without doing anything.
            isFirstShowDialog = false;
        }


    }


    /**
     * The guide flag defaults to true, so on a first run the app opens GuideActivity and ignores
     * any image-click extras. Otherwise the extras in intent, when set, go to MainActivity, and
     * finish removes the splash from the back stack.
     */
    public void intoApp() {
        if (SPUtil.getBoolean(Constants.SP_IS_FIRST_TO_GUIDE, true)) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));

        } else {
            if (intent != null) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class).putExtras(intent));
            } else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
        }
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key's down event keeps the user on the splash until the flow moves on
        // by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    class MyRunnable implements Runnable {

        @Override
        public void run() {
            // Sending a message instead of acting here routes every tick through handleMessage, so
            // the countdown logic stays in one place.
            mHandler.sendEmptyMessage(0);
        }
    }

    @OnClick(R.id.tv_time)
    public void onViewClicked() {
        // Cancelling the pending tick stops the countdown before it reaches zero and calls
        // startVersionCheck again.
        mHandler.removeCallbacks(myRunnable);
        startVersionCheck();
    }

    @Override
    protected void onDestroy() {
        // Clearing all pending ticks and messages before unbinding stops handleMessage from
        // running against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
