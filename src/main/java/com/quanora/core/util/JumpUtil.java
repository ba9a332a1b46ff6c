/*
 * Routes a key and value pair to the matching screen, and offers shared static helpers for opening
 * the home, login, message, category and goods screens. homeOck lowercases the key and switches on
 * it. Most branches build an explicit Intent that carries the value as an extra, and several first
 * check LoginUtil.isLogin and fall back to loadToLoginActivity. The class holds no state, and each
 * call starts at most one activity.
 */
package com.quanora.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.quanora.core.Constants;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.goods.activity.QuickOrderActivity;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.activity.BargainListActivity;
import com.quanora.material.main.activity.CouponActivity;
import com.quanora.material.main.activity.GroupBuyActivity;
import com.quanora.material.main.activity.HomeClassActivity;
import com.quanora.material.main.activity.JoinRegistActivity;
import com.quanora.material.main.activity.JoinWebViewActivity;
import com.quanora.material.main.activity.MainActivity;
import com.quanora.material.main.activity.MainListActivity;
import com.quanora.material.main.activity.MerchantJoinCheckingActivity;
import com.quanora.material.main.activity.PurchaseGoodsListActivity;
import com.quanora.material.main.activity.QuoteActivity;
import com.quanora.material.main.activity.SearchListActivity;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.main.activity.StoreListActivity;
import com.quanora.material.main.activity.WebViewActivity;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.material.usercenter.activity.MyMessageActivity;
import com.quanora.material.usercenter.activity.MySellerActivity;
import com.quanora.material.usercenter.activity.MySellerMoneyActivity;
import com.quanora.material.usercenter.activity.QuickSortActivity;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class JumpUtil {
    /**
     * Does nothing for a null or empty key, or for a key that matches no case. Some branches pass
     * the value through as it is and others parse it, so what the value means depends on the key.
     */
    public static void homeOck(String key, String value, Activity act) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        switch (key.toLowerCase(Locale.ROOT)) {
            case "loginurl":
                // A logged-out user only reaches the login screen, and the URL is not passed along
                // to it.
                if (LoginUtil.isLogin()) {
                    Intent intent = new Intent(act, WebViewActivity.class);
                    intent.putExtra("flag", 0);
                    intent.putExtra("url", value);
                    act.startActivity(intent);
                } else {
                    loadToLoginActivity(act);
                }
                break;
            case "url":
                // Unlike loginurl, this opens the page without a login check, with flag 2 and a
                // fixed title meaning details.
                Intent intent = new Intent(act, WebViewActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("url", value);
                intent.putExtra("title","详情");
                act.startActivity(intent);
                break;
            case "merchant":
                // 1 未入住
                if ("1".equals(value)) {
                    Intent intent1 = new Intent(act, JoinRegistActivity.class);
                    act.startActivity(intent1);
                } else {
                    // Any other value, including null, opens the checking screen.
                    Intent intent2 = new Intent(act, MerchantJoinCheckingActivity.class);
                    act.startActivity(intent2);
                }
                break;
            // Value must be a whole decimal number; it is passed on as a String extra named
            // "orderId", as ConfirmUMPayActivity reads it.
            case "orderid":
                Intent intent3 = new Intent(act, ConfirmUMPayActivity.class);
                intent3.putExtra("orderId", String.valueOf(Long.parseLong(value)));
                act.startActivity(intent3);
                break;
            case "finish":
                // Closes the calling activity instead of opening a screen, and ignores the value.
                act.finish();
                break;
            case "contact":
                // ServiceUtil offers QQ or a phone call, depending on whether the QQ client is
                // installed.
                ServiceUtil.goToService(act);
                break;
            case "listtypethree":
                // This reuses the extra name "orderId" for the sort order of the list.
                Intent intent1 = new Intent(act, SearchListActivity.class);
                intent1.putExtra("orderId", value);
                act.startActivity(intent1);
                break;
            case "listtypethreestr":
                Intent intent2 = new Intent(act, SearchListActivity.class);
                intent2.putExtra("result", value);
                act.startActivity(intent2);
                break;
            case "listtype":
                // The value is the top-level sort id, and the second sort id extra is sent as
                // null. The same value is also logged as the "list" analytics event.
                loadToHomeClassActivity(act, value, null);
                MobclickAgent.onEvent(act, "list",value);
                break;
            case "yuancailiao":
                // The value goes through ParseUtil.intPrase, so "7.5" becomes 7 and a non-number
                // becomes 0. SINGLE_TOP reuses the list screen if it is already on top instead of
                // stacking another.
                act.startActivity(new Intent(act, PurchaseGoodsListActivity.class).
                        putExtra("result", ParseUtil.intPrase(value)).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            case "daijiagong":
                // Unlike yuancailiao, the value is passed as a raw String, and from is fixed at 0.
                act.startActivity(new Intent(act, MainListActivity.class).putExtra("result", value).putExtra("from", 0).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            case "goods":
                // Empty values are skipped. A non-numeric value reaches the detail screen as goods
                // id 0, because intPrase returns 0 for it.
                if (!TextUtils.isEmpty(value)) {
                    loadToGoodsDetailActivity(act, ParseUtil.intPrase(value));
                }
                break;
            case "secondlist":
                if (!TextUtils.isEmpty(value)) {
                    // Only a comma-separated value is handled, so index 1 is always in range. With
                    // limit -1, "12," gives sort id "12" and an empty second id, and "12,34,56"
                    // uses only 12 and 34.
                    if (value.contains(",")) {
                        String[] sortIds = value.split(",", -1);
                        loadToHomeClassActivity(act, sortIds[0], sortIds[1]);
                    }
                }
                break;
            case "coupons":
                act.startActivity(new Intent(act, CouponActivity.class));
                break;
            case "join":
                act.startActivity(new Intent(act, JoinWebViewActivity.class));
                break;
            case "enquirypaper":
                act.startActivity(new Intent(act, QuoteActivity.class));
                break;
            case "pintuan":
                // The group-buy and bargain lists both require login; a logged-out user only
                // reaches the login screen.
                if (!LoginUtil.isLogin()) {
                    loadToLoginActivity(act);
                } else
                    act.startActivity(new Intent(act, GroupBuyActivity.class));
                break;
            case "kanjia":
                if(!LoginUtil.isLogin()){
                    loadToLoginActivity(act);
                }else
                    act.startActivity(new Intent(act, BargainListActivity.class));
                break;
            case "quickbuy":
                if (LoginUtil.isLogin()) {
                    act.startActivity(new Intent(act, QuickSortActivity.class));
                } else {
                    loadToLoginActivity(act);
                }
                break;
            case "stores":
                // The value "999" opens no store: it posts SP_REFRESH_TO_STORE on the default
                // EventBus instead. Any other value is sent on as the store id.
                if ("999".equals(value)) {
                    EventBus.getDefault().post(Constants.SP_REFRESH_TO_STORE);
                } else {
                    Intent i = new Intent();
                    i.setClass(act, StoreDetialActivity.class);
                    i.putExtra("storeId", value);
                    act.startActivity(i);
                }
                break;
            case "storelist":
                // storeId is passed to the list screen exactly as received, with no parsing.
                Intent i = new Intent();
                i.setClass(act, StoreListActivity.class);
                i.putExtra("storeId", value);
                act.startActivity(i);
                break;
            case "wechat":
                // Both targets get the same sourceType. Values other than teamlist and orderlist
                // do nothing.
                if ("teamlist".equals(value)) {
                    act.startActivity(new Intent(act, MySellerActivity.class).putExtra("sourceType", Constants.SHARE_ACTIVITY_WECHAT));
                } else if ("orderlist".equals(value)) {
                    act.startActivity(new Intent(act, MySellerMoneyActivity.class).putExtra("sourceType", Constants.SHARE_ACTIVITY_WECHAT));
                }
                break;

        }

    }

    /**
     * secondSortId may be null, as the listtype branch passes it. Both ids are sent as String
     * extras.
     */
    public static void loadToHomeClassActivity(Context context, String sortId, String secondSortId) {
        Intent intent = new Intent(context, HomeClassActivity.class);
        intent.putExtra("sortId", sortId);
        intent.putExtra("secondSortId", secondSortId);
        context.startActivity(intent);
    }

    /**
     * Serves as the fallback for every login-gated branch in homeOck and for
     * loadToMessageActivity.
     */
    public static void loadToLoginActivity(Activity act) {
        ActivityUtil.startActivity(act, LoginActivity.class);
    }


    /**
     * Opens messages only for a logged-in user and otherwise redirects to login.
     */
    public static void loadToMessageActivity(Activity act) {
        if (LoginUtil.isLogin()) {
            ActivityUtil.startActivity(act, MyMessageActivity.class);
        } else {
            loadToLoginActivity(act);
        }

    }

    /**
     * CLEAR_TOP removes every activity above an existing MainActivity in the task, so going home
     * unwinds the back stack instead of adding another home on top.
     */
    public static void loadToHomeActivity(Context context) {
        Intent home = new Intent(context, MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(home);
    }

    /**
     * Delegates with product id 0.
     */
    public static void loadToGoodsDetailActivity(Context context, int goodsId) {
        loadToGoodsDetailActivity(context, goodsId, 0);
    }

    /**
     * Both ids are sent as int extras and are also written to the log at error level under the tag
     * quanora.
     */
    public static void loadToGoodsDetailActivity(Context context, int goodsId, int productId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SPUtil.getInt(Constants.SP_USER_ID, 0));
        map.put("proudctId", "" + productId);
        map.put("buttonName", "商品详情");
        Log.e("quanora", "goodsId-->" + goodsId);
        Log.e("quanora", "productId-->" + productId);
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("goodsId", goodsId).putExtra("productId", productId));
    }

    public static void loadToQuickOrderActivity(Context context, int goodsId) {
        // Passes only the goods id, with no login check.
        context.startActivity(new Intent(context, QuickOrderActivity.class).putExtra("goodsId", goodsId));
    }

    public static void loadToGoodsDetailActivityGroupBuy(Context context, int goodsId) {
        // Sets isGroup to true and sends no productId extra, unlike loadToGoodsDetailActivity.
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("goodsId", goodsId).putExtra("isGroup", true));
    }
}
