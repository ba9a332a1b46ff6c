/*
 * Shows a points mall page listing either goods or coupons, chosen by the "status" argument ("sku"
 * or "coupon"), and lets a logged-in user redeem them with their point balance. initView reads the
 * argument, fetches header views from the host PointMallActivity, and builds both adapters and the
 * grid's click handler. getData loads the balance, avatar url and both lists in one request, then
 * attaches only the adapter matching status. A tap checks login and the balance in point: goods
 * open ConfirmOrderActivity, while coupons go through a confirm dialog and an exchange request
 * that reloads on success. A successful login returns through onActivityResult, which reloads the
 * page.
 */
package com.quanora.material.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanora.core.BaseFragment;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.order.activity.ConfirmOrderActivity;
import com.quanora.material.usercenter.activity.PointMallActivity;
import com.quanora.material.usercenter.adapter.PointMallCouponAdapter;
import com.quanora.material.usercenter.adapter.PointMallSkuAdapter;
import com.quanora.material.usercenter.bean.PointMallResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointMallFragment extends BaseFragment {

    @Bind(R.id.gridview)
    GridView gridview;

    private Gson gson;
    private LoadViewHelper helper;
    private PointMallActivity pointMallActivity;
    /**
     * Compared ignoring case against "sku" and "coupon". Any other value means no adapter is
     * attached and taps do nothing.
     */
    private String status;
    /**
     * Header views belong to the activity's layout and may be null, so the response handler checks
     * them before use.
     */
    private ImageView ivHeader;
    private TextView tvTotal;
    private RelativeLayout rlTop;

    private PointMallSkuAdapter pointMallSkuAdapter;
    private PointMallCouponAdapter pointMallCouponAdapter;

    /**
     * Set only on a code 1 response, and compared on tap against each item's price.
     */
    private int point; //总紫钻

    /**
     * Request code for LoginActivity, matched in onActivityResult.
     */
    private static final int LOGIN = 300;

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_mall, container,false);
        ButterKnife.bind(this,view);

        initView();
        return view;
    }

    @Override
    protected void initData() {
        // helper is created in initView, so initViews must have run before this.
        helper.showLoading();
        getData();
    }


    private void initView() {
        // The host activity must be a PointMallActivity or this cast throws ClassCastException.
        pointMallActivity = (PointMallActivity) getActivity();

        rlTop = (RelativeLayout) pointMallActivity.findViewById(R.id.rl_top);
        ivHeader = (ImageView) pointMallActivity.findViewById(R.id.iv_header);
        tvTotal = (TextView) pointMallActivity.findViewById(R.id.tv_total);

        // The fragment must be created with arguments. status is used with equalsIgnoreCase later,
        // so a missing value fails there.
        status = getArguments().getString("status");
        gson = new Gson();
        helper = new LoadViewHelper(gridview);

        // Both adapters are built here, but getData attaches only the one matching status. The
        // click position therefore indexes that adapter's list.
        pointMallSkuAdapter = new PointMallSkuAdapter(mContext);
        pointMallCouponAdapter = new PointMallCouponAdapter(mContext);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged-out users are sent to LoginActivity instead, and the balance check runs
                // only once they are logged in.
                if(LoginUtil.isLogin()){
                    if(status.equalsIgnoreCase("sku")){
                        // The check is strictly less-than. With point 500, an item needing 800
                        // shows the not-enough toast, while one needing exactly 500 proceeds.
                        if(point < pointMallSkuAdapter.getAdapterList().get(position).getNeedPoints()){
                            ToastUtil.showMessage(mContext,"您的紫钻不足");
                        }else {
                            // Passes the sku, image, name and price (as a string) with from set to
                            // "score". No points are taken off here.
                            startActivity(new Intent(getActivity(),ConfirmOrderActivity.class)
                                    .putExtra("from","score")
                                    .putExtra("sku",pointMallSkuAdapter.getAdapterList().get(position).getSku())
                                    .putExtra("imageurl",pointMallSkuAdapter.getAdapterList().get(position).getSkuImage())
                                    .putExtra("name",pointMallSkuAdapter.getAdapterList().get(position).getSkuName())
                                    .putExtra("point",""+pointMallSkuAdapter.getAdapterList().get(position).getNeedPoints()));
                        }
                    }else if(status.equalsIgnoreCase("coupon")){
                        if(point < pointMallCouponAdapter.getAdapterList().get(position).getPoint()){
                            ToastUtil.showMessage(mContext,"您的紫钻不足");
                        }else {
                            redeemedCoupon(pointMallCouponAdapter.getAdapterList().get(position).getCouponId());
                        }
                    }
                }else {
                    startActivityForResult(new Intent(mContext, LoginActivity.class),LOGIN);
                }
            }
        });
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // startPoint is fixed at 0 on every call and the response replaces the adapter data,
            // so repeated calls reload rather than append.
            jsonObject.put("startPoint", 0);
            jsonObject.put("pointType", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/recommend/listPointSku", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String responseString) {
                // The loading view is dismissed first, whatever code comes back.
                if (helper != null) {
                    helper.restore();
                }

                PointMallResp pointMallResp = gson.fromJson(responseString, PointMallResp.class);

                switch (pointMallResp.getCode()) {
                    case 1:
                        // The balance and header are updated before the lists, even if the list
                        // for this status turns out to be empty.
                        point = pointMallResp.getData().getPoint();
                        if(tvTotal != null){
                            tvTotal.setText("总紫钻：" + point);
                        }

                        String url = pointMallResp.getData().getUrl();
                        // The avatar loads only while the fragment is attached and the url is
                        // non-empty, so a response arriving after detach skips it.
                        if(getActivity() != null && ivHeader != null){
                            if(!TextUtils.isEmpty(url)){
                                GlideUtil.loadCircleImage(getActivity(),url,ivHeader);
                            }
                        }

                        List<PointMallResp.DataBean.PointSkuVOListBean> pointSkuVOListBeen = pointMallResp.getData().getPointSkuVOList();
                        List<PointMallResp.DataBean.PointCouponVOListBean> pointCouponVOListBeen = pointMallResp.getData().getPointCouponVOList();

                        // Only the list matching status is used. Its adapter is attached here,
                        // when data first arrives, and an empty or missing list shows the empty
                        // view.
                        if(status.equalsIgnoreCase("sku")){
                            if(pointSkuVOListBeen != null && pointSkuVOListBeen.size() > 0){
                                gridview.setAdapter(pointMallSkuAdapter);
                                pointMallSkuAdapter.setDatas(pointSkuVOListBeen);
                            }else {
                                if(helper != null){
                                    helper.showEmpty();
                                }
                            }
                        }else if(status.equalsIgnoreCase("coupon")){
                            if(pointCouponVOListBeen != null && pointCouponVOListBeen.size() > 0){
                                gridview.setAdapter(pointMallCouponAdapter);
                                pointMallCouponAdapter.setDatas(pointCouponVOListBeen);
                            }else {
                                if(helper != null){
                                    helper.showEmpty();
                                }
                            }
                        }
                        break;
                    // Retry calls getData directly; it needs no page reset since this screen has
                    // no paging.
                    case -1:
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        }
                        break;
                    case 0:
                        if(helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        }
                        break;
                    case 1005:
                        if(helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    getData();
                                }
                            });
                        }
                        break;
                    // Shows the coupon empty view, whichever status is active.
                    case 1430:
                        if(helper != null) {
                            helper.showCustomView(R.drawable.empty_coupon, "暂无优惠券", "", null);
                        }
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    //兑换优惠券
    private void redeemedCoupon(int couponId) {
        // The exchange request is sent only after the user confirms. Cancel and item selection do
        // nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String temp) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("couponId", couponId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new RequestUtil(mContext).doCommonRequest(2, TAG, "cart/coupon/pointExchangeCoupon", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String responseString) {

                        // No loading view is shown for this call. Each listed code just toasts the
                        // server's message, and only code 1 reloads, so the balance and lists
                        // reflect the exchange. Unlisted codes do nothing.
                        HandlerReturnCodeResp codeResp = gson.fromJson(responseString, HandlerReturnCodeResp.class);

                        int code = codeResp.getCode();
                        switch (code) {
                            case 1:
                                ToastUtil.showMessage(mContext, codeResp.getMessage());
                                getData();
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, codeResp.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, codeResp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, codeResp.getMessage());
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
            public void itemPriority(int selectItem) {

            }
        });
        confirmDialog.setContentText("确定兑换优惠券？");
        confirmDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns unless the fragment is still attached and the result is RESULT_OK. Because &&
        // binds tighter than ||, this reads as null, or (attached and not OK).
        if(getActivity() == null || getActivity() != null && resultCode != getActivity().RESULT_OK){
            return;
        }
        // Only a successful login reloads, showing the loading view first.
        if(requestCode == LOGIN){
            initData();
        }
    }
}
