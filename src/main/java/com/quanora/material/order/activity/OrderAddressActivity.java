/*
 * Lets the user pick a delivery address from their saved list, shown as a bottom-anchored window
 * two thirds of the screen tall. getAllAdrs fetches the list, puts the default address first,
 * marks the row whose id matches the "addrId" extra and hands the list to the adapter.
 * Pull-to-refresh, a successful return from the edit screen and the retry buttons on error views
 * all call it again. Tapping a row returns that address to the caller and closes the screen. The
 * adapter asks for an edit through mHandler, so addressInfos must be loaded before such a message
 * arrives.
 */
package com.quanora.material.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.material.R;
import com.quanora.material.order.adapter.OrderAddressAdapter;
import com.quanora.material.usercenter.activity.AddressEditActivity;
import com.quanora.material.usercenter.bean.AddressManageResp;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * OrderAddressActivity
 *
 * @Description: 订单收货地址
 */
public class OrderAddressActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{

    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;
    @Bind(R.id.add_zone)
    CommonButton addZone;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.close_zone)
    RelativeLayout closeZone;
    private OrderAddressAdapter mAdapter;
    /**
     * Replaced on each successful load. Row taps and edit messages index into it by position, so
     * it must be the same list the adapter shows.
     */
    private List<AddressManageResp.DataBean> addressInfos;
    private LoadViewHelper helper;
    /**
     * Request code for the edit screen; onActivityResult reloads only when it comes back with
     * RESULT_OK.
     */
    private static final int ADDRESSEDIT = 200;//编辑跳转标记
    private Gson gson;

    /**
     * Name and phone of the row matching addrId, captured during the last load and forwarded to
     * the offline-address screen.
     */
    private String name;
    private String phone;
    /**
     * Id of the caller's current address from the "addrId" extra, or -1 when the extra is absent.
     */
    private int addrId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_address);
        ButterKnife.bind(this);

        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Integer division: on a 1920-pixel-tall display 1920 / 3 = 640, so the window is 1280
        // pixels tall and the top third stays uncovered.
        lp.height = display.getHeight() - display.getHeight() / 3 * 1;   //高度
        lp.width = display.getWidth();                //宽度

        lp.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(lp);
        setSteepStatusBar(false);
        initView();
        getAllAdrs();
        // The response callback restores this loading view before showing rows or an error state.
        helper.showLoading();

    }

    private void initView() {
          if (getIntent() != null) {
           addrId = getIntent().getIntExtra("addrId",-1);
        }
        addZone.setText("+新增收货地址");
        helper = new LoadViewHelper(bgarefreshlayout);
        // The adapter gets mHandler so its rows can post edit requests back to this screen.
        mAdapter = new OrderAddressAdapter(mContext, mHandler);
        swipemenulistview.setAdapter(mAdapter);
        gson = new Gson();
        bgarefreshlayout.setDelegate(this);
        // Only pull-down refresh is used; onBGARefreshLayoutBeginLoadingMore also returns false.
        bgarefreshlayout.setIsShowLoadingMoreView(false);
        bgarefreshlayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, false));
        swipemenulistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                // Returns the picked address to the caller, with the sku, spu and bargainId this
                // screen was opened with. DataBean must be Parcelable or the cast throws.
                intent.putExtra("addressBean", (Parcelable) addressInfos.get(position)).putExtra("sku", getIntent().getStringExtra("sku"))
                        .putExtra("spu", getIntent().getStringExtra("spu")).putExtra("bargainId", getIntent().getIntExtra("bargainId", 0));
                setResult(RESULT_OK, intent);
                finish();
                // finish only schedules the close, so this still runs and marks the tapped row.
                mAdapter.setSelectItem(position);
            }
        });

    }

    /**
     * 获取所有地址
     */
    public void getAllAdrs() {
        // The callback first clears the loading view and ends any pull-to-refresh, then branches
        // on the response code.
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/address/listAddressInfo", null, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                if (helper != null)
                    helper.restore();
                if (bgarefreshlayout != null)
                    bgarefreshlayout.endRefreshing();
                AddressManageResp addressManageResp = gson.fromJson(result, AddressManageResp.class);
                // Codes -1, 0 and 1005 show server, network and system error views whose retry
                // button reloads. Any other code leaves the screen as it was after restore.
                switch (addressManageResp.getCode()) {
                    case -1:
                        if (helper != null)
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    getAllAdrs();
                                }
                            });
                        break;
                    case 0:
                        if (helper != null)
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    getAllAdrs();
                                }
                            });
                        break;
                    case 1:
                        addressInfos = addressManageResp.getData();
                        // A null or empty list shows the empty-address view instead of rows.
                        if (addressInfos != null && addressInfos.size() > 0) {
                            // 默认地址排在最前
                            Collections.sort(addressInfos, new Comparator<AddressManageResp.DataBean>() {
                                @Override
                                public int compare(AddressManageResp.DataBean product1, AddressManageResp.DataBean product2) {
                                    // The default address maps to 0 and the others to 1, so the
                                    // default sorts first. Collections.sort is stable, so the rest
                                    // keep server order.
                                    Integer sort1 = product1.isDefAddr() ? 0 : 1;
                                    Integer sort2 = product2.isDefAddr() ? 0 : 1;
                                    return sort1.compareTo(sort2);
                                }
                            });

                            // Runs after sorting, so the selected index is the row's displayed
                            // position. There is no break, so if two rows shared addrId the last
                            // one would be selected and would supply name and phone.
                            for(int i=0; i<addressInfos.size();i++){
                                if(addrId == addressInfos.get(i).getAddrssId()){
                                    mAdapter.setSelectItem(i);
                                    phone = addressInfos.get(i).getMobile();
                                    name = addressInfos.get(i).getName();
                                }
                            }
                            mAdapter.setDatas(addressInfos);
                        } else {
                            if (helper != null) {
                                helper.showCustomView(R.drawable.empty_address, "暂无地址", "", null);
                            }
                        }
                        break;
                    case 1005:
                        if (helper != null)
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.showLoading();
                                    getAllAdrs();
                                }
                            });
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }


    /**
     * Built on the main thread's looper, since the activity is constructed there. A message with
     * what 1 opens AddressEditActivity for the address at arg1, for result ADDRESSEDIT.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            switch (msg.what) {
                case 1:
                    startActivityForResult(new Intent(mContext, AddressEditActivity.class)
                            .putExtra("address", (Parcelable) addressInfos.get(position)), ADDRESSEDIT);
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode first, so a cancelled edit leaves the list untouched.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == ADDRESSEDIT) {
                    getAllAdrs();
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The response callback calls endRefreshing to stop the pull-down spinner.
        getAllAdrs();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound fields are null, which is why the response callback checks
        // bgarefreshlayout before ending the refresh.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.add_zone, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_zone:
                // Opens the edit screen with no address so the user can add a new one; a RESULT_OK
                // return reloads the list.
                startActivityForResult(new Intent(mContext, AddressEditActivity.class), ADDRESSEDIT);
                break;
            case R.id.close:
                finish();
                break;
            case R.id.select_offline_addr:
                // Passes the name and phone captured for the preselected address, plus vendorId
                // and addressList forwarded from this screen's own intent.
                startActivity(new Intent(mContext, SelectOfflineAddressActivity.class)
                        .putExtra("name", name).putExtra("phone", phone)
                        .putExtra("vendorId",getIntent().getIntExtra("vendorId",0))
                        .putExtra("addressList",getIntent().getSerializableExtra("addressList")));
                break;
        }
    }
}
