/*
 * Shows a paged list of buyer order messages inside MyMessageActivity, with pull-to-refresh and
 * load-more. initViews binds the views, registers with EventBus and builds the adapter and load
 * helper, so it must run before initData. initData, clear, pull-to-refresh and the EventBus
 * refresh event all reset pageNo to 1 and call getData. getData's callback either replaces or
 * appends adapter rows, or swaps in an empty or error view. pageNo and totalPage are shared by
 * that callback and the load-more delegate: load-more advances pageNo first, and both load-more
 * and the error branches roll it back.
 */
package com.quanora.material.usercenter.fragment;

import android.os.Bundle;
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
import com.quanora.material.usercenter.activity.MyMessageActivity;
import com.quanora.material.usercenter.adapter.MyMessageAdapter;
import com.quanora.material.usercenter.bean.MyOrderMessageResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息-我的订单留言
 */

public class MyOrderMessageFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Holds the rows shown by swipemenulistview. Page 1 replaces its data; later pages are
     * appended.
     */
    public MyMessageAdapter mAdapter ;
    @Bind(R.id.swipemenulistview)
    ListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgaRefreshLayout;

    /**
     * 1-based page number sent with each request.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response. It starts at 0, so a load-more before any data
     * arrives is refused.
     */
    private int totalPage;
    private MyMessageActivity myMessageActivity;
    private LoadViewHelper helper;
    private Gson gson;
    private CommonTitleWithTabLayout commonTitleWithTabLayout;

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_favourite, container, false);
        ButterKnife.bind(this, view);
        // The subscription lasts until onDestroyView unregisters it, so refresh events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    protected void initData() {
        // Resetting to page 1 makes the response replace the adapter's data instead of appending
        // to it.
        pageNo = 1;
        helper.showLoading();
        getData();
    }

    public void clear(){
        initData();
    }

    protected void initView() {
        // mContext must be a MyMessageActivity or this cast throws ClassCastException.
        myMessageActivity = (MyMessageActivity) mContext;

        // The title bar lives in the activity's layout, not this fragment's, so it may be null.
        // The response handler checks it before use.
        commonTitleWithTabLayout = (CommonTitleWithTabLayout) myMessageActivity.findViewById(R.id.common_title_with_tab_layout);
        helper = new LoadViewHelper(bgaRefreshLayout);

        mAdapter = new MyMessageAdapter(mContext);
        swipemenulistview.setAdapter(mAdapter);

        gson = new Gson();

        bgaRefreshLayout.setDelegate(this);
        // Enables the load-more view so that onBGARefreshLayoutBeginLoadingMore is called when the
        // list is pulled up.
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
            jsonObject.put("messageType", "buyerMsg");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/order/getOrderMessage", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String responseString) {
                // Whatever the code, the loading view is dismissed and both spinners are stopped,
                // so neither keeps running after an error. The null check covers responses that
                // arrive after unbind has cleared bgaRefreshLayout.
                if (helper != null) {
                    helper.restore();
                }
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }

                MyOrderMessageResp myOrderMessageResp = gson.fromJson(responseString, MyOrderMessageResp.class);

                switch (myOrderMessageResp.getCode()) {
                    case 1:
                        List<MyOrderMessageResp.DataBean.RecordsBean> datas = myOrderMessageResp.getData().getRecords();
                        totalPage = myOrderMessageResp.getData().getTotalPage();
                        // A total of 0 shows the empty view and hides the activity's right-hand
                        // title text.
                        if (totalPage == 0) {
                            if(helper != null) {
                                helper.showCustomView(R.drawable.empty_favorite, "暂无收藏", "", null);
                            }
                            if(commonTitleWithTabLayout != null){
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
                            }

                        } else {
                            if(commonTitleWithTabLayout != null){
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.VISIBLE);
                            }

                            // Example: a refresh sets pageNo to 1, so setDatas replaces the list.
                            // A load-more from page 1 makes pageNo 2, so addData appends.
                            if (pageNo == 1) {
                                mAdapter.setDatas(datas);
                            } else {
                                mAdapter.addData(datas);
                            }
                        }
                        break;
                    case -1:
                        // Undoes the advance made by load-more, so the next load-more asks for the
                        // same page again. For example, a failed page 3 goes back to 2, while page
                        // 1 stays 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if(helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    // Retry reloads from page 1, not from the page that failed.
                                    initData();
                                }
                            });
                        }
                        break;
                    case 0:
                        // Same rollback as the server-error branch: the page that failed will be
                        // requested again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if(helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;
                    case 1005:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if(helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;
                    // Shows the empty view but changes neither pageNo nor the title text.
                    case 1124:
                        if(helper != null) {
                            helper.showCustomView(R.drawable.empty_favorite, "暂无收藏", "", null);
                        }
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
        // After unbind the bound fields are null, which is why the response handler checks
        // bgaRefreshLayout.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with totalPage 3 and pageNo 3, pageNo becomes 4, exceeds 3, and is restored to
        // 3; a no-more toast shows and false is returned without a request. Otherwise getData
        // fetches the next page and true is returned.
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
     * EventBus事件刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String message) {
        // Only a message matching the refresh constant, ignoring case, triggers a reload. This
        // path reloads page 1 without showing the loading view.
        if(message.equalsIgnoreCase(Constants.SP_REFRESH_MY_FAVORITE_GOODS_FRAGMENT)){
            pageNo = 1;
            getData();
        }
    }
}
