/*
 * Shows a fixed about screen with the app version, hotline, QQ number and home address, and opens
 * that address in a viewing app when it is tapped. onCreate inflates the layout, binds the view
 * fields and then fills them in initView; onDestroy unbinds. In debug builds, a quick run of taps
 * on the logo opens a list dialog. Picking an entry writes its address into the static
 * Common.NEW_IP.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanora.core.BaseActivity;
import com.quanora.core.BaseApplication;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.util.VersionUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ListDialog;
import com.quanora.material.R;
import com.quanora.material.aftersale.adapter.FeedBackAdapter;
import com.quanora.material.aftersale.bean.FeedBackBean;

import java.util.ArrayList;
import java.util.List;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.tv_url)
    TextView tvUrl;
    /**
     * click counts quick successive logo taps and starts at -1. clicktime is the time in ms of the
     * last tap that was counted.
     */
    private int click = -1;
    private long clicktime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView so the views exist, and precede initView, which uses
        // the fields.
        ButterKnife.bind(this);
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
        commonTitle.setTitleText("关于我们");
        tvVersion.setText("V" + VersionUtil.getVersionName(mContext));
        tvPhone.setText("热线电话:" + Constants.SERVICE_MOBILE);
        tvQq.setText("企业qq:" + Constants.SERVICE_QQ);
        tvUrl.setText(Common.HOME_PATH);
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // switched back on just after.
        tvUrl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvUrl.getPaint().setAntiAlias(true);//抗锯齿
        // The logo listener is installed only when isDebug is true, so only then can showIpDialog
        // be reached.
        if (BaseApplication.isDebug) {
            ivLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trace from the start: tap 1 sees clicktime 0, fails the 800 ms test and
                    // leaves click at 0. Taps 2 to 4, each within 800 ms of the last, raise it to
                    // 3. Tap 5 opens the dialog whatever its timing. Later rounds start at 0, so
                    // they need four taps.
                    if (click < 3) {
                        if (click == 0) {
                            clicktime = System.currentTimeMillis();
                        }
                        // A tap 800 ms or more after the last counted one sets click to -1, which
                        // the increment turns into 0, restarting the run.
                        if (System.currentTimeMillis() - clicktime < 800) {
                            clicktime = System.currentTimeMillis();
                        } else {
                            click = -1;
                        }
                        click++;
                    } else {
                        click = 0;
                        showIpDialog();
                    }
                }
            });
        }
    }

    private void showIpDialog() {
        // Rows map to entries by list position, so itemPriority's position indexes straight into
        // this list.
        final List<FeedBackBean> feedBackBeans = new ArrayList<>();
        feedBackBeans.add(new FeedBackBean(0, "http://api.example/"));
        feedBackBeans.add(new FeedBackBean(1, "http://203.0.113.10:1050/"));
        feedBackBeans.add(new FeedBackBean(2, "http://192.168.1.140:1050/"));
        feedBackBeans.add(new FeedBackBean(3, "http://192.168.1.36:1050/"));
        feedBackBeans.add(new FeedBackBean(4, "http://192.168.1.52:1050/"));
        feedBackBeans.add(new FeedBackBean(5, "http://192.168.1.176:1050/"));
        ListDialog dialog = new ListDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void itemPriority(int position) {
                // Only a row pick does anything: cancel and confirm leave Common.NEW_IP as it was.
                Common.NEW_IP = feedBackBeans.get(position).getName();
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void confirmPriority(String result) {

            }
        });
        dialog.setTitleText("选择地址");
        FeedBackAdapter adapter = new FeedBackAdapter(mContext);
        dialog.setListAdapter(adapter);
        adapter.setDatas(feedBackBeans);
        dialog.show();
    }

    protected void loadUrl() {
        // The address opened is the view's trimmed text, which initView set to Common.HOME_PATH.
        String url = tvUrl.getText().toString().trim();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound view fields.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.tv_url)
    public void onViewClicked() {
        loadUrl();
    }
}
