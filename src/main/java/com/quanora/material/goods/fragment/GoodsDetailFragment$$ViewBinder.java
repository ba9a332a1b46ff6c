/*
 * Wires GoodsDetailFragment's view fields to views in an inflated layout and clears them again.
 * bind looks up each id in source through the ButterKnife finder, casts the view to the field's
 * type and assigns it to the target, one field after another. unbind sets the same fields back to
 * null. The two methods must cover the same set of fields, and the target fields must be reachable
 * from this package because they are written directly.
 */
package com.quanora.material.goods.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.quanora.core.widget.NoScrollGridView;
import com.quanora.core.widget.TouchInterceptNoScrollListView;
import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.slideDetails.SlideDetailsLayout;
import com.quanora.material.R;

/**
 * Typed on T extending GoodsDetailFragment, so an instance of a subclass is bound through the same
 * code and fields.
 */
public class GoodsDetailFragment$$ViewBinder<T extends GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each find is followed at once by the cast of
        // that same view, so the pairs must stay together when this list is edited.
        View view;
        // findRequiredView throws an exception naming the field when the id is absent from source,
        // so every view listed here must exist in the layout; the slide layout and the scroll view
        // come first.
        view = finder.findRequiredView(source, R.id.slidedetaillayout, "field 'slidedetaillayout'");
        // castView throws when the found view is not of the field's type, and the quoted field
        // text goes into that message; changing a view's class in the XML must be matched both
        // here and in the fragment's field.
        target.slidedetaillayout = (SlideDetailsLayout) finder.castView(view, R.id.slidedetaillayout, "field 'slidedetaillayout'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        // The banner is bound on its own, followed by the kill group: two price texts, a title,
        // the countdown and the rlKill RelativeLayout.
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = (BGABanner) finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.tv_kill_price, "field 'tvKillPrice'");
        target.tvKillPrice = (TextView) finder.castView(view, R.id.tv_kill_price, "field 'tvKillPrice'");
        view = finder.findRequiredView(source, R.id.tv_kill_original_price, "field 'tvKillOriginalPrice'");
        target.tvKillOriginalPrice = (TextView) finder.castView(view, R.id.tv_kill_original_price, "field 'tvKillOriginalPrice'");
        view = finder.findRequiredView(source, R.id.tv_kill_title, "field 'tvKillTitle'");
        target.tvKillTitle = (TextView) finder.castView(view, R.id.tv_kill_title, "field 'tvKillTitle'");
        view = finder.findRequiredView(source, R.id.kill_count_down, "field 'killCountDown'");
        // killCountDown must be a CountdownView from the countdownview library, or the cast fails.
        target.killCountDown = (CountdownView) finder.castView(view, R.id.kill_count_down, "field 'killCountDown'");
        view = finder.findRequiredView(source, R.id.rl_kill, "field 'rlKill'");
        target.rlKill = (RelativeLayout) finder.castView(view, R.id.rl_kill, "field 'rlKill'");
        // Name row: rlName, the icon, the goods name and the brief text.
        view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
        target.rlName = (RelativeLayout) finder.castView(view, R.id.rl_name, "field 'rlName'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
        target.tvBrief = (TextView) finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
        // Four price and sales TextViews come next, then rlPrice; tvPrice and tvTotalPrice are
        // separate ids, so each needs its own view in the layout.
        view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'");
        target.tvSinglePrice = (TextView) finder.castView(view, R.id.tv_single_price, "field 'tvSinglePrice'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_sell_count, "field 'tvSellCount'");
        target.tvSellCount = (TextView) finder.castView(view, R.id.tv_sell_count, "field 'tvSellCount'");
        view = finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice'");
        target.rlPrice = (RelativeLayout) finder.castView(view, R.id.rl_price, "field 'rlPrice'");
        // llInfo, then the promote row: the tip text, the list, the tip icon, the row container
        // and the promoteLine CommonLine.
        view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
        target.llInfo = (LinearLayout) finder.castView(view, R.id.ll_info, "field 'llInfo'");
        view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tvTip1'");
        target.tvTip1 = (TextView) finder.castView(view, R.id.tv_tip1, "field 'tvTip1'");
        view = finder.findRequiredView(source, R.id.lv_promote, "field 'lvPromote'");
        // Cast to TouchInterceptNoScrollListView rather than a plain ListView, so the layout must
        // use that exact class or a subclass of it.
        target.lvPromote = (TouchInterceptNoScrollListView) finder.castView(view, R.id.lv_promote, "field 'lvPromote'");
        view = finder.findRequiredView(source, R.id.iv_tip1, "field 'ivTip1'");
        target.ivTip1 = (ImageView) finder.castView(view, R.id.iv_tip1, "field 'ivTip1'");
        view = finder.findRequiredView(source, R.id.rl_promote, "field 'rlPromote'");
        target.rlPromote = (RelativeLayout) finder.castView(view, R.id.rl_promote, "field 'rlPromote'");
        view = finder.findRequiredView(source, R.id.promote_line, "field 'promoteLine'");
        target.promoteLine = (CommonLine) finder.castView(view, R.id.promote_line, "field 'promoteLine'");
        // The choice row follows the same pattern of tip text, value text, tip icon and container
        // as the address row below it.
        view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tvTip2'");
        target.tvTip2 = (TextView) finder.castView(view, R.id.tv_tip2, "field 'tvTip2'");
        view = finder.findRequiredView(source, R.id.tv_choice, "field 'tvChoice'");
        target.tvChoice = (TextView) finder.castView(view, R.id.tv_choice, "field 'tvChoice'");
        view = finder.findRequiredView(source, R.id.iv_tip2, "field 'ivTip2'");
        target.ivTip2 = (ImageView) finder.castView(view, R.id.iv_tip2, "field 'ivTip2'");
        view = finder.findRequiredView(source, R.id.rl_choice, "field 'rlChoice'");
        target.rlChoice = (RelativeLayout) finder.castView(view, R.id.rl_choice, "field 'rlChoice'");
        // Address row: tvTip3, tvAddress, ivTip3 and rlAddress.
        view = finder.findRequiredView(source, R.id.tv_tip3, "field 'tvTip3'");
        target.tvTip3 = (TextView) finder.castView(view, R.id.tv_tip3, "field 'tvTip3'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.iv_tip3, "field 'ivTip3'");
        target.ivTip3 = (ImageView) finder.castView(view, R.id.iv_tip3, "field 'ivTip3'");
        view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
        target.rlAddress = (RelativeLayout) finder.castView(view, R.id.rl_address, "field 'rlAddress'");
        // Weight and freight share rlWeight, and llAddressAndWeight is bound only after both rows.
        view = finder.findRequiredView(source, R.id.tv_tip4, "field 'tvTip4'");
        target.tvTip4 = (TextView) finder.castView(view, R.id.tv_tip4, "field 'tvTip4'");
        view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
        target.tvWeight = (TextView) finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
        view = finder.findRequiredView(source, R.id.tv_tip5, "field 'tvTip5'");
        target.tvTip5 = (TextView) finder.castView(view, R.id.tv_tip5, "field 'tvTip5'");
        view = finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
        target.tvFreight = (TextView) finder.castView(view, R.id.tv_freight, "field 'tvFreight'");
        view = finder.findRequiredView(source, R.id.rl_weight, "field 'rlWeight'");
        target.rlWeight = (RelativeLayout) finder.castView(view, R.id.rl_weight, "field 'rlWeight'");
        view = finder.findRequiredView(source, R.id.ll_address_and_weight, "field 'llAddressAndWeight'");
        target.llAddressAndWeight = (LinearLayout) finder.castView(view, R.id.ll_address_and_weight, "field 'llAddressAndWeight'");
        // Service block: llService, the service text and the phone icon.
        view = finder.findRequiredView(source, R.id.ll_service, "field 'llService'");
        target.llService = (LinearLayout) finder.castView(view, R.id.ll_service, "field 'llService'");
        view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
        target.tvService = (TextView) finder.castView(view, R.id.tv_service, "field 'tvService'");
        view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
        target.ivPhone = (ImageView) finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
        // Design block: the title, the tvNo and tvYes texts, the llDesign container and
        // designLine.
        view = finder.findRequiredView(source, R.id.tv_design_title, "field 'tvDesignTitle'");
        target.tvDesignTitle = (TextView) finder.castView(view, R.id.tv_design_title, "field 'tvDesignTitle'");
        view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
        target.tvNo = (TextView) finder.castView(view, R.id.tv_no, "field 'tvNo'");
        view = finder.findRequiredView(source, R.id.tv_yes, "field 'tvYes'");
        target.tvYes = (TextView) finder.castView(view, R.id.tv_yes, "field 'tvYes'");
        view = finder.findRequiredView(source, R.id.ll_design, "field 'llDesign'");
        target.llDesign = (LinearLayout) finder.castView(view, R.id.ll_design, "field 'llDesign'");
        view = finder.findRequiredView(source, R.id.design_line, "field 'designLine'");
        target.designLine = (CommonLine) finder.castView(view, R.id.design_line, "field 'designLine'");
        // gridview is cast to NoScrollGridView; llImage, llLike and the drag text and its
        // container follow.
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = (NoScrollGridView) finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage'");
        target.llImage = (LinearLayout) finder.castView(view, R.id.ll_image, "field 'llImage'");
        view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
        target.llLike = (LinearLayout) finder.castView(view, R.id.ll_like, "field 'llLike'");
        view = finder.findRequiredView(source, R.id.tv_drag, "field 'tvDrag'");
        target.tvDrag = (TextView) finder.castView(view, R.id.tv_drag, "field 'tvDrag'");
        view = finder.findRequiredView(source, R.id.ll_drag, "field 'llDrag'");
        target.llDrag = (LinearLayout) finder.castView(view, R.id.ll_drag, "field 'llDrag'");
        // The two CommonLine views, left and right, are bound as separate ids.
        view = finder.findRequiredView(source, R.id.common_line_left, "field 'commonLineLeft'");
        target.commonLineLeft = (CommonLine) finder.castView(view, R.id.common_line_left, "field 'commonLineLeft'");
        view = finder.findRequiredView(source, R.id.common_line_right, "field 'commonLineRight'");
        target.commonLineRight = (CommonLine) finder.castView(view, R.id.common_line_right, "field 'commonLineRight'");
        // progressbar and webview close the list, with the same field names and ids that the web
        // view fragment's binder uses; here they are looked up only within this fragment's source.
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        // BridgeWebView is the last required view; if any earlier lookup throws, every field after
        // it stays unset, while the ones before it are already assigned.
        target.webview = (BridgeWebView) finder.castView(view, R.id.webview, "field 'webview'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the fragment keeps no view references
     * afterwards; no lookups happen here and no finder is needed.
     */
    @Override
    public void unbind(T target) {
        // A field added to bind without a matching line here would keep its view after unbind.
        target.slidedetaillayout = null;
        target.scrollView = null;
        target.banner = null;
        target.tvKillPrice = null;
        target.tvKillOriginalPrice = null;
        target.tvKillTitle = null;
        target.killCountDown = null;
        target.rlKill = null;
        target.rlName = null;
        target.ivIcon = null;
        target.tvGoodsName = null;
        target.tvBrief = null;
        target.tvSinglePrice = null;
        target.tvPrice = null;
        target.tvTotalPrice = null;
        target.tvSellCount = null;
        target.rlPrice = null;
        target.llInfo = null;
        target.tvTip1 = null;
        target.lvPromote = null;
        target.ivTip1 = null;
        target.rlPromote = null;
        target.promoteLine = null;
        target.tvTip2 = null;
        target.tvChoice = null;
        target.ivTip2 = null;
        target.rlChoice = null;
        target.tvTip3 = null;
        target.tvAddress = null;
        target.ivTip3 = null;
        target.rlAddress = null;
        target.tvTip4 = null;
        target.tvWeight = null;
        target.tvTip5 = null;
        target.tvFreight = null;
        target.rlWeight = null;
        target.llAddressAndWeight = null;
        target.llService = null;
        target.tvService = null;
        target.ivPhone = null;
        target.tvDesignTitle = null;
        target.tvNo = null;
        target.tvYes = null;
        target.llDesign = null;
        target.designLine = null;
        target.gridview = null;
        target.llImage = null;
        target.llLike = null;
        target.tvDrag = null;
        target.llDrag = null;
        target.commonLineLeft = null;
        target.commonLineRight = null;
        target.progressbar = null;
        // After this point, any code in the fragment that touches these fields has to check for
        // null.
        target.webview = null;
    }
}
