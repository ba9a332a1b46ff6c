/*
 * Shows the result screen after a payment or a top-up. onCreate binds the views, then initView
 * fills what the launching Intent carries: seller subsidy pages from a JSON "str" extra, the
 * charge flag and the order id. It hides the address-editing controls and starts two fills.
 * getInfo posts the order id to the server and, on code 1, reveals the order button and fills the
 * amount and shipping fields. updateGuessLike fills the recommendation grid from cached JSON. Taps
 * on three views reach onClick, and pagerAdapter serves the subsidy pages held in viewList.
 */
package com.quanora.material.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.MobileUtil;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.widget.NoScrollGridView;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GuessLikeAdapter;
import com.quanora.material.main.activity.WebViewActivity;
import com.quanora.material.main.bean.GuessLikeResp;
import com.quanora.material.order.activity.MyOrderActivity;
import com.quanora.material.pay.bean.OrderPayDataResp;
import com.quanora.material.pay.bean.OrderPaySuccessDetailResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.order_num)
    CommonRelativeLayout orderNum;
    @Bind(R.id.pay_money)
    CommonRelativeLayout payMoney;
    @Bind(R.id.iv_choose)
    ImageView ivChoose;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.iv_default)
    ImageView ivDefault;
    @Bind(R.id.tv_no_address)
    TextView tvNoAddress;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_address_right)
    ImageView ivAddressRight;
    @Bind(R.id.rl_edit)
    RelativeLayout rlEdit;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.ll_like)
    LinearLayout llLike;
    @Bind(R.id.paysuccess_banner)
    ImageView paysuccessBanner;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private GuessLikeAdapter guessLikeAdapter;

    /**
     * Created in initView and reused by the network callback, so it must exist before getInfo is
     * called.
     */
    private Gson gson;
    /**
     * One pre-inflated page per seller subsidy. It is null unless the "str" extra has a non-empty
     * bonus list, and pagerAdapter is only attached after it is filled.
     */
    private List<View> viewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Binding must follow setContentView, and it must come before initView, which uses every
        // bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gson = new Gson();
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("支付成功");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //是否有补贴
        if (getIntent().getStringExtra("str") != null) {
            // The extra is re-read and parsed into the payment data; for example, a bonus list of
            // two sellers yields two pager pages.
            OrderPayDataResp bonusResp = gson.fromJson(getIntent().getStringExtra("str"), OrderPayDataResp.class);
            // A null or empty bonus list hides the pager, and so does a missing extra; in those
            // cases the adapter is never attached.
            if (bonusResp.getData().getSellerBonusList() != null && bonusResp.getData().getSellerBonusList().size() != 0) {
                viewList = new ArrayList<>();
                for (int i = 0; i < bonusResp.getData().getSellerBonusList().size(); i++) {
                    // Inflating with a null parent drops the item root's layout_* attributes, and
                    // the ViewPager sizes each page itself when it adds it.
                    View inflate = getLayoutInflater().inflate(R.layout.item_paysuccess_discount, null);
                    GlideUtil.loadCircleImage(this, bonusResp.getData().getSellerBonusList().get(i).getLogoUrl(), (ImageView) inflate.findViewById(R.id.logo));
                    ((TextView) inflate.findViewById(R.id.store_name)).setText("商家名称:" + bonusResp.getData().getSellerBonusList().get(i).getSellerName());
                    ((TextView) inflate.findViewById(R.id.store_discount_number)).setText("补贴金额:" + bonusResp.getData().getSellerBonusList().get(i).getBonusAmount() + "元");
                    viewList.add(inflate);
                }
                // The adapter is attached only after the loop, because getCount reads
                // viewList.size().
                viewpager.setAdapter(pagerAdapter);
                viewpager.setVisibility(View.VISIBLE);
            } else {
                viewpager.setVisibility(View.GONE);
            }
        } else {
            viewpager.setVisibility(View.GONE);
        }

        //是否为充值
        if (getIntent().getBooleanExtra("charge", false)) {
            // A top-up replaces the title set above and leaves the order-number row without text.
            commonTitle.setTitleText("充值成功");
        } else {
            // Uses the String extra "orderId", or the id saved under paySuccessOrderId when that
            // extra is absent.
            orderNum.setLeftText("订单编号：" + (getIntent().getStringExtra("orderId") == null ? SPUtil.getString("paySuccessOrderId") : getIntent().getStringExtra("orderId")));
        }
        // These controls stay hidden on this screen. tvOrderDetail stays hidden until getInfo's
        // reply picks its label, and llLike until updateGuessLike finds items.
        ivChoose.setVisibility(View.GONE);
        ivDefault.setVisibility(View.GONE);
        tvNoAddress.setVisibility(View.GONE);
        rlEdit.setVisibility(View.GONE);
        tvOrderDetail.setVisibility(View.GONE);
        gridview.setFocusable(false);
        llLike.setVisibility(View.GONE);
        // Attached empty here; updateGuessLike supplies the data.
        guessLikeAdapter = new GuessLikeAdapter(mContext);
        gridview.setAdapter(guessLikeAdapter);

        // getInfo returns before its reply arrives, while updateGuessLike works at once from local
        // storage.
        getInfo();
        updateGuessLike();
    }

    /**
     * 获取支付成功后订单详情
     */
    private void getInfo() {
        JSONObject requestObject = new JSONObject();
        try {
            // Reads the extra as any type and turns it into text, so a numeric id 1024L is sent as
            // "1024". With no extras, or no such key, it sends the saved paySuccessOrderId.
            requestObject.put("orderId", getIntent().getExtras() == null || getIntent().getExtras().get("orderId") == null ? SPUtil.getString("paySuccessOrderId") : getIntent().getExtras().get("orderId") + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "order/order/getPayAfterOrderInfo", requestObject, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                OrderPaySuccessDetailResp orderPayDetailBean = gson.fromJson(response, OrderPaySuccessDetailResp.class);
                // Only code 1 updates the screen; any other reply leaves the order button hidden
                // and the amount and shipping fields unfilled.
                if (orderPayDetailBean.getCode() == 1) {
                    // The flag only picks the label; either branch makes the button visible, and
                    // both open the same order list in onClick.
                    if (orderPayDetailBean.getData().isItemFileFlag()) {
                        // The fields may already be null, because onDestroy unbinds them and this
                        // reply can come after the screen has closed.
                        if (tvOrderDetail != null) {
                            tvOrderDetail.setVisibility(View.VISIBLE);
                            tvOrderDetail.setText("查看订单并上传附件");
                        }
                    } else {
                        if (tvOrderDetail != null) {
                            tvOrderDetail.setVisibility(View.VISIBLE);
                            tvOrderDetail.setText("查看订单");
                        }
                    }

                    if (payMoney != null) {
                        payMoney.setLeftText("支付金额：" + orderPayDetailBean.getData().getPayableAmount());
                    }
                    if (tvName != null) {
                        tvName.setText(orderPayDetailBean.getData().getShipName());
                    }
                    // The phone number is shown only when it is non-empty and passes
                    // RegexUtil.checkMobile; otherwise tvMobile keeps whatever text the layout
                    // gave it.
                    if (!TextUtils.isEmpty(orderPayDetailBean.getData().getShipMobile())) {
                        if (RegexUtil.checkMobile(orderPayDetailBean.getData().getShipMobile())) {
                            if (tvMobile != null) {
                                tvMobile.setText(MobileUtil.formaMobile(orderPayDetailBean.getData().getShipMobile()));
                            }
                        }
                    }
                    if (tvAddress != null) {
                        // Area and street address are joined with no separator between them.
                        tvAddress.setText(orderPayDetailBean.getData().getShipArea() + orderPayDetailBean.getData().getShipAddr());
                    }

                }
            }
        });
    }

    /**
     * 更新猜你喜欢
     */
    private void updateGuessLike() {
        // Reads a cached recommendation reply; when none is stored, the section stays hidden.
        String json = SPUtil.getString(Constants.SP_GUESSLIKE_JSON);
        if (!TextUtils.isEmpty(json)) {
            GuessLikeResp guessLikeResp = gson.fromJson(json, GuessLikeResp.class);
            // An empty or missing data list also leaves llLike hidden, and the adapter stays
            // empty.
            if (guessLikeResp.getData() != null && guessLikeResp.getData().size() > 0) {
                llLike.setVisibility(View.VISIBLE);
                guessLikeAdapter.setDatas(guessLikeResp.getData());
            }
        }
    }

    @OnClick({R.id.tv_order_detail, R.id.tv_home, R.id.paysuccess_banner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_detail:
                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("position", 3));
                break;
            case R.id.tv_home:
                //设置主页定位传数据
                EventBus.getDefault().post(Constants.SP_REFRESH_TO_HOME);
                JumpUtil.loadToHomeActivity(mContext);
                break;
            case R.id.paysuccess_banner:

                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("url", Common.PAY_SUCCESS_BANNER_PATH);
                intent.putExtra("title", "合作品牌优惠券");
                startActivity(intent);
                break;
        }
    }

    /**
     * Created as a field, before viewList exists. It is only attached once viewList holds at least
     * one page, so getCount never reads a null list.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so matching by identity is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page leaves the container but stays in viewList, so it can be added again when
            // the user pages back.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent; this holds because destroyItem detaches a page
            // before the pager asks for it again.
            container.addView(viewList.get(position));

            return viewList.get(position);
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound field, which is why the getInfo callback checks each view before using
        // it.
        ButterKnife.unbind(this);
    }
}
