// Stand-in for Alibaba verification SDK class com.alibaba.verificationsdk.ui.VerifyActivity (the human
// check shown before an SMS code is sent). The check service is not available here: the check counts
// as passed, and the callback gets (on the main thread) status 1 and a new session id under
// "sessionID", which the app hands on to its server.
package com.alibaba.verificationsdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VerifyActivity {

    private static final int STATUS_PASSED = 1;

    private VerifyActivity() {
    }

    public static void startSimpleVerifyUI(Context context, VerifyType type, String appKey, String lang,
                                           IActivityCallback callback) {
        verify(callback);
    }

    public static void startVerifyUI(Context context, Map<String, String> data, VerifyType type, String appKey,
                                     String lang, IActivityCallback callback) {
        verify(callback);
    }

    /**
     * Closes the check screen; the stand-in shows none.
     */
    public static void finishVerifyUI() {
    }

    private static void verify(final IActivityCallback callback) {
        if (callback == null) {
            return;
        }
        final Map<String, String> result = new HashMap<>();
        result.put("sessionID", UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(STATUS_PASSED, result);
            }
        });
    }
}
