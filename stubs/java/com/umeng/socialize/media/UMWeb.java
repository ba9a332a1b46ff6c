// Stand-in for Umeng social SDK class com.umeng.socialize.media.UMWeb (a shared web link).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String mUrl;

    public UMWeb(String url) {
        this.mUrl = url;
    }
}
