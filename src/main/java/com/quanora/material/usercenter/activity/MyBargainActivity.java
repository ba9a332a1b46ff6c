/*
 * Shows the user's bargains in a tab bar over a pager with four pages. initView adds four titles
 * and, for each index, creates a MyBargainFragment whose "status" argument is chosen by its
 * position. The titles and fragments go to one pager adapter, the tab bar is linked to the pager,
 * and the start page comes from the "position" extra.
 */
package com.quanora.material.usercenter.activity;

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
import com.quanora.material.usercenter.fragment.MyBargainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的砍价
 */

public class MyBargainActivity extends BaseActivity {
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * titles and fragments are parallel lists: title i labels fragment i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the order screen's layout, which must contain the common_title, tab_layout
        // and viewpager ids.
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setFragmentActivity(true);
        initView();
    }

    private void initView() {
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("我的砍价");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titles.add("全部");
        titles.add("进行中");
        titles.add("砍价成功");
        titles.add("砍价失败");
        for (int i = 0; i < titles.size(); i++) {
            MyBargainFragment myBargainFragment = new MyBargainFragment();
            Bundle args1 = new Bundle();
            // Index 0 gets "all", 1 gets "active", 2 gets "finish" and 3 gets "cancel", in the
            // same order as the titles above.
            switch (i) {
                case 0:
                    args1.putString("status", "all");
                    break;
                case 1:
                    args1.putString("status", "active");
                    break;
                case 2:
                    args1.putString("status", "finish");
                    break;
                case 3:
                    args1.putString("status", "cancel");
                    break;
            }
            myBargainFragment.setArguments(args1);
            fragments.add(myBargainFragment);
        }
        GoodsDetailPagerAdapter adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(),titles,fragments);
        viewpager.setAdapter(adapter);
        // With four fragments the limit is 3, so every page stays alive once it has been created.
        viewpager.setOffscreenPageLimit(fragments.size()-1);
        // If the caller passes no "position", -1 is used, and ViewPager clamps a negative index to
        // the first page.
        viewpager.setCurrentItem(getIntent().getIntExtra("position", -1));
        // The tab bar is linked after the adapter is set, so its tabs are built from the pager's
        // pages.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the three view fields after the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
