/*
 * Formats a distance string in metres: "1234.567" gives "1.23KM" and "12.345" gives "12.35M";
 * empty input counts as "0".
 */
package com.quanora.material.main.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class FormatDistanceUtil {

    public static String formatDistance(String distance) {
        if (TextUtils.isEmpty(distance)) {
            distance = "0";
        }
        // Exactly 1000 stays in metres, giving "1000.0M".
        if (Double.parseDouble(distance) > 1000) {
            return String.valueOf(new BigDecimal(distance).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "KM";
        } else {
            return String.valueOf(new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "M";
        }

    }
}
