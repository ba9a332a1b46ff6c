/*
 * Shows a paged, pull-to-refresh list of products or merchants for a search described by Intent
 * extras, and lets product results be re-sorted. initView reads the extras, picks the adapter and
 * calls search, which resets to page one and calls getSearchData. getSearchData builds a JSON body
 * whose endpoint and fields depend on searchType, coupon, orderId, order and keyword. Its callback
 * routes the response code to an error view with retry, an empty view or the adapter. Refresh,
 * load-more and the sort buttons change the shared pageNo and order and then request again.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.DensityUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonLineThick;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;
import com.quanora.material.main.adapter.SearchGoodsAdapter;
import com.quanora.material.main.adapter.SearchMerchantAdapter;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.SearchGoodsResp;
import com.quanora.material.main.bean.SearchMerchantResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.common_title_with_no_input_search_box)CommonTitleWithNoInputSearchBox commonTitleWithNoInputSearchBox;

    @Bind(R.id.tv_comprehensive)TextView tvComprehensive;
    @Bind(R.id.ll_comprehensive)LinearLayout llComprehensive;
    @Bind(R.id.tv_sales)TextView tvSales;
    @Bind(R.id.iv_sales_up)ImageView ivSalesUp;
    @Bind(R.id.iv_sales_down)ImageView ivSalesDown;
    @Bind(R.id.ll_sales)LinearLayout llSales;
    @Bind(R.id.tv_price)TextView tvPrice;
    @Bind(R.id.iv_price_up) ImageView ivPriceUp;
    @Bind(R.id.iv_price_down)ImageView ivPriceDown;
    @Bind(R.id.ll_price)LinearLayout llPrice;
    @Bind(R.id.ll_sort_layout)LinearLayout llSortLayout;

    @Bind(R.id.common_line_thick)CommonLineThick commonLineThick;
    @Bind(R.id.listview)ListView listview;
    @Bind(R.id.bga_refresh_layout) BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.text_notfound)TextView textNotfound;
    /**
     * Built around bgaRefreshLayout. search calls showLoading, and every response calls restore
     * before any error or empty state is shown.
     */
    private LoadViewHelper helper;
    /**
     * This is null when the activity starts without a "result" extra, because getStringExtra
     * replaces the empty default.
     */
    private String result="";// String result Keywords

    /**
     * Holds the page of the request in flight or the last one loaded, starting at 1. Load-more
     * raises it, and failed responses lower it again.
     */
    private int pageNo=1;//当前页



    private SearchGoodsAdapter searchGoodsAdapter;// Retrieve the product adapter
    private SearchMerchantAdapter searchMerchantAdapter;// Search and query the business adapter
    private Gson gson;
    private String sortId; //Product classification Id
    /**
     * Comes from the latest successful response and is 0 before that, so a load-more before any
     * success stops at the bound check.
     */
    private int totalPage;// The total number of pages
    private int searchType;// Query type 0: commodity 1: business
    private String coupontId;// Coupon code
    private boolean isFromQuickBuy;   // Whether from a one-click purchase
    /**
     * The sort code sent for product searches is 0 from the comprehensive button, 1 or 2 from
     * price, and 3 or 4 from sales. An orderId extra replaces it in the request.
     */
    private int order=0;

    /**
     * Overwritten with each successful product response, so it holds only the latest page.
     */
    List<SearchGoodsResp.DataBean.ProductSearchVoBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        // Must come before initView, which uses the bound fields straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gson=new Gson();
        helper = new LoadViewHelper(bgaRefreshLayout);
        bgaRefreshLayout.setDelegate(this);
        //Show the load-more view
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder=new BGANormalRefreshViewHolder(mContext,true);
        bgaRefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        commonTitleWithNoInputSearchBox.setLeftImage(R.drawable.icon_back_w);
        commonTitleWithNoInputSearchBox.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitleWithNoInputSearchBox.setRightImage(R.drawable.icon_news_w);
        commonTitleWithNoInputSearchBox.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.loadToMessageActivity(mContext);
            }
        });
        commonTitleWithNoInputSearchBox.setOnSearchBoxClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        //Read the launch parameters
        if (getIntent()!=null){
            // Whether from a one-click purchase
            isFromQuickBuy=getIntent().getBooleanExtra("isFromQuickBuy",false);
            result=getIntent().getStringExtra("result");
            searchType=getIntent().getIntExtra("searchType",0);
            sortId=getIntent().getStringExtra("sortId");
            coupontId=getIntent().getStringExtra("coupontId");
        }
        if (!TextUtils.isEmpty(result)){
            commonTitleWithNoInputSearchBox.setInputHintText(result);
        }
        // The sort row and its divider stay hidden until a product response reports at least one
        // page. The merchant branch never shows them.
        llSortLayout.setVisibility(View.GONE);
        commonLineThick.setVisibility(View.GONE);
        searchGoodsAdapter=new SearchGoodsAdapter(mContext,isFromQuickBuy);
        searchMerchantAdapter=new SearchMerchantAdapter(mContext);
        if (searchType==0){
            listview.setAdapter(searchGoodsAdapter);
        }else if (searchType==1){
            // Only merchant lists get a divider height from DensityUtil; the product list keeps
            // its default.
            listview.setDividerHeight(DensityUtil.getDivederHeight(mContext));
            listview.setAdapter(searchMerchantAdapter);
        }
        search();
    }

    /**
     * Used for the first load and after each sort change. Unlike pull-to-refresh, it puts up the
     * loading view before requesting.
     */
    public  void search() {
        pageNo=1;
        helper.showLoading();
        getSearchData();// get inquiry data
    }

    /**
     * get inquiry data
     */
    public  void getSearchData() {
        String url="";
        JSONObject object=new JSONObject();
        try {
            object.put("fastOrder",isFromQuickBuy);
            if(searchType==0){//Commodity
                // A coupon code switches to the coupon endpoint. An orderId extra below switches
                // back to the product search but keeps couponCode in the body.
                if (coupontId != null) {
                    url= "popApi/mall/coupon/myCouponList";
                    object.put("couponCode",coupontId);
                }else {
                    url = "popApi/mall/goods/search/searchPopGoodsList";
                }
                object.put("order",order);
                // The orderId string replaces the integer order that was just put, under the same
                // key.
                if (getIntent().getStringExtra("orderId")!=null){
                    url = "popApi/mall/goods/search/searchPopGoodsList";
                    object.put("order",getIntent().getStringExtra("orderId"));
                }
                // The keyword wins over the category: when both are present, only keyword is sent.
                if(!TextUtils.isEmpty(result)){//keyword
                    object.put("keyword",result);
                }else if(!TextUtils.isEmpty(sortId)){//Big class ID
                    object.put("categoryId",sortId);
                }
            }else if(searchType==1){//business
                object.put("keyword",result);
                url = "popApi/mall/goods/search/searchMerchant";
            }
            object.put("pageNo", pageNo);
            object.put("pageSize", Constants.SP_PAGE_SIZE);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The callback runs later, possibly after onDestroy has unbound the views to null, which
        // is why view fields are null-checked inside it.
        new RequestUtil(mContext).doCommonRequest(2,TAG,url,object,new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (helper!=null){
                    helper.restore();
                }
                // Both the refresh and load-more indicators are ended on every response, whichever
                // of them started the request.
                if (bgaRefreshLayout!=null){
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
                HandlerReturnCodeResp handler= gson.fromJson(response,HandlerReturnCodeResp.class);
                // Captures the page this response was for before the error branches lower pageNo,
                // so that Retry asks for the same page. For example, a load-more to page 3 that
                // fails with code 0 drops pageNo to 2, and the retry click sets it back to 3
                // before calling getSearchData.
                final int requestedPage=pageNo;
                // Codes other than -1, 0, 1 and 1005 change no view and leave pageNo as it was.
                switch (handler.getCode()){
                    case -1:
                        // Page 1 is never lowered, so a failed first load retries page 1.
                        if (pageNo>1){
                            pageNo--;
                        }
                        if (helper!=null){
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo=requestedPage;
                                    helper.showLoading();
                                    getSearchData();//get inquiry data
                                }
                            });
                        }
                        break;
                    case  0 :
                        if (pageNo>1){
                            pageNo--;
                        }
                        if (helper!=null){
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo=requestedPage;
                                    helper.showLoading();
                                    getSearchData();//get inquiry data
                                }
                            });
                        }
                        break;
                    case 1:
                        if (searchType==0){//Commodity
                            SearchGoodsResp searchGoodsResp=gson.fromJson(response,SearchGoodsResp.class);
                            datas=searchGoodsResp.getData().getProductSearchVo();
                            totalPage= searchGoodsResp.getData().getTotalPage();
                            // Show the not-found hint for keyword searches that only matched partially
                            if (TextUtils.isEmpty(sortId) && TextUtils.isEmpty(coupontId)
                                    && !searchGoodsResp.getData().isCompleteMatching()//Is it a complete match?
                                    && searchGoodsResp.getData().getProducts().size() !=0) {//Is it empty?
                                if (textNotfound!=null) {
                                    textNotfound.setVisibility(View.VISIBLE);
                                }
                            } else if (textNotfound!=null) {
                                textNotfound.setVisibility(View.GONE);
                            }
                            if (getIntent().getStringExtra("orderId")!=null){
                                if (textNotfound!=null) {
                                    textNotfound.setVisibility(View.GONE);
                                }
                            }
                            // A totalPage of 0 means no results, so the sort row is hidden again
                            // and the empty view is shown. The adapter's rows are left untouched.
                            if (totalPage==0){
                                //没有数据
                                if (llSortLayout!=null){
                                    llSortLayout.setVisibility(View.GONE);
                                }
                                if (commonLineThick!=null){
                                    commonLineThick.setVisibility(View.GONE);
                                }
                                if (helper!=null) {
                                    helper.showEmpty();//show the empty view
                                }
                            }else {
                                if (llSortLayout!=null){
                                    llSortLayout.setVisibility(View.VISIBLE);
                                }
                                if (commonLineThick!=null){
                                    commonLineThick.setVisibility(View.VISIBLE);
                                }
                                // Page 1 replaces the adapter's rows, as after a refresh or a sort
                                // change; later pages are appended.
                                if (pageNo==1){
                                    searchGoodsAdapter.setDatas(datas);
                                }else {
                                    searchGoodsAdapter.addData(datas);
                                }
                            }

                        }else if(searchType==1){//business
                            SearchMerchantResp searchMerchantResp=gson.fromJson(response,SearchMerchantResp.class);
                            List<SearchMerchantResp.DataBean.MerchantListBean> searchMerchatns = searchMerchantResp.getData().getMerchantList();
                            totalPage=searchMerchantResp.getData().getTotalPage();
                            // Merchant results follow the same empty and paging rules but leave
                            // the sort row hidden.
                            if (totalPage==0){
                                //没有数据
                                if (helper!=null) {
                                    helper.showEmpty();//show the empty view
                                }
                            }else {
                                //有数据
                                if (pageNo==1){
                                    searchMerchantAdapter.setDatas(searchMerchatns);
                                }else {
                                    searchMerchantAdapter.addData(searchMerchatns);
                                }
                            }
                        }
                        break;
                    case 1005:
                        if (pageNo>1){
                            pageNo--;
                        }
                        if (helper!=null){
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageNo=requestedPage;
                                    helper.showLoading();
                                    getSearchData();//get inquiry data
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
    //刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNo=1;//第一页
        getSearchData();// get inquiry data
    }
    //加载更多数据
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        pageNo++;
        if (pageNo>totalPage){
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        }
        getSearchData();//get inquiry data
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound view field, which requests still in flight will see when they
        // complete.
        ButterKnife.unbind(this);
    }


    /**
     * Every button resets to page one through search and restyles the sort row. A repeated price
     * click toggles between 2 and 1, and a price click from any other order starts at 2: from 0, a
     * first click gives 2 with the down arrow highlighted, then 1 with the up arrow, then 2 again.
     * Sales works the same way, starting at 3 and toggling to 4.
     */
    @OnClick({R.id.ll_comprehensive, R.id.ll_price, R.id.ll_sales})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comprehensive://Comprehensive sorting
                order=0;
                // search sends the request with the new order at once, and the row is restyled
                // while the response is pending.
                search();
                tvComprehensive.setTextColor(mContext.getResources().getColor(R.color.purple));
                tvSales.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                ivSalesUp.setImageResource(R.drawable.search_sort_up);
                ivSalesDown.setImageResource(R.drawable.search_sort_down);
                ivPriceUp.setImageResource(R.drawable.search_sort_up);
                ivPriceDown.setImageResource(R.drawable.search_sort_down);
                break;
            case R.id.ll_price://click to sort by price
                if (order==2){
                    order=1;
                    ivPriceUp.setImageResource(R.drawable.search_sort_up_p);
                    ivPriceDown.setImageResource(R.drawable.search_sort_down);
                }else {
                    order=2;
                    ivPriceUp.setImageResource(R.drawable.search_sort_up);
                    ivPriceDown.setImageResource(R.drawable.search_sort_down_p);
                }
                search();
                tvComprehensive.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                tvSales.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.purple));
                ivSalesUp.setImageResource(R.drawable.search_sort_up);
                ivSalesDown.setImageResource(R.drawable.search_sort_down);
                break;
            case R.id.ll_sales://click to sort sales
                if (order==3){
                    order=4;
                    ivSalesUp.setImageResource(R.drawable.search_sort_up_p);
                    ivSalesDown.setImageResource(R.drawable.search_sort_down);
                }else {
                    order=3;
                    ivSalesUp.setImageResource(R.drawable.search_sort_up);
                    ivSalesDown.setImageResource(R.drawable.search_sort_down_p);
                }
                search();
                tvComprehensive.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                tvSales.setTextColor(mContext.getResources().getColor(R.color.purple));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                ivPriceUp.setImageResource(R.drawable.search_sort_up);
                ivPriceDown.setImageResource(R.drawable.search_sort_down);
                break;
        }
    }
}
