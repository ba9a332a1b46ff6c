/*
 * Shows the user's coupons in four tabs and lets the user redeem an exchange code. onCreate
 * inflates the layout and binds views through the generated binder. initView then builds one
 * fragment per tab title, gives each a "status" argument naming which coupons it lists, and hands
 * titles and fragments to a pager adapter that the tab layout follows. The title's right action
 * opens an input dialog, and a non-empty code is sent by exchangeCode. When the server accepts it,
 * exchangeCode posts a refresh event over EventBus; views are unbound in onDestroy.
 */
package com.quanora.material.pay.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CouponDialog2;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsDetailPagerAdapter;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.pay.fragment.MyCouponFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  我的优惠券界面
 */
public class MyCouponActivity extends BaseActivity {
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * titles and fragments are parallel lists: the title at index i labels the fragment at index
     * i, and the adapter receives both.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private SVProgressHUD svProgressHUD;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain common_title, tab_layout and viewpager, because the binder
        // requires all three views and fails if one is missing.
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setFragmentActivity(true);

        initView();
    }

    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("我的优惠券");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commonTitle.setRightText("兑换");
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        titles.add("未使用");
        titles.add("已使用");
        titles.add("已过期");
        titles.add("未开始");

        // The switch maps each tab index to a status string. A fifth title without a matching case
        // would get a fragment whose bundle has no "status" entry.
        for (int i = 0; i < titles.size(); i++) {
            MyCouponFragment fragment =  new MyCouponFragment();
            Bundle bundle = new Bundle();
            switch (i){
                case 0:
                    bundle.putString("status", "available");
                    break;
                case 1:
                    bundle.putString("status", "used");
                    break;
                case 2:
                    bundle.putString("status", "nullify");
                    break;
                case 3:
                    bundle.putString("status", "notstart");
                    break;
            }

            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        GoodsDetailPagerAdapter adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(),titles,fragments);
        viewpager.setAdapter(adapter);
        // With four pages the limit is 3, which keeps every page alive on either side of the
        // current one, so switching tabs does not recreate fragments.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        viewpager.setCurrentItem(0);

        // This must run after setAdapter, so the tabs are built from the pager's adapter.
        tabLayout.setupWithViewPager(viewpager);
    }

    private void showDialog(){
        CouponDialog2 dialog = new CouponDialog2(mContext, new CouponDialog2.PriorityListener() {
            @Override
            public void confirmPriority(String exchangeCode) {
                // TextUtils.isEmpty is true for both null and "", so a blank code only shows a
                // prompt and sends no request.
                if (TextUtils.isEmpty(exchangeCode)){
                    ToastUtil.showMessage(mContext,"请输入您的兑换码");
                    return;
                }
                exchangeCode(exchangeCode);
            }

            @Override
            public void cancelPriority() {

            }
        });
        dialog.show();
    }


    /**
     * 兑换优惠券
     */
    public void exchangeCode(String exchangeCode) {
        // The black mask stays up until onResponse dismisses it.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("exchangeCode", exchangeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "cart/coupon/exchangeCouponByExchangeCode", jsonObj, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null){
                    svProgressHUD.dismiss();
                }
                // Codes 1, -1, 0 and 1005 each show the server's message. Any other code shows
                // nothing, though the HUD is still dismissed.
                HandlerReturnCodeResp baseResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                switch (baseResp.getCode()){
                    case 1:
                        // Only success posts SP_REFRESH_COUPON_FRAGMENT, so a coupon refresh event
                        // is sent only after the server accepts a code.
                        ToastUtil.showMessage(mContext, baseResp.getMessage());
                        //通知刷新优惠券列表
                        EventBus.getDefault().post(Constants.SP_REFRESH_COUPON_FRAGMENT);
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, baseResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, baseResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, baseResp.getMessage());
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the three bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }
}
