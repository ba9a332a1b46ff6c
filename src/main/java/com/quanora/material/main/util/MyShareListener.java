/*
 * Share-result callback that turns each outcome into a toast on the given activity and logs error
 * messages.
 */
package com.quanora.material.main.util;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanora.core.util.ToastUtil;

public class MyShareListener implements UMShareListener {

    /**
     * Serves both as the toast context and as the context for the client install check.
     */
    private Activity context;

    public MyShareListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // WeChat and WeChat Moments get no success toast; every other platform does.
        if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            ToastUtil.showMessage(context, "分享成功啦");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Logger.e("error:" + throwable.getMessage());
        // For WeChat targets (including Moments) and QQ targets (including Qzone), this checks
        // whether the base client is installed, so a missing app gets its own message instead of
        // the generic failure.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
                ToastUtil.showMessage(context, "未安装微信客户端");
            } else {
                ToastUtil.showMessage(context, "分享失败啦");
            }
        } else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
            if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
                ToastUtil.showMessage(context, "未安装qq客户端");
            } else {
                ToastUtil.showMessage(context, "分享失败啦");
            }
        } else {
            ToastUtil.showMessage(context, "分享失败啦");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showMessage(context, "分享取消了");
    }
}
