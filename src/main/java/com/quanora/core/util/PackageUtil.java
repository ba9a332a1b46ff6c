/*
 * Checks whether an app is installed and opens a store page for it.
 */
package com.quanora.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 已安装应用的检查和应用市场跳转
 */
public class PackageUtil {

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isPackageAvilible(Context context, String packageName) {
        try {
            // Flags 0 ask for only basic package info; the lookup serves only to see whether the
            // package exists.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开应用市场里指定应用的详情页；没有应用市场时什么也不做
     */
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets the intent start from a context that is not an Activity, such as the
        // application context, which would otherwise throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
