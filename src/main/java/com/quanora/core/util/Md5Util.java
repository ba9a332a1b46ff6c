/*
 * Hashes text for any caller that needs an MD5 hex string.
 */
package com.quanora.core.util;

import java.security.MessageDigest;

/**
 * MD5摘要
 */
public class Md5Util {

    /**
     * 字符串（UTF-8）的MD5，32位十六进制（小写）
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking yields 0 to 255, so %02x writes exactly two digits: 10 gives "0a" and -1
                // gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are always present on Android.
            throw new IllegalStateException(e);
        }
    }
}
