/*
 * A call counts as a double click when it comes within 500 ms of the previous call; each call
 * records its time, and initLastClickTime resets it.
 */
package com.quanora.core.util;

public class DoubleClickUtil {

    private static long lastClickTime;

    private final static int SPACE_TIME = 500;

    public static void initLastClickTime() {
        lastClickTime = 0L;
    }

    public synchronized static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean isDouble = timeD <= SPACE_TIME;
        lastClickTime = time;
        return isDouble;
    }
}
