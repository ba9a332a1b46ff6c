/*
 * Shows a title bar with a back button above three tabbed pages of message fragments, paged by a
 * ViewPager. onCreate builds a title list and a fragment list in step and hands both to one pager
 * adapter. It then links the tab strip to the pager and logs each page selection. onDestroy
 * releases the bound views.
 */
package com.quanora.material.usercenter.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.quanora.core.BaseActivity;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsDetailPagerAdapter;
import com.quanora.material.usercenter.fragment.MyCouponMessageFragment;
import com.quanora.material.usercenter.fragment.MyGoodsMessageFragment;
import com.quanora.material.usercenter.fragment.MyOrderMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private GoodsDetailPagerAdapter adapter;
    private List<String> titles = new ArrayList<>();
    private MyCouponMessageFragment myCouponMessageFragment;
    private MyOrderMessageFragment myOrderMessageFragment;
    private MyGoodsMessageFragment myGoodsMessageFragment;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must come after setContentView, because the fields are looked up in the layout
        // just set; done earlier, findRequiredView would find none.
        ButterKnife.bind(this);
        setFragmentActivity(true);
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("我的消息");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Titles and fragments are matched by index, so the nth title labels the nth fragment;
        // adding a page means adding to both lists in the same order.
        titles.add("优惠券");
        titles.add("订单通知");
        titles.add("优惠商品");
        myCouponMessageFragment = new MyCouponMessageFragment();
        myOrderMessageFragment = new MyOrderMessageFragment();
        myGoodsMessageFragment = new MyGoodsMessageFragment();

        fragments.add(myCouponMessageFragment);
        fragments.add(myOrderMessageFragment);
        fragments.add(myGoodsMessageFragment);
        adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        // With three fragments the limit is 2, so from any page the other two stay loaded and
        // switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        // The position extra picks the opening tab; when it is absent, ViewPager clamps the
        // default -1 to the first page.
        viewpager.setCurrentItem(getIntent().getIntExtra("position",-1));
        tabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.e("pos:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
