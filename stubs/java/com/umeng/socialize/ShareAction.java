// Stand-in for Umeng social SDK class com.umeng.socialize.ShareAction. The share platforms are not
// available here: share() stands for a finished share and reports it to the callback on the main
// thread (onStart, then onResult). open() shows a plain share board (a list dialog of the display
// platforms); picking one shares to it, the cancel button closes the board.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {

    private final Activity mActivity;
    private BaseMediaObject mMedia;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        this.mActivity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.mMedia = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.mDisplayList = platforms;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.mCallback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener callback = mCallback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                if (mMedia == null) {
                    callback.onError(platform, new IllegalStateException("nothing to share"));
                } else {
                    callback.onResult(platform);
                }
            }
        });
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < mDisplayList.length; i++) {
            names[i] = mDisplayList[i].getShowWord();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPlatform(mDisplayList[which]);
                        share();
                    }
                });
        if (config != null && config.getTitleText() != null) {
            builder.setTitle(config.getTitleText());
        }
        builder.setNegativeButton(config != null && config.getCancelButtonText() != null
                ? config.getCancelButtonText() : "取消", null);
        builder.show();
    }
}
