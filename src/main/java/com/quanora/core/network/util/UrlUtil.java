/*
 * Turns relative paths into absolute URLs by prefixing a configured host, but only when
 * RegexUtil.checkURL rejects the input. API paths get Common.NEW_IP, except paths ending in .apk,
 * which pass through untouched. Image paths get Common.IMAGE_IP.
 */
package com.quanora.core.network.util;

import com.quanora.core.Common;
import com.quanora.core.util.RegexUtil;

public class UrlUtil {

    public static String getCommonUrl(String baseUrl) {
        if (baseUrl.endsWith(".apk")){
            return  baseUrl;
        }else {
            if (!RegexUtil.checkURL(baseUrl)) {
                baseUrl = Common.NEW_IP + baseUrl;
            }
            return baseUrl;
        }


    }
    public static String getCommonImageUrl(String baseUrl) {
        if (!RegexUtil.checkURL(baseUrl)) {
            baseUrl = Common.IMAGE_IP  + baseUrl;
        }
        return baseUrl;
    }

}
