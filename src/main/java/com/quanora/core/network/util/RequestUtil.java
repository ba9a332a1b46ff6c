/*
 * Runs HTTP requests built by GetRequestCallUtil and delivers every outcome to one
 * OnResponseListener as a JSON string. handlerError turns failures into synthetic code/message
 * objects. handlerResponse reacts to the business code in server replies (token renewal, forced
 * logout, toasts) and rewrites it where needed before passing the text on. Downloads report a
 * synthetic success object. loginWithOutPwd renews the token from a stored ticket and is guarded
 * by the shared BaseApplication.apiBoolean flag, so a second call while one renewal is pending
 * sends no further request.
 */
package com.quanora.core.network.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;
import com.quanora.core.BaseApplication;
import com.quanora.core.Constants;
import com.quanora.core.util.NetworkUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.material.login.bean.LoginRegistResp;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtil {
    /**
     * Used by the result handlers for the network check, for toasts and for login handling.
     */
    private Context mContext;
    private Gson gson = new Gson();

    public RequestUtil(Context context) {
        mContext = context;
    }

    /**
     * Adapts OkHttpUtils string callbacks to OnResponseListener: both errors and replies reach the
     * listener's onResponse, and progress reaches onProgress.
     */
    class MyStringCallBack extends StringCallback {
        OnResponseListener onResponseListener;

        public MyStringCallBack(OnResponseListener l) {
            onResponseListener = l;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            handlerError(call, e, onResponseListener);
        }

        @Override
        public void onResponse(String response, int id) {
            handlerResponse(response, onResponseListener);
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            super.inProgress(progress, total, id);
            handlerProgress(progress, total, onResponseListener);
        }
    }

    class MyFileCallBack extends FileCallBack {
        OnResponseListener onResponseListener;

        public MyFileCallBack(String destFileDir, String destFileName, OnResponseListener l) {
            super(destFileDir, destFileName);
            onResponseListener = l;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            handlerError(call, e, onResponseListener);
        }

        /**
         * The downloaded File is not passed on. The listener instead gets a code 1 JSON object,
         * which handlerResponse parses and forwards unchanged, and it finds the file at
         * destFileDir/destFileName.
         */
        @Override
        public void onResponse(File response, int id) {
            HandlerReturnCodeResp result = new HandlerReturnCodeResp();
            result.setCode(1);
            result.setMessage("文件下载成功");
            String jsonStr = gson.toJson(result);
            handlerResponse(jsonStr, onResponseListener);
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            super.inProgress(progress, total, id);
            handlerProgress(progress, total, onResponseListener);
        }
    }

    /**
     * 执行常规网络请求
     *
     * @param method      获取请求方式：post请求（键值对提交参数），get请求
     * @param tag         请求标识，用于取消操作
     * @param url         请求地址（不包含接口地址）
     * @param paramsObj   请求参数
     * @param l           请求结果回调
     */

    public void doCommonRequest(int method, String tag, String url, JSONObject paramsObj, OnResponseListener
            l) {

        // No files are passed, so only paramsObj is sent, in the form that method selects.
        RequestCall call = GetRequestCallUtil.getRequestCall(method, tag, url, paramsObj, null);

        call.execute(new MyStringCallBack(l));
    }

    /**
     * 上传文件
     *
     * @param method      获取请求方式：post请求（键值对提交参数），get请求
     * @param tag         请求标识，用于取消操作
     * @param url         请求地址（不包含接口地址）
     * @param file        上传的文件
     * @param l           请求结果回调
     */

    public void doUploadRequest(int method, String tag, String url, File[] file, OnResponseListener
            l) {
        // Parameters are null, so with METHOD_POST the body holds only the files; with GET or
        // POST_STRING the files are not sent.
        RequestCall call = GetRequestCallUtil.getRequestCall(method, tag, url, null, file);
        call.execute(new MyStringCallBack(l));

    }

    /**
     * 下载文件
     *
     * @param method       获取请求方式：post请求（键值对提交参数），get请求
     * @param tag          请求标识，用于取消操作
     * @param url          请求地址
     * @param destFileDir  文件存放路径
     * @param destFileName 文件名称
     * @param l            请求结果回调
     */

    public void doDownloadRequest(int method, String tag, String url, String destFileDir, String destFileName,
                                  OnResponseListener
                                          l) {

        // Neither parameters nor files are sent. The URL still goes through UrlUtil, but a path
        // ending in .apk is kept as given.
        RequestCall call = GetRequestCallUtil.getRequestCall(method, tag, url, null, null);

        call.execute(new MyFileCallBack(destFileDir, destFileName, l));
    }

    /**
     * 根据Tag取消请求
     */
    public void cancelRequest(String tag) {
        // Affects only calls that were built with this exact non-empty tag.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * 请求发生异常时，处理异常
     *
     * @param call       请求实体
     * @param e          异常实体
     * @param onResponse 请求结果回调
     */
    private void handlerError(Call call, Exception e, OnResponseListener onResponse) {
        Logger.e("onError：" + e.getMessage());
        HandlerReturnCodeResp result = new HandlerReturnCodeResp();
        // The result is code 0 when the device has no network, -2 when it is online and the call
        // was cancelled, and -1 otherwise. For example, a timeout while online gives code -1 with
        // the busy message.
        if (NetworkUtil.checkNetWorkIsAvailable(mContext)) {
            if (call.isCanceled()) {
                result.setCode(-2);
                result.setMessage("取消网络请求");
            } else {
                result.setCode(-1);
                result.setMessage("服务器繁忙");
            }
        } else {  //网络不通
            result.setCode(0);
            result.setMessage("网络不给力");
        }
        String jsonStr = gson.toJson(result);
        // Errors arrive through onResponse rather than a separate callback, so listeners must
        // inspect the code field.
        if (onResponse != null) {
            onResponse.onResponse(jsonStr);
        }
    }

    /**
     * 根据返回结果，分类处理请求结果
     *
     * @param jsonStr    请求结果
     * @param onResponse 请求结果回调
     */
    private void handlerResponse(String jsonStr, OnResponseListener onResponse) {
        Logger.d("onResponse：" + jsonStr);
        HandlerReturnCodeResp result = new HandlerReturnCodeResp();
        HandlerReturnCodeResp newResult = null;
        try {
            // Gson returns null for empty text; getCode then throws, and control passes to the
            // catch block with result set to null.
            result = gson.fromJson(jsonStr, HandlerReturnCodeResp.class);
            //处理返回业务Code
            switch (result.getCode()) {
                // For example, {"code":998,"message":"x"} is re-serialized, so the listener
                // receives code -1 with the busy message.
                case 998: //获取失败
                    result.setCode(-1);
                    result.setMessage("服务器繁忙");
                    jsonStr = gson.toJson(result);
                    break;
                case 1:  //操作成功
                case 1011: //参数不合法
                case 1012:  //参数类型不正确
                case 1019: //请求参数为空
                    break;
                case 1001: //登录超时
                    // Renews the token, but the original 1001 reply is still forwarded to the
                    // listener.
                    loginWithOutPwd();
                    break;
                case 1000: //登录失败
                case 1010:  //异地登录
                    LoginUtil.loginFailure(mContext);
                    break;
                // Listed here so that these codes, although above 1100, skip the toast in the
                // default branch.
                case 1401:  //房间已经被销毁
                case 1430:  //会议已经被销毁
                    break;
                default:
                    // Codes of 1100 and above show the server message as a toast; other unlisted
                    // codes pass through silently.
                    if (result.getCode() >= 1100) {
                        ToastUtil.showMessage(mContext, result.getMessage());  //预留用于显示提示信息的请求结果
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // result is null only when fromJson returned null. If fromJson threw, result is still
            // the empty object created above.
            if (result == null) {
                newResult = new HandlerReturnCodeResp();
            } else {
                newResult = result;
            }
            // Any parse or handling failure is reported to the listener as code 1005.
            newResult.setCode(1005);
            newResult.setMessage("系统错误");
            jsonStr = gson.toJson(newResult);
        }

        if (onResponse != null) {
            onResponse.onResponse(jsonStr);
        }
    }

    /**
     * 处理上传或下载的请求进度
     *
     * @param progress   进度（0~1之间）
     * @param total      总量
     * @param onResponse 请求结果回调
     */
    private void handlerProgress(float progress, long total, OnResponseListener onResponse) {
        if (onResponse != null) {
            onResponse.onProgress(progress, total);
        }
    }

    /**
     * 抽取登陆接口（无密码登录）
     */


    public void loginWithOutPwd() {
        // Without a stored ticket renewal is impossible, so the user goes straight to login
        // failure handling.
        if ("".equals(SPUtil.getString(Constants.SP_TICKET))||SPUtil.getString(Constants.SP_TICKET)==null) {
            LoginUtil.loginFailure(mContext);
            return;
        }
        // apiBoolean is set before the request and cleared in both callbacks, so a call that
        // arrives while a renewal is pending is treated as a failure instead of sending a second
        // request.
        if (BaseApplication.apiBoolean) {
            LoginUtil.loginFailure(mContext);
            return;
        }
        BaseApplication.apiBoolean = true;
        JSONObject object = new JSONObject();
        try {
            object.put("ticket", SPUtil.getString(Constants.SP_TICKET));
            // Sent as a JSON body, so addHeader signs it. It has no tag, so cancelRequest cannot
            // stop it.
            RequestCall requestCall = GetRequestCallUtil.getRequestCall(NetConstants.METHOD_POST_STRING, null, "popApi/sys/getTokenByTicket", object, null);
            // A plain StringCallback is used instead of MyStringCallBack, so this reply bypasses
            // handlerResponse and cannot itself trigger another renewal on code 1001.
            requestCall.execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e("OnError:" + e.getMessage());
                    LoginUtil.loginFailure(mContext);
                    BaseApplication.apiBoolean = false;
                }

                @Override
                public void onResponse(String response, int id) {
                    // the response carries the login token, so it is not logged
                    Logger.d("OnResponse");
                    Log.e("quanora", "retuen3");
                    LoginRegistResp result = null;
                    try {
                        result = gson.fromJson(response, LoginRegistResp.class);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // Only code 1 counts as success. A Gson parse error leaves result null and
                    // falls through to failure.
                    if (result != null && result.getCode() == 1) {
                        //登陆成功，保存登录数据
                        LoginUtil.saveLoginData(mContext, result, response);
                    } else {
                        LoginUtil.loginFailure(mContext);
                    }
                    // Cleared after either outcome so that a later expiry can start a new renewal.
                    BaseApplication.apiBoolean = false;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
