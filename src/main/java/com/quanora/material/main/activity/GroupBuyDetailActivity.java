/*
 * Shows the members of one group purchase and lets the user share it. initView picks one of two
 * paths from the "fromPay" extra. Normally the goods details come from intent extras and groupNo
 * is already known, so the member list is fetched at once. After a payment the content area is
 * hidden and getisBargin requests the order detail until it carries a group number, then sets
 * goods and groupNo and fetches the member list. Both paths end in getGroupBuyData, which feeds
 * the horizontal list adapter.
 */
package com.quanora.material.main.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.HorizontalListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.bean.GroupDetailBean;
import com.quanora.material.main.adapter.GroupUserDetailAdapter;
import com.quanora.material.main.util.MyShareUtil;
import com.quanora.material.order.bean.OrderDetailIsGroupResp;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupBuyDetailActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_spec)
    TextView tvSpec;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.history_listview)
    HorizontalListView historyListview;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.share)
    TextView share;
    @Bind(R.id.content_zone)
    RelativeLayout contentZone;

    private GroupUserDetailAdapter quickHistoryAdapter;
    private Gson gson;
    /**
     * Goods ID as text; starts from the "sku" extra and is replaced by the first order item's
     * goods ID on the payment path.
     */
    String goods;
    /**
     * Sent by the detail request and used in the share path; on the payment path it holds the
     * extra's value until the order detail supplies one.
     */
    String groupNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_detail);
        ButterKnife.bind(this);
        // getIntExtra returns 0 when "sku" is absent, so goods becomes "0" rather than null.
        goods = getIntent().getIntExtra("sku", 0)+"";
        groupNo = getIntent().getStringExtra("groupNo");
        // initView creates gson before it starts either request, and both response handlers parse
        // with it.
        initView();
        quickHistoryAdapter = new GroupUserDetailAdapter(mContext);
        historyListview.setAdapter(quickHistoryAdapter);
        Log.e("shoplog", "2--->"+groupNo);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scene parameter joins goods, the stored user ID (0 if none) and groupNo with
                // commas, read at click time so values set by getisBargin are used; e.g. goods
                // "12", user 7, groupNo "G1" give scene=12,7,G1.
                MyShareUtil.shareMinProgramGroupBuy(GroupBuyDetailActivity.this,
                        "/pages/details/main?scene="+goods+","+SPUtil.getInt(Constants.SP_USER_ID,0)+","+groupNo
                        , getIntent().getStringExtra("url"));
            }
        });
    }


    /**
     * Requests the order detail for the order whose group this screen should show, then either
     * loads that group or asks again.
     */
    private void getisBargin() {
        JSONObject params = new JSONObject();
        try {
            // The "orderId" extra is used when present, converted to text with + ""; only when it
            // is missing does the stored "paySuccessOrderId" value apply.
            params.put("orderId", getIntent().getExtras().get("orderId") == null ? SPUtil.getString("paySuccessOrderId") : getIntent().getExtras().get("orderId") + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "popApi/mall/order/getOrderDetailed"
                , params, new OnResponseListener() {

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only code 1 is handled; any other code stops the repeated requests
                        // without a message.
                        OrderDetailIsGroupResp detailResp = gson.fromJson(response, OrderDetailIsGroupResp.class);
                        switch (detailResp.getCode()) {
                            case 1:
                                // retry until the paid order has been assigned a group
                                if(detailResp.getData().getGroupNo() != null){
                                    groupNo = detailResp.getData().getGroupNo();
                                    // The goods ID is read from the first order item, so this
                                    // assumes the order has at least one item.
                                    goods = detailResp.getData().getOrderItem().get(0).getGoodsId()+"";
                                    getGroupBuyData();
                                }else{
                                    // Calls itself again with no delay, so every reply without a
                                    // group number triggers another round trip.
                                    getisBargin();
                                }

                                break;
                        }
                    }
                });
    }

    /**
     * Sets up the title bar and picks the entry path from "fromPay"; gson is created first because
     * both response handlers need it.
     */
    private void initView() {
        gson = new Gson();
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("拼购详情");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(getIntent().getBooleanExtra("fromPay", false)){
            // Hides the goods details on the payment path, where none of their text fields are
            // filled from extras.
            contentZone.setVisibility(View.GONE);
            getisBargin();
        }else{
            GlideUtil.loadStoreUrlImage(mContext, getIntent().getStringExtra("url"), ivPic);
            tvName.setText(getIntent().getStringExtra("name"));
            // Price and member count arrive as string extras and are shown with a yen sign or a
            // suffix; e.g. price "9.9" is shown as "¥9.9".
            tvMoney.setText("¥" + getIntent().getStringExtra("price"));
            tvSpec.setText(getIntent().getStringExtra("num") + "人拼团");
            // A string switch compares with equals; a status other than the three listed leaves
            // the status text as laid out.
            switch (getIntent().getStringExtra("status")){
                case "active":
                    status.setText("还差一人拼购成功");
                    break;
                case "cancel":
                    status.setText("拼购失败");
                    break;
                case "finish":
                    status.setText("拼购成功");
                    break;
            }
            getGroupBuyData();
        }

    }

    /**
     * Posts groupNo and, on code 1, hands the member list to the adapter; -1, 0 and 1005 toast the
     * server message and other codes are ignored.
     */
    private void getGroupBuyData() {
        JSONObject params = new JSONObject();
        try {
            params.put("groupNo", groupNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "popApi/mall/groupBuy/getGroupDetailByGroupNo"
                , params, new OnResponseListener() {

                    @Override
                    public void onProgress(float progress, long total) {

                    }

                    @Override
                    public void onResponse(String response) {

                        GroupDetailBean groupDetailBean = gson.fromJson(response, GroupDetailBean.class);
                        switch (groupDetailBean.getCode()) {
                            case -1:
                                ToastUtil.showMessage(mContext, groupDetailBean.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, groupDetailBean.getMessage());
                                break;
                            case 1:
                                // For an "active" group one extra entry with only its user header
                                // set is appended, so the list shows one more item than the server
                                // returned; when the status extra is absent, equals returns false
                                // and nothing is added.
                                if("active".equals(getIntent().getStringExtra("status"))){
                                    GroupDetailBean.DataBean.GroupDetailListBean groupDetailListBean = new GroupDetailBean.DataBean.GroupDetailListBean();
                                    groupDetailListBean.setUserHeader("approm/who.png");
                                    groupDetailBean.getData().getGroupDetailList().add(groupDetailListBean);
                                }
                                quickHistoryAdapter.setDatas(groupDetailBean.getData().getGroupDetailList());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, groupDetailBean.getMessage());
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
