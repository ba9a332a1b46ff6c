/*
 * Shows the detail page of one bargain item. onCreate inflates and binds the layout, reads the
 * bargain id and status from the launching Intent, and sets the starting visibility of the buy
 * button, share area and ended label. Each onResume styles the two bottom buttons and posts the
 * bargain id to the detail endpoint. On a response whose code is 1, initView fills the banner,
 * text fields and countdown, and hides the purchase controls if the end time has passed. Tapping
 * the countdown shares a mini-program page built from the Intent extras, the stored user id and
 * the response's default image.
 */
package com.quanora.material.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.network.util.UrlUtil;
import com.quanora.core.util.AbDateUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ScreenUtil;
import com.quanora.core.util.ServiceUtil;
import com.quanora.core.widget.NoScrollGridView;
import com.quanora.core.widget.common.CommonDrawableTopTextview;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.bean.BargainGoodResp;
import com.quanora.material.main.util.MyShareUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 砍价商品详情
 * 
 */
public class BargainGoodsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Fields from here to canShareZone are filled by the generated ViewBinder during
	 * ButterKnife.bind; they stay package-private because that binder assigns them directly.
	 */
	@Bind(R.id.common_title)
	CommonTitle commonTitle;
	@Bind(R.id.service)
	CommonDrawableTopTextview service;
	@Bind(R.id.cart)
	CommonDrawableTopTextview cart;
	@Bind(R.id.tv_buy)
	TextView tvBuy;
	/**
	 * Although the id is time, this is the countdown view; onClick's R.id.time case handles it, so
	 * the countdown also acts as the share trigger.
	 */
	@Bind(R.id.time)
	CountdownView tvLeftTime;
	@Bind(R.id.ll_common_spec_dialog_bottom)
	LinearLayout llCommonSpecDialogBottom;
	@Bind(R.id.ll_bottom)
	LinearLayout llBottom;

	@Bind(R.id.banner)
	BGABanner banner;

	@Bind(R.id.tv_goods_name)
	TextView tvGoodsName;
	@Bind(R.id.tv_goods_left)
	TextView tvGoodsLeft;
	@Bind(R.id.tv_single_price)
	TextView tvSinglePrice;

	@Bind(R.id.tv_brief)
	TextView tvBrief;
	@Bind(R.id.ll_info)
	LinearLayout llInfo;

	@Bind(R.id.rl_name)
	RelativeLayout rlName;
	@Bind(R.id.promote_line)
	CommonLine promoteLine;

	@Bind(R.id.tv_choice)
	TextView tvChoice;
	@Bind(R.id.tv_tip2)
	TextView tvTip2;
	@Bind(R.id.iv_tip2)
	ImageView ivTip2;
	@Bind(R.id.rl_choice)
	RelativeLayout rlChoice;
	@Bind(R.id.design_line)
	CommonLine designLine;

	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.tv_tip3)
	TextView tvTip3;
	@Bind(R.id.iv_tip3)
	ImageView ivTip3;
	@Bind(R.id.rl_address)
	RelativeLayout rlAddress;
	@Bind(R.id.tv_weight)
	TextView tvWeight;
	@Bind(R.id.tv_tip4)
	TextView tvTip4;
	@Bind(R.id.tv_freight)
	TextView tvFreight;
	@Bind(R.id.tv_tip5)
	TextView tvTip5;
	@Bind(R.id.rl_weight)
	RelativeLayout rlWeight;
	@Bind(R.id.tv_service)
	TextView tvService;
	@Bind(R.id.iv_phone)
	ImageView ivPhone;
	@Bind(R.id.ll_service)
	LinearLayout llService;
	@Bind(R.id.ll_address_and_weight)
	LinearLayout llAddressAndWeight;

	@Bind(R.id.ll_image)
	LinearLayout llImage;
	@Bind(R.id.gridview)
	NoScrollGridView gridview;
	@Bind(R.id.common_line_left)
	CommonLine commonLineLeft;
	@Bind(R.id.tv_drag)
	TextView tvDrag;
	@Bind(R.id.common_line_right)
	CommonLine commonLineRight;
	@Bind(R.id.ll_drag)
	LinearLayout llDrag;
	@Bind(R.id.ll_like)
	LinearLayout llLike;

	/**
	 * Label shown in place of the buy button when the bargain is finished, cancelled or past its
	 * end time.
	 */
	@Bind(R.id.tv_over)
	TextView tvOver;
	@Bind(R.id.can_share_zone)
	LinearLayout canShareZone;

	/**
	 * Created in each onResume before the request is sent, so the response callback finds it set.
	 */
	private Gson gson;
	/**
	 * Taken from the Intent extra bargainId; it is 0 when the extra is absent, and that 0 is still
	 * sent in the request.
	 */
	private int bargainId;

	/**
	 * Default image path from the last successful response; it stays null until initView runs,
	 * which is also when the countdown's click listener is first registered.
	 */
	private String goodImageUrl;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bind, or every findRequiredView lookup fails.
		setContentView(R.layout.activity_bargain_goods);
		ButterKnife.bind(this);
		bargainId=getIntent().getIntExtra("bargainId",0);
		commonTitle.setLeftImage(R.drawable.icon_back_w);
		commonTitle.setTitleText("商品详情");
		commonTitle.setOnLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// String.valueOf turns a missing extra into "null", so the switch never sees a null; any
		// value outside the three cases leaves the layout's default visibilities.
		String status=getIntent().getStringExtra("status");
		switch (String.valueOf(status)) {
			case "active":
				tvBuy.setVisibility(View.VISIBLE);
				canShareZone.setVisibility(View.VISIBLE);
				tvOver.setVisibility(View.GONE);
				break;
			// finish and cancel get identical handling: buy and share are hidden and the ended
			// label is shown.
			case "finish":
				tvBuy.setVisibility(View.GONE);
				canShareZone.setVisibility(View.GONE);
				tvOver.setVisibility(View.VISIBLE);
				break;
			case "cancel":
				tvBuy.setVisibility(View.GONE);
				canShareZone.setVisibility(View.GONE);
				tvOver.setVisibility(View.VISIBLE);
				break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		gson = new Gson();

		cart.setTopImageAndBottomText(R.drawable.kanjia_home, "主页");
		cart.setTopImageAndBottomTextColor(R.color.content_gray);

		service.setTopImageAndBottomText(R.drawable.kanjia_kefu, "客服");
		service.setTopImageAndBottomTextColor(R.color.content_gray);

		// Both buttons route to onClick, which dispatches on the view id.
		cart.setOnClickListener(this);
		service.setOnClickListener(this);

		// The data is fetched again on every resume, so the page is redrawn after the user returns
		// from another screen.
		getgoodsInfo();

	}

	private void initView(BargainGoodResp bargainGoodResp) {
		if (banner != null) {
			// Setting the height to the screen width in pixels makes the banner square; for
			// example, 1080 px wide gives 1080 px tall.
			banner.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext);
		}
		// With a null or empty image list, the banner gets no data and no click delegate.
		if (bargainGoodResp.getData().getImageList() != null && bargainGoodResp.getData().getImageList().size() > 0) {
			final ArrayList<String> banners = new ArrayList<>();
			for (int i = 0; i < bargainGoodResp.getData().getImageList().size(); i++) {
				// Each raw image path is turned into a full URL; banners is final because the
				// click delegate captures it.
				banners.add(UrlUtil.getCommonImageUrl(bargainGoodResp.getData().getImageList().get(i)));
			}
			if (banner != null) {
				banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
					@Override
					public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
						new GlideUtil();
						GlideUtil.loadUrlImage(mContext, model, itemView);
					}
				});

				banner.setData(banners, null);

				banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
					@Override
					public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
						// Opens the full-screen preview on the tapped image and passes the whole
						// list so the user can swipe through the others.
						startActivity(BGAPhotoPreviewActivity.newIntent(mContext, null, banners, position));
					}
				});
			}

		}
		goodImageUrl=bargainGoodResp.getData().getDefaultImage();
		// tvGoodsName shows the participant count (for example, number 12 gives 已有12人参与), while
		// tvBrief below shows the goods name.
		tvGoodsName.setText("已有"+bargainGoodResp.getData().getNumber()+"人参与");
		tvSinglePrice.setText(""+bargainGoodResp.getData().getOriginPrice());

		tvChoice.setText(bargainGoodResp.getData().getProductIntro());
		tvAddress.setText(bargainGoodResp.getData().getAreaZone());
		tvWeight.setText(bargainGoodResp.getData().getWeight() + "kg");
		tvFreight.setText("¥0.00");
		tvBrief.setText(bargainGoodResp.getData().getGoodsName());

		tvGoodsLeft.setText("还剩" + bargainGoodResp.getData().getStore() + "件");

		// The countdown length is the end time minus now, in milliseconds; an end 90,000 ms ahead
		// starts a 90-second countdown.
		tvLeftTime.start(AbDateUtil.dateToTimestamp(bargainGoodResp.getData().getEndTime()) - System.currentTimeMillis());
		tvLeftTime.setOnClickListener(this);

		// Recomputes the same difference; a negative value means the end time has passed and
		// overrides the visibilities onCreate chose from status.
		if (AbDateUtil.dateToTimestamp(bargainGoodResp.getData().getEndTime()) - System.currentTimeMillis() <0) {
			canShareZone.setVisibility(View.GONE);
			tvLeftTime.setVisibility(View.GONE);
			tvBuy.setVisibility(View.GONE);
			tvOver.setVisibility(View.VISIBLE);
			tvOver.setText("砍价活动结束");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The button labelled 主页 closes this screen rather than opening another one.
			case R.id.cart:
				finish();
				break;
			case R.id.service:
				ServiceUtil.goToService(mContext);
				break;
			// The path query carries bargainId read again from the Intent, goodsId from the spu
			// extra, productId from the sku extra and userId from preferences (0 if unset);
			// goodImageUrl is already set because this listener is only registered in initView.
			case R.id.time://分享
				//分享砍价小程序
				MyShareUtil.shareMinProgram(this, "/pages/bargainShare/main?bargainId="+ getIntent().getIntExtra("bargainId",0)+"&goodsId=" + getIntent().getStringExtra("spu")+ "&productId=" + getIntent().getStringExtra("sku")+ "&userId=" + SPUtil.getInt(Constants.SP_MALL_USER_ID, 0) ,goodImageUrl);
				break;


		}
	}

	private void getgoodsInfo() {
		JSONObject jsonObject = new JSONObject();
		try {

			// The request body is a single key, for example {"bargainId":5}.
			jsonObject.put("bargainId", bargainId);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestUtil requestUtil = new RequestUtil(mContext);
		// Posts the body to the detail path; onResponse receives the raw response text and parses
		// it with the gson field.
		requestUtil.doCommonRequest(1, TAG, "popApi/bargain/getBargainGoodsDetail", jsonObject, new OnResponseListener() {
			@Override
			public void onResponse(String bargainGoodResp) {
				BargainGoodResp response = gson.fromJson(bargainGoodResp, BargainGoodResp.class);
				// Only code 1 updates the screen; any other code leaves the views as onCreate set
				// them.
				if (response.getCode() == 1) {
					initView(response);

				}
			}

			@Override
			public void onProgress(float progress, long total) {

			}
		});
	}


}
