/*
 * Replaces a host view with status layouts (a custom message, network, server or system errors, an
 * empty notice, a loading animation) through an IVaryViewHelper, and restore puts the original
 * view back. Every show call inflates a fresh layout through the helper and passes it to
 * showLayout. The error and empty variants all go through showCustomView with a fixed image and
 * text. showLoading keeps its animation in a field so that restore can stop it.
 */
package com.quanora.core.widget.Load;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.widget.Load.vary.IVaryViewHelper;
import com.quanora.core.widget.Load.vary.VaryViewHelper;
import com.quanora.material.R;

public class LoadViewHelper {

    private IVaryViewHelper helper;
    /**
     * Set by showLoading and stopped only in restore; it is not cleared afterwards.
     */
    private AnimationDrawable animaition;

    public LoadViewHelper(View view) {
        this(new VaryViewHelper(view));
    }

    public LoadViewHelper(IVaryViewHelper helper) {
        super();
        this.helper = helper;
    }

    public void showCustomView(int img, String str1, String str2, View.OnClickListener onClickListener) {

        View inflate = helper.inflate(R.layout.load_custom);
        ImageView iv = (ImageView) inflate.findViewById(R.id.iv);
        TextView t1 = (TextView) inflate.findViewById(R.id.textView1);
        TextView t2 = (TextView) inflate.findViewById(R.id.textView2);
        iv.setImageResource(img);
        t1.setText(str1);
        // A null or empty second string hides that line, which is how showEmpty shows no retry
        // text.
        if (TextUtils.isEmpty(str2)) {
            t2.setVisibility(View.GONE);
        } else {
            t2.setVisibility(View.VISIBLE);
            t2.setText(str2);
        }
        // Only the second text line gets the listener, so it is the tap target; each call inflates
        // a new layout, so a null listener leaves no earlier one behind.
        if (onClickListener != null) {
            t2.setOnClickListener(onClickListener);
        }
        helper.showLayout(inflate);
    }

    public void showNetWorkError(View.OnClickListener onClickListener) {
        showCustomView(R.drawable.error_network, "网络不给力，请检查您的网络！", "重新加载", onClickListener);
    }

    public void showServerError(View.OnClickListener onClickListener) {
        showCustomView(R.drawable.error_network, "服务器繁忙，请稍后重试！", "重新加载", onClickListener);
    }

    public void showSystemError(View.OnClickListener onClickListener) {
        showCustomView(R.drawable.error_load, "系统错误，请稍后重试！", "重新加载", onClickListener);
    }

    public void showEmpty() {
        showCustomView(R.drawable.empty_search, "暂无数据", "", null);
    }

    public void showLoading() {
        View inflate = helper.inflate(R.layout.load_ing);
        ImageView iv = (ImageView) inflate.findViewById(R.id.iv);
        // The cast throws if the loading image holds another drawable type; a null drawable just
        // skips the animation.
        animaition = (AnimationDrawable) iv.getDrawable();
        if (animaition != null && !animaition.isRunning()) {
            animaition.start();
        }
        helper.showLayout(inflate);
    }

    public void restore() {
        if (helper != null) {
            helper.restoreView();
        }
        if (animaition != null && animaition.isRunning()) {
            animaition.stop();
        }
    }

}
