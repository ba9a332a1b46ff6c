/*
 * Builds a two-pane category browser: a left list of top-level categories loaded from the server,
 * and on the right a banner image above the sub-categories of the selected one. initViews inflates
 * and binds the layout, then initView wires the title bar, both adapters and the left-row click
 * handler. initData covers the page with a loading view and sends the request. The response either
 * fills the left list and calls setSelected, or swaps the overlay for an empty view or a retry
 * view. currentPosition is shared by the click handler and the response handler, and setSelected
 * reads sortInfos, so data must be loaded before any selection.
 */
package com.quanora.material.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanora.core.BaseFragment;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;
import com.quanora.material.main.activity.SearchActivity;
import com.quanora.material.main.adapter.SortMainAdapter;
import com.quanora.material.main.adapter.SortMoreAdapter;
import com.quanora.material.main.bean.SortResp;

import java.util.List;

public class SortFramgment extends BaseFragment {
    @Bind(R.id.common_title_with_no_input_search_box)
    CommonTitleWithNoInputSearchBox commonTitleWithNoInputSearchBox;
    @Bind(R.id.root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.lv_main)
    ListView lvMain;

    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    @Bind(R.id.lv_more)
    NoScrollListView lvMore;
    private SortMainAdapter mainAdapter;
    private SortMoreAdapter moreAdapter;
    private Gson gson;
    private LoadViewHelper helper;
    /**
     * Null until a successful response with at least one category arrives. The left list has no
     * rows before that, so setSelected, which indexes into this list, is only reached once it is
     * set.
     */
    protected List<SortResp.DataBean> sortInfos;
    /**
     * Index of the selected left row; it starts at 0 so the first load selects the first category.
     */
    private int currentPosition = 0;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_home_class, container, false);
        // Binding must come before initView, which reads the bound fields; otherwise they would
        // still be null there.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        // The overlay replaces the whole root layout, so loading, empty and error views cover both
        // panes.
        helper = new LoadViewHelper(rootLayout);
        gson = new Gson();
        commonTitleWithNoInputSearchBox.setLeftImage(R.drawable.icon_back_w);
        commonTitleWithNoInputSearchBox.getLeftTextView().setVisibility(View.INVISIBLE);
        commonTitleWithNoInputSearchBox.setRightImage(R.drawable.icon_news_w);
        commonTitleWithNoInputSearchBox.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消息中心
                JumpUtil.loadToMessageActivity(mContext);

            }
        });
        commonTitleWithNoInputSearchBox.setOnSearchBoxClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });
        mainAdapter = new SortMainAdapter(mContext);
        lvMain.setAdapter(mainAdapter);
        // Single choice mode lets the list keep one row checked, matching the single selection
        // tracked by currentPosition.
        lvMain.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on the row already selected returns early, so the list does not scroll
                // again and the banner and right list are not reloaded.
                if (position == currentPosition) {
                    return;
                }
                currentPosition = position;
                setSelected(currentPosition);
            }
        });
        moreAdapter = new SortMoreAdapter(mContext, false);
        lvMore.setAdapter(moreAdapter);


    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        // The loading view stays until the response handler calls restore.
        helper.showLoading();
        initMainListData();
    }

    /**
     * 加载列表数据
     */
    private void initMainListData() {
        RequestUtil requestUtil = new RequestUtil(mContext);
        // The request is sent with no body; the listener below receives the raw response text.
        requestUtil.doCommonRequest(1, TAG, "/popApi/mall/category/getCategoryList", null, new OnResponseListener() {
            @Override
            public void onResponse(String s) {
                if (helper != null) {
                    // Restoring first means each branch starts from the plain content, and only
                    // the branches below that need an overlay put one back. A code not listed in
                    // the switch leaves the page as it is.
                    helper.restore();
                }
                SortResp sortResp = gson.fromJson(s, SortResp.class);
                int returnCode = sortResp.getCode();
                switch (returnCode) {
                    case 1:
                        sortInfos = sortResp.getData();
                        // A null or empty list shows the empty view and skips setSelected, which
                        // would otherwise read an index that does not exist.
                        if (sortInfos != null && sortInfos.size() > 0) {
                            mainAdapter.setDatas(sortInfos);
                            // On the first load currentPosition is 0, so the first category is
                            // highlighted and its sub-categories fill the right list.
                            setSelected(currentPosition);
                        } else {
                            if (helper != null) {
                                helper.showEmpty();
                            }

                        }
                        break;
                    case 0:
                        if (helper != null) {
                            // Each error view gets a retry listener that shows loading again and
                            // repeats the same request, so a retry passes through this handler
                            // once more.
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

                }
            }

            @Override
            public void onProgress(float v, long l) {

            }
        });

    }

    /**
     * 加载更多
     *
     * @param position
     */
    private void setSelected(int position) {
        // Highlights the row in the adapter, scrolls it to the top of the left list, shows the
        // banner for it and fills the right list with its sub-categories. It is called after the
        // data load and on each new click.
        mainAdapter.setSelectItem(position);
        if (lvMain != null) {
            lvMain.smoothScrollToPositionFromTop(position, 0);
        }
        if (ivBanner != null) {
            ivBanner.setVisibility(View.VISIBLE);
            // Only positions 0 to 8 have a banner: position 2 loads banner_3, while position 9 or
            // higher matches no case and the view stays visible with whatever image it held.
            switch (position) {
                case 0:
                    GlideUtil.loadResImage(mContext, R.drawable.banner_1, ivBanner);
                    break;
                case 1:
                    GlideUtil.loadResImage(mContext, R.drawable.banner_2, ivBanner);
                    break;
                case 2:
                    GlideUtil.loadResImage(mContext, R.drawable.banner_3, ivBanner);
                    break;
                case 3:
                    GlideUtil.loadResImage(mContext, R.drawable.banner_4, ivBanner);
                    break;
                case 4:
                    GlideUtil.loadResImage(mContext, R.drawable.banner_5, ivBanner);
                    break;
                case 5:
                    GlideUtil.loadResImage(mContext, R.drawable.banner_6, ivBanner);
                    break;
                case 6:
                    GlideUtil.loadResImage(mContext, R.drawable.banner_7, ivBanner);
                    break;
                case 7:
                    GlideUtil.loadResImage(mContext, R.drawable.banner_8, ivBanner);
                    break;
                case 8:
                    GlideUtil.loadResImage(mContext, R.drawable.banner_9, ivBanner);
                    break;

            }
        }
        // position must be a valid index into sortInfos; the chosen category's own list becomes
        // the right-hand data.
        moreAdapter.setDatas(sortInfos.get(position).getCategoryList());
    }


}
