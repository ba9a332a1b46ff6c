// Stand-in for Umeng social SDK class com.umeng.socialize.media.UMMin (a shared WeChat mini program
// card: fallback web page, page path and mini program id).
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private final String mWebUrl;
    private String mPath;
    private String mUserName;

    public UMMin(String webUrl) {
        this.mWebUrl = webUrl;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }
}
