/*
 * Robolectric test of the invitation-sharing screen: a leader made through
 * SellerGroupActivityTest's helpers opens their status screen, taps invite, and the test launches
 * the started SellerGroupCodeActivity. It then checks that the shown code, the share link, the QR
 * image and the clipboard all carry the same link, and that saving the QR code fails with the
 * storage toast.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quanora.core.Common;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.usercenter.activity.SellerGroupActivity;
import com.quanora.material.usercenter.activity.SellerGroupCodeActivity;
import com.quanora.shop.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share my invitation: the code, the link and its QR code, copying and saving them. */
@RunWith(RobolectricTestRunner.class)
public class SellerGroupCodeActivityTest {

    @Before
    public void shop() throws Exception {
        // Reuses the other test's setup so its static shop and merchants, which leader() and
        // login() use, point at this run's shop.
        new SellerGroupActivityTest().shop();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leaderSharesTheLeaderLinkAsTextAndQrCode() throws Exception {
        Shop.User leader = SellerGroupActivityTest.leader("海报推广队");
        SellerGroupActivityTest.login(leader);
        SellerGroupActivity status = Robolectric.buildActivity(SellerGroupActivity.class).setup().get();
        // The join zone hides once the shop's answer marks the user as a leader, so the invite
        // entry is usable.
        assertTrue(Host.waitFor(() -> !status.findViewById(R.id.jion_zone).isShown()));
        status.findViewById(R.id.image_invite).performClick();
        SellerGroupCodeActivity share = Host.launch(Host.nextStarted());

        // The link is the share path followed by the leader's userId and the app source type.
        String url = Common.SHARE_SELLER_TUANZ_PATH + leader.userId + "&sourcetype=app";
        assertTrue(Host.texts(share.findViewById(R.id.seller_notice3)).contains(leader.userId));
        assertEquals(url, ((EditText) share.findViewById(R.id.edit_shareurl)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // getPixels fills one int per pixel, row after row, which is the layout RGBLuminanceSource
        // reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Decoding the drawn bitmap with ZXing proves the image encodes exactly the link, not just
        // that an image is shown.
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // Cleared so the copied toast cannot be an earlier one.
        ShadowToast.reset();
        share.findViewById(R.id.copy).performClick();
        assertTrue(Host.waitFor(() -> "已复制".equals(ShadowToast.getTextOfLatestToast())));
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the whole link on the clipboard.
        assertEquals(url, clipboard.getText().toString());

        // saving the QR code needs the device's storage (saving itself ends in MediaStore's image
        // decoder, which this host does not have for files)
        share.findViewById(R.id.iv_code).performLongClick();
        assertTrue(Host.waitFor(() -> "SD卡不可用".equals(ShadowToast.getTextOfLatestToast())));
    }
}
