/*
 * Lists coupons the user can claim and claims one on request. onCreate builds the title bar,
 * adapter and pull-to-refresh, shows a loading view and calls initData, which fetches the list and
 * switches the load helper by response code. mHandler is handed to CouponAdapter. A message with
 * what 1 and a row position in arg1 claims that row through addCoupon, or opens the login screen
 * when nobody is logged in. A successful claim, a pull-to-refresh, a retry tap and a RESULT_OK
 * return from login all call initData again.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.DensityUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CouponDialog;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.adapter.CouponAdapter;
import com.quanora.material.main.bean.CouponResp;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.pay.activity.MyCouponActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取优惠券
 */
public class CouponActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgaRefreshLayout;
    private Gson gson;
    private CouponAdapter mAdapter;
    private LoadViewHelper helper;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    /**
     * Request code for the login screen, started both from the title's right text and from the
     * claim handler; onActivityResult reloads the list when it comes back with RESULT_OK.
     */
    private static final int LOGIN = 300;
    /**
     * Created with no looper argument, so it runs on the thread that builds the activity; messages
     * other than what 1 are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            switch (msg.what) {
                case 1:
                    if (LoginUtil.isLogin()) {
                        // arg1 must be a valid index into mAdapter.getAdapterList(), which
                        // addCoupon reads.
                        addCoupon(position);
                    } else {
                        // After a login only the list is reloaded; the tapped coupon is not
                        // claimed until the user taps again.
                        startActivityForResult(new Intent(mContext, LoginActivity.class), LOGIN);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initView();
        helper.showLoading();
        initData();
    }

    private void initView() {
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("领取优惠券");
        commonTitle.setRightText("我的优惠券");
        commonTitle.setRightTextSize(R.dimen.tip_size);
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.isLogin()) {
                    startActivity(new Intent(mContext, MyCouponActivity.class));
                } else {
                    startActivityForResult(new Intent(mContext, LoginActivity.class), LOGIN);
                }
            }
        });
        // Wraps bgaRefreshLayout; showLoading, the empty and error views and restore in initData
        // all act on it.
        helper = new LoadViewHelper(bgaRefreshLayout);
        mAdapter = new CouponAdapter(mContext,mHandler);

        swipemenulistview.setDividerHeight(DensityUtil.getDivederHeight(mContext));
        swipemenulistview.setAdapter(mAdapter);
        gson = new Gson();

        // 设置下拉刷新和上拉加载更多的风格
        bgaRefreshLayout.setDelegate(this);
        //使用默认风格
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        //刷新风格设置
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Loads the claimable coupons with request id 1 and no parameters; every reload path in this
     * class ends here.
     */
    private void initData() {
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "popApi/mall/coupon/loadReceiveCoupon", null, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                // restore and endRefreshing run before parsing so the loading view and the
                // pull-to-refresh spinner end whatever code comes back.
                if (helper != null)
                    helper.restore();
                if (bgaRefreshLayout != null)
                    bgaRefreshLayout.endRefreshing();
                CouponResp couponResp = gson.fromJson(json, CouponResp.class);
                switch (couponResp.getCode()) {
                    case 1:
                        List<CouponResp.DataBean> data = couponResp.getData();
                        // A null or empty list shows the empty-coupon view and returns without
                        // touching the adapter, which keeps whatever rows it held.
                        if (data == null || data.size() <= 0) {
                            if (helper != null)
                                helper.showCustomView(R.drawable.empty_coupon, "暂无优惠券", "", null);
                            return;
                        } else {
                            mAdapter.setDatas(data);
                        }
                        break;
                    // Codes -1, 0 and 1005 each show a different error view whose retry shows
                    // loading and calls initData again; any other code leaves the restored view as
                    // is.
                    case -1:
                        if (helper != null)
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        break;
                    case 0:
                        if (helper != null)
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        break;
                    case 1005:
                        if (helper != null)
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    /**
     * Claims the coupon at position with request id 2, posting its couponId; if put fails, the
     * exception is only printed and the request goes out without that key.
     */
    private void addCoupon(final int position) {
        JSONObject params = new JSONObject();
        final CouponResp.DataBean coupon = mAdapter.getAdapterList().get(position);
        try {
            params.put("couponId", coupon.getCouponId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "popApi/mall/coupon/gainCoupon", params, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                HandlerReturnCodeResp resp = gson.fromJson(json, HandlerReturnCodeResp.class);
                switch (resp.getCode()) {
                    case 1:
                        // The confirm callback does nothing; the dialog only reports the claim.
                        CouponDialog dialog = new CouponDialog(mContext, new CouponDialog.PriorityListener() {
                            @Override
                            public void confirmPriority() {
                            }
                        });
                        dialog.setTitleText("领取成功");
                        // Uses the coupon taken when the tap was handled, before initData
                        // below reloads the list.
                        dialog.setContentText(coupon.getTitle());
                        dialog.setContent1Text(coupon.getDescribes());
                        dialog.setConfirmText("确定");
                        dialog.show();
                        // Reloads the list without calling showLoading first.
                        initData();
                        break;
                    // Codes 0, -1 and 1005 toast the server's message; any other code gives no
                    // feedback.
                    case 0:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        initData();
    }

    /**
     * Returning false declines load-more, so the list is only ever the single page from initData.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled login returns here without reloading.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case LOGIN:
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the three bound fields, which is why the reply in initData checks
        // bgaRefreshLayout for null.
        ButterKnife.unbind(this);
    }
}
