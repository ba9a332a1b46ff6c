/*
 * Keeps the login state in SPUtil storage. saveLoginData writes the user data and then sends the
 * stored device token to the server. saveExitData clears part of that data, and loginFailure
 * clears it and goes back to the home screen. isLogin reads only the boolean flag.
 */
package com.quanora.material.login.util;

import android.content.Context;

import com.google.gson.Gson;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.material.login.bean.LoginRegistResp;
import com.quanora.material.order.bean.ShipResp;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtil {

    /**
     * Returns false when the flag has never been written, as on a fresh install.
     */
    public static boolean isLogin() {
        return SPUtil.getBoolean(Constants.SP_IS_LOGIN, false);
    }

    /**
     * 保存登录返回的数据
     */
    public static void saveLoginData(Context context, LoginRegistResp loginRegistResp, String loginInfo) {
        SPUtil.putBoolean(Constants.SP_IS_LOGIN, true);
        SPUtil.putInt(Constants.SP_USER_ID, loginRegistResp.getData().getPopUserInfo().getUserId());
        SPUtil.putInt(Constants.SP_MALL_USER_ID, loginRegistResp.getData().getPopUserInfo().getMallUserId());
        SPUtil.putString(Constants.SP_TOKEN, loginRegistResp.getData().getToken());
        SPUtil.putString(Constants.SP_TICKET, loginRegistResp.getData().getTicket());
        SPUtil.putString(Constants.SP_MOBILE, loginRegistResp.getData().getPopUserInfo().getMobile());
        SPUtil.putString(Constants.SP_UERNAME, loginRegistResp.getData().getPopUserInfo().getUsername());
        SPUtil.putString(Constants.SP_LOGIN_INFO, loginInfo);
        // This runs last, after every login key has been written.
        savePushData(context);
    }


    /**
     * 上传推送设备数据
     */
    private static void savePushData(Context context) {
        JSONObject jsonObject = new JSONObject();
        final Gson gson = new Gson();
        try {
            // Sends the token saved under SP_DEVICE_TOKEN. If put fails, only the stack trace is
            // printed and the request is still sent.
            jsonObject.put("deviceToken", SPUtil.getString(Constants.SP_DEVICE_TOKEN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(context).doCommonRequest(2, "savePushData", "popApi/sys/saveDeviceInfo", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                // The reply is parsed only to read its code, and no code changes any state here.
                ShipResp resp = gson.fromJson(json, ShipResp.class);

                switch (resp.getCode()) {
                    case 1005:
                        break;
                }
            }

            @Override
            public void onProgress(float v, long l) {

            }
        });
    }

    /**
     * 清除登录的数据
     */
    public static void saveExitData(Context context) {
        // The flag is set to false rather than removed, so isLogin reads false. The mall user id,
        // mobile and username written by saveLoginData stay in storage.
        SPUtil.putBoolean(Constants.SP_IS_LOGIN, false);
        SPUtil.remove(Constants.SP_USER_ID);
        SPUtil.remove(Constants.SP_TOKEN);
        SPUtil.remove(Constants.SP_TICKET);
        SPUtil.remove(Constants.SP_LOGIN_INFO);
    }

    /**
     * 登录失效，清除登录数据并返回首页
     */
    public static void loginFailure(Context context) {
        // Stored data is cleared before the two refresh events are posted, so their subscribers
        // already see the logged-out state. The home activity opens after that.
        ToastUtil.showMessage(context, "请重新登录");
        saveExitData(context);
        EventBus.getDefault().post(Constants.SP_REFRESH_CART_FRAGMENT);
        EventBus.getDefault().post(Constants.SP_REFRESH_MINE_FRAGMENT);
        JumpUtil.loadToHomeActivity(context);
    }
}
