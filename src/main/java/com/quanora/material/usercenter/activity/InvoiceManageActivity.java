/*
 * Lists the user's saved invoice records in an expandable list inside a pull-to-refresh layout,
 * and lets the user add, edit or delete one, or check the qualification status. onCreate binds the
 * views, registers with EventBus, builds the widgets in initView and only then calls initData.
 * initData fetches the list, then fills a new adapter or shows an empty or error state, and each
 * error's retry runs initData again. mHandler is handed to the adapter: what 2 opens the editor
 * and what 3 confirms a delete for the group in arg1. A pull-down, or a matching string event,
 * reloads the list.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.usercenter.adapter.MyExpandableListViewAdapter;
import com.quanora.material.usercenter.bean.InvoiceManageResp;
import com.quanora.material.usercenter.bean.QualificationAuthenticationResp;
import com.quanora.material.usercenter.util.QualificationAuthenticationUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票管理(增删改查)
 */

public class InvoiceManageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.listview)
    ExpandableListView listview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;
    @Bind(R.id.add)
    CommonButton add;

    /**
     * This blocking overlay is shown during the status check and the delete, and each response
     * callback dismisses it.
     */
    private SVProgressHUD svProgressHUD;
    /**
     * One parser serves all three responses. It is created in initView, so no request may start
     * before initView runs.
     */
    private Gson gson;
    /**
     * The helper wraps the refresh layout and switches it between the loading, empty, error and
     * restored content states.
     */
    private LoadViewHelper helper;
    /**
     * The adapter is null until the first load that returns data, and each later such load
     * replaces it. mHandler and del both dereference it.
     */
    private MyExpandableListViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_manage);
        // Binding must come before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        // The helper only exists after initView, so the loading state can only be shown at this
        // point.
        helper.showLoading();
        initData();
    }

    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("发票管理");
        commonTitle.setRightText("资格认证");
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTaxStatus();
            }
        });
        helper = new LoadViewHelper(bgarefreshlayout);
        // A null indicator hides the list's default expand arrow for each group.
        listview.setGroupIndicator(null);
        gson = new Gson();
        bgarefreshlayout.setDelegate(this);
        bgarefreshlayout.setIsShowLoadingMoreView(true);
        bgarefreshlayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        add.setText("新增公司发票");
    }

    private void initData() {
        // The list is fetched with no parameters, and every outcome is handled in onResponse.
        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/mall/UserTaxResultApi/getUserTax", null, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                // Restoring and ending the refresh first makes every outcome start from the
                // content view. The same callback serves the first load, a pull-down and an event
                // reload.
                if (helper != null) {
                    helper.restore();
                }
                if (bgarefreshlayout != null) {
                    bgarefreshlayout.endRefreshing();
                }
                InvoiceManageResp invoiceManageResp = gson.fromJson(response, InvoiceManageResp.class);
                // A code of 1 means data. The codes 1005, -1 and 0 each show their own error page
                // with a retry. Any other code leaves the restored view as it is.
                switch (invoiceManageResp.getCode()) {
                    case 1:
                        // If the data is null or empty, the empty state is shown and the old
                        // adapter stays in place. Otherwise a new adapter is built from the
                        // returned list.
                        if (invoiceManageResp.getData() == null || invoiceManageResp.getData().size() <= 0) {
                            if (helper != null) helper.showEmpty();
                        } else {
                            mAdapter = new MyExpandableListViewAdapter(mContext, invoiceManageResp.getData(), mHandler);
                            if (listview != null) {
                                listview.setAdapter(mAdapter);
                                // The list has at least one entry on this branch, so group 0
                                // exists and opens expanded.
                                listview.expandGroup(0);
                            }
                        }
                        break;
                    case 1005:
                        if (helper != null) helper.showSystemError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The retry shows the loading state again before it re-requests,
                                // as onCreate does.
                                helper.showLoading();
                                initData();
                            }
                        });
                        break;
                    case -1:
                        if (helper != null) helper.showServerError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                helper.showLoading();
                                initData();
                            }
                        });
                        break;
                    case 0:
                        if (helper != null) helper.showNetWorkError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                helper.showLoading();
                                initData();
                            }
                        });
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
     * Shows the overlay, fetches the qualification status, and sends the user to a screen chosen
     * by that status.
     */
    public void getTaxStatus() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/mall/UserTaxResultApi/getUserTaxStatus", null, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) svProgressHUD.dismiss();
                QualificationAuthenticationResp qualificationAuthenticationResp = gson.fromJson(response, QualificationAuthenticationResp.class);
                switch (qualificationAuthenticationResp.getCode()) {
                    case 1:
                        if (null != qualificationAuthenticationResp.getData()) {
                            // A status of 0 opens the submitted page with "0" and a waiting
                            // message. A status of 1 opens the qualification form filled with the
                            // data. A status of 2 opens the submitted page with "2" and the
                            // server's text. Any other status does nothing apart from dismissing
                            // the overlay.
                            if (qualificationAuthenticationResp.getData().getTaxStatus() == 0) {
                                QualificationAuthenticationUtil.LoadToSubmitSuccessActivity(mContext, "0", "您的资料已提交，请耐心等待审核！", null);
                            } else if (qualificationAuthenticationResp.getData().getTaxStatus() == 1) {
                                QualificationAuthenticationUtil.loadToQualificationAuthenticationActivity(mContext, qualificationAuthenticationResp.getData());
                            } else if (qualificationAuthenticationResp.getData().getTaxStatus() == 2) {
                                QualificationAuthenticationUtil.LoadToSubmitSuccessActivity(mContext, "2", qualificationAuthenticationResp.getData().getText(), qualificationAuthenticationResp.getData());
                            }
                        } else {
                            // With no data in the response, the qualification form opens empty.
                            QualificationAuthenticationUtil.loadToQualificationAuthenticationActivity(mContext, null);
                        }
                        break;
                    // Each non-success code only shows the server's message, and nothing else
                    // changes on screen.
                    case 1005:
                        ToastUtil.showMessage(mContext, qualificationAuthenticationResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, qualificationAuthenticationResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, qualificationAuthenticationResp.getMessage());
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
     * Opens the editor with no invoice extra. The edit path in mHandler passes one under
     * "invoice".
     */
    @OnClick(R.id.add)
    public void onViewClicked() {
        startActivity(new Intent(mContext, InvoiceEditActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound and the EventBus subscription is removed here, matching the setup in
        // onCreate.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only the refresh constant, matched ignoring case, triggers a
     * reload, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String dataSynEvent) {
        if (dataSynEvent.equalsIgnoreCase(Constants.SP_REFRESH_INVOICE_MANAGE_ACTIVITY)) {
            initData();
        }
    }

    // what 2: edit the invoice, what 3: delete it; arg1 is the group position
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 is a group index. For an edit, the group's first child (child 0) is passed to
            // the editor as "invoice".
            int position = msg.arg1;
            switch (msg.what) {
                case 2:
                    Intent intent = new Intent(mContext, InvoiceEditActivity.class);
                    // This needs mAdapter to be set, which only happens after a load that returned
                    // data.
                    intent.putExtra("invoice", mAdapter.getChild(position, 0));
                    startActivity(intent);
                    break;
                case 3:
                    del(position);
                    break;
            }
        }
    };

    /**
     * Nothing is sent until the user confirms the dialog. Cancelling does nothing.
     */
    private void del(final int delPosition) {
        ConfirmDialog dialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String message) {
                svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
                JSONObject object = new JSONObject();
                try {
                    // The taxId comes from child 0 of the group. If put throws, the error is only
                    // printed and the request is still sent.
                    object.put("taxId", mAdapter.getChild(delPosition, 0).getTaxId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON object is sent as the request body.
                new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/UserTaxResultApi/delTax", object, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null) svProgressHUD.dismiss();
                        HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                        switch (handlerReturnCodeResp.getCode()) {
                            case 1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                // On success the entry is removed from the adapter's own list
                                // instead of reloading. For example, deleting group 1 of 3 leaves
                                // 2 groups and the list redraws.
                                mAdapter.getAdapterList().remove(delPosition);
                                mAdapter.notifyDataSetChanged();
                                // Removing the last entry switches the layout to the empty state.
                                if (mAdapter.getAdapterList().size() == 0) {
                                    if (helper != null) helper.showEmpty();
                                }
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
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

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int position) {

            }
        });
        dialog.setContentText("确定删除发票？");
        dialog.show();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-down reloads the whole list. initData's callback ends the refresh.
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false starts no load-more, because the whole list comes from a single request.
        return false;
    }
}
