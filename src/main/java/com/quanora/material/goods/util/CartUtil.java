/*
 * Helpers for two cart screens. One list type groups items by shop, then by promotion group, plus
 * a list of items outside promotions; the other is a flat list of quick-buy rows. Each item's
 * choice flag drives nearly everything here: counts of chosen items, comma-joined id strings for
 * chosen, unchosen or all items, and all-checked tests per shop or for the quick list. The
 * bottom-bar methods read the title bar's right text, "编辑" or "完成", so changeBottomButtonUi flips
 * that text and changeBottomButtonText then picks the button label from it. Two string formatters
 * trim trailing decimal zeros and round large sales figures down to thousands.
 */
package com.quanora.material.goods.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.main.bean.CartResp;
import com.quanora.material.main.bean.QuickBuyCartResp;

import java.util.List;

public class CartUtil {

    /**
     * Counts items whose choice flag is set; a null or empty list yields 0, e.g. three items with
     * two chosen gives 2.
     */
    public static int getSelectedCount(List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> list) {
        int count = 0;
        if (list != null && list.size() > 0) {
            int selectedCount = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChoice()) {
                    selectedCount += 1;
                }
            }
            count = selectedCount;
        }
        return count;
    }

    /**
     * Same count as getSelectedCount, but over quick-buy rows.
     */
    public static int getQuickSelectedCount(List<QuickBuyCartResp.DataBean.CartRowListBean> list) {
        int count = 0;
        if (list != null && list.size() > 0) {
            int selectedCount = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChoice()) {
                    selectedCount += 1;
                }
            }
            count = selectedCount;
        }
        return count;
    }


    /**
     * Joins the row ids (getId, not a cart id) of chosen rows, each followed by a comma: chosen
     * rows 3 and 7 give "3,7,", and no chosen rows give an empty string. The list must not be
     * null.
     */
    public static String getQuickSelectedItem(List<QuickBuyCartResp.DataBean.CartRowListBean> list) {
        String itemIds = "";
        for (QuickBuyCartResp.DataBean.CartRowListBean item : list) {
            if (item.isChoice()) {
                itemIds = itemIds + item.getId() + ",";
            }
        }
        return itemIds;
    }

    /**
     * Mirror of getQuickSelectedItem for rows whose choice flag is clear.
     */
    public static String getQuickUnSelectedItem(List<QuickBuyCartResp.DataBean.CartRowListBean> list) {
        String itemIds = "";
        for (QuickBuyCartResp.DataBean.CartRowListBean item : list) {
            if (!item.isChoice()) {
                itemIds = itemIds + item.getId() + ",";
            }
        }
        return itemIds;
    }

    /**
     * Joins the cart ids of chosen items in the same "id," form as the quick-buy methods.
     */
    public static String getSelectedItem(List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> list) {
        String itemIds = "";
        for (CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX item : list) {
            if (item.isChoice()) {
                itemIds = itemIds + item.getCartId() + ",";
            }
        }
        return itemIds;
    }

    /**
     * Unchosen counterpart of getSelectedItem.
     */
    public static String getUnSelectedItem(List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> list) {
        String itemIds = "";
        for (CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX item : list) {
            if (!item.isChoice()) {
                itemIds = itemIds + item.getCartId() + ",";
            }
        }
        return itemIds;
    }

    /**
     * Joins every item's cart id regardless of its choice flag.
     */
    public static String getInvailedItem(List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> list) {
        String itemIds = "";
        for (CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX item : list) {
            itemIds = itemIds + item.getCartId() + ",";
        }
        return itemIds;
    }

    /**
     * 返回当前商家是否全选
     *
     * @param shop
     * @return
     */
    public static Boolean getShopIsAllCheck(CartResp.DataBean.CartShopVOListBean shop) {
        // Stops at the first unchosen item in any promotion group, then checks the items outside
        // promotions; a shop with no items in either list counts as all checked and returns true.
        for (CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean choiceItem : shop.getPromCartItemListVOList()) {
            for (CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX item : choiceItem.getCartItemVOList()) {
                if (!item.isChoice()) {
                    return false;
                }
            }
        }
        for (CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX unChoiceItem : shop.getUnPromCartItemList()) {
            if (!unChoiceItem.isChoice()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns true for an empty list and false as soon as one row is unchosen.
     */
    public static Boolean getQuickIsAllCheck(List<QuickBuyCartResp.DataBean.CartRowListBean> cartRowListBeans) {
        for (QuickBuyCartResp.DataBean.CartRowListBean item : cartRowListBeans) {
            if (!item.isChoice()) {
                return false;
            }
        }
        return true;
    }


    /**
     * 根据商家Id获取当前的勾选或未勾选列表
     *
     * @param cartShopList
     * @param shopId
     * @param checkAll     为true:返回未勾选项,false:返回已勾选项
     * @return
     */
    public static String getCheckOrUncheckItems(List<CartResp.DataBean.CartShopVOListBean> cartShopList, int shopId, boolean checkAll) {
        String ids = "";//未选中的商品
        String cartIds = "";//已选中的商品
        // Every shop with a matching id is scanned, so ids from duplicate shops are concatenated;
        // with no match both strings stay empty.
        for (CartResp.DataBean.CartShopVOListBean shopItem : cartShopList) {
            if (shopItem.getShopId() == shopId) {

                // Each item lands in exactly one string by its choice flag, first from promotion
                // groups and then from items outside promotions, e.g. chosen 5 and unchosen 8 give
                // ids "8," and cartIds "5,".
                for (CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean choiceItem : shopItem.getPromCartItemListVOList()) {
                    for (CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX item : choiceItem.getCartItemVOList()) {
                        if (!item.isChoice()) {
                            ids = ids + item.getCartId() + ",";
                        } else {
                            cartIds = cartIds + item.getCartId() + ",";
                        }
                    }
                }
                for (CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX unChoiceItem : shopItem.getUnPromCartItemList()) {
                    if (!unChoiceItem.isChoice()) {
                        ids = ids + unChoiceItem.getCartId() + ",";
                    } else {
                        cartIds = cartIds + unChoiceItem.getCartId() + ",";
                    }
                }
            }
        }
        return checkAll ? ids : cartIds;
    }

    /**
     * 根据当前的选择项改变底部按钮的文字
     *
     * @param cartItemVOList
     * @param titleBar
     * @param tvSubmit
     */
    public static void changeBottomButtonText(List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> cartItemVOList, CommonTitle titleBar, TextView tvSubmit) {
        // A null title bar or submit view leaves the text untouched, as does a right text other
        // than the two labels.
        if (titleBar != null) {
            // The label carries the chosen count from getSelectedCount, e.g. two chosen items give
            // "去结算(2)" here or "删除(2)" in the "完成" branch.
            if (titleBar.getRightTextView().getText().toString().trim().equals("编辑")) {
                if (tvSubmit != null) {
                    tvSubmit.setText("去结算(" + getSelectedCount(cartItemVOList) + ")");
                }
            } else if (titleBar.getRightTextView().getText().toString().trim().equals("完成")) {
                if (tvSubmit != null) {
                    tvSubmit.setText("删除(" + getSelectedCount(cartItemVOList) + ")");
                }
            }
        }
    }

    public static void changeBottomButtonUi(CommonTitle titleBar, TextView tvCollect, TextView tvSubmit) {

        // Toggles the title between "编辑" and "完成", hiding the collect and submit views while it
        // reads "完成"; any other title text changes nothing. titleBar, tvCollect and tvSubmit must
        // not be null.
        if (titleBar.getRightTextView().getText().toString().trim().equals("编辑")) {
            titleBar.setRightText("完成");
            tvCollect.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        } else if (titleBar.getRightTextView().getText().toString().trim().equals("完成")) {
            titleBar.setRightText("编辑");
            tvCollect.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 去掉数字小数部分末尾多余的0
     *
     * @param num
     * @return
     */
    public static String formartNum(String num) {
        // Empty or null input gives "0".
        if (TextUtils.isEmpty(num)) {
            return "0";
        } else {
            String result = num;
            if (result.contains(".")) {
                // Only numbers with a digit before the dot are trimmed; a leading dot such as
                // ".50" is returned unchanged.
                if (result.indexOf(".") > 0) {
                    // 去掉多余的0
                    result = result.replaceAll("0+?$", "");
                    // 如最后一位是.则去掉
                    result = result.replaceAll("[.]$", "");
                }
            }
            return result;
        }
    }

    /**
     * 销量超过1000时按千取整并显示“+”，否则显示真实销量
     *
     * @param num
     * @return
     */
    public static String formartOrderNum(String num) {
        // Values strictly above 1000 round down to a whole thousand: "2345" gives (int) 2.345 = 2,
        // times 1000, so "2000+", while exactly "1000" is not above 1 after dividing and stays
        // "1000". A non-numeric string makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(num) && (Double.parseDouble(num) / 1000) > 1) {
            return formartNum(String.valueOf((int) (Double.parseDouble(num) / 1000) * 1000)) + "+";
        } else {
            return formartNum(num);
        }
    }
}
