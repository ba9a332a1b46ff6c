package com.quanora.core;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * The manifest's Application. It keeps the application context for the static helpers (SPUtil,
 * GetRequestCallUtil, ...), which read it through getApplicationCtx(), so none of them may be used
 * before onCreate has run.
 */
public class BaseApplication extends Application {

    /**
     * While true, SplashActivity keeps the server addresses of Common instead of taking the ones in
     * the server's system configs, AboutUsActivity offers the server switch and Logger prints.
     */
    public static boolean isDebug = false;

    /**
     * True while RequestUtil's ticket login (popApi/sys/getTokenByTicket) is under way, so only one
     * runs at a time. RequestUtil sets and clears it.
     */
    public static boolean apiBoolean = false;

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Logger.init("quanora").logLevel(isDebug ? LogLevel.FULL : LogLevel.NONE);
    }

    /**
     * 获取全局的Context
     */
    public static Context getApplicationCtx() {
        return mContext;
    }
}
