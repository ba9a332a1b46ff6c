// Stand-in for Umeng social SDK enum com.umeng.socialize.bean.SHARE_MEDIA (the share/sign-in platforms).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博");

    private final String mShowWord;

    SHARE_MEDIA(String showWord) {
        this.mShowWord = showWord;
    }

    /** The name a share board shows for the platform. */
    public String getShowWord() {
        return mShowWord;
    }
}
