/*
 * Shows a two-pane category browser: a left list of top-level categories, and for the chosen one a
 * banner image and a right list of its subcategories. onCreate binds the views, then initView
 * reads the sortId and secondSortId extras and wires up the adapters and title-bar actions. A
 * loading state is then shown while initMainListData requests the categories under sortId. The
 * response fills homeClassInfos and the left adapter, picks the starting row and hands it to
 * setSelected, which left-list clicks also use. Error codes replace the content with a retry view
 * that repeats the same request.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;
import com.quanora.material.main.adapter.HomeClassMainAdapter;
import com.quanora.material.main.adapter.HomeClassMoreAdapter;
import com.quanora.material.main.bean.HomeClassResp;
import com.quanora.material.main.util.HomeClassUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeClassActivity extends BaseActivity {

    @Bind(R.id.common_title_with_no_input_search_box)
    CommonTitleWithNoInputSearchBox commonTitleWithNoInputSearchBox;
    @Bind(R.id.root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    //选中的ItemType
    private int currentPosition = 0;

    //左边列表
    @Bind(R.id.lv_main)
    ListView lvMain;

    //横幅图片
    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    //右边列表
    @Bind(R.id.lv_more)
    NoScrollListView lvMore;
    /**
     * Id from the launching intent that chooses the initially selected left row once data arrives;
     * when it is empty, row 0 is kept.
     */
    private String secondSortId;
    private HomeClassMainAdapter mainAdapter;
    private HomeClassMoreAdapter moreAdapter;
    /**
     * Top-level categories from the last successful response. setSelected indexes into this list,
     * so it must be filled before any selection is made.
     */
    public List<HomeClassResp.DataBean> homeClassInfos;
    /**
     * helper covers rootLayout for the loading, empty and error states of the whole screen;
     * helperMore covers only the scrollview that holds the banner and the right list.
     */
    private LoadViewHelper helper;
    private LoadViewHelper helperMore;

    private Gson gson;
    private String sortId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_class);
        ButterKnife.bind(this);
        // initView must run first, because it creates helper, which the next line uses, and reads
        // sortId, which the request needs.
        initView();
        helper.showLoading();
        initMainListData(sortId);
    }

    private void initView() {
        if (getIntent() != null) {
           sortId = getIntent().getStringExtra("sortId");
            secondSortId = getIntent().getStringExtra("secondSortId");
        }

        helper = new LoadViewHelper(rootLayout);
        helperMore = new LoadViewHelper(scrollview);
        gson = new Gson();
        commonTitleWithNoInputSearchBox.setLeftImage(R.drawable.icon_back_w);
        commonTitleWithNoInputSearchBox.setRightImage(R.drawable.icon_news_w);

        commonTitleWithNoInputSearchBox.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonTitleWithNoInputSearchBox.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.loadToMessageActivity(mContext);
            }
        });

        commonTitleWithNoInputSearchBox.setOnSearchBoxClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        mainAdapter = new HomeClassMainAdapter(mContext);
        lvMain.setAdapter(mainAdapter);
        // Single choice lets the list keep one checked row; setSelected also passes the position
        // to mainAdapter.setSelectItem.
        lvMain.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clicking the row already shown is ignored, so no reload or scroll happens. Since
                // currentPosition starts at 0, tapping the first row before any other row is also
                // ignored.
                if (position == currentPosition) {
                    return;
                }
                currentPosition = position;
                setSelected(currentPosition);
            }
        });

        moreAdapter = new HomeClassMoreAdapter(mContext);
        lvMore.setAdapter(moreAdapter);
    }

    /**
     * The sortId parameter is final because the retry listeners below capture it and call this
     * method again with the same id.
     */
    private void initMainListData(final String sortId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("categoryId", sortId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);

        requestUtil.doCommonRequest(1, TAG, "popApi/mall/category/getCategoryListById", jsonObject,

                new OnResponseListener() {
                    @Override
                    public void onProgress(float progress, long total) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (helper != null) {
                            // The loading view is cleared before parsing, so each branch below
                            // starts from the normal content and can show its own empty or error
                            // view.
                            helper.restore();
                        }
                        // Gson parses the body into HomeClassResp, and the code decides the
                        // branch: 0, -1, 1005 and 1307 each show a retry view, 1 fills the lists,
                        // and any other code leaves the restored content as it is.
                        HomeClassResp resp = gson.fromJson(response, HomeClassResp.class);
                        switch (resp.getCode()) {
                            case 0: // 请求错误,网络环境
                                if (helper != null) {
                                    helper.showNetWorkError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            helper.showLoading();
                                            initMainListData(sortId);
                                        }
                                    });
                                }
                                break;
                            case 1: // 请求成功
                                homeClassInfos = resp.getData();
                                // A null or empty data list shows the empty state instead of
                                // selecting a row, because setSelected would index into the list.
                                if (homeClassInfos != null && homeClassInfos.size() > 0) {
                                    mainAdapter.setDatas(homeClassInfos);
                                    if (!TextUtils.isEmpty(secondSortId)){
                                        // With a secondSortId, the starting row comes from
                                        // HomeClassUtil.findIndex over the fresh list; otherwise
                                        // the current row, initially 0, is kept.
                                        currentPosition = HomeClassUtil.findIndex(secondSortId, homeClassInfos);
                                    }
                                    setSelected(currentPosition);
                                } else {
                                    if (helper != null) {
                                        helper.showEmpty();
                                    }

                                }
                                break;
                            case -1: // 请求失败
                                if (helper != null) {
                                    helper.showServerError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            helper.showLoading();
                                            initMainListData(sortId);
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
                                            initMainListData(sortId);
                                        }
                                    });
                                }

                                break;
                            case 1307:
                                if (helper != null) {
                                    helper.showSystemError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            helper.showLoading();
                                            initMainListData(sortId);
                                        }
                                    });
                                }

                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Refreshes everything tied to one left row. It scrolls the row to the top of lvMain, loads
     * the row's banner URL through GlideUtil or hides the banner when the URL is empty, and fills
     * the right list from the row's categoryList. position must be a valid index into
     * homeClassInfos. When the subcategory list is null or empty, helperMore shows its empty state
     * and moreAdapter keeps its previous items.
     */
    private void setSelected(int position) {
        mainAdapter.setSelectItem(position);
        if (lvMain != null) {
            lvMain.smoothScrollToPositionFromTop(position, 0);
        }
        if (TextUtils.isEmpty(homeClassInfos.get(position).getUrl())){
            if (ivBanner != null) ivBanner.setVisibility(View.GONE);
        }else {
            if (ivBanner != null){
                ivBanner.setVisibility(View.VISIBLE);
                GlideUtil.loadUrlImage(mContext,homeClassInfos.get(position).getUrl(),ivBanner);
            }
        }

        if (homeClassInfos.get(position).getCategoryList() != null && homeClassInfos.get(position).getCategoryList().size() > 0){
            // Restoring first removes an empty view left behind by an earlier row that had no
            // subcategories.
            if (helperMore != null)  helperMore.restore();

            moreAdapter.setDatas(homeClassInfos.get(position).getCategoryList());
        }else{
            if (helperMore != null)  helperMore.showEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
