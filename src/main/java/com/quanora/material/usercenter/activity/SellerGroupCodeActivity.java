/*
 * Shows the signed-in user's invitation link as editable text and as a QR code, next to the user
 * id as a share code. The user can copy the link or long-press the QR image to save it to the
 * gallery. onCreate reads the user id and seller flag from shared preferences and builds shareUrl
 * once; the copy button and the long-press handler both use that result. A long press calls
 * screenshot, which asks for storage write permission through RxPermissions. Once permission is
 * granted it writes the bitmap to a folder chosen by device manufacturer, inserts it into
 * MediaStore and broadcasts a media scan.
 */
package com.quanora.material.usercenter.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.util.DensityUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.util.ZXingUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.functions.Action1;

public class SellerGroupCodeActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    @Bind(R.id.seller_notice3)
    CommonRelativeLayout sellerNotice3;
    @Bind(R.id.copy)
    CommonButton copy;
    @Bind(R.id.edit_shareurl)
    EditText editText;
    private Gson gson;
    /**
     * Empty until onCreate builds it; the copy listener reads it when clicked.
     */
    String shareUrl = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sellergroup_code);
        //绑定黄油刀
        ButterKnife.bind(this);
        //gson初始化
        gson = new Gson();
        copy.setText("复制");
        sellerNotice3.setLeftText("我的分享码");
        // When no user id is stored the default 0 is shown; adding "" turns the int into text.
        sellerNotice3.setRightText(SPUtil.getInt(Constants.SP_USER_ID, 0) + "");

        commonTitle.setTitleText("我要邀请");
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Seller accounts get the TUANZ path and everyone else the TUANY path; both append the
        // user id and the same sourcetype parameter, e.g. user 42 gives path + "42&sourcetype=" +
        // Constants.SHARE_ACTIVITY.
        if (SPUtil.getBoolean(Constants.SP_SELLER_INFO, false)) {
            shareUrl = Common.SHARE_SELLER_TUANZ_PATH + SPUtil.getInt(Constants.SP_USER_ID, 0) + "&sourcetype=" + Constants.SHARE_ACTIVITY;
        } else {
            shareUrl = Common.SHARE_SELLER_TUANY_PATH + SPUtil.getInt(Constants.SP_USER_ID, 0) + "&sourcetype=" + Constants.SHARE_ACTIVITY;
        }
        editText.setText(shareUrl);
        // The QR code is 90 dp square converted to pixels, so its bitmap size follows screen
        // density; this same bitmap object is what a long press saves.
        final Bitmap bitmap = ZXingUtil.createQRImage(shareUrl, DensityUtil.dp2px(mContext, 90), DensityUtil.dp2px(mContext, 90));
        ivCode.setImageBitmap(bitmap);
        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                screenshot(bitmap);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the link the screen built, not whatever text is currently in editText.
                cm.setText(shareUrl);
                ToastUtil.showMessage(SellerGroupCodeActivity.this, "已复制");
            }
        });
    }

    //保存二维码到相册
    private void screenshot(Bitmap bm) {
        // Picks the target folder first: if the manufacturer string, lowercased, contains one
        // specific vendor name, the vendor-specific path constant is used, otherwise
        // Common.SCREEN_SHOT_PATH.
        File screenshot;
        final String manufacturer = Build.MANUFACTURER;
        Logger.d("-->" + manufacturer);
        //根据手机厂商选择截图保存目录
        if (manufacturer.toLowerCase().contains("meizu")) {
            screenshot = new File(Common.SCREEN_SHOT_PATH_MEIZU);
        } else {
            screenshot = new File(Common.SCREEN_SHOT_PATH);
        }

        final Bitmap finalBm = bm;
        // A null bitmap ends the method with no message.
        if (finalBm != null) {
            // Permission is only requested when external storage is mounted; otherwise the user is
            // told the SD card is unavailable.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                RxPermissions rxPermissions = new RxPermissions(mContext);
                // Copied into a final local so the anonymous callback can use it.
                final File finalScreenshot = screenshot;
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // The callback receives the grant result; false only shows a
                                // message asking the user to enable storage permission.
                                if (aBoolean) {
                                    if (!finalScreenshot.exists()) {
                                        // mkdirs also creates missing parent folders; if creation
                                        // fails, opening the stream below throws and lands in the
                                        // catch.
                                        finalScreenshot.mkdirs();
                                    }
                                    // The file name is fixed, so each save replaces the previous
                                    // image in that folder.
                                    File file = new File(finalScreenshot, "MyShareCode.jpg");
                                    FileOutputStream fos = null;
                                    try {
                                        fos = new FileOutputStream(file);
                                        // A false return from compress is turned into an
                                        // IOException so it takes the same failure path as stream
                                        // errors; PNG is lossless, so the quality value of 100
                                        // does not change the output.
                                        if (!finalBm.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                                            throw new IOException("compress failed");
                                        }
                                        fos.flush();
                                        fos.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.showMessage(mContext, "保存失败");
                                        return;
                                    } finally {
                                        // Runs on success and on failure, so the stream is closed
                                        // even when compress or flush throws.
                                        if (fos != null) {
                                            try {
                                                fos.close();
                                            } catch (IOException ignored) {
                                            }
                                        }
                                    }
                                    // insertImage copies the saved file into the system gallery; a
                                    // FileNotFoundException here is only logged, and the scan
                                    // broadcast and success message still follow.
                                    try {
                                        //插入系统相册
                                        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "MyShareCode.jpg", null);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    //发送广播，更新到相册
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                    // Reached whenever the file was written, whether or not
                                    // insertImage succeeded.
                                    ToastUtil.showMessage(mContext, "保存成功");
                                } else {
                                    ToastUtil.showMessage(mContext, "请打开读写手机存储权限");
                                }
                            }
                        });
            } else {
                ToastUtil.showMessage(mContext, "SD卡不可用");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding after super.onDestroy sets the view fields filled in by the binder back to
        // null.
        super.onDestroy();
        //解绑黄油刀
        ButterKnife.unbind(this);
    }
}
