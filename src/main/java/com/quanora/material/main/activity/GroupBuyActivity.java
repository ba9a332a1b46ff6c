/*
 * Shows a grid of group-buy goods fetched from the server. onCreate sets the layout, binds the
 * views, wraps the scroll view in a LoadViewHelper and attaches an empty adapter. onResume then
 * calls initData each time the activity returns to the foreground, so the grid is reloaded on
 * every return. Each reply is parsed with the shared Gson instance and, depending on its code,
 * fills the adapter, shows an empty-state view or toasts the server message.
 */
package com.quanora.material.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.NoScrollGridView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.adapter.GroupBuyAdapter;
import com.quanora.material.main.bean.GroupBuyResp;

public class GroupBuyActivity extends BaseActivity {


    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.scrollview)
    ScrollView scrollview;


    /**
     * Created once in onCreate and refilled by every response, so it must exist before onResume
     * triggers the first request.
     */
    GroupBuyAdapter groupBuyAdapter;
    private LoadViewHelper helper;
    private Gson gson;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy);
        ButterKnife.bind(this);
        // Built after ButterKnife.bind because it needs the bound scroll view; responses use it to
        // swap the scroll area for an empty-state view and to restore it.
        helper = new LoadViewHelper(scrollview);
        gson = new Gson();

        commonTitle.setTitleText("我要拼团");
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        groupBuyAdapter = new GroupBuyAdapter(mContext);
        gridview.setAdapter(groupBuyAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Sends the list request with no parameters and handles the reply in a listener; each onResume
     * issues a fresh request.
     */
    private void initData() {
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "popApi/mall/groupBuy/getGroupGoodsList"
                , null, new OnResponseListener() {

                    @Override
                    public void onProgress(float progress, long total) {

                    }

                    @Override
                    public void onResponse(String response) {

                        // Restoring first undoes any empty-state view left by an earlier load, so
                        // a later non-empty reply shows the grid again.
                        if (helper != null) {
                            helper.restore();
                        }
                        GroupBuyResp groupBuyResp = gson.fromJson(response, GroupBuyResp.class);
                        switch (groupBuyResp.getCode()) {
                            // Codes -1, 0 and 1005 only toast the server message; any code not
                            // listed is ignored.
                            case -1:
                                ToastUtil.showMessage(mContext, groupBuyResp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, groupBuyResp.getMessage());
                                break;
                            case 1:
                                // An empty list shows the empty-state view but still passes the
                                // empty list on to the adapter below.
                                if (groupBuyResp.getData().size() == 0) {
                                    if (helper != null) {
                                        helper.showCustomView(R.drawable.empty_order, "暂无拼团数据", "", null);
                                    }
                                }
                                groupBuyAdapter.setDatas(groupBuyResp.getData());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, groupBuyResp.getMessage());
                                break;
                            default:
                                break;
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references once the activity is destroyed.
        ButterKnife.unbind(this);
    }

}
