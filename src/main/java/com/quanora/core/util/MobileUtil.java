/*
 * Masks the middle four digits of a phone number that RegexUtil.checkMobile accepts, so
 * "13812345678" becomes "138****5678". Null, empty or rejected input is returned unchanged.
 */
package com.quanora.core.util;

import android.text.TextUtils;

public class MobileUtil {

    public static String formaMobile(String mobile) {
        String time = mobile;
        if (!TextUtils.isEmpty(mobile)) {
            if (RegexUtil.checkMobile(mobile)) {
                StringBuilder sb = new StringBuilder();
                sb.append(mobile.substring(0, 3));
                sb.append("****");
                sb.append(mobile.substring(7, mobile.length()));
                time = sb.toString();
            }
        }
        return time;
    }
}
