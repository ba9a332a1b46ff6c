package com.quanora.core.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanora.core.Constants;
import com.quanora.core.network.util.UrlUtil;
import com.quanora.material.R;

public class GlideUtil {

    public static void loadUrlImage(Context context, String urlImage, ImageView imageView) {
        if (context != null) {
            // Only this loader trims the URL: everything from the first comma on is dropped, so
            // "a.jpg,b.jpg" loads "a.jpg".
            if (urlImage != null && urlImage.contains(",")) {
                int index = urlImage.indexOf(",");
                urlImage = urlImage.substring(0, index);
            }
            // The preference defaults to true, so network images load on any connection unless it
            // has been turned off.
            boolean isDownloadImg = SPUtil.getBoolean(Constants.SP_IS_DOWNLOAD_IMG, true);
            if (isDownloadImg) {
                Glide.with(context).load(UrlUtil.getCommonImageUrl(urlImage)).placeholder(R.drawable.icon_stub)
                        .error(R.drawable.icon_stub).crossFade().into(imageView);
            } else {
                // With the preference off, the network is used only over Wi-Fi.
                if (NetworkUtil.isWifiConnected(context)) {
                    Glide.with(context).load(UrlUtil.getCommonImageUrl(urlImage)).placeholder(R.drawable.icon_stub)
                            .error(R.drawable.icon_stub).crossFade().into(imageView);
                } else {
                    // Without Wi-Fi the stub drawable is shown instead, and no network request is
                    // made.
                    loadResImage(context, R.drawable.icon_stub, imageView);
                }
            }
        }
    }

    /**
     * Resource ids go through the same placeholder, error and cross-fade chain as URLs.
     */
    public static void loadResImage(Context context, int id, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(id).placeholder(R.drawable.icon_stub).error(R.drawable.icon_stub).crossFade()
                    .into(imageView);
        }
    }

    public static void loadLocalImage(Context context, String fileName, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load("file://" + fileName).placeholder(R.drawable.icon_stub)
                    .error(R.drawable.icon_stub).crossFade().into(imageView);
        }
    }

    /**
     * Follows the same preference and Wi-Fi rules as loadUrlImage, but crops to a circle and uses
     * icon_stub_circle stubs; the URL is not trimmed at commas.
     */
    public static void loadCircleImage(Context context, String urlImage, ImageView imageView) {
        if (context != null) {
            boolean isDownloadImg = SPUtil.getBoolean(Constants.SP_IS_DOWNLOAD_IMG, true);
            if (isDownloadImg) {
                Glide.with(context).load(UrlUtil.getCommonImageUrl(urlImage)).placeholder(R.drawable.icon_stub_circle)
                        .error(R.drawable.icon_stub_circle).crossFade().transform(new GlideCircleTransform(context))
                        .into(imageView);
            } else {
                if (NetworkUtil.isWifiConnected(context)) {
                    if (context != null) {
                        Glide.with(context).load(UrlUtil.getCommonImageUrl(urlImage))
                                .placeholder(R.drawable.icon_stub_circle).error(R.drawable.icon_stub_circle)
                                .crossFade().transform(new GlideCircleTransform(context)).into(imageView);
                    }
                } else {
                    if (context != null) {
                        // The offline stub also goes through GlideCircleTransform by way of
                        // loadCircleResImage, so it matches the cropped images.
                        loadCircleResImage(context, R.drawable.icon_stub_circle, imageView);
                    }
                }
            }
        }
    }

    public static void loadCircleResImage(Context context, int id, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(id).placeholder(R.drawable.icon_stub_circle).error(R.drawable.icon_stub_circle)
                    .crossFade().transform(new GlideCircleTransform(context)).into(imageView);
        }
    }

    public static void loadCircleLocalImage(Context context, String fileName, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load("file://" + fileName).placeholder(R.drawable.icon_stub_circle)
                    .error(R.drawable.icon_stub_circle).crossFade().transform(new GlideCircleTransform(context))
                    .into(imageView);
        }
    }

    /**
     * The rounded-corner counterpart of loadUrlImage, without comma trimming; the offline stub is
     * rounded too, through loadRoundResImage.
     */
    public static void loadRoundImage(Context context, String urlImage, ImageView imageView) {
        if (context != null) {
            boolean isDownloadImg = SPUtil.getBoolean(Constants.SP_IS_DOWNLOAD_IMG, true);
            if (isDownloadImg) {
                Glide.with(context).load(UrlUtil.getCommonImageUrl(urlImage)).placeholder(R.drawable.icon_stub)
                        .error(R.drawable.icon_stub).crossFade().transform(new GlideRoundTransform(context))
                        .into(imageView);
            } else {
                if (NetworkUtil.isWifiConnected(context)) {
                    Glide.with(context).load(UrlUtil.getCommonImageUrl(urlImage)).placeholder(R.drawable.icon_stub)
                            .error(R.drawable.icon_stub).crossFade().transform(new GlideRoundTransform(context))
                            .into(imageView);
                } else {
                    loadRoundResImage(context, R.drawable.icon_stub, imageView);
                }
            }
        }
    }

    public static void loadRoundResImage(Context context, int id, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(id).placeholder(R.drawable.icon_stub).error(R.drawable.icon_stub).crossFade()
                    .transform(new GlideRoundTransform(context)).into(imageView);
        }
    }

    public static void loadRoundLocalImage(Context context, String fileName, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load("file://" + fileName).placeholder(R.drawable.icon_stub)
                    .error(R.drawable.icon_stub).crossFade().transform(new GlideRoundTransform(context))
                    .into(imageView);
        }
    }

    public static void loadSplashPage(Context context, String urlImage, ImageView imageView) {
        if (context != null) {
            // Splash images skip the preference and Wi-Fi checks and always request the network,
            // falling back to start_page.
            Glide.with(context).load(UrlUtil.getCommonImageUrl(urlImage)).placeholder(R.drawable.start_page)
                    .error(R.drawable.start_page).crossFade().into(imageView);
        }
    }

    public static void loadGuideImage(Context context, String fileName, ImageView imageView) {
        if (context != null) {
            // No placeholder, error drawable or cross-fade is set for guide images.
            Glide.with(context).load("file://" + fileName).into(imageView);
        }
    }

    public static void loadStoreUrlImage(Context context, String urlImage, ImageView imageView) {
        if (context != null) {
            // Follows the same rules as loadUrlImage, with store_touxiang as the placeholder,
            // error and offline image.
            boolean isDownloadImg = SPUtil.getBoolean(Constants.SP_IS_DOWNLOAD_IMG, true);
            if (isDownloadImg) {
                Glide.with(context).load(UrlUtil.getCommonImageUrl(urlImage)).placeholder(R.drawable.store_touxiang)
                        .error(R.drawable.store_touxiang).crossFade().into(imageView);
            } else {
                if (NetworkUtil.isWifiConnected(context)) {
                    Glide.with(context).load(UrlUtil.getCommonImageUrl(urlImage)).placeholder(R.drawable.store_touxiang)
                            .error(R.drawable.store_touxiang).crossFade().into(imageView);
                } else {
                    loadResImage(context, R.drawable.store_touxiang, imageView);
                }
            }
        }
    }

    public static void loadStoreBgUrlImage(Context context, String urlImage, ImageView imageView) {
        if (context != null) {
            // Follows the same rules, with store_bg as the placeholder, error and offline image.
            boolean isDownloadImg = SPUtil.getBoolean(Constants.SP_IS_DOWNLOAD_IMG, true);
            if (isDownloadImg) {
                Glide.with(context).load(UrlUtil.getCommonImageUrl(urlImage)).placeholder(R.drawable.store_bg)
                        .error(R.drawable.store_bg).crossFade().into(imageView);
            } else {
                if (NetworkUtil.isWifiConnected(context)) {
                    Glide.with(context).load(UrlUtil.getCommonImageUrl(urlImage)).placeholder(R.drawable.store_bg)
                            .error(R.drawable.store_bg).crossFade().into(imageView);
                } else {
                    loadResImage(context, R.drawable.store_bg, imageView);
                }
            }
        }
    }
}
