/*
 * Shows the user's available coupons in a paged list with pull-down refresh and pull-up load-more,
 * hosted inside MyMessageActivity. initViews binds the views and calls initView. initData resets
 * to page one and fetches the first page. Pull-down refresh, load-more, error retries and a
 * matching EventBus string all go through getData with the shared pageNo. The single response
 * callback in getData uses the result code to replace or append list data, show an empty or error
 * view, or roll pageNo back after a failure. totalPage from the last successful response caps
 * load-more.
 */
package com.quanora.material.usercenter.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.quanora.core.BaseFragment;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonTitleWithTabLayout;
import com.quanora.material.R;
import com.quanora.material.main.adapter.MyMsgCouponAdapter;
import com.quanora.material.pay.bean.MyMsgCouponResp;
import com.quanora.material.usercenter.activity.MyMessageActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponMessageFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.swipemenulistview)
    ListView swipemenulistview;

    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgaRefreshLayout;

    private MyMessageActivity myMessageActivity;
    private LoadViewHelper helper;

    private int pageNo = 1;//第几页  从1开始
    /**
     * Stays 0 until a successful response arrives, so a load-more before then moves pageNo from 1
     * to 2, exceeds 0 and is refused.
     */
    private int totalPage;//总页数

    public MyMsgCouponAdapter mAdapter;
    private Gson gson;
    private CommonTitleWithTabLayout commonTitleWithTabLayout;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_favourite, container, false);
        ButterKnife.bind(this, view);
        // onDestroyView undoes this registration; without it onDataSynEvent would receive nothing.
        EventBus.getDefault().register(this);

        // This has to run after binding, because initView uses swipemenulistview and
        // bgaRefreshLayout.
        initView();
        return view;
    }

    @Override
    protected void initData() {
        // Resetting to 1 makes the next successful response replace the adapter's data instead of
        // appending to it.
        pageNo = 1;
        helper.showLoading();
        getData();
    }

    public void clear() {
        initData();
    }

    protected void initView() {
        // The cast requires the host to be MyMessageActivity, and getData later toggles the
        // right-hand text of the title view looked up here.
        myMessageActivity = (MyMessageActivity) mContext;
        commonTitleWithTabLayout = (CommonTitleWithTabLayout) myMessageActivity.findViewById(R.id.common_title_with_tab_layout);

        helper = new LoadViewHelper(bgaRefreshLayout);
        // mHandler is handed to the adapter, and the messages it receives are handled at the
        // bottom of this class.
        mAdapter = new MyMsgCouponAdapter(mContext, mHandler);
        swipemenulistview.setAdapter(mAdapter);

        gson = new Gson();

        bgaRefreshLayout.setDelegate(this);
        // 为BGARefreshLayout 设置上拉加载更多视图
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        // 设置下拉刷新和上拉加载更多的风格
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);

    }

    /**
     * Requests the page held in pageNo, using the configured page size and the available status. A
     * JSONException while the body is built is only logged, and the request is still sent with
     * whatever fields were set.
     */
    private void getData() {
        JSONObject myJson = new JSONObject();
        try {
            myJson.put("pageNo", pageNo);
            myJson.put("pageSize", Constants.SP_PAGE_SIZE);
            myJson.put("status", "available");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/coupon/myCouponList", myJson, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                // The reply may arrive after unbind has nulled the bound fields, hence the checks.
                // Both indicators are stopped, whichever one started the request.
                if (helper != null) {
                    helper.restore();
                }
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
                MyMsgCouponResp myMsgCouponResp = gson.fromJson(response, MyMsgCouponResp.class);
                int code = myMsgCouponResp.getCode();
                switch (code) {
                    case 1:  //操作成功
                        List<MyMsgCouponResp.DataBean.UserCouponListBean> userCouponList = myMsgCouponResp.getData().getUserCouponList();
                        // A missing list is shown as empty before totalPage is read.
                        if (userCouponList == null) {
                            if (helper != null)
                                helper.showCustomView(R.drawable.empty_coupon, "暂无优惠券", "", null);
                            return;
                        }
                        totalPage = myMsgCouponResp.getData().getTotalPage();
                        // Zero pages hides the title's right-hand text, and any other count shows
                        // it again.
                        if (totalPage == 0) {
                            if (helper != null)
                                helper.showCustomView(R.drawable.empty_coupon, "暂无优惠券", "", null);
                            if (commonTitleWithTabLayout != null)
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
                            return;
                        } else {
                            if (commonTitleWithTabLayout != null)
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.VISIBLE);
                        }
                        // After a refresh pageNo is 1 and the list is replaced. After a load-more
                        // that moved pageNo to 2, the new rows are appended.
                        if (pageNo == 1) {
                            mAdapter.setDatas(userCouponList);
                        } else {
                            mAdapter.addData(userCouponList);
                        }
                        break;

                    case 0:  //网络错误
                        // Stepping back after a failed load-more makes the next one ask for the
                        // same page again: a failed page 3 leaves pageNo at 2, so the next
                        // load-more requests page 3 again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null)
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    // A retry restarts from page one, not from the page that
                                    // failed.
                                    initData();
                                }
                            });
                        break;
                    case 1005:  //系统错误
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null)
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        break;
                    case 1124:  //暂无收藏
                        if (helper != null)
                            helper.showCustomView(R.drawable.empty_favorite, "暂无收藏", "", null);
                        break;
                    case -1:  //服务器数据错误
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null)
                            helper.showServerError(new View.OnClickListener() {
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

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh always restarts at page one.
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with totalPage 3 and pageNo 3, pageNo becomes 4, which exceeds 3, so it goes
        // back to 3, a no-more toast appears and false is returned. Otherwise getData's callback
        // later ends the loading-more state.
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        }
        getData();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String data) {
        if (data.equalsIgnoreCase(Constants.SP_REFRESH_MY_FAVORITE_GOODS_FRAGMENT)) {
            pageNo = 1;
            getData();
        }
    }

    /**
     * Only what 1 is handled, and it just logs the position carried in arg1; any other what value
     * is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            switch (msg.what) {
                case 1:
                    //取消商品
                    Log.e("quanora", "取消商品--->" + position);
                    break;
            }
        }
    };
}
