/*
 * Shows one product's detail page inside GoodsDetailActivity. It requests the goods for the
 * current spu and area, copies the response into many fields, adjusts them per goods type, and
 * renders the name, price, promotions, spec summary, weight, freight, image banner and an HTML
 * detail pane that opens on a slide. These fields are the shared state: taps on buy, cart, choice
 * or design open a spec dialog activity chosen by goodsType, which gets the current fields as
 * extras, and onActivityResult copies the returned selection back and redraws the price and spec
 * rows. A background thread builds a province, city and district tree from a regions database for
 * the delivery-area picker, and choosing an area triggers a price request that refreshes the
 * freight. initView must run before initData, because it creates the Gson instance, the load
 * helpers and the database handle that the requests and the region thread use.
 */
package com.quanora.material.goods.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.orhanobut.logger.Logger;
import com.quanora.core.BaseFragment;
import com.quanora.core.Constants;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.network.util.UrlUtil;
import com.quanora.core.util.AnimationUtil;
import com.quanora.core.util.AssetsDatabaseManager;
import com.quanora.core.util.DoubleClickUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ScreenUtil;
import com.quanora.core.util.ServiceUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.NoScrollGridView;
import com.quanora.core.widget.NoScrollViewPager;
import com.quanora.core.widget.TouchInterceptNoScrollListView;
import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.bridgewebview.util.BridgeWebViewUtil;
import com.quanora.core.widget.bridgewebview.util.OnResponseListener;
import com.quanora.core.widget.bridgewebview.util.WebviewUrlUtil;
import com.quanora.core.widget.common.CommonDrawableTopTextview;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitleWithTabLayout;
import com.quanora.core.widget.dialog.BottomSheetDialog;
import com.quanora.core.widget.slideDetails.ISlideCallback;
import com.quanora.core.widget.slideDetails.SlideDetailsLayout;
import com.quanora.material.R;
import com.quanora.material.goods.activity.AddDesignDialogActivity;
import com.quanora.material.goods.activity.CartActivity;
import com.quanora.material.goods.activity.DesignSpecDialogActivity;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.goods.activity.GoodsSpecDialogActivity;
import com.quanora.material.goods.activity.PaperSpecDialogActivity;
import com.quanora.material.goods.activity.QuoteSpecDialogActivity;
import com.quanora.material.goods.adapter.GuessLikeAdapter;
import com.quanora.material.goods.adapter.PromotionAdapter;
import com.quanora.material.goods.adapter.PromotionOutAdapter;
import com.quanora.material.goods.bean.AddDesignBean;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.bean.GroupListBySpuBean;
import com.quanora.material.goods.bean.IsFavoriteResp;
import com.quanora.material.goods.util.BadgeViewUtil;
import com.quanora.material.goods.util.GoodsSpecUtil;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.bean.CartNumResp;
import com.quanora.material.main.bean.GuessLikeResp;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.util.MyShareUtil;
import com.quanora.material.order.activity.ConfirmOrderActivity;
import com.quanora.material.usercenter.bean.AddressResp;
import com.quanora.material.usercenter.dao.AreaDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ISlideCallback by forwarding openDetails and closeDetails to the slide layout. It is
 * the one click listener for every button in its own view and in the host activity's two bottom
 * bars, and onClick tells them apart by view id.
 */
public class GoodsDetailFragment extends BaseFragment implements ISlideCallback, View.OnClickListener {

    /**
     * Request codes for the five dialog activities; onActivityResult uses them to choose which
     * extras to read back. 400 is the standard, copy, material and consumable dialog, 500 design,
     * 600 paper, 700 the print and fast quote, and 800 the extra design add-on.
     */
    private static final int REQUEST_CODE_DESIGN = 500;
    private static final int REQUEST_CODE_GOODS = 400;
    private static final int REQUEST_CODE_PAPER = 600;
    private static final int REQUEST_CODE_QUOTE = 700;
    private static final int REQUEST_CODE_ADD_DESIGN = 800;
    /**
     * Host activity, taken by casting mContext in initView, so this fragment only works inside a
     * GoodsDetailActivity and any other host throws ClassCastException there. Its spu, sku and
     * isGroupBuy seed the first request, and it receives sellerId and the intro HTML once the
     * goods load.
     */
    private GoodsDetailActivity goodsDetailActivity;
    /**
     * initView sets its height to the screen width, so the image banner is square; a screen width
     * of 1080 gives a height of 1080.
     */
    @Bind(R.id.banner)
    BGABanner banner;
    @Bind(R.id.slidedetaillayout)
    SlideDetailsLayout slidedetaillayout;

    /**
     * Join-group row and its avatar and text. getGroupData shows it only when at least one open
     * group comes back, hides it when the list is empty, and initGoodsProduct hides it on pages
     * that are not a group buy.
     */
    private ImageView userImage;
    private TextView who;
    private RelativeLayout tuan;
    private BadgeView badgeView;
    /**
     * helperUp wraps the upper scroll view and helperBottom the WebView; the request and WebView
     * callbacks call showLoading, one of the error views with a retry listener, or restore on
     * them.
     */
    private LoadViewHelper helperUp;
    private LoadViewHelper helperBottom;

    private SVProgressHUD svProgressHUD;
    private Gson gson;
    private CommonTitleWithTabLayout commonTitleWithTabLayout;

    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_brief)
    TextView tvBrief;
    @Bind(R.id.kill_count_down)
    CountdownView killCountDown;
    @Bind(R.id.tv_kill_price)
    TextView tvKillPrice;
    @Bind(R.id.tv_kill_title)
    TextView tvKillTitle;
    @Bind(R.id.tv_kill_original_price)
    TextView tvKillOriginalPrice;
    @Bind(R.id.rl_kill)
    RelativeLayout rlKill;

    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_sell_count)
    TextView tvSellCount;

    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Product id sent as goodsId. It starts from the host activity and is overwritten by the spu
     * in each successful getGoodsInfo response, so later price, favourite, group and share calls
     * use the server's value.
     */
    private int spu;
    private String spuName;
    /**
     * Set by getGoodsInfo and switched on in goSpecDialogActivity, changeDifferentUi,
     * initExtraData and getBasePrice. It is null until the first successful load;
     * goSpecDialogActivity returns early in that case, while the other three expect it to be set.
     */
    private String goodsType;
    /**
     * Passed unchanged to GoodsSpecUtil.updatePrice along with the price bean; only getGoodsInfo
     * sets it.
     */
    private String totalBuyCount;
    private String unit;
    public int sellerId;

    private TextView tvJoinCart;
    private TextView tvBuy;
    private LinearLayout llBottom;
    private CommonDrawableTopTextview favorite;
    private CommonDrawableTopTextview cart;
    private CommonDrawableTopTextview service;

    //团购底部
    private LinearLayout llBottomGroupBuy;
    private CommonDrawableTopTextview favorite_group;
    private TextView leftText;
    private TextView rightText;
    private CommonDrawableTopTextview service_group;

    @Bind(R.id.tv_single_price)
    TextView tvSinglePrice;
    private NoScrollViewPager viewPager;
    /**
     * Stock and sale values from getGoodsInfo. store, isNoStoreSell and marketable go to the
     * standard, design and paper dialogs and are replaced by their results; weight goes to the
     * standard and quote dialogs, comes back from both and fills the weight row.
     */
    private boolean quantityDecimal;
    private String minBuy;
    /**
     * Delivery area sent with the goods and price requests. It starts at 1323, is replaced by the
     * areaId of each successful getGoodsInfo response, and by the picker's region id when the user
     * chooses an address.
     */
    private int areaId = 1323;
    private double store;
    private boolean isNoStoreSell;
    private String marketable;
    private double weight;
    /**
     * Read only by the print and fast branch of goSpecDialogActivity, which sends its factory id
     * as shopId, so those goods need a response that carries it.
     */
    private GoodsRespNew.DataBean.FactoryQuoteInfoBean factoryQuoteInfo;

    @Bind(R.id.tv_choice)
    TextView tvChoice;

    @Bind(R.id.tv_freight)
    TextView tvFreight;

    private int freightTemplateId;
    /**
     * Favourite state that decides whether the favourite button adds or deletes. getGoodsInfo,
     * isCollectBySpu and a successful add or delete set it; a failed call leaves it as it was.
     */
    private boolean collect;
    /**
     * Image url used for sharing and passed to every spec dialog. updateUi takes the default
     * image, else the first gallery image, and leaves it unchanged when there is neither.
     */
    private String url;
    private Map<Integer, String> categoryMap;
    /**
     * Starts as an empty bean so the price and freight code has an object before the first load.
     * getGoodsInfo, getPriceInfo and each spec dialog result replace it, and BuyGoods takes the
     * order sku from its productId.
     */
    private GoodsRespNew.DataBean.BasePriceDetailBean basePriceDetail = new GoodsRespNew.DataBean.BasePriceDetailBean();
    /**
     * Promotions from getGoodsInfo. Only the standard-family and design dialog results replace it,
     * so a paper or quote result keeps the previous one; the promotion row is shown only while its
     * list is non-empty.
     */
    private GoodsRespNew.DataBean.PromotionDetailBean promotionDetail;
    private GoodsRespNew.DataBean.GoodsInfoDetailBean goodsInfoDetail;
    private GoodsRespNew.DataBean.SellerDetailBean sellerDetail;
    /**
     * Quantity as text. getGoodsInfo sets it, initExtraData replaces it with a positive minBuy,
     * and every spec dialog result except add-design replaces it; it is sent as quantity to
     * getPriceInfo and to the order screen.
     */
    private String buyCount;
    /**
     * Design options offered in the add-design dialog. initExtraData fills it from the first part
     * for standard and consumable goods that have a design option, and the add-design result
     * replaces it.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> designList;
    /**
     * Parts with their attribute options. The standard-family code reads only element 0, so those
     * goods need at least one part. The material branch of initExtraData appends options to it in
     * place, and every spec dialog result except add-design replaces it.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean> partAttrOptionList;
    /**
     * Paper selection. initExtraData sets defaults depending on whether a plate price exists, and
     * the paper dialog result replaces them, with -1 for any int it leaves out. haveSlab is set
     * only by initExtraData and is only sent to the dialog, not read back.
     */
    private int reelIndex;
    private int slabIndex;
    private boolean isSlab;
    /**
     * Whether the extra design option is ticked: tv_yes sets it and tv_no clears it. addDesignBean
     * goes to the standard spec dialog only while this is true.
     */
    private boolean isNeed = false;
    private int slabWidth;
    private int slabLength;
    private int reelWidth;
    /**
     * Urgent-design flag. initExtraData clears it for design goods and for standard or consumable
     * goods with a design option; the design and add-design results set it, and it feeds the price
     * and spec summaries.
     */
    private boolean urgent = false;
    private boolean haveSlab = false;
    private String quoteCategoryType;
    private String quoteProcess;
    private int collectCount;
    @Bind(R.id.common_line_left)
    CommonLine commonLineLeft;
    @Bind(R.id.common_line_right)
    CommonLine commonLineRight;
    @Bind(R.id.tv_drag)
    TextView tvDrag;

    @Bind(R.id.lv_promote)
    TouchInterceptNoScrollListView lvPromote;
    @Bind(R.id.promote_line)
    CommonLine promoteLine;
    @Bind(R.id.design_line)
    CommonLine designLine;
    @Bind(R.id.tv_design_title)
    TextView tvDesignTitle;
    /**
     * Created by updateUi and refilled by onActivityResult, which relies on updateUi having run
     * first.
     */
    private PromotionOutAdapter promotionOutAdapter;
    /**
     * Starts from the host activity. The original-price and group buttons set it to false or true
     * before opening the spec dialog, and the join-group row sets it to true before going to the
     * order, so each action uses the mode of the last tap.
     */
    private boolean isGroupBuy;

    /**
     * Rebuilt from the add-design result: the urgent flag, the description, the quantity as
     * trussNum and the add-on's product id as trussSkuId, with goodsType fixed to design. BuyGoods
     * sends it in every case; the spec dialog gets it only while isNeed is true.
     */
    private AddDesignBean addDesignBean = new AddDesignBean();
    /**
     * Group number of the first listed group, set by getGroupData. It stays null until a group is
     * listed and is sent to the order screen by BuyGoods.
     */
    private String tuanNo;

    /**
     * Price of the design add-on. initExtraData zeroes its sell and total price for goods with a
     * design option, and the add-design result replaces the whole bean.
     */
    private GoodsRespNew.DataBean.BasePriceDetailBean addDesignPrice = new GoodsRespNew.DataBean.BasePriceDetailBean();

    private String designDesc;
    /**
     * Quantity for the design add-on; it starts at 1 and the add-design result replaces it.
     */
    private String designQuantity = "1";
    /**
     * Quote detail text for print and fast goods. getGoodsInfo sets it, the quote dialog result
     * replaces it, and updateSpecInfo shows it.
     */
    private String quoteProductDetail;

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * ButterKnife.bind must run before initView, because initView reads bound fields such as the
     * slide layout, WebView, banner, scroll view and click targets; in the other order they would
     * still be null.
     */
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Bind(R.id.ll_image)
    LinearLayout llImage;

    @Bind(R.id.ll_info)
    LinearLayout llInfo;

    @Bind(R.id.ll_design)
    LinearLayout llDesign;

    @Bind(R.id.ll_address_and_weight)
    LinearLayout llAddressAndWeight;

    @Bind(R.id.ll_service)
    LinearLayout llService;
    @Bind(R.id.tv_service)
    TextView tvService;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.ll_drag)
    LinearLayout llDrag;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.ll_like)
    LinearLayout llLike;
    private GuessLikeAdapter guessLikeAdapter;
    private int productId;

    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.tv_tip1)
    TextView tvTip1;
    @Bind(R.id.tv_tip2)
    TextView tvTip2;
    @Bind(R.id.tv_tip3)
    TextView tvTip3;
    @Bind(R.id.tv_tip4)
    TextView tvTip4;
    @Bind(R.id.tv_tip5)
    TextView tvTip5;
    @Bind(R.id.iv_tip1)
    ImageView ivTip1;
    @Bind(R.id.iv_tip2)
    ImageView ivTip2;
    @Bind(R.id.iv_tip3)
    ImageView ivTip3;
    @Bind(R.id.rl_price)
    RelativeLayout rlPrice;
    @Bind(R.id.rl_promote)
    RelativeLayout rlPromote;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.tv_yes)
    TextView tvYes;
    @Bind(R.id.tv_no)
    TextView tvNo;
    @Bind(R.id.rl_weight)
    RelativeLayout rlWeight;
    @Bind(R.id.tv_weight)
    TextView tvWeight;
    @Bind(R.id.rl_choice)
    RelativeLayout rlChoice;

    @Bind(R.id.iv_phone)
    ImageView ivPhone;

    @Bind(R.id.webview)
    BridgeWebView webview;

    /**
     * Sets up everything that does not depend on the goods: the region database and its loader
     * thread, references into the host activity's layout, the helpers, the slide and WebView
     * listeners, and the click wiring. Rows that depend on the goods type start hidden, and
     * changeDifferentUi reveals them after the first successful load.
     */
    private void initView() {
        AssetsDatabaseManager.initManager(mContext);
        AssetsDatabaseManager am = AssetsDatabaseManager.getManager();
        // db has to be assigned before initProvinceDatas starts its thread, because that thread
        // queries it.
        db = am.getDatabase("regions.db");//db是SQLiteDatabase对象
        initProvinceDatas();
        goodsDetailActivity = (GoodsDetailActivity) mContext;
        // These views belong to the host activity's layout, not this fragment's, so they are found
        // through the activity, which must have inflated them already.
        commonTitleWithTabLayout = (CommonTitleWithTabLayout) goodsDetailActivity.findViewById(R.id.common_title_with_tab_layout);
        viewPager = (NoScrollViewPager) goodsDetailActivity.findViewById(R.id.viewpager);
        llBottom = (LinearLayout) goodsDetailActivity.findViewById(R.id.ll_bottom);
        favorite = (CommonDrawableTopTextview) goodsDetailActivity.findViewById(R.id.favorite);
        cart = (CommonDrawableTopTextview) goodsDetailActivity.findViewById(R.id.cart);
        service = (CommonDrawableTopTextview) goodsDetailActivity.findViewById(R.id.service);
        tvJoinCart = (TextView) goodsDetailActivity.findViewById(R.id.tv_join_cart);
        tvBuy = (TextView) goodsDetailActivity.findViewById(R.id.tv_buy);
        //团购底部参数初始化
        llBottomGroupBuy = (LinearLayout) goodsDetailActivity.findViewById(R.id.ll_bottom_group_buy);
        favorite_group = (CommonDrawableTopTextview) goodsDetailActivity.findViewById(R.id.favorite_group_buy);
        service_group = (CommonDrawableTopTextview) goodsDetailActivity.findViewById(R.id.service_group_buy);
        leftText = (TextView) goodsDetailActivity.findViewById(R.id.tv_join_cart_group);
        rightText = (TextView) goodsDetailActivity.findViewById(R.id.tv_buy_group);
        //设置底部图标及文字内容
        favorite_group.setTopImageAndBottomText(R.drawable.group_home, "主页");
        service_group.setTopImageAndBottomText(R.drawable.goodsdetail_service, "客服");

        // Avatar, text and row for the first open group, filled by getGroupData and tapped to join
        // it.
        userImage = (ImageView) goodsDetailActivity.findViewById(R.id.user_image);
        who = (TextView) goodsDetailActivity.findViewById(R.id.who);
        tuan = (RelativeLayout) goodsDetailActivity.findViewById(R.id.tuan);

        favorite.setTopImageAndBottomText(R.drawable.goodsdetail_collection, "收藏");
        favorite.setTopImageAndBottomTextColor(R.color.content_gray);
        cart.setTopImageAndBottomText(R.drawable.goodsdetail_cart, "购物车");
        cart.setTopImageAndBottomTextColor(R.color.content_gray);
        service.setTopImageAndBottomText(R.drawable.goodsdetail_service, "客服");
        service.setTopImageAndBottomTextColor(R.color.content_gray);
        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);
        // Both helpers wrap bound views, so binding must already have run. The badge sits on the
        // cart button's icon and shows the count from getCartNum.
        helperUp = new LoadViewHelper(scrollView);
        helperBottom = new LoadViewHelper(webview);
        badgeView = BadgeViewUtil.initBadgeView(mContext, cart.getTopImageView());
        isFirstDragBottom = true;

        slidedetaillayout.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                // Opening the pane hides the tab strip and shows the plain title with opposite
                // slide animations; closing reverses both and restores the drag hint.
                if (status == SlideDetailsLayout.Status.OPEN) {
                    commonTitleWithTabLayout.getTabLayout().setVisibility(View.GONE);
                    commonTitleWithTabLayout.getTitleTextView().setVisibility(View.VISIBLE);
                    commonTitleWithTabLayout.getTabLayout().setAnimation(AnimationUtil.moveToViewTop());
                    commonTitleWithTabLayout.getTitleTextView().setAnimation(AnimationUtil.moveToViewLocation());
                    tvDrag.setText("下拉收起商品详情");

                    // The HTML detail is loaded into the WebView only on the first open after the
                    // goods have loaded. Later opens keep whatever the WebView already holds.
                    if (isFirstDragBottom) {
                        //加载商品详情
                        if (goodsInfoDetail != null) {
                            if (goodsInfoDetail.getDetailInfo() != null && goodsInfoDetail.getDetailInfo().size() > 0) {
                                webview.loadDataWithBaseURL(null, GoodsSpecUtil.getIntro(goodsInfoDetail.getDetailInfo()), "text/html", "utf-8", null);
                            }
                            // The flag is cleared even when the detail list is empty, so an empty
                            // detail is not looked at again. While goodsInfoDetail is still null
                            // the flag stays set, so an open before the goods load is retried on
                            // the next open.
                            isFirstDragBottom = false;
                        }
                    }
                } else if (status == SlideDetailsLayout.Status.CLOSE) {
                    commonTitleWithTabLayout.getTabLayout().setVisibility(View.VISIBLE);
                    commonTitleWithTabLayout.getTitleTextView().setVisibility(View.GONE);
                    commonTitleWithTabLayout.getTabLayout().setAnimation(AnimationUtil.moveToViewTopLocation());
                    commonTitleWithTabLayout.getTitleTextView().setAnimation(AnimationUtil.moveToViewBottom());
                    tvDrag.setText("上拉查看商品详情");
                }
            }
        });

        // The listener maps WebView load results onto helperBottom and page progress onto the
        // progress bar; the title callback does nothing.
        new BridgeWebViewUtil(webview).initWebview(true, new OnResponseListener() {
            @Override
            public void onReceivedTitle(String title) {

            }

            // Only -1, 0 and 1005 show an error view, and a load (1) brings the WebView back; any
            // other code leaves it as it is. Each retry reloads the same page.
            @Override
            public void onResponse(int responseCode) {
                switch (responseCode) {
                    case 1:
                        if (helperBottom != null) {
                            helperBottom.restore();
                        }
                        break;
                    case -1:
                        if (helperBottom != null) {
                            helperBottom.showServerError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    webview.reload();
                                }
                            });
                        }
                        break;
                    case 0:
                        if (helperBottom != null) {
                            helperBottom.showNetWorkError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    webview.reload();
                                }
                            });
                        }
                        break;
                    case 1005:
                        if (helperBottom != null) {
                            helperBottom.showSystemError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    webview.reload();
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int progress) {
                if (progressbar != null) {
                    // Any value below 100 shows the bar at that value and 100 hides it; a later
                    // load that reports a lower value shows it again.
                    if (progress == 100) {
                        progressbar.setVisibility(View.GONE);
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                        progressbar.setProgress(progress);
                    }
                }
            }
        });

        //团购相关事件
        favorite_group.setOnClickListener(this);
        service_group.setOnClickListener(this);

        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);

        rlPromote.setOnClickListener(this);
        rlChoice.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);

        favorite.setOnClickListener(this);
        cart.setOnClickListener(this);
        service.setOnClickListener(this);
        tvJoinCart.setOnClickListener(this);
        tvBuy.setOnClickListener(this);

        tuan.setOnClickListener(this);

        // Square banner: the width comes from the layout and the height is set to the screen
        // width.
        if (banner != null) {
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext);
        }

        // The tab strip and share button stay hidden until changeDifferentUi shows them after the
        // goods load, by which time spuName and url are set.
        commonTitleWithTabLayout.getTabLayout().setVisibility(View.GONE);
        commonTitleWithTabLayout.getRightTextView().setVisibility(View.GONE);
        commonTitleWithTabLayout.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the goods page built from spu, with the image url and name from the last
                // load; the brief falls back to an empty string when goodsInfoDetail is null.
                MyShareUtil.showShare(getActivity(), WebviewUrlUtil.getShareUrlGoodsDetail(spu),
                        url, spuName, goodsInfoDetail == null ? "" : goodsInfoDetail.getBrief());
            }
        });

        // Goods-type specific rows start hidden and changeDifferentUi turns on only those that
        // apply, so a failed load leaves a page without them.
        llBottom.setVisibility(View.GONE);
        rlKill.setVisibility(View.GONE);
        rlPromote.setVisibility(View.GONE);
        promoteLine.setVisibility(View.GONE);
        llDesign.setVisibility(View.GONE);
        designLine.setVisibility(View.GONE);
        llAddressAndWeight.setVisibility(View.GONE);
        llImage.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        gridview.setFocusable(false);

        //猜你喜欢
        llLike.setVisibility(View.GONE);
        // The guess-you-like section stays hidden until updateGuessLike finds cached items.
        guessLikeAdapter = new GuessLikeAdapter(mContext);
        gridview.setAdapter(guessLikeAdapter);

        // Ids come from the host activity. A sku of 0 means none, so initGoodsProduct omits
        // productId and uses the one the server returns.
        spu = goodsDetailActivity.spu;
        productId = goodsDetailActivity.sku;
        isGroupBuy = goodsDetailActivity.isGroupBuy;
        Logger.e("spu:" + spu + ",sku:" + productId);
        // For a group buy the group bottom bar replaces the normal one; changeDifferentUi checks
        // the activity's flag, so it does not bring the normal bar back.
        if (isGroupBuy) {
            llBottom.setVisibility(View.GONE);
            llBottomGroupBuy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Labels the two group-buy buttons with the group price and the normal sell price, so prices
     * of 9.9 and 12.5 put ¥9.9 on the group button and ¥12.5 on the original-price one, then asks
     * for open groups.
     */
    private void initGroupData(String groupPrice, String sellPrice) {
        rightText.setText("拼团购买" + "¥" + groupPrice);
        leftText.setText("原价购买" + "¥" + sellPrice);
        getGroupData();
    }

    /**
     * 获取拼团情况
     */
    private void getGroupData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("spu", spu + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/mall/groupBuy/getGroupListBySpu",
                jsonObject, new com.quanora.core.network.util.OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        GroupListBySpuBean groupListBySpuBean = gson.fromJson(response, GroupListBySpuBean.class);
                        int code = groupListBySpuBean.getCode();
                        // Only the first group in the list is shown, and its number is kept as
                        // tuanNo; with three open groups, the second and third are ignored. Codes
                        // 0, 1005 and -1 show the server message, and any other code does nothing.
                        switch (code) {
                            case 1:
                                if (groupListBySpuBean.getData().getGroupInfoVOList().size() > 0) {
                                    tuan.setVisibility(View.VISIBLE);
                                    GlideUtil.loadCircleImage(getActivity(), groupListBySpuBean.getData().getGroupInfoVOList().get(0).getUserHeader(), userImage);
                                    who.setText(groupListBySpuBean.getData().getGroupInfoVOList().get(0).getAppName() + "的团 只差" + groupListBySpuBean.getData().getGroupInfoVOList().get(0).getCanJoinNum() + "人");
                                    tuanNo = groupListBySpuBean.getData().getGroupInfoVOList().get(0).getGroupNo();
                                } else {
                                    tuan.setVisibility(View.GONE);
                                }

                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, groupListBySpuBean.getMessage());

                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, groupListBySpuBean.getMessage());

                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, groupListBySpuBean.getMessage());

                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }


    @Override
    protected void initData() {
        helperUp.showLoading();
        initGoodsProduct();
        updateGuessLike();
    }

    @Override
    public void openDetails(boolean anim) {
        slidedetaillayout.smoothOpen(anim);
    }

    @Override
    public void closeDetails(boolean anim) {
        slidedetaillayout.smoothClose(anim);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.favorite || v.getId() == R.id.service) {
            if (!LoginUtil.isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
        }
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.favorite:
                // Adds or removes according to the last known collect state; the icon changes only
                // after the server answers.
                if (collect) {
                    delFromMyFavorite();
                } else {
                    addToMyFavorite();
                }
                break;
            case R.id.cart:
                startActivity(new Intent(mContext, CartActivity.class));
                break;
            case R.id.service:
                // Self-operated sellers go to the shared service entry, other sellers to their own
                // contact details from sellerDetail.
                if (sellerDetail.isIsSelf()) {
                    //来自自营
                    ServiceUtil.goToService(mContext);
                } else {
                    ServiceUtil.goToOtherService(mContext, sellerDetail.getMobile(), sellerDetail.getQq());
                }
                break;
            case R.id.iv_phone:
                // The phone icon dials the fixed service number for self-operated sellers and the
                // seller's mobile otherwise.
                if (sellerDetail.isIsSelf()) {
                    //来自自营
                    ServiceUtil.goMobile(mContext, Constants.SERVICE_MOBILE);
                } else {
                    ServiceUtil.goMobile(mContext, sellerDetail.getMobile());
                }
                break;
            // These three entries open the same kind of spec dialog and differ only in the
            // fromWhere tag, which goSpecDialogActivity passes on unchanged.
            case R.id.tv_join_cart:
                goSpecDialogActivity("joinCart");
                break;
            case R.id.tv_buy:
                goSpecDialogActivity("buy");

                break;
            case R.id.rl_choice:
                goSpecDialogActivity("choice");
                break;
            case R.id.rl_address:
                // The picker needs the region tree built by initProvinceDatas. Taps are ignored
                // until MSG_LOAD_SUCCESS sets isLoaded, and stay ignored after a load failure.
                if (!isLoaded) {
                    return;
                }
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        currentProIndex = options1;
                        currentCityIndex = options2;
                        currentAreaIndex = options3;

                        // The three positions index the nested lists built by initProvinceDatas. A
                        // district with region id 0 counts as no district: the label shows only
                        // province and city, and areaId becomes the city's region id. Picking
                        // positions 2, 3 and 0 where that district's id is 0 sends the city's id;
                        // otherwise the district's id is used. Either way getBasePrice then
                        // reprices the freight for the new area.
                        int regionId = options3Items.get(options1).get(options2).get(options3).getRegionId();
                        if (regionId == 0) {
                            GoodsSpecUtil.updateAddress(tvAddress, options1Items.get(currentProIndex).getLocalName(), options2Items.get(currentProIndex).get(currentCityIndex).getLocalName(), null);
                            areaId = options2Items.get(options1).get(options2).getRegionId();
                        } else {
                            GoodsSpecUtil.updateAddress(tvAddress, options1Items.get(currentProIndex).getLocalName(), options2Items.get(currentProIndex).get(currentCityIndex).getLocalName(), options3Items.get(currentProIndex).get(currentCityIndex).get(currentAreaIndex).getLocalName());
                            areaId = options3Items.get(options1).get(options2).get(options3).getRegionId();
                        }
                        getBasePrice();
                    }
                })
                        .isCenterLabel(false)
                        .build();

                // The picker reopens on the last chosen positions, which start at 14, 0 and 1 and
                // must exist in the loaded lists.
                pvOptions.setSelectOptions(currentProIndex, currentCityIndex, currentAreaIndex);
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
                break;

            // Both group-bar buttons open the standard spec dialog with fromWhere set to buy and
            // differ only in the isGroupBuy value they set; goSpecDialogActivity adds that flag to
            // the intent only when it is true.
            case R.id.tv_join_cart_group://原价购买
                isGroupBuy = false;
                goSpecDialogActivity("buy");
                break;
            case R.id.tv_buy_group://拼团
                isGroupBuy = true;
                goSpecDialogActivity("buy");
                break;
            case R.id.service_group_buy:
                // Unlike the normal service button, this one has no login gate, and it does
                // nothing until sellerDetail has loaded.
                if (sellerDetail == null) {
                    break;
                }
                if (sellerDetail.isIsSelf()) {
                    //来自自营
                    ServiceUtil.goToService(mContext);
                } else {
                    ServiceUtil.goToOtherService(mContext, sellerDetail.getMobile(), sellerDetail.getQq());
                }
                break;

            case R.id.tuan:
                // Joining the listed group skips the spec dialog and goes straight to order
                // confirmation with the current selection and tuanNo.
                isGroupBuy = true;
                BuyGoods();
                break;

            case R.id.rl_promote:
                // Lists the full promotions in a bottom sheet; the row that receives this tap is
                // made visible only when promotionDetail holds a non-empty list.
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                PromotionAdapter adapter = new PromotionAdapter(mContext);
                adapter.setDatas(promotionDetail.getPromotionList());
                dialog.setListAdapter(adapter);
                dialog.show();
                break;

            case R.id.tv_no:
                // tv_no and tv_yes act as a pair of radio buttons by swapping checkbox drawables.
                // Choosing yes also opens the add-design dialog at once; choosing no keeps the
                // add-design data but stops it going to the spec dialog.
                isNeed = false;
                tvNo.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.checkbox_on), null, null, null);
                tvYes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.checkbox_off), null, null, null);
                break;
            case R.id.tv_yes:
                isNeed = true;
                tvNo.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.checkbox_off), null, null, null);
                tvYes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.checkbox_on), null, null, null);

                goExtraDesignDialogActivity();
                break;

            default:
                break;
        }
    }

    /**
     * Asks getPriceInfo for the price at the current areaId with the current selection. On success
     * it replaces basePriceDetail but redraws only the freight row. The HUD shown first is
     * dismissed when an answer arrives; code 1317 is dropped silently, and 0, 1005 and -1 show the
     * server message.
     */
    public void getBasePrice() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("areaId", areaId);
            jsonObject.put("goodsId", spu);
            jsonObject.put("goodsType", goodsType);
            // Standard-family goods send the first part's selection and the quantity. If that part
            // has a default material custom option not named 自定义, its values give the paper size:
            // one value is sent as paperLength; two or more send the first as paperLength and the
            // second as paperWidth, so values 1000 and 700 send length 1000 and width 700.
            if (goodsType.equalsIgnoreCase("standard") || goodsType.equalsIgnoreCase("copy") ||
                    goodsType.equalsIgnoreCase("material") || goodsType.equalsIgnoreCase("consumable")) {
                jsonObject.put("partAndAttrRelateOptListMap", new JSONObject(GoodsSpecUtil.getSelectedInfo(partAttrOptionList.get(0).getAttrOptionListsInfoList(), partAttrOptionList.get(0).getPartId())));
                jsonObject.put("quantity", buyCount);
                if (GoodsSpecUtil.isHaveDefaultMaterialCustom(partAttrOptionList.get(0).getAttrOptionListsInfoList())) {
                    if (!GoodsSpecUtil.getDefaultMaterialCustomName(partAttrOptionList.get(0).getAttrOptionListsInfoList()).equalsIgnoreCase("自定义")) {
                        if (GoodsSpecUtil.getDefaultMaterialOptionValues(partAttrOptionList.get(0).getAttrOptionListsInfoList()).size() == 1) {
                            jsonObject.put("paperLength", GoodsSpecUtil.getDefaultMaterialOptionValues(partAttrOptionList.get(0).getAttrOptionListsInfoList()).get(0));
                        } else {
                            jsonObject.put("paperLength", GoodsSpecUtil.getDefaultMaterialOptionValues(partAttrOptionList.get(0).getAttrOptionListsInfoList()).get(0));
                            jsonObject.put("paperWidth", GoodsSpecUtil.getDefaultMaterialOptionValues(partAttrOptionList.get(0).getAttrOptionListsInfoList()).get(1));
                        }
                    }

                }
            } else {
                // All other types send the selected options of every part and the custom craft
                // values as two maps, with no quantity.
                jsonObject.put("partAndAttrRelateOptListMap", new JSONObject(GoodsSpecUtil.getQuoteSelectedInfo(partAttrOptionList)));
                jsonObject.put("quoteSelfDefineMap", new JSONObject(GoodsSpecUtil.getQuoteCraftSelectedInfo(partAttrOptionList)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/goods/getPriceInfo",
                jsonObject, new com.quanora.core.network.util.OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        GoodsRespNew goodsResp = gson.fromJson(response, GoodsRespNew.class);
                        int code = goodsResp.getCode();
                        switch (code) {
                            case -1:
                                ToastUtil.showMessage(mContext, goodsResp.getMessage());
                                break;
                            case 1:
                                basePriceDetail = goodsResp.getData().getBasePriceDetail();
                                GoodsSpecUtil.updateShipPrice(tvFreight, basePriceDetail.getFreightPrice());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, goodsResp.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, goodsResp.getMessage());
                                break;
                            case 1317:
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Opens the add-design dialog with the current add-on state, so a second visit starts from the
     * previous answers; the result comes back under REQUEST_CODE_ADD_DESIGN.
     */
    private void goExtraDesignDialogActivity() {
        Intent intent = new Intent(mContext, AddDesignDialogActivity.class);
        Bundle bundle = new Bundle();
        if (designList != null) {
            bundle.putSerializable("designList", (Serializable) designList);
        }
        if (addDesignPrice != null) {
            bundle.putSerializable("addDesignPrice", addDesignPrice);
        }
        intent.putExtras(bundle);
        intent.putExtra("designQuantity", designQuantity);
        intent.putExtra("designDesc", designDesc);
        intent.putExtra("urgent", urgent);
        intent.putExtra("spu", spu);
        startActivityForResult(intent, REQUEST_CODE_ADD_DESIGN);
        // overridePendingTransition has to follow startActivity directly for the dialog animations
        // to replace the default transition.
        goodsDetailActivity.overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives after the fragment has left its activity is dropped, because the
        // redraw below needs getActivity.
        if (getActivity() == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GOODS://标准品
                    partAttrOptionList = (List<GoodsRespNew.DataBean.PartAttrOptionListBean>) data.getExtras().getSerializable("partAttrOptionList");
                    basePriceDetail = (GoodsRespNew.DataBean.BasePriceDetailBean) data.getExtras().getSerializable("basePriceDetail");
                    promotionDetail = (GoodsRespNew.DataBean.PromotionDetailBean) data.getExtras().getSerializable("promotionDetail");
                    // getDoubleExtra and getBooleanExtra fall back to 0 and false when the dialog
                    // leaves a value out, so a missing store reads as 0.
                    store = data.getDoubleExtra("store", 0);
                    isNoStoreSell = data.getBooleanExtra("isNoStoreSell", false);
                    marketable = data.getStringExtra("marketable");
                    weight = data.getDoubleExtra("weight", 0);
                    buyCount = data.getStringExtra("buyCount");
                    minBuy = data.getStringExtra("minBuy");

                    break;
                case REQUEST_CODE_DESIGN://设计
                    partAttrOptionList = (List<GoodsRespNew.DataBean.PartAttrOptionListBean>) data.getExtras().getSerializable("partAttrOptionList");
                    basePriceDetail = (GoodsRespNew.DataBean.BasePriceDetailBean) data.getExtras().getSerializable("basePriceDetail");
                    promotionDetail = (GoodsRespNew.DataBean.PromotionDetailBean) data.getExtras().getSerializable("promotionDetail");
                    store = data.getDoubleExtra("store", 0);
                    isNoStoreSell = data.getBooleanExtra("isNoStoreSell", false);
                    marketable = data.getStringExtra("marketable");
                    buyCount = data.getStringExtra("buyCount");
                    urgent = data.getBooleanExtra("urgent", false);
                    designDesc = data.getStringExtra("designDesc");
                    break;
                case REQUEST_CODE_PAPER://纸张
                    partAttrOptionList = (List<GoodsRespNew.DataBean.PartAttrOptionListBean>) data.getExtras().getSerializable("partAttrOptionList");
                    basePriceDetail = (GoodsRespNew.DataBean.BasePriceDetailBean) data.getExtras().getSerializable("basePriceDetail");
                    store = data.getDoubleExtra("store", 0);
                    isNoStoreSell = data.getBooleanExtra("isNoStoreSell", false);
                    marketable = data.getStringExtra("marketable");
                    buyCount = data.getStringExtra("buyCount");
                    // Int extras default to -1 here, so a paper result without reel or slab values
                    // sets them to -1 instead of keeping the old ones.
                    reelIndex = data.getIntExtra("reelIndex", -1);
                    slabIndex = data.getIntExtra("slabIndex", -1);
                    isSlab = data.getBooleanExtra("isSlab", false);
                    slabWidth = data.getIntExtra("slabWidth", -1);
                    slabLength = data.getIntExtra("slabLength", -1);
                    reelWidth = data.getIntExtra("reelWidth", -1);
                    break;
                case REQUEST_CODE_QUOTE://印刷品,快印
                    partAttrOptionList = (List<GoodsRespNew.DataBean.PartAttrOptionListBean>) data.getExtras().getSerializable("partAttrOptionList");
                    basePriceDetail = (GoodsRespNew.DataBean.BasePriceDetailBean) data.getExtras().getSerializable("basePriceDetail");
                    weight = data.getDoubleExtra("weight", 0);
                    buyCount = data.getStringExtra("buyCount");
                    quoteProductDetail = data.getStringExtra("quoteProductDetail");
                    break;
                case REQUEST_CODE_ADD_DESIGN:
                    // The add-design result also rebuilds addDesignBean, taking trussSkuId from
                    // the returned price bean's product id.
                    designList = (List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean>) data.getExtras().getSerializable("designList");
                    addDesignPrice = (GoodsRespNew.DataBean.BasePriceDetailBean) data.getExtras().getSerializable("addDesignPrice");
                    designQuantity = data.getStringExtra("designQuantity");
                    designDesc = data.getStringExtra("designDesc");
                    urgent = data.getBooleanExtra("urgent", false);
                    addDesignBean.setUrgent(urgent);
                    addDesignBean.setDesignDesc(designDesc);
                    addDesignBean.setGoodsType("design");
                    addDesignBean.setTrussNum(designQuantity);
                    addDesignBean.setTrussSkuId(addDesignPrice.getProductId());
                    break;
            }
            GoodsSpecUtil.updatePrice(getActivity(), goodsType, rlKill, tvKillPrice,
                    tvKillOriginalPrice, killCountDown, tvPrice,
                    tvTotalPrice, tvSellCount, tvSinglePrice, basePriceDetail, totalBuyCount, urgent, isSlab);

            // Unlike changeDifferentUi, this both shows and hides the promotion row, so a new
            // selection without promotions removes it.
            if (promotionDetail != null && promotionDetail.getPromotionList() != null && promotionDetail.getPromotionList().size() > 0) {
                if (rlPromote != null) {
                    rlPromote.setVisibility(View.VISIBLE);
                }
                if (promoteLine != null) {
                    promoteLine.setVisibility(View.VISIBLE);
                }
                promotionOutAdapter.setDatas(promotionDetail.getPromotionList());
            } else {
                if (rlPromote != null) {
                    rlPromote.setVisibility(View.GONE);
                }
                if (promoteLine != null) {
                    promoteLine.setVisibility(View.GONE);
                }
            }
            GoodsSpecUtil.updateSpecInfo(goodsType, tvChoice, partAttrOptionList, isSlab, slabWidth, slabLength, reelWidth, urgent, quoteProductDetail);
            GoodsSpecUtil.updateWeight(tvWeight, weight);
            GoodsSpecUtil.updateShipPrice(tvFreight, basePriceDetail.getFreightPrice());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCartNum();
        if (isRefreshFavorite) {
            refreshFavorite();
        }
    }

    private boolean isRefreshFavorite = false;

    /**
     * Logged out, the icon is reset to unselected; logged in, the favourite state is queried.
     */
    private void refreshFavorite() {
        // Setting the flag here makes every later onResume repeat this check, so logging in
        // elsewhere and coming back updates the icon.
        isRefreshFavorite = true;
        if (!LoginUtil.isLogin()) {
            if (favorite != null) {
                favorite.setTopImageAndBottomText(R.drawable.goodsdetail_collection, "收藏");
                favorite.setTopImageAndBottomTextColor(R.color.content_black);
            }
        } else {
            initFavorite();
        }
    }

    /**
     * Asks isCollectBySpu and copies the answer into collect and the icon. No HUD is shown, and
     * the failure codes only show the server message.
     */
    private void initFavorite() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("spu", spu);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(1, TAG, "ucenter/collect/isCollectBySpu",
                jsonObject, new com.quanora.core.network.util.OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        IsFavoriteResp isFavoriteResp = gson.fromJson(response, IsFavoriteResp.class);
                        int code = isFavoriteResp.getCode();
                        switch (code) {
                            case 1:
                                collect = isFavoriteResp.isData();
                                if (favorite != null) {
                                    if (collect) {
                                        favorite.setTopImageAndBottomText(R.drawable.goodsdetail_collection_sel, "收藏");
                                    } else {
                                        favorite.setTopImageAndBottomText(R.drawable.goodsdetail_collection, "收藏");
                                    }
                                }
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, isFavoriteResp.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, isFavoriteResp.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, isFavoriteResp.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Sends the spu under goodsIds. On success it marks the goods as collected, switches to the
     * selected icon and posts SP_REFRESH_MY_FAVORITE_GOODS_FRAGMENT on EventBus for any
     * subscribers.
     */
    public void addToMyFavorite() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsIds", spu + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/collect/addToUserCollect",
                jsonObject, new com.quanora.core.network.util.OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                        int code = handlerReturnCodeResp.getCode();
                        switch (code) {
                            case 1:
                                collect = true;
                                if (favorite != null) {
                                    favorite.setTopImageAndBottomText(R.drawable.goodsdetail_collection_sel, "收藏");
                                }
                                EventBus.getDefault().post(Constants.SP_REFRESH_MY_FAVORITE_GOODS_FRAGMENT);
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Counterpart of addToMyFavorite that calls delUserCollect with the key goodsId; success
     * clears collect, restores the plain icon and posts the same event.
     */
    public void delFromMyFavorite() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", spu + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/collect/delUserCollect",
                jsonObject, new com.quanora.core.network.util.OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                        int code = handlerReturnCodeResp.getCode();
                        switch (code) {
                            case 1:
                                collect = false;
                                if (favorite != null) {
                                    favorite.setTopImageAndBottomText(R.drawable.goodsdetail_collection, "收藏");
                                }
                                EventBus.getDefault().post(Constants.SP_REFRESH_MY_FAVORITE_GOODS_FRAGMENT);
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logged-out users get a zero badge without a request; logged-in users get the count from
     * getCartNum.
     */
    private void refreshCartNum() {
        if (LoginUtil.isLogin()) {
            initCartNum();
        } else {
            if (badgeView != null) {
                badgeView.setBadgeCount(0);
            }
        }
    }

    /**
     * The request has no body. On code 1 the badge shows the returned count, and the other listed
     * codes show the server message.
     */
    private void initCartNum() {
        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/mall/cart/getCartNum",
                null, new com.quanora.core.network.util.OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        CartNumResp cartNumResp = gson.fromJson(response, CartNumResp.class);
                        int code = cartNumResp.getCode();
                        switch (code) {
                            case 1:
                                if (badgeView != null) {
                                    badgeView.setBadgeCount(cartNumResp.getData());
                                }
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, cartNumResp.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, cartNumResp.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, cartNumResp.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Picks the spec dialog by goodsType, hands it the current selection and state, and gets the
     * answer back in onActivityResult under the matching request code. An empty goodsType returns
     * before anything is sent, and a type outside the listed ones opens nothing.
     */
    private void goSpecDialogActivity(String fromWhere) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(goodsType)) {
            return;
        }
        switch (goodsType) {
            case "standard":
            case "copy":
            case "material":
            case "consumable":
                intent.setClass(mContext, GoodsSpecDialogActivity.class);
                Log.e("quanora", "2--->" + isGroupBuy);
                // isGroupBuy is added only when true, so for a normal purchase the extra is absent
                // rather than false.
                if (isGroupBuy) {
                    intent.putExtra("isGroupBuy", isGroupBuy);
                }
                if (partAttrOptionList != null) {
                    bundle.putSerializable("partAttrOptionList", (Serializable) partAttrOptionList);
                }
                if (basePriceDetail != null) {
                    bundle.putSerializable("basePriceDetail", basePriceDetail);
                }
                if (promotionDetail != null) {
                    bundle.putSerializable("promotionDetail", promotionDetail);
                }
                // The add-design bean is sent only while the extra design option is ticked.
                if (isNeed) {
                    if (addDesignBean != null) {
                        bundle.putSerializable("addDesignBean", addDesignBean);
                    }
                }
                intent.putExtras(bundle);
                intent.putExtra("spu", spu);
                intent.putExtra("goodsType", goodsType);
                intent.putExtra("spuName", spuName);
                intent.putExtra("url", url);
                intent.putExtra("fromWhere", fromWhere);
                // areaId goes to this dialog and the quote dialog only; the design and paper
                // dialogs do not receive it.
                intent.putExtra("areaId", areaId);
                intent.putExtra("store", store);
                intent.putExtra("isNoStoreSell", isNoStoreSell);
                intent.putExtra("marketable", marketable);
                intent.putExtra("weight", weight);
                intent.putExtra("buyCount", buyCount);
                intent.putExtra("minBuy", minBuy);
                startActivityForResult(intent, REQUEST_CODE_GOODS);
                goodsDetailActivity.overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
                break;
            case "design":
                // The design dialog also gets urgent and designDesc, so it reopens with the
                // previous choices and returns them under REQUEST_CODE_DESIGN.
                intent.setClass(mContext, DesignSpecDialogActivity.class);
                if (partAttrOptionList != null) {
                    bundle.putSerializable("partAttrOptionList", (Serializable) partAttrOptionList);
                }
                if (promotionDetail != null) {
                    bundle.putSerializable("promotionDetail", promotionDetail);
                }
                if (basePriceDetail != null) {
                    bundle.putSerializable("basePriceDetail", basePriceDetail);
                }
                intent.putExtras(bundle);
                intent.putExtra("spu", spu);
                intent.putExtra("goodsType", goodsType);
                intent.putExtra("spuName", spuName);
                intent.putExtra("url", url);
                intent.putExtra("fromWhere", fromWhere);
                intent.putExtra("store", store);
                intent.putExtra("isNoStoreSell", isNoStoreSell);
                intent.putExtra("marketable", marketable);
                intent.putExtra("buyCount", buyCount);
                intent.putExtra("urgent", urgent);
                intent.putExtra("designDesc", designDesc);
                startActivityForResult(intent, REQUEST_CODE_DESIGN);
                goodsDetailActivity.overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
                break;
            case "paper":
                // The paper dialog gets the reel and slab positions and sizes set by initExtraData
                // or its last result; haveSlab tells it whether the loaded price bean had a plate
                // price.
                intent.setClass(mContext, PaperSpecDialogActivity.class);
                if (partAttrOptionList != null) {
                    bundle.putSerializable("partAttrOptionList", (Serializable) partAttrOptionList);
                }
                if (basePriceDetail != null) {
                    bundle.putSerializable("basePriceDetail", basePriceDetail);
                }
                intent.putExtras(bundle);
                intent.putExtra("spu", spu);
                intent.putExtra("goodsType", goodsType);
                intent.putExtra("spuName", spuName);
                intent.putExtra("url", url);
                intent.putExtra("fromWhere", fromWhere);
                intent.putExtra("store", store);
                intent.putExtra("isNoStoreSell", isNoStoreSell);
                intent.putExtra("marketable", marketable);
                intent.putExtra("buyCount", buyCount);
                intent.putExtra("reelIndex", reelIndex);
                intent.putExtra("slabIndex", slabIndex);
                intent.putExtra("haveSlab", haveSlab);
                intent.putExtra("isSlab", isSlab);
                intent.putExtra("slabWidth", slabWidth);
                intent.putExtra("slabLength", slabLength);
                intent.putExtra("reelWidth", reelWidth);
                startActivityForResult(intent, REQUEST_CODE_PAPER);
                goodsDetailActivity.overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
                break;
            case "print":
            case "fast":
                // Print and fast quotes need factoryQuoteInfo with its factory info, whose id is
                // sent as shopId; the quoted weight and detail text come back under
                // REQUEST_CODE_QUOTE.
                intent.setClass(mContext, QuoteSpecDialogActivity.class);
                if (partAttrOptionList != null) {
                    bundle.putSerializable("partAttrOptionList", (Serializable) partAttrOptionList);
                }
                if (basePriceDetail != null) {
                    bundle.putSerializable("basePriceDetail", basePriceDetail);
                }
                intent.putExtras(bundle);
                intent.putExtra("spu", spu);
                intent.putExtra("goodsType", goodsType);
                intent.putExtra("spuName", spuName);
                intent.putExtra("url", url);
                intent.putExtra("areaId", areaId);
                intent.putExtra("weight", weight);
                intent.putExtra("buyCount", buyCount);
                intent.putExtra("quoteProductDetail", quoteProductDetail);
                intent.putExtra("shopId", factoryQuoteInfo.getFactoryInfoVO().getId());
                intent.putExtra("fromWhere", fromWhere);
                startActivityForResult(intent, REQUEST_CODE_QUOTE);
                goodsDetailActivity.overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
                break;
        }
    }

    /**
     * Reveals the parts of the page that depend on the loaded goods. It reads sellerDetail and
     * goodsType without null checks, so it belongs after a successful getGoodsInfo. The normal
     * bottom bar appears only when the host activity's isGroupBuy is false, even if a tap has
     * since changed this fragment's copy.
     */
    private void changeDifferentUi() {
        if (commonTitleWithTabLayout != null) {
            commonTitleWithTabLayout.getTabLayout().setVisibility(View.VISIBLE);
            commonTitleWithTabLayout.getRightTextView().setVisibility(View.VISIBLE);
        }
        if (llBottom != null && !goodsDetailActivity.isGroupBuy) {
            llBottom.setVisibility(View.VISIBLE);
        }

        // Self-operated sellers get the badge icon and the plain service label; other sellers get
        // no icon, a supplier label on the service button and a supplier prefix in the service
        // text.
        if (ivIcon != null) {
            if (sellerDetail.isIsSelf()) {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.drawable.goodsdetail_quanora);
            } else {
                ivIcon.setVisibility(View.GONE);
            }
        }
        if (service != null) {
            if (sellerDetail.isIsSelf()) {
                service.setTopImageAndBottomText(R.drawable.goodsdetail_service, "客服");
            } else {
                service.setTopImageAndBottomText(R.drawable.goodsdetail_service, "供应商");
            }
        }

        if (tvService != null) {
            if (sellerDetail.isIsSelf()) {
                tvService.setText("由" + sellerDetail.getMerchantName() + "发货并提供售后服务");
            } else {
                tvService.setText("由供应商" + sellerDetail.getMerchantName() + "发货并提供售后服务");
            }
        }

        // Promotions show for the standard family and design goods. The design row shows only for
        // standard, material and consumable goods whose first part has a design option, and the
        // address and weight block for the standard family and print or fast. Paper goods get none
        // of these rows.
        switch (goodsType) {
            case "standard":
            case "copy":
            case "material":
            case "consumable":
                if (promotionDetail != null && promotionDetail.getPromotionList() != null && promotionDetail.getPromotionList().size() > 0) {
                    if (rlPromote != null) {
                        rlPromote.setVisibility(View.VISIBLE);
                    }
                    if (promoteLine != null) {
                        promoteLine.setVisibility(View.VISIBLE);
                    }
                }
                if (goodsType.equalsIgnoreCase("standard") || goodsType.equalsIgnoreCase("material")
                        || goodsType.equalsIgnoreCase("consumable")) {
                    if (GoodsSpecUtil.isHaveDesign(partAttrOptionList.get(0).getAttrOptionListsInfoList())) {
                        if (llDesign != null) {
                            llDesign.setVisibility(View.VISIBLE);
                        }
                        if (designLine != null) {
                            designLine.setVisibility(View.VISIBLE);
                        }
                        if (tvDesignTitle != null) {
                            tvDesignTitle.setText("设计");
                        }
                    }
                }
                if (llAddressAndWeight != null) {
                    llAddressAndWeight.setVisibility(View.VISIBLE);
                }
                break;
            case "design":
                if (promotionDetail != null && promotionDetail.getPromotionList() != null && promotionDetail.getPromotionList().size() > 0) {
                    if (rlPromote != null) {
                        rlPromote.setVisibility(View.VISIBLE);
                    }
                    if (promoteLine != null) {
                        promoteLine.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "paper":
                break;
            case "print":
            case "fast":
                if (llAddressAndWeight != null) {
                    llAddressAndWeight.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Adjusts the freshly loaded data per goods type before updateUi draws it; updateUi and the
     * spec dialogs read the values set here.
     */
    private void initExtraData() {
        switch (goodsType) {
            case "standard":
            case "copy":
            case "material":
            case "consumable":
                // A positive minimum becomes the starting quantity: minBuy 5 makes buyCount 5,
                // while minBuy 0 or empty keeps the server's buyCount. A non-empty minBuy that is
                // not a number makes parseDouble throw NumberFormatException.
                if (!TextUtils.isEmpty(minBuy)) {
                    if (Double.parseDouble(minBuy) > 0) {
                        buyCount = minBuy;
                    }
                }
                if (goodsType.equalsIgnoreCase("standard") || goodsType.equalsIgnoreCase("consumable")) {
                    // Standard and consumable goods with a design option start with no urgent
                    // flag, the design options from the first part and a zero add-on price.
                    if (GoodsSpecUtil.isHaveDesign(partAttrOptionList.get(0).getAttrOptionListsInfoList())) {
                        urgent = false;
                        designList = GoodsSpecUtil.getDesignList(partAttrOptionList.get(0).getAttrOptionListsInfoList());
                        addDesignPrice.setSellPrice(0);
                        addDesignPrice.setTotalPrice(0);
                    }
                }
                if (goodsType.equalsIgnoreCase("material")) {
                    // For material goods, each attribute whose options allow custom input gets one
                    // more option named 自定义 with id -1, not default and choosable. It is appended
                    // to the list just parsed from the response, so each successful load adds it
                    // once.
                    for (int i = 0; i < partAttrOptionList.get(0).getAttrOptionListsInfoList().size(); i++) {
                        if (GoodsSpecUtil.isPropertyCustom(partAttrOptionList.get(0).getAttrOptionListsInfoList().get(i).getAttrSquare())) {
                            // 可自定义的属性末尾追加“自定义”选项
                            GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean attrSquareBean = new GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean();
                            attrSquareBean.setId(-1);
                            attrSquareBean.setSquareName("自定义");
                            attrSquareBean.setDefaultOption(false);
                            attrSquareBean.setOptionCanChoose(true);
                            partAttrOptionList.get(0).getAttrOptionListsInfoList().get(i).getOptionDTO().add(attrSquareBean);
                        }
                    }

                }
                break;
            case "paper":
                // Paper goods with a plate price start in slab mode with the fixed default sizes
                // 787 and 1092. Without one they start in reel mode with only the reel width set,
                // and the slab fields keep their previous values, which are 0 on the first load.
                if (!TextUtils.isEmpty(basePriceDetail.getPlateLPrice())) {
                    haveSlab = true;
                    isSlab = true;
                    reelIndex = 0;
                    reelWidth = 787;
                    slabIndex = 0;
                    slabWidth = 787;
                    slabLength = 1092;
                } else {
                    haveSlab = false;
                    isSlab = false;
                    reelIndex = 0;
                    reelWidth = 787;
                }
                break;
            case "print":
            case "fast":
                // Print and fast goods have their parts reordered by GoodsSpecUtil.sortInfo before
                // the summary and the quote dialog use them.
                GoodsSpecUtil.sortInfo(partAttrOptionList);
                break;
            case "design":
                urgent = false;
                break;
        }
    }


    /**
     * 设置数据到UI
     */
    private void updateUi() {
        // Draws the loaded state; it runs after initExtraData on every successful getGoodsInfo.
        if (goodsInfoDetail != null) {
            // The share and dialog image is the default image when one is set, otherwise the first
            // gallery image.
            if (!TextUtils.isEmpty(goodsInfoDetail.getDefaultImage())) {
                //商品默认大图url
                url = UrlUtil.getCommonImageUrl(goodsInfoDetail.getDefaultImage());
            } else {
                //首图url
                if (goodsInfoDetail.getImageUrls() != null && goodsInfoDetail.getImageUrls().size() > 0) {
                    url = UrlUtil.getCommonImageUrl(goodsInfoDetail.getImageUrls().get(0));
                }
            }
            if (goodsInfoDetail.getImageUrls() != null && goodsInfoDetail.getImageUrls().size() > 0) {
                // Each gallery path is turned into a full url, and tapping a slide opens the photo
                // preview on the same list at the tapped position.
                final ArrayList<String> banners = new ArrayList<>();
                for (int i = 0; i < goodsInfoDetail.getImageUrls().size(); i++) {
                    banners.add(UrlUtil.getCommonImageUrl(goodsInfoDetail.getImageUrls().get(i)));
                }
                if (banner != null) {
                    banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                            GlideUtil.loadUrlImage(mContext, model, itemView);
                        }
                    });
                    banner.setData(banners, null);
                    banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                            //图片预览
                            startActivity(BGAPhotoPreviewActivity.newIntent(mContext, null, banners, position));
                        }
                    });
                }
            }
            // The host activity gets the intro HTML, or an empty string when there is no detail,
            // so goods without detail replace any earlier intro.
            if (goodsInfoDetail.getDetailInfo() != null && goodsInfoDetail.getDetailInfo().size() > 0) {
                goodsDetailActivity.setIntro(GoodsSpecUtil.getIntro(goodsInfoDetail.getDetailInfo()));
            } else {
                goodsDetailActivity.setIntro("");
            }
        }

        //名称
        GoodsSpecUtil.updateName(tvGoodsName, spuName);
        //简介
        if (goodsInfoDetail != null) {
            GoodsSpecUtil.updateBrief(tvBrief, goodsInfoDetail.getBrief());
        }
        //价格
        GoodsSpecUtil.updatePrice(mContext, goodsType, rlKill, tvKillPrice,
                tvKillOriginalPrice, killCountDown, tvPrice,
                tvTotalPrice, tvSellCount, tvSinglePrice, basePriceDetail, totalBuyCount, urgent, isSlab);

        //促销
        promotionOutAdapter = new PromotionOutAdapter(mContext);
        if (lvPromote != null) {
            lvPromote.setAdapter(promotionOutAdapter);
        }

        if (promotionDetail != null && promotionDetail.getPromotionList() != null && promotionDetail.getPromotionList().size() > 0) {
            promotionOutAdapter.setDatas(promotionDetail.getPromotionList());
        }

        //规格
        GoodsSpecUtil.updateSpecInfo(goodsType, tvChoice, partAttrOptionList, isSlab, slabWidth, slabLength, reelWidth, urgent, quoteProductDetail);
        //重量
        GoodsSpecUtil.updateWeight(tvWeight, weight);
        //运费
        GoodsSpecUtil.updateShipPrice(tvFreight, this.basePriceDetail.getFreightPrice());
        // changeDifferentUi reveals the type-specific rows; refreshFavorite sets the icon and
        // turns on the favourite re-check in onResume.
        changeDifferentUi();
        refreshFavorite();
    }


    //猜你喜欢
    private void updateGuessLike() {
        // Reads the guess-you-like list from the JSON cached in SPUtil under SP_GUESSLIKE_JSON. No
        // request is made, and the section stays hidden when the cache is empty or holds no items.
        String guessLikeJson = SPUtil.getString(Constants.SP_GUESSLIKE_JSON);
        if (!TextUtils.isEmpty(guessLikeJson)) {
            GuessLikeResp guessLikeResp = gson.fromJson(guessLikeJson, GuessLikeResp.class);
            if (guessLikeResp.getData() != null && guessLikeResp.getData().size() > 0) {
                llLike.setVisibility(View.VISIBLE);
                guessLikeAdapter.setDatas(guessLikeResp.getData());
            }
        }
    }

    /**
     * Loads the goods for spu at areaId and adds productId only when it is non-zero. helperUp is
     * restored as soon as any answer arrives, then replaced by an error or empty view when the
     * code calls for one; an unlisted code leaves the restored page unfilled.
     */
    public void initGoodsProduct() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("areaId", areaId);
            jsonObject.put("goodsId", spu);
            if (productId != 0)
                jsonObject.put("productId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/mall/goods/getGoodsInfo",
                jsonObject, new com.quanora.core.network.util.OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (helperUp != null) {
                            helperUp.restore();
                        }
                        GoodsRespNew goodsResp = gson.fromJson(response, GoodsRespNew.class);
                        int code = goodsResp.getCode();
                        switch (code) {
                            case -1:
                                if (helperUp != null) {
                                    helperUp.showServerError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            helperUp.showLoading();
                                            initGoodsProduct();
                                        }
                                    });
                                }
                                break;
                            case 1:
                                // The response replaces nearly all of the page state at once,
                                // including spu and areaId, so later requests use the server's
                                // values.
                                productId = goodsResp.getData().getProductId();
                                quantityDecimal = goodsResp.getData().isQuantityDecimal();
                                areaId = goodsResp.getData().getAreaId();
                                freightTemplateId = goodsResp.getData().getFreightTemplateId();
                                collect = goodsResp.getData().isCollect();
                                isNoStoreSell = goodsResp.getData().isIsNoStoreSell();
                                store = goodsResp.getData().getStore();
                                minBuy = goodsResp.getData().getMinBuy();
                                unit = goodsResp.getData().getUnit();
                                weight = goodsResp.getData().getWeight();
                                buyCount = goodsResp.getData().getBuyCount();
                                goodsType = goodsResp.getData().getGoodsType();
                                spu = goodsResp.getData().getSpu();
                                categoryMap = goodsResp.getData().getCategoryMap();
                                spuName = goodsResp.getData().getSpuName();
                                basePriceDetail = goodsResp.getData().getBasePriceDetail();
                                promotionDetail = goodsResp.getData().getPromotionDetail();
                                goodsInfoDetail = goodsResp.getData().getGoodsInfoDetail();
                                sellerDetail = goodsResp.getData().getSellerDetail();
                                totalBuyCount = goodsResp.getData().getTotalBuyCount();
                                collectCount = goodsResp.getData().getCollectCount();
                                marketable = goodsResp.getData().getMarketable();
                                partAttrOptionList = goodsResp.getData().getPartAttrOptionList();
                                quoteCategoryType = goodsResp.getData().getQuoteCategoryType();
                                quoteProcess = goodsResp.getData().getQuoteProcess();
                                factoryQuoteInfo = goodsResp.getData().getFactoryQuoteInfo();
                                quoteProductDetail = goodsResp.getData().getQuoteProductDetail();

                                // The seller id is stored on the host activity before
                                // SP_SELLERID_OK is posted, so subscribers reacting to the event
                                // can read it.
                                goodsDetailActivity.sellerId = goodsResp.getData().getSellerDetail().getMerchantId();

                                EventBus.getDefault().post(Constants.SP_SELLERID_OK);
                                //================处理额外的数据==============
                                initExtraData();
                                updateUi();
                                //团购
                                if (isGroupBuy) {
                                    initGroupData(goodsResp.getData().getBasePriceDetail().getGroupPrice(), goodsResp.getData().getBasePriceDetail().getSellPrice() + "");
                                } else {
                                    tuan.setVisibility(View.GONE);
                                }
                                break;
                            // These codes show a fixed empty view with no retry, unlike the error
                            // codes below, which retry by calling initGoodsProduct again behind a
                            // loading page.
                            case 1300:
                            case 1305:
                            case 1618:
                            case 1619:
                                // 商品不可用，显示空视图
                                if (helperUp != null) {
                                    helperUp.showCustomView(R.drawable.error_load, "暂无商品", "", null);
                                }
                                break;
                            case 0:
                                if (helperUp != null) {
                                    helperUp.showNetWorkError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            helperUp.showLoading();
                                            initGoodsProduct();
                                        }
                                    });
                                }
                                break;
                            case 1005:
                                if (helperUp != null) {
                                    helperUp.showSystemError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            helperUp.showLoading();
                                            initGoodsProduct();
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


    /**
     * Goes straight to order confirmation without a spec dialog. The sku is the product id of the
     * current price bean, sent with the current quantity, goods type, group number, add-design
     * bean and group flag.
     */
    private void BuyGoods() {
        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("sku", basePriceDetail.getProductId());
        bundle.putString("type", goodsType);
        bundle.putString("quantity", buyCount);
        bundle.putString("tuanNo", tuanNo);
        bundle.putSerializable("addDesignBean", addDesignBean);
        bundle.putBoolean("isGroupBuy", isGroupBuy);

        bundle.putString("quantity", buyCount);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Picker positions of the current province, city and district. The success handler and the
     * picker use them directly as list indexes, so the loaded tree must reach them; they start at
     * 14, 0 and 1 and follow each choice.
     */
    private int currentProIndex = 14;
    private int currentCityIndex = 0;
    private int currentAreaIndex = 1;
    //省级
    private List<AddressResp> options1Items = new ArrayList<>();
    //市级
    private List<List<AddressResp>> options2Items = new ArrayList<>();
    //区级
    private List<List<List<AddressResp>>> options3Items = new ArrayList<>();
    /**
     * Opened in initView from regions.db through AssetsDatabaseManager and queried only on the
     * loader thread in initProvinceDatas.
     */
    private SQLiteDatabase db;
    /**
     * Set by MSG_LOAD_SUCCESS and cleared by MSG_LOAD_FAILED; the address row ignores taps while
     * it is false.
     */
    private boolean isLoaded = false;
    @Bind(R.id.tv_address)
    TextView tvAddress;

    /**
     * Message codes the loader thread sends to mHandler to report how the region load ended.
     */
    private static final int MSG_LOAD_SUCCESS = 200;
    private static final int MSG_LOAD_FAILED = 300;

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * fragment; the loader thread uses it to hand results to that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    // On success the address label shows the names at the current positions,
                    // starting from 14, 0 and 1.
                    isLoaded = true;
                    GoodsSpecUtil.updateAddress(tvAddress,
                            options1Items.get(currentProIndex).getLocalName(),
                            options2Items.get(currentProIndex).get(currentCityIndex).getLocalName(),
                            options3Items.get(currentProIndex).get(currentCityIndex).get(currentAreaIndex).getLocalName());
                    break;
                case MSG_LOAD_FAILED:
                    // A failure keeps the picker disabled and tells the user to leave and reopen
                    // the page, since nothing here retries the load.
                    isLoaded = false;
                    ToastUtil.showMessage(mContext, "数据准备失败，请退出详情界面重新进入");
                    break;
            }
        }
    };

    /**
     * Builds the three-level region tree on a new thread: provinces from AreaDao.queryPro(1, db),
     * then queryCity for each province's cities and for each city's districts. The lists line up
     * by position, so options2Items.get(p) holds province p's cities and
     * options3Items.get(p).get(c) city c's districts; a province with two cities of three
     * districts each gives a city list of size 2 and two district lists of size 3. Any exception
     * sends MSG_LOAD_FAILED.
     */
    protected void initProvinceDatas() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取省级分类
                    final List<AddressResp> proItems = AreaDao.queryPro(1, db);
                    final List<List<AddressResp>> cityItems = new ArrayList<>();
                    final List<List<List<AddressResp>>> areaItems = new ArrayList<>();
                    for (int i = 0; i < proItems.size(); i++) {
                        //获取市级集合
                        List<AddressResp> data2AreaChildList = AreaDao.queryCity(proItems.get(i).getRegionId(), db);
                        // The three lists are built locally and replace the fields together on
                        // the main thread, so they stay aligned.
                        List<List<AddressResp>> citys = new ArrayList<>();
                        for (int j = 0; j < data2AreaChildList.size(); j++) {
                            List<AddressResp> data2AreaChildChildList = AreaDao.queryCity(data2AreaChildList.get(j).getRegionId(), db);
                            citys.add(data2AreaChildChildList);
                        }
                        cityItems.add(data2AreaChildList);
                        areaItems.add(citys);
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            options1Items = proItems;
                            options2Items = cityItems;
                            options3Items = areaItems;
                        }
                    });
                    // The swap runnable is posted to the same handler before this message, so the
                    // new lists are in place by the time MSG_LOAD_SUCCESS reads them.
                    mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }
        }).start();
    }

    /**
     * Bound by ButterKnife before initView wraps it in helperUp.
     */
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Cleared by the slide listener in initView once the detail is loaded, and set again by initView.
     */
    private boolean isFirstDragBottom = true;

}
