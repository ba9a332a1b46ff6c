/*
 * Shows a paged list of the user's bargains, filtered by the "status" argument, with
 * pull-to-refresh, load-more and retryable error views. initViews binds the views, subscribes to
 * EventBus and builds the adapter; initData then loads page 1. getData posts the filter and page
 * number, and its reply replaces the list for page 1, appends later pages, or shows an empty or
 * error view. pageNo and totalPage are shared by the refresh, load-more, event and retry paths.
 * Row actions come back from the adapter through bargainHandler, which opens the address or
 * bargain screens. getOrderAgain re-orders an order and opens the cart.
 */
package com.quanora.material.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bigkoo.svprogresshud.SVProgressHUD;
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
import com.quanora.material.goods.activity.CartActivity;
import com.quanora.material.main.activity.BargainActivity;
import com.quanora.material.main.adapter.MyBargainListAdapter;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.MyBargainListResp;
import com.quanora.material.order.activity.OrderAddressActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBargainFragment extends BaseFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    /**
     * pageNo starts at 1. The error branches of getData step it back so the next load-more asks
     * for the same page again.
     */
    private int pageNo = 1;
    /**
     * Wraps the refresh layout and swaps in the loading, empty and error views.
     */
    private LoadViewHelper helper;
    private Gson gson;
    /**
     * Set only by a successful reply and 0 until then. Because of this, load-more is refused
     * before the first page has loaded.
     */
    private int totalPage;
    private MyBargainListAdapter bargainListAdapter;
    /**
     * Sent as "type" with every list request. It is read from the fragment arguments, so the
     * fragment must be created with a "status" argument.
     */
    private String status;
    private SVProgressHUD svProgressHUD;
    private String orderIdStr;
    private final static int CHOOSE_PHOTO = 900;
    private final static int CHOOSE_MY_IMAGE = CHOOSE_PHOTO + 100;
    private static final int MAX_COUNT = 10;
    private String orderItemId;


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_message, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView. Without it, onDataSynEvent would never be
        // called.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }


    @Override
    protected void initData() {
        // Reset before loading so the reply replaces the adapter's data instead of appending to
        // it.
        pageNo = 1;
        helper.showLoading();
        getData();
    }

    /**
     * getData and getOrderAgain rely on gson, helper and the adapter created here, so this must
     * run before any request.
     */
    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        commonTitle.setVisibility(View.GONE);
        status = getArguments().getString("status");
        gson = new Gson();
        // 空布局
        helper = new LoadViewHelper(bgarefreshlayout);
        // The adapter gets bargainHandler so that taps on a row are posted back to this fragment
        // as Messages.
        bargainListAdapter = new MyBargainListAdapter(mContext, bargainHandler);
        swipemenulistview.setDividerHeight(DensityUtil.getDivederHeight(mContext));
        swipemenulistview.setAdapter(bargainListAdapter);
        bgarefreshlayout.setDelegate(this);
        bgarefreshlayout.setIsShowLoadingMoreView(true);
        bgarefreshlayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
    }

    /**
     * msg.what selects the action, arg1 carries the sku and arg2 the spu. For what 1 and 2, the
     * Bundle also carries UserbargainId and bargainId. Any other what value is ignored.
     */
    Handler bargainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            int sku = msg.arg1;
            int spu = msg.arg2;
            switch (what) {
                case 0:
                    // Started on the host activity, so the result for request code 200 is
                    // delivered to that activity and not to this fragment.
                    mContext.startActivityForResult(new Intent(mContext, OrderAddressActivity.class)
                            .putExtra("sku", sku + "")
                            .putExtra("spu", spu + ""), 200);
                    mContext.overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
                    break;
                case 1:
                    mContext.startActivity(new Intent(mContext, BargainActivity.class)
                            .putExtra("sku", sku + "")
                            .putExtra("spu", spu + "")
                            .putExtra("UserbargainId", msg.getData().getInt("UserbargainId"))
                            .putExtra("bargainId", msg.getData().getInt("bargainId"))
                    );
                    break;
                case 2:
                    mContext.startActivity(new Intent(mContext, BargainActivity.class)
                            .putExtra("sku", sku + "")
                            .putExtra("spu", spu + "")
                            .putExtra("UserbargainId", msg.getData().getInt("UserbargainId"))
                            .putExtra("bargainId", msg.getData().getInt("bargainId"))
                    );
                    break;
            }


        }
    };

    private void getData() {
        JSONObject body = new JSONObject();
        try {
            body.put("type", status);
            body.put("pageNo", pageNo);
            body.put("pageSize", Constants.SP_PAGE_SIZE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/bargain/getUserBargainList", body, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                // Whatever code comes back, the loading view and both refresh indicators are
                // stopped first, so neither keeps spinning after an error.
                if (helper != null) helper.restore();
                if (bgarefreshlayout != null) {
                    bgarefreshlayout.endRefreshing();
                    bgarefreshlayout.endLoadingMore();
                }
                // Codes other than 1, -1, 1005 and 0 fall through the switch and leave the list
                // unchanged.
                MyBargainListResp resp = gson.fromJson(result, MyBargainListResp.class);
                switch (resp.getCode()) {
                    case 1://成功
                        totalPage = resp.getData().getTotalPage();
                        List<MyBargainListResp.DataBean.RecordsBean> datas = resp.getData().getRecords();
                        // A totalPage of 0 means there are no records at all. Otherwise, page 1
                        // replaces the list and any later page is appended. For example, a reply
                        // for pageNo 3 adds its records after the first two pages.
                        if (totalPage == 0) {
                            if (helper != null)
                                helper.showCustomView(R.drawable.empty_order, "暂无砍价数据", "", null);
                        } else if (pageNo == 1) {
                            bargainListAdapter.setDatas(datas);
                        } else {
                            bargainListAdapter.addData(datas);
                        }
                        break;
                    case -1://服务器错误
                        // Step back so that the next load-more requests this page again. Page 1
                        // is never decremented.
                        if (pageNo > 1) pageNo--;
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry reloads from page 1, as initData does.
                                    pageNo = 1;
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        }
                        break;
                    case 1005://系统错误
                        // Same step-back and page-1 retry as the server-error branch.
                        if (pageNo > 1) pageNo--;
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo = 1;
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        }
                        break;

                    case 0:// 网络请求失败
                        // Same step-back and page-1 retry as the server-error branch.
                        if (pageNo > 1) pageNo--;
                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo = 1;
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        }
                        break;
                }
            }


            @Override
            public void onProgress(float progress, long total) {

            }

        });
    }

    /*
    * 再次购买
    * */
    public void getOrderAgain(String orderId) {
        // The black mask blocks input until onResponse dismisses the HUD.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject body = new JSONObject();
        try {
            body.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "order/order/buyAagain", body, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                if (svProgressHUD != null)
                    svProgressHUD.dismiss();
                // Uses the gson instance created in initView.
                HandlerReturnCodeResp resp = gson.fromJson(result, HandlerReturnCodeResp.class);
                switch (resp.getCode()) {
                    case 1://成功 加入购物车
                        ToastUtil.showMessage(getActivity(), "加入购物车成功");
                        // The reply can come after the user has left, when there is no activity.
                        if (getActivity() != null) {
                            startActivity(new Intent(getActivity(), CartActivity.class));
                        }
                        break;
                    case 1210:
                        // Codes 1210 and 1214 only show the server's message. Any other
                        // non-success code just dismisses the HUD.
                        ToastUtil.showMessage(getActivity(), resp.getMessage());

                        break;
                    case 1214:
                        ToastUtil.showMessage(getActivity(), resp.getMessage());
                        break;

                }
            }


            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and the event subscription together with the view, so no
        // event reaches views that are gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-to-refresh starts again from page 1, so the reply replaces the whole list.
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The counter is raised optimistically and put back if it would pass the last page. With
        // totalPage 3 and pageNo 3, it becomes 4, is put back to 3, a "no more" toast shows and
        // false tells the layout no load was started. With pageNo 2, it becomes 3 and page 3 is
        // requested.
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;

        } else {
            getData();
        }
        return true;
    }

    /**
     * Delivered on the main thread, so it may touch views. Any posted String equal to
     * SP_REFRESH_ORDER_FRAGMENT, ignoring case, reloads the list from page 1; other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String data) {
        if (data.equalsIgnoreCase(Constants.SP_REFRESH_ORDER_FRAGMENT)) {
            //订单页面刷新
            pageNo = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


}
