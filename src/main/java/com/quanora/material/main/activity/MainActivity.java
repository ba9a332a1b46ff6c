/*
 * Hosts a bottom-tab screen where five fragments share one container. A tab is shown by hiding all
 * fragments and showing the chosen one in a single transaction. Tab taps and string events posted
 * on EventBus both go through changeFragment and update currentId, so a repeat tap is ignored. The
 * cart tab carries a badge whose count is fetched from the server on every resume when the user is
 * logged in. A first launch may forward to a goods-detail or web page from intent extras, and an
 * address-picker result starts a bargain request whose success opens BargainActivity.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.umeng.socialize.UMShareAPI;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.DoubleClickUtil;
import com.quanora.core.util.ParseUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonDrawableTopTextview;
import com.quanora.material.R;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.goods.util.BadgeViewUtil;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.BargainCodeResp;
import com.quanora.material.main.bean.CartNumResp;
import com.quanora.material.main.fragment.CartFragment;
import com.quanora.material.main.fragment.HomeFragment;
import com.quanora.material.main.fragment.MineFragment;
import com.quanora.material.main.fragment.SortFramgment;
import com.quanora.material.main.fragment.StoreFragment;
import com.quanora.material.usercenter.bean.AddressManageResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.home)
    CommonDrawableTopTextview home;
    @Bind(R.id.store)
    CommonDrawableTopTextview store;
    @Bind(R.id.sort)
    CommonDrawableTopTextview sort;
    @Bind(R.id.cart)
    CommonDrawableTopTextview cart;
    @Bind(R.id.mine)
    CommonDrawableTopTextview mine;

    /**
     * Id of the selected tab, used as the starting tab and to skip re-selecting the current one.
     * It is not saved, so a recreated activity starts on home again.
     */
    private int currentId = R.id.home;
    /**
     * Kept so that hideFragments and changeFragment can hide and show them. A null entry makes
     * changeFragment create and add a fresh fragment, without a tag.
     */
    private HomeFragment homeFragment;
    private CartFragment cartFragment;
    private StoreFragment storeFragment;
    private SortFramgment sortFramgment;
    private MineFragment mineFragment;
    private Gson gson;
    /**
     * Badge on the cart tab's icon, set to the server count or to 0 when logged out.
     */
    private BadgeView badgeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before the badge setup below, which reads the cart view.
        ButterKnife.bind(this);
        setFragmentActivity(true);
        // Registered here and unregistered in onDestroy; events arrive in onDataSynEvent.
        EventBus.getDefault().register(this);
        gson = new Gson();
        badgeView = BadgeViewUtil.initBadgeView(mContext, cart.getTopImageView());
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            sortFramgment = new SortFramgment();
            storeFragment = new StoreFragment();
            cartFragment = new CartFragment();
            mineFragment = new MineFragment();
            // All five fragments are added up front with tags so that, after recreation, they can
            // be found again by those tags. changeFragment then hides all but one.
            getSupportFragmentManager().beginTransaction().add(R.id.container, homeFragment, "home")
                    .add(R.id.container, sortFramgment, "sort").add(R.id.container, storeFragment, "store").add(R.id.container, cartFragment, "cart")
                    .add(R.id.container, mineFragment, "mine").commit();
        } else {
            // On recreation the fragment manager restores the fragments, so the existing ones are reused.
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
            sortFramgment = (SortFramgment) getSupportFragmentManager().findFragmentByTag("sort");
            storeFragment = (StoreFragment) getSupportFragmentManager().findFragmentByTag("store");
            cartFragment = (CartFragment) getSupportFragmentManager().findFragmentByTag("cart");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");
        }
        // Applies the starting tab in both branches, setting fragment visibility and tab icons
        // together.
        changeFragment(currentId);
        // Extras are acted on only at first creation, so a rotation does not reopen the page. With
        // no url extra, the goodsId string is parsed to an int for the goods detail screen.
        // Otherwise the url and title go to the web page with flag 2.
        if (savedInstanceState == null && getIntent().getExtras() != null){
            if (getIntent().getStringExtra("url") == null){
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", ParseUtil.intPrase(getIntent().getStringExtra("goodsId")));
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("url", getIntent().getStringExtra("url"));
                intent.putExtra("title", getIntent().getStringExtra("title"));
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes the badge reflect cart or login changes made while
        // another screen was in front.
        refreshCartNum();
    }

    /**
     * Only logged-in users query the server; otherwise the badge is reset to zero.
     */
    private void refreshCartNum() {
        if (LoginUtil.isLogin()) {
            initCartNum();
        } else {
            if (badgeView != null) badgeView.setBadgeCount(0);
        }
    }

    @OnClick({R.id.home, R.id.store, R.id.sort, R.id.cart, R.id.mine})
    public void onClick(View view) {
        // A tap on the already selected tab does nothing, so its fragment is not hidden and shown
        // again.
        if (view.getId() != currentId) {
            changeFragment(view.getId());
            currentId = view.getId();
        }
    }

    /**
     * Builds one transaction. hideFragments hides every existing fragment and resets all five tabs
     * to gray default icons. The case for id then shows or creates its fragment and gives its tab
     * the selected icon in purple. An id outside the five leaves every fragment hidden. Example:
     * R.id.cart hides all, shows cartFragment and turns only the cart tab purple.
     */
    private void changeFragment(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (id) {
            case R.id.home:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.container, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                home.setTopImageAndBottomText(R.drawable.home_sel, "首页");
                home.setTopImageAndBottomTextColor(R.color.purple);
                break;

            case R.id.store:
                if (storeFragment == null) {
                    storeFragment = new StoreFragment();
                    transaction.add(R.id.container, storeFragment);
                } else {
                    transaction.show(storeFragment);
                }
                store.setTopImageAndBottomText(R.drawable.store_sel, "工厂");
                store.setTopImageAndBottomTextColor(R.color.purple);
                break;

            case R.id.sort:
                if (sortFramgment == null) {
                    sortFramgment = new SortFramgment();
                    transaction.add(R.id.container, sortFramgment);
                } else {
                    transaction.show(sortFramgment);
                }
                sort.setTopImageAndBottomText(R.drawable.sort_sel, "分类");
                sort.setTopImageAndBottomTextColor(R.color.purple);
                break;
            case R.id.cart:
                if (cartFragment == null) {
                    cartFragment = new CartFragment();
                    transaction.add(R.id.container, cartFragment);
                } else {
                    transaction.show(cartFragment);
                }
                cart.setTopImageAndBottomText(R.drawable.cart_sel, "购物车");
                cart.setTopImageAndBottomTextColor(R.color.purple);
                break;

            case R.id.mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.container, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                mine.setTopImageAndBottomText(R.drawable.mine_sel, "我的");
                mine.setTopImageAndBottomTextColor(R.color.purple);
                break;
        }
        // Lets a switch triggered by an EventBus event go through even after the activity state is
        // saved, at the cost that such a switch may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Leaves no fragment visible and no tab highlighted, so the caller must follow with a show and
     * the selected-tab styling in the same transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (storeFragment != null) {
            transaction.hide(storeFragment);
        }
        if (sortFramgment != null) {
            transaction.hide(sortFramgment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        home.setTopImageAndBottomTextColor(R.color.content_gray);
        sort.setTopImageAndBottomTextColor(R.color.content_gray);
        store.setTopImageAndBottomTextColor(R.color.content_gray);
        cart.setTopImageAndBottomTextColor(R.color.content_gray);
        mine.setTopImageAndBottomTextColor(R.color.content_gray);

        home.setTopImageAndBottomText(R.drawable.home, "首页");
        sort.setTopImageAndBottomText(R.drawable.sort, "分类");
        store.setTopImageAndBottomText(R.drawable.store, "工厂");
        cart.setTopImageAndBottomText(R.drawable.cart, "购物车");
        mine.setTopImageAndBottomText(R.drawable.mine, "我的");
    }

    /**
     * 获取购物车角标
     */
    private void initCartNum() {
        // Request type 1 with no body; the response is parsed with the shared Gson instance.
        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/mall/cart/getCartNum", null, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                CartNumResp  cartNumResp = gson.fromJson(response, CartNumResp.class);
                // Code 1 sets the badge to the count in data. Codes 0, -1 and 1005 only show the
                // server's message. Any other code is ignored, and the badge keeps its previous
                // value.
                switch (cartNumResp.getCode()){
                    case 1:
                        if (badgeView != null) badgeView.setBadgeCount(cartNumResp.getData());
                        break;

                    case 0:
                        ToastUtil.showMessage(mContext, cartNumResp.getMessage());
                        break;

                    case -1:
                        ToastUtil.showMessage(mContext, cartNumResp.getMessage());
                        break;

                    case 1005:
                        ToastUtil.showMessage(mContext, cartNumResp.getMessage());
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The app closes only when DoubleClickUtil reports a second press. A single press just
        // shows a prompt to press again.
        if (DoubleClickUtil.isDoubleClick()) {
            finish();
        } else {
            ToastUtil.showMessage(this, "再按一次退出应用");
        }
    }


    /**
     * Events are plain strings compared case-insensitively against the Constants keys, and
     * unmatched strings are ignored. Tab switches here bypass onClick, so currentId is set by hand
     * to keep repeat-tap detection correct.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String flag) {
        if (flag.equalsIgnoreCase(Constants.SP_REFRESH_MAIN_ACTIVITY_CART_NUM)){//重新获取购物车数量
            refreshCartNum();
        } else if (flag.equalsIgnoreCase(Constants.SP_REFRESH_TO_STORE)){
            changeFragment(R.id.store);
            currentId = R.id.store;
        } else if (flag.equalsIgnoreCase(Constants.SP_REFRESH_TO_HOME)){
            changeFragment(R.id.home);
            currentId = R.id.home;
        } else if (flag.equalsIgnoreCase(Constants.SP_REFRESH_TO_HOME_WEB)){
            changeFragment(R.id.home);
            currentId = R.id.home;
            // Only this event also reloads the home fragment, after it has been made visible.
            homeFragment.reload();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK first, so its callbacks run whatever the request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        Log.e("quanora", "shoudao------------>");
        // Only successful results carrying data are handled. Request code 200 comes back from
        // address selection, and nothing is sent without an addressBean. A missing bargainId extra
        // defaults to 0.
        if(resultCode == RESULT_OK && data != null){

            switch (requestCode) {

                case 200://从地址管理获取提交抢购
                    AddressManageResp.DataBean dataBean = data.getParcelableExtra("addressBean");
                    if(dataBean != null){

                        getBargain(dataBean.getAddrssId(), data.getStringExtra("sku"), data.getStringExtra("spu"), data.getIntExtra("bargainId", 0));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the binding and EventBus registration from onCreate and calls release on the
        // share SDK for this activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }


    /**
     * 秒杀抢购
     */
    private void getBargain(final int addressId, final String sku, final String spu, final int bargainId) {

        // Only addressId and sku go into the request body; spu and bargainId are kept for the
        // screen opened on success. A JSON error is printed and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addressId", addressId);
            jsonObject.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/bargain/unsealBargain", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {

                BargainCodeResp bargainCodeResp = gson.fromJson(response, BargainCodeResp.class);

                // Code 1 opens BargainActivity with the returned data as UserbargainId, plus the
                // original ids and isFromAddress set to true. Codes 0 and -1 show the server
                // message, and other codes do nothing.
                switch (bargainCodeResp.getCode()){
                    case 0:
                        ToastUtil.showMessage(mContext, bargainCodeResp.getMessage());
                        break;

                    case 1:
                        startActivity(new Intent(MainActivity.this, BargainActivity.class)
                                .putExtra("UserbargainId", bargainCodeResp.getData())
                                .putExtra("bargainId", bargainId)
                                .putExtra("sku", sku)
                                .putExtra("spu", spu)
                                .putExtra("isFromAddress", true));
                        break;

                    case -1:
                        ToastUtil.showMessage(mContext, bargainCodeResp.getMessage());
                        break;
                }

            }
        });
    }
}
