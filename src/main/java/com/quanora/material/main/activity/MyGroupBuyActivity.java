/*
 * Lists the user's group buys in four tabs, each a MyGroupBuyFragment given its own status string.
 * initView sets up the title bar and builds the titles and fragments in matching order. It hands
 * both to a pager adapter, then links the tabs to the pager.
 */
package com.quanora.material.main.activity;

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
import com.quanora.material.usercenter.fragment.MyGroupBuyFragment;

import java.util.ArrayList;
import java.util.List;

public class MyGroupBuyActivity extends BaseActivity {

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
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setFragmentActivity(true);
        initView();
    }


    private void initView() {
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("我的拼团");

        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order of these titles fixes the tab order and which status each tab receives in the
        // switch below.
        titles.add("全部");
        titles.add("进行中");
        titles.add("拼团成功");
        titles.add("拼团失败");

        for (int i = 0; i < titles.size(); i++) {
            MyGroupBuyFragment mainBuyMerFragment = new MyGroupBuyFragment();
            Bundle bundle = new Bundle();
            switch (i) {
                case 0:
                    // The tabs get "all", "active", "finish" and "cancel" in order, stored under
                    // "status" in each fragment's arguments.
                    bundle.putString("status", "all");
                    break;
                case 1:
                    bundle.putString("status", "active");
                    break;
                case 2:
                    bundle.putString("status", "finish");
                    break;
                case 3:
                    bundle.putString("status", "cancel");
                    break;
            }
            mainBuyMerFragment.setArguments(bundle);
            fragments.add(mainBuyMerFragment);
        }

        //设置适配器
        GoodsDetailPagerAdapter adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(),
                titles, fragments);
        viewpager.setAdapter(adapter);
        // With four pages the limit is 3, so every page stays alive once it has been created.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        // Without a position extra the index is -1, which ViewPager clamps to the first tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("position", -1));
        //加载并设置Tab
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the activity is destroyed.
        ButterKnife.unbind(this);
    }

}
