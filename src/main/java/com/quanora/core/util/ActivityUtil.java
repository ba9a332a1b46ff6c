/*
 * Starts an activity by class from a given activity, optionally with extras and a request code.
 * Both startActivity overloads pass -1, which startActivityForResult treats as a plain launch with
 * no result.
 */
package com.quanora.core.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtil {

    public static void startActivity(Activity activity, Class<?> target) {
        startActivityForResult(activity, target, null, -1);
    }

    public static void startActivity(Activity activity, Class<?> target, Bundle extras) {
        startActivityForResult(activity, target, extras, -1);
    }

    public static void startActivityForResult(Activity activity, Class<?> target, Bundle extras, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Only -1 means no result; any other value, including other negative values, is passed to
        // startActivityForResult.
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
