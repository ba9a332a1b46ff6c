/*
 * Shows how far an application to join as a shop or as a factory has progressed, with one tab for
 * each. onCreate binds the views and sends one request for the state info. Only a response with
 * code 1 builds the title bar and the two pages. Each page is a MerchantJoinCheckingFragment fed
 * the merchant list or the supplier list from that response. Until such a response arrives, the
 * screen has no title actions and no pages.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsDetailPagerAdapter;
import com.quanora.material.main.bean.MerchantJionCheckingResp;
import com.quanora.material.main.fragment.MerchantJoinCheckingFragment;
import com.quanora.material.order.activity.OrderSearchActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MerchantJoinCheckingActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Titles and fragments are kept in the same order, so titles entry i labels fragments entry i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setFragmentActivity(true);

        getData();

    }

    private void getData() {
        gson = new Gson();
        // Sends no parameters. The reply is parsed with the gson instance created just above.
        new RequestUtil(mContext).doCommonRequest(1, TAG, "ucenter/merchants/getStateInfo", null, new OnResponseListener() {

            @Override
            public void onResponse(String response) {
                MerchantJionCheckingResp merchantJionCheckingResp = gson.fromJson(response, MerchantJionCheckingResp.class);
                // Code -1, or any code other than 1, leaves the screen as it is.
                switch (merchantJionCheckingResp.getCode()){
                    case -1:
                        break;
                    case 1:
                        initView(merchantJionCheckingResp.getData().getMerchant(),merchantJionCheckingResp.getData().getSupplier());
                        break;
                }

            }

            @Override
            public void onProgress(float progress, long total) {

            }

        });
    }

    private void initView(List<MerchantJionCheckingResp.DataBean.MerchantBean> merchantData, List<MerchantJionCheckingResp.DataBean.SupplierBean> supplierData) {
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("查询入驻进度");
        commonTitle.setRightImage(R.drawable.icon_searchbox_w);

        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, OrderSearchActivity.class));
            }
        });
        // The first tab gets page 1 and the merchant list; the second tab gets page 2 and the
        // supplier list. Each fragment receives these in its arguments.
        titles.add("店铺入驻");
        titles.add("工厂入驻");

        for (int i = 0; i < titles.size(); i++) {
            MerchantJoinCheckingFragment fragment = new MerchantJoinCheckingFragment();
            Bundle bundle = new Bundle();
            switch (i) {
                case 0:
                    bundle.putInt("page", 1);
                    // The cast needs the parsed list instance to implement Serializable; otherwise
                    // it throws ClassCastException.
                    bundle.putSerializable("status", (Serializable) merchantData);
                    break;
                case 1:
                    bundle.putInt("page", 2);
                    bundle.putSerializable("status", (Serializable) supplierData);
                    break;
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        //设置适配器
        GoodsDetailPagerAdapter adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(),
                titles, fragments);
        viewpager.setAdapter(adapter);
        // With two pages the limit is 1, which keeps both fragments alive when switching tabs.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        // A missing position extra gives -1, which ViewPager clamps to the first page.
        viewpager.setCurrentItem(getIntent().getIntExtra("position", -1));
        //加载并设置Tab
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
