/*
 * Connects each view field of BargainGoodsActivity to its view in the inflated layout, and later
 * clears those references. bind looks up every id under source and casts it to the field's
 * declared type. unbind sets the same 42 fields to null. The activity calls ButterKnife.bind after
 * setContentView and ButterKnife.unbind in onDestroy, so those calls mark the span during which
 * the fields hold views.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

/**
 * Generic in T so one binder serves BargainGoodsActivity and any subclass; every field it touches
 * must stay non-private, since these are direct assignments.
 */
public class BargainGoodsActivity$$ViewBinder<T extends com.quanora.material.main.activity.BargainGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line follows one pattern: findRequiredView looks up the id under source and fails with
    // the quoted field description if the layout lacks it. castView then converts the View to the
    // field's declared type, here CommonTitle, and fails with the same description on a type
    // mismatch. A removed id or a changed view type therefore shows up as an exception at bind
    // time rather than a later null.
    target.commonTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    // service and cart are the two bottom buttons; the activity later sets their icon, label and
    // click listener.
    target.service = finder.castView((View) finder.findRequiredView(source, R.id.service, "field 'service'"), R.id.service, "field 'service'");
    target.cart = finder.castView((View) finder.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'");
    target.tvBuy = finder.castView((View) finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'"), R.id.tv_buy, "field 'tvBuy'");
    // The id is time but the field is tvLeftTime, a CountdownView; the activity's onClick switches
    // on R.id.time, so renaming the id means updating both places.
    target.tvLeftTime = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'tvLeftTime'"), R.id.time, "field 'tvLeftTime'");
    target.llCommonSpecDialogBottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'"), R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'");
    target.llBottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    // banner is the image carousel that initView sizes and fills from the response's image list.
    target.banner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.tvSinglePrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'"), R.id.tv_single_price, "field 'tvSinglePrice'");
    target.tvGoodsName = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_left, "field 'tvGoodsLeft'"), R.id.tv_goods_left, "field 'tvGoodsLeft'");
    target.rlName = finder.castView((View) finder.findRequiredView(source, R.id.rl_name, "field 'rlName'"), R.id.rl_name, "field 'rlName'");
    target.tvBrief = finder.castView((View) finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'"), R.id.tv_brief, "field 'tvBrief'");
    target.llInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'"), R.id.ll_info, "field 'llInfo'");
    target.promoteLine = finder.castView((View) finder.findRequiredView(source, R.id.promote_line, "field 'promoteLine'"), R.id.promote_line, "field 'promoteLine'");
    target.tvTip2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip2, "field 'tvTip2'"), R.id.tv_tip2, "field 'tvTip2'");
    target.tvChoice = finder.castView((View) finder.findRequiredView(source, R.id.tv_choice, "field 'tvChoice'"), R.id.tv_choice, "field 'tvChoice'");
    target.ivTip2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_tip2, "field 'ivTip2'"), R.id.iv_tip2, "field 'ivTip2'");
    target.rlChoice = finder.castView((View) finder.findRequiredView(source, R.id.rl_choice, "field 'rlChoice'"), R.id.rl_choice, "field 'rlChoice'");
    // designLine, promoteLine and the commonLine fields are CommonLine separators that the
    // activity binds but never reads afterwards.
    target.designLine = finder.castView((View) finder.findRequiredView(source, R.id.design_line, "field 'designLine'"), R.id.design_line, "field 'designLine'");
    target.tvTip3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip3, "field 'tvTip3'"), R.id.tv_tip3, "field 'tvTip3'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.ivTip3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_tip3, "field 'ivTip3'"), R.id.iv_tip3, "field 'ivTip3'");
    target.rlAddress = finder.castView((View) finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'"), R.id.rl_address, "field 'rlAddress'");
    target.tvTip4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip4, "field 'tvTip4'"), R.id.tv_tip4, "field 'tvTip4'");
    target.tvWeight = finder.castView((View) finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'"), R.id.tv_weight, "field 'tvWeight'");
    target.tvTip5 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip5, "field 'tvTip5'"), R.id.tv_tip5, "field 'tvTip5'");
    target.tvFreight = finder.castView((View) finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'"), R.id.tv_freight, "field 'tvFreight'");
    target.rlWeight = finder.castView((View) finder.findRequiredView(source, R.id.rl_weight, "field 'rlWeight'"), R.id.rl_weight, "field 'rlWeight'");
    target.llAddressAndWeight = finder.castView((View) finder.findRequiredView(source, R.id.ll_address_and_weight, "field 'llAddressAndWeight'"), R.id.ll_address_and_weight, "field 'llAddressAndWeight'");
    target.tvService = finder.castView((View) finder.findRequiredView(source, R.id.tv_service, "field 'tvService'"), R.id.tv_service, "field 'tvService'");
    target.ivPhone = finder.castView((View) finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'"), R.id.iv_phone, "field 'ivPhone'");
    target.llService = finder.castView((View) finder.findRequiredView(source, R.id.ll_service, "field 'llService'"), R.id.ll_service, "field 'llService'");
    target.llImage = finder.castView((View) finder.findRequiredView(source, R.id.ll_image, "field 'llImage'"), R.id.ll_image, "field 'llImage'");
    // findRequiredView is used even for views the activity never fills, such as this
    // NoScrollGridView, so each of them must still exist in the layout.
    target.gridview = finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
    target.llLike = finder.castView((View) finder.findRequiredView(source, R.id.ll_like, "field 'llLike'"), R.id.ll_like, "field 'llLike'");
    target.commonLineLeft = finder.castView((View) finder.findRequiredView(source, R.id.common_line_left, "field 'commonLineLeft'"), R.id.common_line_left, "field 'commonLineLeft'");
    target.tvDrag = finder.castView((View) finder.findRequiredView(source, R.id.tv_drag, "field 'tvDrag'"), R.id.tv_drag, "field 'tvDrag'");
    target.commonLineRight = finder.castView((View) finder.findRequiredView(source, R.id.common_line_right, "field 'commonLineRight'"), R.id.common_line_right, "field 'commonLineRight'");
    target.llDrag = finder.castView((View) finder.findRequiredView(source, R.id.ll_drag, "field 'llDrag'"), R.id.ll_drag, "field 'llDrag'");
    // tvOver and canShareZone have their visibility swapped against tvBuy in both onCreate and
    // initView; bind finishes inside onCreate before those reads.
    target.tvOver = finder.castView((View) finder.findRequiredView(source, R.id.tv_over, "field 'tvOver'"), R.id.tv_over, "field 'tvOver'");
    target.canShareZone = finder.castView((View) finder.findRequiredView(source, R.id.can_share_zone, "field 'canShareZone'"), R.id.can_share_zone, "field 'canShareZone'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy; it only drops references and
   * does not change the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared in the same order, so the destroyed view hierarchy is no
    // longer held through these fields.
    target.commonTitle = null;
    target.service = null;
    target.cart = null;
    target.tvBuy = null;
    target.tvLeftTime = null;
    target.llCommonSpecDialogBottom = null;
    target.llBottom = null;
    target.banner = null;
    target.tvSinglePrice = null;
    target.tvGoodsName = null;
    target.tvGoodsLeft = null;
    target.rlName = null;
    target.tvBrief = null;
    target.llInfo = null;
    target.promoteLine = null;
    target.tvTip2 = null;
    target.tvChoice = null;
    target.ivTip2 = null;
    target.rlChoice = null;
    target.designLine = null;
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
    target.tvService = null;
    target.ivPhone = null;
    target.llService = null;
    target.llImage = null;
    target.gridview = null;
    target.llLike = null;
    target.commonLineLeft = null;
    target.tvDrag = null;
    target.commonLineRight = null;
    target.llDrag = null;
    target.tvOver = null;
    // Keep this list in step with bind: a field added there but not here keeps its view reachable
    // after destroy.
    target.canShareZone = null;
  }
}
