/*
 * Builds URLs for web pages: an upload path with the stored user id appended, and fixed share
 * links.
 */
package com.quanora.core.widget.bridgewebview.util;

import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;

public class WebviewUrlUtil {

    // 上传路径，拼接用户id
    public static String getUploadPath() {
        // Appends the stored user id, or 0 when none is saved; e.g. user 42 gives UPLOAD_PATH
        // followed by 42.
        return Common.UPLOAD_PATH + SPUtil.getInt(Constants.SP_USER_ID, 0);
    }

    // 分享详情页
    public static String getShareUrlGoodsDetail(int goodsId) {
        // Returns the same fixed link for every goodsId, identical to getShareUrlHome.
        return "https://oss.shop.example/approm/download_2.html";
    }

    // 分享首页
    public static String getShareUrlHome() {
        return "https://oss.shop.example/approm/download_2.html";
    }
}
