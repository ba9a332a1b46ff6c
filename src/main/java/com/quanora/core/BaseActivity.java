package com.quanora.core;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.quanora.core.util.AppManager;
import com.quanora.material.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's screens. It sets mContext and TAG before the subclass's onCreate body runs,
 * keeps the screen on AppManager's stack from onCreate to onDestroy and reports the page to the
 * analytics. The window setters may be called at any time after super.onCreate (the screens call
 * them after setContentView); each applies at once. The status bar is steep unless a screen turns
 * it off.
 */
public class BaseActivity extends FragmentActivity {

    protected FragmentActivity mContext;
    // 当前页面的名称（类名），也用作请求标识和统计页面名
    protected String TAG;

    // 是否沉浸式状态栏（默认是）
    private boolean isSteepStatusBar = true;
    // 主题给的状态栏颜色，取消沉浸式时恢复
    private int themeStatusBarColor;
    // 页面由Fragment组成时，页面统计交给各个Fragment
    private boolean isFragmentActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TAG = getClass().getSimpleName();
        AppManager.getAppManager().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            themeStatusBarColor = getWindow().getStatusBarColor();
        }
        applySteepStatusBar();
    }

    /**
     * 是否沉浸式状态栏
     */
    public void setSteepStatusBar(boolean isSteepStatusBar) {
        this.isSteepStatusBar = isSteepStatusBar;
        applySteepStatusBar();
    }

    /**
     * 是否全屏（隐藏状态栏）
     */
    public void setAllowFullScreen(boolean isAllowFullScreen) {
        if (isAllowFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 页面是否由Fragment组成：是则本页不计页面统计，由各Fragment（BaseFragment）统计
     */
    public void setFragmentActivity(boolean isFragmentActivity) {
        this.isFragmentActivity = isFragmentActivity;
    }

    /**
     * Steep: the status bar takes the title bar's colour (colorPrimary), so the two read as one bar.
     * Otherwise it keeps the colour the theme gave it. Only from Android 5.0 on, which can colour it.
     */
    private void applySteepStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (isSteepStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        } else {
            getWindow().setStatusBarColor(themeStatusBarColor);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFragmentActivity) {
            MobclickAgent.onPageStart(TAG);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFragmentActivity) {
            MobclickAgent.onPageEnd(TAG);
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
