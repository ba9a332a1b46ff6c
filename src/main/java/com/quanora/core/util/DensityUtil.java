/*
 * Converts dp to pixels for the current screen density and supplies two fixed spacings.
 */
package com.quanora.core.util;

import android.content.Context;

/**
 * 尺寸换算，以及列表分隔和图文间距的统一尺寸
 */
public class DensityUtil {

    /**
     * dp转px（四舍五入）
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 列表项之间分隔的高度：10dp
     */
    public static int getDivederHeight(Context context) {
        return dp2px(context, 10);
    }

    /**
     * 文字与其旁边图标的间距：5dp
     */
    public static int getDrawablePadding(Context context) {
        return dp2px(context, 5);
    }
}
