/*
 * Shows a window docked to the bottom of the screen in which the user picks specs and a quantity
 * for one goods item. Each change fetches price and stock again, and the window then adds the item
 * to the cart, opens order confirmation, or returns its state to the caller. Starting state
 * arrives as Intent extras, which initData copies into fields; updateSpecUI then fills the adapter
 * and wires the quantity widget. A spec change posts message 0 to the handler passed to the
 * adapter, and that or any quantity change calls getBasePrice. Its response overwrites the shared
 * price, stock and option fields and reloads the adapter. saveDataAndFinish packs those same
 * fields into the result Intent, so the caller receives the last state the server returned.
 */
package com.quanora.material.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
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
import com.umeng.analytics.MobclickAgent;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonNum;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.InputDialog;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsSpecAdapter;
import com.quanora.material.goods.bean.AddDesignBean;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.bean.GroupListBySpuBean;
import com.quanora.material.goods.util.GoodsSpecUtil;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.order.activity.ConfirmOrderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通规格弹窗页面
 */
public class GoodsSpecDialogActivity extends BaseActivity {

    /**
     * These request codes tag the login screen started from onViewClicked, so onActivityResult can
     * resume the cart add or purchase once login returns RESULT_OK.
     */
    private static final int JOIN_CART = 900;
    private static final int BUY = 1000;

    /**
     * Filled by the generated binder in onCreate and nulled by ButterKnife.unbind in onDestroy.
     */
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
    @Bind(R.id.user_image)
    ImageView userImage;
    @Bind(R.id.who)
    TextView who;
    @Bind(R.id.tuan)
    RelativeLayout tuan;

    /**
     * Passed unchanged with marketable, store and isNoStoreSell to changeDialogBottomButton, which
     * decides how the bottom buttons and quantity row appear.
     */
    private String fromWhere;

    private int areaId;
    private String goodsType;
    /**
     * The quantity is kept as a string. It is parsed with Integer in the quantity handlers and
     * with Double in onViewClicked, and every successful price response replaces it.
     */
    private String buyCount;
    private int spu;
    private double store;
    private boolean isNoStoreSell;
    private String marketable;
    private double weight;
    /**
     * May be null or empty; every minimum check is skipped in that case.
     */
    private String minBuy;
    private String spuName;
    private String url;
    private boolean isGroupBuy;//是否是团购商品
    private AddDesignBean addDesignBean;

    private Gson gson;
    private SVProgressHUD svProgressHUD;

    private GoodsSpecAdapter goodsSpecAdapter;
    /**
     * Its product id is 0 until a full spec combination is chosen, and onViewClicked uses that to
     * block cart and buy.
     */
    private GoodsRespNew.DataBean.BasePriceDetailBean basePriceDetail;
    private GoodsRespNew.DataBean.PromotionDetailBean promotionDetail;
    /**
     * Only element 0 is ever read or written, so the caller must pass a non-empty list.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean> partAttrOptionList;

    /**
     * Set only when getGroupData finds at least one group, and sent on only by BuyGoods(true).
     */
    private String tuanNo;

    /**
     * The adapter receives this handler, and message 0 means the spec selection changed, so prices
     * are fetched again. Other message codes are ignored.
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

    /**
     * setContentView must run before ButterKnife.bind so the ids exist. initView must run before
     * initData because updateSpecUI relies on the bound views and on gson and svProgressHUD.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_spec_dialog);
        ButterKnife.bind(this);
        setSteepStatusBar(false);

        initView();
        initData();
    }

    /**
     * The window is resized to the full display width and three quarters of its height, anchored
     * at the bottom. For example, a display 1920 high gives 1920 - 1920/4 = 1440 in integer
     * arithmetic.
     */
    public void initView() {
        //获取屏幕宽高
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        //设置弹出框的宽高
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = display.getHeight() - display.getHeight() / 4;
        p.width = display.getWidth();
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);

        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);
        // Both stay hidden until updateSpecUI finds options to show; changeDialogBottomButton also
        // receives rlNum and may show it.
        lvGoodsSpec.setVisibility(View.GONE);
        rlNum.setVisibility(View.GONE);
    }

    /**
     * 点击屏幕空白区域退出
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that starts outside the window is consumed and closes the window through the
        // same save path as the close button, so the caller still gets the current selection.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            saveDataAndFinish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Event coordinates are relative to the window, so negative values or values past the decor
     * view's size mean the touch is outside. The scaled slop widens the window on every side; with
     * slop 16 and width 1080, x = 1090 counts as inside and x = 1100 as outside.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    /**
     * Serializable extras are cast back to the bean types the caller stored. Missing primitive
     * extras fall back to -1 for spu and areaId and to 0 or false for store, weight and the flags.
     */
    private void initData() {
        if (getIntent() != null) {
            partAttrOptionList = (List<GoodsRespNew.DataBean.PartAttrOptionListBean>) getIntent().getExtras().getSerializable("partAttrOptionList");
        }
        if (getIntent() != null) {
            basePriceDetail = (GoodsRespNew.DataBean.BasePriceDetailBean) getIntent().getExtras().getSerializable("basePriceDetail");
        }
        if (getIntent() != null) {
            promotionDetail = (GoodsRespNew.DataBean.PromotionDetailBean) getIntent().getExtras().getSerializable("promotionDetail");
        }
        if (getIntent() != null) {
            addDesignBean = (AddDesignBean) getIntent().getExtras().getSerializable("addDesignBean");
        }
        spu = getIntent().getIntExtra("spu", -1);
        goodsType = getIntent().getStringExtra("goodsType");
        spuName = getIntent().getStringExtra("spuName");
        url = getIntent().getStringExtra("url");
        fromWhere = getIntent().getStringExtra("fromWhere");
        areaId = getIntent().getIntExtra("areaId", -1);
        store = getIntent().getDoubleExtra("store", 0);
        isNoStoreSell = getIntent().getBooleanExtra("isNoStoreSell", false);
        marketable = getIntent().getStringExtra("marketable");
        weight = getIntent().getDoubleExtra("weight", 0);
        buyCount = getIntent().getStringExtra("buyCount");
        minBuy = getIntent().getStringExtra("minBuy");
        isGroupBuy = getIntent().getBooleanExtra("isGroupBuy", false);
        // This must come after partAttrOptionList is read, because updateSpecUI dereferences its
        // first element immediately.
        updateSpecUI();
    }

    /**
     * The adapter is built with specHandler so that selections made inside the list can trigger a
     * price refresh here. If the first part has no option list, the list stays GONE and the
     * adapter stays empty.
     */
    public void updateSpecUI() {
        //规格
        goodsSpecAdapter = new GoodsSpecAdapter(mContext, goodsType, specHandler);
        lvGoodsSpec.setAdapter(goodsSpecAdapter);
        if (partAttrOptionList.get(0).getAttrOptionListsInfoList() != null && partAttrOptionList.get(0).getAttrOptionListsInfoList().size() > 0) {
            lvGoodsSpec.setVisibility(View.VISIBLE);
            goodsSpecAdapter.setDatas(partAttrOptionList.get(0).getAttrOptionListsInfoList());
        }

        if (commonNum != null) {
            // Empty text is ignored, and the increment is refused while a required custom material
            // parameter is blank. At 9999999 or more it stops with a toast; otherwise, for
            // example, 5 becomes 6, buyCount takes "6" and prices are fetched.
            commonNum.setOnAddClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(commonNum.getEditTextContent())) {
                        if (GoodsSpecUtil.isMaterialCustomEmpty(goodsSpecAdapter.getAdapterList())) {
                            ToastUtil.showMessage(mContext, "请输入自定义参数");
                            return;
                        }
                        if (Integer.parseInt(commonNum.getEditTextContent()) >= 9999999) {
                            ToastUtil.showMessage(mContext, "超过最大数额");
                        } else {
                            commonNum.setEditNumText(String.valueOf(Integer.parseInt(commonNum.getEditTextContent()) + 1));
                            buyCount = commonNum.getEditTextContent();
                            getBasePrice();
                        }
                    }
                }
            });

            // The decrement is refused at 1 or below, and also when the result would fall under
            // minBuy. With minBuy "10", a value of 10 would give 9 < 10, so a toast shows and the
            // value stays 10; with 11 it becomes 10 and prices are fetched.
            commonNum.setOnMinClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(commonNum.getEditTextContent())) {
                        if (GoodsSpecUtil.isMaterialCustomEmpty(goodsSpecAdapter.getAdapterList())) {
                            ToastUtil.showMessage(mContext, "请输入自定义参数");
                            return;
                        }
                        if (Integer.parseInt(commonNum.getEditTextContent()) <= 1) {
                            ToastUtil.showMessage(mContext, "小于最小数额");
                        } else if (!TextUtils.isEmpty(minBuy) && Integer.parseInt(commonNum.getEditTextContent()) - 1 < Integer.parseInt(minBuy)) {
                            ToastUtil.showMessage(mContext, "小于最小起订量");
                        } else {
                            commonNum.setEditNumText(String.valueOf(Integer.parseInt(commonNum.getEditTextContent()) - 1));
                            buyCount = commonNum.getEditTextContent();
                            getBasePrice();
                        }
                    }
                }
            });

            // The same custom-parameter check runs before typed entry; the dialog starts prefilled
            // with the current buyCount.
            commonNum.setOnInputClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GoodsSpecUtil.isMaterialCustomEmpty(goodsSpecAdapter.getAdapterList())) {
                        ToastUtil.showMessage(mContext, "请输入自定义参数");
                        return;
                    }
                    showInputNumberDialog(buyCount);
                }
            });
        }

        GlideUtil.loadRoundImage(mContext, url, iv);
        tvGoodsName.setText(spuName);
        // The widget first shows the caller's quantity; later values come from the price response.
        if (commonNum != null)
            commonNum.setEditNumText(buyCount);
        // Price and buttons are drawn from the Intent data straight away, so the window is filled
        // before any request completes.
        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, false, false);
        GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, marketable, store, isNoStoreSell, rlNum, tvJoinCart, tvBuy);

        // The group list is fetched only for group-buy goods; otherwise the tuan row keeps
        // whatever visibility the layout gives it.
        if (isGroupBuy) getGroupData();
    }

    /**
     * Queries the groups for this spu, sending the id as a string. With code 1 and at least one
     * group, only the first entry is used: its avatar, name and open slot count fill the tuan row,
     * and its group number is kept for BuyGoods(true). Codes -1, 0 and 1005 show the server
     * message; any other code changes nothing.
     */
    private void getGroupData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("spu", spu + "");//商品id
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/groupbuy/getGroupListBySpu", jsonObject, new OnResponseListener() {

            @Override
            public void onResponse(String json) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                GroupListBySpuBean bean = gson.fromJson(json, GroupListBySpuBean.class);
                switch (bean.getCode()) {
                    case 1:
                        if (bean.getData().getGroupInfoVOList().size() > 0) {
                            tuan.setVisibility(View.VISIBLE);
                            GlideUtil.loadCircleImage(GoodsSpecDialogActivity.this, bean.getData().getGroupInfoVOList().get(0).getUserHeader(), userImage);
                            who.setText(bean.getData().getGroupInfoVOList().get(0).getAppName() + "的团 只差" +
                                    bean.getData().getGroupInfoVOList().get(0).getCanJoinNum() + "人");
                            tuanNo = bean.getData().getGroupInfoVOList().get(0).getGroupNo();
                        } else {
                            tuan.setVisibility(View.GONE);
                        }
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, bean.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, bean.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, bean.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    //输入购买数量
    protected void showInputNumberDialog(String count) {
        // Validation runs only on confirm. Empty input shows one toast and "0" another; a value
        // below a non-empty minBuy is refused. Otherwise buyCount is set and getBasePrice runs,
        // and the widget text is updated from that response rather than here.
        InputDialog inputDialog = new InputDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String data) {
                if (!TextUtils.isEmpty(data)) {
                    if (Integer.parseInt(data) != 0) {
                        if (!TextUtils.isEmpty(minBuy) && Integer.parseInt(data) < Integer.parseInt(minBuy)) {
                            ToastUtil.showMessage(mContext, "小于最小起订量");
                            return;
                        }
                        buyCount = data;
                        getBasePrice();
                    } else {
                        ToastUtil.showMessage(mContext, "请输入大于0的数量");
                    }
                } else {
                    ToastUtil.showMessage(mContext, "请输入数量");
                }
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int position) {

            }
        });
        inputDialog.setTitleText("请输入要修改的数量");
        inputDialog.setConfirmText("确定");
        inputDialog.setCancelText("取消");
        inputDialog.setInputText("" + count);
        inputDialog.setEditTextShowOrHide(true);
        // A number-only input type with at most 7 digits keeps the confirmed text within
        // 0..9999999, so Integer.parseInt cannot overflow on it.
        inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setEditTextMaxLength(7);
        inputDialog.show();
    }

    /**
     * 切换规格的时候，获取新的价格
     */
    public void getBasePrice() {
        // The progress mask covers the window until the response arrives, which blocks further
        // spec taps during the request.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("areaId", areaId);//地区id
            jsonObject.put("goodsId", spu);//商品id
            jsonObject.put("goodsType", goodsType);//商品类型
            // The selected options are read from the adapter's current list, keyed under the part
            // id of the first list entry, and sent as a nested JSON object.
            jsonObject.put("partAndAttrRelateOptListMap", new JSONObject(GoodsSpecUtil.getSelectedInfo(goodsSpecAdapter.getAdapterList(), partAttrOptionList.get(0).getPartId())));//选中的规格
            jsonObject.put("quantity", buyCount);//数量
            //纸张是否是能选纸，能选纸做计算用
            if (GoodsSpecUtil.isHaveDefaultMaterialCustom(goodsSpecAdapter.getAdapterList()) && !GoodsSpecUtil.getDefaultMaterialCustomName(goodsSpecAdapter.getAdapterList()).equalsIgnoreCase("自定义")) {
                if (GoodsSpecUtil.getDefaultMaterialOptionValues(goodsSpecAdapter.getAdapterList()).size() == 1) {
                    jsonObject.put("paperLength", GoodsSpecUtil.getDefaultMaterialOptionValues(goodsSpecAdapter.getAdapterList()).get(0));//纸张长
                } else {
                    jsonObject.put("paperLength", GoodsSpecUtil.getDefaultMaterialOptionValues(goodsSpecAdapter.getAdapterList()).get(0));//纸张长
                    jsonObject.put("paperWidth", GoodsSpecUtil.getDefaultMaterialOptionValues(goodsSpecAdapter.getAdapterList()).get(1));//纸张宽
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On code 1 every shared field is replaced by the response, including buyCount, and the
        // adapter is reloaded. Codes 1305 and 1317 keep the old lists but mark the goods as not
        // for sale and redraw price and buttons. Other listed codes only show the message, and
        // unlisted codes only dismiss the mask.
        new RequestUtil(mContext).doCommonRequest(2, TAG, "goods/goods/getPriceInfo", jsonObject, new OnResponseListener() {

            @Override
            public void onResponse(String json) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                GoodsRespNew goodsResp = gson.fromJson(json, GoodsRespNew.class);
                switch (goodsResp.getCode()) {
                    case 1:
                        partAttrOptionList = goodsResp.getData().getPartAttrOptionList();
                        basePriceDetail = goodsResp.getData().getBasePriceDetail();
                        promotionDetail = goodsResp.getData().getPromotionDetail();
                        store = goodsResp.getData().getStore();//该规格组合下的商品的库存
                        isNoStoreSell = goodsResp.getData().isIsNoStoreSell();
                        marketable = goodsResp.getData().getMarketable();//商品状态  up(销售中) no_sales（暂不销售）
                        weight = goodsResp.getData().getWeight();
                        buyCount = goodsResp.getData().getBuyCount();//购买数量
                        minBuy = goodsResp.getData().getMinBuy();
                        // For material goods, each custom attribute in the response gets the
                        // user's current custom option appended. That option is read from the
                        // adapter before setDatas replaces its list, so this must run first or the
                        // typed custom values would be lost.
                        if (goodsType.equalsIgnoreCase("material")) {
                            //遍历每个自定义做处理
                            for (int i = 0; i < partAttrOptionList.get(0).getAttrOptionListsInfoList().size(); i++) {
                                if (GoodsSpecUtil.isPropertyCustom(partAttrOptionList.get(0).getAttrOptionListsInfoList().get(i).getAttrSquare())) {
                                    partAttrOptionList.get(0).getAttrOptionListsInfoList().get(i).getOptionDTO().add(GoodsSpecUtil.getMaterialCustomBean(goodsSpecAdapter.getAdapterList()));
                                }
                            }
                        }

                        goodsSpecAdapter.setDatas(partAttrOptionList.get(0).getAttrOptionListsInfoList());

                        if (commonNum != null)
                            commonNum.setEditNumText(buyCount);
                        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, false, false);
                        GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, marketable, store, isNoStoreSell, rlNum, tvJoinCart, tvBuy);
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, goodsResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, goodsResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, goodsResp.getMessage());
                        break;
                    case 1305:
                        // This reuses the previous basePriceDetail, so getBasePrice needs a price
                        // detail to already exist from the Intent or an earlier response.
                        basePriceDetail.setRangePrice("暂不销售");
                        marketable = "no_sales";
                        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, false, false);
                        GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, marketable, store, isNoStoreSell, rlNum, tvJoinCart, tvBuy);
                        break;
                    case 1317:
                        basePriceDetail.setRangePrice("暂不销售");
                        marketable = "no_sales";
                        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, false, false);
                        GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, marketable, store, isNoStoreSell, rlNum, tvJoinCart, tvBuy);
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    /**
     * The adapter's current list is written back into element 0 so the caller gets the user's
     * selections and not only the last server copy. Null beans are left out of the bundle, and the
     * result is always RESULT_OK.
     */
    public void saveDataAndFinish() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (partAttrOptionList != null) {
            //把适配器中当前的规格选择写回
            partAttrOptionList.get(0).setAttrOptionListsInfoList(goodsSpecAdapter.getAdapterList());
            bundle.putSerializable("partAttrOptionList", (Serializable) partAttrOptionList);
        }
        if (basePriceDetail != null)
            bundle.putSerializable("basePriceDetail", basePriceDetail);
        if (promotionDetail != null)
            bundle.putSerializable("promotionDetail", promotionDetail);
        intent.putExtras(bundle);
        intent.putExtra("store", store);//该规格组合下的商品的库存
        intent.putExtra("isNoStoreSell", isNoStoreSell);
        intent.putExtra("marketable", marketable);  //商品状态  up(销售中) no_sales（暂不销售）
        intent.putExtra("weight", weight);
        intent.putExtra("buyCount", buyCount);//购买数量
        intent.putExtra("minBuy", minBuy);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
    }

    /**
     * Back returns the same result as the close button before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        saveDataAndFinish();
        super.onBackPressed();
    }

    /**
     * Unbinding nulls the view fields, so any callback arriving after this point must not reach
     * them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Cart and buy checks run in the same order: a product id of 0 means no complete spec, then
     * the design bean's sku and description, then minBuy, then zero quantity, then blank custom
     * parameters. For example, with minBuy "10" and buyCount "3", the widget is reset to 10 but
     * buyCount stays "3". A user who is not logged in goes to login first, and the tuan row calls
     * BuyGoods(true) directly.
     */
    @OnClick({R.id.iv_close, R.id.tv_join_cart, R.id.tv_buy, R.id.tuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                saveDataAndFinish();
                break;
            case R.id.tv_join_cart:
                if (basePriceDetail.getProductId() == 0) {
                    ToastUtil.showMessage(mContext, "请选择规格");
                    return;
                }
                if (addDesignBean != null) {
                    if (addDesignBean.getTrussSkuId() == 0) {
                        ToastUtil.showMessage(mContext, "请返回上个界面选择加设计规格");
                        return;
                    }
                    if (TextUtils.isEmpty(addDesignBean.getDesignDesc())) {
                        ToastUtil.showMessage(mContext, "请返回上个界面输入需求描述");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(minBuy) && Double.parseDouble(buyCount) < Double.parseDouble(minBuy)) {
                    ToastUtil.showMessage(mContext, "此商品的最小购买数量为" + minBuy + "件");
                    commonNum.setEditNumText(minBuy);
                    return;
                }
                if (Double.parseDouble(buyCount) == 0) {
                    ToastUtil.showMessage(mContext, "请输入大于0的数量");
                    return;
                }
                if (GoodsSpecUtil.isMaterialCustomEmpty(goodsSpecAdapter.getAdapterList())) {
                    ToastUtil.showMessage(mContext, "请输入自定义参数");
                    return;
                }

                if (LoginUtil.isLogin()) {
                    AddToCart();
                } else {
                    startActivityForResult(new Intent(mContext, LoginActivity.class), JOIN_CART);
                }
                break;
            case R.id.tv_buy:
                if (basePriceDetail.getProductId() == 0) {
                    ToastUtil.showMessage(mContext, "请选择规格");
                    return;
                }
                if (addDesignBean != null) {
                    if (addDesignBean.getTrussSkuId() == 0) {
                        ToastUtil.showMessage(mContext, "请返回上个界面选择加设计规格");
                        return;
                    }
                    if (TextUtils.isEmpty(addDesignBean.getDesignDesc())) {
                        ToastUtil.showMessage(mContext, "请返回上个界面输入需求描述");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(minBuy) && Double.parseDouble(buyCount) < Double.parseDouble(minBuy)) {
                    ToastUtil.showMessage(mContext, "此商品的最小购买数量为" + minBuy + "件");
                    commonNum.setEditNumText(minBuy);
                    return;
                }
                if (Double.parseDouble(buyCount) == 0) {
                    ToastUtil.showMessage(mContext, "请输入大于0的数量");
                    return;
                }
                if (GoodsSpecUtil.isMaterialCustomEmpty(goodsSpecAdapter.getAdapterList())) {
                    ToastUtil.showMessage(mContext, "请输入自定义参数");
                    return;
                }

                if (LoginUtil.isLogin()) {
                    BuyGoods(false);
                } else {
                    startActivityForResult(new Intent(mContext, LoginActivity.class), BUY);
                }
                break;
            case R.id.tuan:
                BuyGoods(true);
                break;
        }
    }

    //添加到购物车
    private void AddToCart() {
        HashMap<String, String> args = new HashMap<>();
        args.put("userId", SPUtil.getInt(Constants.SP_USER_ID, 0) + "");
        args.put("productId", basePriceDetail.getProductId() + "");//商品skuId
        args.put("buttonName", "加入购物车");//按钮名称
        MobclickAgent.onEventValue(this, "addBuyCart", args, 0);

        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", basePriceDetail.getProductId());//商品id
            jsonObject.put("goodsType", goodsType);//商品类型
            jsonObject.put("operateType", "addcart");
            jsonObject.put("quantity", buyCount);//数量
            jsonObject.put("craftIdList", new JSONArray(GoodsSpecUtil.getSelectedCraftList(goodsSpecAdapter.getAdapterList())));//工艺id
            if (addDesignBean != null) {
                List<AddDesignBean> designBeanList = new ArrayList<>();
                designBeanList.add(addDesignBean);
                jsonObject.put("trussDtoList", new JSONArray(gson.toJson(designBeanList)));
            }

            //纸张是否是能选纸，能选纸做计算用
            if (GoodsSpecUtil.isHaveDefaultMaterialCustom(goodsSpecAdapter.getAdapterList()) && !GoodsSpecUtil.getDefaultMaterialCustomName(goodsSpecAdapter.getAdapterList()).equalsIgnoreCase("自定义")) {
                if (GoodsSpecUtil.getDefaultMaterialOptionValues(goodsSpecAdapter.getAdapterList()).size() == 1) {
                    jsonObject.put("paperLength", GoodsSpecUtil.getDefaultMaterialOptionValues(goodsSpecAdapter.getAdapterList()).get(0));//纸张长
                } else {
                    jsonObject.put("paperLength", GoodsSpecUtil.getDefaultMaterialOptionValues(goodsSpecAdapter.getAdapterList()).get(0));//纸张长
                    jsonObject.put("paperWidth", GoodsSpecUtil.getDefaultMaterialOptionValues(goodsSpecAdapter.getAdapterList()).get(1));//纸张宽
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/cart/addItem", jsonObject, new OnResponseListener() {

            @Override
            public void onResponse(String json) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp resp = gson.fromJson(json, HandlerReturnCodeResp.class);
                switch (resp.getCode()) {
                    case 1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        saveDataAndFinish();
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    /**
     * Opens order confirmation with the chosen product, quantity, craft ids, design bean and the
     * adapter's option list; this window stays open behind it. tuanNo goes in the bundle only when
     * isTuan is true, and it may still be null if no group was found.
     */
    private void BuyGoods(boolean isTuan) {
        Log.e("quanora", "3--->"+isGroupBuy);

        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("sku", basePriceDetail.getProductId());
        bundle.putString("type", goodsType);
        bundle.putString("quantity", buyCount);
        bundle.putString("craftIdList", GoodsSpecUtil.getSelectedCraftList(goodsSpecAdapter.getAdapterList()));
        bundle.putSerializable("addDesignBean", addDesignBean);
        bundle.putSerializable("attrOptionListsInfoList", (Serializable) goodsSpecAdapter.getAdapterList());
        bundle.putBoolean("isGroupBuy", isGroupBuy);
        bundle.putString("quantity",buyCount);
        if (isTuan) {
            bundle.putString("tuanNo", tuanNo);
        }
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * After login, only RESULT_OK resumes the pending action, and AddToCart and BuyGoods(false)
     * run without repeating the onViewClicked checks; any other result drops the action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case JOIN_CART:
                    AddToCart();
                    break;
                case BUY:
                    BuyGoods(false);
                    break;
            }
        }
    }

}
