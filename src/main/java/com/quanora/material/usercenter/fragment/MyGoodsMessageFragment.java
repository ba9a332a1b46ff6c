/*
 * Shows a paged list of goods from the popApi/goods/goods/getPurchaseGoods endpoint inside a
 * pull-to-refresh layout. initViews binds the views, registers on EventBus and builds the adapter
 * and loading helper; initData, pull-to-refresh, load-more and a matching EventBus string each set
 * pageNo and call getData. getData's response handler restores the layout, parses the body with
 * Gson and then either replaces or appends adapter rows or shows an empty or error view whose
 * retry reloads from page 1. pageNo and totalPage are shared between getData's handler and the
 * load-more callback, and onDestroyView undoes the binding and registration made in initViews.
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
import com.quanora.material.usercenter.activity.MyMessageActivity;
import com.quanora.material.usercenter.adapter.MyFavoriteAdapter;
import com.quanora.material.usercenter.bean.MyFavoriteResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodsMessageFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.swipemenulistview)
    ListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgaRefreshLayout;
    /**
     * Holds the rows shown in the list; item clicks read them back by position.
     */
    public MyFavoriteAdapter mAdapter;
    private Gson gson;
    private LoadViewHelper helper;
    /**
     * Upper bound for load-more; set only in the success branch of getData.
     */
    private int totalPage;
    /**
     * The page asked for by the next getData call, starting at 1; failed later pages step it back
     * so the same page is asked for again.
     */
    private int pageNo = 1;
    private MyMessageActivity myMessageActivity;
    private CommonTitleWithTabLayout commonTitleWithTabLayout;

    /**
     * Passed to the adapter as its way to report row actions; a message with what 1 carries the
     * row position in arg1 and is only logged.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int postion = msg.arg1;
            switch (msg.what) {
                case 1:
                    //点击了取消商品
                    Log.e("quanora", "取消商品--->" + postion);
                    break;
            }
        }
    };

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_favourite, container, false);

        ButterKnife.bind(this, view);

        // Paired with the unregister in onDestroyView; onDataSynEvent only receives events while
        // registered.
        EventBus.getDefault().register(this);

        // initView reads the fields set by ButterKnife.bind, so it must come after the bind call.
        initView();
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected void initData() {
        // helper is created in initView, so this relies on initViews having run first; unlike a
        // pull-to-refresh, it also covers the list with the loading view.
        pageNo = 1;
        helper.showLoading();
        getData();
    }

    /**
     * Reloads from page 1 with the loading view, so the next success replaces all rows.
     */
    public void clear() {
        initData();
    }


    protected void initView() {
        // The host must be a MyMessageActivity or this cast fails; the title layout is looked up
        // in the activity, not in this fragment's view, and may be null, which later code checks.
        myMessageActivity = (MyMessageActivity) mContext;
        commonTitleWithTabLayout = (CommonTitleWithTabLayout) myMessageActivity.findViewById(R.id.common_title_with_tab_layout);
        // The helper swaps the refresh layout for loading, error and empty views and restore
        // brings it back.
        helper = new LoadViewHelper(bgaRefreshLayout);
        mAdapter = new MyFavoriteAdapter(mContext, mHandler);
        swipemenulistview.setAdapter(mAdapter);
        gson = new Gson();
        // Routes pull-to-refresh and load-more gestures to the two BGARefreshLayoutDelegate
        // methods below.
        bgaRefreshLayout.setDelegate(this);
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));

        swipemenulistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into the adapter's list, which matches as
                // long as the ListView has no header views.
                MyFavoriteResp.DataBean dataBean = mAdapter.getAdapterList().get(position);
                JumpUtil.loadToGoodsDetailActivity(mContext, dataBean.getGoodsId());

            }
        });

    }


    private void getData() {
        // The request body carries only paging; pageSize comes from the shared constant.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Failures also come back through onResponse; the handler tells them apart by the code
        // field of the parsed body.
        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/goods/goods/getPurchaseGoods", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                // ButterKnife.unbind sets bgaRefreshLayout to null, so these checks cover a
                // response that arrives after the view is destroyed.
                if (helper != null) {
                    helper.restore();
                }
                if (bgaRefreshLayout != null) {
                    // Both indicators are stopped because the same handler serves requests started
                    // by refresh and by load-more.
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }

                MyFavoriteResp myFavoriteResp = gson.fromJson(response, MyFavoriteResp.class);

                int code = myFavoriteResp.getCode();
                switch (code) {
                    case -1://服务器错误
                        // Steps back a failed later page: if loading page 3 fails, pageNo returns
                        // to 2 and the next load-more asks for page 3 again.
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
                        if (helper != null) {
                            // The retry goes through initData, which resets to page 1, so rows
                            // already shown are replaced rather than repeated.
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;
                    case 0://网络异常
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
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
                    case 1://请求成功
                        List<MyFavoriteResp.DataBean> myFavoritesGoods = myFavoriteResp.getData();
                        totalPage = 1;
                        //没有集合数据
                        if (totalPage == 0) {
                            if (helper != null) {
                                helper.showCustomView(R.drawable.empty_order, "暂无商品", "", null);
                            }
                            if (commonTitleWithTabLayout != null) {
                                // The title's right text is hidden while the list is empty and
                                // shown again once rows arrive.
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
                            }
                        } else {//有集合数据
                            if (commonTitleWithTabLayout != null) {
                                commonTitleWithTabLayout.getRightTextView().setVisibility(View.VISIBLE);
                            }
                            // Page 1 replaces the adapter's rows (first load, refresh, retry or
                            // event), and any later page appends to them.
                            if (pageNo == 1) {
                                mAdapter.setDatas(myFavoritesGoods);
                            } else {
                                mAdapter.addData(myFavoritesGoods);
                            }
                        }
                        break;
                    case 1005://系统异常
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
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
                    // This code shows the same empty view as an empty success, but leaves pageNo
                    // and the title's right text as they were.
                    case 1124://暂无数据

                        if (helper != null) {
                            helper.showCustomView(R.drawable.empty_order, "暂无商品", "", null);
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

        // Undoes the bind and register in initViews; the fields become null, which the response
        // handler checks for.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts at page 1 without the loading view, since the layout shows its own
        // refresh header.
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageNo is raised before the check. With totalPage 1 it becomes 2 and goes back to 1, a
        // toast is shown, and false tells the layout that no more is loading.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String msg) {
        // Only this constant triggers a reload; other strings posted on the bus are ignored, and
        // ThreadMode.MAIN means the views are touched on the main thread.
        if (msg.equalsIgnoreCase(Constants.SP_REFRESH_MY_FAVORITE_GOODS_FRAGMENT)) {
            pageNo = 1;
            getData();
        }
    }

}
