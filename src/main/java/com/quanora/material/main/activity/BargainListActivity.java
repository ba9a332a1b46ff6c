/*
 * Shows the list of bargain goods and routes each row action into the bargain flow. Every onResume
 * fetches the list and hands it to BargainListAdapter, which reports taps back through
 * bargainHandler. A tap that needs an address first goes to OrderAddressActivity with request code
 * 200. That result, read in onActivityResult, triggers getBargain, which opens the bargain on the
 * server and then starts BargainActivity with the returned user bargain id; other taps start
 * BargainActivity directly.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.adapter.BargainListAdapter;
import com.quanora.material.main.bean.BargainCodeResp;
import com.quanora.material.main.bean.BargainListResp;
import com.quanora.material.order.activity.OrderAddressActivity;
import com.quanora.material.usercenter.bean.AddressManageResp;

import org.json.JSONException;
import org.json.JSONObject;

public class BargainListActivity extends BaseActivity {


    /**
     * Both response callbacks use this to parse JSON. It is created in onCreate, so it is set
     * before onResume sends the first request.
     */
    private Gson gson;
    BargainListAdapter bargainListAdapter;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.image_banner)
    ImageView imageBanner;
    @Bind(R.id.listview)
    ListView listview;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargainlist);
        ButterKnife.bind(this);
        gson = new Gson();
        commonTitle.setTitleText("我要砍价");
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter gets bargainHandler so its rows can post taps back here. The handler field
        // is initialised when the activity is constructed, before onCreate runs, so it is non-null
        // at this point.
        bargainListAdapter = new BargainListAdapter(mContext, bargainHandler);
        listview.setAdapter(bargainListAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate refreshes the list whenever the activity comes back
        // to the foreground, such as after returning from BargainActivity.
        initData();

    }

    private void initData() {

        // Request id 1 is sent with no body. Codes 0, -1 and 1005 show the server message, 1
        // replaces the adapter data, and any other code is ignored without feedback.
        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/mall/bargain/getBargainGoodsList", null, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                BargainListResp listResp = gson.fromJson(response, BargainListResp.class);
                switch (listResp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext, listResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, listResp.getMessage());
                        break;
                    case 1:
                        //展示正常数据
                        bargainListAdapter.setDatas(listResp.getData());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, listResp.getMessage());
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
        // Clears the three bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    // Messages from the list adapter: 0 picks an address first, 1 and 2 open the bargain page
    Handler bargainHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 and arg2 carry sku and spu as ints, which become String extras through + "".
            // bargainId and UserbargainId come from the message bundle, and getInt yields 0 when a
            // key is absent.
            switch (msg.what) {


                case 0:

                    // Request code 200 must match the case in onActivityResult, which reads sku,
                    // spu and bargainId back from the result Intent rather than from here.
                    mContext.startActivityForResult(new Intent(mContext, OrderAddressActivity.class).putExtra("sku", msg.arg1 + "").putExtra("spu", msg.arg2 + "").putExtra("bargainId", msg.getData().getInt("bargainId")), 200);
                    // Plays the dialog animations for the transition into the address picker.
                    mContext.overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
                    break;
                case 1:
                    mContext.startActivity(new Intent(mContext, BargainActivity.class)
                            .putExtra("sku", msg.arg1 + "")
                            .putExtra("spu", msg.arg2 + "")
                            .putExtra("UserbargainId", msg.getData().getInt("UserbargainId"))
                            .putExtra("bargainId", msg.getData().getInt("bargainId")));
                    break;
                // Builds the same Intent as case 1, so both cases reach BargainActivity with
                // identical extras.
                case 2:
                    mContext.startActivity(new Intent(mContext, BargainActivity.class)
                            .putExtra("sku", msg.arg1 + "")
                            .putExtra("spu", msg.arg2 + "")
                            .putExtra("UserbargainId", msg.getData().getInt("UserbargainId"))
                            .putExtra("bargainId", msg.getData().getInt("bargainId")));
                    break;
            }

        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the result checks, so the share SDK sees every result, including
        // cancelled ones and ones with no data.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        Log.e("shopapp", "shoudao------------>");
        // A cancelled pick or a missing Intent ends here, and no bargain is requested.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case 200:

                // If there is no addressBean extra, nothing is sent. bargainId falls back to 0
                // when the result lacks it.
                AddressManageResp.DataBean bean = data.getParcelableExtra("addressBean");
                if (bean != null)
                    getBargain(bean.getAddrssId(), data.getStringExtra("sku"), data.getStringExtra("spu"), data.getIntExtra("bargainId", 0));
                break;

            default:
                break;
        }
    }


    /**
     * Opens a bargain on the server for the chosen address and sku, then starts BargainActivity.
     * Only addressId and sku go in the request body; spu and bargainId are captured for the
     * follow-up Intent.
     */
    private void getBargain(int addressId, final String sku, final String spu, final int bargainId) {
        JSONObject param = new JSONObject();

        // If put fails, the exception is only printed and the request is still sent with whatever
        // fields were already added.
        try {
            param.put("addressId", addressId);
            param.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Request id 2. Codes 0 and -1 show the server message, and any code other than 0, -1 and
        // 1 is ignored.
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/bargain/unsealBargain", param, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                BargainCodeResp barCodeResp = gson.fromJson(response, BargainCodeResp.class);
                switch (barCodeResp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext, barCodeResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, barCodeResp.getMessage());
                        break;
                    case 1:
                        // On success the response data is the user bargain id; bargainId is the
                        // row's, and isFromAddress marks this entry path.
                        startActivity(new Intent(BargainListActivity.this, BargainActivity.class).putExtra("UserbargainId", barCodeResp.getData()).putExtra("bargainId", bargainId).putExtra("sku", sku).putExtra("spu", spu).putExtra("isFromAddress", true));
                        break;
                }

            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

}
