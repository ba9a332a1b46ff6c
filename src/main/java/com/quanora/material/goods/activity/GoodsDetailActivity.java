package com.quanora.material.goods.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.quanora.core.BaseActivity;
import com.quanora.core.widget.NoScrollViewPager;
import com.quanora.core.widget.common.CommonTitleWithTabLayout;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsDetailPagerAdapter;
import com.quanora.material.goods.fragment.GoodsDetailFragment;
import com.quanora.material.goods.fragment.GoodsDetailWebViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Product page: tab 0 is GoodsDetailFragment, tab 1 the picture detail (GoodsDetailWebViewFragment).
 * The fragments read spu, sku and isGroupBuy from here, find the title and the bottom bars in this
 * layout, and hand back sellerId and the intro HTML.
 */
public class GoodsDetailActivity extends BaseActivity {

    CommonTitleWithTabLayout commonTitleWithTabLayout;
    NoScrollViewPager viewpager;

    // 商品spu（goodsId）
    public int spu;
    // 商品sku（productId），0表示只知道spu
    public int sku;
    // 是否拼团
    public boolean isGroupBuy;
    // 商家id，商品加载成功后由GoodsDetailFragment写入
    public int sellerId;
    // 图文详情html
    private String intro = "";

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private GoodsDetailWebViewFragment goodsDetailWebViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments look up the bottom bars in this layout when their views are made, so it
        // is set before the pager gets its adapter.
        setContentView(R.layout.activity_goods_detail);
        setFragmentActivity(true);
        spu = getIntent().getIntExtra("goodsId", 0);
        sku = getIntent().getIntExtra("productId", 0);
        isGroupBuy = getIntent().getBooleanExtra("isGroup", false);
        initView();
    }

    private void initView() {
        commonTitleWithTabLayout = (CommonTitleWithTabLayout) findViewById(R.id.common_title_with_tab_layout);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);

        commonTitleWithTabLayout.setLeftImage(R.drawable.icon_back_w);
        commonTitleWithTabLayout.setRightImage(R.drawable.icon_share);
        commonTitleWithTabLayout.getTitleTextView().setText("商品详情");
        commonTitleWithTabLayout.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titles.add("商品");
        titles.add("详情");
        goodsDetailWebViewFragment = new GoodsDetailWebViewFragment();
        fragments.add(new GoodsDetailFragment());
        fragments.add(goodsDetailWebViewFragment);
        GoodsDetailPagerAdapter adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        commonTitleWithTabLayout.getTabLayout().setupWithViewPager(viewpager);
    }

    public String getIntro() {
        return intro;
    }

    /**
     * The detail tab is made together with the first one, before the goods have loaded, so a new
     * intro is also loaded into its web view when that view already exists.
     */
    public void setIntro(String intro) {
        this.intro = intro;
        if (goodsDetailWebViewFragment != null && goodsDetailWebViewFragment.getView() != null) {
            WebView webview = (WebView) goodsDetailWebViewFragment.getView().findViewById(R.id.webview);
            if (webview != null) {
                webview.loadDataWithBaseURL(null, intro, "text/html", "utf-8", null);
            }
        }
    }
}
