/*
 * Launches social shares through the Umeng share SDK. Each method first requests storage write
 * permission with RxPermissions and builds the share inside the permission callback. Web-link
 * shares open a share board whose results MyShareListener turns into toasts, and they fall back to
 * the app logo and default texts when the image or text is empty. Mini-program shares go straight
 * to WeChat with a random or fixed title, a thumbnail under Common.IMAGE_IP, and no result
 * callback.
 */
package com.quanora.material.main.util;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.quanora.core.Common;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.bridgewebview.util.WebviewUrlUtil;
import com.quanora.material.R;

import java.util.Random;

public class MyShareUtil {

    /**
     * A non-empty imgUrl is passed to UMImage as it is, while the mini-program methods prefix
     * Common.IMAGE_IP. A denied permission only shows a toast, and nothing is shared.
     */
    public static void showShare(final Activity activity, String url, String imgUrl, String title, String text) {

        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isGrant -> {
            if (isGrant) {
                UMWeb web = new UMWeb(url);
                if (!TextUtils.isEmpty(imgUrl)) {
                    web.setThumb(new UMImage(activity, imgUrl));
                } else {
                    web.setThumb(new UMImage(activity, R.drawable.icon_logo));
                }
                web.setTitle(title);
                if (!TextUtils.isEmpty(text)) {
                    web.setDescription(text);
                } else {
                    web.setDescription("精诚服务每一天！您身边的办公印刷设计专家！");
                }

                ShareBoardConfig config = new ShareBoardConfig();
                config.setTitleText("分享给朋友");
                config.setCancelButtonText("取消");
                config.setIndicatorVisibility(false);

                // open shows the board with four platforms: WeChat, WeChat Moments, QQ and Sina
                // Weibo.
                new ShareAction(activity).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                        .setCallback(new MyShareListener(activity)).open(config);
            } else {
                // Oups permission denied
                ToastUtil.showMessage(activity, "请打开读写手机存储权限");
            }
        });

    }

    public static void shareMinProgram(final Activity activity, final String url, String img) {

        RxPermissions rxPermission = new RxPermissions(activity);
        // The share is built without checking isGrant, so it goes ahead whether or not the
        // permission was granted.
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isGrant -> {
            Log.e("share", url);
            UMMin umMin = new UMMin("www.shop.example");
            // nextInt(4) yields 0 to 3, so one of the four cases always runs and the default
            // branch is never reached.
            int randomNumber = new Random().nextInt(4);
            switch (randomNumber) {
                case 0:
                    umMin.setTitle("帮我砍一刀嘛，我真的很想要，你最好啦！");
                    break;
                case 1:
                    umMin.setTitle("冲鸭，帮我点一下，千万商品免费拿");
                    break;
                case 2:
                    umMin.setTitle("老铁，我看上了这件宝贝，帮忙点一下");
                    break;
                case 3:
                    umMin.setTitle("这件宝贝我老喜欢了，帮忙点一下吧");
                    break;
                default:
                    umMin.setTitle("这件宝贝我老喜欢了，帮忙点一下吧");
                    break;
            }
            //自定义小程序图片
            UMImage image;
            // img is a path appended to Common.IMAGE_IP. A null or empty path falls back to the logo.
            if (!TextUtils.isEmpty(img)) {//自定义小程序缩略图
                Log.e("share",img);
                image = new UMImage(activity, Common.IMAGE_IP + img);
            } else {//默认小程序缩略图
                // This fallback decodes the logo into a Bitmap, whereas the web shares pass the
                // drawable id.
                image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_logo));
            }
            umMin.setThumb(image);  //小程序缩略图
            umMin.setDescription("这是纸印商城回馈用户提供的福利，砍价0元就白拿");//描述
            // url becomes the mini-program page path, not a web link.
            umMin.setPath(url);
            umMin.setUserName("YOUR_MINI_PROGRAM_ID");
            // setPlatform shares directly to WeChat without a board, and because the callback is
            // null, no toast follows any outcome.
            new ShareAction(activity)
                    .withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(null)
                    .share();
        });
    }

    /**
     * Follows the same flow as shareMinProgram, with the same unchecked permission result and the
     * same description, but every switch case sets one identical group-buy title.
     */
    public static void shareMinProgramGroupBuy(final Activity activity, final String url, String img) {
        Log.e("share", "url" + url + img);
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isGrant -> {
            Log.e("share", url);
            UMMin umMin = new UMMin("www.shop.example");
            int randomNumber = new Random().nextInt(4);
            switch (randomNumber) {
                case 0:
                    umMin.setTitle("拼的多，省得多，快来参加星河网拼团!");
                    break;
                case 1:
                    umMin.setTitle("拼的多，省得多，快来参加星河网拼团!");

                    break;
                case 2:
                    umMin.setTitle("拼的多，省得多，快来参加星河网拼团!");
                    break;
                case 3:
                    umMin.setTitle("拼的多，省得多，快来参加星河网拼团!");
                    break;
                default:
                    umMin.setTitle("拼的多，省得多，快来参加星河网拼团!");
                    break;
            }
            //自定义小程序图片
            UMImage image;
            if (!TextUtils.isEmpty(img)) {//自定义小程序缩略图
                Log.e("share",img);
                image = new UMImage(activity, Common.IMAGE_IP + img);
            } else {//默认小程序缩略图
                image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_logo));
            }
            umMin.setThumb(image);  //小程序缩略图
            umMin.setDescription("这是纸印商城回馈用户提供的福利，砍价0元就白拿");//描述
            umMin.setPath(url);
            umMin.setUserName("YOUR_MINI_PROGRAM_ID");
            new ShareAction(activity)
                    .withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(null)
                    .share();
        });
    }


    /**
     * Group-buy link share with a fixed title and description; the board lists WeChat only, and
     * MyShareListener handles the results.
     */
    public static void showGroupBuyShare(final Activity activity, String url, String imgUrl) {
        Log.e("share", "url" + imgUrl);

        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isGrant -> {
            if (isGrant) {
                UMWeb web = new UMWeb(url);
                if (!TextUtils.isEmpty(imgUrl)) {
                    web.setThumb(new UMImage(activity, imgUrl));
                } else {
                    web.setThumb(new UMImage(activity, R.drawable.icon_logo));
                }
                web.setTitle("帮个忙吧，我只差一人就成功啦！");
                web.setDescription("拼的多，省得多，快来参加星河网拼团!");

                ShareBoardConfig config = new ShareBoardConfig();
                config.setTitleText("分享给朋友");
                config.setCancelButtonText("取消");
                config.setIndicatorVisibility(false);

                new ShareAction(activity).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN)
                        .setCallback(new MyShareListener(activity))
                        .open(config);
            } else {
                // Oups permission denied
                ToastUtil.showMessage(activity, "请打开读写手机存储权限");
            }
        });
    }


    /**
     * Passing null as the image makes showShare use the logo thumbnail.
     */
    public static void showHomeShare(Activity activity) {
        showShare(activity, WebviewUrlUtil.getShareUrlHome(), null, "纸印商城", "您身边的原材料采购平台！");
    }
}
