/*
 * Collects options for a quick-print order of one uploaded document, shows a price quote for them,
 * and submits the order. onCreate reads the document id and page count from the intent, loads the
 * self-run merchants into the postion spinner and prefills the contact name and phone. Each
 * spinner choice sets one option code: bind, printWay, printUnity or mechanct. After any selection
 * or quantity edit, if a quantity is entered, getSettletment requests a settlement and stores the
 * returned orderAmount in amount. Confirming checks name, phone and quantity, posts the order with
 * that amount, and on success opens the payment screen with the new order id and closes this one.
 */
package com.quanora.material.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.adapter.StoreAdapter;
import com.quanora.material.main.bean.ComfirmOrderCodeResp;
import com.quanora.material.main.bean.FastPrintResp;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.StoreResp;
import com.quanora.material.order.bean.ShipResp;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.material.usercenter.bean.FastPrintBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FastPrintOrderActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Request code passed when the payment screen is started after a successful save.
     */
    private static final int ACTIVITYFINISH = 99;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.confim)
    RelativeLayout confim;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.postion)
    Spinner postion;
    @Bind(R.id.id_printway)
    Spinner idPrintway;
    @Bind(R.id.id_cutin)
    Spinner idCutin;
    @Bind(R.id.id_number)
    EditText idNumber;
    @Bind(R.id.id_marks)
    EditText idMarks;
    @Bind(R.id.size)
    TextView size;
    @Bind(R.id.print_size)
    Spinner printSize;
    @Bind(R.id.id_name)
    EditText idName;
    @Bind(R.id.id_tel)
    EditText idTel;
    private Gson gson;
    /**
     * The order of these labels fixes the position-to-code mapping in onItemSelected, so
     * reordering them changes which code is sent.
     */
    List<String> listWayString = new ArrayList<String>();
    List<String> listString = new ArrayList<String>();
    List<String> listprintsize = new ArrayList<String>();
    private StoreAdapter storeAdapter;
    /**
     * Holds only the self-run merchants. onItemSelected reads it by the postion spinner's
     * position, so it has to stay in the same order as the adapter's items.
     */
    List<StoreResp.DataBean.SellerVOListBean> datas = new ArrayList<>();
    /**
     * The defaults match the codes onItemSelected assigns for position 0 of each spinner, so a
     * quote requested before any callback still sends consistent values.
     */
    private String bind = "bind";
    private String printUnity = "ordinary";
    private String printWay = "black_white_single";
    /**
     * Parsed with Integer.parseInt on every quote and save, so a missing or non-numeric "id" extra
     * throws NumberFormatException there.
     */
    private String accessoryId = "";
    /**
     * Stays empty until a settlement succeeds; saveOrder sends it as printAmount whatever its
     * value is.
     */
    private String amount = "";
    /**
     * Vendor id sent with quotes and orders until a merchant is chosen in the postion spinner.
     */
    private int mechanct = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaiyin_order);
        ButterKnife.bind(this);
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The same "pagesize" extra is later parsed as the page count, so it has to be a decimal
        // integer and not just display text.
        size.setText("份数(" + getIntent().getStringExtra("pagesize") + "页)");
        commonTitle.setTitleText("示例打印订单");
        storeAdapter = new StoreAdapter(mContext);
        accessoryId = getIntent().getStringExtra("id");
        getSearchData();

        listprintsize.add("普通");
        listprintsize.add("二合一");
        listprintsize.add("四合一");

        listWayString.add("黑白单页");
        listWayString.add("黑白双页");
        listWayString.add("彩色单页");

        listString.add("需要装订");
        listString.add("不需要装订");
        // The postion spinner gets no adapter here; it is only filled once the merchant list
        // response comes back.
        ArrayAdapter adapterLeve = new ArrayAdapter(getApplicationContext(), R.layout.route_inputs, listWayString);
        ArrayAdapter adapterprint = new ArrayAdapter(getApplicationContext(), R.layout.route_inputs, listprintsize);
        ArrayAdapter adapterrouteCutter = new ArrayAdapter(getApplicationContext(), R.layout.route_inputs, listString);
        idCutin.setAdapter(adapterrouteCutter);
        idPrintway.setAdapter(adapterLeve);
        printSize.setAdapter(adapterprint);
        idCutin.setOnItemSelectedListener(this);
        idPrintway.setOnItemSelectedListener(this);
        postion.setOnItemSelectedListener(this);
        printSize.setOnItemSelectedListener(this);
        idNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field sends no request, so money and amount keep the last quote.
                // Any non-empty text is passed to Integer.parseInt, so it must be an integer that
                // fits in int.
                if (s.length() != 0) {
                    getSettletment();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        getMobileAndName();
    }


    private void getMobileAndName() {
        // Only a code of 1 fills name and phone; any other code leaves the fields as they are.
        new RequestUtil(mContext).doCommonRequest(1, TAG, "order/order/getUserShip", null, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                ShipResp shipResp = gson.fromJson(response, ShipResp.class);

                switch (shipResp.getCode()) {
                    case 1:
                        idName.setText(shipResp.getData().getShipName());
                        idTel.setText(shipResp.getData().getShipMobile());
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
     * 商家检索
     */
    public void getSearchData() {
        gson = new Gson();
        // The filter asks for page 1 with a page size of 80, so merchants past that first page are
        // never considered.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isSupplier", 1);
            jsonObject.put("areaId", 0);
            jsonObject.put("categoryId", 0);
            jsonObject.put("pageNo", 1);
            jsonObject.put("pageSize", 80);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/merchants/ListMerchants", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                StoreResp storeResp = gson.fromJson(response, StoreResp.class);

                switch (storeResp.getCode()) {
                    case 1:


                        // Matching merchants are appended to datas without clearing it first;
                        // onCreate calls this method once.
                        List<StoreResp.DataBean.SellerVOListBean> sellerVOList = storeResp.getData().getSellerVOList();
                        for (StoreResp.DataBean.SellerVOListBean listBean : sellerVOList) {
                            if (listBean.isSelf()) {
                                datas.add(listBean);
                            }
                        }
                        storeAdapter.setDatas(datas);
                        // Setting the adapter leads to a selection callback for position 0, which
                        // replaces the default vendor 2 with the first self-run merchant's
                        // sellerId. If datas is empty, no merchant is selected.
                        postion.setAdapter(storeAdapter);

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
     * 打印预算
     */
    ArrayList<FastPrintBean.DataBean> list = new ArrayList<>();

    private void getSettletment() {
        // The list field is shared with saveOrder and cleared on each call, so exactly one item is
        // sent. For example, an id of "15", a pagesize of "12" and a quantity of "3" give one item
        // with accessoryId 15, pageNo 12 and quantity 3.
        list.clear();
        FastPrintBean.DataBean dataBean = new FastPrintBean.DataBean();
        dataBean.setAccessoryId(Integer.parseInt(accessoryId));
        dataBean.setBind(bind);
        dataBean.setPageNo(Integer.parseInt(getIntent().getStringExtra("pagesize")));
        dataBean.setPrintUnity(printUnity);
        dataBean.setPrintWay(printWay);
        dataBean.setQuantity(Integer.parseInt(idNumber.getText().toString()));
        dataBean.setRemark(idMarks.getText().toString());
        list.add(dataBean);
        FastPrintBean fastPrint = new FastPrintBean(list);
        gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The empty map just produces an empty JSONObject for the fields below to fill.
        JSONObject json = new JSONObject(hashMap);
        try {
            // The text from fastPrint.getData().toString() is parsed as a JSON array. If parsing
            // fails, the JSONException is caught and printed, neither quickPrintList nor vendorId
            // is put, and the request is still sent.
            json.put("quickPrintList", new JSONArray(fastPrint.getData().toString()));
            json.put("vendorId", mechanct);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/order/getQuickPrintSettlement", json, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                // The response is parsed once only to read its code, then parsed again as
                // FastPrintResp on success.
                StoreResp storeResp = gson.fromJson(response, StoreResp.class);

                switch (storeResp.getCode()) {
                    case 1:
                        FastPrintResp fastPrintResp = gson.fromJson(response, FastPrintResp.class);

                        // Kept for saveOrder, so the submitted printAmount is whichever quote
                        // response arrived last.
                        amount = fastPrintResp.getData().getOrderAmount();
                        money.setText("¥" + fastPrintResp.getData().getOrderAmount() + "元");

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
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Maps the selected position to the option code for that spinner. For example, print_size
        // position 2 falls through to the else branch and gives "four_one".
        switch (parent.getId()) {
            case R.id.id_cutin:
                if (position == 0) {
                    bind = "bind";
                } else {
                    bind = "no_bind";
                }
                break;

            case R.id.id_printway:
                if (position == 0) {
                    printWay = "black_white_single";
                } else if (position == 1) {
                    printWay = "black_white_double";
                } else {
                    printWay = "color_single";
                }


                break;

            case R.id.postion:
                // Assumes position is a valid index in datas, which holds because datas is the
                // merchant list given to storeAdapter.
                mechanct = datas.get(position).getSellerId();
                break;
            case R.id.print_size:
                if (position == 0) {
                    printUnity = "ordinary";
                } else if (position == 1) {
                    printUnity = "two_one";
                } else {
                    printUnity = "four_one";
                }
                break;
        }
        // Runs after every selection while a quantity is entered, including the initial callbacks
        // that follow setting each adapter.
        if (idNumber.getText().length() != 0) {
            getSettletment();
        }

    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int arg1 = msg.arg1;
            switch (msg.what) {
                case 1:

                    break;

            }
        }
    };

    /**
     * Clicks from the binder's listener and from this annotation both reach this method, and the
     * id switch sends confim to saveOrder.
     */
    @OnClick(R.id.confim)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confim:
                saveOrder();
                break;
        }
    }

    /**
     * Checks run in order: name, phone, then quantity. The first failure shows a toast and returns
     * before any request is built.
     */
    private void saveOrder() {
        if ("".equals(idName.getText().toString())) {
            ToastUtil.showMessage(this, "请填写姓名");
            return;
        }
        if (!RegexUtil.checkMobile(idTel.getText().toString())) {
            ToastUtil.showMessage(this, "请填写正确的手机号");
            return;
        }
        // Only emptiness is checked here; the Integer.parseInt below still needs digits within int
        // range.
        if ("".equals(idNumber.getText().toString())) {
            ToastUtil.showMessage(this, "请填写份数");
            return;
        }
        gson = new Gson();

        list.clear();
        FastPrintBean.DataBean dataBean = new FastPrintBean.DataBean();
        dataBean.setAccessoryId(Integer.parseInt(accessoryId));
        dataBean.setBind(bind);
        dataBean.setPageNo(Integer.parseInt(getIntent().getStringExtra("pagesize")));
        dataBean.setPrintUnity(printUnity);
        dataBean.setPrintWay(printWay);
        dataBean.setQuantity(Integer.parseInt(idNumber.getText().toString()));
        dataBean.setRemark(idMarks.getText().toString());
        // This is the last quoted amount, or an empty string if no quote has come back yet.
        dataBean.setPrintAmount(amount);

        list.add(dataBean);
        FastPrintBean fastPrint = new FastPrintBean(list);
        gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        JSONObject json = new JSONObject(hashMap);
        try {
            json.put("quickPrintList", new JSONArray(fastPrint.getData().toString()));
            json.put("vendorId", mechanct);
            // The remarks text is sent both as the item's remark and as the order-level memo.
            json.put("memo", idMarks.getText().toString());
            json.put("shipMobile", idTel.getText().toString());
            json.put("shipName", idName.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/order/saveQuickPrintOrder", json, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                // The toast is shown for both outcomes; only a code of 1 goes on to the payment
                // step below.
                if (handlerReturnCodeResp.getCode() == 1) {
                    ToastUtil.showMessage(mContext, "提交订单成功");
                } else {
                    ToastUtil.showMessage(mContext, "提交订单失败 ");
                }
                if (handlerReturnCodeResp.getCode() == 1) {
                    // The same response is parsed again as ComfirmOrderCodeResp to read the new
                    // order id.
                    ComfirmOrderCodeResp confim = gson.fromJson(response, ComfirmOrderCodeResp.class);
                    Intent intent = new Intent(mContext, ConfirmUMPayActivity.class);
                    intent.putExtra("orderId", confim.getData().getOrderId());
                    mContext.startActivityForResult(intent, ACTIVITYFINISH);
                    // This screen is finished right after starting the payment screen, so going
                    // back from payment does not return to this form.
                    finish();
                }


            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });

    }


}
