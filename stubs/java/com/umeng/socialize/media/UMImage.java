// Stand-in for Umeng social SDK class com.umeng.socialize.media.UMImage (a share thumbnail: a URL, a
// drawable resource or a bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final String mUrl;
    private final int mResId;
    private final Bitmap mBitmap;

    public UMImage(Context context, String url) {
        this(url, 0, null);
    }

    public UMImage(Context context, int resId) {
        this(null, resId, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, 0, bitmap);
    }

    private UMImage(String url, int resId, Bitmap bitmap) {
        this.mUrl = url;
        this.mResId = resId;
        this.mBitmap = bitmap;
    }
}
