/*
 * Holds the log tag and a verbose-logging switch for this package.
 */
package com.quanora.core.widget.slideDetails;

import android.util.Log;

/**
 * 日志输出设置
 */
public class SlideDebug {
    public static final String TAG = "slide";
    public static final boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);
}
