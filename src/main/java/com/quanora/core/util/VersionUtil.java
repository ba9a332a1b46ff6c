/*
 * Reads this app's version name and code from PackageManager, and compares dotted version strings
 * numerically, segment by segment.
 */
package com.quanora.core.util;

import android.content.Context;

/**
 * 获取版本相关工具类
 * 
 */
public class VersionUtil {
     /**
      * 获取应用的versionName
      * @param context 上下文
      * @return 返回应用当前versionName
      */
     public static String getVersionName(Context context) {
          try {
               return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
          } catch (Exception e) {
               e.printStackTrace();
               // An empty name means the package info could not be read.
               return "";
          }
     }
     
     /**
      * 获取app的版本号
      * @param context 上下文
      */
     public static int getVersionCode(Context context) {
          try {
               return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
          } catch (Exception e) {
               e.printStackTrace();
               // -1 marks a failed lookup.
               return -1;
          }
     }
     
     // 比较版本号
     public static int compareVersion(String version1, String version2) {
          if (version1.equals(version2)) {
               return 0;
          }
          String[] version1Array = version1.split("\\.");
          String[] version2Array = version2.split("\\.");
          int index = 0;
          int diff = 0;
          int minLen = Math.min(version1Array.length, version2Array.length);
          // diff keeps the result of the first unequal segment, or 0 if every shared segment
          // matches.
          while (index < minLen
                  && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
               index += 1;
          }
          if (diff == 0) {
               for (int i = index; i < version1Array.length; i += 1) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                         return 1;
                    }
               }

               for (int i = index; i < version2Array.length; i += 1) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                         return -1;
                    }
               }

               return 0;
          } else {
               return diff > 0 ? 1 : -1;
          }
     }
}
