// Stand-in for Umeng social SDK class com.umeng.socialize.shareboard.ShareBoardConfig (how the share
// board of ShareAction.open looks).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    private String mTitleText;
    private String mCancelButtonText;
    private boolean mIndicatorVisible = true;

    public ShareBoardConfig setTitleText(String titleText) {
        this.mTitleText = titleText;
        return this;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public ShareBoardConfig setCancelButtonText(String cancelButtonText) {
        this.mCancelButtonText = cancelButtonText;
        return this;
    }

    public String getCancelButtonText() {
        return mCancelButtonText;
    }

    /**
     * Never read here, unlike Umeng's SDK, where it shows or hides the board's page indicator.
     */
    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        this.mIndicatorVisible = visible;
        return this;
    }
}
