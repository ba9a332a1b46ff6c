/*
 * Converts strings to numbers with a zero default, and formats doubles to two decimals.
 */
package com.quanora.core.util;

/**
 * 类类型转换
 */
public class ParseUtil {

    public static double doublePrase(String value) {
        if (value != null) {
            // Only null maps to 0. An empty or non-numeric string throws NumberFormatException to
            // the caller.
            return Double.parseDouble(value);
        }
        return 0;
    }

    /**
     * Cuts the text at the first dot, so "12.9" gives 12 and "-3.7" gives -3. Null, ".5", text out
     * of int range and any other text that won't parse all return 0.
     */
    public static int intPrase(String value) {
        try {
            if (value != null) {
                if (value.contains(".")) {
                    int index = value.indexOf(".");
                    value = value.substring(0, index);
                    Integer.parseInt(value);
                }
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String doubleToStringFormat(double d) {
        // Uses the default locale, so 3.14159 becomes "3.14" or "3,14" depending on the device's
        // decimal separator.
        return String.format("%.2f", d);
    }


}
