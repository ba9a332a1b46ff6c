/*
 * Shows the shipping packages of one order. onCreate binds the views, then initView reads the
 * order id from the intent and builds the title bar, loading helper, Gson instance and list
 * adapter. initData then posts the id to the logistics endpoint. The response is parsed with Gson,
 * and its code decides whether the list is filled, a toast appears or the empty view is shown.
 */
package com.quanora.material.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.order.adapter.CheckLogisticsOutAdapter;
import com.quanora.material.order.bean.CheckLogisticsResp;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckLogisticsActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tip)
    CommonRelativeLayout tip;
    @Bind(R.id.listview)
    ListView listview;
    private LoadViewHelper helper;
    private CheckLogisticsOutAdapter myadpter;
    private String orderId;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_logistics);
        ButterKnife.bind(this);
        // initView must run before the next two calls because it creates helper, gson and
        // myadpter, which showLoading and the response handler use.
        initView();
        helper.showLoading();
        initData();
    }

    private void initView() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("查看物流");
        tip.setBgColor(R.color.line_color);
        gson = new Gson();
        helper = new LoadViewHelper(listview);
        myadpter = new CheckLogisticsOutAdapter(mContext);
        listview.setAdapter(myadpter);
    }
    private void initData() {
        JSONObject object = new JSONObject();
        try {
            // If no orderId extra was passed, the value is null, and JSONObject.put removes the
            // key, so the request body goes out as an empty object.
            object.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "order/order/getLogistics", object, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (helper != null) {
                    // The loading view is dropped before the code is read, so every response
                    // leaves the loading state, including codes that match no case below.
                    helper.restore();
                }
                CheckLogisticsResp checkLogisticsResp = gson.fromJson(response, CheckLogisticsResp.class);

                switch (checkLogisticsResp.getCode()){
                    case 1:
                        // Code 1 with, say, three packages sets the header to 共3个包裹 and gives the
                        // list to the adapter; a null or empty list shows the empty view instead.
                        if (checkLogisticsResp.getData() != null && checkLogisticsResp.getData().size() > 0) {
                            // tip becomes null once onDestroy has unbound the views, so a response
                            // that arrives late skips the header text.
                            if (tip != null) {
                                tip.setLeftText("共" + checkLogisticsResp.getData().size() + "个包裹");
                            }
                            myadpter.setDatas(checkLogisticsResp.getData());
                        } else {
                            if (helper != null) {
                                helper.showEmpty();
                            }
                        }
                        break;
                    // Codes -1, 0 and 1005 only show the server's message; they neither fill the
                    // list nor show the empty view.
                    case -1:
                        ToastUtil.showMessage(mContext,checkLogisticsResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext,checkLogisticsResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext,checkLogisticsResp.getMessage());
                        break;
                    // Code 2006 is handled like an empty result.
                    case 2006:
                        if (helper != null) {
                            helper.showEmpty();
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
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; the pending request's listener checks tip for null because
        // of this step.
        ButterKnife.unbind(this);
    }
}
