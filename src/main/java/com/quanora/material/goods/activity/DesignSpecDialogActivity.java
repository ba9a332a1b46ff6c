/*
 * Shows a bottom-anchored screen, three quarters of the display high, where the user picks
 * design-goods specs, urgency, quantity and a requirement text, then adds the item to the cart or
 * goes on to order confirmation. Starting state comes from the launching Intent in initData and is
 * drawn by updateSpecUI. Each quantity change, and each message 0 from the spec adapter, calls
 * getBasePrice; its server reply replaces the spec, price, stock and quantity fields and redraws
 * them. The close icon, back, a touch outside and a successful cart add all go through
 * saveDataAndFinish, which returns the current state under the keys it was read from. When the
 * user is not logged in, cart and buy run LoginActivity first and resume in onActivityResult.
 */
package com.quanora.material.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonNum;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.InputDialog;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsSpecAdapter;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.util.GoodsSpecUtil;
import com.quanora.material.goods.util.TagFlowLayoutUtil;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.order.activity.ConfirmOrderActivity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所在包：com.quanora.material.goods.activity
 * 描述：商品设计规格弹框
 */
public class DesignSpecDialogActivity extends BaseActivity {

    /**
     * Request codes for LoginActivity. onActivityResult matches them to resume the cart add or the
     * purchase once login returns OK.
     */
    private static final int JOIN_CART = 900;
    private static final int BUY = 1000;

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
    @Bind(R.id.spec_line)
    CommonLine specLine;
    @Bind(R.id.tv_urgent_title)
    TextView tvUrgentTitle;
    @Bind(R.id.tv_no_urgent)
    TextView tvNoUrgent;
    @Bind(R.id.tv_yes_urgent)
    TextView tvYesUrgent;
    @Bind(R.id.rl_urgent)
    RelativeLayout rlUrgent;
    @Bind(R.id.common_num)
    CommonNum commonNum;
    @Bind(R.id.tv_design_need_title)
    TextView tvDesignNeedTitle;
    @Bind(R.id.et_design_need)
    EditText etDesignNeed;
    @Bind(R.id.rl_design_need)
    RelativeLayout rlDesignNeed;
    @Bind(R.id.tv_join_cart)
    TextView tvJoinCart;
    @Bind(R.id.tv_buy)
    TextView tvBuy;
    @Bind(R.id.rl_num)
    RelativeLayout rlNum;
    @Bind(R.id.ll_common_spec_dialog_bottom)
    LinearLayout llCommonSpecDialogBottom;

    private SVProgressHUD svProgressHUD;
    private Gson gson;
    private int spu;
    private String goodsType;
    private String spuName;
    /**
     * Spec groups from the Intent or the latest price reply. Only element 0 is read: its option
     * list feeds the adapter, and its part id keys the selection sent to getPriceInfo.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean> partAttrOptionList;
    /**
     * Current SKU and price info. A productId of 0 is treated as an incomplete spec choice and
     * blocks both cart and buy.
     */
    private GoodsRespNew.DataBean.BasePriceDetailBean basePriceDetail;
    private String url;
    private GoodsRespNew.DataBean.PromotionDetailBean promotionDetail;
    private String fromWhere;
    private double store;
    private boolean isNoStoreSell;
    private String marketable;
    /**
     * Quantity kept as a decimal string. It is set by the +/- buttons, the input dialog and each
     * successful price reply, and sent as "quantity".
     */
    private String buyCount;
    /**
     * Selected urgency. It changes only the locally shown price, with no request, and is sent with
     * cart and buy.
     */
    private boolean urgent;
    private GoodsSpecAdapter goodsSpecAdapter;
    /**
     * Requirement text. It is seeded from the Intent and re-read from etDesignNeed when cart or
     * buy is tapped.
     */
    private String designDesc;

    /**
     * 收到消息0时重新获取价格
     */
    Handler specHandler = new Handler() {
        // The no-argument Handler is tied to the looper of the thread that builds the activity, so
        // getBasePrice runs there and may touch views. The adapter receives this handler in
        // updateSpecUI. Any what value other than 0 is ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getBasePrice();
                    break;
            }
        }
    };

    /**
     * Order matters: the layout must be inflated and bound before initView hides views and creates
     * gson and the progress HUD, and initData then fills the views from the Intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_spec_dialog);
        ButterKnife.bind(this);
        setSteepStatusBar(false);
        initView();
        initData();
    }

    public void initView() {
        // 获取Activity大小
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Integer division: on a 1920-pixel-high display, 1920 - 1920/4 = 1920 - 480 = 1440, three
        // quarters of the height, at full width.
        p.height = d.getHeight() - d.getHeight() / 4;
        p.width = d.getWidth();
        //显示在底部
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);

        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);
        // The spec list, its divider and the quantity row start hidden. updateSpecUI shows the
        // list and the line only when options exist. rlNum is handed to changeDialogBottomButton,
        // the only later code that receives it.
        lvGoodsSpec.setVisibility(View.GONE);
        specLine.setVisibility(View.GONE);
        rlNum.setVisibility(View.GONE);
    }

    /**
     * Only a press that lands outside the window closes it, and it closes through
     * saveDataAndFinish so the caller still receives the current choices. Presses inside fall
     * through to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(this, event)) {
                saveDataAndFinish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Event coordinates are relative to the window, so a point counts as outside only beyond the
     * decor view's bounds plus the window touch slop. Example: with a slop of 16 and a decor view
     * 1080 wide, x = -20 or x = 1100 is outside, while x = -10 is not.
     */
    private boolean isOutOfBounds(Activity activity, final MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        final View decorView = activity.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * The three serializable values are read from getExtras(), so the caller must launch with
     * extras. Defaults for absent values: spu -1, store 0, both flags false, and null for the
     * strings. updateSpecUI comes last because it reads every field set here.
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
        spu = getIntent().getIntExtra("spu", -1);
        goodsType = getIntent().getStringExtra("goodsType");
        spuName = getIntent().getStringExtra("spuName");
        url = getIntent().getStringExtra("url");
        fromWhere = getIntent().getStringExtra("fromWhere");
        store = getIntent().getDoubleExtra("store", 0);
        isNoStoreSell = getIntent().getBooleanExtra("isNoStoreSell", false);
        marketable = getIntent().getStringExtra("marketable");
        buyCount = getIntent().getStringExtra("buyCount");
        urgent = getIntent().getBooleanExtra("urgent", false);
        designDesc = getIntent().getStringExtra("designDesc");
        updateSpecUI();
    }


    /**
     * Builds a fresh adapter on each call and passes it specHandler so that spec changes can
     * trigger a new price request. Element 0 of partAttrOptionList must exist. Its option list is
     * shown only when it is non-empty; otherwise the list and the divider stay hidden as set in
     * initView.
     */
    public void updateSpecUI() {
        goodsSpecAdapter = new GoodsSpecAdapter(mContext, goodsType, specHandler);
        lvGoodsSpec.setAdapter(goodsSpecAdapter);

        if (partAttrOptionList.get(0).getAttrOptionListsInfoList() != null && partAttrOptionList.get(0).getAttrOptionListsInfoList().size() > 0) {
            lvGoodsSpec.setVisibility(View.VISIBLE);
            specLine.setVisibility(View.VISIBLE);
            goodsSpecAdapter.setDatas(partAttrOptionList.get(0).getAttrOptionListsInfoList());
        }

        // 选中加急或者不加急
        if (urgent) {
            TagFlowLayoutUtil.changeColorToPurple(tvYesUrgent);
            TagFlowLayoutUtil.changeColorToBlack(tvNoUrgent);
        } else {
            TagFlowLayoutUtil.changeColorToPurple(tvNoUrgent);
            TagFlowLayoutUtil.changeColorToBlack(tvYesUrgent);
        }

        if (commonNum != null) {
            commonNum.setOnAddClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(commonNum.getEditTextContent())) {
                        // The upper bound 9999999 matches the input dialog's seven-digit limit.
                        // From 9999998 one tap gives 9999999; at 9999999 the tap is refused with a
                        // toast.
                        if (Integer.parseInt(commonNum.getEditTextContent()) >= 9999999) {
                            ToastUtil.showMessage(mContext, "超过最大数额");
                        } else {
                            // buyCount is taken back from the widget after the widget is set, and
                            // then the price is re-requested with the new quantity. A successful
                            // reply may overwrite buyCount again.
                            commonNum.setEditNumText(String.valueOf((Integer.parseInt(commonNum.getEditTextContent()) + 1)));
                            buyCount = commonNum.getEditTextContent();
                            getBasePrice();
                        }
                    }
                }
            });

            commonNum.setOnMinClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(commonNum.getEditTextContent())) {
                        // The lower bound is 1: from 2 a tap gives 1, and at 1 the tap is refused.
                        if (Integer.parseInt(commonNum.getEditTextContent()) <= 1) {
                            ToastUtil.showMessage(mContext, "小于最小数额");
                        } else {
                            commonNum.setEditNumText(String.valueOf((Integer.parseInt(commonNum.getEditTextContent()) - 1)));
                            buyCount = commonNum.getEditTextContent();
                            getBasePrice();
                        }
                    }
                }
            });

            commonNum.setOnInputClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputNumberDialog(buyCount);
                }
            });
        }

        // Everything shown is derived from fields, so getBasePrice repeats the same price and
        // button calls after each reply to keep the display in step.
        GlideUtil.loadRoundImage(mContext, url, iv);
        tvGoodsName.setText(spuName);
        if (commonNum != null) {
            commonNum.setEditNumText(buyCount);
        }
        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, urgent, false);
        GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, marketable, store, isNoStoreSell, rlNum, tvJoinCart, tvBuy);

        // Only a non-empty saved description overwrites the field; otherwise the field keeps its
        // layout content.
        if (!TextUtils.isEmpty(designDesc)) {
            etDesignNeed.setText(designDesc);
        }
    }


    /**
     * The dialog opens prefilled with the given value. Number input and a limit of 7 characters
     * keep the entry at or below 9999999. On confirm, empty or zero text is refused; "0" and "000"
     * both parse to 0. Any other value becomes buyCount and triggers getPriceInfo. commonNum is
     * not set here, only from that reply.
     */
    protected void showInputNumberDialog(String telPhone) {
        InputDialog dialog = new InputDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String content) {
                if (!TextUtils.isEmpty(content)) {
                    if (Integer.parseInt(content) != 0) {
                        buyCount = content;
                        getBasePrice();
                    } else {
                        ToastUtil.showMessage(mContext, "请输入大于0的数量");
                    }
                } else {
                    ToastUtil.showMessage(mContext, "请输入数量");
                }
            }

            // Cancel leaves buyCount and the display unchanged.
            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int position) {

            }
        });
        dialog.setTitleText("请输入要修改的数量");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setInputText("" + telPhone);
        dialog.setEditTextShowOrHide(true);
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setEditTextMaxLength(7);
        dialog.show();
    }

    /**
     * Shows a blocking progress overlay and posts goodsId, goodsType, the selected spec map and
     * the quantity to goods/goods/getPriceInfo. The selection is built from the current adapter
     * list and the first part's id, so updateSpecUI must have created the adapter first.
     */
    public void getBasePrice() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", spu);
            jsonObject.put("goodsType", goodsType);

            // 商品规格属性
            jsonObject.put("partAndAttrRelateOptListMap", new JSONObject(GoodsSpecUtil.getSelectedInfo(goodsSpecAdapter.getAdapterList(), partAttrOptionList.get(0).getPartId())));

            jsonObject.put("quantity", buyCount);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "goods/goods/getPriceInfo", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float v, long l) {

            }

            @Override
            public void onResponse(String json) {
                // The overlay is dismissed before parsing, so it closes whatever code the reply
                // carries. Codes not listed below change nothing.
                if (svProgressHUD != null) svProgressHUD.dismiss();
                GoodsRespNew grn = gson.fromJson(json, GoodsRespNew.class);
                switch (grn.getCode()) {
                    case -1: //业务处理错误
                        ToastUtil.showMessage(mContext, grn.getMessage());
                        break;
                    case 0: // 处理异常
                        ToastUtil.showMessage(mContext, grn.getMessage());
                        break;
                    case 1: // 成功
                        // On success the reply is authoritative: the spec list, price, promotion,
                        // stock, sale state and quantity are all replaced. buyCount may differ
                        // from the value sent and is written back to the widget.
                        partAttrOptionList = grn.getData().getPartAttrOptionList();
                        basePriceDetail = grn.getData().getBasePriceDetail();
                        promotionDetail = grn.getData().getPromotionDetail();
                        store = grn.getData().getStore();
                        isNoStoreSell = grn.getData().isIsNoStoreSell();
                        marketable = grn.getData().getMarketable();
                        buyCount = grn.getData().getBuyCount();

                        // The existing adapter is kept and only its data replaced, so its link to
                        // specHandler stays.
                        goodsSpecAdapter.setDatas(partAttrOptionList.get(0).getAttrOptionListsInfoList());
                        if (commonNum != null) {
                            commonNum.setEditNumText(buyCount);
                        }
                        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, urgent, false);
                        GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, marketable, store, isNoStoreSell, rlNum, tvJoinCart, tvBuy);
                        break;
                    // Both 1305 and 1317 mean "not for sale": the price text is replaced and
                    // marketable is forced to no_sales before the price and buttons are redrawn.
                    // All other state is left as it was.
                    case 1305: //暂不销售
                        basePriceDetail.setRangePrice("暂不销售");
                        marketable = "no_sales";
                        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, urgent, false);
                        GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, marketable, store, isNoStoreSell, rlNum, tvJoinCart, tvBuy);
                        break;
                    case 1317: //暂不销售
                        basePriceDetail.setRangePrice("暂不销售");
                        marketable = "no_sales";
                        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, urgent, false);
                        GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, marketable, store, isNoStoreSell, rlNum, tvJoinCart, tvBuy);
                        break;

                    // A token failure only shows the server message; no login screen is opened
                    // here.
                    case 1005: // token 失效
                        ToastUtil.showMessage(mContext, grn.getMessage());
                        break;
                }
            }

        });
    }

    /**
     * Returns state under the same keys initData reads, so the caller can relaunch this screen
     * with it. Null serializable values are left out rather than written. The description is read
     * from the text field at this point, so text the user typed but never submitted is returned
     * too.
     */
    public void saveDataAndFinish() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (partAttrOptionList != null) {
            bundle.putSerializable("partAttrOptionList", (Serializable) partAttrOptionList);
        }
        if (basePriceDetail != null) {
            bundle.putSerializable("basePriceDetail", basePriceDetail);
        }
        if (promotionDetail != null) {
            bundle.putSerializable("promotionDetail", promotionDetail);
        }
        intent.putExtras(bundle);
        intent.putExtra("store", store);
        intent.putExtra("isNoStoreSell", isNoStoreSell);
        intent.putExtra("marketable", marketable);
        intent.putExtra("buyCount", buyCount);
        intent.putExtra("urgent", urgent);
        intent.putExtra("designDesc", etDesignNeed.getText().toString().trim());

        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);//关闭弹窗动画，放在finish后面
    }

    /**
     * Back closes through saveDataAndFinish, so the result is set before the default back handling
     * runs.
     */
    @Override
    public void onBackPressed() {
        saveDataAndFinish();
        super.onBackPressed();
    }

    /**
     * Posts the product id, type, quantity, requirement and urgency to popApi/mall/cart/addItem
     * with operateType addcart. designDesc must already have been read from the text field by
     * onViewClicked. Only code 1 closes the screen, returning state through saveDataAndFinish.
     * Other codes show the server message and leave the screen open.
     */
    private void AddToCart() {

        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", basePriceDetail.getProductId());
            jsonObject.put("goodsType", goodsType);
            jsonObject.put("operateType", "addcart");
            jsonObject.put("quantity", buyCount);
            jsonObject.put("designDesc", designDesc);
            jsonObject.put("urgent", urgent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "popApi/mall/cart/addItem", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float v, long l) {

            }

            @Override
            public void onResponse(String json) {
                if (svProgressHUD != null) svProgressHUD.dismiss();
                HandlerReturnCodeResp hrc = gson.fromJson(json, HandlerReturnCodeResp.class);
                switch (hrc.getCode()) {
                    case -1: //业务处理错误
                        ToastUtil.showMessage(mContext, hrc.getMessage());
                        break;
                    case 0: // 处理异常
                        ToastUtil.showMessage(mContext, hrc.getMessage());
                        break;
                    case 1: // 成功
                        ToastUtil.showMessage(mContext, hrc.getMessage());
                        saveDataAndFinish();
                        break;

                    case 1005: // token 失效
                        ToastUtil.showMessage(mContext, hrc.getMessage());
                        break;
                }
            }

        });
    }

    /**
     * Releases the views bound in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_no_urgent, R.id.tv_yes_urgent, R.id.tv_join_cart, R.id.tv_buy, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_urgent:
                // Urgency changes are local: only the label colours and the shown price change,
                // and no request is made.
                urgent = false;
                TagFlowLayoutUtil.changeColorToPurple(tvNoUrgent);
                TagFlowLayoutUtil.changeColorToBlack(tvYesUrgent);
                GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, urgent, false);
                break;
            case R.id.tv_yes_urgent:
                urgent = true;
                TagFlowLayoutUtil.changeColorToPurple(tvYesUrgent);
                TagFlowLayoutUtil.changeColorToBlack(tvNoUrgent);
                GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, urgent, false);
                break;
            case R.id.tv_join_cart:
                // Checks run in order: a complete spec (productId not 0), a non-empty requirement,
                // a non-zero quantity, then login. The first failing check shows a toast and
                // stops.
                if (basePriceDetail.getProductId() == 0) {
                    ToastUtil.showMessage(mContext, "请选择规格");
                    return;
                }

                designDesc = etDesignNeed.getText().toString().trim();
                if (TextUtils.isEmpty(designDesc)) {
                    ToastUtil.showMessage(mContext, "请输入需求描述");
                    return;
                }

                // The quantity is parsed as a double, so any text equal to zero, such as "0", is
                // refused.
                if (Double.parseDouble(buyCount) == 0) {
                    ToastUtil.showMessage(mContext, "请输入大于0的数量");
                    return;
                }

                // When not logged in, a login that returns OK with JOIN_CART resumes the cart add.
                // designDesc was stored just above, so that later call uses it.
                if (!LoginUtil.isLogin()) {
                    Intent i = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(i, JOIN_CART);
                } else {
                    AddToCart();
                }
                break;
            case R.id.tv_buy:
                if (basePriceDetail.getProductId() == 0) {
                    ToastUtil.showMessage(mContext, "请选择规格");
                    return;
                }

                designDesc = etDesignNeed.getText().toString().trim();
                if (TextUtils.isEmpty(designDesc)) {
                    ToastUtil.showMessage(mContext, "请输入需求描述");
                    return;
                }

                if (Double.parseDouble(buyCount) == 0) {
                    ToastUtil.showMessage(mContext, "请输入大于0的数量");
                    return;
                }

                // Same flow as the cart case, except that an OK login result under BUY resumes
                // with BuyGoods.
                if (!LoginUtil.isLogin()) {
                    Intent i = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(i, BUY);
                } else {
                    BuyGoods();
                }

                break;
            case R.id.iv_close:
                // Closing with the icon also returns the current state to the caller.
                saveDataAndFinish();
                break;
        }
    }

    /**
     * Opens order confirmation with the chosen SKU, type, quantity, requirement and urgency.
     * Unlike AddToCart, it sends no request and leaves this screen open.
     */
    private void BuyGoods() {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("sku", basePriceDetail.getProductId());
        bundle.putString("type", goodsType);
        bundle.putString("quantity", buyCount);
        bundle.putString("designDesc", designDesc);
        bundle.putBoolean("urgent", urgent);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only an OK result resumes the pending action; a cancelled login leaves the screen as it was.
     * Other request codes are ignored.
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
                    BuyGoods();
                    break;
            }
        }
    }
}
