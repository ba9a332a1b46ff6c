// Stand-in for Umeng social SDK class com.umeng.socialize.UMShareAPI (sign-in through WeChat, QQ and
// Weibo). The platforms are not available here, so the stand-in plays the platform: it is always
// "installed", and getPlatformInfo hands the listener (on the main thread: onStart, then onComplete)
// the profile map of this device's account on that platform. The account id is made once per platform
// and kept in preferences, so signing in again gives the same account; the profile holds no data
// the platform would have to supply (gender, avatar, place are empty).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    /** Action code passed to UMAuthListener for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final String PREFS = "umeng_socialize_standin";

    private static UMShareAPI sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.mContext = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context.getApplicationContext());
        }
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> profile = profileOf(platform);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    private Map<String, String> profileOf(SHARE_MEDIA platform) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "uid_" + platform.name();
        String uid = sp.getString(key, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(key, uid).apply();
        }
        String name = platform.getShowWord() + "用户" + uid.substring(0, 6);
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", uid);
        profile.put("openid", uid);
        profile.put("unionid", uid);
        profile.put("name", name);
        profile.put("screen_name", name);
        profile.put("gender", "");
        profile.put("iconurl", "");
        profile.put("profile_image_url", "");
        profile.put("city", "");
        profile.put("province", "");
        profile.put("location", "");
        return profile;
    }

    /**
     * The real SDK reads the platform screens' results here; no platform screen is started by the
     * stand-in, so there is nothing to read.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Drops the answers not delivered yet (the screen that asked is going away).
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
