/*
 * Turns the attribute and option tree of a goods response into what a goods detail screen shows: a
 * spec summary, price labels, bottom buttons, and the JSON strings sent with a quote or an order.
 * A goodsType string picks the branch. The standard, material, consumable, copy, design and paper
 * types read only the first part's attribute groups. The print and fast types walk every part that
 * is must-choose or selected. Options count as selected when isDefaultOption() is true, and custom
 * numeric inputs are read from getNum1..getNum3 on the group's attribute bean. How many of those
 * inputs are required comes from getCustomCount applied to a customLimitValue string. The class
 * keeps no state; sortInfo is the only method that reorders caller data in place.
 */
package com.quanora.material.goods.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.quanora.core.Constants;
import com.quanora.core.network.util.UrlUtil;
import com.quanora.core.util.AbDateUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.material.R;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.bean.InfoBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder of static helpers only. Results depend on the arguments, plus one shared-preference float
 * (Constants.SP_TIME_STATUS) that the urgent design prices read.
 */
public class GoodsSpecUtil {
    //更新商品详情规格
    public static void updateSpecInfo(String goodsType, TextView tv, List<GoodsRespNew.DataBean.PartAttrOptionListBean> attrData,
                                      boolean isBoard, int boardDefault, int rollDefault, int rollDefault2, boolean isDesignUrgent,
                                      String printTips) {
        // A null TextView or an empty type makes the call a no-op. attrData is not checked here,
        // and every spec branch reads only part index 0 of it.
        if (tv == null || TextUtils.isEmpty(goodsType))
            return;
        // String switch cases are case-sensitive, so a type such as "Paper" matches nothing and
        // leaves the text as it was.
        switch (goodsType) {
            case "standard":
            case "material":
            case "consumable":
            case "copy":
                // The shown text is the "group：option、option" summary built by getGoodsSpecInfo
                // from the default options of the first part.
                tv.setText(GoodsSpecUtil.getGoodsSpecInfo(attrData.get(0).getAttrOptionListsInfoList()));
                break;
            case "design":
                // Design goods take the same summary and getDesignSpecInfo adds an urgent or
                // not-urgent suffix, so the urgent flag is visible in the spec line.
                tv.setText(GoodsSpecUtil.getDesignSpecInfo(GoodsSpecUtil.getGoodsSpecInfo(attrData.get(0).getAttrOptionListsInfoList()),
                        isDesignUrgent));
                break;
            case "paper":
                // Arguments are passed by position: boardDefault becomes boardType, rollDefault
                // becomes length, and rollDefault2 becomes rollType in getPaperSpecInfo. Check
                // that order before changing either signature.
                tv.setText(GoodsSpecUtil.getPaperSpecInfo(GoodsSpecUtil.getGoodsSpecInfo(attrData.get(0).getAttrOptionListsInfoList()),
                        isBoard, boardDefault, rollDefault, rollDefault2));
                break;
            case "print":
            case "fast":
                // Print and fast goods show the caller's tips string as it is, with no summary
                // built from options.
                tv.setText(printTips);
                break;
        }
    }

    //更新商品详情价格
    public static void updatePrice(Context context, String goodsType, RelativeLayout layout, TextView tvkillPrice, TextView tvsellPrice,
                                   CountdownView countdownView, TextView tvCurrentPrice, TextView tvMarketPrice, TextView tvCount,
                                   TextView tvSinglePrice, GoodsRespNew.DataBean.BasePriceDetailBean basePriceDetail,
                                   String logisticsSales, boolean isDesignUrgent, boolean isPaperSpecOne) {
        // Every view must be non-null or nothing is updated. basePriceDetail is not part of this
        // guard; only the standard-like and design branches test it before use.
        if (context == null || layout == null || tvkillPrice == null || tvsellPrice == null || countdownView == null
                || tvCurrentPrice == null || tvMarketPrice == null || tvCount == null
                || tvSinglePrice == null || TextUtils.isEmpty(goodsType))
            return;
        // layout is the block that holds the kill price, the struck-through sell price and the
        // countdown. It is shown only when the detail carries a non-empty kill price.
        switch (goodsType) {
            case "fast":
            case "print":
                // Fast and print goods have no market price. The total goes through the
                // format_price resource, and the single-price line appears only when the server
                // sent one.
                tvMarketPrice.setVisibility(View.GONE);
                tvCurrentPrice.setText("总价:" + String.format(context.getResources()
                        .getString(R.string.format_price), basePriceDetail.getTotalPrice()));
                if (!TextUtils.isEmpty(basePriceDetail.getSinglePrice())) {
                    tvSinglePrice.setVisibility(View.VISIBLE);
                    tvSinglePrice.setText("单价:" + basePriceDetail.getSinglePrice());
                } else {
                    tvSinglePrice.setVisibility(View.GONE);
                }
                // The sales line is formatted by CartUtil.formartOrderNum from the raw
                // logisticsSales string. This happens in every branch.
                tvCount.setText("销量:" + CartUtil.formartOrderNum(logisticsSales));
                break;
            case "copy":
            case "consumable":
            case "standard":
            case "material":
                // When the detail is null, the price views keep whatever they showed before, and
                // only the sales line below is refreshed.
                if (basePriceDetail != null) {
                    // A non-empty kill price switches to flash-sale mode: the sale block is shown
                    // and the normal current and market price views are hidden.
                    if (!TextUtils.isEmpty(basePriceDetail.getKillPrice())) {
                        layout.setVisibility(View.VISIBLE);
                        tvCurrentPrice.setVisibility(View.GONE);
                        tvMarketPrice.setVisibility(View.GONE);
                        // In sale mode the single-price line uses the kill single price, not the
                        // regular single price.
                        if (!TextUtils.isEmpty(basePriceDetail.getKillSinglePrice())) {
                            tvSinglePrice.setVisibility(View.VISIBLE);
                            tvSinglePrice.setText("单价:" + basePriceDetail.getKillSinglePrice());
                        } else {
                            tvSinglePrice.setVisibility(View.GONE);
                        }

                        // Only the kill price string is parsed with Double.parseDouble, so a
                        // non-numeric kill price throws NumberFormatException. The other prices go
                        // to format_price as the bean returns them.
                        tvkillPrice.setText(String.format(context.getResources()
                                .getString(R.string.format_price), Double.parseDouble(basePriceDetail.getKillPrice())));
                        tvsellPrice.setText(String.format(context.getResources()
                                .getString(R.string.format_price), basePriceDetail.getSellPrice()));
                        // setFlags replaces every paint flag with strike-through alone, which
                        // drops anti-aliasing. The next line turns it back on, so keep the two
                        // calls in this order.
                        tvsellPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvsellPrice.getPaint().setAntiAlias(true);//抗锯齿
                        // The countdown is started with the time left until the sale ends, end
                        // minus now, so it finishes at the real end of the sale.
                        countdownView.start(AbDateUtil.dateToTimestamp(basePriceDetail.getKillEndTime()) - System.currentTimeMillis());
                    } else {
                        // Normal mode: the sale block is hidden, and the current and market price
                        // views start visible before the range check below may hide the market
                        // price.
                        layout.setVisibility(View.GONE);
                        tvCurrentPrice.setVisibility(View.VISIBLE);
                        tvMarketPrice.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(basePriceDetail.getSinglePrice())) {
                            tvSinglePrice.setVisibility(View.VISIBLE);
                            tvSinglePrice.setText("单价:" + basePriceDetail.getSinglePrice());
                        } else {
                            tvSinglePrice.setVisibility(View.GONE);
                        }
                        // A non-empty range price is a ready-made text and wins over the total. It
                        // is shown as it is and the market price is hidden.
                        if (!TextUtils.isEmpty(basePriceDetail.getRangePrice())) {
                            tvMarketPrice.setVisibility(View.GONE);
                            tvCurrentPrice.setText(basePriceDetail.getRangePrice());
                        } else {
                            // With no range price, the current price line shows the formatted
                            // total and the market price stays visible beside it.
                            tvMarketPrice.setVisibility(View.VISIBLE);
                            tvCurrentPrice.setText("总价:" + String.format(context.getResources()
                                    .getString(R.string.format_price), basePriceDetail.getTotalPrice()));
                        }
                        // The market price text is written in both cases, even when the view was
                        // just hidden. A later change of visibility will then show a current
                        // value.
                        tvMarketPrice.setText("市场价:" + String.format(context.getResources()
                                .getString(R.string.format_price), basePriceDetail.getMarketPrice()));
                        // The same setFlags-then-setAntiAlias pair as for the sell price, applied
                        // to the market price.
                        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvMarketPrice.getPaint().setAntiAlias(true);//抗锯齿
                    }
                }
                // Runs even when basePriceDetail is null, so the sales count updates regardless of
                // price data.
                tvCount.setText("销量:" + CartUtil.formartOrderNum(logisticsSales));
                break;
            case "design":
                // Design goods never show a single price, in both sale and normal mode.
                tvSinglePrice.setVisibility(View.GONE);
                if (basePriceDetail != null) {
                    if (!TextUtils.isEmpty(basePriceDetail.getKillPrice())) {
                        layout.setVisibility(View.VISIBLE);
                        tvCurrentPrice.setVisibility(View.GONE);
                        tvMarketPrice.setVisibility(View.GONE);

                        tvkillPrice.setText(String.format(context.getResources()
                                .getString(R.string.format_price), Double.parseDouble(basePriceDetail.getKillPrice())));
                        tvsellPrice.setText(String.format(context.getResources()
                                .getString(R.string.format_price), basePriceDetail.getSellPrice()));
                        tvsellPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvsellPrice.getPaint().setAntiAlias(true);//抗锯齿
                        // Same countdown start as the standard branch: sale end time minus the
                        // current time.
                        countdownView.start(AbDateUtil.dateToTimestamp(basePriceDetail.getKillEndTime()) - System.currentTimeMillis());
                    } else {
                        layout.setVisibility(View.GONE);
                        tvCurrentPrice.setVisibility(View.VISIBLE);
                        tvMarketPrice.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(basePriceDetail.getRangePrice())) {
                            tvMarketPrice.setVisibility(View.GONE);
                            tvCurrentPrice.setText(basePriceDetail.getRangePrice());
                        } else {
                            tvMarketPrice.setVisibility(View.VISIBLE);
                            // An urgent order multiplies the total by the float stored under
                            // SP_TIME_STATUS, or by 1 when none is stored. Example: total 100 with
                            // a stored 1.5 gives 100 × 1.5 = 150.0, which is then formatted. The
                            // float widens to double before BigDecimal takes it, so a factor with
                            // no exact binary form carries its full binary expansion into the
                            // product.
                            tvCurrentPrice.setText("总价:" + String.format(context.getResources()
                                    .getString(R.string.format_price), new BigDecimal(basePriceDetail.getTotalPrice())
                                    .multiply(isDesignUrgent ? new BigDecimal(SPUtil.getFloat(Constants.SP_TIME_STATUS, 1)) : new BigDecimal("1"))));
                            // In the design branch the market price is set and struck through only
                            // when there is no range price, unlike the standard branch, which
                            // always sets it.
                            tvMarketPrice.setText("市场价:" + String.format(context.getResources()
                                    .getString(R.string.format_price), basePriceDetail.getMarketPrice()));
                            tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tvMarketPrice.getPaint().setAntiAlias(true);//抗锯齿
                        }
                    }
                }
                tvCount.setText("销量:" + CartUtil.formartOrderNum(logisticsSales));
                break;
            // Paper goods never use the sale block or the single price. isPaperSpecOne picks a
            // ream total with a per-ton price line, or a per-ton total with no second line.
            case "paper":
                layout.setVisibility(View.GONE);
                tvSinglePrice.setVisibility(View.GONE);
                if (isPaperSpecOne) {
                    tvCurrentPrice.setVisibility(View.VISIBLE);
                    tvCurrentPrice.setText("总价(令):" + String.format(context.getResources()
                            .getString(R.string.format_price), basePriceDetail.getTotalPrice()));
                    tvMarketPrice.setVisibility(View.VISIBLE);
                    tvMarketPrice.setText("吨价:" + String.format(context.getResources()
                            .getString(R.string.format_price), basePriceDetail.getExpandPrice()));
                } else {
                    tvCurrentPrice.setVisibility(View.VISIBLE);
                    tvCurrentPrice.setText("总价(吨):" + String.format(context.getResources()
                            .getString(R.string.format_price), basePriceDetail.getTotalPrice()));
                    tvMarketPrice.setVisibility(View.GONE);
                }
                // The sales line is refreshed for paper as for every other type.
                tvCount.setText("销量:" + CartUtil.formartOrderNum(logisticsSales));
                break;
        }
    }

    /**
     * Dialog version of the price display. tvKeyPrice carries the sell price, range or paper
     * total; tvValuePrice carries the total or per-ton price, or is hidden.
     */
    public static void updateDialogPrice(Context context, String goodsType, TextView tvKeyPrice, TextView tvValuePrice,
                                         GoodsRespNew.DataBean.BasePriceDetailBean priceDetail, boolean isDesignUrgent,
                                         boolean isPaperSpecOne) {
        // priceDetail is not part of this guard; every branch below reads it directly.
        if (context == null || tvKeyPrice == null || tvValuePrice == null || TextUtils.isEmpty(goodsType))
            return;

        switch (goodsType) {
            case "material":
            case "consumable":
            case "copy":
            case "standard":
                // A range price replaces the sell price line and hides the total line.
                if (!TextUtils.isEmpty(priceDetail.getRangePrice())) {
                    tvValuePrice.setVisibility(View.GONE);
                    tvKeyPrice.setText(priceDetail.getRangePrice());
                } else {
                    tvValuePrice.setVisibility(View.VISIBLE);
                    // Only "copy" reaches this test, because the switch is case-sensitive. Copy
                    // goods show the expand price as their sell price, and the other types use the
                    // sell price.
                    if (goodsType.equalsIgnoreCase("copy")) {
                        tvKeyPrice.setText("售价:" + String.format(context.getResources()
                                .getString(R.string.format_price), priceDetail.getExpandPrice()));
                    } else {
                        tvKeyPrice.setText("售价:" + String.format(context.getResources()
                                .getString(R.string.format_price), priceDetail.getSellPrice()));
                    }
                }
                // The total is written even when the value line was hidden by a range price, so
                // the view holds a current value if it is shown later.
                tvValuePrice.setText("总价:" + String.format(context.getResources()
                        .getString(R.string.format_price), priceDetail.getTotalPrice()));
                break;
            case "design":
                if (!TextUtils.isEmpty(priceDetail.getRangePrice())) {
                    tvValuePrice.setVisibility(View.GONE);
                    tvKeyPrice.setText(priceDetail.getRangePrice());
                } else {
                    tvValuePrice.setVisibility(View.VISIBLE);
                    // An urgent design order appends "x" and the stored factor to the sell price,
                    // for example "…x1.5". The total on the next line is multiplied by the same
                    // factor, so both lines agree.
                    tvKeyPrice.setText("售价:" + String.format(context.getResources()
                            .getString(R.string.format_price), priceDetail.getSellPrice()) + (isDesignUrgent == true ? "x" + SPUtil.getFloat(Constants.SP_TIME_STATUS, 1) : ""));
                    tvValuePrice.setText("总价:" + String.format(context.getResources()
                            .getString(R.string.format_price), new BigDecimal(priceDetail.getTotalPrice())
                            .multiply(isDesignUrgent ? new BigDecimal(SPUtil.getFloat(Constants.SP_TIME_STATUS, 1)) : new BigDecimal("1"))));
                }
                break;
            case "paper":
                // Same two paper layouts as updatePrice: a ream total plus per-ton price when
                // isPaperSpecOne is true, otherwise a per-ton total only.
                if (isPaperSpecOne) {
                    tvKeyPrice.setText("总价(令):" + String.format(context.getResources()
                            .getString(R.string.format_price), priceDetail.getTotalPrice()));
                    tvValuePrice.setVisibility(View.VISIBLE);
                    tvValuePrice.setText("吨价:" + String.format(context.getResources()
                            .getString(R.string.format_price), priceDetail.getExpandPrice()));
                } else {
                    tvKeyPrice.setText("总价(吨):" + String.format(context.getResources()
                            .getString(R.string.format_price), priceDetail.getTotalPrice()));
                    tvValuePrice.setVisibility(View.GONE);
                }
                break;
            case "print":
            case "fast":
                // Print and fast dialogs show just the total on the key line.
                tvValuePrice.setVisibility(View.GONE);
                tvKeyPrice.setText("总价:" + String.format(context.getResources()
                        .getString(R.string.format_price), priceDetail.getTotalPrice()));
                break;
        }
    }

    /**
     * Returns true when some custom group holds a default option that has id -1 and the square
     * name "自定义". The loop does not stop at a match; the flag is only ever set to true. A null or
     * empty list gives false, and getOptionDTO is not null-checked for custom groups.
     */
    public static boolean isMaterialCustomEmpty(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> listBeans) {
        boolean isCustomEmpty = false;
        if (listBeans != null && listBeans.size() > 0) {
            for (int i = 0; i < listBeans.size(); i++) {
                // Only groups whose own attribute bean passes isPropertyCustom are scanned.
                if (isPropertyCustom(listBeans.get(i).getAttrSquare())) {
                    for (int j = 0; j < listBeans.get(i).getOptionDTO().size(); j++) {
                        if (listBeans.get(i).getOptionDTO().get(j).getId() == -1 && listBeans.get(i).getOptionDTO().get(j).isDefaultOption()
                                && listBeans.get(i).getOptionDTO().get(j).getSquareName().equalsIgnoreCase("自定义")) {
                            isCustomEmpty = true;
                        }
                    }
                }
            }
        }
        return isCustomEmpty;
    }

    /**
     * True as soon as any custom group has any default option, whatever its id or name. Null or
     * empty input gives false.
     */
    public static boolean isHaveDefaultMaterialCustom(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> listBeans) {
        boolean isHave = false;
        if (listBeans != null && listBeans.size() > 0) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (isPropertyCustom(listBeans.get(i).getAttrSquare())) {
                    for (int j = 0; j < listBeans.get(i).getOptionDTO().size(); j++) {
                        if (listBeans.get(i).getOptionDTO().get(j).isDefaultOption()) {
                            isHave = true;
                        }
                    }
                }
            }
        }
        return isHave;
    }

    /**
     * Every match overwrites name, so the result is the square name of the last default option in
     * the last custom group that has one. It is "" when there is none.
     */
    public static String getDefaultMaterialCustomName(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> listBeans) {
        String name = "";
        if (listBeans != null && listBeans.size() > 0) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (isPropertyCustom(listBeans.get(i).getAttrSquare())) {
                    for (int j = 0; j < listBeans.get(i).getOptionDTO().size(); j++) {
                        if (listBeans.get(i).getOptionDTO().get(j).isDefaultOption()) {
                            name = listBeans.get(i).getOptionDTO().get(j).getSquareName();
                        }
                    }
                }
            }
        }
        return name;
    }

    /**
     * Same scan as getDefaultMaterialCustomName, so the last default option's value list wins. It
     * is null, not an empty list, when no custom group has a default.
     */
    public static List<String> getDefaultMaterialOptionValues(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> listBeans) {
        List<String> values = null;
        if (listBeans != null && listBeans.size() > 0) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (isPropertyCustom(listBeans.get(i).getAttrSquare())) {
                    for (int j = 0; j < listBeans.get(i).getOptionDTO().size(); j++) {
                        if (listBeans.get(i).getOptionDTO().get(j).isDefaultOption()) {
                            values = listBeans.get(i).getOptionDTO().get(j).getOptionValue();
                        }
                    }
                }
            }
        }
        return values;
    }

    /**
     * Starts from a fresh empty bean, so the caller never gets null. When several options in
     * custom groups have id -1, the last one found is returned as the same object from the list,
     * not a copy.
     */
    public static GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean getMaterialCustomBean(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> listBeans) {
        GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean bean = new GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean();
        if (listBeans != null && listBeans.size() > 0) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (isPropertyCustom(listBeans.get(i).getAttrSquare())) {
                    for (int j = 0; j < listBeans.get(i).getOptionDTO().size(); j++) {
                        if (listBeans.get(i).getOptionDTO().get(j).getId() == -1) {
                            bean = listBeans.get(i).getOptionDTO().get(j);
                        }
                    }
                }
            }
        }
        return bean;
    }

    /**
     * Builds one line from the default options of every group. Example: Size with default A4, and
     * Color with defaults Red and Blue, gives "Size：A4、Color：Red、Blue". Groups without a default
     * are left out. Null or empty input gives "".
     */
    public static String getGoodsSpecInfo(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> listBeans) {
        String name = "";
        if (listBeans != null && listBeans.size() > 0) {
            for (int i = 0; i < listBeans.size(); i++) {
                // names is reset for each group. Each selected option adds a trailing "、", which
                // also serves as the separator before the next group's name.
                String names = "";
                if (listBeans.get(i).getOptionDTO() != null && listBeans.get(i).getOptionDTO().size() > 0) {
                    for (int j = 0; j < listBeans.get(i).getOptionDTO().size(); j++) {
                        if (listBeans.get(i).getOptionDTO().get(j).isDefaultOption()) {
                            names += listBeans.get(i).getOptionDTO().get(j).getSquareName() + "、";
                        }
                    }
                }
                if (!TextUtils.isEmpty(names)) {
                    // The group label uses a full-width colon. getAttrSquare is not null-checked
                    // for groups that have a selection.
                    name += listBeans.get(i).getAttrSquare().getSquareName() + "：" + names;
                }
            }
        }
        // Only the single trailing "、" added by the last selected option is removed.
        return name.endsWith("、") ? name.substring(0, name.length() - 1) : name;
    }

    /**
     * 处理纸类规格信息
     *
     * @param name
     * @param isBoard
     * @param boardType
     * @param rollType
     */
    public static String getPaperSpecInfo(String name, boolean isBoard, int boardType, int length, int rollType) {
        // Zero in boardType, length or rollType means the value is absent and it is left out.
        // Example: a board with name "A", boardType 0 and length 1000 gives "类型：平板、A、长度：1000". A
        // roll with rollType 800 gives "类型：卷筒、A、宽度：800".
        String specInfo = "";
        if (!TextUtils.isEmpty(name)) {  //类型
            specInfo = isBoard == true ? (length == 0 && boardType == 0 ? "类型：平板、" + name : (length == 0 && boardType != 0 ? "类型：平板、" + name + "、宽度：" + boardType :
                    (length != 0 && boardType == 0 ? "类型：平板、" + name + "、长度：" + length : "类型：平板、" + name + "、宽度：" + boardType + "、长度：" + length))) : (rollType != 0
                    ? "类型：卷筒、" + name + "、宽度：" + rollType : "类型：卷筒、" + name);
        } else {
            // Without a name, a board with boardType and length both zero falls to the last branch
            // and prints both values as 0. A roll with rollType 0 gives "".
            specInfo = isBoard == true ? (length == 0 && boardType != 0 ? "类型：平板、宽度：" + boardType : (length != 0 && boardType == 0 ? "类型：平板、长度：" + length : "类型：平板、宽度：" + boardType + "、长度：" + length))
                    : (rollType != 0 ? "类型：卷筒、宽度：" + rollType : "");
        }
        return specInfo;
    }

    /**
     * 处理设计类规格信息
     *
     * @param name
     * @param isUrgent
     * @return
     */
    public static String getDesignSpecInfo(String name, boolean isUrgent) {
        // Design specs always end with one urgency word. With a name it follows "、"; with an empty
        // name only the urgency word is returned.
        String specInfo = "";
        if (!TextUtils.isEmpty(name)) {
            specInfo = isUrgent == true ? name + "、加急" : name + "、不加急";
        } else {
            specInfo = isUrgent == true ? "加急" : "不加急";
        }
        return specInfo;
    }

    /**
     * 生成详解图片链接
     *
     * @param strings
     * @return
     */
    public static String getIntro(List<String> strings) {
        // Null or empty input returns "" with no wrapper div. Otherwise each image becomes a
        // tab-indented img line inside one centered div.
        String imgUrls = "";
        if (strings != null && strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                // Each entry is turned into a full URL by UrlUtil.getCommonImageUrl before it goes
                // into the src attribute.
                imgUrls += "\t<img src=\"" + UrlUtil.getCommonImageUrl(strings.get(i)) + "\"/>\n";
            }
            imgUrls = "<div style=\"text-align:center;\">\n" + imgUrls + "</div>";
        }

        // The HTML is logged at error level on every call, including the empty case.
        Logger.e("url:" + imgUrls);
        return imgUrls;
    }

    /**
     * Returns at the first group whose type equals "design", ignoring case. getAttrSquare and
     * getAttributeType must be non-null for every group it reaches.
     */
    public static boolean isHaveDesign(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> spec) {
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                if (spec.get(i).getAttrSquare().getAttributeType().equalsIgnoreCase("design")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The returned list is new and never null, but it holds the same group objects as the input.
     * Editing a group through it edits the original.
     */
    public static List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> getDesignList(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> listBeans) {
        List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> beans = new ArrayList<>();
        if (listBeans != null && listBeans.size() > 0) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (listBeans.get(i).getAttrSquare().getAttributeType().equalsIgnoreCase("design")) {
                    beans.add(listBeans.get(i));
                }
            }
        }
        return beans;
    }

    /**
     * Stops at the first default option. Null or empty lists give false.
     */
    public static boolean isHaveDefault(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean> beans) {
        boolean isHave = false;
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).isDefaultOption()) {
                    isHave = true;
                    break;
                }
            }
        }
        return isHave;
    }

    /**
     * Returns the index of the first default option, or 0 when there is none or the list is empty.
     * 0 therefore also means "nothing selected", which is why the quote methods pair it with
     * isHaveDefault. The callers here call it only after isOptionCustom returned true, so the list
     * is non-empty and get(index) is in range.
     */
    public static int getSelectedIndex(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean> beans) {
        int index = 0;
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).isDefaultOption()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * The break leaves only the inner loop, so later parents are still checked. The result is the
     * last parent that has a default son option. Example: defaults under parents 0 and 2 give 2.
     * It is 0 when there are none.
     */
    public static int getSelectedParentIndex(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean> spec) {
        int index = 0;
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                if (spec.get(i).getSonOptionList() != null && spec.get(i).getSonOptionList().size() > 0) {
                    for (int j = 0; j < spec.get(i).getSonOptionList().size(); j++) {
                        if (spec.get(i).getSonOptionList().get(j).isDefaultOption()) {
                            index = i;
                            break;
                        }
                    }
                }
            }
        }
        return index;
    }

    /**
     * True at the first option that passes isPropertyCustom. A null or empty list gives false,
     * which also guards the get(getSelectedIndex(...)) calls that follow it.
     */
    public static boolean isOptionCustom(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean> spec) {
        boolean isCustom = false;
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                if (isPropertyCustom(spec.get(i))) {
                    isCustom = true;
                    break;
                }
            }
        }
        return isCustom;
    }

    /**
     * 判断属性选项是否是自定义
     * true：是自定义
     * false：非自定义
     *
     * @param attrSquareBean
     * @return
     */
    public static boolean isPropertyCustom(GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean attrSquareBean) {
        // Custom means customMade is true and the limit value is not exactly "[]", ignoring case.
        // A null limit value still counts as custom. The bean itself must be non-null.
        return attrSquareBean.isCustomMade() == true && !"[]".equalsIgnoreCase(attrSquareBean.getCustomLimitValue());
    }

    /**
     * 返回自定义限制值中的分组个数，去掉首尾的[[ ]]后按"],["拆分
     * 为空或"[]"时返回0
     *
     * @param customValue
     * @return
     */
    public static int getCustomCount(String customValue) {
        // Counts the groups of numbers a custom value needs. Example: "[[1,10],[1,20]]" has every
        // "[[" and "]]" removed to give "1,10],[1,20", which splits on "],[" into 2. "[[5,50]]"
        // gives 1. Null, empty or "[]" give 0, and no caller's switch has a case for 0, so such
        // values add nothing.
        int type = 0;
        if (!TextUtils.isEmpty(customValue) && !"[]".equalsIgnoreCase(customValue)) {
            customValue = customValue.replaceAll("\\[\\[", "").replaceAll("\\]\\]", "");
            if (customValue.contains("],[")) {
                String[] values = customValue.split("\\],\\[");
                type = values.length;
            } else {
                type = 1;
            }
        }
        return type;
    }

    //获取普通规格选择个数
    public static int getSelectedNormalCount(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> spec) {
        // Every default option in a "normal" group counts, so one group with two defaults adds 2.
        // getOptionDTO must be non-null for normal groups.
        int count = 0;
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                if (spec.get(i).getAttrSquare().getAttributeType().equalsIgnoreCase("normal")) {
                    for (int j = 0; j < spec.get(i).getOptionDTO().size(); j++) {
                        if (spec.get(i).getOptionDTO().get(j).isDefaultOption()) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    //获取设计规格选择个数
    public static int getSelectedDesignCount(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> spec) {
        // Same count as getSelectedNormalCount, restricted to groups typed "design".
        int count = 0;
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                if (spec.get(i).getAttrSquare().getAttributeType().equalsIgnoreCase("design")) {
                    for (int j = 0; j < spec.get(i).getOptionDTO().size(); j++) {
                        if (spec.get(i).getOptionDTO().get(j).isDefaultOption()) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    //商品所有选中的工艺id，拼接成为id josn字串
    public static String getSelectedCraftList(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> spec) {
        // Only craft groups are read. Each default option's id goes into a list that Gson writes
        // as a JSON array: ids 3 and 7 give "[3,7]", and no selection gives "[]".
        List<Integer> ids = new ArrayList<>();
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                if (spec.get(i).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")) {
                    if (spec.get(i).getOptionDTO() != null && spec.get(i).getOptionDTO().size() > 0) {
                        for (int j = 0; j < spec.get(i).getOptionDTO().size(); j++) {
                            if (spec.get(i).getOptionDTO().get(j).isDefaultOption()) {
                                ids.add(spec.get(i).getOptionDTO().get(j).getId());
                            }
                        }
                    }
                }
            }
        }
        return new Gson().toJson(ids);
    }

    /**
     * 获商品详情选中信息
     *
     * @param spec
     * @param partId 部件id
     * @return
     */
    public static String getSelectedInfo(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> spec, int partId) {
        // Collects every default option from all groups, with no type filter, pairing each
        // option's id with its group's attribute bean. The result is a JSON object with one key,
        // the part id as a string, mapped to that list; the list is empty when nothing is
        // selected.
        Map<String, List<InfoBean>> maps = new HashMap<>();
        List<InfoBean> infos = new ArrayList<>();
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                if (spec.get(i).getOptionDTO() != null && spec.get(i).getOptionDTO().size() > 0) {
                    for (int j = 0; j < spec.get(i).getOptionDTO().size(); j++) {
                        if (spec.get(i).getOptionDTO().get(j).isDefaultOption()) {
                            infos.add(new InfoBean(spec.get(i).getOptionDTO().get(j).getId(), spec.get(i).getAttrSquare()));
                        }
                    }
                }
            }
        }
        maps.put(partId + "", infos);
        return new Gson().toJson(maps);
    }

    /**
     * 获取报价详情选中信息
     * 不获选择的自定义属性数据
     *
     * @param spec
     * @return
     */
    public static String getQuoteSelectedInfo(List<GoodsRespNew.DataBean.PartAttrOptionListBean> spec) {
        // Only parts that are must-choose or selected get an entry. Each chosen part maps from its
        // id string to the selected (id, group) pairs, and a chosen part with no selection maps to
        // an empty list. Custom numbers are not included here; getQuoteCraftSelectedInfo carries
        // them.
        Map<String, List<InfoBean>> maps = new HashMap<>();
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                // A new list for each part, so one part's selections never leak into the next
                // part's entry.
                List<InfoBean> infos = new ArrayList<>();
                if (spec.get(i).isPartMustChoose() || spec.get(i).isPartSelected()) {
                    if (spec.get(i).getAttrOptionListsInfoList() != null && spec.get(i).getAttrOptionListsInfoList().size() > 0) {
                        for (int j = 0; j < spec.get(i).getAttrOptionListsInfoList().size(); j++) {
                            if (!spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")) {
                                // Material groups select at two levels. Only default son options
                                // are taken, and the parent option's own default flag is not
                                // consulted.
                                if (spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("material")) {
                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                            && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                        for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                            if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList() != null
                                                    && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().size() > 0) {
                                                for (int l = 0; l < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().size(); l++) {
                                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().get(l).isDefaultOption()) {
                                                        infos.add(new InfoBean(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().get(l).getId(),
                                                                spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare()));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Other non-craft groups take their default options directly.
                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                            && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                        for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                            if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                infos.add(new InfoBean(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getId(),
                                                        spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare()));
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A craft group counts only when the user ticked it
                                // (isCraftSelected). An unticked craft adds nothing, even if it
                                // has default options.
                                if (spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().isCraftSelected()) {
                                    // The selected option is the first default, or index 0. When
                                    // it is custom, its ids are added only after every required
                                    // number is filled; otherwise the whole craft is left out.
                                    if (isOptionCustom(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())
                                            && isPropertyCustom(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO()
                                            .get(getSelectedIndex(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())))) {
                                        //判断自定义类型
                                        switch (getCustomCount(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO()
                                                .get(getSelectedIndex(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())).getCustomLimitValue())) {
                                            // The number of required inputs comes from the
                                            // selected option's customLimitValue, but the values
                                            // are read from the group's attribute bean. Case 1
                                            // needs num1 filled, case 2 needs num1 and num2, and
                                            // case 3 needs all three.
                                            case 1:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                                    for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                                        if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                            infos.add(new InfoBean(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getId(),
                                                                    spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare()));
                                                        }
                                                    }
                                                }
                                                break;
                                            case 2:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2())
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                                    for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                                        if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                            infos.add(new InfoBean(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getId(),
                                                                    spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare()));
                                                        }
                                                    }
                                                }
                                                break;
                                            case 3:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum3())
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                                    for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                                        if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                            infos.add(new InfoBean(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getId(),
                                                                    spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare()));
                                                        }
                                                    }
                                                }
                                                break;
                                        }
                                    } else {
                                        // A ticked craft whose selected option is not custom adds
                                        // all its default options with no input check.
                                        if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                                && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                            for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                                if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                    infos.add(new InfoBean(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getId(),
                                                            spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare()));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Keys are part ids as strings in a HashMap, so the order of parts in the JSON
                    // is not the order of the input list.
                    maps.put(spec.get(i).getPartId() + "", infos);
                }
            }
        }
        return new Gson().toJson(maps);
    }

    /**
     * 获取报价详情中自定义属性填写的数值
     * 按照部位id组织，每个部位内以属性值类型为键
     *
     * @param spec
     * @return
     */
    public static String getQuoteCraftSelectedInfo(List<GoodsRespNew.DataBean.PartAttrOptionListBean> spec) {
        // Produces part id → {attributeValueType → [num1..numN]} for groups whose custom input was
        // selected (isCustomSelected). Example: count 2, num1 "210", num2 "297", value type
        // "size", part 5 gives {"5":{"size":["210","297"]}}. A group is written only when all N
        // numbers are filled. Two groups with the same value type in one part overwrite each
        // other, and the later one wins.
        Map<String, Map> mapParents = new HashMap<>();
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                Map<String, String[]> mapValues = new HashMap<>();
                if (spec.get(i).isPartMustChoose() || spec.get(i).isPartSelected()) {
                    if (spec.get(i).getAttrOptionListsInfoList() != null && spec.get(i).getAttrOptionListsInfoList().size() > 0) {
                        for (int j = 0; j < spec.get(i).getAttrOptionListsInfoList().size(); j++) {
                            // Groups without a selected custom input are skipped before any other
                            // test.
                            if (spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().isCustomSelected()) {
                                if (isOptionCustom(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())) {
                                    // && binds tighter than ||, so the test reads: (craft, ticked,
                                    // has a default, and the selected option is custom) or (not
                                    // craft, has a default, and the selected option is custom).
                                    if ((spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")
                                            && spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().isCraftSelected()
                                            && isHaveDefault(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())
                                            && isPropertyCustom(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO()
                                            .get(getSelectedIndex(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())))) ||
                                            !spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")
                                                    && isHaveDefault(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())
                                                    && isPropertyCustom(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO()
                                                    .get(getSelectedIndex(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())))) {
                                        //判断自定义类型
                                        switch (getCustomCount(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO()
                                                .get(getSelectedIndex(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())).getCustomLimitValue())) {
                                            case 1:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())) {
                                                    String[] values = new String[]{spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1()};
                                                    mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(), values);
                                                }
                                                break;
                                            case 2:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2())) {
                                                    String[] values = new String[]{spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1(),
                                                            spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2()};
                                                    mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(), values);
                                                }
                                                break;
                                            case 3:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum3())) {
                                                    String[] values = new String[]{spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1(),
                                                            spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2(),
                                                            spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum3()};
                                                    mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(), values);
                                                }
                                                break;
                                        }
                                    }
                                } else {
                                    // When no option is custom, the group itself holds the limit
                                    // value. The test reads (craft and ticked) or (not craft).
                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")
                                            && spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().isCraftSelected() ||
                                            !spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")) {
                                        // The input count here comes from the group's own
                                        // customLimitValue, not from an option's.
                                        switch (getCustomCount(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getCustomLimitValue())) {
                                            case 1:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())) {
                                                    String[] values = new String[]{spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1()};
                                                    mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(), values);
                                                }
                                                break;
                                            case 2:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2())) {
                                                    String[] values = new String[]{spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1(),
                                                            spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2()};
                                                    mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(), values);
                                                }
                                                break;
                                            case 3:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum3())) {
                                                    String[] values = new String[]{spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1(),
                                                            spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2(),
                                                            spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum3()};
                                                    mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(), values);
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Each chosen part gets an entry, possibly an empty map, so the JSON lists
                    // every chosen part even with no custom input.
                    mapParents.put(spec.get(i).getPartId() + "", mapValues);
                }
            }
        }
        return new Gson().toJson(mapParents);
    }

    //判断自定义选项的准确值是否为空
    public static boolean isCustomEmpty(List<GoodsRespNew.DataBean.PartAttrOptionListBean> spec) {
        // Applies exactly the same part, group, craft and custom tests as
        // getQuoteCraftSelectedInfo, but reports true when any required number is empty. When it
        // returns false, every group that passes those tests has all of its numbers in the craft
        // JSON.
        boolean isCustomEmpty = false;
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                if (spec.get(i).isPartMustChoose() || spec.get(i).isPartSelected()) {
                    if (spec.get(i).getAttrOptionListsInfoList() != null && spec.get(i).getAttrOptionListsInfoList().size() > 0) {
                        for (int j = 0; j < spec.get(i).getAttrOptionListsInfoList().size(); j++) {
                            if (spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().isCustomSelected()) {
                                if (isOptionCustom(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())) {
                                    if ((spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")
                                            && spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().isCraftSelected()
                                            && isHaveDefault(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())
                                            && isPropertyCustom(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO()
                                            .get(getSelectedIndex(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())))) ||
                                            !spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")
                                                    && isHaveDefault(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())
                                                    && isPropertyCustom(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO()
                                                    .get(getSelectedIndex(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())))) {
                                        //判断自定义类型
                                        switch (getCustomCount(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO()
                                                .get(getSelectedIndex(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())).getCustomLimitValue())) {
                                            // |= keeps the flag true once set, and the loops keep
                                            // running, so the result is the OR over all groups.
                                            case 1:
                                                isCustomEmpty |= TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1());
                                                break;
                                            case 2:
                                                isCustomEmpty |= TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        || TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2());
                                                break;
                                            case 3:
                                                isCustomEmpty |= TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        || TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2())
                                                        || TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum3());
                                                break;
                                        }
                                    }
                                } else {
                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")
                                            && spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().isCraftSelected() ||
                                            !spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")) {
                                        // In the non-custom-option branch the count comes from the
                                        // group's own limit value, mirroring the matching branch
                                        // of getQuoteCraftSelectedInfo.
                                        switch (getCustomCount(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getCustomLimitValue())) {
                                            case 1:
                                                isCustomEmpty |= TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1());
                                                break;
                                            case 2:
                                                isCustomEmpty |= TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        || TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2());
                                                break;
                                            case 3:
                                                isCustomEmpty |= TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        || TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2())
                                                        || TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum3());
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return isCustomEmpty;
    }

    /**
     * 获取报价选中信息
     *
     * @param spec
     * @return
     */
    public static String getQuoteInfo(List<GoodsRespNew.DataBean.PartAttrOptionListBean> spec) {
        // Same walk and craft rules as getQuoteSelectedInfo, but each part maps attributeValueType
        // to one option id string. When a group has several defaults, or two groups share a value
        // type, the last one put wins.
        Map<String, Map> mapParents = new HashMap<>();
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                Map<String, String> mapValues = new HashMap<>();
                if (spec.get(i).isPartMustChoose() || spec.get(i).isPartSelected()) {
                    if (spec.get(i).getAttrOptionListsInfoList() != null && spec.get(i).getAttrOptionListsInfoList().size() > 0) {
                        for (int j = 0; j < spec.get(i).getAttrOptionListsInfoList().size(); j++) {
                            if (!spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")) {
                                if (spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("material")) {
                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                            && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                        for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                            if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList() != null
                                                    && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().size() > 0) {
                                                for (int l = 0; l < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().size(); l++) {
                                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().get(l).isDefaultOption()) {
                                                        // For material groups the stored id is the default
                                                        // son option's id, not the parent option's.
                                                        mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(),
                                                                spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().get(l).getId() + "");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                            && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                        for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                            if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(),
                                                        spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getId() + "");
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Unticked crafts add nothing. Ticked custom crafts add their id
                                // only when all required numbers are filled, with the same counts
                                // as getQuoteSelectedInfo.
                                if (spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().isCraftSelected()) {
                                    if (isOptionCustom(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())
                                            && isPropertyCustom(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO()
                                            .get(getSelectedIndex(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())))) {
                                        //判断自定义类型
                                        switch (getCustomCount(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO()
                                                .get(getSelectedIndex(spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO())).getCustomLimitValue())) {
                                            case 1:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                                    for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                                        if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                            mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(),
                                                                    spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getId() + "");
                                                        }
                                                    }
                                                }
                                                break;
                                            case 2:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2())
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                                    for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                                        if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                            mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(),
                                                                    spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getId() + "");
                                                        }
                                                    }
                                                }
                                                break;
                                            case 3:
                                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2())
                                                        && !TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum3())
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                                        && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                                    for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                                        if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                            mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(),
                                                                    spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getId() + "");
                                                        }
                                                    }
                                                }
                                                break;
                                        }
                                    } else {
                                        // A ticked craft whose selected option is not custom
                                        // writes its default option ids with no number check.
                                        if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                                && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                            for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                                if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                    mapValues.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeValueType(),
                                                            spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getId() + "");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Parts are keyed by id string; chosen parts with no selection map to an empty
                    // object.
                    mapParents.put(spec.get(i).getPartId() + "", mapValues);
                }
            }
        }
        return new Gson().toJson(mapParents);
    }

    //排序把工艺选项放到最后
    public static void sortInfo(List<GoodsRespNew.DataBean.PartAttrOptionListBean> spec) {
        // Sorts each part's group list in place, so every later walk in this class (summaries,
        // addons, quote JSON) meets craft groups after all others. Collections.sort is stable, so
        // the original order inside each kind is kept.
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                //按属性选项排序  按照工艺放到集合的最后
                Collections.sort(spec.get(i).getAttrOptionListsInfoList(), new Comparator<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean>() {
                    @Override
                    public int compare(GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean o1, GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean o2) {
                        // Craft maps to 1 and everything else to 0, and comparing those keys is
                        // the whole ordering; case is ignored in the type test.
                        return (o1.getAttrSquare().getAttributeType().equalsIgnoreCase("craft") ? Integer.valueOf(1) : Integer.valueOf(0)).compareTo(
                                o2.getAttrSquare().getAttributeType().equalsIgnoreCase("craft") ? Integer.valueOf(
                                        1) : Integer.valueOf(0));
                    }
                });
            }
        }
    }

    //修改弹窗底部按钮展示以及按钮的样式
    public static void changeDialogBottomButton(Context context, String type, String status, double storageNums, boolean isUrgent,
                                                RelativeLayout rlBottom, TextView tvJoinCart, TextView tvBuy) {
        // rlBottom may be null and is then skipped. type and status are not part of this guard.
        if (context == null || tvJoinCart == null || tvBuy == null) return;

        // Status is checked before stock, so a product that is not on sale shows the disabled
        // state even if it has stock.
        if (GoodsSpecUtil.isOnLine(status)) {  //上架状态
            // Urgent orders always count as in stock; otherwise any nonzero storage does.
            if (GoodsSpecUtil.isHaveStore(storageNums, isUrgent)) {  //有库存
                if (rlBottom != null) {
                    rlBottom.setVisibility(View.VISIBLE);
                }
                // type compares case-sensitively. "choice" shows both buttons enabled. A type
                // matching none of the three shows only the bottom bar and leaves the buttons as
                // they were.
                if (type.equals("choice")) {  //选择规格
                    tvJoinCart.setVisibility(View.VISIBLE);
                    tvJoinCart.setBackgroundResource(R.drawable.shape_gradient_addcart);
                    tvJoinCart.setText("加入购物车");
                    tvJoinCart.setEnabled(true);
                    tvBuy.setVisibility(View.VISIBLE);
                    tvBuy.setBackgroundResource(R.drawable.shape_gradient_buy);
                    tvBuy.setText("立即购买");
                    tvBuy.setEnabled(true);
                } else if (type.equals("joinCart")) {  //加入购物车
                    // "joinCart" turns the cart button into a confirm button with the buy style
                    // and hides buy.
                    tvJoinCart.setText("确定");
                    tvJoinCart.setBackgroundResource(R.drawable.shape_gradient_buy);
                    tvJoinCart.setEnabled(true);
                    tvJoinCart.setVisibility(View.VISIBLE);
                    tvBuy.setVisibility(View.GONE);
                } else if (type.equals("buy")) {  //立即购买
                    // "buy" does the opposite: buy becomes the confirm button and the cart button
                    // is hidden.
                    tvBuy.setText("确定");
                    tvBuy.setBackgroundResource(R.drawable.shape_gradient_buy);
                    tvBuy.setEnabled(true);
                    tvBuy.setVisibility(View.VISIBLE);
                    tvJoinCart.setVisibility(View.GONE);
                }
            } else {  //无库存
                if (rlBottom != null) {
                    rlBottom.setVisibility(View.GONE);
                }
                // Sold out reuses the cart button as a disabled gray label and hides buy and the
                // bottom bar.
                tvJoinCart.setText("该商品已售罄");
                tvJoinCart.setBackgroundColor(context.getResources().getColor(R.color.content_gray));
                tvJoinCart.setEnabled(false);
                tvJoinCart.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.GONE);
            }
        } else {  //非上架状态
            if (rlBottom != null) {
                rlBottom.setVisibility(View.GONE);
            }
            // Off-shelf uses the same disabled gray label; only the text depends on status.
            tvJoinCart.setBackgroundColor(context.getResources().getColor(R.color.content_gray));
            tvJoinCart.setEnabled(false);
            tvJoinCart.setVisibility(View.VISIBLE);
            tvBuy.setVisibility(View.GONE);
            // "no_sales", ignoring case, gets its own text; every other status that is not on sale
            // shows the delisted text.
            if ("no_sales".equalsIgnoreCase(status)) {
                tvJoinCart.setText("暂不销售");
            } else {
                tvJoinCart.setText("该商品已下架");
            }
        }
    }

    /**
     * 是否是上架状态
     *
     * @param status
     * @return
     */
    public static boolean isOnLine(String status) {
        // Only "puton", ignoring case, counts as on sale; null or empty status is off.
        if (TextUtils.isEmpty(status))
            return false;
        if (status.equalsIgnoreCase("puton")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 商品名称
     *
     * @param tvName
     * @param name
     */
    public static void updateName(TextView tvName, String name) {
        // The name is set as given; a null view is ignored.
        if (tvName != null) {
            tvName.setText(name);
        }
    }

    /**
     * 商品简介
     *
     * @param tvBrief
     * @param brief
     */
    public static void updateBrief(TextView tvBrief, String brief) {
        // An empty or null brief hides the view instead of showing a blank line.
        if (tvBrief != null) {
            if (!TextUtils.isEmpty(brief)) {
                tvBrief.setVisibility(View.VISIBLE);
                tvBrief.setText(brief);
            } else {
                tvBrief.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 地址
     *
     * @param tvAddress
     * @param province
     * @param city
     * @param district
     */
    public static void updateAddress(TextView tvAddress, String province, String city, String district) {
        if (tvAddress != null) {
            // An empty district drops the third level. A null province or city is concatenated as
            // the text "null".
            if (TextUtils.isEmpty(district)) {
                tvAddress.setText(province + ">" + city);
            } else {
                tvAddress.setText(province + ">" + city + ">" + district);
            }
        }
    }

    /**
     * 更新重量
     *
     * @param tvWeight
     */
    public static void updateWeight(TextView tvWeight, double weight) {
        if (tvWeight != null) {
            // String.valueOf gives Java's default double text, so 2 shows as "2.0kg" and 1.5 as
            // "1.5kg".
            tvWeight.setText(String.valueOf(weight) + "kg");
        }
    }

    /**
     * 更新邮费
     *
     * @param tvShip
     */
    public static void updateShipPrice(TextView tvShip, double shipPrice) {
        if (tvShip != null) {
            // Same plain double text after the currency sign, for example 12 shows as "￥12.0".
            tvShip.setText("￥" + String.valueOf(shipPrice));
        }
    }

    /**
     * 获取商品信息
     * addon
     */
    public static String getAddon(String type, List<GoodsRespNew.DataBean.PartAttrOptionListBean> spec, boolean isBoard, int boardType, int length,
                                  String rollDefaultTips, String rollCustomTips, boolean isUrgent) {
        // An empty or unknown type returns "". Every branch except print and fast reads only
        // spec.get(0), so the list must hold at least one part.
        String addon = "";
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "standard":
                case "material":
                case "consumable":
                case "copy":
                    addon = getGoodsAddon(spec.get(0).getAttrOptionListsInfoList());
                    break;
                case "design":
                    addon = getDesignAddon(spec.get(0).getAttrOptionListsInfoList(), isUrgent);
                    break;
                case "paper":
                    // rollDefaultTips becomes the board custom text and rollCustomTips the roll
                    // custom text in getPaperAddon.
                    addon = getPaperAddon(spec.get(0).getAttrOptionListsInfoList(), isBoard, boardType, length, rollDefaultTips, rollCustomTips);
                    break;
                case "print":
                case "fast":
                    addon = getQuoteAddon(spec);
                    break;
            }
        }
        return addon;
    }

    //获取普通类型订单的addon
    public static String getGoodsAddon(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> spec) {
        // Maps each group's square name to its text. A defined custom value is put first, and any
        // default option's name then overwrites it. With several defaults the last wins, and
        // groups sharing a square name overwrite each other.
        Map<String, String> info = new HashMap<>();
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                //处理自定义属性的自定义内容
                if (!TextUtils.isEmpty(spec.get(i).getAttrSquare().getDefineValue())) {
                    info.put(spec.get(i).getAttrSquare().getSquareName(), spec.get(i).getAttrSquare().getDefineValue());
                }
                if (spec.get(i).getOptionDTO() != null && spec.get(i).getOptionDTO().size() > 0) {
                    for (int j = 0; j < spec.get(i).getOptionDTO().size(); j++) {
                        if (spec.get(i).getOptionDTO().get(j).isDefaultOption()) {
                            info.put(spec.get(i).getAttrSquare().getSquareName(), spec.get(i).getOptionDTO().get(j).getSquareName());
                        }
                    }

                }
            }

        }
        return new Gson().toJson(info);
    }

    /**
     * 返回卷筒和平板规格信息
     *
     * @param spec
     * @param isBoard   是否平板
     * @param boardType 平板规格 0尺寸1尺寸-1自定义
     * @param length    卷筒规格 0尺寸1尺寸-1自定义
     * @return
     */
    public static String getPaperAddon(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> spec, boolean isBoard,
                                       int boardType, int length, String defaultText, String customText) {
        // Same group walk as getGoodsAddon, then adds type and size keys that overwrite any group
        // with the same name.
        Map<String, String> info = new HashMap<>();
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                //处理自定义属性的自定义内容
                if (!TextUtils.isEmpty(spec.get(i).getAttrSquare().getDefineValue())) {
                    info.put(spec.get(i).getAttrSquare().getSquareName(), spec.get(i).getAttrSquare().getDefineValue());
                }
                if (spec.get(i).getOptionDTO() != null && spec.get(i).getOptionDTO().size() > 0) {
                    for (int j = 0; j < spec.get(i).getOptionDTO().size(); j++) {
                        if (spec.get(i).getOptionDTO().get(j).isDefaultOption()) {
                            info.put(spec.get(i).getAttrSquare().getSquareName(), spec.get(i).getOptionDTO().get(j).getSquareName());
                        }
                    }
                }
            }
        }

        if (isBoard) {  //平板
            info.put("类型", "平板");
            // Board sizes: 0 and 1 give the two fixed size texts and -1 gives defaultText. Any
            // other value writes no size key.
            if (boardType == 0) {
                info.put("规格", "正度(787-1092)");
            } else if (boardType == 1) {
                info.put("规格", "大度(889-1194)");
            } else if (boardType == -1) {
                info.put("规格", defaultText);
            }
        } else {  //卷筒
            info.put("类型", "卷筒");
            // Roll widths follow the same 0, 1 and -1 scheme on length, with customText for -1.
            if (length == 0) {
                info.put("规格", "常见宽度787");
            } else if (length == 1) {
                info.put("规格", "常见宽度889");
            } else if (length == -1) {
                info.put("规格", customText);
            }
        }

        return new Gson().toJson(info);
    }

    //获取设计商品的addon
    public static String getDesignAddon(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> spec, boolean isUrgent) {
        // Same group map as getGoodsAddon, plus an urgency key that is always present.
        Map<String, String> info = new HashMap<>();
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                //处理自定义属性的自定义内容
                if (!TextUtils.isEmpty(spec.get(i).getAttrSquare().getDefineValue())) {
                    info.put(spec.get(i).getAttrSquare().getSquareName(), spec.get(i).getAttrSquare().getDefineValue());
                }
                if (spec.get(i).getOptionDTO() != null && spec.get(i).getOptionDTO().size() > 0) {
                    for (int j = 0; j < spec.get(i).getOptionDTO().size(); j++) {
                        if (spec.get(i).getOptionDTO().get(j).isDefaultOption()) {
                            info.put(spec.get(i).getAttrSquare().getSquareName(), spec.get(i).getOptionDTO().get(j).getSquareName());
                        }
                    }

                }
            }
        }
        // The urgency entry is written after the groups, so it replaces any group whose square
        // name is the same key.
        if (isUrgent) {
            info.put("加急", "加急");
        } else {
            info.put("加急", "不加急");
        }
        return new Gson().toJson(info);
    }

    //获取报价类型订单的addon
    public static String getQuoteAddon(List<GoodsRespNew.DataBean.PartAttrOptionListBean> spec) {
        // Unlike the quote JSON, parts are keyed by part name, so two chosen parts with the same
        // name keep only the later one. Values are display names, not ids.
        Map<String, Map> info = new HashMap<>();
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                Map<String, String> partInfo = new HashMap<>();
                if (spec.get(i).isPartMustChoose() || spec.get(i).isPartSelected()) {
                    if (spec.get(i).getAttrOptionListsInfoList() != null && spec.get(i).getAttrOptionListsInfoList().size() > 0) {
                        for (int j = 0; j < spec.get(i).getAttrOptionListsInfoList().size(); j++) {
                            if (!spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")) {
                                // For non-craft groups a defined custom value is put first, and a
                                // selected option's name on the same key replaces it.
                                if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getDefineValue())) {
                                    partInfo.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getSquareName(),
                                            spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getDefineValue());
                                }

                                // Material groups again take the default son option's name,
                                // ignoring the parent option's flag.
                                if (spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getAttributeType().equalsIgnoreCase("material")) {
                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                            && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                        for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                            if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList() != null
                                                    && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().size() > 0) {
                                                for (int l = 0; l < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().size(); l++) {
                                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().get(l).isDefaultOption()) {
                                                        partInfo.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getSquareName(),
                                                                spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSonOptionList().get(l).getSquareName());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                            && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                        for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                            if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                partInfo.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getSquareName(),
                                                        spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSquareName());
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Crafts contribute only when ticked. Their custom text and option
                                // names follow the same overwrite order as other groups, with no
                                // check on custom numbers.
                                if (spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().isCraftSelected()) {
                                    if (!TextUtils.isEmpty(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getDefineValue())) {
                                        partInfo.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getSquareName(),
                                                spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getDefineValue());
                                    }
                                    if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO() != null
                                            && spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size() > 0) {
                                        for (int k = 0; k < spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().size(); k++) {
                                            if (spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).isDefaultOption()) {
                                                partInfo.put(spec.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getSquareName(),
                                                        spec.get(i).getAttrOptionListsInfoList().get(j).getOptionDTO().get(k).getSquareName());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Chosen parts are always added, possibly with an empty map.
                    info.put(spec.get(i).getPartName(), partInfo);
                }
            }
        }
        return new Gson().toJson(info);
    }

    /**
     * 返回材料自定义值中的分组个数，按"],["拆分
     * 为空或"[]"时返回0
     *
     * @param customValue
     * @return
     */
    public static int getMateriaCustomCount(String customValue) {
        // Same count as getCustomCount without removing the outer brackets. For "[[1,10],[1,20]]"
        // the split still gives 2 and "[[5,50]]" gives 1, because the outer brackets never contain
        // "],[". Null, empty or "[]" give 0.
        int type = 0;
        if (!TextUtils.isEmpty(customValue) && !"[]".equalsIgnoreCase(customValue)) {
            if (customValue.contains("],[")) {
                String[] values = customValue.split("\\],\\[");
                type = values.length;
            } else {
                type = 1;
            }
        }
        return type;
    }

    //根据库存判断商品是否有货
    public static boolean isHaveStore(double storageNums, boolean isUrgent) {
        // An urgent order is in stock whatever the count. Otherwise only an exact 0 means no
        // stock, so a negative count still counts as in stock.
        boolean isHave = false;
        if (isUrgent) {
            isHave = true;
        } else {
            isHave = storageNums == 0 ? false : true;
        }
        return isHave;
    }
}
