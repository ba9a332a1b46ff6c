/*
 * Shows the user's favourite merchants as a paged list loaded from the server, with
 * pull-to-refresh, load-more, and removal of one favourite or all of them. initViews binds views,
 * registers for EventBus events and calls initView, which builds the adapter, helper and refresh
 * delegate that every later call relies on. Reloads from initData, clear, a pull refresh or a
 * matching EventBus event reset pageNo to 1 and call getData, whose response replaces the list on
 * page 1 and appends on later pages. Load-more raises pageNo within totalPage, and failed
 * responses roll it back. Rows ask for a single removal by sending a message to mHandler, which
 * calls deleteFavorite.
 */
package com.quanora.material.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.usercenter.activity.MyFavouriteActivity;
import com.quanora.material.usercenter.adapter.MyFavoriteMerchantsAdapter;
import com.quanora.material.usercenter.bean.MyFavoriteMerchantsResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFavouriteMerchantsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Holds the rows that item clicks and deletions index by list position.
     */
    public MyFavoriteMerchantsAdapter mAdapter;
    @Bind(R.id.swipemenulistview)
    ListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgaRefreshLayout;
    private LoadViewHelper helper;
    /**
     * One-based number of the page most recently requested; getData reads it both when sending and
     * when handling the response.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response; until then it is 0, so a load-more moves
     * pageNo to 2, finds 2 > 0 and is refused.
     */
    private int totalPage;
    private Gson gson;
    private CommonTitleWithTabLayout commonTitleWithTabLayout;
    private MyFavouriteActivity myFavouriteActivity;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the caller owns attaching the returned view.
        View view = inflater.inflate(R.layout.fragment_my_favourite, container, false);
        ButterKnife.bind(this, view);
        // Needed for onDataSynEvent to receive events; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    protected void initData() {
        // Resetting to page 1 makes getData's response replace the list instead of appending to
        // it.
        pageNo = 1;
        helper.showLoading();
        getData();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }


    /**
     * Reloads the first page from the server rather than emptying the list locally.
     */
    public void clear() {
        initData();
    }

    protected void initView() {

        // The cast throws ClassCastException unless the host context is a MyFavouriteActivity.
        myFavouriteActivity = (MyFavouriteActivity) mContext;
        // The title bar's right text is shown only while favourites exist, and hidden by every
        // path that finds the list empty.
        commonTitleWithTabLayout = (CommonTitleWithTabLayout) myFavouriteActivity.findViewById(R.id.common_title_with_tab_layout);
        // helper swaps the refresh layout's content between loading, error and empty views, so
        // initView must run before initData.
        helper = new LoadViewHelper(bgaRefreshLayout);

        // Passing mHandler lets the adapter request a deletion by posting a message rather than
        // calling the fragment.
        mAdapter = new MyFavoriteMerchantsAdapter(mContext, mHandler);
        swipemenulistview.setAdapter(mAdapter);

        gson = new Gson();

        //设置下拉刷新上拉加载的代理
        bgaRefreshLayout.setDelegate(this);
        //设置是否显示上拉加载更多的视图
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        //添加下拉刷新上拉加载更多视图
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));

        swipemenulistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the adapter's list directly; the seller id goes to
                // the detail screen as a String extra named storeId.
                startActivity(new Intent(mContext, StoreDetialActivity.class).putExtra("storeId", String.valueOf(mAdapter.getAdapterList().get(position).getSellerId())));
            }
        });
    }

    /**
     * Only messages with what == 1 do anything; arg1 carries the adapter position of the row to
     * delete.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            if (msg.what == 1) {
                Log.e("quanora", "取消门店--->" + position);
                deleteFavorite(position);
            }
        }
    };

    /**
     * The row at position is captured when the request is sent and is removed by identity on success.
     */
    private void deleteFavorite(final int position) {
        // Throws IndexOutOfBoundsException if the position is outside the current list.
        final MyFavoriteMerchantsResp.DataBean.SellerVOListBean item = mAdapter.getAdapterList().get(position);
        JSONObject params = new JSONObject();
        try {
            params.put("sellerId", item.getSellerId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "goods/seller/delUserCollectSeller", params, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                // Code 1 is success; -1, 1005 and 0 show the server's message; any other code
                // leaves the list as it is.
                switch (handlerReturnCodeResp.getCode()) {
                    case 1:
                        // This removes the row object captured earlier; if the list was reloaded
                        // meanwhile, that object is no longer present and nothing is removed.
                        mAdapter.getAdapterList().remove(item);
                        mAdapter.notifyDataSetChanged();
                        // When the last row is removed, the screen shows the same empty view and
                        // hides the same title text as an empty first page.
                        if (mAdapter.getAdapterList().size() == 0) {
                            if (helper != null) {
                                helper.showCustomView(R.drawable.empty_favorite,
                                        "暂无收藏", "", null);
                            }
                            if (commonTitleWithTabLayout != null) {
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
                            }
                        }
                        break;

                    case -1:

                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;

                    case 1005:

                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;

                    case 0:

                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    public void deleteAllFavoriteMerchants() {
        // No parameters are sent; the local list is cleared only if the server answers code 1.
        new RequestUtil(mContext).doCommonRequest(2, TAG, "goods/seller/delAllUserCollectSeller", null, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                switch (handlerReturnCodeResp.getCode()) {
                    case 1:
                        mAdapter.getAdapterList().clear();
                        mAdapter.notifyDataSetChanged();
                        // After the clear the list is empty, so the empty view is shown and the
                        // title's right text is hidden.
                        if (mAdapter.getAdapterList().size() == 0) {
                            if (helper != null) {
                                helper.showCustomView(R.drawable.empty_favorite,
                                        "暂无收藏", "", null);
                            }
                            if (commonTitleWithTabLayout != null) {
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
                            }
                        }
                        break;

                    case -1:

                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;

                    case 1005:

                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;

                    case 0:

                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    private void getData() {

        // Requests page pageNo with a fixed page size taken from Constants.
        JSONObject params = new JSONObject();
        try {
            params.put("pageNo", pageNo);
            params.put("pageSize", Constants.SP_PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "goods/seller/listUserCollectSeller", params, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                // Loading view and both refresh spinners are reset on every response, before the
                // code is checked, so none stays running after an error.
                if (helper != null) {
                    helper.restore();
                }
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
                MyFavoriteMerchantsResp myFavoriteMerchantsResp = gson.fromJson(response, MyFavoriteMerchantsResp.class);
                switch (myFavoriteMerchantsResp.getCode()) {
                    case 1:
                        List<MyFavoriteMerchantsResp.DataBean.SellerVOListBean> sellerVOList = myFavoriteMerchantsResp.getData().getSellerVOList();
                        // Every row loaded from this screen is marked as collected before it
                        // reaches the adapter.
                        for (int i = 0; i < sellerVOList.size(); i++) {
                            sellerVOList.get(i).setCollect(true);
                        }
                        totalPage = myFavoriteMerchantsResp.getData().getTotalPage();
                        // A page count of 0 means no favourites; this branch shows the empty view
                        // and leaves the adapter's data unchanged.
                        if (totalPage == 0) {
                            if (helper != null) {
                                helper.showCustomView(R.drawable.empty_favorite,
                                        "暂无收藏", "", null);
                            }
                            if (commonTitleWithTabLayout != null) {
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
                            }
                        } else {
                            if (commonTitleWithTabLayout != null) {
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.VISIBLE);
                            }
                            // For example, a pull refresh sets pageNo to 1 and replaces the rows,
                            // while a load-more from page 1 to 2 appends page 2's rows.
                            if (pageNo == 1) {
                                mAdapter.setDatas(sellerVOList);
                            } else {
                                mAdapter.addData(sellerVOList);
                            }
                        }

                        break;
                    case -1:

                        // Rolls back the page raised by load-more so the next attempt asks for the
                        // same page; e.g. a failed page 3 returns pageNo to 2.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (MyFavouriteMerchantsFragment.this.helper != null) {
                            MyFavouriteMerchantsFragment.this.helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry restarts from page 1 through initData rather than
                                    // repeating the failed page.
                                    MyFavouriteMerchantsFragment.this.helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;

                    case 1005:

                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (MyFavouriteMerchantsFragment.this.helper != null) {
                            MyFavouriteMerchantsFragment.this.helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyFavouriteMerchantsFragment.this.helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;

                    // Code 1124 shows the empty view but, unlike the other failure codes, leaves
                    // pageNo and the title text unchanged.
                    case 1124:
                        if (MyFavouriteMerchantsFragment.this.helper != null) {
                            MyFavouriteMerchantsFragment.this.helper.showCustomView(R.drawable.empty_favorite,
                                    "暂无收藏", "", null);
                        }
                        break;

                    case 0:

                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (MyFavouriteMerchantsFragment.this.helper != null) {
                            MyFavouriteMerchantsFragment.this.helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyFavouriteMerchantsFragment.this.helper.showLoading();
                                    initData();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls bgaRefreshLayout, which is why the response handler checks it before
        // ending the spinners.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Unlike initData this shows no loading view, since the refresh header already shows
        // progress.
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Raises the page, then checks it against totalPage; e.g. with totalPage 3 and pageNo 3,
        // pageNo becomes 4, exceeds 3, returns to 3, a no-more toast is shown and false declines
        // the load.
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        }
        getData();
        return true;
    }

    /**
     * Runs on the main thread for any posted String event; only the matching constant, compared
     * ignoring case, reloads page 1 without showing the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String msg) {
        //接收到分发到事件
        if (msg.equalsIgnoreCase(Constants.SP_REFRESH_MY_FAVORITE_MERCHANTS_FRAGMENT)) {
            pageNo = 1;
            getData();
        }
    }
}
