/*
 * Switches a TextView between four looks by setting its text colour and background drawable
 * together, with colours read through the application context rather than the view's own context.
 * The selected and unselected looks differ in both colour and drawable, while the last two methods
 * set the same gray text colour and differ only in their background drawable.
 */
package com.quanora.material.goods.util;

import android.widget.TextView;

import com.quanora.core.BaseApplication;
import com.quanora.material.R;

/**
 * tagFlowLayout 选中和非选中属性设置工具类
 */
public class TagFlowLayoutUtil {

    //设置选中字体颜色 背景颜色
    public static void changeColorToPurple(TextView tv) {
        tv.setTextColor(BaseApplication.getApplicationCtx().getResources().getColor(R.color.purple));
        tv.setBackgroundResource(R.drawable.shape_purple_light_bg_with_purple_border);
    }

    //设置非选中字体颜色 背景颜色
    public static void changeColorToBlack(TextView tv) {
        tv.setTextColor(BaseApplication.getApplicationCtx().getResources().getColor(R.color.content_black));
        tv.setBackgroundResource(R.drawable.shape_gray_bg);
    }

    //设置未编辑状态
    public static void changeColorToGrayGap(TextView tv) {
        tv.setTextColor(BaseApplication.getApplicationCtx().getResources().getColor(R.color.content_gray));
        tv.setBackgroundResource(R.drawable.shape_gray_bg);
    }

    //设置编辑状态
    public static void changeColorToGray(TextView tv) {
        tv.setTextColor(BaseApplication.getApplicationCtx().getResources().getColor(R.color.content_gray));
        tv.setBackgroundResource(R.drawable.shape_gray_border);
    }
}
