/*
 * Shows short or long toasts from any thread by posting them to the main looper. A single static
 * Toast is reused, so a new message replaces the text of the current one instead of queuing
 * another toast.
 */
package com.quanora.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/***
 * 简单的toast提示框
 */
public class ToastUtil {
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast = null;

    public static void showMessage(final Context context,
                                   final String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessageLong(final Context context,
                                       final String msg) {
        showMessage(context, msg, Toast.LENGTH_LONG);
    }

    public static void showMessage(final Context act, final String msg,
                                   final int len) {
        // Null or empty messages and a null context are ignored without any message.
        if (msg == null || "".equals(msg))
            return;

        if (act != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Once created, the Toast keeps the context and duration of its first call. A
                    // later showMessageLong that reuses it still shows for the first duration.
                    if (toast != null) {
                        toast.setText(msg);
                    } else {
                        toast = Toast.makeText(act, msg, len);
                    }
                    toast.show();
                }
            });
        }
    }
    public static void showNoMoreMessage(Context context) {
        showMessage(context, "已经到底了");
    }

    public static void showOverStockMessage(Context context) {
        showMessage(context, "购买数量超出库存");
    }

    public static void showOverLimitMessage(Context context) {
        showMessage(context, "购买数量超出活动限制");
    }
}
