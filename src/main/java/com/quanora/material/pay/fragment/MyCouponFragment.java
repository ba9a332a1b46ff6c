/*
 * A fragment that shows one page-by-page list of the user's coupons, filtered by a status string
 * taken from its arguments. initViews binds the views, registers with EventBus and builds the
 * adapter and load helper; initData then shows the loading state and fetches page 1. Each response
 * is handled by its code: page 1 replaces the list, later pages append, an empty result or code
 * 1430 shows an empty view, and error codes show a retry view. The fragment keeps pageNo and
 * totalPage as shared state between pull-to-refresh, load-more and the reload event.
 */
package com.quanora.material.pay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.quanora.core.BaseFragment;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.DensityUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.pay.adapter.MyCouponAdapter;
import com.quanora.material.pay.bean.MyCouponResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh delegate, so pull-down and load-more gestures land in the two
 * onBGARefreshLayout callbacks below.
 */
public class MyCouponFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;

    private LoadViewHelper helper;
    /**
     * The page count from the last successful response. It stays 0 until one arrives, so load-more
     * has nothing to page through before then.
     */
    private int totalPage;
    /**
     * A 1-based page index. It is reset to 1 by refresh and by the reload event, and advanced by
     * load-more.
     */
    private int pageNo = 1;
    private MyCouponAdapter couponAdapter;
    private Gson gson;
    private String status;

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_coupon, container, false);
        ButterKnife.bind(this, view);
        // Registration here is paired with the unregister call in onDestroyView, which keeps the
        // subscription within the view's lifetime.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    protected void initData() {
        // Depends on initView having already created helper; calling this before initViews would
        // throw a NullPointerException.
        helper.showLoading();
        getData();

    }

    private void initView() {
        commonTitle.setVisibility(View.GONE);
        // getArguments() returns null when the fragment was created without a Bundle, so the
        // creator must supply one with a "status" entry. The same status goes to both the adapter
        // and every request.
        status = getArguments().getString("status");
        gson = new Gson();
        helper = new LoadViewHelper(bgarefreshlayout);
        couponAdapter = new MyCouponAdapter(mContext, status);
        swipemenulistview.setDividerHeight(DensityUtil.getDivederHeight(mContext));
        swipemenulistview.setAdapter(couponAdapter);
        bgarefreshlayout.setDelegate(this);
        // Turns off the library's built-in load-more footer; reaching the end is shown with a
        // toast instead.
        bgarefreshlayout.setIsShowLoadingMoreView(false);
        bgarefreshlayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, false));
    }


    //获取优惠券数据
    private void getData() {
        // The request body carries the status filter, the current pageNo and the shared page size.
        // A JSONException from put is only logged, and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);

        requestUtil.doCommonRequest(2, TAG, "popApi/mall/coupon/myCouponList", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                // The null checks guard against responses that arrive after ButterKnife.unbind has
                // cleared the bound views.
                if (helper != null)
                    helper.restore();
                if (bgarefreshlayout != null) {
                    // Both spinners are stopped because one handler serves refresh and load-more
                    // alike.
                    bgarefreshlayout.endRefreshing();
                    bgarefreshlayout.endLoadingMore();
                }
                MyCouponResp resp = gson.fromJson(result, MyCouponResp.class);
                switch (resp.getCode()) {
                    case 1:
                        List<MyCouponResp.DataBean.UserCouponListBean> couponLists = resp.getData().getUserCouponList();
                        totalPage = resp.getData().getTotalPage();
                        // A totalPage of 0 means no coupons at all. The empty view is shown and
                        // the adapter's current data is left untouched.
                        if (totalPage == 0) {
                            if (helper != null)
                                helper.showCustomView(R.drawable.empty_coupon, "暂无优惠券", "", null);
                            return;
                        }
                        // For example, a refresh with pageNo 1 replaces the list, while load-more
                        // with pageNo 2 appends to it.
                        if (pageNo == 1)
                            couponAdapter.setDatas(couponLists);
                        else
                            couponAdapter.addData(couponLists);
                        break;
                    case 1005:
                        // Undoes the increment made by onBGARefreshLayoutBeginLoadingMore; for
                        // example, a failed load of page 3 puts pageNo back to 2. A failed first
                        // page stays at 1.
                        if (pageNo > 1)
                            pageNo--;
                        if (helper != null)
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        break;
                    case -1:
                        if (pageNo > 1)
                            pageNo--;
                        if (helper != null)
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        break;
                    case 0:
                        if (pageNo > 1)
                            pageNo--;
                        if (helper != null)
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        break;
                    // Also shows the empty view, but it does not change totalPage or pageNo.
                    case 1430:
                        if (helper != null)
                            helper.showCustomView(R.drawable.empty_coupon, "暂无优惠券", "", null);
                        break;
                    // Other codes do nothing beyond the restore and spinner stops already done
                    // above.
                    default:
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
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Increments before the bound check. For example, with totalPage 3 and pageNo 3, pageNo
        // becomes 4, 4 > 3 holds, the "no more" toast is shown and false is returned, so the
        // layout does not enter its loading state.
        pageNo++;
        if (pageNo > totalPage) {
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        }
        getData();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no event can call getData after the views have been
        // cleared.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Delivered on the main thread, so the request and the adapter updates it triggers start from
     * the UI thread. Only a string equal to the refresh constant, ignoring case, reloads page 1;
     * every other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String str) {
        if (str.equalsIgnoreCase(Constants.SP_REFRESH_COUPON_FRAGMENT)) {
            pageNo = 1;
            getData();
        }
    }

}
