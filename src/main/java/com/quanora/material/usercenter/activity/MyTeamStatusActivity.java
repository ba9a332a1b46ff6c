/*
 * Lists the entries returned by ucenter/distribution/getCheckList, page by page, and lets the user
 * approve one into their team. onCreate binds the views, sets up the adapter and refresh layout,
 * shows the loading view and calls initData for pageNo 1. Pull-to-refresh resets pageNo to 1 and
 * load-more raises it; both then call initData, whose response replaces or extends the list or
 * shows an error view with a retry. pageNo and totalPage are shared by these callbacks and the
 * responses. A row action reaches mHandler as message 1 with the row position, which opens a
 * dialog; confirming it calls passCheck, and a successful approval reloads page 1.
 */
package com.quanora.material.usercenter.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.quanora.core.widget.dialog.TeamDialog;
import com.quanora.material.R;
import com.quanora.material.usercenter.adapter.TeamStatusAdapter;
import com.quanora.material.usercenter.bean.IsTeamLeaderResp;
import com.quanora.material.usercenter.bean.TeamStatusResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamStatusActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.lv_team_status)
    ListView lvTeamStatus;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;

    private Gson gson;
    private LoadViewHelper helper;
    private TeamStatusAdapter teamStatusAdapter;
    private int pageNo = 1;
    private int totalPage;

    /**
     * Handed to TeamStatusAdapter in initView; only what == 1 is acted on, with arg1 as the row
     * position, and any other message is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int position = msg.arg1;
            switch (msg.what) {
                case 1:
                    showReturnDialog(position);
                    break;
            }
        }
    };

    /**
     * The position is turned into a user id only when the user confirms, against whatever the
     * adapter holds at that moment; the cause text given to confirmPriority is not used and
     * cancelling does nothing.
     */
    private void showReturnDialog(final int position) {
        TeamDialog dialog = new TeamDialog(mContext, new TeamDialog.PriorityListener() {
            @Override
            public void confirmPriority(String cause) {
                passCheck(teamStatusAdapter.getAdapterList()
                        .get(position).getUserId());
            }

            @Override
            public void cancelPriority() {
            }
        });
        dialog.setTextDismiss();
        dialog.setIconText("审核提示");
        dialog.setTipText("确认将该“会员”添加到您的团队中？");
        dialog.setTipTextColor(R.color.content_black);
        dialog.setTipTextSize(R.dimen.content_size);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_status);
        // Binding must come before initView, which uses the bound title, list and refresh layout,
        // and initView must run before showLoading because it creates helper.
        ButterKnife.bind(this);
        initView();
        helper.showLoading();
        initData();
    }

    private void initView() {
        gson = new Gson();
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("我的团队");
        commonTitle.setBgColor(R.color.purple);
        commonTitle.setTitleTextColor(R.color.white);
        helper = new LoadViewHelper(lvTeamStatus);
        teamStatusAdapter = new TeamStatusAdapter(mContext, mHandler);
        lvTeamStatus.setAdapter(teamStatusAdapter);
        bgarefreshlayout.setDelegate(this);
        // Turns on the load-more footer, so pulling past the end of the list calls
        // onBGARefreshLayoutBeginLoadingMore.
        bgarefreshlayout.setIsShowLoadingMoreView(true);
        // 顶部刷新的样式
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        bgarefreshlayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void initData() {
        // Body is the current pageNo, the page size and the source type; if a put fails the
        // exception is printed and the request is still sent with the keys added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", Constants.SP_PAGE_SIZE);
            jsonObject.put("sourceType", Constants.SHARE_ACTIVITY);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    RequestUtil requestUtil = new RequestUtil(mContext);
    requestUtil.doCommonRequest(2,TAG,"ucenter/distribution/getCheckList",jsonObject, new
    OnResponseListener() {
        @Override
        public void onResponse(String response) {
            if (helper != null) {
                helper.restore();
            }
            // onDestroy nulls the bound views, so this check skips the layout for a reply that
            // arrives after it; both refreshing and loading-more are ended whichever one started
            // the request.
            if (bgarefreshlayout != null) {
                bgarefreshlayout.endRefreshing();
                bgarefreshlayout.endLoadingMore();
            }
            // Only codes 1, 0, -1 and 1005 are handled; any other code leaves the list unchanged
            // once the refresh states are ended.
            TeamStatusResp statusResp = gson.fromJson(response, TeamStatusResp.class);
            switch (statusResp.getCode()) {
                case 1:
            List<TeamStatusResp.DataBean.TeamMemerVoListBean> teamMemerVoList = statusResp
            .getData().getTeamMemerVoList();
            totalPage = statusResp.getData().getTotalPage();
            // totalPage 0 means no entries at all and shows the empty view; otherwise page 1
            // replaces the adapter's data and later pages are appended, so with pageNo 3 the third
            // page's rows go after the first two.
            if (totalPage == 0) {
                if (helper != null) {
                    helper.showEmpty();
                }
            } else {
                if (pageNo == 1) {
                    teamStatusAdapter.setDatas(teamMemerVoList);
                } else {
                    teamStatusAdapter.addData(teamMemerVoList);
                }
            }
            break;
        case 0:
            // Undo the increment from loading more, so the next load-more asks for the same page
            // again. Page 1 never goes below 1.
            if (pageNo > 1) {
                pageNo--;
            }
            if (helper != null) {
                helper.showNetWorkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.showLoading();
                        // Retry reloads from page 1.
                        pageNo = 1;
                        initData();
                    }
                });
            }
            break;
        case -1:
            // Same rollback and page-1 retry as for code 0, but with the server error view.
            if (pageNo > 1) {
                pageNo--;
            }
            if (helper != null) {
                helper.showServerError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.showLoading();
                        pageNo = 1;
                        initData();
                    }
                });
            }
            break;
        case 1005:
            // Again the same rollback and retry, here with the system error view.
            if (pageNo > 1) {
                pageNo--;
            }
            if (helper != null) {
                helper.showSystemError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.showLoading();
                        pageNo = 1;
                        initData();
                    }
                });
            }
            break;
    }
        }

        @Override
        public void onProgress(float precent, long current) {

        }
    });
    }
    /**
     * 审核通过
     */
    public void passCheck(int applyUserId){
        // Sends the user id as a string together with the team type name and source type; only
        // code 1 changes anything here, and every other handled code just shows the server's
        // message.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applyUserId", ""+applyUserId);
            jsonObject.put("inTeamTypeName", "added");
            jsonObject.put("sourceType", Constants.SHARE_ACTIVITY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "ucenter/distribution/updateTeamStatus", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                IsTeamLeaderResp resp = gson.fromJson(response, IsTeamLeaderResp.class);
                switch(resp.getCode()){
                    case 0:
                        ToastUtil.showMessage(mContext,resp.getMessage());
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        // The list is reloaded from page 1 so it reflects the approval, and the
                        // EventBus post lets any subscriber to this constant refresh as well.
                        pageNo = 1;
                        initData();
                       EventBus.getDefault().post(Constants.SP_REFRESH_MY_TEAM_ACTIVITY);
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext,resp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext,resp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float precent, long current) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the three bound views; the null checks in initData's response handler cover a
        // reply that arrives after this.
        ButterKnife.unbind(this);
    }

    /**
     * 下拉刷新时候回调
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always restarts from page 1, so its response replaces the adapter's data
        // instead of appending.
        pageNo = 1;
        initData();
    }

    /**
     * 上拉加载更多的时候回调
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with totalPage 3 and pageNo 3, pageNo becomes 4, exceeds 3, is set back to 3
        // and the no-more toast shows; returning false tells the layout no load started. Before
        // the first response totalPage is 0, so any load-more is refused. Returning true leaves
        // the footer loading until onResponse calls endLoadingMore.
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        } else {
            initData();
        }
        return true;
    }
}
