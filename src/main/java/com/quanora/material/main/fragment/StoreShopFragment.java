/*
 * Shows one store's profile inside the store-detail screen and turns taps on its address, phone
 * and qq rows into actions. On creation the layout is inflated and bound, the host activity is
 * cast to StoreDetialActivity, and the optional rows are hidden. initData then reads that
 * activity's store and makes a row visible only when its value is non-empty. onViewClicked reads
 * the same store at tap time, and onDestroyView releases the bound views.
 */
package com.quanora.material.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanora.core.BaseFragment;
import com.quanora.core.util.ParseUtil;
import com.quanora.core.util.ServiceUtil;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.material.R;
import com.quanora.material.main.activity.SingleRouteCalculateActivity;
import com.quanora.material.main.activity.StoreDetialActivity;

public class StoreShopFragment extends BaseFragment {

  @Bind(R.id.tv_name) TextView tvName;
  @Bind(R.id.tv_business_tip) TextView tvBusinessTip;
  @Bind(R.id.tv_business) TextView tvBusiness;
  @Bind(R.id.rl_business) RelativeLayout rlBusiness;
  @Bind(R.id.business_line) CommonLine businessLine;
  @Bind(R.id.tv_support_tip) TextView tvSupportTip;
  @Bind(R.id.tv_support) TextView tvSupport;
  @Bind(R.id.rl_support) RelativeLayout rlSupport;
  @Bind(R.id.support_line) CommonLine supportLine;
  @Bind(R.id.tv_description_tip) TextView tvDescriptionTip;
  @Bind(R.id.tv_description) TextView tvDescription;
  @Bind(R.id.rl_description) RelativeLayout rlDescription;
  @Bind(R.id.tv_address_tip) TextView tvAddressTip;
  @Bind(R.id.tv_address) TextView tvAddress;
  @Bind(R.id.rl_address) RelativeLayout rlAddress;
  @Bind(R.id.address_line) CommonLine addressLine;
  @Bind(R.id.tv_mobile_tip) TextView tvMobileTip;
  @Bind(R.id.tv_mobile) TextView tvMobile;
  @Bind(R.id.rl_mobile) RelativeLayout rlMobile;
  @Bind(R.id.mobile_line) CommonLine mobileLine;
  @Bind(R.id.tv_phone_tip) TextView tvPhoneTip;
  @Bind(R.id.tv_phone) TextView tvPhone;
  @Bind(R.id.rl_phone) RelativeLayout rlPhone;
  @Bind(R.id.phone_line) CommonLine phoneLine;
  @Bind(R.id.tv_qq_tip) TextView tvQqTip;
  @Bind(R.id.tv_qq) TextView tvQq;
  @Bind(R.id.rl_qq) RelativeLayout rlQq;
  /**
   * Set in initView from mContext; it is the only source of the store that initData and
   * onViewClicked read.
   */
  private StoreDetialActivity storeDetialActivity;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    // The base class builds the view; binding here connects the fields to whatever view it
    // returns.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this,view);
    return view;
  }

  @Override
  protected void setDefaultFragmentTitle(String title) {

  }

  @Override
  protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is not attached to the container, since the caller adds the returned view.
    View inflate = inflater.inflate(R.layout.fragment_store_shop, container, false);
    ButterKnife.bind(this,inflate);
    // initView reads the bound fields, so it must come after binding or every setVisibility call
    // would act on null.
    initView();
    return inflate;
  }

  @Override
  public void initData() {
    // With no store, every optional row stays hidden as initView left it and tvName keeps its
    // layout text.
    if (storeDetialActivity.store!=null){
      if (!TextUtils.isEmpty(storeDetialActivity.store.getSellerName())){
        tvName.setText(storeDetialActivity.store.getSellerName());
      }
      if (!TextUtils.isEmpty(storeDetialActivity.store.getBrief())){
        rlBusiness.setVisibility(View.VISIBLE);
        businessLine.setVisibility(View.VISIBLE);
        tvBusiness.setText(storeDetialActivity.store.getBrief());
      }
      if (!TextUtils.isEmpty(storeDetialActivity.store.getSupportService())){
        // A comma-separated value such as "1,2" gets the three-service text; otherwise the value
        // is parsed as a number, so "1" and "2" each get a two-service text and any other value
        // leaves tvSupport unchanged.
        if (storeDetialActivity.store.getSupportService().contains(",")){
          tvSupport.setText("送货上门、在线支付、设计服务");
        }else if (ParseUtil.intPrase(storeDetialActivity.store.getSupportService())==1){
          tvSupport.setText("送货上门、设计服务");
        }else if (ParseUtil.intPrase(storeDetialActivity.store.getSupportService())==2){
          tvSupport.setText("在线支付、设计服务");
        }
      }
      // The description row is shown without a divider, since initView hides no line for it.
      if (!TextUtils.isEmpty(storeDetialActivity.store.getDescription())){
        rlDescription.setVisibility(View.VISIBLE);
        tvDescription.setText(storeDetialActivity.store.getDescription());
      }
      if (!TextUtils.isEmpty(storeDetialActivity.store.getAddr())){
        rlAddress.setVisibility(View.VISIBLE);
        addressLine.setVisibility(View.VISIBLE);
        tvAddress.setText(storeDetialActivity.store.getAddr());
      }
      if (!TextUtils.isEmpty(storeDetialActivity.store.getSellerMobile())){
        rlMobile.setVisibility(View.VISIBLE);
        mobileLine.setVisibility(View.VISIBLE);
        tvMobile.setText(storeDetialActivity.store.getSellerMobile());
      }
      if (!TextUtils.isEmpty(storeDetialActivity.store.getSellerTel())){
        rlPhone.setVisibility(View.VISIBLE);
        phoneLine.setVisibility(View.VISIBLE);
        tvPhone.setText(storeDetialActivity.store.getSellerTel());
      }
      // The qq row has no divider line to reveal, unlike the rows above it.
      if (!TextUtils.isEmpty(storeDetialActivity.store.getSellerQq())){
        rlQq.setVisibility(View.VISIBLE);
        tvQq.setText(storeDetialActivity.store.getSellerQq());
      }
    }
  }
  private void initView() {
    // Requires the fragment to be hosted by StoreDetialActivity; any other context makes this cast
    // throw.
    storeDetialActivity = (StoreDetialActivity) mContext;
    // Hiding these rows first means initData only has to reveal the ones whose value is non-empty.
    rlBusiness.setVisibility(View.GONE);
    businessLine.setVisibility(View.GONE);
    rlDescription.setVisibility(View.GONE);
    rlAddress.setVisibility(View.GONE);
    addressLine.setVisibility(View.GONE);
    rlMobile.setVisibility(View.GONE);
    mobileLine.setVisibility(View.GONE);
    rlPhone.setVisibility(View.GONE);
    phoneLine.setVisibility(View.GONE);
    rlQq.setVisibility(View.GONE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after the parent's teardown and nulls the bound fields, so nothing may touch them once
    // the view is destroyed.
    ButterKnife.unbind(this);
  }

  @OnClick({R.id.rl_address, R.id.rl_phone, R.id.rl_qq})
  public void onViewClicked(View view) {
    // The three handled rows stay hidden until initData finds their values, so a tap here comes
    // from a row that was shown with data.
    switch (view.getId()) {
      case R.id.rl_address:
        if (storeDetialActivity.store!=null){
          // The store's coordinates are passed as the route's end point under the keys endLatitude
          // and endLongitude.
          startActivity(new Intent(mContext,SingleRouteCalculateActivity.class)
              .putExtra("endLatitude",storeDetialActivity.store.getLatitude())
              .putExtra("endLongitude",storeDetialActivity.store.getLongitude()));
        }
        break;
      case R.id.rl_phone:
        ServiceUtil.goMobile(mContext, storeDetialActivity.store.getSellerTel());
        break;
      case R.id.rl_qq:
        // Both the seller's mobile and qq values are passed, in that order.
        ServiceUtil.goToOtherService(mContext,storeDetialActivity.store.getSellerMobile(), storeDetialActivity.store.getSellerQq());
        break;
    }
  }
}
