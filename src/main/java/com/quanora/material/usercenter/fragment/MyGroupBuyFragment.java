/*
 * Lists the user's group-buy records from popApi/mall/groupBuy/getUserGroupList for the type
 * passed in the "status" argument, paging them into a pull-to-refresh list. initViews binds the
 * views and registers on EventBus, initView builds the adapter and loading helper, and initData,
 * pull-to-refresh, load-more and the SP_REFRESH_ORDER_FRAGMENT event each set pageNo and then call
 * getData. getData's handler restores the layout and either fills the adapter, with page 1
 * replacing rows and later pages appending, or shows an empty or error view whose retry reloads
 * page 1. The totalPage value returned by the server bounds load-more.
 */
package com.quanora.material.usercenter.fragment;

import android.os.Bundle;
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
import com.quanora.material.main.adapter.MyGroupBuyListAdapter;
import com.quanora.material.main.bean.MyGroupBuyListResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGroupBuyFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;

    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;

    /**
     * Holds the group-buy rows; created in initView and filled only by getData's success branch.
     */
    private MyGroupBuyListAdapter groupBuyListAdapter;


    private int pageNo = 1;
    private LoadViewHelper helper;
    private int totalPage;
    /**
     * Read once from the fragment arguments and sent as "type" in every request.
     */
    private String status;
    private SVProgressHUD svProgressHUD;
    private Gson gson;

    private String orderIdStr;
    private String orderItemId;


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain the three ids the view binder looks up.
        View view = inflater.inflate(R.layout.activity_my_message, container, false);

        ButterKnife.bind(this, view);

        EventBus.getDefault().register(this);

        initView();
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        pageNo = 1;
        // helper is created in initView, so this relies on initViews having run first.
        helper.showLoading();
        getData();
    }

    private static final int CHOOSE_PHOTO = 900;
    private static final int CHOOSE_MY_IMAGE = 1000;

    private static final int MAX_COUNT = 10;


    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        // Hides the layout's own title bar, which is bound but not used otherwise.
        commonTitle.setVisibility(View.GONE);
        // A missing key gives null, and JSONObject.put with a null value leaves "type" out of the
        // request body; getArguments itself must not be null.
        status = getArguments().getString("status");
        gson = new Gson();
        helper = new LoadViewHelper(bgarefreshlayout);
        groupBuyListAdapter = new MyGroupBuyListAdapter(mContext);
        swipemenulistview.setDividerHeight(DensityUtil.getDivederHeight(mContext));
        swipemenulistview.setAdapter(groupBuyListAdapter);
        bgarefreshlayout.setDelegate(this);
        bgarefreshlayout.setIsShowLoadingMoreView(true);
        bgarefreshlayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));

    }


    private void getData() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Each request sends the type with the current page and the shared page size.
            jsonObject.put("type", status);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/groupBuy/getUserGroupList", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (helper != null) {
                    helper.restore();
                }
                // ButterKnife.unbind sets this field to null, so the check covers a response after
                // the view is destroyed.
                if (bgarefreshlayout != null) {
                    bgarefreshlayout.endRefreshing();
                    bgarefreshlayout.endLoadingMore();
                }


                MyGroupBuyListResp myGroupBuyListResp = gson.fromJson(response, MyGroupBuyListResp.class);

                int code = myGroupBuyListResp.getCode();
                switch (code) {
                    case 1: //请求成功
                        // With totalPage 3, load-more on page 3 raises pageNo to 4, which exceeds
                        // totalPage, so it is stepped back and refused.
                        totalPage = myGroupBuyListResp.getData().getTotalPage();
                        List<MyGroupBuyListResp.DataBean.RecordsBean> records = myGroupBuyListResp.getData().getRecords();
                        // A total of 0 covers the layout with the empty view but leaves the
                        // adapter's earlier rows in place.
                        if (totalPage == 0) {
                            if (helper != null) {
                                helper.showCustomView(R.drawable.empty_order, "暂无拼团数据", "", null);
                            }
                        } else {
                            if (pageNo == 1) {
                                groupBuyListAdapter.setDatas(records);
                            } else {
                                groupBuyListAdapter.addData(records);
                            }
                        }
                        break;
                    case -1://服务器错误
                        // Steps back a failed later page so that the next load-more asks for the
                        // same page again.
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry reloads from page 1, as initData does, so pages
                                    // already shown are replaced rather than repeated.
                                    pageNo = 1;
                                    helper.showLoading();
                                    getData();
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
                                    pageNo = 1;
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        }
                        break;
                    // Handled like the other failures: the page is stepped back and the retry
                    // reloads page 1.
                    case 1005://系统异常
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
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

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts at page 1 without the loading view, and its success replaces the
        // adapter's rows.
        pageNo = 1;
        getData();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageNo is raised before the check and stepped back when refused. Returning false tells
        // the layout there is nothing more to load.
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
        // Only this constant triggers a reload; it starts again at page 1 without the loading
        // view, and any other string is ignored.
        if (msg.equalsIgnoreCase(Constants.SP_REFRESH_ORDER_FRAGMENT)) {
            pageNo = 1;

            getData();
        }
    }

    @Override
    public void onDestroy() {
        // Runs after onDestroyView, so the unregister and unbind here repeat the ones already done
        // there.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
