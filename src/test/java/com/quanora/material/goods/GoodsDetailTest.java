/*
 * Drives the product page, its spec dialog and the cart under Robolectric against the shop that
 * Host.shop() returns, checking prices, option rules, stock, custom sizes, delivery fees,
 * favourites, the dialer and sharing. Each test opens a page with openGoods, which keeps its
 * controller in lastPage, then builds the dialog from the intent Host.nextStarted returns. Where
 * the page must show the choice, the dialog's result intent is handed back to the page. The static
 * helpers are shared with the cart and design tests, which rely on loggedIn's fixed user and on
 * the same polling through Host.waitFor.
 */
package com.quanora.material.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.goods.activity.GoodsSpecDialogActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** See a product, choose its options and quantity priced by the shop, add it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Set by loggedIn before each test; its cart holds the lines the dialogs add.
     */
    private Shop.User user;

    @Before
    public void shop() throws Exception {
        user = loggedIn();
    }

    /** The shop, a signed-in user, and the click guards open again (Host.clicksOpen). */
    static Shop.User loggedIn() throws Exception {
        // The mobile is fixed, so the cart and design tests that call this all work with one
        // user's cart.
        Shop.User user = Host.shop().shop.addUser("13800000009", "abc123");
        Host.login(user);
        Host.clicksOpen();
        return user;
    }

    /**
     * Returns the view itself, not its text, so callers can read its text or color.
     */
    static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /** The view below root whose text is exactly this, or null. */
    static TextView find(View root, String text) {
        // Searches depth-first in child order for an exact match, so when the same text shows
        // twice the first one wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every NumberPicker below root in layout order, without looking inside a picker.
     */
    private static void collectWheels(View root, java.util.List<android.widget.NumberPicker> wheels) {
        if (root instanceof android.widget.NumberPicker) {
            wheels.add((android.widget.NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectWheels(((ViewGroup) root).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Returns the first BadgeView below view, depth-first, or null.
     */
    private static com.jauker.widget.BadgeView findBadge(View view) {
        if (view instanceof com.jauker.widget.BadgeView) {
            return (com.jauker.widget.BadgeView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.jauker.widget.BadgeView found = findBadge(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps an option tag of a spec list (the tag's container takes the click). */
    static void tapOption(Activity activity, String name) {
        // The first view with exactly this text is used; the assert names the missing option.
        TextView tag = find(activity.getWindow().getDecorView(), name);
        assertNotNull(name, tag);
        ((View) tag.getParent()).performClick();
    }

    /** The last product page opened, to pause and resume it. */
    static org.robolectric.android.controller.ActivityController<GoodsDetailActivity> lastPage;

    static GoodsDetailActivity openGoods(int goodsId) throws InterruptedException {
        // The controller is kept so a test can pause and resume the page around receiveResult.
        lastPage = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goodsId", goodsId)).setup();
        GoodsDetailActivity page = lastPage.get();
        // The name is filled once the product has loaded, so the test waits for it before reading
        // prices.
        assertTrue(Host.waitFor(() -> text(page, R.id.tv_goods_name) != null
                && text(page, R.id.tv_goods_name).getText().length() > 0));
        return page;
    }

    @Test
    public void seeAProductChooseItsOptionsAndAddItToTheCart() throws Exception {
        GoodsDetailActivity page = openGoods(1);
        assertEquals("300g铜版纸名片", text(page, R.id.tv_goods_name).getText().toString());
        assertEquals("总价:¥25.00", text(page, R.id.tv_price).getText().toString());
        assertEquals("纸张：300g铜版纸、印面：双面", text(page, R.id.tv_choice).getText().toString());
        assertEquals("由华印商务印刷厂发货并提供售后服务", text(page, R.id.tv_service).getText().toString());
        // the picture detail tab shows the detail images
        String html = null;
        // Every fragment with a view is visited: only the detail web fragment's HTML is kept, but
        // each WebView goes through the fail-and-retry check.
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getView() == null) {
                continue;
            }
            android.webkit.WebView web = (android.webkit.WebView) f.getView().findViewById(R.id.webview);
            if (f instanceof com.quanora.material.goods.fragment.GoodsDetailWebViewFragment) {
                html = shadowOf(web).getLastLoadDataWithBaseURL().data;
            }
            // either tab's detail, failed and retried, shows again
            com.quanora.material.main.JoinWebViewActivityTest.failsThenLoads(web);
        }
        // The HTML must reference both detail images; on failure the message shows the HTML.
        assertTrue(html, html.contains("images/goods/1-d1.png\"") && html.contains("images/goods/1-d2.png\""));
        // The default delivery area arrives after the page opens, so it is polled; its fee is 8.0.
        assertTrue(Host.waitFor(() -> "山东>济南市>历下区".contentEquals(text(page, R.id.tv_address).getText())));
        assertEquals("￥8.0", text(page, R.id.tv_freight).getText().toString());
        // another delivery area (北京>北京市>东城区) has its own first-kilo fee
        page.findViewById(R.id.rl_address).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        for (android.widget.NumberPicker wheel : wheels) {
            // Value 0 picks the first entry of each level of the area picker.
            wheel.setValue(0);
        }
        find(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京>北京市>东城区", text(page, R.id.tv_address).getText().toString());
        // The fee for the new area arrives later, hence the wait.
        assertTrue(Host.waitFor(() -> "￥12.0".contentEquals(text(page, R.id.tv_freight).getText())));

        Host.pause(600); // the page takes no second tap within 500 ms (DoubleClickUtil)
        page.findViewById(R.id.tv_join_cart).performClick();
        Intent toDialog = Host.nextStarted();
        assertEquals(GoodsSpecDialogActivity.class.getName(), toDialog.getComponent().getClassName());
        GoodsSpecDialogActivity dialog = Robolectric.buildActivity(GoodsSpecDialogActivity.class, toDialog).setup().get();
        assertEquals("售价:¥25.00", text(dialog, R.id.tv_price).getText().toString());
        // Opened from the join-cart button, the dialog's button reads 确定 and adds straight to the
        // cart.
        assertEquals("确定", text(dialog, R.id.tv_join_cart).getText().toString());

        // a craft adds to the unit price, a second box doubles the total
        tapOption(dialog, "覆哑膜");
        // 25.00 + 3.00 for the craft = 28.00 a box; a second box makes 2 x 28.00 = 56.00.
        assertTrue(Host.waitFor(() -> "售价:¥28.00".contentEquals(text(dialog, R.id.tv_price).getText())));
        dialog.findViewById(R.id.iv_add).performClick();
        assertTrue(Host.waitFor(() -> "总价:¥56.00".contentEquals(text(dialog, R.id.tv_total_price).getText())));

        dialog.findViewById(R.id.tv_join_cart).performClick();
        assertTrue(Host.waitFor(dialog::isFinishing));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user.cart.size());
        JsonObject line = user.cart.get(0);
        assertEquals(10002, line.get("id").getAsInt());
        assertEquals("2", line.get("quantity").getAsString());
        // The craft is sent as its id in craftIdList; the quantity is stored as a string.
        assertEquals("[1031]", line.get("craftIdList").toString());

        // the page takes the dialog's choice back, and its cart badge counts the new line
        org.robolectric.android.controller.ActivityController<GoodsDetailActivity> controller = lastPage;
        // The page is paused first so the result arrives as it would when the dialog closes, then
        // resumed.
        controller.pause();
        shadowOf(page).receiveResult(toDialog, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        controller.resume();
        assertEquals("纸张：300g铜版纸、印面：双面、覆膜：覆哑膜", text(page, R.id.tv_choice).getText().toString());
        assertEquals("总价:¥56.00", text(page, R.id.tv_price).getText().toString());
        com.jauker.widget.BadgeView badge = findBadge(page.findViewById(R.id.cart));
        // The badge updates after the resume, so it is polled.
        assertTrue(Host.waitFor(() -> "1".contentEquals(badge.getText())));
    }

    /** Types a quantity into the dialog the count field opens. */
    static void typeQuantity(Activity dialog, String quantity) {
        // Unlike the cart rows, the count field here opens its input without a looper idle, so the
        // latest dialog is read as soon as the click returns.
        dialog.findViewById(R.id.et_num).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_content)).setText(quantity);
        input.findViewById(R.id.tv_confirm).performClick();
    }

    static GoodsSpecDialogActivity openSpecDialog(GoodsDetailActivity page, int button) {
        // Taps the given page button and builds the spec dialog from the intent it started.
        page.findViewById(button).performClick();
        return Robolectric.buildActivity(GoodsSpecDialogActivity.class, Host.nextStarted()).setup().get();
    }

    @Test
    public void specDialogRulesSkusQuantitiesAndStock() throws Exception {
        GoodsSpecDialogActivity dialog = openSpecDialog(openGoods(1), R.id.rl_choice);
        // Opened from the choice row, the button reads 加入购物车.
        assertEquals("加入购物车", text(dialog, R.id.tv_join_cart).getText().toString());
        // 10 boxes reach the first discount tier (x0.9)
        typeQuantity(dialog, "10");
        // 25.00 x 0.9 = 22.50 a box, and 10 x 22.50 = 225.00.
        assertTrue(Host.waitFor(() -> "总价:¥225.00".contentEquals(text(dialog, R.id.tv_total_price).getText())));
        assertEquals("售价:¥22.50", text(dialog, R.id.tv_price).getText().toString());
        typeQuantity(dialog, "0");
        // The 0 is refused, so the quantity stays 10 for the steps below.
        Host.toast("请输入大于0的数量");

        // no option of 印面 chosen: the range of prices, and nothing to add
        tapOption(dialog, "双面");
        // Tapping the chosen 双面 clears it; with no face chosen the price shows the lowest and
        // highest sku prices.
        assertTrue(Host.waitFor(() -> "¥18.00-¥36.00".contentEquals(text(dialog, R.id.tv_price).getText())));
        dialog.findViewById(R.id.tv_join_cart).performClick();
        Host.toast("请选择规格");
        // the last chosen option stays
        tapOption(dialog, "300g铜版纸");
        // Tapping the only chosen paper is refused, so it stays chosen.
        Host.toast("请至少勾选一项规格");

        // 珠光纸 is made double-sided only: 单面 with it is not sold
        tapOption(dialog, "250g珠光纸");
        int gray = dialog.getResources().getColor(R.color.content_gray);
        // 单面 turns gray once 珠光纸 is chosen; the test polls its text color.
        assertTrue(Host.waitFor(() -> find(dialog.getWindow().getDecorView(), "单面").getCurrentTextColor() == gray));
        tapOption(dialog, "单面");
        assertTrue(Host.waitFor(() -> "暂不销售".contentEquals(text(dialog, R.id.tv_join_cart).getText())));
        // The button is disabled as well as relabelled.
        assertTrue(!dialog.findViewById(R.id.tv_join_cart).isEnabled());

        // 3 in store: 10 are refused by the shop
        tapOption(dialog, "双面");
        // The quantity is still 10, so 36.00 x 0.9 = 32.40.
        assertTrue(Host.waitFor(() -> "售价:¥32.40".contentEquals(text(dialog, R.id.tv_price).getText())));
        dialog.findViewById(R.id.tv_join_cart).performClick();
        Host.toast("库存不足");
        // The refusal adds nothing to the cart.
        assertEquals(0, user.cart.size());

        // the consumable's minimum order of 2, and a model out of stock
        GoodsSpecDialogActivity toner = openSpecDialog(openGoods(2), R.id.tv_join_cart);
        // The count starts at the minimum order of 2, and minus below it is refused.
        assertEquals("2", ((TextView) toner.findViewById(R.id.et_num)).getText().toString());
        toner.findViewById(R.id.iv_min).performClick();
        Host.toast("小于最小起订量");
        tapOption(toner, "88A");
        assertTrue(Host.waitFor(() -> "该商品已售罄".contentEquals(text(toner, R.id.tv_join_cart).getText())));
    }

    @Test
    public void aMaterialTakesACustomSizeWithinItsRangeAndIsPricedByItsArea() throws Exception {
        // 背胶PP纸 at 100 a square metre: A2 (594 x 420 mm) by default
        GoodsDetailActivity page = openGoods(9);
        // 0.594 x 0.420 = 0.24948 square metres at 100 is 24.948, shown as 24.95.
        assertEquals("总价:¥24.95", text(page, R.id.tv_price).getText().toString());
        GoodsSpecDialogActivity dialog = openSpecDialog(page, R.id.tv_join_cart);
        tapOption(dialog, "自定义");
        android.app.Dialog size = ShadowDialog.getLatestDialog();
        ((TextView) size.findViewById(R.id.et_content1)).setText("100");
        ((TextView) size.findViewById(R.id.et_content2)).setText("500");
        size.findViewById(R.id.tv_confirm).performClick();
        // A length of 100 is outside 200-1500, so the size is refused and the same input dialog
        // takes a second try.
        Host.toast("请输入200-1500的长度");
        ((TextView) size.findViewById(R.id.et_content1)).setText("1000");
        size.findViewById(R.id.tv_confirm).performClick();
        // 1000 x 500 mm = 0.5 square metres, and 0.5 x 100 = 50.00.
        assertTrue(Host.waitFor(() -> "售价:¥50.00".contentEquals(text(dialog, R.id.tv_price).getText())));
        dialog.findViewById(R.id.tv_join_cart).performClick();
        assertTrue(Host.waitFor(dialog::isFinishing));
        // The custom length is stored on the cart line as a string.
        assertEquals("1000", user.cart.get(0).get("paperLength").getAsString());
        assertEquals("合计:¥50.00", text(CartTest.openCart(), R.id.tv_sum).getText().toString());
    }

    /**
     * Returns the resource id the favourite button's top image was created from, which tells which
     * of the two icons is showing.
     */
    private static int favouriteIcon(GoodsDetailActivity page) {
        android.widget.ImageView icon = ((com.quanora.core.widget.common.CommonDrawableTopTextview)
                page.findViewById(R.id.favorite)).getTopImageView();
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteShareAndContactTheSeller() throws Exception {
        GoodsDetailActivity page = openGoods(2);
        assertEquals("由供应商快印图文店发货并提供售后服务", text(page, R.id.tv_service).getText().toString());
        // The icon follows the stored favourite state, which loads after the page opens.
        assertTrue(Host.waitFor(() -> favouriteIcon(page) == R.drawable.goodsdetail_collection));
        page.findViewById(R.id.favorite).performClick();
        assertTrue(Host.waitFor(() -> favouriteIcon(page) == R.drawable.goodsdetail_collection_sel));
        // a page opened later shows it as a favourite, and a tap takes it off
        GoodsDetailActivity again = openGoods(2);
        assertTrue(Host.waitFor(() -> favouriteIcon(again) == R.drawable.goodsdetail_collection_sel));
        Host.pause(1000);
        again.findViewById(R.id.favorite).performClick();
        assertTrue(Host.waitFor(() -> favouriteIcon(again) == R.drawable.goodsdetail_collection));
        GoodsDetailActivity third = openGoods(2);
        Host.pause(500);
        // After a short wait the third page still shows the plain icon, so the removal was kept.
        assertEquals(R.drawable.goodsdetail_collection, favouriteIcon(third));

        // the seller (no QQ here): the dialer with the seller's number, after a confirm
        Host.pause(1000);
        third.findViewById(R.id.service).performClick();
        // Confirming the dialog starts the dialer with the seller's number.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000103", dial.getDataString());

        // share: the board, then a platform (QQ; WeChat shares end without a toast)
        shadowOf(third.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((com.quanora.core.widget.common.CommonTitleWithTabLayout) third.findViewById(R.id.common_title_with_tab_layout))
                .getRightTextView().performClick();
        Host.pause(100);
        android.app.AlertDialog board = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享给朋友", shadowOf(board).getTitle().toString());
        // Item 2 is the third platform on the board; a successful share shows the toast.
        shadowOf(board).clickOnItem(2);
        Host.toast("分享成功啦");
    }
}
