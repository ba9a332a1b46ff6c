/*
 * Shows the procurement cart, lets the user select, unselect and delete rows, and starts checkout
 * for the selected rows. Every change is sent to the server first, and the screen is then rebuilt
 * by a fresh loadData call, so selection state and the total always come from the server's reply.
 * loadData parses the reply into quickbuyResp and datas, and initView draws the list, the
 * select-all box, the count and the split price from them. Row actions reach the activity as
 * messages to cartHandler from the adapter, while the select-all box and the bottom button are
 * handled here directly.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.NoScrollSwipeMenuListView;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.goods.util.CartUtil;
import com.quanora.material.main.adapter.QuickBuyCartAdapter;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.QuickBuyCartResp;
import com.quanora.material.order.activity.ConfirmOrderActivity;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickBuyCartActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle    commonTitle;
    @Bind(R.id.common_line)
    CommonLine           commonLine;
    @Bind(R.id.ll_empty)
    LinearLayout         llEmpty;
    @Bind(R.id.lv_data)
    NoScrollSwipeMenuListView lvData;
    @Bind(R.id.common_relative_layout)
    CommonRelativeLayout commonRelativeLayout;
    @Bind(R.id.lv_data_unavailable)
    NoScrollSwipeMenuListView lvDataUnavailable;
    @Bind(R.id.scroll_view)
    ScrollView           scrollView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.cb_all)
    CheckBox             cbAll;
    @Bind(R.id.progressBar)
    ProgressBar          progressBar;
    @Bind(R.id.bottom_button)
    RelativeLayout       bottomButton;
    @Bind(R.id.number_last)
    TextView             numberLast;
    @Bind(R.id.number_head)
    TextView             numberHead;
    @Bind(R.id.text_choose)
    TextView             textChoose;

    // 开源工具
    private Gson                gson;

    // 页面数据和Adapter
    List<QuickBuyCartResp.DataBean.CartRowListBean> datas;
    /**
     * Built with cartHandler so its row controls report back as messages; it receives the rows in
     * initView.
     */
    QuickBuyCartAdapter       adapter;
    /**
     * Holds the last parsed loadCart reply, kept so goBuy can pass its total price; it is replaced
     * on every reload, including error replies.
     */
    QuickBuyCartResp quickbuyResp;

    // 异常时显示的loading页面
    private LoadViewHelper      helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quickbuy_cart);
        // Binding must follow setContentView, because the binder looks the fields up in the
        // inflated layout and every later line here uses them.
        ButterKnife.bind(this);

        // 初始化异常时显示的loading
        helper = new LoadViewHelper(lvData);

        // 设置头部Title
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("商品列表");

        gson = new Gson();
        adapter = new QuickBuyCartAdapter(QuickBuyCartActivity.this, cartHandler,true);
        lvData.setAdapter(adapter);
        // Either branch ends in a server call followed by a reload, and a successful reload resets
        // the box from the server's selection in initView.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows loaded the click only toggles the box; no request is sent.
                if(datas == null || datas.size() == 0)
                    return;
                // 点击后已切换为未选中时取消全部，否则选中全部
                if(!cbAll.isChecked()){
                    changeToUnChoose(CartUtil.getQuickSelectedItem(datas));
                }else{
                    changeToChoose(CartUtil.getQuickUnSelectedItem(datas));
                }
            }
        });

        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Rows whose goods id is -1 open nothing; any other row opens the quick order
               // screen for its goods id. The position indexes the adapter's own list.
               if(adapter.getAdapterList().get(position).getGoodsId()!=-1){
                   JumpUtil.loadToQuickOrderActivity(mContext,adapter.getAdapterList().get(position).getGoodsId());
               }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning from the quick order or checkout screen shows
        // the server's current cart.
        loadData();

    }

    /**
     * 从网络获取数据后初始化页面
     */
    private void initView(QuickBuyCartResp dataList) {
        // loadData also sets datas from the same reply; this assignment keeps initView correct
        // when called with any reply.
        datas = dataList.getData().getCartRowList();

        adapter.setDatas(datas);

        if(CartUtil.getQuickIsAllCheck(datas)){
            if(cbAll != null)
                cbAll.setChecked(true);
        }else{
            if(cbAll != null)
                cbAll.setChecked(false);
        }
        // The count comes from the rows' selection flags and the price from the reply's total;
        // neither is summed here.
        textChoose.setText("已选" + CartUtil.getQuickSelectedCount(datas) + "件");
        // Locale.US forces a dot separator and two decimals, so the split below always finds ".";
        // a total of "12.5" becomes "12.50" and is shown as "12." and "50". The total must be a
        // numeric string, or parseFloat throws.
        String price = String.format(Locale.US, "%.2f", Float.parseFloat(dataList.getData().getTotalPrice()));

        numberHead.setText(price.substring(0, price.indexOf(".")) + ".");
        numberLast.setText(price.substring(price.indexOf(".") + 1, price.length()));

    }

    /**
     * Puts the footer into the same shape initView produces for a zero total, without reading any
     * reply data.
     */
    private void setEmpty() {
        textChoose.setText("已选0件");
        numberHead.setText("0.");
        numberLast.setText("00");
    }
    @OnClick(R.id.bottom_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_button:
                // With nothing selected only a toast is shown and no request is made.
                if(CartUtil.getQuickSelectedCount(datas) == 0 || datas == null || datas.size() == 0){
                    ToastUtil.showMessage(mContext,"您没有选中的商品");
                }else{
                    goBuy();
                }
                break;
        }
    }

    private void goBuy() {
        // ConfirmOrderActivity shows and submits the settlement it is given as "response", so it
        // is fetched for the chosen rows first, as QuickOrderActivity does for a single product.
        JSONObject object = new JSONObject();
        try {
            object.put("operateType", "addcart");
            // cartIds is sent exactly as CartUtil returns it, without the trailing-comma trimming
            // applied to cartIdsStr in the select, unselect and delete requests.
            object.put("cartIds", CartUtil.getQuickSelectedItem(datas));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/order/getProcSpecialSettlement", object,
                new OnResponseListener() {

                    @Override
                    public void onResponse(String response) {
                        HandlerReturnCodeResp resp = gson.fromJson(response, HandlerReturnCodeResp.class);
                        // A code other than 1 stops checkout. The message is toasted only for
                        // codes below 1100, so, for example, 1005 is shown while 1401 ends
                        // silently.
                        if (resp.getCode() != 1) {
                            if (resp.getCode() < 1100) {
                                ToastUtil.showMessage(mContext, resp.getMessage());
                            }
                            return;
                        }
                        // The selection is read again from datas at the moment the reply arrives.
                        // The price comes from quickbuyResp, the last cart load, not from this
                        // settlement reply.
                        Intent intent = new Intent(QuickBuyCartActivity.this,ConfirmOrderActivity.class);

                        intent.putExtra("cartIds",CartUtil.getQuickSelectedItem(datas));
                        intent.putExtra("price",quickbuyResp.getData().getTotalPrice());
                        intent.putExtra("operateType","addcart");
                        intent.putExtra("from","quickbuy");
                        // ConfirmOrderActivity receives the raw settlement JSON, unparsed.
                        intent.putExtra("response", response);
                        startActivity(intent);
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                });
    }

    /**
     * 从网络获取数据的方法
     */
    private void loadData() {
        new RequestUtil(mContext).doCommonRequest(1, TAG, "order/procurement/loadCart", null,
                new OnResponseListener() {

                    @Override
                    public void onResponse(String response) {
                        // restore runs before the code is checked, clearing any error or loading
                        // page from an earlier attempt; an error code below then shows a new one.
                        if (helper != null) {
                            helper.restore();
                        }

                        // quickbuyResp is replaced whatever code the reply carries.
                        quickbuyResp = gson.fromJson(response, QuickBuyCartResp.class);

                        // Codes other than the five listed leave the screen unchanged.
                        switch (quickbuyResp.getCode()) {
                            case 1:
                                datas = quickbuyResp.getData().getCartRowList();
                                if (llEmpty != null) {
                                    llEmpty.setVisibility(View.GONE);
                                }
                                lvData.setVisibility(View.VISIBLE);
                                initView(quickbuyResp);
                                break;
                            case 1401:
                                if (llEmpty != null) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                                lvData.setVisibility(View.GONE);
                                // datas is still null if no successful load came first, hence the
                                // check; emptying it makes the checkout guard see an empty cart.
                                if(datas !=null){
                                    datas.clear();
                                }
                                setEmpty();
                                break;
                            case -1:
                                if (helper != null) {
                                    // The three error cases differ only in which page is shown.
                                    // Each retry shows the loading page and calls loadData again,
                                    // so the user can retry any number of times.
                                    helper.showServerError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            helper.showLoading();
                                            loadData();
                                        }
                                    });
                                }
                                break;
                            case 0:
                                if (helper != null) {
                                    helper.showNetWorkError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            helper.showLoading();
                                            loadData();
                                        }
                                    });
                                }
                                break;
                            case 1005:
                                if (helper != null) {
                                    helper.showSystemError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            helper.showLoading();
                                            loadData();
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

    private void changeToUnChoose(String cartIds){

        JSONObject object = new JSONObject();
        try {
            // Drops one trailing comma, so "12,15," becomes "12,15"; a single id from cartHandler
            // has none and passes unchanged. cartIds must not be null.
            object.put("cartIdsStr",cartIds.endsWith(",") ? cartIds.substring(0, cartIds.length() - 1) : cartIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/procurement/cancelProcurement", object,
                new OnResponseListener() {

                    @Override
                    public void onResponse(String response) {
                        // The reply is not inspected; the cart is reloaded in every case, so the
                        // screen shows whatever the server now holds.
                        loadData();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                });
    }

    private void changeToChoose(String cartIds){

        JSONObject object = new JSONObject();
        try {
            // Same single trailing-comma trim as in changeToUnChoose.
            object.put("cartIdsStr",cartIds.endsWith(",") ? cartIds.substring(0, cartIds.length() - 1) : cartIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/procurement/selectProcurement", object,
                new OnResponseListener() {

                    @Override
                    public void onResponse(String response) {
                        // Reloads regardless of the reply, as the unselect request does.
                        loadData();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                });
    }

    /**
     * Deletion waits for confirmation; cancelling the dialog or picking an item does nothing.
     */
    private void showDeleteDialog(final String cartIds) {
        ConfirmDialog dialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String classify) {
                deleltCart(cartIds);
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int which) {

            }
        });
        dialog.setContentText("确定删除吗？");
        dialog.show();
    }

    private void deleltCart(String cartIds){

        JSONObject object = new JSONObject();
        try {
            // Same single trailing-comma trim as in the select and unselect requests.
            object.put("cartIdsStr",cartIds.endsWith(",") ? cartIds.substring(0, cartIds.length() - 1) : cartIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/procurement/delProcurement", object,
                new OnResponseListener() {

                    @Override
                    public void onResponse(String response) {
                        // Reloads regardless of the reply, so deleted rows disappear only once the
                        // server no longer returns them.
                        loadData();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                });
    }


    /**
     * Receives row actions from the adapter: arg1 carries the cart id, and what selects the
     * action, where 1 unselects, 2 selects and 3 asks before deleting. Any other value is ignored.
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so these calls run on the UI thread.
     */
    Handler cartHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int id = msg.arg1;
            int count =  msg.arg2;
            switch (msg.what){
                case 1:
                    // The int id becomes a one-id string, the same form the select-all path sends
                    // as a comma-joined list.
                    changeToUnChoose(id+"");
                    break;
                case 2:
                    changeToChoose(id+"");
                    break;
                case 3:
                    showDeleteDialog(id+"");
                    break;

            }

        }
    };
}
