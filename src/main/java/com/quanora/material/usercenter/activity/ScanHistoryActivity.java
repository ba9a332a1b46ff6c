/*
 * Shows a paged list of viewed goods loaded from "goods/guide/goodsHistory", with pull-to-refresh,
 * load-more, swipe-to-delete and a title-bar action that asks for confirmation before deleting.
 * initData sends pageNo and the page size. Its callback stores totalPage, then replaces the list
 * when pageNo is 1 and appends to it otherwise. Load-more checks totalPage before it asks for the
 * next page. Failure codes move pageNo back and show an error view whose retry reloads from page
 * 1. A successful delete also reloads from page 1. Views are bound in onCreate and released in
 * onDestroy, so callbacks that run late check for null views.
 */
package com.quanora.material.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.usercenter.adapter.ScanHistoryAdapter;
import com.quanora.material.usercenter.bean.ScanHistoryResp;
import com.quanora.material.usercenter.util.SwipeMenuListViewUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanHistoryActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgaRefreshLayout;
    private ScanHistoryAdapter mAdapter;
    private Gson gson;
    private LoadViewHelper helper;

    /**
     * One-based page number of the page being requested. Load-more raises it before a request, and
     * a failed response lowers it again.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response. It stays 0 until then, so a load-more before
     * the first response moves pageNo to 2, finds 2 > 0 and is turned down.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        initView();
        // helper is only created inside initView, so showing the loading view has to come after
        // that call.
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
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
        commonTitle.setTitleText("浏览记录");
        helper = new LoadViewHelper(swipemenulistview);
        gson = new Gson();
        bgaRefreshLayout.setDelegate(this);
        // The refresh view holder is built with its second argument true, which enables the
        // pull-up load-more that onBGARefreshLayoutBeginLoadingMore handles.
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mAdapter = new ScanHistoryAdapter(mContext);
        swipemenulistview.setAdapter(mAdapter);
        SwipeMenuListViewUtil.initMenuCreator(mContext, swipemenulistview, "删除");
        swipemenulistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Only index 0 leads to a request; any other index falls through without action.
                switch (index) {
                    case 0:
                        // position is used directly as an index into the adapter's list. Appending
                        // "" turns the goods id into the String that deleteHistory expects.
                        deleteHistory(mAdapter.getAdapterList().get(position).getGoodsId() + "");
                        break;
                }
                return false;
            }
        });
        swipemenulistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked row index i picks the record whose goods id opens the detail screen.
                JumpUtil.loadToGoodsDetailActivity(mContext, mAdapter.getAdapterList().get(i).getGoodsId());
            }
        });
    }


    /**
     * Each call asks for the current pageNo. Callers set pageNo first: refresh, retry and a
     * successful delete set it to 1, and load-more raises it.
     */
    private void initData() {
        JSONObject cententJson = new JSONObject();
        try {
            cententJson.put("pageNo", pageNo);
            cententJson.put("pageSize", Constants.SP_PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "goods/guide/goodsHistory", cententJson, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                // After onDestroy, ButterKnife.unbind has set the bound views to null, so a
                // response that arrives late finds null fields here.
                if (helper != null) {
                    helper.restore();
                }
                if (bgaRefreshLayout != null) {
                    // Both ends are called because the request may have been started by a
                    // pull-down or by a load-more.
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
                // The views are restored before the code is checked, so a code outside the listed
                // cases still clears the loading and refresh state.
                ScanHistoryResp resp = gson.fromJson(response, ScanHistoryResp.class);
                switch (resp.getCode()) {
                    case 1:
                        List<ScanHistoryResp.DataBean.RecordsBean> items = resp.getData().getRecords();
                        totalPage = resp.getData().getTotalPage();
                        // With no pages, the empty view is shown and the right title text is
                        // hidden, so the confirm dialog behind it cannot be reached. The adapter
                        // keeps whatever it already held.
                        if (totalPage == 0) {
                            if (helper != null)
                                helper.showCustomView(R.drawable.empty_scanhistory, "暂无浏览记录", "", null);
                            if (commonTitle != null) commonTitle.getRightTextView().setVisibility(View.GONE);
                        } else {
                            if (commonTitle != null) {
                                commonTitle.setRightText("清空");
                                commonTitle.getRightTextView().setVisibility(View.VISIBLE);
                            }
                            // Page 1 replaces the list and any later page is added to the end; for
                            // example, a response for pageNo 2 calls addData.
                            if (pageNo == 1) {
                                mAdapter.setDatas(items);
                            } else {
                                mAdapter.addData(items);
                            }
                        }
                        break;
                    case 0:
                        // Rolling back keeps pageNo on the last page that loaded. If page 3 fails,
                        // pageNo drops to 2 and the next load-more asks for 3 again.
                        if (pageNo > 1) pageNo--;
                        if (helper != null)
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    // A retry always restarts from the first page, whatever page
                                    // failed.
                                    pageNo = 1;
                                    initData();
                                }
                            });
                        break;
                    case -1:
                        if (pageNo > 1) pageNo--;
                        if (helper != null)
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    pageNo = 1;
                                    initData();
                                }
                            });
                        break;
                    case 1005:
                        if (pageNo > 1) pageNo--;
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    pageNo = 1;
                                    initData();
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long current) {
            }
        });
    }

    private void deleteHistory(String goodsId) {
        JSONObject cententJson = new JSONObject();
        try {
            // The single id is sent under the "goodsIds" key.
            cententJson.put("goodsIds", goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "goods/guide/delHistory", cententJson, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                HandlerReturnCodeResp resp = gson.fromJson(response, HandlerReturnCodeResp.class);
                switch (resp.getCode()) {
                    case 1:
                        // The reload restarts from page 1, so the removed entry drops out of
                        // the shown data.
                        pageNo = 1;
                        // This reload goes through initData, so its response handling, including
                        // the empty view, applies to the list after the delete.
                        initData();
                        break;
                    case 0:
                        // For the failure codes the server's message is shown, and the list and
                        // pageNo are left as they were.
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long current) {
            }
        });
    }

    protected void showConfirmDialog() {
        // Only confirmPriority sends a request; cancelling or choosing an item does nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String result) {
                deleteHistory("");
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int position) {

            }
        });
        confirmDialog.setContentText("确定清空浏览记录？");
        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound view fields are nulled here, which is what the null checks in the response
        // callbacks rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Starting again at page 1 makes the response replace the whole list instead of appending
        // to it.
        pageNo = 1;
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Increment first, then compare. With totalPage 3 and pageNo 3, pageNo becomes 4, no
        // request is sent and pageNo returns to 3.
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        }
        // Returning true leaves the load-more view showing until onResponse calls endLoadingMore.
        initData();
        return true;
    }
}
