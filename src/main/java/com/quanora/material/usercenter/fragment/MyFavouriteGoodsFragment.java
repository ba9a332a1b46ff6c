/*
 * Shows the user's favourite goods as a paged, pull-to-refresh list and deletes one favourite or
 * all of them through server requests. initViews binds the views, registers on EventBus and builds
 * the adapter. initData, pull-down and a matching String event each reset pageNo to 1 and call
 * getData, while load-more raises pageNo and fetches only while it stays within totalPage. Each
 * reply either replaces or appends adapter data, or shows a loading, error or empty state through
 * LoadViewHelper. The adapter reports delete taps through mHandler, which leads to deleteFavorite.
 * pageNo and totalPage are shared by every fetch path, so a failed page fetch steps pageNo back.
 */
package com.quanora.material.usercenter.fragment;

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
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonTitleWithTabLayout;
import com.quanora.material.R;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.usercenter.activity.MyFavouriteActivity;
import com.quanora.material.usercenter.adapter.MyFavoriteAdapter;
import com.quanora.material.usercenter.bean.MyFavoriteResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the refresh layout's delegate, so pull-down and load-more gestures drive the paging
 * state below.
 */
public class MyFavouriteGoodsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.swipemenulistview)
    ListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgaRefreshLayout;
    private MyFavouriteActivity myFavouriteActivity;
    private Gson gson;
    public MyFavoriteAdapter mAdapter;
    /**
     * The 1-based page that getData requests. Load-more raises it before fetching, and failed
     * fetches lower it again.
     */
    private int pageNo = 1;
    /**
     * The highest page believed to exist, set from each successful reply, where 0 means no
     * favourites. It starts at 0, so a load-more before any reply stops at once.
     */
    private int totalPage;
    private CommonTitleWithTabLayout commonTitleWithTabLayout;
    private LoadViewHelper helper;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_favourite, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView, so a recreated view can register again
        // without being registered twice.
        EventBus.getDefault().register(this);
        // initView uses the bound fields, so it must run after ButterKnife.bind.
        initView();
        return view;
    }

    @Override
    protected void initData() {
        // Starting at page 1 makes the next reply replace the adapter data instead of appending to
        // it.
        pageNo = 1;
        helper.showLoading();
        getData();
    }

    public void clear(){
        initData();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    protected void initView() {
        // The cast requires the host to be MyFavouriteActivity; any other host throws
        // ClassCastException here.
        myFavouriteActivity = (MyFavouriteActivity) mContext;
        // The title bar belongs to the activity's layout, not this fragment's, so it is looked up
        // there and may be null.
        commonTitleWithTabLayout = (CommonTitleWithTabLayout) myFavouriteActivity.findViewById(R.id.common_title_with_tab_layout);
        helper = new LoadViewHelper(bgaRefreshLayout);
        // mHandler is a field initialiser, so it already exists when it is handed to the adapter
        // here.
        mAdapter = new MyFavoriteAdapter(mContext,mHandler);
        swipemenulistview.setAdapter(mAdapter);

        gson = new Gson();
        bgaRefreshLayout.setDelegate(this);
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        swipemenulistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's position indexes the adapter list directly to find the goods
                // id to open.
                JumpUtil.loadToGoodsDetailActivity(mContext, mAdapter.getAdapterList().get(position).getGoodsId());
            }
        });
    }

    // The adapter posts what == 1 with the item position in arg1 to remove a favourite
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            // Messages with any other what value are ignored.
            if (msg.what == 1) {
                Log.e("quanora", "取消商品--->" + position);
                deleteFavorite(position);
            }

        }
    };

    /**
     * The item at the index is taken when the request is sent and that same item is removed when
     * the reply arrives, even if the list order has changed in between.
     */
    private void deleteFavorite(final int position) {
        final MyFavoriteResp.DataBean item = mAdapter.getAdapterList().get(position);
        JSONObject jsonObject = new JSONObject();
        try {
            // Read from the same index, which at this moment still holds the captured item.
            jsonObject.put("goodsId", mAdapter.getAdapterList().get(position).getGoodsId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/collect/delUserCollect", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                // Codes -1, 0 and 1005 only show the server's message, code 1 means deleted, and
                // any other code is ignored.
                HandlerReturnCodeResp resp = gson.fromJson(result, HandlerReturnCodeResp.class);
                switch (resp.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 1:
                        mAdapter.getAdapterList().remove(item);
                        mAdapter.notifyDataSetChanged();
                        // Removing the last favourite shows the empty view and hides the title's
                        // right text, the same as getData does when page 1 comes back empty.
                        if (mAdapter.getAdapterList().size() == 0) {
                            if (helper != null) {
                                helper.showCustomView(R.drawable.empty_favorite, "暂无收藏", "", null);
                            }
                            if (commonTitleWithTabLayout != null) {
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    public void deleteAllFavoriteGoods(){
        // No body is sent, and the local list is emptied only once the reply code is 1.
        new RequestUtil(mContext).doCommonRequest(1, TAG,
                "ucenter/collect/delAllUserCollect",
                null, new OnResponseListener() {
                    @Override
                    public void onResponse(String result) {
                        HandlerReturnCodeResp resp = gson.fromJson(result, HandlerReturnCodeResp.class);
                        switch (resp.getCode()){
                            case -1:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext,resp.getMessage());
                                break;
                            case 1:
                                mAdapter.getAdapterList().clear();
                                mAdapter.notifyDataSetChanged();
                                // After clear() this size check always passes, so a confirmed
                                // delete-all always ends on the empty view.
                                if (mAdapter.getAdapterList().size() == 0) {
                                    if (helper != null) {
                                        helper.showCustomView(R.drawable.empty_favorite, "暂无收藏", "", null);
                                    }
                                    if (commonTitleWithTabLayout != null) {
                                        commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
                                    }
                                }
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext,resp.getMessage());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // pageNo is sent as it stands, so callers set it before calling getData.
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/collect/listUserCollect", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                // Every reply first removes the loading view and stops both refresh animations,
                // whatever its code.
                if (helper != null)
                    helper.restore();
                // bgaRefreshLayout is null-checked because the binder's unbind sets it to null in
                // onDestroyView while a request may still be pending.
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
                MyFavoriteResp resp = gson.fromJson(result, MyFavoriteResp.class);
                switch (resp.getCode()) {
                    case -1:
                        // Stepping back undoes the load-more increment, so the next load-more asks
                        // for the failed page again. Page 1 is never lowered.
                        if (pageNo > 1)
                            pageNo--;
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    // The retry reloads from page 1, not from the failed page.
                                    initData();
                                }
                            });
                        }
                        break;
                    case 0:
                        if (pageNo > 1)
                            pageNo--;
                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;
                    case 1:
                        List<MyFavoriteResp.DataBean> data = resp.getData();
                        // The reply is one page with no count: a full page may have another
                        // after it, and an empty one ends the list before it (none at all on page 1).
                        totalPage = data.isEmpty() ? pageNo - 1 : data.size() < Constants.SP_PAGE_SIZE ? pageNo : pageNo + 1;
                        // If the page size were 10: page 1 with 10 items gives totalPage 2, so
                        // load-more fetches page 2. Page 2 with 4 items gives 2, so the next
                        // load-more (pageNo 3) stops. An empty page 2 gives 1. Only an empty page
                        // 1 gives 0.
                        if (totalPage == 0) {
                            if (helper != null) {
                                helper.showCustomView(R.drawable.empty_favorite, "暂无收藏", "", null);
                            }
                            if (commonTitleWithTabLayout != null) {
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
                            }
                        } else {
                            if (commonTitleWithTabLayout != null) {
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.VISIBLE);
                            }
                            // Page 1 replaces the list so a refresh drops old rows; later pages
                            // append, and an empty later page adds nothing.
                            if (pageNo == 1) {
                                mAdapter.setDatas(data);
                            } else {
                                mAdapter.addData(data);
                            }
                        }
                        break;
                    case 1005:
                        if (pageNo > 1)
                            pageNo--;
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;
                    // Code 1124 shows the empty view, but unlike the empty page above it leaves
                    // the title's right text, the adapter data and pageNo unchanged.
                    case 1124:
                        if (helper != null) {
                            helper.showCustomView(R.drawable.empty_favorite, "暂无收藏", "", null);
                        }
                        break;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls both view fields, which is what the null checks in the reply callbacks
        // guard against.
        ButterKnife.unbind(this);
        // Unregistering here stops refresh events from reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Unlike initData, pull-down reloads page 1 without showing the loading view.
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageNo is raised before the check and not lowered when the check fails. It stays past
        // totalPage until a refresh resets it, so further load-more attempts keep stopping here.
        pageNo++;
        if (pageNo > totalPage) {
            ToastUtil.showNoMoreMessage(mContext);
            // Returning false tells the layout that no more items are being loaded.
            return false;
        }
        getData();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String event) {
        // Every String posted on the bus reaches this method. Only the refresh constant triggers a
        // reload of page 1, and that reload shows no loading view.
        if (event.equalsIgnoreCase(Constants.SP_REFRESH_MY_FAVORITE_GOODS_FRAGMENT)) {
            pageNo = 1;
            getData();
        }
    }
}
