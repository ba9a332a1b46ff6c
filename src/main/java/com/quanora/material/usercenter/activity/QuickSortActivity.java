/*
 * Shows a quick-order screen with two panels, only one visible at a time. recommendscrollview
 * holds a horizontal history strip and a list of product sections. rootLayout pairs a category
 * list with the sub-categories of the selected category. onCreate binds the views, and initView
 * wires listeners and adapters and starts the history and hot-sell requests. initMainListData then
 * fetches the categories. The recommended request runs only after hot-sell returns code 1, so the
 * hot-sell section always comes first. Each response clears helper's overlay, and each error code
 * shows a retry view that re-runs only the request that failed. Tapping the title switches between
 * the panels.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.widget.HorizontalListView;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;
import com.quanora.material.main.activity.QuickBuyCartActivity;
import com.quanora.material.main.activity.SearchActivity;
import com.quanora.material.main.adapter.QuickAdapter;
import com.quanora.material.main.adapter.QuickHistoryAdapter;
import com.quanora.material.main.adapter.SortMainAdapter;
import com.quanora.material.main.adapter.SortMoreAdapter;
import com.quanora.material.main.bean.QuickHistoryResp;
import com.quanora.material.main.bean.QuickSortListResp;
import com.quanora.material.main.bean.SortResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSortActivity extends BaseActivity {
    @Bind(R.id.common_title_with_no_input_search_box)
    CommonTitleWithNoInputSearchBox commonTitleWithNoInputSearchBox;
    @Bind(R.id.root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.lv_main)
    ListView lvMain;
    /**
     * Feeds lvMain with sortInfos; setSelectItem tells it which row to highlight.
     */
    private SortMainAdapter mainAdapter;
    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    @Bind(R.id.lv_more)
    NoScrollListView lvMore;
    /**
     * Holds the sub-category list of the selected category, which setSelected replaces on each
     * selection.
     */
    private SortMoreAdapter moreAdapter;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    /**
     * Shows the sortQuickInfos sections through quickAdapter.
     */
    @Bind(R.id.lv)
    NoScrollListView recommendlistveiw;
    @Bind(R.id.history_listview)
    HorizontalListView historyListview;
    @Bind(R.id.recommendscrollview)
    RelativeLayout recommendscrollview;
    private QuickAdapter quickAdapter;

    private QuickHistoryAdapter quickHistoryAdapter;
    /**
     * True while recommendscrollview is visible and rootLayout is gone. The title click reads it
     * to choose which panel to show next.
     */
    private boolean RecommendscrollviewisShow;
    /**
     * Built over rootLayout in initView; each response callback checks it for null before use.
     */
    private LoadViewHelper helper;
    private Gson gson;
    /**
     * Index into sortInfos of the highlighted category. It starts at 0, so the first category is
     * selected when the list arrives, and it lets a repeat tap on the same row be ignored.
     */
    private int currentPosition = 0;
    @Bind(R.id.quick_cart)
    ImageView quickCart;

    /**
     * Stays null until the category request returns code 1. setSelected and the lvMain click
     * handler index into it by position.
     */
    protected List<SortResp.DataBean> sortInfos;
    /**
     * Replaced by the records of each successful history response. The history click handler reads
     * it by position, so it must stay the same list the adapter shows.
     */
    protected List<QuickSortListResp.DataBean> quickHistoryInfos;
    /**
     * One entry is added for each hot-sell or recommended response that has data, labelled with
     * setMessage. That gives zero, one or two sections.
     */
    protected List<QuickSortListResp> sortQuickInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_sort);
        // Must run after setContentView, so the ids resolve, and before initView, which
        // dereferences every bound field.
        ButterKnife.bind(this);
        initView();
        // Runs after initView so that gson, helper, mainAdapter and moreAdapter, which its
        // callback uses, already exist.
        initMainListData();
    }

    private void initView() {
        // gson and helper are set before any request starts, because every callback parses with
        // gson.
        helper = new LoadViewHelper(rootLayout);
        gson = new Gson();
        commonTitle.setTitleArrowVisableUp();
        commonTitle.setTitleText("商务印刷");
        // Starting on the recommend panel with the flag true, one tap shows the category list with
        // the arrow down. The next tap goes back to the recommend panel with the arrow up.
        commonTitle.setOnTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RecommendscrollviewisShow) {
                    showCategoryList();
                    commonTitle.setTitleArrowVisableDown();

                } else {
                    showRecommend();
                    commonTitle.setTitleArrowVisableUp();
                }
            }
        });

        commonTitle.setLeftImage(R.drawable.icon_back_w);

        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuickSortActivity.this.finish();
            }
        });
        quickAdapter = new QuickAdapter(mContext);
        recommendlistveiw.setAdapter(quickAdapter);
        sortQuickInfos = new ArrayList<>();

        quickHistoryAdapter = new QuickHistoryAdapter(mContext);
        quickHistoryInfos = new ArrayList<>();
        historyListview.setAdapter(quickHistoryAdapter);
        historyListview.setVisibility(View.VISIBLE);
        historyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("quanora","---------------->"+quickHistoryInfos.get(position).getGoodsType());
                // Opens the quick-order screen for the goodsId of the tapped history record.
                JumpUtil.loadToQuickOrderActivity(QuickSortActivity.this,quickHistoryInfos.get(position).getGoodsId());
            }
        });

        // The history and hot-sell requests are independent of each other. Hot-sell is the only
        // way the recommended request gets started.
        getHistoryListData();

        getQuickListData1();
        commonTitleWithNoInputSearchBox.setBgColor(R.color.white);

        commonTitleWithNoInputSearchBox.setOnSearchBoxClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens search with the boolean extra "quickbuy" set to true.
                startActivity(new Intent(mContext, SearchActivity.class).putExtra("quickbuy", true));
            }
        });
        mainAdapter = new SortMainAdapter(mContext);
        lvMain.setAdapter(mainAdapter);

        // Single choice lets lvMain keep one highlighted category row.
        lvMain.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == currentPosition) {
                    return;//如果相同不做操作
                }
                // On a new row: store the index, highlight it, scroll to it, load its
                // sub-categories, then put its name in the title in place of the fixed text.
                currentPosition = position;
                setSelected(currentPosition);
                commonTitle.setTitleText(sortInfos.get(position).getCategoryName());

            }
        });
        quickCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, QuickBuyCartActivity.class));

            }
        });
        // Created before initMainListData runs, because setSelected in that callback fills
        // moreAdapter.
        moreAdapter = new SortMoreAdapter(mContext, true);
        lvMore.setAdapter(moreAdapter);
        // Starts on the recommend panel, matching the up arrow set above and leaving the flag
        // true.
        showRecommend();
    }

    /**
     * Hides the category panel and sets the flag, so the next title tap shows the category list.
     */
    private void showRecommend() {
        recommendscrollview.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);
        RecommendscrollviewisShow = true;

    }

    /**
     * Reverse of showRecommend; both setVisibility calls and the flag must change together, or the
     * toggle picks the wrong branch.
     */
    private void showCategoryList() {
        recommendscrollview.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        RecommendscrollviewisShow = false;

    }

    /**
     * Asks goods/guide/hotSell for the hot-sell section, sending a body whose limit field is 6.
     */
    private void getQuickListData1() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("limit", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext)
                .doCommonRequest(1, TAG, "goods/guide/hotSell", jsonObject,
                        new OnResponseListener() {

                            @Override
                            public void onResponse(String response) {
                                if (helper != null) {
                                    helper.restore();
                                }
                                // The whole body is parsed into QuickSortListResp and its code
                                // chooses the branch.
                                QuickSortListResp result = gson.fromJson(response, QuickSortListResp.class);
                                int code = result.getCode();
                                // 0: network error, -1: server error, 1005: system error, 1: success
                                switch (code) {
                                    case 0:
                                        if (helper != null) {
                                            // The retry shows the loading view and calls this same
                                            // method. If that succeeds, it still goes on to the
                                            // recommended request.
                                            helper.showNetWorkError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    getQuickListData1();
                                                }
                                            });
                                        }
                                        break;
                                    case -1:
                                        if (helper != null) {
                                            helper.showServerError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    getQuickListData1();
                                                }
                                            });
                                        }
                                        break;
                                    case 1005:
                                        if (helper != null) {
                                            helper.showSystemError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    getQuickListData1();
                                                }
                                            });
                                        }
                                        break;
                                    case 1:
                                        // Only a non-empty result becomes a section, labelled with
                                        // its fixed Chinese message.
                                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                                            result.setMessage("热销商品");
                                            sortQuickInfos.add(result);
                                        }
                                        // Called on code 1 even when hot-sell returned no items,
                                        // so the recommended section can still show. Error codes
                                        // end the chain until the user retries.
                                        getQuickListData2();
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

    /**
     * Second step of the chain; it asks goods/guide/recommended with the same limit of 6.
     */
    private void getQuickListData2() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("limit", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext)
                .doCommonRequest(1, TAG, "goods/guide/recommended", jsonObject,
                        new OnResponseListener() {

                            @Override
                            public void onResponse(String response) {
                                if (helper != null) {
                                    helper.restore();
                                }
                                // Parsed the same way as the hot-sell response, so both sections
                                // share QuickSortListResp.
                                QuickSortListResp result = gson.fromJson(response, QuickSortListResp.class);

                                int code = result.getCode();
                                // 0: network error, -1: server error, 1005: system error, 1: success
                                switch (code) {
                                    case 0:
                                        if (helper != null) {
                                            helper.showNetWorkError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    getQuickListData2();
                                                }
                                            });
                                        }
                                        break;
                                    case -1:
                                        if (helper != null) {
                                            helper.showServerError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    getQuickListData2();
                                                }
                                            });
                                        }
                                        break;
                                    case 1005:
                                        if (helper != null) {
                                            helper.showSystemError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    getQuickListData2();
                                                }
                                            });
                                        }
                                        break;
                                    case 1:
                                        // Adds the recommended section after any hot-sell section
                                        // already in the list.
                                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                                            result.setMessage("推荐商品");
                                            sortQuickInfos.add(result);
                                        }
                                        Logger.e("infos:" + sortQuickInfos);
                                        // The empty overlay shows only when neither request added
                                        // a section. For example, empty hot-sell plus three
                                        // recommended items still gives one section and no
                                        // overlay.
                                        if (null == sortQuickInfos || sortQuickInfos.size() <= 0) {
                                            if (helper != null) {
                                                helper.showEmpty();
                                            }
                                        } else {

                                            // Passes the list with every section collected so far
                                            // to the adapter behind recommendlistveiw.
                                            quickAdapter.setDatas(sortQuickInfos);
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

    /**
     * Fetches the history strip from goods/guide/goodsHistory, sending a body whose limit field is
     * 6.
     */
    private void getHistoryListData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("limit", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext)
                .doCommonRequest(1, TAG, "goods/guide/goodsHistory", jsonObject,
                        new OnResponseListener() {

                            @Override
                            public void onResponse(String response) {
                                if (helper != null) {
                                    helper.restore();
                                }
                                QuickHistoryResp result = gson.fromJson(response, QuickHistoryResp.class);
                                int code = result.getCode();
                                // 0: network error, -1: server error, 1005: system error, 1: success
                                switch (code) {
                                    case 0:
                                        if (helper != null) {
                                            helper.showNetWorkError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    getHistoryListData();
                                                }
                                            });
                                        }
                                        break;
                                    case -1:
                                        if (helper != null) {
                                            helper.showServerError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    getHistoryListData();
                                                }
                                            });
                                        }
                                        break;
                                    case 1005:
                                        if (helper != null) {
                                            helper.showSystemError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    getHistoryListData();
                                                }
                                            });
                                        }
                                        break;
                                    case 1:

                                        // The field is replaced, not appended to, so the click
                                        // positions line up with the rows of the adapter set next.
                                        quickHistoryInfos = result.getData().getRecords();

                                        quickHistoryAdapter.setDatas(quickHistoryInfos);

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


    /**
     * Fetches the category list, sending a null body.
     */
    private void initMainListData() {

        new RequestUtil(mContext)
                .doCommonRequest(1, TAG, "goods/category/getCategoryList", null,
                        new OnResponseListener() {

                            @Override
                            public void onResponse(String response) {
                                if (helper != null) {
                                    helper.restore();
                                }
                                // The code field of SortResp selects the branch, as in the other
                                // requests.
                                SortResp result = gson.fromJson(response, SortResp.class);
                                int code = result.getCode();
                                // 0: network error, -1: server error, 1005: system error, 1: success
                                switch (code) {
                                    case 0:
                                        if (helper != null) {
                                            helper.showNetWorkError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    initMainListData();
                                                }
                                            });
                                        }
                                        break;
                                    case -1:
                                        if (helper != null) {
                                            helper.showServerError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    initMainListData();
                                                }
                                            });
                                        }
                                        break;
                                    case 1005:
                                        if (helper != null) {
                                            helper.showSystemError(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    helper.showLoading();
                                                    initMainListData();
                                                }
                                            });
                                        }
                                        break;
                                    case 1:
                                        // Replaces the cached categories; the empty check below
                                        // covers both a null list and a zero-length one.
                                        sortInfos = result.getData();
                                        if (null == sortInfos || sortInfos.size() <= 0) {
                                            if (helper != null) {
                                                helper.showEmpty();
                                            }
                                        } else {
                                            mainAdapter.setDatas(sortInfos);
                                            // Reapplies the stored index, which is 0 on first
                                            // load. This highlights the row, scrolls to it and
                                            // fills lvMore with that category's sub-categories.
                                            setSelected(currentPosition);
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

    /**
     * The parameter hides the field of the same name; every caller passes the field's current
     * value.
     */
    private void setSelected(int currentPosition) {
        mainAdapter.setSelectItem(currentPosition);
        if (lvMain != null) {
            // An offset of 0 scrolls the selected row to the top of lvMain.
            lvMain.smoothScrollToPositionFromTop(currentPosition, 0);
        }
        // Requires that sortInfos is loaded and that the index is within it. The selected
        // category's own getCategoryList feeds the sub-category list.
        moreAdapter.setDatas(sortInfos.get(currentPosition).getCategoryList());
    }
}
