/*
 * Shows the user's delivery addresses in a list with swipe-to-delete and pull-to-refresh. onCreate
 * binds the views, sets up the title, list, adapter and load helper in initView, then calls
 * getAllAdrs. That response either sorts the default address to the top and hands the list to the
 * adapter, or swaps in an empty or error view with a retry. The loaded list is kept in
 * addressInfos, and both the delete flow and the row-tap Handler index into it by position, so
 * those positions must match the rows the adapter shows. A successful add, edit or delete leads
 * back to getAllAdrs.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonLineThick;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.usercenter.adapter.AddressManageAdapter;
import com.quanora.material.usercenter.bean.AddressManageResp;
import com.quanora.material.usercenter.util.SwipeMenuListViewUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressManageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * The bound fields below are assigned by AddressManageActivity$$ViewBinder during
     * ButterKnife.bind and set to null again in onDestroy.
     */
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.select_offline_addr)
    CommonRelativeLayout selectOfflineAddr;
    @Bind(R.id.common_line_thick)
    CommonLineThick commonLineThick;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.add_addr)
    CommonRelativeLayout addAddr;
    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;

    /**
     * Wraps the refresh layout and swaps it for loading, empty and error views. It is created in
     * initView, so it must exist before onCreate calls showLoading.
     */
    private LoadViewHelper helper;

    private AddressManageAdapter mAdapter;

    private Gson gson;

    private SVProgressHUD svProgressHUD;

    /**
     * Last list returned by the server, sorted default-first. It is null until the first code 1
     * response and is replaced, possibly by null or an empty list, on every later one.
     */
    private List<AddressManageResp.DataBean> addressInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        // bind must run before initView, because initView dereferences the bound views.
        ButterKnife.bind(this);

        initView();

        helper.showLoading();
        getAllAdrs();
    }

    private void initView() {
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("收货地址");

        addAddr.setLeftText("收货地址");
        addAddr.setRightText("+新增收货地址");
        addAddr.setRightTextColor(R.color.purple);

        // The offline-address row and its thick divider are hidden on this screen, so only the add
        // row shows in the top block.
        selectOfflineAddr.setVisibility(View.GONE);

        commonLineThick.setVisibility(View.GONE);

        helper = new LoadViewHelper(bgarefreshlayout);
        // The adapter receives mHandler so a row tap can post message what 1 with the row position
        // in arg1. mHandler is a field initializer, so it is already set when onCreate runs.
        mAdapter = new AddressManageAdapter(mContext, mHandler);

        swipemenulistview.setAdapter(mAdapter);

        gson = new Gson();

        svProgressHUD = new SVProgressHUD(mContext);

        bgarefreshlayout.setDelegate(this);
        // The load-more footer is off because the address list is fetched in one request, matching
        // onBGARefreshLayoutBeginLoadingMore returning false.
        bgarefreshlayout.setIsShowLoadingMoreView(false);
        bgarefreshlayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, false));

        // The swipe menu is built with a delete label, and index 0 in the listener below is the
        // item that triggers delAddrs.
        SwipeMenuListViewUtil.initMenuCreator(mContext, swipemenulistview, "删除");
        swipemenulistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0://删除
                        delAddrs(position);
                        break;
                }
                // Returning false lets SwipeMenuListView close the opened menu after the click.
                return false;
            }
        });
    }

    /**
     * Asks for confirmation before deleting the address at deletePosition. Only the confirm
     * callback acts, and it reads the id from addressInfos at that moment, so the position must
     * still index the current list. On code 1 it shows the server message and reloads; codes 1005,
     * 0 and -1 only show the message; other codes do nothing beyond dismissing the overlay.
     */
    public void delAddrs(int deletePosition) {
        CommonDialog.PriorityListener listener = new CommonDialog.PriorityListener() {
            @Override
            public void itemPriority(int position) {

            }

            @Override
            public void confirmPriority(String withPwd) {
                // The black mask blocks touches on the screen while the removal request is in
                // flight.
                svProgressHUD.showWithStatus("请等待",SVProgressHUD.SVProgressHUDMaskType.Black);
                RequestUtil requestUtil = new RequestUtil(mContext);
                JSONObject json = new JSONObject();
                try {
                    json.put("addressId", addressInfos.get(deletePosition).getAddrssId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestUtil.doCommonRequest(2, TAG, "popApi/mall/address/removeAddress", json, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the overlay goes away whatever code comes
                        // back.
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                        int code = handlerReturnCodeResp.getCode();
                        switch (code) {
                            case 1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                getAllAdrs();
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }
                });
            }

            @Override
            public void cancelPriority() {

            }
        };
        ConfirmDialog dialog = new ConfirmDialog(mContext, listener);
        dialog.setContentText("确定删除地址？");
        dialog.show();
    }

    /**
     * Fetches the whole address list with no request body. Each response first restores the
     * content view and stops the refresh spinner, then branches on the code. Every retry button
     * shows the loading view and calls this method again, so retries take the same path; codes not
     * listed leave only the restored content.
     */
    public void getAllAdrs() {
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "popApi/mall/address/listAddressInfo", null, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (helper != null) {
                    helper.restore();
                }
                // bgarefreshlayout is null after onDestroy has run unbind, and a response can
                // still arrive after that.
                if (bgarefreshlayout != null) {
                    bgarefreshlayout.endRefreshing();
                }

                final AddressManageResp addressManageResp = gson.fromJson(response, AddressManageResp.class);
                int code = addressManageResp.getCode();

                switch (code) {
                    case 1:
                        addressInfos = addressManageResp.getData();
                        // Collections.sort is stable, so only default addresses move up and the
                        // rest keep server order: [A, B(default), C] becomes [B, A, C].
                        if (addressInfos != null && addressInfos.size() > 0){
                            // default address first
                            Collections.sort(addressInfos, new Comparator<AddressManageResp.DataBean>() {
                                @Override
                                public int compare(AddressManageResp.DataBean lhs, AddressManageResp.DataBean rhs) {
                                    Integer isLeft = lhs.isDefAddr()?0:1;
                                    Integer isRht = rhs.isDefAddr()?0:1;
                                    return isLeft.compareTo(isRht);
                                }
                            });
                            mAdapter.setDatas(addressInfos);
                        }else {
                            if (helper != null) {
                                helper.showCustomView(R.drawable.empty_address, "暂无地址", "", null);
                            }

                        }
                        break;
                    case 1005:
                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    getAllAdrs();
                                }
                            });
                        }
                        break;
                    case 0:
                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    getAllAdrs();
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
                                    getAllAdrs();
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
     * Reloads only when the edit screen finishes with RESULT_OK for request ADDRESSEDIT. Cancelled
     * or other results leave the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case ADDRESSEDIT:
                        getAllAdrs();
                        break;
                }
                break;
        }
    }


    /**
     * Opens the edit screen with no address extra, which is the add path. The ViewBinder routes
     * add-row clicks here through its debouncing listener.
     */
    @OnClick(R.id.add_addr)
    public void onViewClicked() {
        startActivityForResult(new Intent(mContext, AddressEditActivity.class), ADDRESSEDIT);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getAllAdrs();
    }

    /**
     * Returning false declines load-more, since the whole list arrives in one request.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Handles row messages from the adapter. what 1 opens the edit screen for addressInfos at
     * arg1, passing that entry as a Parcelable under "address"; any other what value is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int deftAddressPosition = msg.arg1;
            switch (msg.what) {
                case 1:
                    //查看详细
                    startActivityForResult(new Intent(mContext, AddressEditActivity.class).putExtra("address", (Parcelable) addressInfos.get(deftAddressPosition)), ADDRESSEDIT);
                    break;
            }
        }
    };

    /**
     * Request code shared by the add and edit launches, so onActivityResult reloads the list after
     * either one.
     */
    private static final int ADDRESSEDIT = 200;


}
