/*
 * Asks ConnectivityManager whether any network, Wi-Fi or cellular data is available. Each method
 * catches any exception, prints it and returns false, so callers get false instead of a crash.
 */
package com.quanora.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关工具类
 *
 */
public class NetworkUtil {
     /**
      * Returns true when an active network exists at all. It does not check isConnected, so a
      * network that is still connecting counts as available.
      */
     public static boolean checkNetWorkIsAvailable(Context context) {
          try{
               ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
               NetworkInfo networkInfo = cm.getActiveNetworkInfo();
               return networkInfo != null;
          } catch (Exception e) {
               e.printStackTrace();
          }
          return false;
     }

     /**
      * 判断wifi是否连接
      * @param context 上下文
      * @return 网络是否连接
      */
     public static boolean isWifiConnected(Context context) {
          try {
               ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
               // getNetworkInfo returns null on devices without that network type. The
               // NullPointerException that follows is caught below and yields false, and the
               // cellular check works the same way.
               return cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
          } catch (Exception e) {
               e.printStackTrace();
          }
          return false;
     }
     
     /**
      * 判断移动网络是否连接
      * @param context 上下文
      * @return 网络是否连接
      */
     public static boolean isCellularConnected(Context context) {
          try{
               ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
               return cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
          } catch (Exception e) {
               e.printStackTrace();
          }
          return false;
     }
}
