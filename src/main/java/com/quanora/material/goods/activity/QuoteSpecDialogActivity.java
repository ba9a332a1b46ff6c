/*
 * Shows a bottom sheet-style activity where the user picks part and attribute options for a quoted
 * product. It sees the current price, then adds the product to the cart or goes on to order
 * confirmation. The options, the base price and product details arrive as intent extras. Each
 * option change reaches specHandler from the adapter and triggers a new price request to the
 * server. The response replaces the option list while keeping the user's selections and custom
 * numbers. The shared fields (option list, price detail, shopId, weight, detail text) are
 * refreshed by that response. On close they are returned to the caller through setResult. Cart and
 * buy actions require login; when not logged in, the action is deferred through LoginActivity and
 * resumed in onActivityResult.
 */
package com.quanora.material.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonNum;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.QuotePartAdapter;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.util.GoodsSpecUtil;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.order.activity.ConfirmOrderActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuoteSpecDialogActivity extends BaseActivity {
    @Bind(R.id.rl_common_spec_dialog_top)
    RelativeLayout rlCommonSpecDialogTop;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_self)
    ImageView ivSelf;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_brief)
    TextView tvBrief;
    @Bind(R.id.tv_single_price)
    TextView tvSinglePrice;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.lv_goods_spec)
    NoScrollListView lvGoodsSpec;
    @Bind(R.id.common_num)
    CommonNum commonNum;
    @Bind(R.id.rl_num)
    RelativeLayout rlNum;
    @Bind(R.id.tv_join_cart)
    TextView tvJoinCart;
    @Bind(R.id.tv_buy)
    TextView tvBuy;
    @Bind(R.id.ll_common_spec_dialog_bottom)
    LinearLayout llCommonSpecDialogBottom;
    private Gson gson;
    private SVProgressHUD svProgressHUD;
    /**
     * Request codes for the login round trip. onActivityResult uses them to tell which deferred
     * action, cart or buy, to run once login succeeds.
     */
    private static final int JOIN_CART = 900;//加入购物车
    private static final int BUY = 1000;//购买
    /**
     * Starts at the caller's value. It is replaced by the factory id from each successful price
     * response, and that id is sent with cart and buy requests.
     */
    private int shopId;
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean> partAttrOptionList;
    private GoodsRespNew.DataBean.BasePriceDetailBean basePriceDetail;
    private QuotePartAdapter goodsSpecAdapterNew;
    private int areaId;
    private int spu;
    private String goodsType;
    private String quoteProductDetail;
    private String spuName;
    private String url;
    private double weight;
    private String fromWhere;

    /**
     * Handed to QuotePartAdapter. A message with what equal to 0 starts a new price request, and
     * any other message is ignored.
     */
    Handler specHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                getBasePrice();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_spec_dialog);
        ButterKnife.bind(this);
        setSteepStatusBar(false);
        // initView must run before initData. initView hides the option list and quantity row, and
        // updateSpecUI then shows the list again only when options exist.
        initView();
        initData();
    }

    /**
     * Makes the window full width, bottom-aligned and three quarters of the screen tall. With
     * integer division, a 1920 px screen gives 1920 - 480 = 1440, and 1001 gives 1001 - 250 = 751.
     * It also creates the Gson and progress-HUD instances used by every request callback.
     */
    public void initView() {
        // 获取屏幕分辨率对象
        Display display = getWindowManager().getDefaultDisplay();
        // 获取Window窗体的属性
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // 设置窗体的高度为屏幕分辨率高度的3/4
        params.height = display.getHeight() - display.getHeight() / 4;
        // 设置窗体的宽度为屏幕分辨率的宽度
        params.width = display.getWidth();
        //设置窗体的显示位置为底部显示
        params.gravity = Gravity.BOTTOM;

        // 设置窗体属性
        getWindow().setAttributes(params);
        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);
        // The quantity row is never shown again in this activity, and the option list becomes
        // visible only in updateSpecUI when there is data.
        lvGoodsSpec.setVisibility(View.GONE);
        rlNum.setVisibility(View.GONE);
    }

    /**
     * 最外围触摸监听，点击弹窗外关闭
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is tested, so a drag that starts inside the window and ends
        // outside does not close it. Closing goes through saveDataAndFinish so that the selections
        // are still returned.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && isOutOfBounds(this, event)) {
            saveDataAndFinish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判定当前是否需要隐藏
     *
     * @param activity
     * @param event
     * @return
     */
    private boolean isOutOfBounds(Activity activity, MotionEvent event) {
        // Event coordinates are relative to the window, so a touch above or left of it is
        // negative. The window slop adds tolerance: with a slop of 16 and a width of 1080, x =
        // 1100 counts as outside, but x = 1090 does not.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(activity)
                .getScaledWindowTouchSlop();
        final View decorView = activity.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    private void initData() {
        if (getIntent() != null) {
            // Both lists come as serializable extras and may be null. updateSpecUI and
            // saveDataAndFinish check for null before using them.
            partAttrOptionList = (List<GoodsRespNew.DataBean.PartAttrOptionListBean>) getIntent().getExtras().getSerializable("partAttrOptionList");
            basePriceDetail = (GoodsRespNew.DataBean.BasePriceDetailBean) getIntent().getExtras().getSerializable("basePriceDetail");
        }
        // A missing id extra reads as -1, and a missing weight reads as 0. These defaults are sent
        // unchanged in the price and cart requests.
        spu = getIntent().getIntExtra("spu", -1);
        goodsType = getIntent().getStringExtra("goodsType");
        spuName = getIntent().getStringExtra("spuName");
        url = getIntent().getStringExtra("url");
        areaId = getIntent().getIntExtra("areaId", -1);
        weight = getIntent().getDoubleExtra("weight", 0);
        quoteProductDetail = getIntent().getStringExtra("quoteProductDetail");
        shopId = getIntent().getIntExtra("shopId", -1);
        fromWhere = getIntent().getStringExtra("fromWhere");
        updateSpecUI();
    }

    /**
     * 更新商品规格UI
     */
    public void updateSpecUI() {
        // The adapter is always created and attached, even when there are no options. Later reads
        // of getAdapterList therefore always have an adapter, though its list may be empty.
        goodsSpecAdapterNew = new QuotePartAdapter(mContext, specHandler);
        lvGoodsSpec.setAdapter(goodsSpecAdapterNew);
        if (partAttrOptionList != null && partAttrOptionList.size() > 0) {
            lvGoodsSpec.setVisibility(View.VISIBLE);
            goodsSpecAdapterNew.setDatas(partAttrOptionList);
        }

        GlideUtil.loadRoundImage(mContext, url, iv);
        tvGoodsName.setText(spuName);
        // Shows the price from the intent's price detail first. After each successful re-quote,
        // the same call runs again with the server's detail.
        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, false, false);
        GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, "puton", 0, true, null, tvJoinCart, tvBuy);
    }

    /**
     * 获取商品基础报价
     */
    public void getBasePrice() {
        // The HUD uses a black mask that blocks input while the request runs, and it is dismissed
        // first thing in the response callback.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        final JSONObject params = new JSONObject();
        try {
            params.put("areaId", areaId);
            params.put("goodsId", spu);
            params.put("goodsType", goodsType);
            //sku部件属性
            JSONObject partAndAttrRelateOptListMapObj = new JSONObject(GoodsSpecUtil.getQuoteSelectedInfo(goodsSpecAdapterNew.getAdapterList()));

            // The part/attribute selections and the custom-value map are built from the adapter's
            // current list, so they reflect what the user has picked, not the original extras.
            params.put("partAndAttrRelateOptListMap", partAndAttrRelateOptListMapObj);

            //自定义属性信息
            JSONObject quoteSelfDefineMapObj = new JSONObject(GoodsSpecUtil.getQuoteCraftSelectedInfo(goodsSpecAdapterNew.getAdapterList()));
            params.put("quoteSelfDefineMap", quoteSelfDefineMapObj);
        } catch (JSONException e) {
            // If building the JSON fails, the stack trace is printed and the request is still sent
            // with whatever keys were put before the failure.
            e.printStackTrace();
        }

        // The callback runs on whatever thread RequestUtil delivers it, and it touches views and
        // the adapter directly.
        new RequestUtil(mContext).doCommonRequest(2, TAG, "goods/goods/getPriceInfo", params, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null)
                    svProgressHUD.dismiss();
                // Parsed into the same response type as the goods detail. Only the data fields
                // read below are used.
                GoodsRespNew grn = gson.fromJson(response, GoodsRespNew.class);
                int code = grn.getCode();
                // Codes 1, -1, 0 and 1005 are handled. Any other code falls through with no
                // message and no UI change.
                switch (code) {
                    case 1://请求成功
                        // Replaces shopId with the quoting factory's id, which later cart and buy
                        // requests send.
                        shopId = grn.getData().getFactoryQuoteInfo().getFactoryInfoVO().getId();
                        partAttrOptionList = grn.getData().getPartAttrOptionList();
                        basePriceDetail = grn.getData().getBasePriceDetail();
                        weight = grn.getData().getWeight();
                        quoteProductDetail = grn.getData().getQuoteProductDetail();
                        // Sorting happens before the merge below, so indexes are compared in
                        // sorted order against the adapter's current list.
                        GoodsSpecUtil.sortInfo(partAttrOptionList);
                        // 把当前已选状态和自定义数值带到新返回的数据上
                        if (partAttrOptionList != null && partAttrOptionList.size() > 0) {
                            // Copies the user's state onto the fresh data by position: part
                            // selection, and for each attribute its craft and custom flags plus
                            // num1 to num3. The new list is expected to line up index for index
                            // with the adapter's list, part by part and attribute by attribute.
                            for (int i = 0; i < partAttrOptionList.size(); i++) {
                                partAttrOptionList.get(i).setPartSelected(goodsSpecAdapterNew.getAdapterList().get(i).isPartSelected());
                                if (partAttrOptionList.get(i).getAttrOptionListsInfoList() != null && partAttrOptionList.get(i).getAttrOptionListsInfoList().size() > 0) {
                                    for (int j = 0; j < partAttrOptionList.get(i).getAttrOptionListsInfoList().size(); j++) {
                                        partAttrOptionList.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().setCraftSelected(goodsSpecAdapterNew.getAdapterList().get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().isCraftSelected());
                                        partAttrOptionList.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().setCustomSelected(goodsSpecAdapterNew.getAdapterList().get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().isCustomSelected());
                                        partAttrOptionList.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().setNum1(goodsSpecAdapterNew.getAdapterList().get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum1());
                                        partAttrOptionList.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().setNum2(goodsSpecAdapterNew.getAdapterList().get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum2());
                                        partAttrOptionList.get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().setNum3(goodsSpecAdapterNew.getAdapterList().get(i).getAttrOptionListsInfoList().get(j).getAttrSquare().getNum3());
                                    }
                                }
                            }
                        }
                        // The merged list replaces the adapter data, so the next read of
                        // getAdapterList returns the server's options with the user's choices
                        // kept.
                        goodsSpecAdapterNew.setDatas(partAttrOptionList);
                        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, false, false);
                        break;
                    case -1://请求失败
                        ToastUtil.showMessage(mContext, grn.getMessage());
                        break;
                    case 0://参数错误
                        ToastUtil.showMessage(mContext, grn.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, grn.getMessage());
                        break;
                }
            }
        });
    }


    /**
     * 保存选中的数据
     */
    public void saveDataAndFinish() {
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        // Returns the adapter's list rather than the field, carrying the user's edits. This
        // happens only when options existed at all; with no options, the extra is left out.
        if (partAttrOptionList != null)
            bundle.putSerializable("partAttrOptionList", (Serializable) goodsSpecAdapterNew.getAdapterList());
        if (basePriceDetail != null)
            bundle.putSerializable("basePriceDetail", basePriceDetail);
        it.putExtra("weight", weight);
        it.putExtra("quoteProductDetail", quoteProductDetail);
        // Passes the caller's buyCount back unchanged. This activity never reads or edits it.
        it.putExtra("buyCount", getIntent().getStringExtra("buyCount"));
        it.putExtras(bundle);
        // -1 is Activity.RESULT_OK, so the caller gets an OK result whether the user closed,
        // tapped outside, pressed back or added to the cart.
        setResult(-1, it);
        finish();
        // Applies the dialog animations to the finish just requested.
        overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
    }

    @Override
    public void onBackPressed() {
        // Saves and finishes first so the OK result and data are set, then lets the default back
        // handling run.
        saveDataAndFinish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the super call, nulling the bound view fields.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_close, R.id.tv_buy, R.id.tv_join_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                saveDataAndFinish();
                break;
            // The custom-parameter check comes before the login check, so a user with empty custom
            // values is told so without being sent to log in.
            case R.id.tv_buy:
                //判断超出范围的内容
                if (GoodsSpecUtil.isCustomEmpty(goodsSpecAdapterNew.getAdapterList())) {
                    ToastUtil.showMessage(mContext, "请输入自定义参数");
                } else {
                    if (LoginUtil.isLogin()) {
                        BuyGoods();
                    } else {
                        // When not logged in, the buy request code is remembered through the login
                        // activity. onActivityResult then runs the buy step after a successful
                        // login.
                        startActivityForResult(new Intent(mContext, LoginActivity.class), BUY);
                    }
                }
                break;
            case R.id.tv_join_cart:
                //判断超出范围的内容
                if (GoodsSpecUtil.isCustomEmpty(goodsSpecAdapterNew.getAdapterList())) {
                    ToastUtil.showMessage(mContext, "请输入自定义参数");
                } else {
                    if (LoginUtil.isLogin()) {
                        AddToCart();
                    } else {
                        startActivityForResult(new Intent(mContext, LoginActivity.class), JOIN_CART);
                    }
                }
                break;
        }
    }

    private void AddToCart() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SPUtil.getInt(Constants.SP_USER_ID, 0) + "");
        params.put("productId", spu + "");
        params.put("buttonName", "加入购物车");

        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        final JSONObject jb = new JSONObject();
        try {
            // shopId is sent as a string, while id is sent as a number. The quote map here comes
            // from getQuoteInfo, unlike the price request, which uses getQuoteSelectedInfo.
            jb.put("id", spu);
            jb.put("goodsType", goodsType);
            jb.put("operateType", "addcart");
            jb.put("shopId", shopId + "");
            //报价属性信息
            JSONObject quoteAttrOptionMapObj = new JSONObject(GoodsSpecUtil.getQuoteInfo(goodsSpecAdapterNew.getAdapterList()));
            jb.put("quoteAttrOptionMap", quoteAttrOptionMapObj);

            //自定义属性信息
            JSONObject quoteSelfDefineParamMapObj = new JSONObject(GoodsSpecUtil.getQuoteCraftSelectedInfo(goodsSpecAdapterNew.getAdapterList()));
            jb.put("quoteSelfDefineParamMap", quoteSelfDefineParamMapObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cart item endpoint receives the JSON body built above.
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/cart/addItem", jb, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp resp = gson.fromJson(response, HandlerReturnCodeResp.class);
                int code = resp.getCode();
                switch (code) {
                    case 1://请求成功
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        // A successful add shows the server message, then closes the dialog with
                        // the current selections as the result.
                        saveDataAndFinish();
                        break;
                    case -1://请求失败
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 0://参数错误
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * Starts order confirmation with a fixed quantity of "1" and the spu passed under the key
     * "sku". The dialog stays open underneath.
     */
    private void BuyGoods() {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("sku", spu);
        bundle.putString("type", goodsType);
        bundle.putString("quantity", "1");
        bundle.putString("shopId", shopId + "");
        // Unlike the cart request, the quote and custom maps go to the next screen as raw strings
        // rather than JSON objects.
        String quoteAttrOptionMapObj = GoodsSpecUtil.getQuoteInfo(goodsSpecAdapterNew.getAdapterList());
        bundle.putString("quoteAttrOptionMap", quoteAttrOptionMapObj);
        String quoteSelfDefineParamMapObj = GoodsSpecUtil.getQuoteCraftSelectedInfo(goodsSpecAdapterNew.getAdapterList());
        bundle.putString("quoteSelfDefineParamMap", quoteSelfDefineParamMapObj);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the login activity resumes the deferred action. A cancelled login
        // leaves the dialog as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case JOIN_CART://加入购物车
                    AddToCart();
                    break;
                case BUY: //购买
                    BuyGoods();
                    break;
            }
        }
    }
}
