/*
 * Drives an order-confirmation screen. It asks the server to price a pending purchase, shows the
 * goods, delivery or pick-up address, invoice choice, coupon and price breakdown, and then submits
 * the order. initData picks one of four entry paths from the intent extras. Each path's pricing
 * request fills shared fields (advanceOrderResp, quickbuyResp or createSampleOrderResp, the two
 * address ids, member, cartIds) that the address screens and the submit button read later. Choices
 * made in the address, pick-up, invoice and coupon screens come back through onActivityResult or
 * EventBus events and usually trigger a new pricing request. The submit button dispatches to
 * createOrder, createQuickOrder or saveSettlementOrScoreOrder according to flags set in initData.
 */
package com.quanora.material.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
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
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.DoubleClickUtil;
import com.quanora.core.util.MobileUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.HorizontalListView;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GroupUserAdapter;
import com.quanora.material.goods.bean.AddDesignBean;
import com.quanora.material.goods.bean.GroupDetailBean;
import com.quanora.material.goods.util.GoodsSpecUtil;
import com.quanora.material.main.adapter.QuickBuyCartAdapter;
import com.quanora.material.main.bean.CartResp;
import com.quanora.material.main.bean.ComfirmOrderCodeResp;
import com.quanora.material.main.bean.ComfirmSampleSettlementOrderResp;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.QuickBuyCartResp;
import com.quanora.material.main.bean.QuickBuyCartSettlementResp;
import com.quanora.material.order.adapter.ConfirmOrderAdapter;
import com.quanora.material.order.bean.AdvanceOrderResp;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.material.pay.activity.SelectCouponActivity;
import com.quanora.material.usercenter.bean.AddressManageResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with EventBus from onCreate until onDestroy, so onDataSynEvent receives the pick-up
 * points and invoice objects posted while this screen is alive. All network callbacks write
 * straight into the bound views and fields below.
 */
public class ConfirmOrderActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    /**
     * Express tab. Tapping it sets isExpress to true, restyles both tabs and, except on the
     * quick-buy path, prices the order again.
     */
    @Bind(R.id.tv_express)
    TextView textview_express;
    /**
     * Pick-up tab. Pricing handlers show it only when the server returns at least one pick-up
     * point: FromBuyNow hides it with GONE, while the other handlers hide it with INVISIBLE and so
     * keep its space.
     */
    @Bind(R.id.tv_pickup)
    TextView textview_pickup;
    @Bind(R.id.common_line)
    CommonLine commonLine;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_no_address)
    TextView tvNoAddress;
    @Bind(R.id.iv_default)
    ImageView ivDefault;
    @Bind(R.id.iv_choose)
    ImageView ivChoose;
    @Bind(R.id.iv_address_right)
    ImageView ivAddressRight;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    /**
     * Name and mobile inputs for pick-up orders. initView prefills them from saved login values,
     * and they are read into shipName and shipMobile before pricing or submitting with isExpress
     * false.
     */
    @Bind(R.id.pickup_name)
    CommonEditText pickupName;
    @Bind(R.id.pickup_mobile)
    CommonEditText pickupMobile;
    @Bind(R.id.tv_name_pick_up)
    TextView tvNamePickUp;
    @Bind(R.id.tv_mobile_pick_up)
    TextView tvMobilePickUp;
    @Bind(R.id.iv_choose_pick_up)
    ImageView ivChoosePickUp;
    @Bind(R.id.tv_address_pick_up)
    TextView tvAddressPickUp;
    @Bind(R.id.rl_address_pick_up)
    RelativeLayout rlAddressPickUp;
    /**
     * Right-hand text holds the row count and goods total, both written by updatePrice.
     */
    @Bind(R.id.num)
    CommonRelativeLayout num;
    @Bind(R.id.goods_total)
    TextView goodsTotal;
    @Bind(R.id.tv_goods_total)
    TextView tvGoodsTotal;
    @Bind(R.id.coupon)
    TextView coupon;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.promote)
    TextView promote;
    @Bind(R.id.tv_promote)
    TextView tvPromote;
    @Bind(R.id.ship)
    TextView ship;
    @Bind(R.id.tv_ship)
    TextView tvShip;
    /**
     * Random-discount amount and its label. updatePrice hides both when no discount string is
     * passed, and nothing in this class makes them visible again, so a later response that carries
     * a discount leaves them hidden.
     */
    @Bind(R.id.random_price)
    TextView randomPrice;
    @Bind(R.id.radom_for_sale)
    TextView radomForSale;
    @Bind(R.id.tv_sum)
    TextView tvSum;
    @Bind(R.id.invoice_info)
    CommonRelativeLayout invoiceInfo;
    @Bind(R.id.select_coupon)
    CommonRelativeLayout selectCoupon;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    /**
     * Shows orderGoods through ConfirmOrderAdapter, or quickBuydatas through QuickBuyCartAdapter
     * on the quick-buy path.
     */
    @Bind(R.id.listview)
    NoScrollListView listview;
    @Bind(R.id.et_message)
    EditText etMessage;
    @Bind(R.id.tips)
    RelativeLayout tips;
    @Bind(R.id.close_tip)
    ImageView closeTip;
    @Bind(R.id.tip_image)
    ImageView tipImage;
    @Bind(R.id.rl_edit)
    RelativeLayout rlEdit;
    /**
     * Group-buy area holding the avatar strip. onCreate hides it unless the isGroupBuy extra is
     * true.
     */
    @Bind(R.id.group_zone)
    RelativeLayout groupZone;
    @Bind(R.id.history_listview)
    HorizontalListView historyListview;
    @Bind(R.id.text_status)
    TextView textStatus;
    /**
     * Created in initView. Each request method shows it before sending and each response handler
     * dismisses it first.
     */
    private SVProgressHUD svProgressHUD;
    /**
     * Created in initView, so initView must run before initData, because every initData path
     * parses JSON with it.
     */
    private Gson gson;
    /**
     * Last successful response from getSpecialSettlement or getSettlement. On the regular path
     * showAddressList and showPickList read its pick-up list, so those screens can only open after
     * a successful response.
     */
    AdvanceOrderResp advanceOrderResp;
    /**
     * Overwritten with the name of the chosen pick-up point in onDataSynEvent.
     */
    private String dtName = "快递";
    /**
     * Chooses which address id is sent. True uses choosedAddressId; false uses pickedUpAddressId
     * and adds shipName and shipMobile. onCreate sets it to true before initData, so the first
     * response's address lands in choosedAddressId.
     */
    private boolean isExpress;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. showPickList also
     * uses ORDERADDRESS, so a result from the pick-up screen goes to the same branch as a delivery
     * address.
     */
    private static final int ORDERADDRESS = 200;
    private static final int INVOICEINFO = 300;
    private static final int SELECTCOUPON = 400;
    /**
     * Coupons the server says can apply, taken from each pricing response and handed to
     * SelectCouponActivity as a parcelable list.
     */
    private List<AdvanceOrderResp.UserCouponBean> userCouponBeanList;
    private ConfirmOrderAdapter confirmOrderAdapter;
    private List<String> cartIdList = new ArrayList<>();
    /**
     * Flat list the adapter renders. Shop title rows, promotion head and tail rows and plain goods
     * are all items marked with setTitle, setHead or setTail rather than separate row types. Each
     * pricing response rebuilds it from scratch.
     */
    private List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> orderGoods = new ArrayList<>();
    /**
     * Zero means nothing chosen. The submit button refuses to go on while the id for the current
     * mode is 0, and getSettlementOrder leaves addressId out in that case.
     */
    private int choosedAddressId;
    private int pickedUpAddressId;
    /**
     * Invoice details. Null or tax type "unwanted" shows the no-invoice label; otherwise
     * createOrder and createQuickOrder send each tax field from it.
     */
    private AdvanceOrderResp.TaxResultDto member;
    /**
     * Empty means no coupon. getSettlementOrder sends it only when non-empty, while createOrder
     * and createQuickOrder always send it, empty string included.
     */
    private String couponCode = "";
    /**
     * Pick-up contact details. They are refreshed from the inputs or from a returned address
     * before pick-up requests and sent only when isExpress is false.
     */
    private String shipName = "";
    private String shipMobile = "";
    /**
     * Sent as cleanInvalidGoods by getSettlementOrder.
     */
    private boolean cleanInvalidGoods = false;
    /**
     * True only on the "score" path. It routes re-pricing to getSettlementOrScoreOrder and tells
     * the address screens to read createSampleOrderResp.
     */
    private boolean isScoreOrder = false;
    /**
     * Last getScoreSettlement response. It is parsed whatever the result code, and showAddressList
     * and showPickList read its pick-up list for score orders.
     */
    ComfirmSampleSettlementOrderResp createSampleOrderResp;
    private String sampleOrScoreOrderimageurl;
    private String sampleOrScoreOrderProductName;
    private int sampleOrScoreOrderProductId;
    /**
     * True on both the quickbuy and score paths. It selects the submit branch in onClick, the
     * local address redraw in onActivityResult and the local display in refreshOrderInfo.
     */
    private boolean isSampleOrScoreOrder;
    /**
     * Cart type sent as cartType. It comes from the orderType extra in initView, or is reassigned
     * by the type switch in FromBuyNow.
     */
    private String orderType;
    /**
     * Vendor id from the last regular pricing response, passed on to the address and pick-up
     * screens.
     */
    int vendorId;
    /**
     * Last pick-up point posted through EventBus. refreshOrderInfo reads it on the quickbuy and
     * score paths.
     */
    private AdvanceOrderResp.DataBean.PickUpAddressListBean OfflineAddressBean;
    /**
     * Sent as operateType: "addcart" for cart settlement, "buynow" for direct purchase, or the
     * operateType extra on the quick-buy path.
     */
    private String operateType;
    /**
     * True when the last pricing response held a non-empty pick-up list. It controls the pick-up
     * tab and whether the first pick-up point is preselected.
     */
    boolean isPickUp;
    private int taxId;

    QuickBuyCartSettlementResp quickbuyResp;
    /**
     * Cart ids returned by getSpecialSettlement. Later getSettlementOrder, createOrder and
     * createQuickOrder calls send them when non-null, which ties direct purchases to the
     * server-side cart created for them.
     */
    private String cartIds;
    QuickBuyCartAdapter quickbuyAdapter;
    /**
     * Cart ids from the quick-buy response. createQuickOrder sends them in place of cartIds when
     * operateType is "buynow".
     */
    String QuickBuyNowCartId;
    private boolean isQuickBuyOrder;

    List<QuickBuyCartResp.DataBean.CartRowListBean> quickBuydatas;

    /**
     * Created only when the isGroupBuy extra is true; getGroupBuyData writes into it.
     */
    private GroupUserAdapter quickHistoryAdapter;
    /**
     * Intent extras kept from onCreate. createOrder reads isGroupBuy and tuanNo from it when
     * submitting.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before initView, which touches the bound views.
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        bundle = getIntent().getExtras();
        // Order matters. initView creates gson and the HUD and reads the orderType extra.
        // isExpress must be true before initData so the first address is stored as the delivery
        // address.
        initView();
        isExpress = true;
        initData();
        Log.e("quanora", "33--->" + bundle.getBoolean("isGroupBuy", false));
        // Group-buy setup. A non-empty tuanNo means joining an existing group, so its members are
        // fetched. An empty one means opening a new group, shown as two local avatars.
        if (bundle.getBoolean("isGroupBuy", false)) {
            quickHistoryAdapter = new GroupUserAdapter(mContext);
            historyListview.setAdapter(quickHistoryAdapter);
            if (bundle.getString("tuanNo", "").length() != 0) {
                textStatus.setText(Html.fromHtml("<font color='red'>[正在开团]</font><font color='black'>完成支付即可拼购成功</font>"));
                getGroupBuyData();
            } else {
                textStatus.setText(Html.fromHtml("<font color='red'>[正在开团]</font><font color='black'>立即支付，即可开团成功</font>"));
                // Two entries when opening a group: the current user's stored avatar and a second
                // entry with a fixed image path for the open slot.
                List<GroupDetailBean.DataBean.GroupDetailListBean> groupDetailListBeans = new ArrayList<GroupDetailBean.DataBean.GroupDetailListBean>();
                GroupDetailBean.DataBean.GroupDetailListBean groupDetailListBean = new GroupDetailBean.DataBean.GroupDetailListBean();
                groupDetailListBean.setUserHeader(SPUtil.getString(Constants.SP_LOGIN_INFO_HEAD_IMG));
                groupDetailListBeans.add(groupDetailListBean);
                GroupDetailBean.DataBean.GroupDetailListBean groupDetailListBean2 = new GroupDetailBean.DataBean.GroupDetailListBean();
                groupDetailListBean2.setUserHeader("approm/who.png");
                groupDetailListBeans.add(groupDetailListBean2);
                quickHistoryAdapter.setDatas(groupDetailListBeans);
            }

        } else {
            groupZone.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the members of the group named by the tuanNo extra and fills the avatar strip, with
     * the current user added as the last entry.
     */
    private void getGroupBuyData() {
        JSONObject jsonObject = new JSONObject();
        try {
            Bundle bundle = getIntent().getExtras();
            jsonObject.put("groupNo", bundle.getString("tuanNo", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1,
                TAG, "popApi/groupbuy/getGroupDetailByGroupNo", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null)
                            svProgressHUD.dismiss();
                        final GroupDetailBean bean = gson.fromJson(response, GroupDetailBean.class);
                        // Code 1 fills the strip. 0 only shows the message. -1 and 1005 show it
                        // and close the screen. Any other code is ignored.
                        switch (bean.getCode()) {
                            case 1:
                                GroupDetailBean.DataBean.GroupDetailListBean groupDetailListBean = new GroupDetailBean.DataBean.GroupDetailListBean();
                                groupDetailListBean.setUserHeader(SPUtil.getString(Constants.SP_LOGIN_INFO_HEAD_IMG));
                                // Added after the server's members, so the current user's avatar
                                // appears at the end of the strip.
                                bean.getData().getGroupDetailList().add(groupDetailListBean);
                                quickHistoryAdapter.setDatas(bean.getData().getGroupDetailList());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, bean.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, bean.getMessage());
                                finish();
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, bean.getMessage());
                                finish();
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    // 快速购买数据
    private void initQuickData(String response) {

        // Parses the pricing JSON passed in the "response" extra. Any code other than 1 does
        // nothing, so the screen keeps initView's defaults and the submit button stays disabled.
        quickbuyResp = gson.fromJson(response, QuickBuyCartSettlementResp.class);

        if (quickbuyResp.getCode() == 1) {
            QuickBuyNowCartId = quickbuyResp.getData().getCartIds();
            quickBuydatas = quickbuyResp.getData().getCartRowList();
            quickbuyAdapter.setDatas(quickBuydatas);
            // A null or empty pick-up list hides the pick-up tab with INVISIBLE, keeping its space
            // in the layout.
            if (quickbuyResp.getData().getPickUpAddressList() == null || quickbuyResp.getData().getPickUpAddressList().size() == 0) {
                isPickUp = false;
                textview_pickup.setVisibility(View.INVISIBLE);
            } else {
                isPickUp = true;
                textview_pickup.setVisibility(View.VISIBLE);
            }
            // Submit is enabled only once a successful pricing has been shown.
            if (tvAccount != null) {
                tvAccount.setEnabled(true);
            }
            // With an address, shows the name, mobile and address rows and hides the no-address
            // text. Without one, does the reverse.
            if (quickbuyResp.getData().getAddress() != null) {
                if (tvName != null) {
                    tvName.setVisibility(View.VISIBLE);
                }
                if (tvMobile != null) {
                    tvMobile.setVisibility(View.VISIBLE);
                }
                if (tvAddress != null) {
                    tvAddress.setVisibility(View.VISIBLE);
                }
                if (tvTip != null) {
                    tvTip.setVisibility(View.VISIBLE);
                }
                if (tvNoAddress != null) {
                    tvNoAddress.setVisibility(View.GONE);
                }
                AdvanceOrderResp.AddressBean addressBean = quickbuyResp.getData().getAddress();
                // Stored in the id for the current mode. On first load isExpress is true, so this
                // fills choosedAddressId.
                if (isExpress) {
                    choosedAddressId = addressBean.getAddressId();
                } else {
                    pickedUpAddressId = addressBean.getAddressId();
                }
                if (tvName != null)
                    tvName.setText(addressBean.getName());
                if (tvMobile != null)
                    tvMobile.setText(MobileUtil.formaMobile(addressBean.getMobile()));
                if (ivDefault != null) {
                    if (addressBean.isDefAddr()) {
                        ivDefault.setVisibility(View.VISIBLE);
                    } else {
                        ivDefault.setVisibility(View.GONE);
                    }
                }
                if (tvAddress != null) {
                    // Area and street are joined with no separator, both on the address line and
                    // on the tip line.
                    tvAddress.setText(addressBean.getArea() + addressBean.getAddr());
                }
                if (tvTip != null) {
                    tvTip.setText(addressBean.getArea() + addressBean.getAddr());
                }
            } else {
                if (tvTip != null) {
                    tvTip.setVisibility(View.GONE);
                }
                if (tvName != null) {
                    tvName.setVisibility(View.GONE);
                }
                if (tvMobile != null) {
                    tvMobile.setVisibility(View.GONE);
                }
                if (tvNoAddress != null) {
                    tvNoAddress.setVisibility(View.VISIBLE);
                }
                if (ivDefault != null) {
                    ivDefault.setVisibility(View.GONE);
                }
                if (tvAddress != null) {
                    tvAddress.setVisibility(View.GONE);
                }
            }
            member = quickbuyResp.getData().getTaxResultDto();

            updateInvoiceInfo(member);
            // Quick buy sends "0" for freight, promotion and coupon, a row count of 1 and no
            // random discount, so the coupon row reads "- ¥0", freight "+ ¥0" and the
            // random-discount rows are hidden.
            updatePrice(quickbuyResp.getData().getTotalPrice(), "0", 1, "0", "0", quickbuyResp.getData().getPayableAmount(),null);
            // Preselects the first pick-up point, which also sets pickedUpAddressId.
            if (isPickUp) {
                initPickUpAddress(quickbuyResp.getData().getPickUpAddressList().get(0));
            }
        }
    }

    // 第一次请求数据
    private void FromBuyNow() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        final Bundle bundle = getIntent().getExtras();
        JSONObject jsonObject = new JSONObject();
        try {
            // operateType is "buynow" here, set by initData. Group buys overwrite it with "group"
            // and add groupNo only when joining an existing group.
            jsonObject.put("operateType", operateType);
            Log.e("quanora", "4--->" + bundle.getBoolean("isGroupBuy", false));
            if (bundle.getBoolean("isGroupBuy", false)) {
                jsonObject.put("operateType", "group");
                if (bundle.getString("tuanNo", "").length() != 0) {
                    jsonObject.put("groupNo", bundle.getString("tuanNo", ""));
                }
            }
            jsonObject.put("id", bundle.getInt("sku"));
            jsonObject.put("quantity", bundle.getString("quantity"));
            jsonObject.put("goodsType", bundle.getString("type"));
            // The type extra picks the cart type and the extra fields. It must be non-null,
            // because a switch on a null String throws NullPointerException. A type not listed
            // adds no fields and leaves orderType as initView set it.
            switch (bundle.getString("type")) {
                case "paper":
                    // 纸张
                    selectCoupon.setVisibility(View.GONE);
                    jsonObject.put("cartType", "check");
                    orderType = "check";
                    // Slab paper is priced per ream and sends length and width; otherwise it is
                    // priced per ton and sends width only.
                    boolean isSlab = bundle.getBoolean("isSlab");
                    if (isSlab) {
                        jsonObject.put("priceUnit", "ream");
                        jsonObject.put("paperLength", bundle.getInt("paperLength"));
                        jsonObject.put("paperWidth", bundle.getInt("paperWidth"));
                    } else {
                        jsonObject.put("priceUnit", "ton");
                        jsonObject.put("paperWidth", bundle.getInt("paperWidth"));
                    }
                    break;
                case "material":
                case "standard":
                    // Non-group material and standard purchases send craft ids, an optional design
                    // as a one-element trussDtoList, and a size taken from the default spec.
                    if (!bundle.getBoolean("isGroupBuy", false)) {
                        jsonObject.put("craftIdList", new JSONArray(bundle.getString("craftIdList")));
                        AddDesignBean designBean = (AddDesignBean) bundle.getSerializable("addDesignBean");
                        if (designBean != null) {
                            List<AddDesignBean> detailDesignParamList = new ArrayList<>();
                            detailDesignParamList.add(designBean);
                            jsonObject.put("trussDtoList", new JSONArray(gson.toJson(detailDesignParamList)));
                        }

                        List list = (List) bundle.getSerializable("attrOptionListsInfoList");
                        // The size comes from the default material option only when one exists and
                        // its name is not the custom label. One value gives paperLength; two or
                        // more give paperLength from the first and paperWidth from the second, for
                        // example values 889 and 1194 give length 889 and width 1194.
                        if (GoodsSpecUtil.isHaveDefaultMaterialCustom(list)) {
                            if (!GoodsSpecUtil.getDefaultMaterialCustomName(list).equalsIgnoreCase("自定义")) {
                                if (GoodsSpecUtil.getDefaultMaterialOptionValues(list).size() == 1) {
                                    jsonObject.put("paperLength", GoodsSpecUtil.getDefaultMaterialOptionValues(list).get(0));
                                } else {
                                    jsonObject.put("paperLength", GoodsSpecUtil.getDefaultMaterialOptionValues(list).get(0));
                                    jsonObject.put("paperWidth", GoodsSpecUtil.getDefaultMaterialOptionValues(list).get(1));
                                }
                            }
                        }
                    }
                    // The coupon row shows for material and standard goods whether or not this is
                    // a group buy.
                    selectCoupon.setVisibility(View.VISIBLE);
                    break;
                case "design":
                    orderType = "normal";
                    selectCoupon.setVisibility(View.VISIBLE);
                    jsonObject.put("designDesc", bundle.getString("designDesc"));
                    jsonObject.put("urgent", bundle.getBoolean("urgent"));
                    jsonObject.put("cartType", "normal");
                    break;
                case "copy":
                    orderType = "check";
                    selectCoupon.setVisibility(View.GONE);
                    jsonObject.put("cartType", "check");
                    break;
                case "print":
                case "fast":
                    orderType = "normal";
                    // Both quote maps arrive as JSON object strings and are sent as nested
                    // objects.
                    jsonObject.put("quoteAttrOptionMap", new JSONObject(bundle.getString("quoteAttrOptionMap")));//印刷
                    jsonObject.put("quoteSelfDefineParamMap", new JSONObject(bundle.getString("quoteSelfDefineParamMap")));
                    jsonObject.put("shopId", bundle.getString("shopId"));
                    selectCoupon.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2,
                TAG, "popApi/mall/order/getSpecialSettlement", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null)
                            svProgressHUD.dismiss();
                        // The bare code is parsed first; the full response model is parsed only on
                        // success.
                        HandlerReturnCodeResp baseEntity = gson.fromJson(response, HandlerReturnCodeResp.class);
                        switch (baseEntity.getCode()) {
                            case 1:
                                advanceOrderResp = gson.fromJson(response, AdvanceOrderResp.class);
                                if (advanceOrderResp.getData().getPickUpAddressList() == null || advanceOrderResp.getData().getPickUpAddressList().size() == 0) {
                                    isPickUp = false;
                                    textview_pickup.setVisibility(View.GONE);
                                } else {
                                    isPickUp = true;
                                    textview_pickup.setVisibility(View.VISIBLE);
                                }
                                vendorId = advanceOrderResp.getData().getVendorId();
                                cartIds = advanceOrderResp.getData().getCartIds();
                                member = advanceOrderResp.getData().getTaxResultDto();
                                updateInvoiceInfo(member);
                                userCouponBeanList = advanceOrderResp.getData().getCanCouponUserVOs();

                                Log.e("quanora", "--->" + advanceOrderResp.getData().getVendors());
                                // Each vendor's goods are added in order: first its promotion
                                // groups, then its plain goods. For every promotion group, the
                                // first product is flagged as head with the promotion title and
                                // type, and the last as tail with the gift names. The very first
                                // product of a vendor's first group also carries the shop title.
                                orderGoods = new ArrayList<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX>();
                                for (AdvanceOrderResp.DataBean.VendorsBean item1 : advanceOrderResp.getData().getVendors()) {
                                    for (int i = 0; i < item1.getCartListVO().getPromotionProductList().size(); i++) {
                                        AdvanceOrderResp.DataBean.VendorsBean.CartListVOBean.PromotionProductListBean item = item1.getCartListVO().getPromotionProductList().get(i);
                                        Log.e("quanora", "--->" + (item.getPromotionVO()));
                                        for (int j = 0; j < item.getProductList().size(); j++) {
                                            CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX cartItemVOListBeanX = item.getProductList().get(j);
                                            // Example: a vendor with groups [A,B] and [C] marks A
                                            // as title and head, B as tail, and C as both head and
                                            // tail, since a one-product group has j equal to 0 and
                                            // to size-1.
                                            if (i == 0 && j == 0) {
                                                cartItemVOListBeanX.setTitle(true);
                                                cartItemVOListBeanX.setTitleString(item1.getShopName());
                                                cartItemVOListBeanX.setShopId(item1.getShopId());
                                                cartItemVOListBeanX.setAutoSell(item1.isAutoSell());
                                            }
                                            if (j == 0) {
                                                cartItemVOListBeanX.setHead(true);
                                                cartItemVOListBeanX.setPromotionText(item.getPromotionVO().getTitle());
                                                Log.e("quanora", "--->" + (item.getPromotionVO().getTitle()));
                                                cartItemVOListBeanX.setPromotionType(item.getPromotionVO().getResultType());
                                            }
                                            if (j == (item.getProductList().size() - 1)) {
                                                cartItemVOListBeanX.setPromotionText(item.getPromotionVO().getTitle());
                                                // The gift count is set whenever the gift list is
                                                // non-null, so an empty list records 0;
                                                // getSettlementOrder sets it only for a non-empty
                                                // list.
                                                if (item.getPromotionVO().getGiftList() != null) {
                                                    cartItemVOListBeanX.setPromotionGiftNum(item.getPromotionVO().getGiftList().size());
                                                }
                                                cartItemVOListBeanX.setTail(true);
                                                if (item.getPromotionVO().getGiftList() != null
                                                        && item.getPromotionVO().getGiftList().size() != 0) {
                                                    String promotionTailText = "";
                                                    // Gift names are joined with "、" and nothing follows
                                                    // the last one, so gifts X, Y, Z give "X、Y、Z".
                                                    for (int k = 0; k < item.getPromotionVO().getGiftList().size(); k++) {
                                                        if (k != item.getPromotionVO().getGiftList().size() - 1) {
                                                            promotionTailText = promotionTailText + item.getPromotionVO().getGiftList().get(k).getName() + "、";
                                                        } else {
                                                            promotionTailText = promotionTailText + item.getPromotionVO().getGiftList().get(k).getName();
                                                        }
                                                    }
                                                    cartItemVOListBeanX.setPromotionTailText(promotionTailText);
                                                }

                                            }
                                            orderGoods.add(cartItemVOListBeanX);
                                        }
                                    }

                                    // Plain goods are added as they arrive. Unlike
                                    // getSettlementOrder, none of them gets the shop title here,
                                    // so a vendor with only plain goods shows no title row.
                                    orderGoods.addAll(item1.getCartListVO().getUnPromotionProductVOList());
                                }

                                confirmOrderAdapter = new ConfirmOrderAdapter(mContext);
                                confirmOrderAdapter.setDatas(orderGoods);
                                if (listview != null) {
                                    listview.setAdapter(confirmOrderAdapter);
                                    // Keeping the list unfocusable stops it from taking focus
                                    // inside the page.
                                    listview.setFocusable(false);
                                }
                                if (tvAccount != null) {
                                    tvAccount.setEnabled(true);
                                }
                                if (advanceOrderResp.getData().getAddress() != null) {
                                    if (tvName != null) {
                                        tvName.setVisibility(View.VISIBLE);
                                    }
                                    if (tvMobile != null) {
                                        tvMobile.setVisibility(View.VISIBLE);
                                    }
                                    if (tvAddress != null) {
                                        tvAddress.setVisibility(View.VISIBLE);
                                    }
                                    if (tvTip != null) {
                                        tvTip.setVisibility(View.VISIBLE);
                                    }
                                    if (tvNoAddress != null) {
                                        tvNoAddress.setVisibility(View.GONE);
                                    }
                                    AdvanceOrderResp.AddressBean addressBean = advanceOrderResp.getData().getAddress();
                                    if (isExpress) {
                                        choosedAddressId = addressBean.getAddressId();
                                    } else {
                                        pickedUpAddressId = addressBean.getAddressId();
                                    }
                                    if (tvName != null)
                                        tvName.setText(addressBean.getName());
                                    if (tvMobile != null)
                                        tvMobile.setText(MobileUtil.formaMobile(addressBean.getMobile()));
                                    if (ivDefault != null) {
                                        if (addressBean.isDefAddr()) {
                                            ivDefault.setVisibility(View.VISIBLE);
                                        } else {
                                            ivDefault.setVisibility(View.GONE);
                                        }
                                    }
                                    if (tvAddress != null) {
                                        tvAddress.setText(addressBean.getArea() + addressBean.getAddr());
                                    }
                                    if (tvTip != null) {
                                        tvTip.setText(addressBean.getArea() + addressBean.getAddr());
                                    }
                                } else {
                                    if (tvTip != null) {
                                        tvTip.setVisibility(View.GONE);
                                    }
                                    if (tvName != null) {
                                        tvName.setVisibility(View.GONE);
                                    }
                                    if (tvMobile != null) {
                                        tvMobile.setVisibility(View.GONE);
                                    }
                                    if (tvNoAddress != null) {
                                        tvNoAddress.setVisibility(View.VISIBLE);
                                    }
                                    if (ivDefault != null) {
                                        ivDefault.setVisibility(View.GONE);
                                    }
                                    if (tvAddress != null) {
                                        tvAddress.setVisibility(View.GONE);
                                    }
                                }

                                // The count passed is orderGoods.size(), the number of rows and
                                // not the sum of quantities: two promoted items plus one plain
                                // item give 3 whatever their quantities.
                                updatePrice(advanceOrderResp.getData().getTotalPrice(), advanceOrderResp.getData().getFreightPrice(), orderGoods.size(), advanceOrderResp.getData().getPromotionPrice(), advanceOrderResp.getData().getCouponPrice(), advanceOrderResp.getData().getPayableAmount(),advanceOrderResp.getData().getRandomDiscount());
                                if (isPickUp) {
                                    initPickUpAddress(advanceOrderResp.getData().getPickUpAddressList().get(0));
                                }
                                break;
                            // Codes 0, -1 and 1005 show the server message and disable submit, so
                            // an order cannot be sent after a failed pricing.
                            case 0:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                if (tvAccount != null) {
                                    tvAccount.setEnabled(false);
                                }
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                if (tvAccount != null) {
                                    tvAccount.setEnabled(false);
                                }
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                if (tvAccount != null) {
                                    tvAccount.setEnabled(false);
                                }
                                break;
                            // These two codes show the return dialog, which closes the screen, and
                            // leave the submit button as it was.
                            case 1212:
                            case 1213:
                                showReturnDialog("购物车中有失效商品,请删除后再结算，返回购物车？");
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Dialog whose two buttons both close the screen. It follows a quick order and a paper or copy
     * order, neither of which opens the payment screen.
     */
    private void showPaperDialog(String content) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String text) {
                finish();
            }

            @Override
            public void cancelPriority() {
                finish();
            }

            @Override
            public void itemPriority(int position) {

            }
        });
        confirmDialog.setConfirmText("确定");
        confirmDialog.setCancelText("取消");
        confirmDialog.setContentText(content);
        confirmDialog.show();
    }

    /**
     * Sets the starting state: no address shown, item count 0, no-invoice label, coupon row hidden
     * until an entry path shows it, and submit disabled until a pricing succeeds. It also creates
     * the HUD and gson that later requests use.
     */
    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("确认订单");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivChoose.setVisibility(View.GONE);
        ivAddressRight.setImageResource(R.drawable.arrow_right);
        tvName.setVisibility(View.GONE);
        tvMobile.setVisibility(View.GONE);
        tvNoAddress.setVisibility(View.VISIBLE);
        ivDefault.setVisibility(View.GONE);
        num.setRightText("共计0件商品 合计:￥0.00");
        num.setRightTextSize(R.dimen.tip_size);
        invoiceInfo.setLeftText("发票信息");
        invoiceInfo.setRightImageAndText(R.drawable.arrow_right, "不开发票");
        invoiceInfo.setRightTextSize(R.dimen.tip_size);
        selectCoupon.setLeftText("优惠券");
        selectCoupon.setRightImage(R.drawable.arrow_right);
        selectCoupon.setRightTextSize(R.dimen.tip_size);
        selectCoupon.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        tvAccount.setText("提交订单");
        tvAccount.setEnabled(false);
        pickupName.setLeftText("收货人:");
        pickupName.setInputHintText("请填写真实姓名(必填)");
        pickupName.setInputText(SPUtil.getString(Constants.SP_UERNAME));
        pickupMobile.setLeftText("手机号:");
        pickupMobile.setInputHintText("请输入11位手机号(必填)");
        pickupMobile.setInputText(SPUtil.getString(Constants.SP_MOBILE));
        // Limited to 11 characters with a phone keypad.
        pickupMobile.setEditTextMaxLength(11);
        pickupMobile.setInputType(InputType.TYPE_CLASS_PHONE);

        // orderType is taken from the extra only when present. It decides in initData whether an
        // existing cart is settled or a direct purchase is made.
        if (getIntent().getStringExtra("orderType") != null) {
            orderType = getIntent().getStringExtra("orderType");
        }

    }

    /**
     * Four entry paths. "quickbuy" in the "from" extra uses the passed response, "score" prices a
     * points redemption of the "sku" extra. orderType
     * "normal" or "check" settles an existing cart. Anything else is a direct purchase through
     * FromBuyNow.
     */
    private void initData() {
        if ("quickbuy".equals(getIntent().getStringExtra("from"))) {
            // Both flags are set, so submit goes to createQuickOrder and address results are
            // redrawn locally without a new pricing request.
            isSampleOrScoreOrder = true;
            isQuickBuyOrder = true;
            operateType = getIntent().getStringExtra("operateType");
            // The adapter is attached before initQuickData, which pushes the parsed rows into it.
            quickbuyAdapter = new QuickBuyCartAdapter(this, null, false);
            listview.setAdapter(quickbuyAdapter);
            listview.setFocusable(false);

            initQuickData(getIntent().getStringExtra("response"));
        } else if ("score".equals(getIntent().getStringExtra("from"))) {
            isSampleOrScoreOrder = true;
            isScoreOrder = true;
            // A missing sku extra gives product id 0.
            sampleOrScoreOrderProductId = getIntent().getIntExtra("sku", 0);
            sampleOrScoreOrderimageurl = getIntent().getStringExtra("imageurl");
            sampleOrScoreOrderProductName = getIntent().getStringExtra("name");
            // The one item redeemed is the form's only row; its points pay for it.
            CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX item = new CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX();
            item.setImgUrl(sampleOrScoreOrderimageurl);
            item.setName(sampleOrScoreOrderProductName);
            item.setGoodsType("score");
            item.setPrice("0.00");
            item.setQuantity("1");
            orderGoods.add(item);
            confirmOrderAdapter = new ConfirmOrderAdapter(mContext);
            confirmOrderAdapter.setDatas(orderGoods);
            listview.setAdapter(confirmOrderAdapter);
            // Freight and payable amount come from getScoreSettlement, which also preselects the
            // first pick-up point.
            getSettlementOrScoreOrder();
        } else {
            isSampleOrScoreOrder = false;
            // Existing cart: the first pricing passes true so the server's invoice details and
            // first pick-up point are loaded. Coupons apply only to "normal" carts.
            if ("normal".equals(orderType) || "check".equals(orderType)) {
                operateType = "addcart";
                getSettlementOrder(true);
                if ("normal".equals(orderType)) {
                    selectCoupon.setVisibility(View.VISIBLE);
                } else {
                    selectCoupon.setVisibility(View.GONE);
                }
            } else {
                operateType = "buynow";
                FromBuyNow();
            }
        }
    }

    /**
     * Both buttons close the screen; only the confirm button text is set.
     */
    void showReturnDialog(String message) {
        ConfirmDialog updateVersionDialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String text) {
                finish();
            }

            @Override
            public void cancelPriority() {
                finish();
            }

            @Override
            public void itemPriority(int position) {

            }
        });
        updateVersionDialog.setContentText(message);
        updateVersionDialog.setTitle("提示");
        updateVersionDialog.setConfirmText("确定");
        updateVersionDialog.show();
    }

    /**
     * Prices the current cart selection and redraws goods, address and prices. refreshInvoice is
     * true only on first load; with false, the user's invoice choice and selected pick-up point
     * are kept and only goods, address and prices change.
     */
    private void getSettlementOrder(final boolean refreshInvoice) {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operateType", operateType);
            jsonObject.put("cartType", orderType);
            jsonObject.put("cleanInvalidGoods", cleanInvalidGoods);
            // In pick-up mode the current inputs are read, and each is sent only if non-empty.
            if (!isExpress) {
                shipName = pickupName.getInputText();
                shipMobile = pickupMobile.getInputText();
                if (!"".equals(shipName)) {
                    jsonObject.put("shipName", shipName);
                }
                if (!"".equals(shipMobile)) {
                    jsonObject.put("shipMobile", shipMobile);
                }
            }

            if ((isExpress ? choosedAddressId : pickedUpAddressId) != 0) {
                jsonObject.put("addressId", isExpress ? choosedAddressId : pickedUpAddressId);
            }

            if (!"".equals(couponCode)) {
                jsonObject.put("couponCode", couponCode);
            }

            if (taxId != 0) jsonObject.put("taxId", taxId);
            // cartIds is only ever set by getSpecialSettlement. Cart settlement therefore sends
            // none, while re-pricing a direct purchase sends the ids the first response returned.
            if (cartIds != null) {
                jsonObject.put("cartIds", cartIds);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2,
                TAG, "popApi/mall/order/getSettlement", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null)
                            svProgressHUD.dismiss();
                        HandlerReturnCodeResp baseEntity = gson.fromJson(response, HandlerReturnCodeResp.class);
                        switch (baseEntity.getCode()) {
                            case 1:
                                advanceOrderResp = gson.fromJson(response, AdvanceOrderResp.class);
                                // A success code without data shows an error toast and closes the
                                // screen before any field is touched.
                                if (advanceOrderResp.getData() == null) {
                                    ToastUtil.showMessage(ConfirmOrderActivity.this, "服务器异常");
                                    finish();
                                    return;
                                }
                                if (advanceOrderResp.getData().getPickUpAddressList() == null || advanceOrderResp.getData().getPickUpAddressList().size() == 0) {
                                    isPickUp = false;
                                    textview_pickup.setVisibility(View.INVISIBLE);
                                } else {
                                    isPickUp = true;
                                    textview_pickup.setVisibility(View.VISIBLE);
                                }
                                vendorId = advanceOrderResp.getData().getVendorId();

                                userCouponBeanList = advanceOrderResp.getData().getCanCouponUserVOs();

                                orderGoods = new ArrayList<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX>();
                                for (AdvanceOrderResp.DataBean.VendorsBean item1 : advanceOrderResp.getData().getVendors()) {
                                    for (int i = 0; i < item1.getCartListVO().getPromotionProductList().size(); i++) {
                                        AdvanceOrderResp.DataBean.VendorsBean.CartListVOBean.PromotionProductListBean item = item1.getCartListVO().getPromotionProductList().get(i);
                                        for (int j = 0; j < item.getProductList().size(); j++) {
                                            CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX cartItemVOListBeanX = item.getProductList().get(j);
                                            if (i == 0 && j == 0) {
                                                cartItemVOListBeanX.setTitle(true);
                                                cartItemVOListBeanX.setTitleString(item1.getShopName());
                                                cartItemVOListBeanX.setShopId(item1.getShopId());
                                                cartItemVOListBeanX.setAutoSell(item1.isAutoSell());
                                            }
                                            if (j == 0) {
                                                cartItemVOListBeanX.setHead(true);
                                                cartItemVOListBeanX.setPromotionText(item.getPromotionVO().getTitle());
                                                Log.e("quanora", "--->" + (item.getPromotionVO().getTitle()));
                                                cartItemVOListBeanX.setPromotionType(item.getPromotionVO().getResultType());
                                            }
                                            if (j == (item.getProductList().size() - 1)) {
                                                cartItemVOListBeanX.setPromotionText(item.getPromotionVO().getTitle());
                                                if (item.getPromotionVO().getGiftList() != null && item.getPromotionVO().getGiftList().size() != 0) {
                                                    cartItemVOListBeanX.setPromotionGiftNum(item.getPromotionVO().getGiftList().size());
                                                }
                                                cartItemVOListBeanX.setTail(true);

                                                if (item.getPromotionVO().getGiftList() != null && item.getPromotionVO().getGiftList().size() != 0) {
                                                    String promotionTailText = "";
                                                    for (int k = 0; k < item.getPromotionVO().getGiftList().size(); k++) {

                                                        if (k != item.getPromotionVO().getGiftList().size() - 1) {
                                                            promotionTailText = promotionTailText + item.getPromotionVO().getGiftList().get(k).getName() + "、";
                                                        } else {
                                                            promotionTailText = promotionTailText + item.getPromotionVO().getGiftList().get(k).getName();
                                                        }
                                                    }
                                                    cartItemVOListBeanX.setPromotionTailText(promotionTailText);
                                                }


                                            }
                                            orderGoods.add(cartItemVOListBeanX);
                                        }
                                    }

                                    // A vendor with no promotion groups puts the shop title on its
                                    // first plain item. Otherwise the title is already on the
                                    // first promoted item, and plain goods are added untouched.
                                    if (item1.getCartListVO().getPromotionProductList().size() == 0) {

                                        List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> list = new ArrayList<>();
                                        for (int i = 0; i < item1.getCartListVO().getUnPromotionProductVOList().size(); i++) {
                                            CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX cartItemVOListBeanX = item1.getCartListVO().getUnPromotionProductVOList().get(i);
                                            if (i == 0) {
                                                cartItemVOListBeanX.setTitleString(item1.getShopName());
                                                cartItemVOListBeanX.setTitle(true);
                                                cartItemVOListBeanX.setShopId(item1.getShopId());
                                                cartItemVOListBeanX.setAutoSell(item1.isAutoSell());
                                            }
                                            list.add(cartItemVOListBeanX);
                                        }
                                        orderGoods.addAll(list);
                                    } else {
                                        if (item1.getCartListVO().getUnPromotionProductVOList().size() != 0) {
                                            orderGoods.addAll(item1.getCartListVO().getUnPromotionProductVOList());
                                        }
                                    }


                                }

                                confirmOrderAdapter = new ConfirmOrderAdapter(mContext);
                                confirmOrderAdapter.setDatas(orderGoods);
                                if (listview != null) {
                                    listview.setAdapter(confirmOrderAdapter);
                                    listview.setFocusable(false);
                                }
                                if (tvAccount != null) {
                                    tvAccount.setEnabled(true);
                                }
                                if (advanceOrderResp.getData().getAddress() != null) {
                                    if (tvName != null) {
                                        tvName.setVisibility(View.VISIBLE);
                                    }
                                    if (tvMobile != null) {
                                        tvMobile.setVisibility(View.VISIBLE);
                                    }
                                    if (tvAddress != null) {
                                        tvAddress.setVisibility(View.VISIBLE);
                                    }
                                    if (tvTip != null) {
                                        tvTip.setVisibility(View.VISIBLE);
                                    }
                                    if (tvNoAddress != null) {
                                        tvNoAddress.setVisibility(View.GONE);
                                    }
                                    AdvanceOrderResp.AddressBean addressBean = advanceOrderResp.getData().getAddress();
                                    if (isExpress) {
                                        choosedAddressId = addressBean.getAddressId();
                                    } else {
                                        pickedUpAddressId = addressBean.getAddressId();
                                    }
                                    if (tvName != null)
                                        tvName.setText(addressBean.getName());
                                    if (tvMobile != null)
                                        tvMobile.setText(MobileUtil.formaMobile(addressBean.getMobile()));
                                    if (ivDefault != null) {
                                        if (addressBean.isDefAddr()) {
                                            ivDefault.setVisibility(View.VISIBLE);
                                        } else {
                                            ivDefault.setVisibility(View.GONE);
                                        }
                                    }
                                    if (tvAddress != null) {
                                        tvAddress.setText(addressBean.getArea() + addressBean.getAddr());
                                    }
                                    if (tvTip != null) {
                                        tvTip.setText(addressBean.getArea() + addressBean.getAddr());
                                    }
                                } else {
                                    if (tvTip != null) {
                                        tvTip.setVisibility(View.GONE);
                                    }
                                    if (tvName != null) {
                                        tvName.setVisibility(View.GONE);
                                    }
                                    if (tvMobile != null) {
                                        tvMobile.setVisibility(View.GONE);
                                    }
                                    if (tvNoAddress != null) {
                                        tvNoAddress.setVisibility(View.VISIBLE);
                                    }
                                    if (ivDefault != null) {
                                        ivDefault.setVisibility(View.GONE);
                                    }
                                    if (tvAddress != null) {
                                        tvAddress.setVisibility(View.GONE);
                                    }
                                }

                                // Only the first load replaces member and preselects the first
                                // pick-up point. Later calls would otherwise reset the user's
                                // invoice and pick-up choices.
                                if (refreshInvoice) {
                                    member = advanceOrderResp.getData().getTaxResultDto();
                                    updateInvoiceInfo(member);
                                    if (advanceOrderResp.getData().getPickUpAddressList() != null
                                            && advanceOrderResp.getData().getPickUpAddressList().size() != 0) {
                                        initPickUpAddress(advanceOrderResp.getData().getPickUpAddressList().get(0));
                                    }
                                }
                                updatePrice(advanceOrderResp.getData().getTotalPrice(), advanceOrderResp.getData().getFreightPrice(), orderGoods.size(), advanceOrderResp.getData().getPromotionPrice(), advanceOrderResp.getData().getCouponPrice(), advanceOrderResp.getData().getPayableAmount(),advanceOrderResp.getData().getRandomDiscount());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                if (tvAccount != null) {
                                    tvAccount.setEnabled(false);
                                }
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                if (tvAccount != null) {
                                    tvAccount.setEnabled(false);
                                }
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                if (tvAccount != null) {
                                    tvAccount.setEnabled(false);
                                }
                                break;
                            // All four of these codes show the same return dialog.
                            case 1212:
                            case 1213:
                                showReturnDialog("购物车中有失效商品,请删除后再结算，返回购物车？");
                                break;

                            case 1216:
                            case 1217:
                                showReturnDialog("购物车中有失效商品,请删除后再结算，返回购物车？");
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Maps the tax type to the invoice row label. Null or "unwanted" shows the no-invoice label.
     * "personal" adds the content. "companyOrdinary" and "companySpecial" add company and content
     * after their own labels. Any other type leaves the label unchanged.
     */
    private void updateInvoiceInfo(AdvanceOrderResp.TaxResultDto member) {
        if (invoiceInfo != null) {
            if (member == null || "unwanted".equals(member.getTaxType())) {
                invoiceInfo.setRightImageAndText(R.drawable.arrow_right, "不开发票");
            } else {
                if ("personal".equals(member.getTaxType())) {
                    invoiceInfo.setRightImageAndText(R.drawable.arrow_right, "普通发票个人" + member.getTaxContent());
                } else {
                    if ("companyOrdinary".equals(member.getTaxType())) {
                        invoiceInfo.setRightImageAndText(R.drawable.arrow_right, "普通发票单位" + member.getTaxCompany() + member.getTaxContent());
                    } else {
                        if ("companySpecial".equals(member.getTaxType())) {
                            invoiceInfo.setRightImageAndText(R.drawable.arrow_right, "增值税专用发票" + member.getTaxCompany() + member.getTaxContent());
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the address list with the id for the current mode. The pick-up list is taken from
     * whichever response the current path last stored. The score branch needs
     * createSampleOrderResp, so it works only after getScoreSettlement has answered.
     */
    private void showAddressList() {
        if (isScoreOrder) {
            startActivityForResult(new Intent(mContext, OrderAddressActivity.class)
                            .putExtra("addrId", (isExpress ? choosedAddressId : pickedUpAddressId))
                            .putExtra("isPickUp", isPickUp)
                            .putExtra("vendorId", vendorId)
                            .putExtra("isSampleOrScoreOrder", isSampleOrScoreOrder)
                            .putExtra("addressList", (Serializable) createSampleOrderResp.getData().getPickUpAddressList())

                    , ORDERADDRESS);
        } else if (isQuickBuyOrder) {

            startActivityForResult(new Intent(mContext, OrderAddressActivity.class)
                            .putExtra("addrId", (isExpress ? choosedAddressId : pickedUpAddressId))
                            .putExtra("isPickUp", isPickUp)
                            .putExtra("vendorId", vendorId)
                            .putExtra("isSampleOrScoreOrder", false)
                            .putExtra("addressList", (Serializable) quickbuyResp.getData().getPickUpAddressList())

                    , ORDERADDRESS);
        } else {
            startActivityForResult(new Intent(mContext, OrderAddressActivity.class)
                            .putExtra("addrId", (isExpress ? choosedAddressId : pickedUpAddressId))
                            .putExtra("isPickUp", isPickUp)
                            .putExtra("vendorId", vendorId)
                            .putExtra("isSampleOrScoreOrder", isSampleOrScoreOrder)
                            .putExtra("addressList", (Serializable) advanceOrderResp.getData().getPickUpAddressList())
                    , ORDERADDRESS);
            // Only the regular branch plays the dialog animation.
            overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
        }
    }

    /**
     * Opens the pick-up point list from the current path's stored response. It reuses
     * ORDERADDRESS, so a returned result goes through the delivery-address branch of
     * onActivityResult.
     */
    private void showPickList() {
        if (isScoreOrder) {
            startActivityForResult(new Intent(mContext, SelectOfflineAddressActivity.class)
                            .putExtra("isPickUp", isPickUp)
                            .putExtra("vendorId", vendorId)
                            .putExtra("addressList", (Serializable) createSampleOrderResp.getData().getPickUpAddressList())
                    , ORDERADDRESS);
        } else {
            if (isQuickBuyOrder) {
                startActivityForResult(new Intent(mContext, SelectOfflineAddressActivity.class)
                                .putExtra("vendorId", vendorId)
                                .putExtra("addressList", (Serializable) quickbuyResp.getData().getPickUpAddressList())
                        , ORDERADDRESS);
            } else {
                startActivityForResult(new Intent(mContext, SelectOfflineAddressActivity.class)
                                .putExtra("vendorId", vendorId)
                                .putExtra("addressList", (Serializable) advanceOrderResp.getData().getPickUpAddressList())
                        , ORDERADDRESS);
            }
        }

        overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
    }

    @OnClick({R.id.close_tip, R.id.select_coupon, R.id.tv_express, R.id.tv_pickup, R.id.tv_account, R.id.rl_address, R.id.invoice_info, R.id.rl_address_pick_up})
    public void onClick(View view) {
        // Quick repeat taps are dropped, which keeps a double tap on submit from sending two
        // orders.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.invoice_info:
                // The current invoice details go out as an extra; the screen's result is read
                // under INVOICEINFO.
                startActivityForResult(new Intent(mContext, InvoiceInfoActivity.class).putExtra("member", member), INVOICEINFO);
                break;
            case R.id.select_coupon:
                Intent intent = new Intent(mContext, SelectCouponActivity.class);
                Bundle b = new Bundle();
                b.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) userCouponBeanList);
                intent.putExtras(b);
                startActivityForResult(intent, SELECTCOUPON);
                break;
            case R.id.tv_account:
                // Submit needs an address id for the current mode; 0 stops here with a toast.
                if ((isExpress ? choosedAddressId : pickedUpAddressId) == 0) {
                    ToastUtil.showMessage(mContext, "请选择收货地址");
                    return;
                }
                HashMap<String, String> parms = new HashMap<>();
                parms.put("userId", "" + SPUtil.getInt(Constants.SP_USER_ID, 0));
                parms.put("buttonName", "确认订单");
                // Score orders go to saveSettlementOrScoreOrder, quick-buy orders to
                // createQuickOrder, and every other path to createOrder.
                if (isSampleOrScoreOrder) {
                    if (isQuickBuyOrder) {
                        createQuickOrder();
                    } else {
                        saveSettlementOrScoreOrder();
                    }

                } else {
                    createOrder();
                }
                break;
            case R.id.tv_express:
                // Delivery mode hides the pick-up inputs and pick-up block and shows the
                // delivery-address block.
                isExpress = true;
                textview_express.setBackgroundResource(R.drawable.shape_purple_address_bg);
                textview_express.setTextColor(getResources().getColor(R.color.white));
                textview_pickup.setBackgroundResource(R.drawable.shape_purple_address_border);
                textview_pickup.setTextColor(getResources().getColor(R.color.purple));
                pickupMobile.setVisibility(View.GONE);
                pickupName.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);
                rlAddressPickUp.setVisibility(View.GONE);
                // Quick buy has no re-settlement call, so switching delivery mode leaves the shown
                // prices unchanged; a score order is priced again by its own call.
                if (isScoreOrder) {
                    getSettlementOrScoreOrder();
                } else if (!isQuickBuyOrder) {
                    getSettlementOrder(false);
                }


                break;
            case R.id.tv_pickup:
                // Pick-up mode shows the name and mobile inputs and the pick-up block, then
                // re-prices on every path except quick buy.
                isExpress = false;
                pickupMobile.setVisibility(View.VISIBLE);
                pickupName.setVisibility(View.VISIBLE);
                rlAddress.setVisibility(View.GONE);
                rlAddressPickUp.setVisibility(View.VISIBLE);
                textview_express.setBackgroundResource(R.drawable.shape_purple_address_border);
                textview_express.setTextColor(getResources().getColor(R.color.purple));
                textview_pickup.setBackgroundResource(R.drawable.shape_purple_address_bg);
                textview_pickup.setTextColor(getResources().getColor(R.color.white));
                if (isScoreOrder) {
                    getSettlementOrScoreOrder();
                } else if (!isQuickBuyOrder) {
                    getSettlementOrder(false);
                }
                break;
            case R.id.rl_address:
                showAddressList();
                break;
            case R.id.rl_address_pick_up:
                showPickList();
                break;
            case R.id.close_tip:
                tips.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Prices a score redemption for the current mode's address. addressId is always sent, even
     * when 0. shipName and shipMobile are sent as stored, not re-read from the inputs.
     */
    private void getSettlementOrScoreOrder() {
        svProgressHUD.showWithStatus("正在提交订单", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addressId", (isExpress ? choosedAddressId : pickedUpAddressId));
            if (!isExpress) {
                if (!"".equals(shipName)) {
                    jsonObject.put("shipName", shipName);
                }
                if (!"".equals(shipMobile)) {
                    jsonObject.put("shipMobile", shipMobile);
                }
            }
            jsonObject.put("productId", sampleOrScoreOrderProductId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2,
                TAG, "order/order/getScoreSettlement", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null)
                            svProgressHUD.dismiss();
                        HandlerReturnCodeResp baseEntity = gson.fromJson(response, HandlerReturnCodeResp.class);
                        // Parsed whatever the code, so the address screens read the latest
                        // response even after a failure.
                        createSampleOrderResp = gson.fromJson(response, ComfirmSampleSettlementOrderResp.class);
                        switch (baseEntity.getCode()) {
                            case 1:

                                // Goods total, promotion and coupon are fixed at "0.00". Freight
                                // and payable amount come from the server, and the null random
                                // discount hides the random rows.
                                updatePrice("0.00", createSampleOrderResp.getData().getFreightPrice(), orderGoods.size(), "0.00", "0.00", createSampleOrderResp.getData().getPayableAmount(),null);
                                // Every successful pricing preselects the first pick-up point
                                // again, which resets pickedUpAddressId.
                                initPickUpAddress(createSampleOrderResp.getData().getPickUpAddressList().get(0));
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * A null point is ignored. Otherwise it sets pickedUpAddressId and fills the pick-up block,
     * with the street address after a fixed prefix and spaces.
     */
    private void initPickUpAddress(AdvanceOrderResp.DataBean.PickUpAddressListBean item) {
        if (item == null) return;
        pickedUpAddressId = item.getAddressId();
        tvNamePickUp.setText(item.getName());
        tvMobilePickUp.setText(item.getMobile());
        tvAddressPickUp.setText("自提    " + item.getAddr());
    }

    /**
     * Submits the score order. orderType is the "from" extra, which on this branch is always
     * "score", since only the score path reaches it. On success it opens the payment screen with
     * the new order id and closes this one.
     */
    private void saveSettlementOrScoreOrder() {
        svProgressHUD.showWithStatus("正在提交订单", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addressId", isExpress ? choosedAddressId : pickedUpAddressId);
            jsonObject.put("orderType", getIntent().getStringExtra("from"));
            if (!isExpress) {
                if (!"".equals(shipName)) {
                    jsonObject.put("shipName", shipName);
                }
                if (!"".equals(shipMobile)) {
                    jsonObject.put("shipMobile", shipMobile);
                }
            }
            jsonObject.put("productId", sampleOrScoreOrderProductId);
            jsonObject.put("memo", etMessage.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2,
                TAG, "order/order/saveScoreOrder", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null)
                            svProgressHUD.dismiss();
                        HandlerReturnCodeResp baseEntity = gson.fromJson(response, HandlerReturnCodeResp.class);
                        if (baseEntity.getCode() == 1) {
                            ToastUtil.showMessage(ConfirmOrderActivity.this, "提交订单成功");
                        }
                        // Parsed whatever the code, but only read for code 1.
                        ComfirmOrderCodeResp code = gson.fromJson(response, ComfirmOrderCodeResp.class);
                        switch (baseEntity.getCode()) {
                            case 1:
                                Intent intent = new Intent(mContext, ConfirmUMPayActivity.class);
                                intent.putExtra("orderId", code.getData().getOrderId());
                                mContext.startActivity(intent);
                                finish();
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Submits a quick-buy order. On success it shows a dialog that closes the screen instead of
     * opening the payment screen.
     */
    private void createQuickOrder() {
        svProgressHUD.showWithStatus("正在提交订单", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            if (cartIds != null) {
                jsonObject.put("cartIds", cartIds);
            }

            // operateType here comes from the operateType extra and must be non-null for the
            // equals call below. For "buynow", QuickBuyNowCartId replaces any cartIds put above.
            jsonObject.put("operateType", operateType);
            if (operateType.equals("buynow")) {
                jsonObject.put("cartIds", QuickBuyNowCartId);
            }
            jsonObject.put("addressId", isExpress ? choosedAddressId : pickedUpAddressId);
            jsonObject.put("cartType", orderType);
            jsonObject.put("couponCode", couponCode);
            // Stored pick-up contact values are sent as they are; they are not re-read from the
            // inputs on this path.
            if (!isExpress) {
                jsonObject.put("shipMobile", shipMobile);
                jsonObject.put("shipName", shipName);
            }

            jsonObject.put("memo", etMessage.getText().toString().trim());
            // With member null, no tax fields are sent.
            if (member != null) {
                jsonObject.put("taxType", member.getTaxType());
                jsonObject.put("taxAccountName", member.getTaxAccountName());
                jsonObject.put("taxAddr", member.getTaxAddr());
                jsonObject.put("taxCompany", member.getTaxCompany());
                jsonObject.put("taxContent", member.getTaxContent());
                jsonObject.put("taxId", member.getTaxId());
                jsonObject.put("taxIdentification", member.getTaxIdentification());
                jsonObject.put("taxTel", member.getTaxTel());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2,
                TAG, "order/order/saveProcurementOrder", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null)
                            svProgressHUD.dismiss();
                        HandlerReturnCodeResp baseEntity = gson.fromJson(response, HandlerReturnCodeResp.class);
                        if (baseEntity.getCode() == 1) {
                            ToastUtil.showMessage(ConfirmOrderActivity.this, "提交订单成功");
                        }
                        switch (baseEntity.getCode()) {
                            case 1:
                                showPaperDialog("快捷订单需要审核，请联系客服审核您的订单");
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                            case 1212:
                            case 1213:
                                showReturnDialog("购物车中有失效商品,请删除后再结算，返回购物车？");
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Submits a regular order with the address, cart, coupon, memo and invoice fields. On success
     * it opens the payment screen, unless the returned promotion type is "paper" or "copy", in
     * which case it shows a dialog that closes the screen.
     */
    private void createOrder() {
        svProgressHUD.showWithStatus("正在提交订单", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            if (cartIds != null) {
                jsonObject.put("cartIds", cartIds);
            }

            jsonObject.put("operateType", operateType);
            // Group buys send "group" and, when joining, the group number, matching what
            // FromBuyNow sent while pricing.
            if (bundle.getBoolean("isGroupBuy", false)) {
                jsonObject.put("operateType", "group");
                if (bundle.getString("tuanNo", "").length() != 0) {
                    jsonObject.put("groupNo", bundle.getString("tuanNo", ""));
                }
            }
            jsonObject.put("addressId", isExpress ? choosedAddressId : pickedUpAddressId);
            jsonObject.put("cartType", orderType);
            jsonObject.put("couponCode", couponCode);
            if (!isExpress) {
                // Pick-up contact fields are re-read from the inputs and always sent, empty or
                // not.
                shipName = pickupName.getInputText();
                shipMobile = pickupMobile.getInputText();
                jsonObject.put("shipMobile", shipMobile);
                jsonObject.put("shipName", shipName);
            }

            jsonObject.put("memo", etMessage.getText().toString().trim());
            if (member != null) {
                jsonObject.put("taxType", member.getTaxType());
                jsonObject.put("taxAccountName", member.getTaxAccountName());
                jsonObject.put("taxAddr", member.getTaxAddr());
                jsonObject.put("taxCompany", member.getTaxCompany());
                jsonObject.put("taxContent", member.getTaxContent());
                jsonObject.put("taxId", member.getTaxId());
                jsonObject.put("taxIdentification", member.getTaxIdentification());
                jsonObject.put("taxTel", member.getTaxTel());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2,
                TAG, "popApi/mall/order/saveOrder", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null)
                            svProgressHUD.dismiss();
                        HandlerReturnCodeResp baseEntity = gson.fromJson(response, HandlerReturnCodeResp.class);
                        if (baseEntity.getCode() == 1) {
                            ToastUtil.showMessage(ConfirmOrderActivity.this, "提交订单成功");
                        }
                        switch (baseEntity.getCode()) {
                            case 1:
                                ComfirmOrderCodeResp code = gson.fromJson(response, ComfirmOrderCodeResp.class);
                                // For these types the order is saved but payment is not opened;
                                // the dialog closes the screen.
                                if ("paper".equals(code.getData().getPromotionType()) || "copy".equals(code.getData().getPromotionType())) {
                                    showPaperDialog("您的订单已提交成功,由于您选择的商品不包邮，请先联系客服修改物流费用，再去付款!");
                                } else {
                                    Intent intent = new Intent(mContext, ConfirmUMPayActivity.class);
                                    intent.putExtra("orderId", code.getData().getOrderId());
                                    mContext.startActivity(intent);
                                    finish();
                                }

                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, baseEntity.getMessage());
                                break;
                            case 1212:
                            case 1213:
                                showReturnDialog("购物车中有失效商品,请删除后再结算，返回购物车？");
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data are ignored, so earlier choices stay.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case ORDERADDRESS:
                // Always switches the display to the delivery-address block, whichever screen
                // returned, while isExpress stays as it was.
                rlAddressPickUp.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);
                AddressManageResp.DataBean addressBean = data.getParcelableExtra("addressBean");
                if (addressBean != null) {
                    // The returned address sets choosedAddressId and the pick-up contact fields.
                    choosedAddressId = addressBean.getAddrssId();
                    shipName = addressBean.getName();
                    shipMobile = addressBean.getMobile();
                    // Quickbuy and score paths redraw the address locally, and only score orders
                    // are priced again. Other paths re-price, and that response redraws the
                    // address.
                    if (isSampleOrScoreOrder) {
                        if (tvName != null) {
                            tvName.setVisibility(View.VISIBLE);
                        }
                        if (tvMobile != null) {
                            tvMobile.setVisibility(View.VISIBLE);
                        }
                        if (tvAddress != null) {
                            tvAddress.setVisibility(View.VISIBLE);
                        }
                        if (tvTip != null) {
                            tvTip.setVisibility(View.VISIBLE);
                        }
                        if (tvNoAddress != null) {
                            tvNoAddress.setVisibility(View.GONE);
                        }
                        if (tvName != null)
                            tvName.setText(addressBean.getName());
                        if (tvMobile != null)
                            tvMobile.setText(MobileUtil.formaMobile(addressBean.getMobile()));
                        ivDefault.setVisibility(View.GONE);
                        if (tvAddress != null) {
                            tvAddress.setText(addressBean.getArea() + addressBean.getAddr());
                        }
                        if (tvTip != null) {
                            tvTip.setText(addressBean.getArea() + addressBean.getAddr());
                        }
                        if (isScoreOrder) {
                            getSettlementOrScoreOrder();
                        }
                    } else {
                        getSettlementOrder(false);
                    }
                }
                break;
            case INVOICEINFO:
                // A missing member extra leaves member null, which shows the no-invoice label.
                member = (AdvanceOrderResp.TaxResultDto) data.getSerializableExtra("member");
                updateInvoiceInfo(member);
                break;
            case SELECTCOUPON:
                AdvanceOrderResp.UserCouponBean couponBean = data.getParcelableExtra("coupon");
                if (couponBean != null) {
                    // A title longer than 20 characters clears the left label to make room: a
                    // 25-character title leaves the left side empty.
                    if (couponBean.getTitle().length() > 20) {
                        selectCoupon.setLeftText("");
                    } else {
                        selectCoupon.setLeftText("优惠券");
                    }
                    selectCoupon.setRightImageAndText(R.drawable.arrow_right, couponBean.getTitle());
                    // The coupon code is stored as a string and the order is re-priced with it;
                    // refreshInvoice false keeps the invoice choice.
                    couponCode = "" + couponBean.getCouponCode();
                    getSettlementOrder(false);
                }
                break;
        }
    }

    /**
     * Runs after a pick-up point arrives through EventBus. Quickbuy and score paths redraw the
     * pick-up block from OfflineAddressBean. A score order in pick-up mode also zeroes every price
     * row, for example count 1 with all amounts "0.00". Other paths re-price through
     * getSettlementOrder.
     */
    private void refreshOrderInfo() {
        if (isSampleOrScoreOrder) {

            if (!isExpress && !isQuickBuyOrder) {
                updatePrice("0.00", "0.00", 1, "0.00", "0.00", "0.00",null);
            }
            if (tvNamePickUp != null) {
                tvNamePickUp.setVisibility(View.VISIBLE);
            }
            if (tvMobilePickUp != null) {
                tvMobilePickUp.setVisibility(View.VISIBLE);
            }
            if (tvAddressPickUp != null) {
                tvAddressPickUp.setVisibility(View.VISIBLE);
            }
            if (tvTip != null) {
                tvTip.setVisibility(View.VISIBLE);
            }
            if (tvNoAddress != null) {
                tvNoAddress.setVisibility(View.GONE);
            }
            if (tvNamePickUp != null) {
                tvNamePickUp.setText(OfflineAddressBean.getName());
            }
            if (tvMobilePickUp != null) {
                tvMobilePickUp.setText(MobileUtil.formaMobile(OfflineAddressBean.getMobile()));
            }
            ivDefault.setVisibility(View.GONE);
            if (tvAddressPickUp != null) {
                tvAddressPickUp.setText(OfflineAddressBean.getArea() + OfflineAddressBean.getAddr());
            }
        } else {
            getSettlementOrder(false);
        }

    }

    /**
     * The parameter type is Object, so with EventBus's default event inheritance this is called
     * for any posted event. Only pick-up points and invoice details are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public  void onDataSynEvent(Object object){
        if (object instanceof AdvanceOrderResp.DataBean.PickUpAddressListBean){
            OfflineAddressBean = (AdvanceOrderResp.DataBean.PickUpAddressListBean) object;
            if (OfflineAddressBean != null) {
                rlAddressPickUp.setVisibility(View.VISIBLE);
                rlAddress.setVisibility(View.GONE);
                // Stores the point as the pick-up address id and fills the pick-up block;
                // isExpress is not changed.
                pickedUpAddressId = OfflineAddressBean.getAddressId();
                dtName = OfflineAddressBean.getName();
                tvNamePickUp.setVisibility(View.VISIBLE);
                tvMobilePickUp.setVisibility(View.VISIBLE);
                tvAddressPickUp.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                tvNoAddress.setVisibility(View.GONE);
                tvNamePickUp.setText(OfflineAddressBean.getName());
                tvMobilePickUp.setText(OfflineAddressBean.getMobile());
                tvAddressPickUp.setText("自提    " + OfflineAddressBean.getAddr());
                tvTip.setText("自提    " + OfflineAddressBean.getAddr());
                // The inputs are read before refreshOrderInfo so the re-pricing request carries
                // the current contact values.
                shipName = pickupName.getInputText();
                shipMobile = pickupMobile.getInputText();
                refreshOrderInfo();
            }
        }else if (object instanceof AdvanceOrderResp.TaxResultDto){
            // A posted invoice object replaces member and its label, with no re-pricing.
            member = (AdvanceOrderResp.TaxResultDto) object;
            updateInvoiceInfo(member);
        }

    }


    /**
     * Writes the given strings into the price rows without arithmetic. For example
     * ("100.00","8.00",3,"5.00",null,"103.00",null) shows goods "¥100.00", freight "+ ¥8.00",
     * promotion "- ¥5.00", coupon "- ¥ 0" and sum 103.00, and hides both random-discount rows.
     */
    private void updatePrice(String goodsTotal, String freightPrice, int goodsCount, String promotePrice, String couponPrice, String sumPrice, String randomDiscount) {
        if (num != null) {
            num.setRightText("共计" + goodsCount + "件商品 合计:¥" + goodsTotal);
        }
        if (tvGoodsTotal != null) {
            tvGoodsTotal.setText("¥" + goodsTotal);
        }
        if (tvCoupon != null) {
            if (couponPrice == null) {
                tvCoupon.setText("- ¥ 0");
            } else {
                tvCoupon.setText("- ¥" + couponPrice);
            }
        }
        if (tvPromote != null)
            tvPromote.setText("- ¥" + promotePrice);
        if (tvShip != null) {
            tvShip.setText("+ ¥" + freightPrice);
        }
        if (tvSum != null) {
            // The payable amount follows a fixed label with no currency sign.
            tvSum.setText("应付金额：" + sumPrice);
        }
        if (randomDiscount != null){
            randomPrice.setText("- ¥" + randomDiscount);
        }else {
            randomPrice.setVisibility(View.GONE);
            radomForSale.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses the binding and the EventBus registration made in onCreate, so no event reaches
        // a destroyed screen and EventBus drops its reference to it.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
