/*
 * Shows one shipment's details from a parcelable "logisticsBean" passed in the starting intent.
 * The activity binds its views, fills the title bar, writes the sender and receiver lines, and
 * gives the bean's item list to a list adapter. Views are unbound in onDestroy.
 */
package com.quanora.material.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanora.core.BaseActivity;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.order.adapter.CheckLogisticsAdapter;
import com.quanora.material.order.bean.CheckLogisticsResp;

public class LogisticsDetailActivity extends BaseActivity {
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tv_to_detail)
    TextView tvToDetail;
    @Bind(R.id.tv_from_detail)
    TextView tvFromDetail;
    @Bind(R.id.lv_goods)
    NoScrollListView lvGoods;

    private CheckLogisticsAdapter checkLogisticsAdapter;

    private CheckLogisticsResp.DataBean logisticsBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            logisticsBean = getIntent().getParcelableExtra("logisticsBean");
        }
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("物流详情");
        // Address, name and phone are joined with single spaces; a null field appears as the text
        // "null".
        tvToDetail.setText(logisticsBean.getToAddress() + " " + logisticsBean.getToPeople() + " " + logisticsBean.getToPhone());
        tvFromDetail.setText(logisticsBean.getFromAddress() + " " + logisticsBean.getFromPeople() + " " + logisticsBean.getFromPhone());


        checkLogisticsAdapter = new CheckLogisticsAdapter(mContext);
        lvGoods.setAdapter(checkLogisticsAdapter);
        // The adapter only gets data when the item list is present and non-empty; otherwise the
        // list shows nothing.
        if (logisticsBean.getItemList() != null && logisticsBean.getItemList().size() > 0) {
            checkLogisticsAdapter.setDatas(logisticsBean.getItemList());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the ViewBinder after the base class's teardown.
        ButterKnife.unbind(this);
    }
}
