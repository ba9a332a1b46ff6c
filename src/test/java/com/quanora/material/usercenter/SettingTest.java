/*
 * Robolectric tests of SettingActivity, AboutUsActivity and DataCleanManager's size text.
 * Host.shop() empties the preferences before each test, so each switch starts at its default. The
 * cache directory is seeded with 1024 bytes at the top and 512 bytes in a subfolder, so the cache
 * row reads 1536 bytes as 1.50KB. Views.click taps a view, idles the main looper so ButterKnife's
 * bound click runs, and returns any activity started; waits with Host.waitFor cover steps that
 * need an answer from the shop.
 */
package com.quanora.material.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.SPUtil;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.usercenter.activity.AboutUsActivity;
import com.quanora.material.usercenter.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings: the two switches, the cache, a version check by hand, sharing the app, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void shop() throws Exception {
        // This gives a fresh install, bound clicks reopened and a device id set.
        Host.shop();
    }

    @Test
    public void switchesCacheVersionShareAndAbout() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // The second file is in a subfolder, so the size and the clearing both have to reach
        // nested files: 1024 + 512 = 1536 bytes.
        Files.write(new File(cache, "a.bin").toPath(), new byte[1024]);
        File dir = new File(cache, "img");
        dir.mkdirs();
        Files.write(new File(dir, "b.bin").toPath(), new byte[512]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // images on mobile data, push: each tap flips the setting and its switch
        CommonRelativeLayout images = setting.findViewById(R.id.download_pic);
        // With the preferences cleared, image download starts on.
        assertEquals(R.drawable.togglebutton_on, switchImage(images));
        images.getRightTextView().performClick();
        // The default passed is the opposite of the expected value, so the assert passes only if
        // the tap actually wrote false.
        assertFalse(SPUtil.getBoolean(Constants.SP_IS_DOWNLOAD_IMG, true));
        assertEquals(R.drawable.togglebutton_off, switchImage(images));
        images.getRightTextView().performClick();
        // Same check reversed: the default false proves the second tap wrote true.
        assertTrue(SPUtil.getBoolean(Constants.SP_IS_DOWNLOAD_IMG, false));
        CommonRelativeLayout push = setting.findViewById(R.id.push);
        push.getRightTextView().performClick();
        assertFalse(SPUtil.getBoolean(Constants.SP_IS_PUSH, true));
        assertEquals(R.drawable.togglebutton_off, switchImage(push));

        // the cache: its size, then cleared on confirm
        CommonRelativeLayout clear = setting.findViewById(R.id.clear_cache);
        // 1536 / 1024 = 1.5, shown with two decimals and the KB unit.
        assertEquals("1.50KB", clear.getRightTextView().getText().toString());
        Views.click(setting, R.id.clear_cache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确定清除缓存？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertEquals("0B", clear.getRightTextView().getText().toString());
        // The whole cache directory is emptied, the img subfolder included, not only the files in
        // it.
        assertEquals(0, cache.listFiles().length);

        // by hand: the shop's newest version is this one
        Views.click(setting, R.id.check_version);
        // The version check asks the shop, so the toast comes only after its answer.
        assertTrue(Host.waitFor(() -> "当前app已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));

        // share: the board of four, a pick shares the home page
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Views.click(setting, R.id.share);
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(board.getWindow().getDecorView()).contains("分享给朋友"));
        ListView platforms = ((android.app.AlertDialog) board).getListView();
        assertEquals(4, platforms.getAdapter().getCount());
        platforms.performItemClick(null, 2, 2);   // QQ (WeChat shares toast nothing)
        assertTrue(Host.waitFor(() -> "分享成功啦".equals(ShadowToast.getTextOfLatestToast())));

        // Views.click returns the Intent for AboutUsActivity, which is then built with it.
        Intent about = Views.click(setting, R.id.about_us);
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("V1.0.0", ((TextView) aboutUs.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("热线电话:" + Constants.SERVICE_MOBILE, ((TextView) aboutUs.findViewById(R.id.tv_phone)).getText().toString());
        // the company, the logo, and the shop's address that a tap opens
        assertEquals(aboutUs.getString(R.string.app_name), ((TextView) aboutUs.findViewById(R.id.tv_company)).getText().toString());
        assertNotNull(((ImageView) aboutUs.findViewById(R.id.iv_logo)).getDrawable());
        // Tapping the address starts an ACTION_VIEW Intent on Common.HOME_PATH.
        Intent site = Views.click(aboutUs, R.id.tv_url);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Common.HOME_PATH, site.getDataString());
        // logged out: no "退出"
        assertEquals(android.view.View.GONE, setting.findViewById(R.id.exit).getVisibility());
    }

    @Test
    public void cacheSizesAreFormattedByUnit() {
        // 512 is under 1024, so it stays in bytes with no decimals.
        assertEquals("512B", DataCleanManager.getFormatSize(512));
        assertEquals("1.50KB", DataCleanManager.getFormatSize(1536));
        // Each unit divides by 1024 again: 2 × 1024 × 1024 bytes gives 2.00MB.
        assertEquals("2.00MB", DataCleanManager.getFormatSize(2 * 1024 * 1024));
        assertEquals("1.25GB", DataCleanManager.getFormatSize(1.25 * 1024 * 1024 * 1024));
    }

    /**
     * Idling first lets a tap's change reach the switch before its drawable is read.
     */
    private static int switchImage(CommonRelativeLayout row) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Index 2 of the compound drawables is the right one (the order is left, top, right,
        // bottom); its resource id is compared with the on and off toggle images.
        return Shadows.shadowOf(row.getRightTextView().getCompoundDrawables()[2]).getCreatedFromResId();
    }
}
