/*
 * Shows the user's available and total credit, plus a paged list of credit usage records with
 * pull-to-refresh and load-more. onCreate binds views, and initView sets placeholder amounts and
 * makes this activity the refresh layout's delegate. onCreate then shows loading and initData
 * fetches page pageNo. Refresh resets pageNo to 1 and load-more increments it, both before calling
 * initData. The response either replaces the rows (page 1) or appends them; on error codes it
 * rolls pageNo back and shows an error view with a retry. pageNo and totalPage are shared by the
 * delegate callbacks and the response handler.
 */
package com.quanora.material.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.quanora.core.widget.common.CommonDrawableTopTextview;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.pay.adapter.MyLineOfCreditAdapter;
import com.quanora.material.pay.bean.MyLineOfCreditResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLineOfCreditActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.available)
    CommonDrawableTopTextview available;
    @Bind(R.id.total)
    CommonDrawableTopTextview total;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.bga_refresh_layout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * helper is built around bgaRefreshLayout and switches it among loading, empty and error
     * views; restore brings the content back.
     */
    private LoadViewHelper helper;

    private Gson gson;
    private MyLineOfCreditAdapter myLineOfCreditAdapter;

    /**
     * pageNo is the 1-based page to request. totalPage stays 0 until the first successful
     * response, so a load-more before that goes to page 2, which is above 0, and is rolled back.
     */
    private int pageNo = 1;
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_line_of_credit);
        ButterKnife.bind(this);

        initView();
        // helper is created inside initView, so showLoading must come after it.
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
        commonTitle.setTitleText("信用额度");

        // Both amounts show "0.00" until a successful response replaces them.
        available.setTopTextAndBottomText(String.format("%.2f", 0d),"可用额度");
        available.setTopTextAndBottomTextColor(R.color.pink,R.color.content_black);
        total.setTopTextAndBottomText(String.format("%.2f", 0d),"总额度");
        tvTip.setText("信用额度使用记录");

        gson = new Gson();
        helper = new LoadViewHelper(bgaRefreshLayout);
        myLineOfCreditAdapter = new MyLineOfCreditAdapter(mContext);
        listview.setAdapter(myLineOfCreditAdapter);

        bgaRefreshLayout.setDelegate(this);
        // Enables the load-more footer, which calls onBGARefreshLayoutBeginLoadingMore when
        // triggered.
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
    }



    private void initData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo",pageNo);
            // The handler reads pageNo when the response arrives, not the value sent here.
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "ucenter/wallet/listUserCredit", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                // The null checks cover views that unbind has already cleared.
                if (helper != null){
                    helper.restore();
                }

                if (bgaRefreshLayout != null){
                    // Both indicators are stopped whichever gesture started the request.
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }

                MyLineOfCreditResp lineOfCreditResp = gson.fromJson(response, MyLineOfCreditResp.class);
                // Captures the page before any rollback, so a retry asks for the page that failed.
                // For example, if a load-more for page 3 fails, pageNo drops to 2 and the retry
                // sets it back to 3.
                final int failedPage = pageNo;
                // For codes -1, 0 and 1005, the server, network and system error views are shown,
                // and each retry repeats the request for the page that failed. Other codes only
                // stop the indicators.
                switch (lineOfCreditResp.getCode()){
                    case 1:
                        if (available != null){
                            // Server values are shown by string concatenation, not with the "%.2f"
                            // format used for the placeholders.
                            available.setTopTextAndBottomText( lineOfCreditResp.getData().getCreditUse()+ "","可用额度");
                        }

                        if (total != null){
                            total.setTopTextAndBottomText( lineOfCreditResp.getData().getCreditLimit()+"","总额度");
                        }

                        totalPage = lineOfCreditResp.getData().getCreditList().getTotalPage();
                        List<MyLineOfCreditResp.DataBean.CreditListBean.RowsBean> rowsBeans = lineOfCreditResp.getData().getCreditList().getRows();

                        // A totalPage of 0 shows the empty view and leaves the adapter unchanged.
                        if (totalPage == 0){
                            if (helper != null){
                                helper.showEmpty();
                            }
                        }else {
                            // Page 1 replaces the list, as after a refresh; later pages append to
                            // it.
                            if (pageNo == 1){
                                myLineOfCreditAdapter.setDatas(rowsBeans);
                            }else {
                                myLineOfCreditAdapter.addData(rowsBeans);
                            }
                        }

                        break;
                    case -1:
                        // Steps back so the next load-more requests the same page again; page 1
                        // stays at 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null){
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
                    case 0:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (helper != null){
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
                        if (helper != null){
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
        // A refresh always restarts at page 1, so its response replaces the rows.
        pageNo = 1;
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Increments first, then checks the limit. With totalPage 3, pageNo 3 becomes 4, which is
        // above 3, so it goes back to 3 and returning false reports that no load started.
        pageNo++;
        if (pageNo > totalPage){
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        }
        initData();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the six bound view fields, which late responses then skip through their null
        // checks.
        ButterKnife.unbind(this);
    }
}
