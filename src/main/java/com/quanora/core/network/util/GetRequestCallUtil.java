/*
 * Builds an OkHttpUtils RequestCall for one of three request styles chosen by a NetConstants code.
 * getRequestCall first resolves the URL through UrlUtil. It then places the parameters in the
 * query string, in form fields or in a JSON body, and calls addHeader to attach the shared
 * headers. addHeader signs the same text that carries the parameters: it recomputes that text with
 * getJsonStr for GET and with JSONObject.toString for JSON POST, so the signature and the payload
 * match.
 */
package com.quanora.core.network.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.request.RequestCall;
import com.quanora.core.BaseApplication;
import com.quanora.core.Constants;
import com.quanora.core.network.RSA;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.VersionUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.Iterator;

import okhttp3.MediaType;

import org.json.JSONObject;

public class GetRequestCallUtil {
    /**
     * Any method code other than the three NetConstants values leaves call null. Files are read
     * only by the form POST branch and are ignored by the other two.
     */
    public static RequestCall getRequestCall(int method, String tag, String url, JSONObject paramsObj, File[] files) {
        url = UrlUtil.getCommonUrl(url);  //拼接公共域名
        RequestCall call = null;
        switch (method) {
            case NetConstants.METHOD_GET:

                if (paramsObj != null) {
                    // For example, the object {"a":"x y","b":1} turns a URL ending in /list into
                    // /list?a=x+y&b=1. An empty object still appends a lone '?'.
                    url += ("?" + getJsonStr(paramsObj));
                }

                GetBuilder getBuilder;

                // A tag is attached only when it is non-empty, so untagged calls cannot be
                // cancelled through RequestUtil.cancelRequest.
                if (TextUtils.isEmpty(tag)) {
                    getBuilder = OkHttpUtils.get().url(url);
                } else {
                    getBuilder = OkHttpUtils.get().url(url).tag(tag);
                }

                addHeader(getBuilder, paramsObj, NetConstants.METHOD_GET);

                call = getBuilder.build();
                break;

            case NetConstants.METHOD_POST:

                PostFormBuilder postBuilder;
                if (TextUtils.isEmpty(tag)) {
                    postBuilder = OkHttpUtils.post().url(url);
                } else {
                    postBuilder = OkHttpUtils.post().url(url).tag(tag);
                }
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        String path = files[i].getAbsolutePath();
                        // Each file becomes a multipart part named file[] whose file name is the
                        // text after the last '/'; for example, /sdcard/pic/a.jpg gives a.jpg.
                        postBuilder.addFile("file[]", path.substring(path.lastIndexOf("/") + 1, path.length()), files[i]);
                    }
                }

                if (paramsObj != null) {
                    Iterator<String> keys = paramsObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Every value is sent as text through optString, so numbers and nested
                        // objects reach the server in their string form.
                        postBuilder.addParams(key, paramsObj.optString(key));
                    }
                }

                // This branch adds the common headers but no signature.
                addHeader(postBuilder, paramsObj, NetConstants.METHOD_POST);
                call = postBuilder.build();
                break;

            case NetConstants.METHOD_POST_STRING:

                PostStringBuilder postStringBuilder;
                if (TextUtils.isEmpty(tag)) {
                    postStringBuilder = OkHttpUtils.postString().url(url);
                } else {
                    postStringBuilder = OkHttpUtils.postString().url(url).tag(tag);
                }

                // Headers are added before the body is set, but the signature is still computed
                // from paramsObj.toString(), which is the same text placed in the body below.
                addHeader(postStringBuilder, paramsObj, NetConstants.METHOD_POST_STRING);

                if (paramsObj != null) {
                    postStringBuilder.content(paramsObj.toString());
                } else {
                    // With no parameters the body is an empty string, and addHeader adds no sign
                    // header.
                    postStringBuilder.content("");
                }
                postStringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
                call = postStringBuilder.build();
                break;
        }

        return call;
    }

    /**
     * Adds the timestamp, app version, client name, stored token and ANDROID_ID headers to any
     * builder. It adds a sign header only when paramsObj is non-null and the method is GET or
     * POST_STRING.
     */
    private static void addHeader(OkHttpRequestBuilder builder, JSONObject paramsObj, int method) {
        // The timestamp is read on each call, and it is not part of the signed text.
        builder.addHeader("timestamp", String.valueOf(System.currentTimeMillis()));//时间戳
        builder.addHeader("appversion", VersionUtil.getVersionName(BaseApplication.getApplicationCtx()));//app版本号
        builder.addHeader("apptype", "tuwen_bao_android");//app客户端名称
        builder.addHeader("token", SPUtil.getString(Constants.SP_TOKEN));
        builder.addHeader("deviceCode", Settings.System.getString(BaseApplication.getApplicationCtx().getContentResolver(), Settings.System.ANDROID_ID));//设备标识

        //添加签名信息
        if (paramsObj != null) {
            if (method == NetConstants.METHOD_GET) {

                // Signs the same query string that getRequestCall appended to the URL; an
                // unchanged JSONObject yields its keys in the same order both times, so the two
                // strings match.
                builder.addHeader("sign", RSA.sign(getJsonStr(paramsObj)));

            } else if (method == NetConstants.METHOD_POST_STRING) {
                builder.addHeader("sign", RSA.sign(paramsObj.toString()));
            }
        }
    }

    /**
     * Joins key=value pairs with '&' and URL-encodes each value as UTF-8. Null or empty input
     * gives an empty string, and a key that throws is skipped after its stack trace is printed.
     */
    public static String getJsonStr(JSONObject paramsObj) {
        Iterator<String> keys = null;
        String jsonStr = "";
        if (paramsObj != null) {
            keys = paramsObj.keys();
            while (keys.hasNext()) {
                try {
                    String key = keys.next();
                    jsonStr += (key + "=" + URLEncoder.encode(paramsObj.getString(key), "utf-8") + "&");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Removes the separator left after the last pair, so a=1&b=2& becomes a=1&b=2.
        if (jsonStr.endsWith("&")) {
            jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
        }
        return jsonStr;
    }
}
