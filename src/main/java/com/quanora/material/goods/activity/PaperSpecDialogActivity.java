/*
 * Shows a bottom-pinned dialog window where the user picks a paper form (roll or sheet), a size,
 * extra spec options and a quantity, and sees a price quoted by the server. initData loads all
 * state from the launching Intent, and updatePaperSpecUI renders it. Each later change passes
 * through onViewClicked or an input dialog into the selection fields, then into getBasePrice,
 * whose response replaces the price, stock and option data. Buy and add-to-cart first validate the
 * selection and may go through login. Closing returns the current state to the caller through
 * saveDataAndFinish.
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
import com.quanora.core.widget.common.CommonPaperNum;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.InputDialog;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsSpecAdapter;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.util.EditTextUtil;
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

public class PaperSpecDialogActivity extends BaseActivity {
    @Bind(R.id.rl_common_spec_dialog_top)
    RelativeLayout rlCommonSpecDialogTop;//顶部View
    @Bind(R.id.iv)
    ImageView iv;//商品图片
    @Bind(R.id.iv_close)
    ImageView ivClose;//关闭按钮
    @Bind(R.id.iv_self)
    ImageView ivSelf;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;//商品名称
    @Bind(R.id.tv_brief)
    TextView tvBrief;
    @Bind(R.id.tv_single_price)
    TextView tvSinglePrice;//单价
    @Bind(R.id.tv_price)
    TextView tvPrice;//范围价格
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;//总价
    @Bind(R.id.tv_type_title)
    TextView tvTypeTitle;//类型标题
    @Bind(R.id.tv_reel)
    TextView tvReel;//卷筒
    @Bind(R.id.tv_slab)
    TextView tvSlab;//平板
    @Bind(R.id.rl_type)
    RelativeLayout rlType;//规格选择
    @Bind(R.id.lv_goods_spec)
    NoScrollListView lvGoodsSpec;
    @Bind(R.id.spec_line)
    CommonLine specLine;//分割线
    @Bind(R.id.tv_reel_spec_title)
    TextView tvReelSpecTitle;//卷筒规格标题
    @Bind(R.id.ll_reel)
    LinearLayout llReel;
    @Bind(R.id.tv_reel_with1)
    TextView tvReelWith1;
    @Bind(R.id.tv_reel_with2)
    TextView tvReelWith2;
    @Bind(R.id.tv_reel_te_gui)
    TextView tvReelTeGui;//卷筒特规
    @Bind(R.id.et_reel_width)
    EditText etReelWidth;//卷筒输入
    @Bind(R.id.rl_reel_spec)
    RelativeLayout rlReelSpec;
    @Bind(R.id.tv_slab_spec_title)
    TextView tvSlabSpecTitle;//平板规格标题
    @Bind(R.id.tv_slab_zheng_du)
    TextView tvSlabZhengDu;//正度
    @Bind(R.id.tv_slab_da_du)
    TextView tvSlabDaDu;//大度
    @Bind(R.id.tv_slab_te_gui)
    TextView tvSlabTeGui;//自定义（特规）
    @Bind(R.id.ll_slab)
    LinearLayout llSlab;//自定义输入
    @Bind(R.id.et_slab_width)
    EditText etSlabWidth;//宽
    @Bind(R.id.et_slab_length)
    EditText etSlabLength;//长
    @Bind(R.id.rl_slab_spec)
    RelativeLayout rlSlabSpec;
    @Bind(R.id.common_paper_num)
    CommonPaperNum commonPaperNum;//购买数量输入
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.rl_paper_num)
    RelativeLayout rlPaperNum;//购买数量布局
    @Bind(R.id.tv_join_cart)
    TextView tvJoinCart;
    @Bind(R.id.tv_buy)
    TextView tvBuy;
    @Bind(R.id.ll_common_spec_dialog_bottom)
    LinearLayout llCommonSpecDialogBottom;
    /**
     * Request codes for the login screen. onActivityResult uses them to resume the action that
     * needed a login: 900 resumes adding to the cart and 1000 resumes buying.
     */
    private static final int JOIN_CART = 900;
    private static final int BUY = 1000;
    /**
     * Only entry 0 is read. Its option list feeds the adapter, and its part id keys the selection
     * sent for pricing. Each successful price response replaces this list.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean> partAttrOptionList;//规格选择信息

    /**
     * Price data for the current selection. Buy and cart treat a product id of 0 as no spec
     * selected yet.
     */
    private GoodsRespNew.DataBean.BasePriceDetailBean basePriceDetail;
    private int spu;
    private String goodsType;//商品类型
    private String spuName;//商品名称
    private String url;//商品图片
    /**
     * store, isNoStoreSell and marketable together decide the bottom buttons through
     * changeDialogBottomButton. A price response can change all three.
     */
    private double store;
    private boolean isNoStoreSell;//是否可以零库存销售
    private String marketable;//是否可上架
    /**
     * 0 is the 787 preset, 1 is the 889 preset and 2 is a custom typed width. Without the extra,
     * the value is -1, and updateReelUi then highlights nothing.
     */
    private int reelIndex;//卷筒规格
    /**
     * 0 is 787 by 1092, 1 is 889 by 1194 and 2 is a custom size. Like reelIndex, -1 leaves every
     * option unhighlighted.
     */
    public int slabIndex;//平板规格
    private int reelWidth;//卷筒宽度
    /**
     * Dimension fields use 0 to mean not entered, which buy and cart reject when the custom size
     * is chosen.
     */
    public int slabWidth;//平板宽度
    public int slabLength;//平板长度
    private String fromWhere;//界面来源
    /**
     * Kept as text because it is sent and shown as entered. It is parsed with Double.parseDouble
     * where a numeric check is needed, and may carry up to 3 decimals for sheets or 6 for rolls.
     */
    private String buyCount;//购买数量

    private Gson gson;
    private SVProgressHUD svProgressHUD;
    private GoodsSpecAdapter goodsSpecAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_spec_dialog);
        // Views must be bound before initView and initData use them. initView hides the optional
        // sections, and initData then reveals the ones the data calls for.
        ButterKnife.bind(this);
        setSteepStatusBar(false);
        initView();
        initData();
    }


    /**
     * Sizes the window to the full width and three quarters of the height, pinned to the bottom.
     * For example, a 1920 display height gives 1920 - 1920/4 = 1440 with integer division.
     */
    public void initView() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = display.getHeight() - display.getHeight() / 4;
        layoutParams.width = display.getWidth();
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);

        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);

        // Every optional section starts hidden. updatePaperSpecUI makes visible only what the
        // Intent data requires.
        tvReel.setVisibility(View.GONE);
        tvSlab.setVisibility(View.GONE);

        lvGoodsSpec.setVisibility(View.GONE);
        specLine.setVisibility(View.GONE);

        rlReelSpec.setVisibility(View.GONE);
        rlSlabSpec.setVisibility(View.GONE);

    }

    /**
     * 点击除了本界面之外的地方退出
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press that starts outside the window closes the dialog. The state is saved first,
        // and returning true stops the default touch handling from running as well.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(this, event)) {
                saveDataAndFinish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to the window, so its own area runs from 0 to its width and height.
     * The touch slop widens that area; for example, with width 1080 and slop 16, x = 1090 counts
     * as inside and x = 1100 as outside.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Reads every value the caller may pass. Missing ints default to -1, store to 0, flags to
     * false and strings to null. The two serializable reads need getExtras to be non-null.
     */
    private void initData() {
        if (getIntent() != null) {
            partAttrOptionList = (List<GoodsRespNew.DataBean.PartAttrOptionListBean>) getIntent().getExtras()
                    .getSerializable("partAttrOptionList");//规格信息
        }

        if (getIntent() != null) {
            basePriceDetail = (GoodsRespNew.DataBean.BasePriceDetailBean) getIntent().getExtras()
                    .getSerializable("basePriceDetail");//商品详情数据
        }

        // spu is the goods id sent with each price request, and goodsType is passed both to the
        // adapter and to the pricing helpers.
        spu = getIntent().getIntExtra("spu", -1);//商品spu
        goodsType = getIntent().getStringExtra("goodsType");//商品类型
        spuName = getIntent().getStringExtra("spuName");//商品名称
        url = getIntent().getStringExtra("url");//商品图片

        fromWhere = getIntent().getStringExtra("fromWhere");//界面来源
        store = getIntent().getDoubleExtra("store", 0);//内部库存
        isNoStoreSell = getIntent().getBooleanExtra("isNoStoreSell", false);//是否可以零库存销售
        marketable = getIntent().getStringExtra("marketable");//是否可上架
        buyCount = getIntent().getStringExtra("buyCount");//购买数量

        // Index and dimension extras restore the previous selection. Because saveDataAndFinish
        // writes back the same keys, the caller can reopen the dialog in the state it was left in.
        reelIndex = getIntent().getIntExtra("reelIndex", -1);//卷筒规格
        slabIndex = getIntent().getIntExtra("slabIndex", -1);//平板规格
        haveSlab = getIntent().getBooleanExtra("haveSlab", false);//是否有平板
        isSlab = getIntent().getBooleanExtra("isSlab", false);//是否是平板纸
        slabWidth = getIntent().getIntExtra("slabWidth", -1);//平板宽度
        slabLength = getIntent().getIntExtra("slabLength", -1);//平板长度
        reelWidth = getIntent().getIntExtra("reelWidth", -1);//卷筒宽度


        // Called only after every field is set, because rendering reads nearly all of them.
        updatePaperSpecUI();
    }

    private void updatePaperSpecUI() {
        // The roll option is always shown. The sheet option appears only when haveSlab is true.
        if (haveSlab) {
            tvReel.setVisibility(View.VISIBLE);
            tvSlab.setVisibility(View.VISIBLE);
        } else {
            tvReel.setVisibility(View.VISIBLE);
            tvSlab.setVisibility(View.GONE);
        }
        // updateContentUi runs first to choose which spec section is visible. The slab and reel
        // updates then highlight the option chosen within each section.
        updateContentUi();
        updateSlabUi();
        updateReelUi();

        // The adapter receives specHandler so that picking an option inside the list can ask for a
        // new price by sending message 0.
        goodsSpecAdapter = new GoodsSpecAdapter(mContext, goodsType, specHandler);
        lvGoodsSpec.setAdapter(goodsSpecAdapter);

        // Requires partAttrOptionList to be non-null with at least one entry. The list and its
        // divider appear only when that first group has options.
        if (partAttrOptionList.get(0).getAttrOptionListsInfoList() != null
                && partAttrOptionList.get(0).getAttrOptionListsInfoList().size() > 0) {
            lvGoodsSpec.setVisibility(View.VISIBLE);
            specLine.setVisibility(View.VISIBLE);
            goodsSpecAdapter.setDatas(partAttrOptionList.get(0).getAttrOptionListsInfoList());
        }

        // The edit boxes act as buttons that open a number dialog. isSlab is read when the box is
        // tapped, so the dialog writes to whichever paper form is active at that moment.
        if (etSlabWidth != null) {
            etSlabWidth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputDialog(isSlab, 0);
                }
            });
        }

        if (etSlabLength != null) {
            etSlabLength.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputDialog(isSlab, 1);
                }
            });
        }

        if (etReelWidth != null) {
            etReelWidth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputDialog(isSlab, 0);
                }
            });
        }

        // The quantity dialog opens filled with the buyCount current at the time of the tap.
        if (commonPaperNum != null) {
            commonPaperNum.setOnInputClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputNumberDialog(buyCount, isSlab);
                }
            });
        }

        GlideUtil.loadRoundImage(mContext, url, iv);//商品图片
        tvGoodsName.setText(spuName);//商品名称
        if (commonPaperNum != null) {
            commonPaperNum.setEditNumText(buyCount);
        }

        // On open, the price and buttons come only from the Intent data. No price request is sent
        // until the user changes something.
        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, basePriceDetail, false, isSlab);//更新底部价格

        GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, marketable, store, isNoStoreSell, rlPaperNum, tvJoinCart, tvBuy);//更换底部按钮样式

    }

    /**
     * For sheets, clickIndex 0 sets the width and 1 sets the length. For rolls, clickIndex is
     * ignored and the value is always the width. Digit-only input capped at 7 characters keeps
     * Integer.parseInt within int range, at most 9999999.
     */
    protected void showInputDialog(final boolean isSlab, final int clickIndex) {
        InputDialog dialog = new InputDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String priority) {
                if (!TextUtils.isEmpty(priority)) {
                    // Zero is tested numerically, so "000" is rejected while "0050" is accepted.
                    // parseDouble gives 50.0 and parseInt then gives 50.
                    if (Double.parseDouble(priority) != 0) {
                        if (isSlab) {
                            if (clickIndex == 0) {
                                slabWidth = Integer.parseInt(priority);
                                if (etSlabWidth != null) {
                                    etSlabWidth.setText(priority);
                                }
                            } else {
                                slabLength = Integer.parseInt(priority);
                                if (etSlabLength != null) {
                                    etSlabLength.setText(priority);
                                }
                            }

                            // A sheet is re-priced only once both dimensions are nonzero. For
                            // example, entering width 700 right after choosing the custom size,
                            // with length still 0, waits until a length is entered.
                            if (slabWidth != 0 && slabLength != 0) {
                                getBasePrice();
                            }
                        } else {
                            // The roll width is stored and shown in the box. Pricing with it
                            // happens on a later request.
                            reelWidth = Integer.parseInt(priority);
                            if (etReelWidth != null) {
                                etReelWidth.setText(priority);
                            }
                        }
                    } else {
                        ToastUtil.showMessage(mContext, "请输入大于0的数量");
                    }
                } else {
                    ToastUtil.showMessage(mContext, "请输入数值");
                }
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int position) {

            }

        });
        dialog.setTitleText("自定义");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setEditTextMaxLength(7);
        dialog.setEditTextShowOrHide(true);
        dialog.show();
    }

    /**
     * Accepts any nonzero number, stores it as buyCount and re-prices. The buyCount returned in
     * the response then replaces the entered value.
     */
    protected void showInputNumberDialog(String priority, final boolean isSlab) {
        InputDialog dialog = new InputDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String priority) {
                if (!TextUtils.isEmpty(priority)) {
                    if (Double.parseDouble(priority) != 0) {
                        buyCount = priority;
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
        dialog.setTitleText("请输入要修改的数量");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setInputText("" + priority);
        dialog.setEditTextShowOrHide(true);
        dialog.setInputType(8194);

        // Sheets allow 3 decimal places and rolls allow 6, matching the trimming done when
        // switching to sheets in onViewClicked.
        if (isSlab) {
            dialog.setEdittextkeepDecimalPlaces(3);
        } else {
            dialog.setEdittextkeepDecimalPlaces(6);
        }
        dialog.show();
    }


    /**
     * The chosen form is highlighted and disabled so it cannot be tapped again. The other form
     * stays enabled. Only the matching spec section is shown, and the unit label switches between
     * ream for sheets and ton for rolls.
     */
    private void updateContentUi() {
        if (isSlab) {
            //平板
            TagFlowLayoutUtil.changeColorToPurple(tvSlab);
            TagFlowLayoutUtil.changeColorToBlack(tvReel);
            tvSlab.setEnabled(false);
            tvReel.setEnabled(true);

            rlSlabSpec.setVisibility(View.VISIBLE);
            rlReelSpec.setVisibility(View.GONE);

            tvUnit.setText("令");
        } else {
            //卷筒
            TagFlowLayoutUtil.changeColorToBlack(tvSlab);
            TagFlowLayoutUtil.changeColorToPurple(tvReel);
            tvSlab.setEnabled(true);
            tvReel.setEnabled(false);

            rlReelSpec.setVisibility(View.VISIBLE);
            rlSlabSpec.setVisibility(View.GONE);

            tvUnit.setText("吨");
        }
    }

    private void updateSlabUi() {
        // The chosen size is highlighted and disabled, and the other two stay enabled. Index
        // values other than 0, 1 and 2 change nothing here.
        if (slabIndex == 0) {
            //平板---正度
            TagFlowLayoutUtil.changeColorToPurple(tvSlabZhengDu);
            TagFlowLayoutUtil.changeColorToBlack(tvSlabDaDu);
            TagFlowLayoutUtil.changeColorToBlack(tvSlabTeGui);

            tvSlabZhengDu.setEnabled(false);
            tvSlabDaDu.setEnabled(true);
            tvSlabTeGui.setEnabled(true);

            llSlab.setVisibility(View.GONE);
        } else if (slabIndex == 1) {
            //平板---大度
            TagFlowLayoutUtil.changeColorToBlack(tvSlabZhengDu);
            TagFlowLayoutUtil.changeColorToPurple(tvSlabDaDu);
            TagFlowLayoutUtil.changeColorToBlack(tvSlabTeGui);

            tvSlabZhengDu.setEnabled(true);
            tvSlabDaDu.setEnabled(false);
            tvSlabTeGui.setEnabled(true);

            llSlab.setVisibility(View.GONE);
        } else if (slabIndex == 2) {
            //平板---特规
            TagFlowLayoutUtil.changeColorToBlack(tvSlabZhengDu);
            TagFlowLayoutUtil.changeColorToBlack(tvSlabDaDu);
            TagFlowLayoutUtil.changeColorToPurple(tvSlabTeGui);

            tvSlabZhengDu.setEnabled(true);
            tvSlabDaDu.setEnabled(true);
            tvSlabTeGui.setEnabled(false);

            llSlab.setVisibility(View.VISIBLE);

            // In the custom case, a dimension of 0 shows as an empty box instead of the text "0".
            if (slabWidth == 0) {
                etSlabWidth.setText("");
            } else {
                etSlabWidth.setText(slabWidth + "");
            }

            if (slabLength == 0) {
                etSlabLength.setText("");
            } else {
                etSlabLength.setText(slabLength + "");
            }
        }
    }

    private void updateReelUi() {
        // Mirrors updateSlabUi for rolls, with a single width box shown only for the custom
        // option.
        if (reelIndex == 0) {
            //卷筒---通用（787）
            TagFlowLayoutUtil.changeColorToPurple(tvReelWith1);
            TagFlowLayoutUtil.changeColorToBlack(tvReelWith2);
            TagFlowLayoutUtil.changeColorToBlack(tvReelTeGui);
            tvReelWith1.setEnabled(false);
            tvReelWith2.setEnabled(true);
            tvReelTeGui.setEnabled(true);

            llReel.setVisibility(View.GONE);
        } else if (reelIndex == 1) {
            //卷筒---通用（889）
            TagFlowLayoutUtil.changeColorToBlack(tvReelWith1);
            TagFlowLayoutUtil.changeColorToPurple(tvReelWith2);
            TagFlowLayoutUtil.changeColorToBlack(tvReelTeGui);
            tvReelWith1.setEnabled(true);
            tvReelWith2.setEnabled(false);
            tvReelTeGui.setEnabled(true);

            llReel.setVisibility(View.GONE);
        } else if (reelIndex == 2) {
            //卷筒---特规
            TagFlowLayoutUtil.changeColorToBlack(tvReelWith1);
            TagFlowLayoutUtil.changeColorToBlack(tvReelWith2);
            TagFlowLayoutUtil.changeColorToPurple(tvReelTeGui);
            tvReelWith1.setEnabled(true);
            tvReelWith2.setEnabled(true);
            tvReelTeGui.setEnabled(false);

            llReel.setVisibility(View.VISIBLE);

            // As with sheets, a custom roll width of 0 is shown as an empty box.
            if (reelWidth == 0) {
                etReelWidth.setText("");
            } else {
                etReelWidth.setText(reelWidth + "");
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor during construction, so it runs on the main
     * thread's looper. Only message 0 does anything, and that message re-prices.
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
     * Shows a blocking progress overlay and posts the current selection. Sheets send length, width
     * and ream; rolls send width and ton. Every request also carries the options chosen in the
     * adapter and the quantity.
     */
    protected void getBasePrice() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", spu);//商品的spu
            jsonObject.put("goodsType", goodsType);//商品类型
            if (isSlab) {
                //平板
                jsonObject.put("paperLength", slabLength);
                jsonObject.put("paperWidth", slabWidth);
                jsonObject.put("priceUnit", "ream");//令
            } else {
                //卷筒
                jsonObject.put("priceUnit", "ton");//吨
                jsonObject.put("paperWidth", reelWidth);
            }

            // The chosen options are read from the adapter's current list and keyed under the part
            // id of the first option group.
            jsonObject.put("partAndAttrRelateOptListMap",
                    new JSONObject(GoodsSpecUtil.getSelectedInfo(goodsSpecAdapter.getAdapterList(),
                            partAttrOptionList.get(0).getPartId())));

            jsonObject.put("quantity", buyCount);//购买数量
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The overlay is dismissed at the start of onResponse, and only code 1 changes the
        // dialog's state.
        new RequestUtil(mContext).doCommonRequest(2, TAG,
                "goods/goods/getPriceInfo", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String result) {
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }

                        GoodsRespNew goodsResp = gson.fromJson(result, GoodsRespNew.class);
                        switch (goodsResp.getCode()) {
                            case 1:
                                // On success, everything shown is replaced, including buyCount, so
                                // the quantity shown is always the one the server returned. The
                                // adapter is refreshed with the new option list.
                                partAttrOptionList = goodsResp.getData().getPartAttrOptionList();
                                basePriceDetail = goodsResp.getData().getBasePriceDetail();
                                store = goodsResp.getData().getStore();
                                isNoStoreSell = goodsResp.getData().isIsNoStoreSell();
                                marketable = goodsResp.getData().getMarketable();
                                buyCount = goodsResp.getData().getBuyCount();
                                goodsSpecAdapter.setDatas(partAttrOptionList.get(0).getAttrOptionListsInfoList());

                                if (commonPaperNum != null) {
                                    commonPaperNum.setEditNumText(buyCount);
                                }
                                GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice,
                                        basePriceDetail, false, isSlab);
                                GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, marketable, store,
                                        isNoStoreSell, rlPaperNum, tvJoinCart, tvBuy);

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
                            // Codes 1305 and 1317 mark the product as not for sale. The range
                            // price text is replaced, and marketable is set to no_sales, which
                            // changeDialogBottomButton uses to restyle the buttons. All other
                            // state is kept.
                            case 1305:
                            case 1317:
                                //暂不销售
                                basePriceDetail.setRangePrice("暂不销售");
                                marketable = "no_sales";
                                GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice,
                                        basePriceDetail, false, isSlab);
                                GoodsSpecUtil.changeDialogBottomButton(mContext, fromWhere, marketable, store,
                                        isNoStoreSell, rlPaperNum, tvJoinCart, tvBuy);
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
     * 保存数据并且finish
     */
    public void saveDataAndFinish() {
        // Returns the selection to the caller under the same extra keys that initData reads. spu,
        // goodsType, haveSlab and fromWhere are not returned.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (partAttrOptionList != null) {
            bundle.putSerializable("partAttrOptionList", (Serializable) partAttrOptionList);
        }
        if (basePriceDetail != null) {
            bundle.putSerializable("basePriceDetail", basePriceDetail);
        }
        intent.putExtras(bundle);
        intent.putExtra("store", store);
        intent.putExtra("isNoStoreSell", isNoStoreSell);
        intent.putExtra("marketable", marketable);
        intent.putExtra("buyCount", buyCount);
        intent.putExtra("reelIndex", reelIndex);//卷筒规格
        intent.putExtra("slabIndex", slabIndex);//平板规格
        intent.putExtra("isSlab", isSlab);//是否是平板
        intent.putExtra("slabWidth", slabWidth);//平板宽度
        intent.putExtra("slabLength", slabLength);//平板长度
        intent.putExtra("reelWidth", reelWidth);//卷筒宽度

        setResult(RESULT_OK, intent);
        finish();
        // Called after finish to set the transition used while the dialog window closes.
        overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
    }

    @Override
    public void onBackPressed() {
        // Back follows the same save-and-close path as the close icon and an outside tap.
        saveDataAndFinish();
        super.onBackPressed();
    }

    /**
     * Sends the product id, quantity, paper dimensions and unit to the cart service. It requires
     * basePriceDetail to be non-null. On success it shows the server's message and then closes,
     * returning the current state.
     */
    private void AddToCart() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", basePriceDetail.getProductId());
            jsonObject.put("goodsType", goodsType);//商品类型
            jsonObject.put("operateType", "addcart");//操作类型
            jsonObject.put("quantity", buyCount);
            if (isSlab) {
                //平板
                jsonObject.put("paperLength", slabLength);
                jsonObject.put("paperWidth", slabWidth);
                jsonObject.put("priceUnit", "ream");//令
            } else {
                //卷筒
                jsonObject.put("paperWidth", reelWidth);
                jsonObject.put("priceUnit", "ton");//吨
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG,
                "popApi/mall/cart/addItem", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String result) {
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }

                        HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(result, HandlerReturnCodeResp.class);
                        // Only code 1 closes the dialog. Codes -1, 0 and 1005 show the server's
                        // message and leave the dialog open.
                        switch (handlerReturnCodeResp.getCode()) {
                            case 1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                saveDataAndFinish();
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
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
    protected void onDestroy() {
        super.onDestroy();
        // Runs the binder's unbind, which sets every bound view field back to null.
        ButterKnife.unbind(this);
    }

    /**
     * haveSlab decides whether the sheet form is offered at all. isSlab is the active form, true
     * for sheets, and decides the unit, the dimensions sent, the quantity precision and the
     * section shown.
     */
    public boolean haveSlab;
    public boolean isSlab;

    /**
     * One handler serves every tappable view and branches on the id. The ids listed here match the
     * ones the binder forwards.
     */
    @OnClick({R.id.iv_close, R.id.tv_buy, R.id.tv_join_cart, R.id.tv_slab_te_gui,
            R.id.tv_reel_te_gui, R.id.tv_slab_zheng_du,
            R.id.tv_slab_da_du, R.id.tv_reel_with1, R.id.tv_reel_with2, R.id.tv_slab, R.id.tv_reel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                saveDataAndFinish();
                break;
            case R.id.tv_buy:
                //购买
                if (basePriceDetail.getProductId() == 0) {
                    ToastUtil.showMessage(mContext, "请选择规格");
                    return;
                }

                if (isSlab) {
                    if (slabIndex == 2) {
                        if (slabWidth == 0) {
                            ToastUtil.showMessage(mContext, "请输入宽度");
                            return;
                        } else if (slabLength == 0) {
                            ToastUtil.showMessage(mContext, "请输入长度");
                            return;
                        }
                    }
                } else {
                    if (reelIndex == 2) {
                        if (reelWidth == 0) {
                            ToastUtil.showMessage(mContext, "请输入宽度");
                            return;
                        }
                    }
                }

                // The quantity test is numeric, so "0.000" also counts as zero.
                if (Double.parseDouble(buyCount) == 0) {
                    ToastUtil.showMessage(mContext, "请输入大于0的数量");
                    return;
                }

                // Without a login, LoginActivity is opened with request code BUY. onActivityResult
                // then calls BuyGoods only if login returns RESULT_OK.
                if (LoginUtil.isLogin()) {
                    BuyGoods();
                } else {
                    startActivityForResult(new Intent(mContext, LoginActivity.class), BUY);
                }
                break;
            case R.id.tv_join_cart:
                //加入购物车
                if (basePriceDetail.getProductId() == 0) {
                    ToastUtil.showMessage(mContext, "请选择规格");
                    return;
                }
                if (isSlab) {
                    if (slabIndex == 2) {
                        if (slabWidth == 0) {
                            ToastUtil.showMessage(mContext, "请输入宽度");
                            return;
                        } else if (slabLength == 0) {
                            ToastUtil.showMessage(mContext, "请输入长度");
                            return;
                        }
                    }
                } else {
                    if (reelIndex == 2) {
                        if (reelWidth == 0) {
                            ToastUtil.showMessage(mContext, "请输入宽度");
                            return;
                        }
                    }
                }

                if (Double.parseDouble(buyCount) == 0) {
                    ToastUtil.showMessage(mContext, "请输入大于0的数量");
                    return;
                }

                if (LoginUtil.isLogin()) {
                    AddToCart();
                } else {
                    startActivityForResult(new Intent(mContext, LoginActivity.class), JOIN_CART);
                }
                break;
            case R.id.tv_reel:
                //卷筒
                if (slabIndex == 2 && (slabWidth == 0 || slabLength == 0)) {
                    slabIndex = 0;
                    slabWidth = 787;
                    slabLength = 1092;
                    updateSlabUi();
                }

                isSlab = false;
                updateContentUi();
                getBasePrice();
                break;
            case R.id.tv_slab:
                //平板
                if (reelIndex == 2 && reelWidth == 0) {
                    reelIndex = 0;
                    reelWidth = 787;
                    updateReelUi();
                }

                isSlab = true;
                // Sheet quantities allow at most 3 decimals, so the quantity box is trimmed to
                // that precision before buyCount is read back from it and re-priced.
                EditTextUtil.keepDecimalPlaces(commonPaperNum.getEditTextContent(),
                        commonPaperNum.getEditText(), 3);
                buyCount = commonPaperNum.getEditTextContent();
                updateContentUi();
                getBasePrice();
                break;
            case R.id.tv_slab_zheng_du:
                //平板---正度  787 * 1092mm
                slabIndex = 0;
                slabWidth = 787;
                slabLength = 1092;
                updateSlabUi();
                getBasePrice();
                break;
            case R.id.tv_slab_da_du:
                //平板---大度  889 * 1194mm
                slabIndex = 1;
                slabWidth = 889;
                slabLength = 1194;
                updateSlabUi();
                getBasePrice();
                break;
            case R.id.tv_slab_te_gui:
                //平板---特规
                slabIndex = 2;
                slabWidth = 0;
                slabLength = 0;
                updateSlabUi();
                ToastUtil.showMessage(mContext, "请输入宽度，长度并计算价格");
                if (slabWidth != 0 && slabLength != 0) {
                    getBasePrice();
                }
                break;
            case R.id.tv_reel_with1:
                //卷筒---通用（787）
                reelIndex = 0;
                reelWidth = 787;
                updateReelUi();
                break;
            case R.id.tv_reel_with2:
                //卷筒---通用（889）
                reelIndex = 1;
                reelWidth = 889;
                updateReelUi();
                break;
            case R.id.tv_reel_te_gui:
                //卷筒---特规
                reelIndex = 2;
                reelWidth = 0;
                updateReelUi();
                ToastUtil.showMessage(mContext, "请输入宽度");
                break;
            default:
                break;
        }
    }

    /**
     * Opens order confirmation with the product id as sku, plus the type, quantity and paper
     * dimensions; length is sent only for sheets. This activity is not finished here.
     */
    private void BuyGoods() {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("sku", basePriceDetail.getProductId());
        bundle.putString("type", goodsType);
        bundle.putString("quantity", buyCount);
        if (isSlab) {
            bundle.putInt("paperLength", slabLength);
            bundle.putInt("paperWidth", slabWidth);
        } else {
            bundle.putInt("paperWidth", reelWidth);
        }

        bundle.putBoolean("isSlab", isSlab);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from login resumes the pending action. A cancelled login, or any
        // other request code, does nothing.
        if (resultCode == RESULT_OK) {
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
