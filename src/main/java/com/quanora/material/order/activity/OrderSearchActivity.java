/*
 * Lets the user search their orders by typed text and page through the results in a
 * pull-to-refresh list, and handles actions fired from the order rows. A search button click or a
 * pull-down resets pageNo to 1 and calls search, which sends the text as orderId when it is all
 * digits and as proName otherwise. Pulling up increments pageNo until it would pass the totalPage
 * taken from the last reply. The response callback stops the refresh animations and then, by reply
 * code, replaces or appends the list, shows an empty view, or shows an error view whose retry
 * restarts from page 1. Row buttons reach the activity through mHandler, which dispatches to
 * OrderUtil or to getOrderAgain.
 */
package com.quanora.material.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonTitleWithSearchBox;
import com.quanora.material.R;
import com.quanora.material.goods.activity.CartActivity;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.order.adapter.MyOrderAdapter;
import com.quanora.material.order.bean.MyOrderResp;
import com.quanora.material.order.util.OrderUtil;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单查询
 */
public class OrderSearchActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.common_title_with_search_box)
    CommonTitleWithSearchBox commonTitleWithSearchBox;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;
    /**
     * Shared by both response callbacks to parse the reply strings into their response beans.
     */
    private Gson gson;
    private MyOrderAdapter myOrderAdapter;
    /**
     * pageNo is the 1-based page being requested; totalPage stays 0 until a successful reply with
     * data arrives, so loading more is refused before that.
     */
    private int pageNo = 1, totalPage;
    /**
     * Wraps the refresh layout so that loading, empty and error views can be swapped in over the
     * list.
     */
    private LoadViewHelper helper;
    private SVProgressHUD svProgressHUD;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        // Must run before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        commonTitleWithSearchBox.setLeftImage(R.drawable.icon_back_w);
        commonTitleWithSearchBox.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        commonTitleWithSearchBox.setRightText("搜索");
        commonTitleWithSearchBox.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                if (TextUtils.isEmpty(commonTitleWithSearchBox.getInputText())) {
                    ToastUtil.showMessage(OrderSearchActivity.this, "请输入要搜索的内容");
                    return;
                }
                // A new search restarts at page 1 so that the reply replaces the list instead of
                // appending to it.
                pageNo = 1;
                // helper is assigned further down in initView, but this listener only runs on a
                // later click, by which time it is set.
                helper.showLoading();
                search();
            }
        });
        helper = new LoadViewHelper(bgarefreshlayout);
        gson = new Gson();
        // mHandler is a field initializer, so it already exists when onCreate runs and the adapter
        // receives a live handler.
        myOrderAdapter = new MyOrderAdapter(mContext, mHandler);
        listview.setAdapter(myOrderAdapter);
        // Routes pull-down and pull-up gestures to onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore.
        bgarefreshlayout.setDelegate(this);
        bgarefreshlayout.setIsShowLoadingMoreView(true);
        bgarefreshlayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

    }

    /**
     * The adapter is given this handler when it is created. Each message carries the order in the
     * "orderId" bundle entry: what 1 buys again, 3 opens payment, 4 deletes, 5 confirms receipt and
     * 7 cancels. Any other value is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {// handler接收到消息后就会执行此方法
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String orderId = data.getString("orderId");
            switch (msg.what) {
                case 1:
                    getOrderAgain(orderId);
                    break;
                case 3:
                    OrderUtil.goConfirmPayActivity(mContext, orderId);
                    break;
                case 4:
                    OrderUtil.delOrder(mContext, orderId, TAG, false);
                    break;
                case 5:
                    OrderUtil.confirmShip(mContext, orderId, TAG, false);
                    break;
                case 7:
                    OrderUtil.calcelOrder(mContext, orderId, TAG, false);
                    break;
                default:
                    break;
            }
        }
    };

    //再次购买
    public void getOrderAgain(String orderId) {
        // The black mask covers the screen until the reply dismisses the HUD.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject param = new JSONObject();
        try {
            param.put("orderId", orderId);
            param.put("isContinue", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "order/order/buyAagain",
                param, new OnResponseListener() {
                    @Override
                    public void onProgress(float progress, long total) {

                    }

                    @Override
                    public void onResponse(String s) {
                        // The HUD is dismissed before the code is read, so it closes for every
                        // reply, including codes handled by no case below.
                        if (null != svProgressHUD) {
                            svProgressHUD.dismiss();
                        }
                        HandlerReturnCodeResp p = gson.fromJson(s, HandlerReturnCodeResp.class);
                        // Only code 1 opens the cart; 1210 and 1214 show the server's message, and
                        // any other code shows nothing.
                        switch (p.getCode()) {
                            case 1:
                                ToastUtil.showMessage(OrderSearchActivity.this, "加入购物车成功");
                                startActivity(new Intent(OrderSearchActivity.this, CartActivity.class));
                                break;
                            case 1210:
                                ToastUtil.showMessage(OrderSearchActivity.this, p.getMessage());
                                break;
                            case 1214:
                                ToastUtil.showMessage(OrderSearchActivity.this, p.getMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * 校验输入是否只由数字组成
     *
     * @param str
     * @return
     */
    private boolean isNumeric(String str) {
        // matches() applies the pattern to the whole string, so "12345" returns true and "12a"
        // returns false.
        Pattern pattern = Pattern.compile("[0-9]*$");
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 搜索
     */
    private void search() {
        JSONObject param = new JSONObject();
        try {
            param.put("pageNo", pageNo);
            param.put("pageSize", Constants.SP_PAGE_SIZE);
            // For example, "12345" is sent as orderId, while text with any non-digit character is
            // sent as proName.
            if (isNumeric(commonTitleWithSearchBox.getInputText().toString())) {
                param.put("orderId", commonTitleWithSearchBox.getInputText());
            } else {
                param.put("proName", commonTitleWithSearchBox.getInputText());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/order/listOrderInfo",
                param, new OnResponseListener() {
                    @Override
                    public void onProgress(float progress, long total) {

                    }

                    @Override
                    public void onResponse(String s) {
                        // The loading view and both animations are stopped before parsing so that
                        // none stays visible whatever code comes back; the null checks cover a
                        // reply that arrives after onDestroy has unbound the views.
                        if (null != helper) {
                            helper.restore();
                        }
                        if (null != bgarefreshlayout) {
                            bgarefreshlayout.endRefreshing();
                            bgarefreshlayout.endLoadingMore();
                        }
                        MyOrderResp p = gson.fromJson(s, MyOrderResp.class);
                        switch (p.getCode()) {

                            case -1:
                                // Rolls back the page that failed: a failure on page 3 sets pageNo
                                // to 2, so the next pull-up asks for page 3 again; page 1 is left
                                // as it is.
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                if (null != helper) {
                                    helper.showServerError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Retry starts over at page 1, so the list is replaced
                                            // rather than appended to.
                                            pageNo = 1;
                                            helper.showLoading();
                                            search();
                                        }
                                    });
                                }
                                break;
                            case 1:
                                if (p.getData() == null) {
                                    if (null != helper) {
                                        helper.showCustomView(R.drawable.empty_order, "暂无订单", "", null);
                                    }
                                } else {
                                    // Refreshed on every successful reply and used by
                                    // onBGARefreshLayoutBeginLoadingMore to stop paging.
                                    totalPage = p.getData().getTotalPage();
                                    List<MyOrderResp.DataBean.RecordsBean> records = p.getData().getRecords();
                                    // Page 1 replaces the adapter's data, and later pages are
                                    // appended after what is already shown.
                                    if (pageNo == 1) {
                                        myOrderAdapter.setDatas(records);
                                    } else {
                                        myOrderAdapter.addData(records);
                                    }
                                }
                                break;
                            case 1005:
                                // Same rollback as for -1, so the failed page can be fetched
                                // again.
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                if (null != helper) {
                                    helper.showSystemError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            pageNo = 1;
                                            helper.showLoading();
                                            search();
                                        }
                                    });
                                }

                                break;
                            case 0:
                                // Same rollback, followed by the network error view.
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                if (null != helper) {
                                    helper.showNetWorkError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            pageNo = 1;
                                            helper.showLoading();
                                            search();
                                        }
                                    });
                                }
                                break;
                            // Other codes leave the list and pageNo unchanged; the loading view
                            // was already restored above.
                            default:

                                break;
                        }
                    }
                });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always reloads from the first page.
        pageNo = 1;
        search();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With totalPage 3, pageNo 3 becomes 4, which exceeds 3, so it goes back to 3, a toast is
        // shown and false is returned; from pageNo 2 it becomes 3, search runs and true is
        // returned.
        pageNo++;
        if (pageNo > totalPage) {
            pageNo--;
            ToastUtil.showNoMoreMessage(mContext);
            return false;
        }
        search();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
