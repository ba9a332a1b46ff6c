/*
 * Shows the user's available and frozen 紫钻 counts and a paged list of their usage records, fetched
 * from the ucenter/wallet/listUserPoint endpoint. onCreate binds the views and sets up the title,
 * adapter and refresh layout in initView. It then shows a loading view and calls initData, which
 * posts the current pageNo and page size. The response callback parses the reply with Gson, stops
 * any refresh or load-more animation, and then either shows an error view with a retry or fills
 * the counts and the list. Pull-to-refresh and load-more only change pageNo and call initData
 * again, so pageNo and totalPage are the state these callbacks share.
 */
package com.quanora.material.usercenter.activity;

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
import com.quanora.material.usercenter.adapter.PointRecordAdapter;
import com.quanora.material.usercenter.bean.AccountPointsResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointRecordActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.common_title)
    CommonTitle commonTitle;//标题控件
    @Bind(R.id.available)
    CommonDrawableTopTextview available;//可用紫钻
    @Bind(R.id.total)
    CommonDrawableTopTextview total;//冻结紫钻
    @Bind(R.id.tv_tip)
    TextView tvTip;//资金流水标题
    @Bind(R.id.bga_refresh_layout)
    BGARefreshLayout bgaRefreshLayout;//下拉刷新控件
    @Bind(R.id.listview)
    ListView listview;//列表
    /**
     * One-based page to request next. Load-more raises it before the request, and an error reply
     * lowers it again (never below 1), so it points back at the last page that loaded.
     */
    private int pageNo = 1;//获取列表的页码号
    /**
     * Page count from the last successful reply. It stays 0 until then, so a load-more before any
     * data (pageNo 2 > 0) is refused.
     */
    private int totalPage;//获取列表总页码
    private LoadViewHelper helper;//全局的加载view
    private PointRecordAdapter accountPointsAdapter;//列表适配器
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_line_of_credit);//设置界面（布局文件相同）
        ButterKnife.bind(this);//初始化控件
        initView();
        // helper is created in initView, so this call must come after it.
        helper.showLoading();
        initData();//初始化数据
    }

    private void initView() {
        commonTitle.setLeftImage(R.drawable.icon_back_w);//设置标题栏返回按钮
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });//监听标题左边按钮
        commonTitle.setTitleText("紫钻使用记录");//设置标题
        available.setTopTextAndBottomText("0", "可用紫钻");//可用紫钻
        total.setTopTextAndBottomText("0", "冻结的紫钻");//冻结紫钻
        tvTip.setText("紫钻使用记录");//资金流水标题文字
        gson = new Gson();
        helper = new LoadViewHelper(bgaRefreshLayout);//实例化加载帮助类
        accountPointsAdapter = new PointRecordAdapter(mContext);//实例化列表适配器
        listview.setAdapter(accountPointsAdapter);//设置适配器
        bgaRefreshLayout.setDelegate(this);//监听刷新控件
        bgaRefreshLayout.setIsShowLoadingMoreView(true);//显示加载更多
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));//显示下拉刷新头部
    }

    /**
     * 初始化列表
     */
    private void initData() {
        JSONObject jsonRequestData = new JSONObject();//请求参数json
        try {
            jsonRequestData.put("pageNo", pageNo);//页码号（第几页）
            jsonRequestData.put("pageSize", Constants.SP_PAGE_SIZE);//每页条目数
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求接口，获取账户的信息和交易记录
        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/wallet/listUserPoint", jsonRequestData, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                //隐藏加载状态view
                if (helper != null) {
                    helper.restore();
                }
                //停止刷新
                if (bgaRefreshLayout != null) {
                    // Both animations are ended because this reply may belong to either a refresh
                    // or a load-more. The null checks cover a reply that arrives after onDestroy
                    // has unbound the views.
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
                AccountPointsResp bean = gson.fromJson(result, AccountPointsResp.class);
                // Captured before the rollback below, so a retry asks for the page that failed.
                // For example, a failed load-more of page 3 leaves pageNo at 2, and the retry sets
                // it back to 3.
                final int failedPage = pageNo;
                // Codes -1, 1005 and 0 each roll pageNo back and show a matching error view with
                // the same retry. Any other code leaves the screen as it is once the loading view
                // is gone.
                switch (bean.getCode()) {
                    case -1:
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        //显示服务器异常
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry asks for the page that failed.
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
                        //显示系统异常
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
                        //显示网络异常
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
                    case 1://请求成功
                        //填充可用紫钻
                        if (available != null) {
                            available.setTopTextAndBottomText(bean.getData().getPoint() + "", "可用紫钻");
                        }
                        //填充冻结紫钻
                        if (total != null) {
                            total.setTopTextAndBottomText(bean.getData().getPointFreeze() + "", "冻结的紫钻");
                        }
                        //填充列表的资金流水数据
                        if (bean.getData().getDetail() != null) {
                            totalPage = bean.getData().getDetail().getTotalPage();//总页码
                            List<AccountPointsResp.DataBean.DetailBean.RecordsBean> data = bean.getData().getDetail().getRecords();
                            //如果总页码=0，则显示空提示
                            if (totalPage == 0) {
                                if (helper != null) {
                                    helper.showCustomView(R.drawable.empty_points, "暂无记录", "", null);//设置提示文字
                                }
                            } else {
                                // Page 1 replaces the list, which is how pull-to-refresh drops old
                                // rows; later pages are appended in the order their replies
                                // arrive.
                                if (pageNo == 1) {//第一页，确定数据
                                    accountPointsAdapter.setDatas(data);
                                } else {//加载更多，追加数据
                                    accountPointsAdapter.addData(data);
                                }
                            }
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
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        pageNo = 1;//下拉刷新，页码号初始化
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advance first, then check. With totalPage 3 and pageNo 3, pageNo becomes 4, exceeds 3,
        // is put back to 3, and no request is sent.
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);//没有更多数据
            // false tells the refresh layout that no load-more was started.
            return false;
        }
        initData();
        // The load-more animation started here is ended by endLoadingMore in the response
        // callback.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views; the null checks in the response callback rely on this for replies
        // that arrive late.
        ButterKnife.unbind(this);
    }
}
