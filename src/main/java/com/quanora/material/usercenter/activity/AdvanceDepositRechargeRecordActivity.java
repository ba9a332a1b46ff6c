/*
 * Lists the user's advance-deposit recharge records page by page, with pull-to-refresh and
 * load-more. initData requests the page held in pageNo; page 1 replaces the adapter's rows and
 * later pages are appended. pageNo and totalPage are the shared paging state. Refresh resets
 * pageNo to 1, load-more advances it only while it stays within totalPage, and a failed response
 * steps it back so the next load-more asks for the same page again.
 */
package com.quanora.material.usercenter.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.usercenter.adapter.AdvanceDepositRechargeAdapter;
import com.quanora.material.usercenter.bean.AccountRechargeResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceDepositRechargeRecordActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.common_line)
    CommonLine commonLine;
    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;

    private int usablePoint;

    private LoadViewHelper helper;

    /**
     * 1-based page to request next. It is kept between calls and moved by refresh, load-more and
     * failed responses.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response. It is 0 before any, so every load-more is
     * refused until a page has loaded.
     */
    private int totalPage;

    private AdvanceDepositRechargeAdapter accountRechargeAdapter;

    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        initView();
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
        commonTitle.setTitleText("预存款充值记录");

        gson = new Gson();

        helper = new LoadViewHelper(bgarefreshlayout);

        accountRechargeAdapter = new AdvanceDepositRechargeAdapter(mContext);

        swipemenulistview.setAdapter(accountRechargeAdapter);

        bgarefreshlayout.setDelegate(this);
        // The load-more footer is on, unlike the address screen, because records arrive in pages.
        bgarefreshlayout.setIsShowLoadingMoreView(true);
        bgarefreshlayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
    }

    /**
     * Sends pageNo and the shared page size. The response ends both the refresh and the load-more
     * indicators, whichever one was running, then branches on the code.
     */
    private void initData() {
        RequestUtil requestUtil = new RequestUtil(mContext);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestUtil.doCommonRequest(2, TAG, "ucenter/wallet/listAdvanceRecord", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (helper != null) {
                    helper.restore();
                }
                if (bgarefreshlayout != null) {
                    bgarefreshlayout.endRefreshing();
                    bgarefreshlayout.endLoadingMore();
                }
                AccountRechargeResp accountRechargeResp = gson.fromJson(response, AccountRechargeResp.class);
                // The page this response answered. It is kept so an error view's retry can ask for
                // that page again after pageNo has been stepped back.
                final int failedPage = pageNo;
                int code = accountRechargeResp.getCode();
                switch (code) {
                    case 1:
                        totalPage = accountRechargeResp.getData().getTotalPage();

                        List<AccountRechargeResp.DataBean.RecordsBean> records = accountRechargeResp.getData().getRecords();
                        // totalPage 0 means there are no records at all, so the empty view is
                        // shown and the adapter is left untouched.
                        if (totalPage == 0) {
                            if (helper != null) {
                                helper.showCustomView(R.drawable.empty_points, "暂无记录", "", null);
                            }
                        } else {
                            if (pageNo == 1) {
                                accountRechargeAdapter.setDatas(records);
                            } else {
                                accountRechargeAdapter.addData(records);
                            }

                        }
                        break;
                    case 1005:
                        // Steps pageNo back so a later load-more retries this page; page 1 is
                        // never lowered. Example: page 3 fails and pageNo goes from 3 to 2. Retry
                        // restores 3 through failedPage, and pulling up again also computes 3.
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
                    case -1:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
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

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh always reloads from page 1, and that response replaces the adapter rows.
        pageNo = 1;
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advances first and rolls back if past the end. With totalPage 2 and pageNo 2, pageNo
        // becomes 3, exceeds 2, returns to 2 and the no-more toast shows. Returning false tells
        // the layout no load is in progress; true keeps the footer until initData's response calls
        // endLoadingMore.
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        }else{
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
