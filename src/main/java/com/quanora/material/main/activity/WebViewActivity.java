/*
 * Shows a web page in a BridgeWebView under a title bar, with a progress bar, error overlays, file
 * upload, a JavaScript bridge handler and saving an image on long press. onCreate inflates the
 * layout and binds the views. initView then reads the "flag" and "url" extras, loads the page for
 * the two known flags and wires all listeners. A file chooser request stores its ValueCallback in
 * uploadMessage or uploadMessageAboveL, and onActivityResult answers that callback and clears it.
 * Saving an image runs url2bitmap on a worker thread, which passes the decoded bitmap to
 * screenshot on the UI thread for a permission check and a PNG write.
 */
package com.quanora.material.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.bridgewebview.util.BridgeWebViewUtil;
import com.quanora.core.widget.bridgewebview.util.OnRegisterHandlerListener;
import com.quanora.core.widget.bridgewebview.util.OnResponseListener;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.main.bean.HomeH5Bean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class WebViewActivity extends BaseActivity {
    /**
     * Values expected in the "flag" extra. Any other value, including the -1 default in initView,
     * matches no branch there, so no URL is loaded.
     */
    public static final int FLAG_HOME = 0;//首页进入
    public static final int FLAG_OTHER = 2;//其他地方
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.webview)
    BridgeWebView webview;
    /**
     * Wraps webview so error overlays can replace it and restore() can bring it back. It is
     * assigned in initView before the response listener can fire.
     */
    private LoadViewHelper helper;

    private int flag;
    private String url;
    /**
     * Passed to initWebview. Both known flags set it to false, and its default is also false.
     */
    private boolean isSupportZoom;
    private Gson gson;

    /**
     * Pending upload callbacks, one slot for the old chooser path and one for the array path.
     * onActivityResult answers each one and clears it, so the next request starts from an empty
     * slot.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Request codes that onActivityResult compares to decide which pending callback receives the
     * result.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Must run before initView, which dereferences commonTitle and webview straight away.
        ButterKnife.bind(this);

        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        if (getIntent() != null) {
            // A missing "flag" extra gives -1, so the page stays blank. A missing "url" extra
            // leaves url null.
            flag = getIntent().getIntExtra("flag", -1);
            url = getIntent().getStringExtra("url");
        }

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });

        gson = new Gson();

        // Created before util.initWebview so that the response listener below always finds a
        // helper.
        helper = new LoadViewHelper(webview);

        // Both branches do the same thing: title from the "title" extra, zoom off, load url.
        if (flag == FLAG_HOME) {
            commonTitle.setTitleText(getIntent().getStringExtra("title"));
            //从首页进入
            isSupportZoom = false;
            webview.loadUrl(url);
        } else if (flag == FLAG_OTHER) {
            commonTitle.setTitleText(getIntent().getStringExtra("title"));
            isSupportZoom = false;
            webview.loadUrl(url);
        }

        // Error pages offer a retry that reloads the WebView, and a load (1) brings the page back.
        // Other response codes are ignored.
        BridgeWebViewUtil util = new BridgeWebViewUtil(webview);
        // The onProgress and onReceivedTitle callbacks of this listener do nothing. Progress and
        // title are handled by the WebChromeClient installed below.
        util.initWebview(isSupportZoom, new OnResponseListener() {
            @Override
            public void onResponse(int responseCode) {
                switch (responseCode) {
                    case 1:
                        if (helper != null) {
                            helper.restore();
                        }
                        break;
                    case 0:
                        if (helper != null) {
                            //加载不出来
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    webview.reload();
                                }
                            });
                        }
                        break;
                    case -1:
                        if (helper != null) {
                            //链接服务器失败
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    webview.reload();
                                }
                            });
                        }
                        break;
                    case 1005:
                        if (helper != null) {
                            //系统异常
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    webview.reload();
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onReceivedTitle(String title) {

            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            // Hidden file chooser callbacks used by older WebView versions
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Answered by onActivityResult when requestCode is FILECHOOSER_RESULTCODE.
                uploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // acceptType and capture are ignored, and the picker always offers every type.
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            // For Android >= 5.0
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Answers any still-pending old-style callback with null before the new request
                // takes over.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessageAboveL = filePathCallback;
                // The picker intent is built by the WebView from the page's file input settings.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // With no app to handle the intent, the callback is dropped and the method
                    // returns false instead of true.
                    uploadMessageAboveL = null;
                }
                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // progressbar is null once onDestroy has unbound the views, so late progress
                // callbacks are skipped.
                if (progressbar != null) {
                    // At 40 the bar is shown at 40. At 100 it is hidden, and the next load below
                    // 100 shows it again.
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                        progressbar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Only pages opened from home take their title from the page, and pages opened
                // elsewhere keep the title from the extra. An empty title, or one that
                // RegexUtil.checkURL accepts, falls back to "详情".
                if (flag == FLAG_HOME) {
                    if (commonTitle != null) {
                        if (!TextUtils.isEmpty(title) && !RegexUtil.checkURL(title)) {
                            commonTitle.setTitleText(title);
                        } else {
                            commonTitle.setTitleText("详情");
                        }
                    }
                }
            }
        });

        // The page sends JSON through the bridge, which is parsed into a HomeH5Bean whose type and
        // val go to JumpUtil.homeOck. A null data string makes fromJson return null, so nothing
        // happens.
        BridgeWebViewUtil.registerHandler(webview, "homePage", new OnRegisterHandlerListener() {
            @Override
            public void onResponse(String data) {
                HomeH5Bean h5Bean = gson.fromJson(data, HomeH5Bean.class);
                if (h5Bean != null) {
                    JumpUtil.homeOck(h5Bean.getType(), h5Bean.getVal(), mContext);
                }
            }
        });

        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Describes the element under the long press. Only image hits open the save dialog
                // and return true to consume the press; anything else returns false.
                final WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    ConfirmDialog dialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
                        @Override
                        public void confirmPriority(String str) {
                            final String picUrl = hitTestResult.getExtra();
                            String[] url = picUrl.split("/");
                            // The file name is the last path segment, so ".../img/a.png" gives
                            // "a.png".
                            final String fileName = url[url.length - 1];
                            Logger.e("url:" + picUrl);
                            // The download and decode run off the UI thread, and url2bitmap hands
                            // results back through runOnUiThread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    url2bitmap(picUrl, fileName);
                                }
                            }).start();
                        }

                        @Override
                        public void cancelPriority() {

                        }

                        @Override
                        public void itemPriority(int index) {

                        }
                    });
                    dialog.setContentText("确定保存图片？");
                    dialog.show();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * url转bitmap
     */
    public void url2bitmap(String picUrl, final String fileName) {
        // Any exception, such as a malformed URL or a network error, reaches the catch, which
        // shows the failure toast on the UI thread. A null bitmap from decoding saves nothing and
        // shows no toast.
        try {
            Bitmap mBitmap = null;
            // Any picUrl containing "base64" is treated as inline data: the text after the first
            // comma is Base64-decoded into bytes.
            if (picUrl.contains("base64")) {
                String base64Str = picUrl.split(",")[1];
                byte[] b = Base64.decode(base64Str, Base64.DEFAULT);
                mBitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            } else {
                URL url = new URL(picUrl);
                URLConnection conn = url.openConnection();
                // Read before connect(), which opens the connection. A response without a length
                // gives -1, BufferedInputStream rejects sizes <= 0, so the default buffer size is
                // used then.
                int length = ((HttpURLConnection) conn).getContentLength();
                conn.connect();

                InputStream is = conn.getInputStream();
                BufferedInputStream bs = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
                mBitmap = BitmapFactory.decodeStream(bs);
                // Both streams are closed only on this success path, and an exception from
                // decodeStream skips them.
                bs.close();
                is.close();
            }
            // BitmapFactory returns null for data it cannot decode.
            if (mBitmap != null) {
                screenshot(mBitmap, fileName);
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showMessage(mContext, "保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    private void screenshot(final Bitmap bitmap, final String fileName) {
        // Wraps the body in runOnUiThread so the permission request, the file write and the toasts
        // happen on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String phoneMark = Build.MANUFACTURER;
                Logger.d("-->" + phoneMark);

                File screenshotPath = null;
                // The manufacturer string picks between two directory constants from Common, and
                // the match ignores case.
                if (phoneMark.toLowerCase().contains("meizu")) {
                    screenshotPath = new File(Common.SCREEN_SHOT_PATH_MEIZU);
                } else {
                    screenshotPath = new File(Common.SCREEN_SHOT_PATH);
                }

                // When external storage is not mounted, only the "SD卡不可用" toast is shown.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    final File finalScreenshotPath = screenshotPath;
                    new RxPermissions(mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                        // aBoolean is true only when write permission is granted. Otherwise a
                        // toast asks the user to allow storage access.
                        if (aBoolean) {
                            if (!finalScreenshotPath.exists()) {
                                // mkdirs also creates missing parent directories.
                                finalScreenshotPath.mkdirs();
                            }

                            File file = new File(finalScreenshotPath, fileName);
                            try {
                                // A file with the same name in that directory is truncated and
                                // overwritten.
                                FileOutputStream out = new FileOutputStream(file);
                                try {
                                    // PNG is lossless, so the quality argument of 100 has no
                                    // effect. The finally block closes the stream even if compress
                                    // throws.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                    out.flush();
                                } finally {
                                    out.close();
                                }
                                //通知相册更新
                                MediaStore.Images.Media.insertImage(
                                        getContentResolver(), file.getAbsolutePath(), fileName, null);
                                //发送广播通知媒体库更新图片
                                Intent intent = new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(file));
                                // Asks the media scanner to index the new file. The success toast
                                // follows only if every step above succeeded.
                                sendBroadcast(intent);
                                ToastUtil.showMessage(mContext, "保存成功");
                            } catch (Exception e) {
                                // Failures in opening, writing or inserting into MediaStore all
                                // end here.
                                ToastUtil.showMessage(mContext, "保存失败");
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showMessage(mContext, "请打开读写手机存储权限");
                        }
                    });
                } else {
                    ToastUtil.showMessage(mContext, "SD卡不可用");
                }
            }
        });
    }


    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The result goes only to the slot matching the request code. If that slot is already
        // empty, the result is discarded.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == uploadMessage)
                return;
            // A cancelled pick or a missing intent delivers null, so the page's upload completes
            // with no file.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == uploadMessageAboveL)
                return;
            // parseResult turns the result code and intent into a Uri array, or null when the pick
            // was cancelled.
            uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Clearing the slot lets onShowFileChooser store the next callback.
            uploadMessageAboveL = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sets the bound fields to null. The null checks in the WebChromeClient rely on this for
        // callbacks that arrive late.
        ButterKnife.unbind(this);
    }
}
