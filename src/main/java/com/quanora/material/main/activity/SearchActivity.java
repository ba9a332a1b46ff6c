/*
 * Runs the search screen. When the box is empty it shows stored hot keywords and recent history,
 * and while the user types it shows suggestions fetched from the server. Every way of starting a
 * search (typed query, suggestion row, hot tag, history row) goes through
 * saveHistoryAndGoSearchListActivity, which moves the term to the front of the stored history and
 * opens SearchListActivity. History lives in SPUtil preferences and is read again on each use.
 * changeHistoryUi redraws the history section after each change, including deletions that arrive
 * through mHandler. The selected tab sets searchType, which chooses goods or seller suggestions
 * and is passed on to the result screen.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitleWithSearchBox;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.goods.util.TagFlowLayoutUtil;
import com.quanora.material.main.adapter.SearchHistoryAdapter;
import com.quanora.material.main.adapter.SearchRelateAdapter;
import com.quanora.material.main.bean.SearchRelateResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索界面
 */

public class SearchActivity extends BaseActivity {

    @Bind(R.id.common_title_with_search_box)
    CommonTitleWithSearchBox commonTitleWithSearchBox;
    @Bind(R.id.tab_layout)
    TabLayout tabAll;
    @Bind(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @Bind(R.id.hot_search)
    CommonRelativeLayout hotSearch;
    @Bind(R.id.tagflowlayout)
    TagFlowLayout tagflowlayout;
    @Bind(R.id.ll_history_search)
    LinearLayout llHistorySearch;
    @Bind(R.id.history_search)
    CommonRelativeLayout historySearch;
    @Bind(R.id.lv_history)
    NoScrollListView lvHistory;
    @Bind(R.id.tv_clear_history)
    TextView tvClearHistory;
    @Bind(R.id.lv_like)
    ListView lvLike;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Parses suggestion responses in getSearchRelate. It is created in initView, so it exists
     * before any request can be sent.
     */
    private Gson gson;
    /**
     * Wraps rlLayout. restore() is called when the box empties and when each suggestion response
     * arrives.
     */
    private LoadViewHelper helper;
    private SearchHistoryAdapter searchAdapter;
    private SearchRelateAdapter searchRelateAdapter;
    /**
     * Read from the quickbuy intent extra in onCreate and forwarded unchanged as isFromQuickBuy to
     * SearchListActivity.
     */
    private boolean isQuickBuy;

    /**
     * The only what value mHandler handles, which is handed to the history adapter. It removes the
     * stored history entry at index arg1.
     */
    public static final int MSG_REMOVE_SEARCH_HISTORY = 0;
    /**
     * Set only to 0 or 1 by the tab listener. getSearchRelate maps 0 to goods and 1 to seller
     * suggestions, and the value also goes to SearchListActivity as searchType.
     */
    private int searchType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_search);
        // Binding must follow setContentView, because the views are found in the content view. It
        // must also precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();

        // isQuickBuy is read after initView, but it is only used once a search starts, which needs
        // user input.
        if (getIntent() != null) {
            isQuickBuy = getIntent().getBooleanExtra("quickbuy", false);
        }
    }

    private void initView() {
        gson = new Gson();
        helper = new LoadViewHelper(rlLayout);
        searchRelateAdapter = new SearchRelateAdapter(mContext);
        lvLike.setAdapter(searchRelateAdapter);
        lvLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped suggestion is searched under the current tab's type.
                saveHistoryAndGoSearchListActivity(searchRelateAdapter.getAdapterList().get(position), searchType);
            }
        });

        commonTitleWithSearchBox.setLeftImage(R.drawable.icon_back_w);
        commonTitleWithSearchBox.setRightText("搜索");

        commonTitleWithSearchBox.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });

        commonTitleWithSearchBox.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box, including one the user has just cleared, hides the suggestion list
                // and shows the hot/history scroll area again. Any other text sends one suggestion
                // request per edit.
                if (TextUtils.isEmpty(s.toString())) {
                    if (helper != null) {
                        helper.restore();
                    }
                    scrollView.setVisibility(View.VISIBLE);
                    lvLike.setVisibility(View.GONE);
                } else {
                    getSearchRelate(s.toString());
                }
            }
        });

        commonTitleWithSearchBox.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button refuses an empty query with a toast, so no empty entry reaches
                // the history.
                if (TextUtils.isEmpty(commonTitleWithSearchBox.getInputText())) {
                    ToastUtil.showMessage(mContext, "请输入搜索内容");
                    return;
                }
                saveHistoryAndGoSearchListActivity(commonTitleWithSearchBox.getInputText(), searchType);
            }
        });

        tabAll.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions other than 0 and 1 leave searchType unchanged.
                if (tab.getPosition() == 0) {
                    searchType = 0;
                } else if (tab.getPosition() == 1) {
                    searchType = 1;
                }
                // Changing tab fetches suggestions again for the current text so they match the
                // new type. With an empty box nothing is sent.
                if (!TextUtils.isEmpty(commonTitleWithSearchBox.getInputText())) {
                    getSearchRelate(commonTitleWithSearchBox.getInputText());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The hot section shows whenever a keyword string is stored. For example, "a,b" shows two
        // tags and a lone "a" shows one tag.
        llHotSearch.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(SPUtil.getString(Constants.SP_HOT_KEY_WORLD))) {
            llHotSearch.setVisibility(View.VISIBLE);
        }
        hotSearch.setLeftText("热门搜索");
        // The adapter gets the array from one split of the stored string, and the click listener
        // splits it again. A tag position therefore matches its text only while the stored value
        // stays the same.
        tagflowlayout.setAdapter(new TagAdapter<String>(SPUtil.getString(Constants.SP_HOT_KEY_WORLD).split(",")) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag, tagflowlayout, false);
                view.setText(o);
                TagFlowLayoutUtil.changeColorToBlack(view);
                return view;
            }
        });
        tagflowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                saveHistoryAndGoSearchListActivity(SPUtil.getString(Constants.SP_HOT_KEY_WORLD).split(",")[position], searchType);
                return true;
            }
        });

        historySearch.setLeftText("最近搜索");
        // The adapter receives mHandler, so a row action can ask this activity to delete an entry
        // (see MSG_REMOVE_SEARCH_HISTORY).
        searchAdapter = new SearchHistoryAdapter(mContext, mHandler);
        lvHistory.setAdapter(searchAdapter);
        changeHistoryUi();
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes a fresh read of the stored list. changeHistoryUi gives the adapter this
                // same stored list, so the position refers to the same entry.
                saveHistoryAndGoSearchListActivity(SPUtil.getArrayList(Constants.SP_SEARCH_HISTORY).get(position), searchType);
            }
        });
    }

    /**
     * Keeps history most-recent-first without repeats by removing an existing copy before
     * inserting the term at index 0. For example, stored [b, a] plus a search for a gives [a, b],
     * and a new term c gives [c, b, a].
     */
    private void saveHistoryAndGoSearchListActivity(String searchResult, int type) {
        ArrayList<String> arrayList = SPUtil.getArrayList(Constants.SP_SEARCH_HISTORY);
        if (arrayList.contains(searchResult))
            arrayList.remove(searchResult);
        arrayList.add(0, searchResult);
        SPUtil.putArrayList(Constants.SP_SEARCH_HISTORY, arrayList);
        // The extras result, searchType and isFromQuickBuy carry the term, the goods/seller type
        // and the quick-buy flag to the result screen.
        SearchActivity.this.startActivity(new Intent(mContext, SearchListActivity.class)
                .putExtra("result", searchResult)
                .putExtra("searchType", type)
                .putExtra("isFromQuickBuy", isQuickBuy));
        // Redrawing here puts the moved term on top when the user returns to this screen.
        changeHistoryUi();
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so the default
     * Handler uses that thread's looper and may update views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int index = msg.arg1;

            switch (msg.what) {
                case MSG_REMOVE_SEARCH_HISTORY:
                    //真正的删除方法
                    ArrayList<String> arrayList = SPUtil.getArrayList(Constants.SP_SEARCH_HISTORY);
                    // arg1 is a position in the stored list, which the history section shows.
                    // After removal, the list is written back and the section is redrawn.
                    arrayList.remove(index);
                    SPUtil.putArrayList(Constants.SP_SEARCH_HISTORY, arrayList);
                    changeHistoryUi();
                    break;
            }

        }
    };

    private void getSearchRelate(String result) {
        // Both types call the same endpoint and differ only in lenovoType, goods for 0 and seller
        // for 1. lenovoName carries the typed text.
        JSONObject object = new JSONObject();
        String urlFinal = "";
        try {
            if (searchType == 0) {
                urlFinal = "goods/search/searchLenovo";
                object.put("lenovoType", "goods");
            } else if (searchType == 1) {
                urlFinal = "goods/search/searchLenovo";
                object.put("lenovoType", "seller");
            }
            object.put("lenovoName", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, urlFinal, object, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (helper != null) {
                    helper.restore();
                }
                // The title box is null after onDestroy unbinds views, and the text may have been
                // cleared while the request was in flight. In either case the response is dropped,
                // so stale suggestions do not cover the hot and history area.
                if (commonTitleWithSearchBox == null || TextUtils.isEmpty(commonTitleWithSearchBox.getInputText())) {
                    return;
                }
                SearchRelateResp resp = gson.fromJson(response, SearchRelateResp.class);
                // Code 1 with at least one suggestion swaps the scroll area for the suggestion
                // list, while code 1 with a null or empty list shows the scroll area. Code 1005
                // and any other code change nothing.
                switch (resp.getCode()) {
                    case 1:
                        List<String> data = resp.getData();
                        if (data != null && data.size() > 0) {
                            scrollView.setVisibility(View.GONE);
                            lvLike.setVisibility(View.VISIBLE);
                            searchRelateAdapter.setDatas(data);
                        } else {
                            scrollView.setVisibility(View.VISIBLE);
                            lvLike.setVisibility(View.GONE);
                        }
                        break;
                    case 1005:
                        break;
                }

            }

            @Override
            public void onProgress(float percent, long length) {

            }
        });
    }

    /**
     * Reached through the click handler the view binder attaches to tv_clear_history.
     */
    @OnClick(R.id.tv_clear_history)
    public void onClick() {
        clearHistory();
    }

    /**
     * Only a confirmed dialog clears anything: the whole history key is removed from preferences
     * and the section is hidden. Cancel does nothing.
     */
    private void clearHistory() {
        ConfirmDialog dialog = new ConfirmDialog(this, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String msg) {
                SPUtil.remove(Constants.SP_SEARCH_HISTORY);
                changeHistoryUi();
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int priority) {

            }
        });
        dialog.setContentText("确定清除浏览记录？");
        dialog.show();
    }

    /**
     * Shows the history block and clear button only when the stored list is non-null and has at
     * least one entry, and then gives the adapter that list. Otherwise both are hidden, and the
     * adapter keeps its old data out of sight.
     */
    private void changeHistoryUi() {
        if (SPUtil.getArrayList(Constants.SP_SEARCH_HISTORY) != null && SPUtil.getArrayList(Constants.SP_SEARCH_HISTORY).size() > 0) {
            llHistorySearch.setVisibility(View.VISIBLE);
            tvClearHistory.setVisibility(View.VISIBLE);
            searchAdapter.setDatas(SPUtil.getArrayList(Constants.SP_SEARCH_HISTORY));
        } else {
            llHistorySearch.setVisibility(View.GONE);
            tvClearHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is why the suggestion callback checks
        // commonTitleWithSearchBox for null.
        ButterKnife.unbind(this);
    }
}
