/*
 * Shows a two-tab exchange screen under a custom title bar. initView sets up the title, whose
 * right action opens PointRecordActivity for a logged-in user and the login screen otherwise. It
 * then builds one PointMallFragment per tab title with a status argument and hands titles and
 * fragments to a pager adapter that the tab layout follows.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanora.core.BaseActivity;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsDetailPagerAdapter;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.usercenter.fragment.PointMallFragment;

import java.util.ArrayList;
import java.util.List;

public class PointMallActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_mall);
        ButterKnife.bind(this);
        setFragmentActivity(true);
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
        commonTitle.setTitleText("紫钻商城");
        commonTitle.setBgColor(R.color.transparent);
        commonTitle.setRightText("兑换记录");
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginUtil.isLogin is checked at click time, so logging in after the screen
                // opened is picked up.
                if(LoginUtil.isLogin()){
                    startActivity(new Intent(mContext, PointRecordActivity.class));
                }else{
                    JumpUtil.loadToLoginActivity(mContext);
                }
            }
        });
        titles.add("兑换优惠券");
        titles.add("兑换商品");
        String status;
        // The tab index decides the argument: index 0 gets status coupon and index 1 gets sku, so
        // reordering the titles reorders the arguments too; a third title would get an empty
        // bundle.
        for (int i = 0; i < titles.size(); i++) {
            PointMallFragment fragment = new PointMallFragment();
            Bundle bundle = new Bundle();
            switch (i) {
                case 0:
                    status = "coupon";
                    bundle.putString("status", status);
                    break;
                case 1:
                    status = "sku";
                    bundle.putString("status", status);
                    break;
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Both lists were filled in the same loop order, index for index, before the adapter
        // receives them.
        GoodsDetailPagerAdapter adapter = new GoodsDetailPagerAdapter
                (getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        // With two fragments the limit is 1, which keeps the page beside the current one alive, so
        // both tabs stay in memory while swiping.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        viewpager.setCurrentItem(0);
        // setupWithViewPager runs after the adapter is set, so the tabs are built from its pages
        // and follow the pager's current item.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the three bound views once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
