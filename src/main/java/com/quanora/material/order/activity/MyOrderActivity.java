/*
 * Shows the user's orders as five tabs, each a MyOrderFragment told which order status to list
 * through its "status" argument. onCreate inflates the layout and binds the views, then initView
 * builds the title bar, tabs and pager. titles and fragments are filled in step, so index i of one
 * matches index i of the other when both go to the pager adapter.
 */
package com.quanora.material.order.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanora.core.BaseActivity;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsDetailPagerAdapter;
import com.quanora.material.order.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setFragmentActivity(true);

        initView();
    }

    private void initView() {
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("我的订单");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titles.add("全部订单");
        titles.add("待审核");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("已发货");

        // Each index gets its status code: 0 all, 1 unauditing, 2 unpay, 3 undeliver, 4 consign. A
        // sixth title would get an empty bundle, because no case covers it.
        for(int i = 0; i < titles.size(); i++) {
            MyOrderFragment fragment = new MyOrderFragment();
            Bundle bundle = new Bundle();
            switch (i) {
                case 0:
                    bundle.putString("status", "all");
                    break;
                case 1:
                    bundle.putString("status", "unauditing");
                    break;
                case 2:
                    bundle.putString("status", "unpay");
                    break;
                case 3:
                    bundle.putString("status", "undeliver");
                    break;
                case 4:
                    bundle.putString("status", "consign");
                    break;
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        GoodsDetailPagerAdapter goodsDetailPagerAdapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(goodsDetailPagerAdapter);
        // With five fragments the limit is 4, so every page stays alive once it has been created.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);

        // Without the extra this asks for -1, which ViewPager clamps to the first tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("position", -1));
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is gone.
        ButterKnife.unbind(this);
    }
}
