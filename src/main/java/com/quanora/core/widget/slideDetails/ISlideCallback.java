package com.quanora.core.widget.slideDetails;

/**
 * 滑动时产生的回调
 */
public interface ISlideCallback {

    /**
     * 关闭详情时回调
     * @param viewIsShowing 内容View是否已显示
     */
    void closeDetails(boolean viewIsShowing);

    /**
     * 打开详情时回调
     * @param viewIsShowing 内容View是否已显示
     */
    void openDetails(boolean viewIsShowing);
}
