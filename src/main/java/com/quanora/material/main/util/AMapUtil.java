package com.quanora.material.main.util;

/**
 * Small helpers around the AMap screens.
 */
public class AMapUtil {

    /**
     * True for null and for text that is empty or only blanks.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.trim().length() == 0);
    }
}
