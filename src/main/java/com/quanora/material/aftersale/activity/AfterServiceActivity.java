/*
 * Shows a customer-service screen with a back button, a hidden return-record row and a phone row.
 * Tapping the phone row hands the number in Constants.SERVICE_MOBILE to ServiceUtil.goMobile.
 * Views are bound in onCreate before initView uses them, and they are released in onDestroy.
 */
package com.quanora.material.aftersale.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.util.ServiceUtil;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

/**
 * 售后页面
 * 
 */
public class AfterServiceActivity extends BaseActivity {

	@Bind(R.id.common_title)
	CommonTitle commonTitle;
	@Bind(R.id.return_record)
	CommonRelativeLayout returnRecord;
	@Bind(R.id.service)
	CommonRelativeLayout service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_service);
		// Binding must follow setContentView so the ids resolve. It must also come before
		// initView, which dereferences the bound fields.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		commonTitle.setLeftImage(R.drawable.icon_back_w);
		commonTitle.setOnLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		commonTitle.setTitleText("客服");
		// GONE takes the return-record row out of the layout entirely, so only the phone row is
		// left on screen.
		returnRecord.setVisibility(View.GONE);
		service.setLeftText("电话客服");
		service.setRightImageAndText(R.drawable.arrow_right,
				Constants.SERVICE_MOBILE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	@OnClick({ R.id.service})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.service:
				ServiceUtil.goMobile(mContext, Constants.SERVICE_MOBILE);
				break;
			default:
				break;
		}
	}
}
