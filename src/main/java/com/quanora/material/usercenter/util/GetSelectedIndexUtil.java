/*
 * Finds the position of a value in a list of strings, ignoring case, so a caller can preselect it.
 */
package com.quanora.material.usercenter.util;

import android.text.TextUtils;

import java.util.List;

public class GetSelectedIndexUtil {

    /**
     * 获取选中的index
     */
    public static int getSelectedIndex(List<String> data, String selectedVlaue) {
        int lastSelectedIndex = 0;
        if (!TextUtils.isEmpty(selectedVlaue) && null != data && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // There is no break, so the last match wins: ["a","B","b"] with "b" gives 2. No
                // match, an empty value or an empty or null list gives 0.
                if (selectedVlaue.equalsIgnoreCase(data.get(i))) {
                    lastSelectedIndex = i;
                }
            }
        }
        return lastSelectedIndex;
    }
}
