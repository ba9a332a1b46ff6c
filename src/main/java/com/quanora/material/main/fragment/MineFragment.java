/*
 * Shows the user's account page: a header with the stored mobile number or a login prompt, three
 * order tiles carrying count badges, and a grid of shortcut tiles that open other screens.
 * Resuming the page, pulling it down or receiving the matching EventBus string all call
 * refreshInfo. refreshInfo checks the login state and either fetches order counts through getInfo,
 * whose callback feeds updateUi, or zeroes the badges. Every tile click goes through onClick,
 * which first sends a logged-out user to login. initViews prepares the views, gson, the badges and
 * the bus registration that these later calls rely on, and onDestroyView undoes the binding and
 * registration.
 */
package com.quanora.material.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.quanora.core.BaseFragment;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.ScrollviewToTitle;
import com.quanora.core.widget.common.CommonDrawableTopTextview;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.util.BadgeViewUtil;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.activity.MyGroupBuyActivity;
import com.quanora.material.main.bean.UserInfoMainResp;
import com.quanora.material.order.activity.MyOrderActivity;
import com.quanora.material.pay.activity.MyCouponActivity;
import com.quanora.material.pay.activity.MyWalletActivity;
import com.quanora.material.usercenter.activity.AddressManageActivity;
import com.quanora.material.usercenter.activity.MyBargainActivity;
import com.quanora.material.usercenter.activity.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing the delegate lets initView register this fragment with the refresh layout, so a
 * pull-down calls onBGARefreshLayoutBeginRefreshing and a load-more attempt calls
 * onBGARefreshLayoutBeginLoadingMore.
 */
public class MineFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Created in initView and used only to parse getInfo's response, so no request may be made
     * before initView has run.
     */
    private Gson gson;

    /**
     * Bound fields are package-private so the sibling binder can assign them; they are null before
     * binding and again after onDestroyView unbinds.
     */
    @Bind(R.id.bga_refresh_layout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;
    @Bind(R.id.my_order)
    CommonRelativeLayout myOrder;
    @Bind(R.id.order_all)
    CommonDrawableTopTextview orderAll;
    @Bind(R.id.verified)
    CommonDrawableTopTextview verified;
    @Bind(R.id.pay_waited)
    CommonDrawableTopTextview payWaited;
    @Bind(R.id.sent_out_waited)
    CommonDrawableTopTextview sentOutWaited;
    @Bind(R.id.ll_order)
    LinearLayout llOrder;
    @Bind(R.id.quick_order)
    CommonDrawableTopTextview quickOrder;
    @Bind(R.id.together)
    CommonDrawableTopTextview together;
    @Bind(R.id.wechat_friends)
    CommonDrawableTopTextview wechatFriends;
    @Bind(R.id.my_image)
    CommonDrawableTopTextview myImage;
    @Bind(R.id.after_service)
    CommonDrawableTopTextview afterService;
    @Bind(R.id.feed_back)
    CommonDrawableTopTextview feedBack;
    @Bind(R.id.kanjia)
    CommonDrawableTopTextview kanjia;
    @Bind(R.id.group)
    CommonDrawableTopTextview group;
    @Bind(R.id.scrollview)
    ScrollviewToTitle scrollview;

    /**
     * Badges drawn over the top icons of the verified, payWaited and sentOutWaited tiles. They are
     * created once in initBadgeView and stay null until then, hence the checks in updateUi.
     */
    private BadgeView verifiedBadgeView;
    private BadgeView payWaitedBadgeView;
    private BadgeView sentOutWaitedBadgeView;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned root is not yet added to container, which only
        // supplies layout params. Binding must follow inflation because initView uses the bound
        // fields immediately.
        View view = inflater.inflate(R.layout.fragment_mine, container,false);
        ButterKnife.bind(this,view);
        // Paired with unregister in onDestroyView; EventBus throws on a second register of the
        // same object, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        gson = new Gson();

        // The title starts transparent; the scroll listener at the end of this method switches it
        // to purple once the content scrolls.
        commonTitle.setBgColor(R.color.transparent);
        commonTitle.setTitleTextColor(R.color.white);
        commonTitle.setRight2Image(R.drawable.icon_set_w);
        commonTitle.setRightImage(R.drawable.icon_news_w);
        commonTitle.setTitleText("我的紫云");
        commonTitle.setClickable(true);
        // Right2 opens SettingActivity, the same screen the my_image tile opens, and Right opens
        // the message screen through JumpUtil.
        commonTitle.setOnRight2Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, SettingActivity.class));
            }
        });
        commonTitle.setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtil.loadToMessageActivity(mContext);
                    }
                }
        );

        bgaRefreshLayout.setDelegate(this);
        // The false argument turns off the holder's load-more footer, matching
        // onBGARefreshLayoutBeginLoadingMore returning false, so only pull-down refresh is used.
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(mContext, false);
        bgaRefreshLayout.setRefreshViewHolder(viewHolder);
        myOrder.setLeftText("我的订单");
        myOrder.setRightImageAndText(R.drawable.arrow_right, "查看更多");
        myOrder.setRightTextColor(R.color.content_gray);
        myOrder.setRightTextSize(R.dimen.tip_size);
        myOrder.setBgRes(R.drawable.shape_white_bg_radius);

        // Labels and ids do not line up by name, and onClick dispatches on ids. For example,
        // quick_order is labelled as the coupon tile and opens MyCouponActivity, together is the
        // shipping-address tile, and wechat_friends opens a web page.
        orderAll.setTopImageAndBottomText(R.drawable.wd_qbdd, "全部订单");
        verified.setTopImageAndBottomText(R.drawable.wd_dsh, "待审核");
        payWaited.setTopImageAndBottomText(R.drawable.wd_dfk, "待付款");
        sentOutWaited.setTopImageAndBottomText(R.drawable.wd_dfh, "待发货");
        quickOrder.setTopImageAndBottomText(R.drawable.wd_fpgl, "优惠券");
        together.setTopImageAndBottomText(R.drawable.wd_shdz, "收货地址");
        wechatFriends.setTopImageAndBottomText(R.drawable.wd_pyq, "加入我们");
        myImage.setTopImageAndBottomText(R.drawable.setting_icon, "设置");
        afterService.setTopImageAndBottomText(R.drawable.kanjia_usercenter, "我的砍价");
        feedBack.setTopImageAndBottomText(R.drawable.group, "我的拼团");
        // 我的钱包: the spare tile, bound without a click listener by the binder
        kanjia.setTopImageAndBottomText(R.drawable.wd_dfk, "我的钱包");
        // Forwarding to onClick puts this tile behind the same login check as the others; its case
        // there starts MyWalletActivity.
        kanjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineFragment.this.onClick(v);
            }
        });

        // Runs after the tiles are configured; each badge is anchored to the image view that
        // getTopImageView returns for its tile.
        initBadgeView();

        scrollview.setOnScrollChangedListener(new ScrollviewToTitle.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt) {
                // t is the new vertical offset. Any offset above 0, even 1 pixel, gives the purple
                // bar, and only a return to exactly 0 restores transparency.
                if (t > 0) {
                    commonTitle.setBgRes(R.color.purple);
                } else {
                    commonTitle.setBgColor(R.color.transparent);
                }
            }
        });
    }

    private void initBadgeView() {
        verifiedBadgeView = BadgeViewUtil.initBadgeView(mContext, verified.getTopImageView());
        payWaitedBadgeView = BadgeViewUtil.initBadgeView(mContext, payWaited.getTopImageView());
        sentOutWaitedBadgeView = BadgeViewUtil.initBadgeView(mContext, sentOutWaited.getTopImageView());
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them after a
     * configuration change or process restart.
     */
    public MineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // Binds again on the view the base class returns; that tree must contain every id the
        // binder requires, or binding throws.
        View view = super.onCreateView(inflater, container, saveInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so the badges and header catch up after a launched
        // screen such as login or an order list closes.
        refreshInfo();
    }

    /**
     * Single entry point for resume, pull-down and bus refreshes. When logged in, it enables
     * pull-down, requests counts and shows the value stored under Constants.SP_MOBILE. When logged
     * out, it disables pull-down, zeroes the three badges and shows the login prompt. Views are
     * null-checked because the fields are null whenever the view is not bound.
     */
    private void refreshInfo() {
        if (LoginUtil.isLogin()) {
            if (null != bgaRefreshLayout) {
                bgaRefreshLayout.setPullDownRefreshEnable(true);
            }
            // The badges change only inside getInfo's callback, not here.
            getInfo();

            if (null != tvName) {
                tvName.setText(SPUtil.getString(Constants.SP_MOBILE));
            }
        } else {
            if (null != bgaRefreshLayout) {
                bgaRefreshLayout.setPullDownRefreshEnable(false);
            }
            updateUi(0,0,0);

            if (null != tvName) {
                tvName.setText("登录|注册");
            }
        }
    }

    public void getInfo() {
        // Requests the per-status order counts, passing null as the parameters.
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1,
                TAG,
                "popApi/mall/order/countOrderStatus",
                null, new OnResponseListener() {
                    @Override
                    public void onResponse(String json) {
                        // The spinner is stopped and the title re-shown before parsing, so both
                        // are restored whatever code comes back. The title was hidden when the
                        // pull began.
                        if (null != bgaRefreshLayout) {
                            bgaRefreshLayout.endRefreshing();
                        }
                        if (null != commonTitle) {
                            commonTitle.setVisibility(View.VISIBLE);
                        }

                        // Only code 1 updates the badges. Codes 0, -1 and 1005 show the server
                        // message as a toast, and any other code leaves the UI untouched.
                        UserInfoMainResp msg = gson.fromJson(json, UserInfoMainResp.class);
                        switch (msg.getCode()) {
                            case 1:
                                int unauditing = 0;
                                int unpay = 0;
                                int undeliver = 0;
                                // A success without data counts as zero for all three. For
                                // example, data with unauditing 2, unpay 0 and undeliver 5 sets
                                // the verified badge to 2, pay-waited to 0 and sent-out-waited to
                                // 5.
                                if(msg.getData() != null){
                                    unauditing = msg.getData().getUnauditing();
                                    unpay = msg.getData().getUnpay();
                                    undeliver = msg.getData().getUndeliver();
                                }

                                // the user may have logged out while the request was running
                                if (LoginUtil.isLogin()) {
                                    updateUi(unauditing, unpay, undeliver);
                                } else {
                                    updateUi(0,0,0);
                                }
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, msg.getMsg());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, msg.getMsg());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, msg.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float vel, long progress) {

                    }
                });
    }

    /**
     * Maps counts to badges in tile order: unauditing to verified, unpay to payWaited, undeliver
     * to sentOutWaited. That is the same order as the position extras 1, 2 and 3 in onClick. The
     * null checks cover calls made before initBadgeView has run.
     */
    protected void updateUi(int unauditing, int unpay, int undeliver) {
        if (null != verifiedBadgeView) {
            verifiedBadgeView.setBadgeCount(unauditing);
        }
        if (null != payWaitedBadgeView) {
            payWaitedBadgeView.setBadgeCount(unpay);
        }
        if (null != sentOutWaitedBadgeView) {
            sentOutWaitedBadgeView.setBadgeCount(undeliver);
        }
    }

    /**
     * Receives clicks from the binder's listeners for these twelve ids and from the listener that
     * initView sets on kanjia.
     */
    @OnClick({R.id.tv_name, R.id.order_all, R.id.verified, R.id.pay_waited, R.id.sent_out_waited, R.id.quick_order, R.id.together, R.id.wechat_friends, R.id.my_image, R.id.after_service, R.id.feed_back, R.id.my_order})
    public void onClick(View v) {
        // The login gate runs before the switch, so for a logged-out user every tile, tv_name
        // included, opens the login screen. Once the user is logged in, tapping tv_name does
        // nothing.
        if (!LoginUtil.isLogin()) {
            JumpUtil.loadToLoginActivity(mContext);
            return;
        }

        switch (v.getId()) {
            case R.id.tv_name:
                break;
            case R.id.order_all:
                // The position extra is 0 for both order_all and my_order, and 1, 2 and 3 for
                // verified, pay_waited and sent_out_waited.
                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("position", 0));
                break;
            case R.id.my_order:
                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("position", 0));
                break;
            case R.id.verified:
                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("position", 1));
                break;
            case R.id.pay_waited:
                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("position", 2));
                break;
            case R.id.sent_out_waited:
                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("position", 3));
                break;
            case R.id.quick_order:
                startActivity(new Intent(mContext, MyCouponActivity.class));
                break;
            case R.id.together:
                startActivity(new Intent(mContext, AddressManageActivity.class));
                break;
            case R.id.wechat_friends:
                // Hands a fixed web address, under the key "url", to JumpUtil instead of starting
                // an activity here.
                JumpUtil.homeOck("url", "http://www.material-mall.example/merchant", mContext);
                break;
            case R.id.my_image:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.after_service:
                startActivity(new Intent(mContext, MyBargainActivity.class));
                break;
            case R.id.feed_back:
                startActivity(new Intent(mContext, MyGroupBuyActivity.class));
                break;
            // Reached only through the listener attached in initView, since kanjia is not in the
            // @OnClick list.
            case R.id.kanjia:
                startActivity(new Intent(mContext, MyWalletActivity.class));
                break;
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (null != commonTitle) {
            commonTitle.setVisibility(View.GONE);
        }
        refreshInfo();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load, so no load-more state is
        // entered.
        return false;
    }

    /**
     * Delivered on the main thread because refreshInfo touches views. Every String posted on the
     * default bus reaches this method, and only one equal to Constants.SP_REFRESH_MINE_FRAGMENT,
     * ignoring case, triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String refresh) {
        if(refresh.equalsIgnoreCase(Constants.SP_REFRESH_MINE_FRAGMENT)){
            refreshInfo();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound field and unregistering stops bus events from reaching this
        // fragment, undoing what initViews set up.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
