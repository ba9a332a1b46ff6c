/*
 * Shows the user's favourites as two pager tabs, shops first and goods second, under a title bar
 * with a back button and a "clear" text button. The title and fragment lists are kept in the same
 * order, so page index 0 always means the shops fragment and any other index means goods. Each
 * time a page is selected, the clear button is shown only if that tab's fragment has listed items.
 * Tapping clear opens a confirmation dialog for the current tab. Confirming calls that fragment's
 * delete-all method.
 */
package com.quanora.material.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.quanora.core.BaseActivity;
import com.quanora.core.widget.common.CommonTitleWithTabLayout;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsDetailPagerAdapter;
import com.quanora.material.usercenter.fragment.MyFavouriteGoodsFragment;
import com.quanora.material.usercenter.fragment.MyFavouriteMerchantsFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFavouriteActivity extends BaseActivity {

    @Bind(R.id.common_title_with_tab_layout)
    CommonTitleWithTabLayout commonTitleWithTabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The title at index i labels the fragment at index i in the adapter, so these two lists must
     * be filled in the same order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private MyFavouriteMerchantsFragment myFavouriteMerchantsFragment;
    private MyFavouriteGoodsFragment myFavouriteGoodsFragment;
    private GoodsDetailPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favourite);
        // This must follow setContentView, because binding looks views up in the inflated layout.
        // Until it runs, both @Bind fields are null.
        ButterKnife.bind(this);
        setFragmentActivity(true);

        titles.add("店铺");
        titles.add("商品");

        myFavouriteMerchantsFragment = new MyFavouriteMerchantsFragment();
        myFavouriteGoodsFragment = new MyFavouriteGoodsFragment();
        fragments.add(myFavouriteMerchantsFragment);
        fragments.add(myFavouriteGoodsFragment);
        adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        // With two fragments the limit is 1, which keeps the neighbouring page alive. Each
        // fragment's adapter then stays reachable from onPageSelected.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        // The "pos" extra picks the starting tab and defaults to -1 when absent. ViewPager clamps
        // a negative index to 0, so the shops tab shows.
        int pos = getIntent().getIntExtra("pos", -1);
        viewpager.setCurrentItem(pos);
        commonTitleWithTabLayout.getTabLayout().setupWithViewPager(viewpager);

        commonTitleWithTabLayout.setLeftImage(R.drawable.icon_back_w);
        commonTitleWithTabLayout.setRightText("清空");
        // The clear button starts hidden. It appears only after onPageSelected finds entries in
        // the current tab's list.
        commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);

        commonTitleWithTabLayout.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitleWithTabLayout.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page index chooses which list to clear: 0 for shops, anything else for
                // goods.
                if (viewpager.getCurrentItem() == 0) {
                    showMyDialog(0);
                } else {
                    // 商品
                    showMyDialog(1);
                }
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.e("pos:" + position);
                if (position == 0) {
                    // This reads the fragment's mAdapter directly, so the adapter must already
                    // exist. A null or empty list hides the button, while a list of, say, 3 items
                    // shows it.
                    if (myFavouriteMerchantsFragment.mAdapter.getAdapterList() != null && myFavouriteMerchantsFragment.mAdapter.getAdapterList().size() > 0) {
                        commonTitleWithTabLayout.getRightTextView().setVisibility(View.VISIBLE);
                    } else {
                        commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
                    }
                } else {
                    if (myFavouriteGoodsFragment.mAdapter.getAdapterList() != null && myFavouriteGoodsFragment.mAdapter.getAdapterList().size() > 0) {
                        commonTitleWithTabLayout.getRightTextView().setVisibility(View.VISIBLE);
                    } else {
                        commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * The index is captured by the listener, so the tab that was current when tapped decides both
     * the prompt text and which list is deleted.
     */
    private void showMyDialog(final int index) {
        ConfirmDialog dialog = new ConfirmDialog(this, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String str) {
                // Deletion happens only on confirm. Cancelling or any item callback leaves the
                // favourites untouched.
                if (index == 0) {
                    myFavouriteMerchantsFragment.deleteAllFavoriteMerchants();
                } else {
                    myFavouriteGoodsFragment.deleteAllFavoriteGoods();
                }
            }

            @Override
            public void cancelPriority() {
            }

            @Override
            public void itemPriority(int p) {
            }
        });
        if (index == 0) {
            dialog.setContentTextFromHtml("确定清空收藏的店铺？");
        } else {
            dialog.setContentTextFromHtml("确定清空收藏的商品？");
        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after the superclass teardown nulls the view fields bound in onCreate.
        ButterKnife.unbind(this);
    }
}
