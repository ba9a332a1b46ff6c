/*
 * Runs registration on the same activity_login layout as the login screen. It shows a two-page
 * pager of registration fragments with a toggle under it, and a title bar with a back action and a
 * right action that calls ServiceUtil.goMobile. initView first copies the third-party profile
 * extras that LoginActivity.showBundleDialog sends, then builds the pager and its listeners. The
 * social-login views are bound but given no behaviour here.
 */
package com.quanora.material.login.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.util.ServiceUtil;
import com.quanora.core.widget.NoScrollViewPager;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsDetailPagerAdapter;
import com.quanora.material.login.fragment.RegistCompanyFragment;
import com.quanora.material.login.fragment.RegistFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册
 */

public class RegistActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.tv_wechat)
    TextView tvWechat;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.tv_sina)
    TextView tvSina;
    @Bind(R.id.ll_login_by_other)
    LinearLayout llLoginByOther;
    @Bind(R.id.common_line_left)
    CommonLine commonLineLeft;
    @Bind(R.id.common_line_right)
    CommonLine commonLineRight;
    /**
     * initView fills these from intent extras; each is null when its extra is absent, since
     * getStringExtra returns null for a missing key.
     */
    public String openid;
    public String nickname;
    public String url;
    public String address;
    public String avatar;
    public String city;
    public String gender;
    public String province;
    public String realname;
    public String otherType;

    /**
     * titles.get(i) labels fragments.get(i): index 0 is RegistFragment and index 1 is
     * RegistCompanyFragment. The toggle label relies on this pairing.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the login layout, so this activity sees the same view ids as LoginActivity's
        // screen, including the business toggle.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setFragmentActivity(true);
        initView();
    }

    private void initView() {
        if(getIntent()!=null){
            // The keys mirror those LoginActivity.showBundleDialog puts, from "openid" through
            // "otherType".
            openid=getIntent().getStringExtra("openid");//openid
            nickname=getIntent().getStringExtra("nickname");//用户昵称
            url=getIntent().getStringExtra("url");//用户头像图片地址
            address=getIntent().getStringExtra("address");//地址
            avatar=getIntent().getStringExtra("avatar");//用户头像图片地址
            city=getIntent().getStringExtra("city");
            gender=getIntent().getStringExtra("gender");
            province=getIntent().getStringExtra("province");
            realname=getIntent().getStringExtra("realname");//用户名字
            otherType=getIntent().getStringExtra("otherType");//qq sina weixin
        }
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("注册");
        commonTitle.setRightText("客服");
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceUtil.goMobile(mContext, Constants.SERVICE_MOBILE);
            }
        });
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commonLineLeft.setLineColor(R.color.line_color);
        commonLineRight.setLineColor(R.color.line_color);

        titles.add("个人注册");
        titles.add("企业注册");

        RegistFragment registFragment=new RegistFragment();
        fragments.add(registFragment);
        fragments.add(new RegistCompanyFragment());

        GoodsDetailPagerAdapter adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        // With two fragments the limit is 1, so the hidden registration page stays alive, with its
        // input, when the toggle switches pages.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        viewpager.setCurrentItem(0);

        // As on the login screen, the toggle below the pager switches the page and names the other one.
        final TextView businessText = (TextView) findViewById(R.id.business_login_text);
        // Page 0 is shown first, so the label starts as titles.get(1), which is what the click
        // handler would write for page 0.
        businessText.setText("企业注册");
        findViewById(R.id.business_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 - current flips 0 to 1 and 1 to 0. For example, from page 0 a tap shows page 1
                // and sets the label to titles.get(0).
                int page = 1 - viewpager.getCurrentItem();
                viewpager.setCurrentItem(page);
                businessText.setText(titles.get(1 - page));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the view fields need clearing here, since this activity obtains no UMShareAPI
        // instance.
        ButterKnife.unbind(this);
    }


}
