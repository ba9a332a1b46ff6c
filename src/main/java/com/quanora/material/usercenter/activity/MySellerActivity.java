/*
 * Shows a paged list of rows from getDisOrderSumList, with pull-to-refresh, load-more and a filter
 * screen. onCreate binds the views, sets up the title bar and refresh layout, wraps the list in a
 * load-state helper and requests page 1. initData posts the current filters and pageNo, and its
 * response handler either fills the adapter or shows an error view with a retry. pageNo and
 * totalPage are shared by refresh, load-more, filter results and retries, and each of these sets
 * pageNo before it calls initData.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.usercenter.adapter.MySellerAdapter;
import com.quanora.material.usercenter.bean.MySellerResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:我的会员的界面
 */
public class MySellerActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.lv_team_status)
    ListView lvTeamStatus;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;
    private MySellerAdapter mAdapter;
    private Gson gson;
    private LoadViewHelper helper;
    /**
     * Page to request next: it starts at 1, is reset to 1 by refresh and by filter results, and is
     * moved up by load-more.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response; load-more stops once pageNo would pass it.
     */
    private int totalPage;
    /**
     * Filter values taken from the filter screen's result; they stay null until one is returned.
     */
    String startTime;
    String endtTime;
    String phone;
    String starmoney;
    String endmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_seller);
        ButterKnife.bind(this);
        // initView needs the bound views, so it runs after bind; the adapter it creates is
        // replaced by the one made below, which is the one set on the list.
        initView();
        gson = new Gson();
        helper = new LoadViewHelper(lvTeamStatus);
        mAdapter = new MySellerAdapter(mContext);
        lvTeamStatus.setAdapter(mAdapter);
        // The loading view stays up until the first response calls restore.
        helper.showLoading();
        initData();
    }

    private void initView() {
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setRightText("筛选");
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MySellerActivity.this, FilterActivity.class), 200);
            }
        });
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("我的会员");
        mAdapter = new MySellerAdapter(mContext);
        // 通过代码方式绑定 BGARefreshLayout 下拉刷新控件
        bgarefreshlayout.setDelegate(this);
        bgarefreshlayout.setIsShowLoadingMoreView(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        bgarefreshlayout.setRefreshViewHolder(refreshViewHolder);
    }

    //监听到返回结果---刷新界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 carries new filters, and data is read only then. Any other return
        // still resets to page 1 and reloads with the filters already held.
        if (resultCode == 200) {
            startTime = data.getStringExtra("startTime");
            endtTime = data.getStringExtra("endtTime");
            phone = data.getStringExtra("phone");
            starmoney = data.getStringExtra("starmoney");
            endmoney = data.getStringExtra("endmoney");
        }
        pageNo = 1;
        initData();
    }

    private void initData() {
        // JSONObject.put with a null value removes the key, so filters that were never set are
        // left out of the body instead of being sent as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endtTime);
            jsonObject.put("sourceType", getIntent().getStringExtra("sourceType"));
            jsonObject.put("mobilePhone", phone);
            jsonObject.put("startPayableAmount", starmoney);
            jsonObject.put("endPayableAmount", endmoney);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/distributionOrder/getDisOrderSumList", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onResponse(String response) {
                // This runs for every reply before the code is checked, so the loading view and
                // any refresh or load-more animation are cleared even on error.
                if (helper != null) {
                    helper.restore();
                }
                if (bgarefreshlayout != null) {
                    bgarefreshlayout.endRefreshing();
                    bgarefreshlayout.endLoadingMore();
                }
                MySellerResp mySellerResp = gson.fromJson(response, MySellerResp.class);
                // failedPage keeps the page this request asked for before an error branch steps
                // pageNo back. Example: load-more to page 3 fails, so pageNo drops to 2 and a
                // later load-more asks for 3 again; the retry button sets 3 directly.
                final int failedPage = pageNo;
                switch (mySellerResp.getCode()) {
                    case 1:
                        List<MySellerResp.DataBean.DistributionOrderSumListBean> distributionOrderSumList = mySellerResp.getData().getDistributionOrderSumList();
                        totalPage = mySellerResp.getData().getTotalPage();
                        // A total of 0 means there are no rows, so the empty view shows and the
                        // adapter keeps what it already held.
                        if (totalPage == 0) {
                            //当前数据为空
                            if (helper != null) {
                                helper.showEmpty();
                            }
                        } else {
                            // Page 1 replaces the list, which is what refresh and new filters
                            // need; later pages append.
                            if (pageNo == 1) {
                                mAdapter.setDatas(distributionOrderSumList);
                            } else {
                                mAdapter.addData(distributionOrderSumList);
                            }
                        }
                        break;
                    // Codes -1, 0 and 1005 each show a different error view but treat pageNo the
                    // same way, and it is never stepped below 1. Any other code only gets the
                    // restore above.
                    case -1:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry requests the page that failed.
                                    pageNo = failedPage;
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;
                    case 0:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo = failedPage;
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
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo = failedPage;
                                    helper.showLoading();
                                    initData();
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNo = 1;
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The increment happens before the check. With totalPage 3 and pageNo 3, pageNo becomes 4,
        // goes back to 3, the toast shows and false is returned.
        pageNo++;
        // Returning false tells the refresh layout that no load started, and pageNo stays on the
        // last page loaded.
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        } else {
            initData();
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
