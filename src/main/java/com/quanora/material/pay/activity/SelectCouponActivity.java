/*
 * Lets the user pick one coupon from a list supplied by the caller and returns it as the activity
 * result. initView reads the parcelable list under "list" from the Intent extras and shows it.
 * When the list is null or empty, an empty-state view appears instead. Tapping a row puts that
 * coupon under "coupon", sets RESULT_OK and finishes.
 */
package com.quanora.material.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.BaseActivity;
import com.quanora.core.util.DensityUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.order.bean.AdvanceOrderResp;
import com.quanora.material.pay.adapter.SelectCouponAdapter;

import java.util.List;

public class SelectCouponActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;
    private LoadViewHelper helper;

    private SelectCouponAdapter couponAdapter;
    Bundle bundle;
    /**
     * Handed to the adapter as is, so a tapped row's position indexes this same list.
     */
    private List<AdvanceOrderResp.UserCouponBean> userCouponBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The caller must supply extras, because the next line reads from the bundle without a
        // null check.
        bundle = getIntent().getExtras();
        userCouponBeanList = bundle.getParcelableArrayList("list");
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("选择优惠券");

        // Wraps the list so an empty-state view can be swapped in its place.
        helper = new LoadViewHelper(swipemenulistview);
        couponAdapter = new SelectCouponAdapter(mContext, "available");
        swipemenulistview.setDividerHeight(DensityUtil.getDivederHeight(mContext));
        swipemenulistview.setAdapter(couponAdapter);

        // A null or empty list shows the placeholder with no button, and there are then no rows to
        // tap.
        if (userCouponBeanList != null && userCouponBeanList.size() > 0) {
            couponAdapter.setDatas(userCouponBeanList);
        } else {
            if (helper != null) {
                helper.showCustomView(R.drawable.empty_coupon, "暂无优惠券", "", null);
            }
        }

        //点击优惠券  将优惠券信息传回上一个界面
        swipemenulistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Each element came from getParcelableArrayList, so the cast holds, and the caller
                // reads the coupon back under "coupon".
                intent.putExtra("coupon", (Parcelable) userCouponBeanList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the three bound fields after the activity is destroyed.
        ButterKnife.unbind(this);
    }

}
