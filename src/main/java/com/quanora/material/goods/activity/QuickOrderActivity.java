/*
 * Shows one product fetched by its id and lets the user set a custom unit price, quantity or total
 * before adding it to a product list or submitting it for settlement. onCreate binds the views,
 * builds the loading helper and starts initGoodsProduct. A successful reply is stored in fields,
 * and changeDifferentUi then picks the rows, price source and input dialogs that fit the goods
 * type. The dialogs keep the price, quantity and total boxes consistent, while tag clicks set
 * isSlab, slabIndex, reelIndex and urgent. AddToCart and BuyGoods read all of that state, so they
 * rely on changeDifferentUi having run first.
 */
package com.quanora.material.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.quanora.core.network.util.UrlUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.InputDialog;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsSpecQuickOrderAdapter;
import com.quanora.material.goods.adapter.QuotePartQuickOrderAdapter;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.util.GoodsSpecUtil;
import com.quanora.material.goods.util.TagFlowLayoutUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.order.activity.ConfirmOrderActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷下单商品界面
 */
public class QuickOrderActivity extends BaseActivity {

    //通用弹出的标题
    @Bind(R.id.common_title)
    CommonTitle commonTitle;

    //标题上方的布局
    @Bind(R.id.rl_common_spec_dialog_top)
    RelativeLayout rlCommonSpecDialogTop;

    //商品图片
    @Bind(R.id.iv)
    ImageView iv;

    //关闭
    @Bind(R.id.iv_close)
    ImageView ivClose;

    //是否自营
    @Bind(R.id.iv_self)
    ImageView ivSelf;

    //商品名称
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;

    //商品说明
    @Bind(R.id.tv_brief)
    TextView tvBrief;

    //单价
    @Bind(R.id.tv_single_price)
    TextView tvSinglePrice;

    //总价
    @Bind(R.id.tv_price)
    TextView tvPrice;

    //加入购物车的总价格
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;

    //昵称
    @Bind(R.id.tv_nickname)
    TextView tvNickname;

    //输入昵称
    @Bind(R.id.et_nickname)
    EditText etNickname;

    //昵称的布局
    @Bind(R.id.rl_nickname)
    RelativeLayout rlNickname;

    //商品规格listView
    @Bind(R.id.lv_goods_spec)
    NoScrollListView lvGoodsSpec;

    //单价
    @Bind(R.id.tv_define_single_price)
    TextView tvDefineSinglePrice;

    //单价输入框
    @Bind(R.id.et_define_single_price)
    EditText etDefineSinglePrice;

    //单价布局
    @Bind(R.id.rl_define_single_price)
    RelativeLayout rlDefineSinglePrice;

    //数量
    @Bind(R.id.tv_define_num)
    TextView tvDefineNum;

    //数量输入框
    @Bind(R.id.et_define_num)
    EditText etDefineNum;

    //数量布局
    @Bind(R.id.rl_define_num)
    RelativeLayout rlDefineNum;

    //完全总价
    @Bind(R.id.tv_define_total_price)
    TextView tvDefineTotalPrice;

    //输入总价
    @Bind(R.id.et_define_total_price)
    EditText etDefineTotalPrice;

    //总价的布局
    @Bind(R.id.rl_define_total_price)
    RelativeLayout rlDefineTotalPrice;

    //加入产品列表
    @Bind(R.id.tv_join_cart)
    TextView tvJoinCart;

    //立即提交
    @Bind(R.id.tv_buy)
    TextView tvBuy;

    //按钮的布局
    @Bind(R.id.ll_common_spec_dialog_bottom)
    LinearLayout llCommonSpecDialogBottom;

    /**
     * Handed to LoadViewHelper in initView, which is why initView must run after ButterKnife.bind.
     * The loading, error and empty states shown through the helper are tied to this view.
     */
    @Bind(R.id.scrollview)
    ScrollView scrollview;

    //包装类型的标签
    @Bind(R.id.tv_type_title)
    TextView tvTypeTitle;

    //小度
    @Bind(R.id.tv_slab)
    TextView tvSlab;

    //卷材
    @Bind(R.id.tv_reel)
    TextView tvReel;

    //包装类型的布局
    @Bind(R.id.rl_type)
    RelativeLayout rlType;

    //包装类型的线
    @Bind(R.id.type_line)
    CommonLine typeLine;

    //包装数量标签
    @Bind(R.id.tv_slab_spec_title)
    TextView tvSlabSpecTitle;

    //整度
    @Bind(R.id.tv_slab_zheng_du)
    TextView tvSlabZhengDu;

    //大度
    @Bind(R.id.tv_slab_da_du)
    TextView tvSlabDaDu;

    //小度的布局
    @Bind(R.id.rl_slab_spec)
    RelativeLayout rlSlabSpec;

    //输入包装数量
    @Bind(R.id.tv_define_slab)
    TextView tvDefineSlab;

    //输入包装数量
    @Bind(R.id.et_define_slab)
    EditText etDefineSlab;

    //定义的布局
    @Bind(R.id.rl_define_slab)
    RelativeLayout rlDefineSlab;

    //包装规格标签
    @Bind(R.id.tv_reel_spec_title)
    TextView tvReelSpecTitle;

    //卷筒对应的标签一
    @Bind(R.id.tv_reel_with1)
    TextView tvReelWith1;

    //卷筒对应的标签二
    @Bind(R.id.tv_reel_with2)
    TextView tvReelWith2;

    //卷材的布局
    @Bind(R.id.rl_reel_spec)
    RelativeLayout rlReelSpec;

    //输入标签
    @Bind(R.id.tv_define_reel)
    TextView tvDefineReel;

    //输入标签
    @Bind(R.id.et_define_reel)
    EditText etDefineReel;

    //输入标签的布局
    @Bind(R.id.rl_define_reel)
    RelativeLayout rlDefineReel;

    //加急
    @Bind(R.id.tv_urgent_title)
    TextView tvUrgentTitle;

    //加急标签
    @Bind(R.id.tv_no_urgent)
    TextView tvNoUrgent;

    /**
     * Tapping this tag or tvNoUrgent only recolours the pair and sets the urgent flag in
     * onViewClicked. Unlike the slab and reel tags, neither is disabled when chosen.
     */
    @Bind(R.id.tv_yes_urgent)
    TextView tvYesUrgent;

    /**
     * changeDifferentUi hides the urgent row for the standard, copy, print and paper groups and
     * leaves it shown for design goods. The urgent flag is passed to getAddon for every order,
     * whether or not the row was visible.
     */
    @Bind(R.id.rl_urgent)
    RelativeLayout rlUrgent;



    //商品id
    private int spu;

    //记录选择的位置（卷材）
    private int reelIndex;

    //记录选择的位置（小度and大度）
    private int slabIndex;

    //记录是否要加急
    private boolean urgent;

    //规格Adapter
    private GoodsSpecQuickOrderAdapter quickOrderAdapter;

    //规格Adapter
    private QuotePartQuickOrderAdapter quoteQuickOrderAdapter;

    //json解析
    private Gson gson;

    //pro视图
    private SVProgressHUD svProgressHUD;

    //商品规格列表
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean> partAttrOptionList;

    //记录商品的信息
    private GoodsRespNew.DataBean.BasePriceDetailBean basePriceDetail;

    //记录商品的信息
    private GoodsRespNew.DataBean.GoodsInfoDetailBean goodsInfoDetail;

    /**
     * Only its isIsSelf flag is read, and only to show or hide ivSelf.
     */
    private GoodsRespNew.DataBean.SellerDetailBean sellerDetail;

    //加载状态的展现
    private LoadViewHelper helper;

    //记录商品图片路径
    private String url;

    //记录产品的名称
    private String spuName;

    //记录最少购买量
    private String minBuy;

    //记录购买数量
    private String buyCount;

    //记录商品类型
    private String goodsType;

    //记录是否是展现多个价格的商品
    //小度
    private boolean isSlab;

    //记录是否是印刷
    private boolean isQuote;

    /**
     * The order matters. bind must fill the view fields before initView uses them, and initView
     * creates helper before showLoading is called on it. The fetch then runs with spu already read
     * from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_order);
        ButterKnife.bind(this);
        initView();
        helper.showLoading();
        initGoodsProduct();
    }

    /**
     * Reads the goods id from the goodsId extra, with -1 when it is absent. Creates the shared
     * Gson, the loading helper and the progress HUD, and sets up the title bar. The close icon and
     * the bottom button bar start hidden; only changeDifferentUi shows the bar, after goods data
     * has arrived. The buy and cart buttons therefore cannot be pressed before basePriceDetail and
     * goodsType are filled.
     */
    public void initView() {
        if (getIntent() != null) {
            spu = getIntent().getIntExtra("goodsId", -1);
        }
        gson = new Gson();
        helper = new LoadViewHelper(scrollview);
        svProgressHUD = new SVProgressHUD(mContext);

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("快捷下单商品");
        ivClose.setVisibility(View.GONE);
        llCommonSpecDialogBottom.setVisibility(View.GONE);

        tvJoinCart.setText("加入产品列表");
        tvBuy.setText("立即提交");
    }

    /**
     * 获取商品的数据
     */
    public void initGoodsProduct() {
        // Sends the body {goodsId: spu}. Every retry action below repeats the request with the
        // same spu, and on success spu is replaced by the id the server returns.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", spu);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "goods/goods/getGoodsInfo", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                // restore runs first for every reply, so each branch starts from the restored
                // content. Each branch then fills that content or switches the helper to an error
                // or empty view. A code not listed below leaves the content shown with the bottom
                // bar still hidden.
                if (helper != null) {
                    helper.restore();
                }
                // The reply is parsed once into GoodsRespNew, and the code decides which branch
                // handles it.
                GoodsRespNew goodsResp = gson.fromJson(response, GoodsRespNew.class);
                int code = goodsResp.getCode();
                switch (code) {
                    //服务器错误
                    case -1:

                        // Each error branch offers a retry action that shows the loading view
                        // again and calls this same method. A failed retry lands back in one of
                        // these branches.
                        if (helper != null) {
                            helper.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    initGoodsProduct();
                                }
                            });
                        }

                        break;

                    //系统错误
                    case 1005:

                        if (helper != null) {
                            helper.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    initGoodsProduct();
                                }
                            });
                        }

                        break;

                    //无网络
                    case 0:

                        if (helper != null) {
                            helper.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    helper.showLoading();
                                    initGoodsProduct();
                                }
                            });
                        }

                        break;

                    //商品数据正确
                    case 1:
                        // Copies the reply into fields that changeDifferentUi, the dialogs and the
                        // order requests all read later. spu is overwritten with the server's
                        // value.
                        minBuy = goodsResp.getData().getMinBuy();
                        buyCount = goodsResp.getData().getBuyCount();
                        spu = goodsResp.getData().getSpu();
                        spuName = goodsResp.getData().getSpuName();
                        goodsType = goodsResp.getData().getGoodsType();
                        basePriceDetail = goodsResp.getData().getBasePriceDetail();
                        goodsInfoDetail = goodsResp.getData().getGoodsInfoDetail();
                        sellerDetail = goodsResp.getData().getSellerDetail();
                        partAttrOptionList = goodsResp.getData().getPartAttrOptionList();
                        // Must run after the fields above are set, because it reads every one of
                        // them.
                        changeDifferentUi();
                        break;

                    //暂无商品
                    case 1300:
                    // All four codes lead to the same no-goods view, which has no retry action.
                    case 1305:
                    case 1618:
                    case 1619:

                        if (helper != null) {
                            helper.showCustomView(R.drawable.error_load, "暂无商品", "", null);
                        }

                        break;

                }

            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    /**
     * Shows the bottom bar and fills the image, brief, self-operated badge and name. Then it
     * switches on goodsType to decide which rows stay visible, where the unit price comes from and
     * which input dialog each editable box opens. The spec list is hidden first and shown again
     * only by a branch that has options for it. A goodsType that matches no case keeps the rows as
     * laid out and attaches no dialogs.
     */
    private void changeDifferentUi() {
        if (llCommonSpecDialogBottom != null) {
            llCommonSpecDialogBottom.setVisibility(View.VISIBLE);
        }
        if (lvGoodsSpec != null) {
            lvGoodsSpec.setVisibility(View.GONE);
        }

        //设置商品的图片和简洁
        if (goodsInfoDetail != null) {
            // The default image is used when present; otherwise the first entry of the image list
            // is used. If neither exists, url keeps its earlier value, which is null on the first
            // load.
            if (!TextUtils.isEmpty(goodsInfoDetail.getDefaultImage())) {
                url = UrlUtil.getCommonImageUrl(goodsInfoDetail.getDefaultImage());
            } else {
                if (goodsInfoDetail.getImageUrls() != null && goodsInfoDetail.getImageUrls().size() > 0) {
                    url = UrlUtil.getCommonImageUrl(goodsInfoDetail.getImageUrls().get(0));
                }
            }
            if (iv != null) {
                GlideUtil.loadRoundImage(mContext, url, iv);
            }
            if (tvBrief != null) {
                tvBrief.setText(goodsInfoDetail.getBrief());
            }
        }

        // The badge is changed only when seller details exist; otherwise it keeps its layout
        // visibility.
        if (sellerDetail != null && ivSelf != null) {
            if (sellerDetail.isIsSelf()) {
                ivSelf.setVisibility(View.VISIBLE);
            } else {
                ivSelf.setVisibility(View.GONE);
            }
        }

        //设置商品的名称
        if (tvGoodsName != null) {
            tvGoodsName.setText(spuName);
        }

        switch (goodsType) {

            //铺货
            case "standard":
                //物料
            case "material":
                //耗材
            case "consumable":
                //复制
            case "copy":

                // The standard, material, consumable and copy group sells one item at a unit
                // price, so the package-type, slab, reel and urgent rows are all hidden.
                if (rlType != null) {
                    rlType.setVisibility(View.GONE);
                }
                if (typeLine != null) {
                    typeLine.setVisibility(View.GONE);
                }
                if (rlSlabSpec != null) {
                    rlSlabSpec.setVisibility(View.GONE);
                }
                if (rlReelSpec != null) {
                    rlReelSpec.setVisibility(View.GONE);
                }
                if (rlUrgent != null) {
                    rlUrgent.setVisibility(View.GONE);
                }

                //判断单价做了处理
                if (basePriceDetail != null) {
                    if (tvSinglePrice != null) {
                        // Copy goods show the expand price as the unit price; the other three
                        // types in this group show the sell price.
                        if (goodsType.equalsIgnoreCase("copy")) {
                            tvSinglePrice.setText("单价:" + String.format(mContext.getResources().getString(R.string.format_price), basePriceDetail.getExpandPrice()));
                        } else {
                            tvSinglePrice.setText("单价:" + String.format(mContext.getResources().getString(R.string.format_price), basePriceDetail.getSellPrice()));
                        }
                    }

                    if (etDefineSinglePrice != null) {
                        if (goodsType.equalsIgnoreCase("copy")) {
                            // Appending an empty string turns the number into Java's double text,
                            // so a price of 8 appears as 8.0 in the box.
                            etDefineSinglePrice.setText(basePriceDetail.getExpandPrice() + "");
                        } else {
                            etDefineSinglePrice.setText(basePriceDetail.getSellPrice() + "");
                        }
                    }
                    if (tvPrice != null) {
                        tvPrice.setText("总价:" + String.format(mContext.getResources().getString(R.string.format_price), basePriceDetail.getTotalPrice()));
                    }

                    if (etDefineTotalPrice != null) {
                        etDefineTotalPrice.setText(basePriceDetail.getTotalPrice() + "");
                    }
                }

                //处理数量的问题
                if (!TextUtils.isEmpty(minBuy)) {
                    // A positive minimum purchase replaces the server's buy count. For example,
                    // minBuy 5 with buyCount 1 puts 5 in the quantity box, while minBuy 0 keeps 1.
                    // No other branch applies this rule.
                    if (Double.parseDouble(minBuy) > 0) {
                        buyCount = minBuy;
                    }
                }

                if (etDefineNum != null) {
                    etDefineNum.setText(buyCount);
                }

                //设置规格
                if (partAttrOptionList != null && partAttrOptionList.size() > 0 && partAttrOptionList.get(0).getAttrOptionListsInfoList() != null && partAttrOptionList.get(0).getAttrOptionListsInfoList().size() > 0) {
                    // Only the options of the first part are listed, and only when that part has
                    // at least one option.
                    quickOrderAdapter = new GoodsSpecQuickOrderAdapter(mContext);
                    if (lvGoodsSpec != null) {
                        lvGoodsSpec.setVisibility(View.VISIBLE);
                        lvGoodsSpec.setAdapter(quickOrderAdapter);
                    }
                    quickOrderAdapter.setDatas(partAttrOptionList.get(0).getAttrOptionListsInfoList());
                }

                // Modes 0, 1 and 2 of showInputDialog edit the unit price, the quantity and the
                // total. That dialog keeps the three boxes consistent with one another.
                if (etDefineSinglePrice != null) {
                    etDefineSinglePrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputDialog(0);
                        }
                    });
                }

                if (etDefineNum != null) {
                    etDefineNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputDialog(1);
                        }
                    });
                }

                if (etDefineTotalPrice != null) {
                    etDefineTotalPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputDialog(2);
                        }
                    });
                }

                break;

            //印刷,快印
            case "fast":
            case "print":
                //判断是否是印刷
                isQuote = true;
                if (rlType != null) {
                    rlType.setVisibility(View.GONE);
                }
                if (typeLine != null) {
                    typeLine.setVisibility(View.GONE);
                }
                if (rlSlabSpec != null) {
                    rlSlabSpec.setVisibility(View.GONE);
                }
                if (rlReelSpec != null) {
                    rlReelSpec.setVisibility(View.GONE);
                }
                if (rlUrgent != null) {
                    rlUrgent.setVisibility(View.GONE);
                }
                // Print goods are priced by total only, so the quantity and unit price rows are
                // hidden as well.
                if (rlDefineNum != null) {
                    rlDefineNum.setVisibility(View.GONE);
                }
                if (rlDefineSinglePrice != null) {
                    rlDefineSinglePrice.setVisibility(View.GONE);
                }

                if (basePriceDetail != null) {
                    if (tvPrice != null) {
                        tvPrice.setText("总价:" + String.format(mContext.getResources().getString(R.string.format_price), basePriceDetail.getTotalPrice()));
                    }
                    if (etDefineTotalPrice != null) {
                        etDefineTotalPrice.setText(basePriceDetail.getTotalPrice() + "");
                    }

                }

                // Unlike the other branches, this one hands every part to the quote adapter, not
                // just the first part's options. GoodsSpecUtil.sortInfo is applied to the list
                // before that.
                if (partAttrOptionList != null && partAttrOptionList.size() > 0) {
                    GoodsSpecUtil.sortInfo(partAttrOptionList);
                    quoteQuickOrderAdapter = new QuotePartQuickOrderAdapter(mContext);
                    if (lvGoodsSpec != null) {
                        lvGoodsSpec.setVisibility(View.VISIBLE);
                        lvGoodsSpec.setAdapter(quoteQuickOrderAdapter);
                    }
                    quoteQuickOrderAdapter.setDatas(partAttrOptionList);
                }

                // Only the total can be edited here, through the single-value dialog that has no
                // unit price or quantity to update.
                if (etDefineTotalPrice != null) {
                    etDefineTotalPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputDialog();
                        }
                    });
                }

                break;

            //纸品
            case "paper":

                if (rlUrgent != null) {
                    rlUrgent.setVisibility(View.GONE);
                }

                //判断单价做了处理
                if (basePriceDetail != null) {
                    // A non-empty plate price means the goods are sold both as slab and as reel:
                    // both tabs show and the slab tab with the first preset is selected. Without a
                    // plate price only the reel tab shows, and slabIndex keeps its current value.
                    if (!TextUtils.isEmpty(basePriceDetail.getPlateLPrice())) {
                        isSlab = true;
                        reelIndex = 0;
                        slabIndex = 0;
                        if (tvReel != null && tvSlab != null) {
                            tvReel.setVisibility(View.VISIBLE);
                            tvSlab.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isSlab = false;
                        reelIndex = 0;
                        if (tvReel != null && tvSlab != null) {
                            tvReel.setVisibility(View.VISIBLE);
                            tvSlab.setVisibility(View.GONE);
                        }
                    }

                    if (tvSinglePrice != null) {
                        if (isSlab) {
                            // The plate price arrives as text and is parsed to a double here,
                            // while the reel ton price is passed to the format unchanged.
                            tvSinglePrice.setText("单价:" + String.format(mContext.getResources().getString(R.string.format_price), Double.parseDouble(basePriceDetail.getPlateLPrice())));
                        } else {
                            tvSinglePrice.setText("单价:" + String.format(mContext.getResources().getString(R.string.format_price), basePriceDetail.getCoilingTonPrice()));
                        }
                    }

                    if (etDefineSinglePrice != null) {
                        if (isSlab) {
                            etDefineSinglePrice.setText(Double.parseDouble(basePriceDetail.getPlateLPrice()) + "");
                        } else {
                            etDefineSinglePrice.setText(basePriceDetail.getCoilingTonPrice() + "");
                        }
                    }
                    if (tvPrice != null) {
                        tvPrice.setText("总价:" + String.format(mContext.getResources().getString(R.string.format_price), basePriceDetail.getTotalPrice()));
                    }

                    if (etDefineTotalPrice != null) {
                        etDefineTotalPrice.setText(basePriceDetail.getTotalPrice() + "");
                    }
                    // The three update methods use the tab and spec views without null checks, so
                    // they run only while tvSlab is bound. They paint the defaults chosen above:
                    // the active tab, then preset 0 of the reel row, and the current slabIndex of
                    // the slab row.
                    if (tvSlab != null) {
                        updateContentUi();
                        updateSlabUi();
                        updateReelUi();
                    }
                }

                // Paper goods keep the server's buyCount; the minBuy rule of the first group is
                // not applied here.
                if (etDefineNum != null) {
                    etDefineNum.setText(buyCount);
                }

                //设置规格
                if (partAttrOptionList != null && partAttrOptionList.size() > 0 && partAttrOptionList.get(0).getAttrOptionListsInfoList() != null && partAttrOptionList.get(0).getAttrOptionListsInfoList().size() > 0) {
                    quickOrderAdapter = new GoodsSpecQuickOrderAdapter(mContext);
                    if (lvGoodsSpec != null) {
                        lvGoodsSpec.setVisibility(View.VISIBLE);
                        lvGoodsSpec.setAdapter(quickOrderAdapter);
                    }
                    quickOrderAdapter.setDatas(partAttrOptionList.get(0).getAttrOptionListsInfoList());
                }

                if (etDefineSinglePrice != null) {
                    etDefineSinglePrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputDialog(0);
                        }
                    });
                }

                if (etDefineNum != null) {
                    etDefineNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputDialog(1);
                        }
                    });
                }

                if (etDefineTotalPrice != null) {
                    etDefineTotalPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputDialog(2);
                        }
                    });
                }

                break;

            //设计
            case "design":

                // Design goods hide the package-type and spec rows but keep the urgent row, so the
                // user can set urgent before ordering.
                if (rlType != null) {
                    rlType.setVisibility(View.GONE);
                }
                if (typeLine != null) {
                    typeLine.setVisibility(View.GONE);
                }
                if (rlSlabSpec != null) {
                    rlSlabSpec.setVisibility(View.GONE);
                }
                if (rlReelSpec != null) {
                    rlReelSpec.setVisibility(View.GONE);
                }

                //判断单价做了处理
                if (basePriceDetail != null) {
                    if (tvSinglePrice != null) {
                        tvSinglePrice.setText("单价:" + String.format(mContext.getResources().getString(R.string.format_price), basePriceDetail.getSellPrice()));
                    }
                    if (etDefineSinglePrice != null) {
                        etDefineSinglePrice.setText(basePriceDetail.getSellPrice() + "");
                    }
                    if (tvPrice != null) {
                        tvPrice.setText("总价:" + String.format(mContext.getResources().getString(R.string.format_price), basePriceDetail.getTotalPrice()));
                    }
                    if (etDefineTotalPrice != null) {
                        etDefineTotalPrice.setText(basePriceDetail.getTotalPrice() + "");
                    }

                }

                if (etDefineNum != null) {
                    etDefineNum.setText(buyCount);
                }

                //设置规格
                if (partAttrOptionList != null && partAttrOptionList.size() > 0 && partAttrOptionList.get(0).getAttrOptionListsInfoList() != null && partAttrOptionList.get(0).getAttrOptionListsInfoList().size() > 0) {
                    quickOrderAdapter = new GoodsSpecQuickOrderAdapter(mContext);
                    if (lvGoodsSpec != null) {
                        lvGoodsSpec.setVisibility(View.VISIBLE);
                        lvGoodsSpec.setAdapter(quickOrderAdapter);
                    }
                    quickOrderAdapter.setDatas(partAttrOptionList.get(0).getAttrOptionListsInfoList());
                }

                if (etDefineSinglePrice != null) {
                    etDefineSinglePrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputDialog(0);
                        }
                    });
                }

                if (etDefineNum != null) {
                    etDefineNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputDialog(1);
                        }
                    });
                }

                if (etDefineTotalPrice != null) {
                    etDefineTotalPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputDialog(2);
                        }
                    });
                }

                break;
        }
    }

    /**
     * 显示对话框
     */
    protected void showInputDialog(final int click) {
        //显示对话框
        InputDialog dialog = new InputDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void itemPriority(int position) {

            }

            @Override
            public void cancelPriority() {

            }

            // Rejects empty, non-numeric or zero input with a toast and leaves every box
            // untouched. The total box is the fixed point. Mode 0 keeps the total and derives the
            // quantity, mode 1 keeps the total and derives the unit price, and mode 2 takes a new
            // total and derives the unit price from the current quantity.
            @Override
            public void confirmPriority(String value) {
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.showMessage(mContext, "请输入数值");
                    return;
                }
                try {
                    Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    ToastUtil.showMessage(mContext, "请输入数值");
                    return;
                }
                if (Double.parseDouble(value) == 0) {
                    ToastUtil.showMessage(mContext, "请输入非0的数值");
                    return;
                }
                // Rounds to two decimals, and the result is parsed back so that later arithmetic
                // uses the rounded value. DecimalFormat rounds half-even by default, so 2.125
                // becomes 2.12.
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                if (click == 0) {
                    double singlePrice = Double.parseDouble(decimalFormat.format(Double.parseDouble(value)));
                    // A very small price can round to zero: 0.004 formats as .00 and parses to 0.
                    // Zero is therefore checked again here, before the price is used as a divisor
                    // below.
                    if (singlePrice == 0) {
                        ToastUtil.showMessage(mContext, "请输入非0的数值");
                        return;
                    }
                    // The quantity is the total divided by the new price and is not rounded. A
                    // total of 100 at price 8 gives 12.5, while at price 3 it gives
                    // 33.333333333333336.
                    double num = Double.parseDouble(etDefineTotalPrice.getText().toString().trim()) / singlePrice;
                    etDefineSinglePrice.setText(singlePrice + "");
                    etDefineNum.setText(num + "");
                    if (tvSinglePrice != null) {
                        tvSinglePrice.setText("单价:" + String.format(mContext.getResources().getString(R.string.format_price), singlePrice));
                    }
                } else if (click == 1) {
                    // The unit price is the total divided by the entered quantity, then rounded: a
                    // total of 100 over a quantity of 3 gives 33.33. The total box and the total
                    // label stay as they were.
                    double singlePrice = Double.parseDouble(decimalFormat.format(Double.parseDouble(etDefineTotalPrice.getText().toString().trim()) / Double.parseDouble(value)));
                    etDefineSinglePrice.setText(singlePrice + "");
                    etDefineNum.setText(Double.parseDouble(value) + "");
                    if (tvSinglePrice != null) {
                        tvSinglePrice.setText("单价:" + String.format(mContext.getResources().getString(R.string.format_price), singlePrice));
                    }
                } else if (click == 2) {
                    // The new total is rounded first and then divided by the quantity in the box.
                    // A total of 50 with a quantity of 4 gives a unit price of 12.5, and the unit
                    // price and total labels are both refreshed.
                    double totalPrice = Double.parseDouble(decimalFormat.format(Double.parseDouble(value)));
                    double singlePrice = Double.parseDouble(decimalFormat.format(totalPrice / Double.parseDouble(etDefineNum.getText().toString().trim())));
                    etDefineSinglePrice.setText(singlePrice + "");
                    etDefineTotalPrice.setText(totalPrice + "");
                    if (tvSinglePrice != null) {
                        tvSinglePrice.setText("单价:" + String.format(mContext.getResources().getString(R.string.format_price), singlePrice));
                    }
                    if (tvPrice != null) {
                        tvPrice.setText("总价:" + String.format(mContext.getResources().getString(R.string.format_price), totalPrice));
                    }
                }
            }
        });
        dialog.setTitleText("自定义");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setEditTextShowOrHide(true);
        // Requests a numeric keyboard with a decimal point; the parse check above still guards the
        // value.
        dialog.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        dialog.show();
    }

    /**
     * 显示对话框
     */
    protected void showInputDialog() {
        //显示对话框
        InputDialog dialog = new InputDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void itemPriority(int position) {

            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void confirmPriority(String value) {
                // Runs the same checks as the three-mode dialog. Only the total is rounded and
                // written back, because print goods have no unit price or quantity on screen to
                // recompute.
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.showMessage(mContext, "请输入数值");
                    return;
                }
                try {
                    Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    ToastUtil.showMessage(mContext, "请输入数值");
                    return;
                }
                if (Double.parseDouble(value) == 0) {
                    ToastUtil.showMessage(mContext, "请输入非0的数值");
                    return;
                }

                DecimalFormat decimalFormat = new DecimalFormat("#.00");

                double totalPrice = Double.parseDouble(decimalFormat.format(Double.parseDouble(value)));
                // A whole total such as 120 is shown as 120.0, which is the text sent as
                // totalPrice later.
                etDefineTotalPrice.setText(totalPrice + "");
                if (tvPrice != null) {
                    tvPrice.setText("总价:" + String.format(mContext.getResources().getString(R.string.format_price), totalPrice));
                }
            }
        });
        dialog.setTitleText("自定义");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setEditTextShowOrHide(true);
        dialog.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        dialog.show();
    }

    /**
     * Highlights the chosen package tab and disables it, so tapping it again does nothing, and
     * shows only the matching spec row. Callers must set isSlab before calling. The views are used
     * without null checks, so it must run only while they are bound.
     */
    private void updateContentUi() {
        //是否是小度尺寸
        if (isSlab) {
            TagFlowLayoutUtil.changeColorToPurple(tvSlab);
            TagFlowLayoutUtil.changeColorToBlack(tvReel);
            tvSlab.setEnabled(false);
            tvReel.setEnabled(true);
            rlSlabSpec.setVisibility(View.VISIBLE);
            rlReelSpec.setVisibility(View.GONE);
        } else {
            TagFlowLayoutUtil.changeColorToBlack(tvSlab);
            TagFlowLayoutUtil.changeColorToPurple(tvReel);
            tvSlab.setEnabled(true);
            tvReel.setEnabled(false);

            rlReelSpec.setVisibility(View.VISIBLE);
            rlSlabSpec.setVisibility(View.GONE);
        }
    }

    /**
     * slabIndex 0 selects the first preset and 1 the second. With -1, meaning a custom value was
     * entered, both presets are black and tappable. Any other value leaves the tags as they are.
     */
    private void updateSlabUi() {
        //小度规格的选中状态，-1 表示自定义
        if (slabIndex == 0) {
            TagFlowLayoutUtil.changeColorToPurple(tvSlabZhengDu);
            TagFlowLayoutUtil.changeColorToBlack(tvSlabDaDu);
            tvSlabZhengDu.setEnabled(false);
            tvSlabDaDu.setEnabled(true);
        } else if (slabIndex == 1) {
            TagFlowLayoutUtil.changeColorToBlack(tvSlabZhengDu);
            TagFlowLayoutUtil.changeColorToPurple(tvSlabDaDu);
            tvSlabZhengDu.setEnabled(true);
            tvSlabDaDu.setEnabled(false);
        } else if (slabIndex == -1) {
            TagFlowLayoutUtil.changeColorToBlack(tvSlabZhengDu);
            TagFlowLayoutUtil.changeColorToBlack(tvSlabDaDu);
            tvSlabZhengDu.setEnabled(true);
            tvSlabDaDu.setEnabled(true);
        }
    }

    /**
     * Uses the same three states as updateSlabUi, applied to the reel presets through reelIndex.
     */
    private void updateReelUi() {
        //卷材规格的选中状态，-1 表示自定义
        if (reelIndex == 0) {
            TagFlowLayoutUtil.changeColorToPurple(tvReelWith1);
            TagFlowLayoutUtil.changeColorToBlack(tvReelWith2);

            tvReelWith1.setEnabled(false);
            tvReelWith2.setEnabled(true);

        } else if (reelIndex == 1) {
            TagFlowLayoutUtil.changeColorToBlack(tvReelWith1);
            TagFlowLayoutUtil.changeColorToPurple(tvReelWith2);

            tvReelWith1.setEnabled(true);
            tvReelWith2.setEnabled(false);
        } else if (reelIndex == -1) {
            TagFlowLayoutUtil.changeColorToBlack(tvReelWith1);
            TagFlowLayoutUtil.changeColorToBlack(tvReelWith2);

            tvReelWith1.setEnabled(true);
            tvReelWith2.setEnabled(true);
        }
    }

    /**
     * ButterKnife.unbind nulls every bound view field. That is why changeDifferentUi checks each
     * view before using it: a goods reply can still arrive after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * One handler serves the twelve ids that the binder routes here. Each case either checks the
     * boxes and sends an order request, or changes a selection field and repaints the matching
     * tags.
     */
    @OnClick({R.id.et_define_reel, R.id.et_define_slab, R.id.tv_buy, R.id.tv_join_cart, R.id.tv_no_urgent, R.id.tv_reel, R.id.tv_reel_with1, R.id.tv_reel_with2, R.id.tv_slab, R.id.tv_slab_da_du, R.id.tv_slab_zheng_du, R.id.tv_yes_urgent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //输入卷筒多少
            case R.id.et_define_reel:
                // This is the boolean overload of showInputDialog: false writes to the reel custom
                // box and true to the slab one.
                showInputDialog(false);
                break;

            //输入小度
            case R.id.et_define_slab:
                showInputDialog(true);
                break;

            //点击购买
            case R.id.tv_buy:

                // Print goods have no unit price or quantity rows, so only the total is required
                // for them. Only emptiness is checked here.
                if (!isQuote) {
                    if (TextUtils.isEmpty(etDefineSinglePrice.getText().toString().trim())) {
                        ToastUtil.showMessage(mContext, "请输入单价");
                        return;
                    }

                    if (TextUtils.isEmpty(etDefineNum.getText().toString().trim())) {
                        ToastUtil.showMessage(mContext, "请输入购买数量");
                        return;
                    }
                }

                if (TextUtils.isEmpty(etDefineTotalPrice.getText().toString().trim())) {
                    ToastUtil.showMessage(mContext, "请输入总价");
                    return;
                }
                BuyGoods();
                break;

            //加入产品列表
            case R.id.tv_join_cart:

                // Runs the same checks as the buy path before adding the item to the product list.
                if (!isQuote) {
                    if (TextUtils.isEmpty(etDefineSinglePrice.getText().toString().trim())) {
                        ToastUtil.showMessage(mContext, "请输入单价");
                        return;
                    }

                    if (TextUtils.isEmpty(etDefineNum.getText().toString().trim())) {
                        ToastUtil.showMessage(mContext, "请输入购买数量");
                        return;
                    }
                }

                if (TextUtils.isEmpty(etDefineTotalPrice.getText().toString().trim())) {
                    ToastUtil.showMessage(mContext, "请输入总价");
                    return;
                }
                AddToCart();
                break;

            //切换不要加急
            case R.id.tv_no_urgent:
                // The flag is read by getAddon when an order is built. Neither tag is disabled, so
                // tapping the chosen one again simply repeats this step.
                urgent = false;
                TagFlowLayoutUtil.changeColorToPurple(tvNoUrgent);
                TagFlowLayoutUtil.changeColorToBlack(tvYesUrgent);
                break;

            //点击的是卷材
            case R.id.tv_reel:
                //不是小度
                isSlab = false;
                // Switching tabs keeps slabIndex and reelIndex, so each row still shows its
                // earlier choice when it appears again.
                updateContentUi();
                break;

            //卷筒规格一
            case R.id.tv_reel_with1:
                reelIndex = 0;
                updateReelUi();
                // Choosing a preset clears the custom text, so getAddon receives the preset index
                // with an empty custom value.
                etDefineReel.setText("");
                break;

            //卷筒规格二
            case R.id.tv_reel_with2:
                reelIndex = 1;
                updateReelUi();
                etDefineReel.setText("");

                break;

            //是小度
            case R.id.tv_slab:
                isSlab = true;
                updateContentUi();

                break;

            //大度
            case R.id.tv_slab_da_du:

                // Index 1 selects the second slab preset and clears any custom slab value, as the
                // reel presets do.
                slabIndex = 1;
                updateSlabUi();
                etDefineSlab.setText("");

                break;

            //整度
            case R.id.tv_slab_zheng_du:
                slabIndex = 0;
                updateSlabUi();
                etDefineSlab.setText("");
                break;

            //加急
            case R.id.tv_yes_urgent:
                // Only the flag and the colours change; the urgent row's visibility is decided by
                // changeDifferentUi.
                urgent = true;
                TagFlowLayoutUtil.changeColorToPurple(tvYesUrgent);
                TagFlowLayoutUtil.changeColorToBlack(tvNoUrgent);
                break;
        }
    }


    /**
     * The parameter shadows the isSlab field: it picks which custom box to fill, not which tab is
     * active. Any non-empty text is accepted without checks and no input type is set. The index
     * becomes -1, so neither preset shows as selected and getAddon receives the custom text. Empty
     * input changes nothing.
     */
    protected void showInputDialog(final boolean isSlab) {
        //显示对话框
        InputDialog dialog = new InputDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void itemPriority(int position) {

            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void confirmPriority(String value) {
                if (!TextUtils.isEmpty(value)) {
                    if (isSlab) {
                        etDefineSlab.setText(value);
                        slabIndex = -1;
                        updateSlabUi();
                    } else {
                        etDefineReel.setText(value);
                        reelIndex = -1;
                        updateReelUi();
                    }
                }

            }
        });
        dialog.setTitleText("自定义");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setEditTextShowOrHide(true);
        dialog.show();
    }

    /**
     * 加入购物车
     */
    private void AddToCart() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtil.getInt(Constants.SP_USER_ID, 0) + "");
        map.put("productId", basePriceDetail.getProductId() + "");
        map.put("buttonName", "加入购物车");
        // Shows the progress HUD with a black mask until the reply arrives; onResponse dismisses
        // it first, whatever the code.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            // goodsAddon is the spec JSON that GoodsSpecUtil builds from the goods type, the
            // option list, the active tab, both indexes, both custom texts and the urgent flag.
            // The string it returns is parsed into a nested object.
            jsonObject.put("goodsAddon", new JSONObject(GoodsSpecUtil.getAddon(goodsType, partAttrOptionList, isSlab, slabIndex, reelIndex, etDefineSlab.getText().toString().trim(), etDefineReel.getText().toString().trim(), urgent)));
            // The alias is sent only when the user typed one.
            if (!TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                jsonObject.put("goodsAliasName", etNickname.getText().toString().trim());
            }
            jsonObject.put("goodsId", spu);
            jsonObject.put("goodsName", spuName);
            jsonObject.put("operateType", "addcart");
            jsonObject.put("productId", basePriceDetail.getProductId());
            // Quantity and unit price are sent as the trimmed text of their boxes, for example
            // 12.5 and 8.0, and are left out for print goods.
            if (!isQuote) {
                jsonObject.put("quantity", etDefineNum.getText().toString().trim());
                jsonObject.put("unitPrice", etDefineSinglePrice.getText().toString().trim());
            }
            // The total is always sent, as text.
            jsonObject.put("totalPrice", etDefineTotalPrice.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The operateType addcart marks this request as adding to the product list, and the page
        // stays open afterwards.
        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/procurement/addProcurement", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp codeData = gson.fromJson(response, HandlerReturnCodeResp.class);
                int code = codeData.getCode();
                // Every listed code, success included, only shows the server's message as a toast;
                // a code not listed shows nothing.
                switch (code) {
                    //服务器错误
                    case -1:
                        ToastUtil.showMessage(mContext, codeData.getMessage());
                        break;

                    //系统错误
                    case 1005:
                        ToastUtil.showMessage(mContext, codeData.getMessage());
                        break;

                    //无网络
                    case 0:
                        ToastUtil.showMessage(mContext, codeData.getMessage());
                        break;

                    //请求成功
                    case 1:
                        ToastUtil.showMessage(mContext, codeData.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    /**
     * 购买商品
     */
    private void BuyGoods() {
        // Builds the same body as AddToCart, with operateType buynow, and posts it to the
        // settlement endpoint.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsAddon", new JSONObject(GoodsSpecUtil.getAddon(goodsType, partAttrOptionList, isSlab, slabIndex, reelIndex, etDefineSlab.getText().toString().trim(), etDefineReel.getText().toString().trim(), urgent)));
            if (!TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                jsonObject.put("goodsAliasName", etNickname.getText().toString().trim());
            }
            jsonObject.put("goodsId", spu);
            jsonObject.put("goodsName", spuName);
            jsonObject.put("operateType", "buynow");
            jsonObject.put("productId", basePriceDetail.getProductId());
            if (!isQuote) {
                jsonObject.put("quantity", etDefineNum.getText().toString().trim());
                jsonObject.put("unitPrice", etDefineSinglePrice.getText().toString().trim());
            }
            jsonObject.put("totalPrice", etDefineTotalPrice.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/order/getProcSpecialSettlement", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp codeData = gson.fromJson(response, HandlerReturnCodeResp.class);
                int code = codeData.getCode();
                switch (code) {
                    //服务器错误
                    case -1:
                        ToastUtil.showMessage(mContext, codeData.getMessage());
                        break;

                    //系统错误
                    case 1005:
                        ToastUtil.showMessage(mContext, codeData.getMessage());
                        break;

                    //无网络
                    case 0:
                        ToastUtil.showMessage(mContext, codeData.getMessage());
                        break;

                    //请求成功
                    case 1:
                        // On success the raw reply is handed to ConfirmOrderActivity together with
                        // operateType buynow and from quickbuy. This activity is not finished, so
                        // going back returns to the edited form.
                        Intent intent = new Intent(QuickOrderActivity.this, ConfirmOrderActivity.class);
                        intent.putExtra("response", response);
                        intent.putExtra("operateType", "buynow");
                        intent.putExtra("from", "quickbuy");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }
}
