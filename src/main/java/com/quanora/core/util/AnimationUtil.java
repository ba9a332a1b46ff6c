package com.quanora.core.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 位移动画：视图从自身位置移出，或移回自身位置。Distances are in multiples of the view's own height,
 * so a view moved "to the top" ends one height above where it sits.
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * 从下方移回自身位置
     */
    public static TranslateAnimation moveToViewLocation() {
        return move(1.0f, 0.0f);
    }

    /**
     * 从自身位置移到下方
     */
    public static TranslateAnimation moveToViewBottom() {
        return move(0.0f, 1.0f);
    }

    /**
     * 从自身位置移到上方
     */
    public static TranslateAnimation moveToViewTop() {
        return move(0.0f, -1.0f);
    }

    /**
     * 从上方移回自身位置
     */
    public static TranslateAnimation moveToViewTopLocation() {
        return move(-1.0f, 0.0f);
    }

    private static TranslateAnimation move(float fromYDelta, float toYDelta) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(DURATION);
        return animation;
    }
}
