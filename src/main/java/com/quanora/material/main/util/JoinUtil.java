/*
 * Helpers for the join flow: they mark one tag type as selected in a list, launch the three join
 * activities with their extras, and convert between a comma-separated tag string and the set of
 * that string's indexes in a list. getSelectedIndex and getSelectedTag work in opposite directions
 * over the same list, so a saved string can restore the checked positions and be rebuilt from
 * them.
 */
package com.quanora.material.main.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanora.material.main.activity.JoinActivity;
import com.quanora.material.main.activity.JoinDetailActivity;
import com.quanora.material.main.activity.JoinSuccessActivity;
import com.quanora.material.main.bean.JoinStatusResp;
import com.quanora.material.main.bean.JoinTypeBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class JoinUtil {

    /**
     * Selects only the entries whose flag equals joinTypeBean's flag and clears the rest; a null
     * or empty list is left untouched.
     */
    public static void setTagSelected(List<JoinTypeBean> list, JoinTypeBean joinTypeBean) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (joinTypeBean.getFlag() == list.get(i).getFlag()) {
                    list.get(i).setSelect(true);
                } else {
                    list.get(i).setSelect(false);
                }
            }
        }
    }

    public static void loadToJoinActivity(Context context, JoinStatusResp.DataBean joinData) {
        Intent intent = new Intent(context, JoinActivity.class);
        // Extras are keyed by plain strings, and the launched activity has to read them back under
        // the same names.
        intent.putExtra("joinData", joinData);
        context.startActivity(intent);
    }

    public static void loadToJoinSuccessActivity(Context context, String flag, String resources, JoinStatusResp.DataBean joinData) {
        Intent intent = new Intent(context, JoinSuccessActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("text", resources);
        intent.putExtra("joinData", joinData);
        context.startActivity(intent);
    }

    public static void loadToJoinDetailActivity(Context context, JoinTypeBean joinTypeBean, JoinStatusResp.DataBean joinData) {
        Intent intent = new Intent(context, JoinDetailActivity.class);
        intent.putExtra("joinTypeBean", joinTypeBean);
        intent.putExtra("joinData", joinData);
        context.startActivity(intent);
    }

    /**
     * Joins the tags at the given indexes with commas, in the set's iteration order: list [A, B,
     * C] with {0, 2} gives "A,C", and an empty set gives "". An index outside the list throws.
     */
    public static String getSelectedTag(List<String> list, Set<Integer> idx) {
        String tag = "";
        Iterator<Integer> iterator = idx.iterator();
        while (iterator.hasNext()) {
            tag += (list.get(iterator.next()) + ",");
        }
        if (tag.endsWith(",")) {
            tag = tag.substring(0, tag.length() - 1);
        }
        return tag;
    }

    /**
     * Matches each comma-separated name against the list by equality, so "B,C," with [A, B, C]
     * gives {1, 2}. Unknown names are skipped, a name that appears twice in the list matches both
     * positions, and null or empty text gives an empty set.
     */
    public static Set<Integer> getSelectedIndex(List<String> list, String tagText) {
        List<Integer> ints = new ArrayList<>();
        if (!TextUtils.isEmpty(tagText)) {
            if (tagText.endsWith(",")) {
                tagText = tagText.substring(0, tagText.length() - 1);
            }
            if (tagText.contains(",")) {
                String[] split = tagText.split(",");
                for (int i = 0; i < split.length; i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (split[i].equals(list.get(j))) {
                            ints.add(j);
                        }

                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (tagText.equals(list.get(i))) {
                        ints.add(i);
                    }
                }
            }
        }
        return new HashSet<>(ints);
    }
}
