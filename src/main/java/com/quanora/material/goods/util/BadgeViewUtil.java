/*
 * Builds a BadgeView attached to the given view, with a 15-unit left margin and a background
 * tinted by a red colour resource, and returns it to the caller.
 */
package com.quanora.material.goods.util;

import android.content.Context;
import android.view.View;

import com.jauker.widget.BadgeView;
import com.quanora.material.R;

public class BadgeViewUtil {

    public static BadgeView initBadgeView(Context ctx, View view) {
        BadgeView badgeView = new BadgeView(ctx);
        badgeView.setTargetView(view);
        badgeView.setBadgeMargin(15, 0, 0, 0);
        //设置红点背景
        badgeView.setBackground(12, ctx.getResources().getColor(R.color.badgeview_red));
        return badgeView;
    }
}
