package com.quanora.material.main.util;

import com.quanora.material.main.bean.HomeClassResp;

import java.util.List;

/**
 * Helpers of HomeClassActivity.
 */
public class HomeClassUtil {

    /**
     * The index of the category whose id is categoryId (a string, as the intent carries it), or 0
     * (the first row) when none has it.
     */
    public static int findIndex(String categoryId, List<HomeClassResp.DataBean> list) {
        if (categoryId == null || list == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (categoryId.trim().equals(String.valueOf(list.get(i).getCategoryId()))) {
                return i;
            }
        }
        return 0;
    }
}
