package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.quanora.core.Common;
import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.CouponActivity;
import com.quanora.material.main.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Any H5 page: loaded by its flag, its links routed like the home page's, an image saved, a file picked. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void shop() throws Exception {
        HomeFragmentTest.freshApp();
    }

    private static WebViewActivity open(String url) {
        Intent intent = new Intent().putExtra("flag", 2).putExtra("url", url).putExtra("title", "详情");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void aPageOpensAndItsLinksLeadOn() throws Exception {
        WebViewActivity page = open(Common.NEW_IP + "h5/home.html");
        BridgeWebView web = (BridgeWebView) HomeFragmentTest.field(page, "webview");
        assertEquals(Common.NEW_IP + "h5/home.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(Host.texts(page.findViewById(R.id.common_title)).contains("详情"));

        JoinWebViewActivityTest.failsThenLoads(web);

        HomeFragmentTest.pageSends(web, "coupons", "");
        assertEquals(CouponActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aLongPressedImageIsSavedToTheGallery() throws Exception {
        Host.deviceAt(0, 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WebViewActivity page = open(Common.NEW_IP + "h5/home.html");
        BridgeWebView web = (BridgeWebView) HomeFragmentTest.field(page, "webview");
        Bitmap dot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        dot.compress(Bitmap.CompressFormat.PNG, 100, png);
        String picture = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, picture));

        // the long press, as the view hands it to its listener
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确定保存图片？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // the file is named after the last part of the address; (adding it to the gallery needs the
        // system's media store and image decoder, which this host does not have: the toast then says 保存失败)
        String name = picture.split("/")[picture.split("/").length - 1];
        File saved = new File(Common.SCREEN_SHOT_PATH, name);
        assertTrue(Host.waitFor(() -> saved.length() > 0));
        assertEquals(4, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void aFileInputGetsTheFileThePickerReturns() throws Exception {
        WebViewActivity page = open(Common.NEW_IP + "h5/home.html");
        BridgeWebView web = (BridgeWebView) HomeFragmentTest.field(page, "webview");
        Uri[] chosen = new Uri[1];
        ValueCallback<Uri> input = value -> chosen[0] = value;
        // the page's <input type=file>, as the web view asks its chrome client
        // (WebView's own FileChooserParams need the system's web view, which this host does not have)
        java.lang.reflect.Method ask = web.getWebChromeClient().getClass().getMethod("openFileChooser", ValueCallback.class);
        ask.setAccessible(true);
        ask.invoke(web.getWebChromeClient(), input);
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) asked.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Uri file = Uri.parse("content://files/1");
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen[0]);
    }
}
