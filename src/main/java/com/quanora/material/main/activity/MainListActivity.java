/*
 * Shows a list of goods under a three-level category tree, in one of two modes picked by the
 * "from" extra in onCreate. With "from" 0, it fetches the category tree only for the drawer and
 * fills the list from a paged goods search on categoryId. With any other value, it fetches the
 * purchase category tree and lists the goods of the selected third-level node. The raw tree
 * response goes to MainListPopActivity from the drawer icon, and that activity's result either
 * moves the three selection indices or changes categoryId and reloads page 1. Both loaders share
 * the LoadViewHelper for empty and error states and retry themselves from its buttons.
 */
package com.quanora.material.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.util.Log;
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
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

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
import com.quanora.material.main.adapter.MainListAdapter;
import com.quanora.material.main.adapter.SearchMerchantAdapter;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.MainListDaijiaGongResp;
import com.quanora.material.main.bean.MainListResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the refresh layout's delegate in initView, so the two onBGARefreshLayout methods
 * below are its pull-down and load-more hooks.
 */
public class MainListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.common_title_with_no_input_search_box)
    CommonTitleWithNoInputSearchBox commonTitleWithNoInputSearchBox;
    @Bind(R.id.text_notfound)
    TextView textNotfound;
    @Bind(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @Bind(R.id.ll_comprehensive)
    LinearLayout llComprehensive;
    @Bind(R.id.tv_sales)
    TextView tvSales;
    @Bind(R.id.iv_sales_up)
    ImageView ivSalesUp;
    @Bind(R.id.iv_sales_down)
    ImageView ivSalesDown;
    @Bind(R.id.ll_sales)
    LinearLayout llSales;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_price_up)
    ImageView ivPriceUp;
    @Bind(R.id.iv_price_down)
    ImageView ivPriceDown;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    private Gson gson;
    /**
     * helper wraps the refresh layout to swap in loading, empty and error views; each response
     * first restores the normal content, and then an error or empty result may cover it again.
     */
    private LoadViewHelper helper;@Bind(R.id.ll_sort_layout)
    LinearLayout llSortLayout;
    @Bind(R.id.common_line_thick)
    CommonLineThick commonLineThick;
    /**
     * Nothing in this class assigns searchType, so initView sees 0 and attaches the goods adapter.
     */
    private int searchType;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.bga_refresh_layout)
    BGARefreshLayout bgaRefreshLayout;
    /**
     * Set only from a successful search response. Load-more compares pageNo against it, so while
     * it is still 0 every load-more is refused.
     */
    private int totalPage;
    /**
     * Last sort choice; onClick reads it to decide whether a tap on the same header reverses
     * direction.
     */
    private int order = 0;

    private SearchMerchantAdapter searchMerchantAdapter;


    /**
     * Holds the category endpoint picked in onCreate; getListData posts to whatever is stored, so
     * it must be set before the first call.
     */
    String url;

    private String result = "";
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    public boolean isThreeLevel;//true 时按 categoryId 加载底部商品列表
    public int categoryId;//接口参数，第二个页面search取此字段
    /**
     * Latest parsed category tree, replaced on each successful getListData response and read
     * through the three currentchoose indices.
     */
    MainListResp searchGoodsResp;


    /**
     * Zero-based positions in the first, second and third level of searchGoodsResp. They briefly
     * hold category ids from the intent until transForChoose turns those into positions.
     */
    private int currentchoose1 = 0;
    private int currentchoose2 = 0;
    private int currentchoose3 = 0;
    List<MainListResp.DataBean.CategoryListBeanX.CategoryListBean.GoodsListBean> datas;
    private String sortId;
    private String coupontId;
    /**
     * Raw JSON of the last successful tree response. The drawer icon does nothing until this is
     * set, then passes it whole to MainListPopActivity.
     */
    private String respon;
    /**
     * Only what == 1 does work: it takes the goods of the first node at every level and notifies
     * the adapter. The lint suppression covers a Handler created as an inner class, which keeps a
     * reference to the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int str = msg.arg1;
            int str2 = msg.arg2;
            if (msg.what == 1) {
                datas = searchGoodsResp.getData().get(0).getCategoryList().get(0).getCategoryList().get(0).getGoodsList();
                mainListAdapter.notifyDataSetChanged();
            }
        }
    };
    private MainListAdapter mainListAdapter;
    List<MainListResp.DataBean> leftdatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and the binding must come before initView, because initView uses the
        // bound views.
        setContentView(R.layout.activity_search_list);
        ButterKnife.bind(this);
        initView();
        llSortLayout.setVisibility(View.GONE);

        // A missing "from" extra reads as 0, which is the search mode.
        if (getIntent().getIntExtra("from", 0) == 0) {
            url = "popApi/mall/category/getCategoryList";
            isThreeLevel = true;
            getListData();
            //根据传入的分类id加载商品列表
            if (getIntent().getStringExtra("result") != null) {
                // The "result" extra is a category id as text, and a non-numeric value throws
                // NumberFormatException. Setting it after getListData has started does not matter,
                // because that request does not send categoryId; without the extra the search runs
                // with categoryId 0.
                categoryId = Integer.parseInt(getIntent().getStringExtra("result"));
            }
            getBottomListData();
        } else {
            isThreeLevel = false;
            url = "popApi/goods/goods/getPurchaseGoodsCate";
            getListData();
        }
    }


    /**
     * Must run after binding and before either request, since both response handlers use gson and
     * helper; it also wires the back, drawer, message and search-box clicks.
     */
    private void initView() {
        Log.e("quanora", "s->" + currentchoose1);
        Log.e("quanora", "s->" + currentchoose2);
        Log.e("quanora", "s->" + currentchoose3);
        //关于上拉刷新的设置
        gson = new Gson();
        helper = new LoadViewHelper(bgaRefreshLayout);
        // 设置刷新控件代理
        bgaRefreshLayout.setDelegate(this);
        // 设置是否显示加载更多视图
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        //设置刷新样式
        BGARefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(mContext, true);
        bgaRefreshLayout.setRefreshViewHolder(viewHolder);

        commonTitleWithNoInputSearchBox.setLeftImage(R.drawable.icon_back_w);
        //标题栏的抽屉图标及其点击事件
        commonTitleWithNoInputSearchBox.setLeft2Image(R.drawable.drawer);
        commonTitleWithNoInputSearchBox.setOnLeft2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult acts on result code 200, so MainListPopActivity must finish
                // with that result code for the choice to be applied.
                if (respon == null) return;
                Intent intent = new Intent(MainListActivity.this, MainListPopActivity.class);
                startActivityForResult(intent.putExtra("response", respon), 200);

            }
        });
        commonTitleWithNoInputSearchBox.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!TextUtils.isEmpty(result)) {
            commonTitleWithNoInputSearchBox.setInputHintText(result);
        }
        commonTitleWithNoInputSearchBox.setRightImage(R.drawable.icon_news_w);
        commonTitleWithNoInputSearchBox.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.loadToMessageActivity(mContext);
            }
        });
        commonTitleWithNoInputSearchBox.setOnSearchBoxClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });

        mainListAdapter = new MainListAdapter(mContext);
        searchMerchantAdapter = new SearchMerchantAdapter(mContext);
        // A value of 1 would use the merchant adapter with its own divider height instead.
        if (searchType == 0) {
            listview.setAdapter(mainListAdapter);
        } else if (searchType == 1) {
            listview.setDividerHeight(DensityUtil.getDivederHeight(mContext));
            listview.setAdapter(searchMerchantAdapter);
        }


        //侧滑
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);


    }

    /**
     * 根据id从数据哪里获取用户传过来的数据
     *
     * @param m
     * @param n
     * @param x
     */
    private void transForChoose(int m, int n, int x) {
        // Scans the whole tree. currentchoose1 becomes the index of a top node whose id is m,
        // currentchoose2 the index of any second-level node with id n under any top node, and
        // currentchoose3 the same for x. A later match overwrites an earlier one, and an id with
        // no match leaves the field unchanged, which from getListData means it still holds the id.
        // Example: top ids [10, 20] with m = 20 gives currentchoose1 = 1.
        for (int i = 0; i < searchGoodsResp.getData().size(); i++) {


            if (searchGoodsResp.getData().get(i).getCategoryId() == m) {
                currentchoose1 = i;

            }
            for (int j = 0; j < searchGoodsResp.getData().get(i).getCategoryList().size(); j++) {
                if (searchGoodsResp.getData().get(i).getCategoryList().get(j).getCategoryId() == n) {
                    currentchoose2 = j;

                }
                for (int k = 0; k < searchGoodsResp.getData().get(i).getCategoryList().get(j).getCategoryList().size(); k++) {
                    if (searchGoodsResp.getData().get(i).getCategoryList().get(j).getCategoryList().get(k).getCategoryId() == x) {
                        currentchoose3 = k;


                    }

                }

            }

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code rather than the request code. A null data would throw at the
        // first getIntExtra.
        if (resultCode == 200) {
            if (!isThreeLevel) {
                // A missing extra keeps the current index. These indices are not range-checked as
                // they are in getListData, so they must come from the same tree that respon
                // carried.
                currentchoose1 = data.getIntExtra("currentchoose1", currentchoose1);
                currentchoose2 = data.getIntExtra("currentchoose2", currentchoose2);
                currentchoose3 = data.getIntExtra("currentchoose3", currentchoose3);


                datas = searchGoodsResp.getData().get(currentchoose1).getCategoryList().get(currentchoose2).getCategoryList().get(currentchoose3).getGoodsList();
                mainListAdapter.setDatas(datas);
                mainListAdapter.notifyDataSetChanged();
            } else {
                // Going back to page 1 makes the search response replace the list rather than
                // append to it.
                categoryId = data.getIntExtra("categoryId", categoryId);
                pageNo = 1;
                getBottomListData();
            }


        }
    }


    /**
     * Fetches the category tree from url with no request body. On code 1, it stores the raw and
     * parsed response, resolves the three selection indices and, outside mode 0, shows the
     * selected node's goods. Codes -1, 0 and 1005 show the matching error view, whose button
     * retries this request. Any other code only restores the content and stops the refresh
     * animations.
     */
    public void getListData() {
        JSONObject jsonObject = new JSONObject();//请求参数
        RequestUtil request = new RequestUtil(mContext);
        request.doCommonRequest(1, TAG, url, null, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                // 根据请求回来的数据,设置相应的列表数据及列表布局
                if (helper != null) {
                    // This runs before the code is read, so no spinner is left running, whatever
                    // the outcome.
                    helper.restore();
                }
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
                // 根据code值判定请求结果是否失败
                HandlerReturnCodeResp codeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                int code = codeResp.getCode();
                switch (code) {
                    // 请求成功
                    case 1:
                        respon = response;

                        searchGoodsResp = gson.fromJson(response, MainListResp.class);

                        // Only the first extra is tested. If it is present, the other two must
                        // also be present and numeric, or parseInt throws.
                        if (getIntent().getStringExtra("currentchoose1") != null) {
                            currentchoose1 = Integer.parseInt(getIntent().getStringExtra("currentchoose1"));
                            currentchoose2 = Integer.parseInt(getIntent().getStringExtra("currentchoose2"));
                            currentchoose3 = Integer.parseInt(getIntent().getStringExtra("currentchoose3"));
                            transForChoose(currentchoose1, currentchoose2, currentchoose3);

                        }
                        // Checked from level 1 down because each check indexes with the level
                        // above it; a first level with no second level has no third to check.
                        if (currentchoose1 >= searchGoodsResp.getData().size()) {
                            // Example: a tree with 2 top nodes and currentchoose1 = 5 gives 5 >=
                            // 2, so it falls back to 0.
                            currentchoose1 = 0;
                        }
                        if (currentchoose2 >= searchGoodsResp.getData().get(currentchoose1).getCategoryList().size()) {
                            currentchoose2 = 0;

                        }

                        if (searchGoodsResp.getData().get(currentchoose1).getCategoryList().isEmpty()
                                || currentchoose3 >= searchGoodsResp.getData().get(currentchoose1).getCategoryList().get(currentchoose2).getCategoryList().size()) {
                            currentchoose3 = 0;
                        }

                        Log.e("quanora", "x->" + currentchoose1);
                        Log.e("quanora", "x->" + currentchoose2);
                        Log.e("quanora", "x->" + currentchoose3);

                        // In mode 0 the adapter keeps the search results and the tree is only
                        // stored for the drawer.
                        if (getIntent().getIntExtra("from", 0) != 0) {

                            datas = searchGoodsResp.getData().get(currentchoose1).getCategoryList().get(currentchoose2).getCategoryList().get(currentchoose3).getGoodsList();
                            mainListAdapter.setDatas(datas);
                        }
                        leftdatas = searchGoodsResp.getData();

                        break;
                    // 服务器异常
                    case -1:
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    getListData();
                                }
                            });
                        }
                        break;

                    // 网络异常
                    case 0:

                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();

                                    getListData();
                                }
                            });
                        }
                        break;
                    // 系统异常
                    case 1005:
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    getListData();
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

    /**
     * Requests one page of goods for categoryId using pageNo and the shared page size. Page 1
     * replaces the adapter's list, and later pages are appended to it.
     */
    public void getBottomListData() {
        JSONObject jsonObject = new JSONObject();//请求参数
        // A JSONException from put is only printed, so the request still goes out with whichever
        // fields were added.
        try {
            jsonObject.put("categoryId", categoryId);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
            jsonObject.put("soure", "popweb");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil request = new RequestUtil(mContext);
        request.doCommonRequest(2, TAG, "popApi/mall/goods/search/searchGoodsList", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                // 根据请求回来的数据,设置相应的列表数据及列表布局(若为空,显示空布局,若有数据,显示数据)
                if (helper != null) {
                    helper.restore();
                }
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
                // 根据code值判定请求结果是否失败
                HandlerReturnCodeResp codeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                int code = codeResp.getCode();
                switch (code) {
                    // 请求成功
                    case 1:
                        MainListDaijiaGongResp listDaijiaGongResp = gson.fromJson(response, MainListDaijiaGongResp.class);
                        // totalPage 0 means no results: the empty view covers the list, and the
                        // method returns before touching the adapter, so the adapter keeps
                        // whatever it held.
                        totalPage = listDaijiaGongResp.getData().getTotalPage();
                        datas = listDaijiaGongResp.getData().getProductSearchVo();
                        if (totalPage == 0) {
                            if (helper != null) {
                                helper.showEmpty();
                            }
                            return;
                        }
                        // Example: with pageNo 1 the list is replaced; after load-more raises
                        // pageNo to 2, that page is appended.
                        if (pageNo == 1) {
                            mainListAdapter.setDatas(datas);
                        } else {
                            mainListAdapter.addData(datas);
                        }
                        break;
                    // 服务器异常
                    case -1:
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    getBottomListData();
                                }
                            });
                        }
                        break;

                    // 网络异常
                    case 0:

                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();

                                    getBottomListData();
                                }
                            });
                        }
                        break;
                    // 系统异常
                    case 1005:
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    getBottomListData();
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

    /**
     * One-based page for the search request. It is reset to 1 on pull-down and on a new category,
     * and raised by load-more.
     */
    private int pageNo = 1;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 在这里加载最新数据
        pageNo = 1;
        if (getIntent().getIntExtra("from", 0) == 0) {
            getBottomListData();
        } else {
            getListData();
        }
    }


    /**
     * pageNo is raised before the check. With totalPage 3 and pageNo 3 it becomes 4, which is past
     * the end, so the request is refused, pageNo goes back to 3 and false is returned.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 在这里加载更多数据
        pageNo++;
        // Outside mode 0 no search runs, so totalPage stays 0 and every load-more is refused here.
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;

        }
        if (getIntent().getIntExtra("from", 0) == 0) {
            getBottomListData();
        } else {
            getListData();
        }
        // Returning true keeps the loading-more state on; both response handlers end it with
        // endLoadingMore.
        return true;
    }

    @OnClick({R.id.ll_comprehensive, R.id.ll_sales, R.id.ll_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comprehensive:
                order = 0;
                getListData();

                tvComprehensive.setTextColor(mContext.getResources().getColor(R.color.purple));
                tvSales.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                ivSalesUp.setImageResource(R.drawable.search_sort_up);
                ivSalesDown.setImageResource(R.drawable.search_sort_down);
                ivPriceUp.setImageResource(R.drawable.search_sort_up);
                ivPriceDown.setImageResource(R.drawable.search_sort_down);

                break;
            case R.id.ll_sales:
                // Sales toggles between 3 and 4. A tap coming from any other order gives 3 with
                // the down arrow highlighted, and a second tap gives 4 with the up arrow
                // highlighted.
                if (order == 3) {
                    order = 4;
                    ivSalesUp.setImageResource(R.drawable.search_sort_up_p);
                    ivSalesDown.setImageResource(R.drawable.search_sort_down);
                } else {
                    order = 3;
                    ivSalesUp.setImageResource(R.drawable.search_sort_up);
                    ivSalesDown.setImageResource(R.drawable.search_sort_down_p);
                }
                getListData();

                tvComprehensive.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                tvSales.setTextColor(mContext.getResources().getColor(R.color.purple));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                ivPriceUp.setImageResource(R.drawable.search_sort_up);
                ivPriceDown.setImageResource(R.drawable.search_sort_down);
                break;
            case R.id.ll_price:
                // Price works the same way. Example: from 0, a tap gives 2 (down arrow
                // highlighted), the next gives 1 (up arrow), and the next gives 2 again.
                if (order == 2) {
                    order = 1;
                    ivPriceUp.setImageResource(R.drawable.search_sort_up_p);
                    ivPriceDown.setImageResource(R.drawable.search_sort_down);
                } else {
                    order = 2;
                    ivPriceUp.setImageResource(R.drawable.search_sort_up);
                    ivPriceDown.setImageResource(R.drawable.search_sort_down_p);
                }
                getListData();
                tvComprehensive.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                tvSales.setTextColor(mContext.getResources().getColor(R.color.content_gray));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.purple));
                ivSalesUp.setImageResource(R.drawable.search_sort_up);
                ivSalesDown.setImageResource(R.drawable.search_sort_down);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields through the generated unbind once the base class has finished
        // its own teardown.
        ButterKnife.unbind(this);
    }
}
