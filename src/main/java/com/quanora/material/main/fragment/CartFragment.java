/*
 * Shows the signed-in user's shopping cart and lets the user change quantities, select or unselect
 * items and shops, delete items and check out. Every server call (load, change quantity, select,
 * unselect, delete) ends in doListRespon. That method either shows an error state or rebuilds the
 * whole screen in setList from the reply, so the screen is redrawn from the server's view of the
 * cart rather than patched locally. setList turns shops, promotion groups and items into one flat
 * row list, cartGoodsAll, and keeps the shop list in listVendor. Those two lists feed the
 * select-all box, the checkout and delete buttons and the per-shop actions. Rows report taps back
 * through cartHandler messages, and EventBus strings trigger refreshes in both directions.
 */
package com.quanora.material.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quanora.core.BaseFragment;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AppManager;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.ParseUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.NoScrollGridView;
import com.quanora.core.widget.NoScrollSwipeMenuListView;
import com.quanora.core.widget.common.CommonLineThick;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.core.widget.dialog.InputDialog;
import com.quanora.material.R;
import com.quanora.material.goods.activity.CartActivity;
import com.quanora.material.goods.util.CartUtil;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.util.LoginUtil;
import com.quanora.material.main.activity.CartSelectCheckOrNormalActivity;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.main.adapter.CartAdapter;
import com.quanora.material.main.bean.CartResp;
import com.quanora.material.order.activity.ConfirmOrderActivity;
import com.quanora.material.pay.activity.MyCouponActivity;
import com.quanora.material.usercenter.util.SwipeMenuListViewUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能说明：购物车界面
 */
public class CartFragment extends BaseFragment {
    /**
     * Views are bound by ButterKnife in initViews and set back to null in onDestroyView. This is
     * why the network callbacks below check them for null before use.
     */
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.lv_data)
    NoScrollSwipeMenuListView lvData;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.ll_like)
    LinearLayout llLike;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.cb_all)
    CheckBox cbAll;
    @Bind(R.id.tv_sum)
    TextView tvSum;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.coupon_img)
    ImageView couponImg;
    @Bind(R.id.ll_coupon)
    RelativeLayout llCoupon;
    @Bind(R.id.common_line_thick)
    CommonLineThick commonLineThick;
    @Bind(R.id.tv_min)
    TextView tvMin;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * A new adapter is created each time a non-empty cart arrives. Item clicks read rows back
     * through its getAdapterList.
     */
    private CartAdapter cartAdapter;
    private Gson gson;
    /**
     * The flat row list built by setList: for each shop, its promoted items in group order, then
     * its unpromoted items. Swipe-menu positions and the select, checkout and delete helpers all
     * index or scan this list.
     */
    private List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> cartGoodsAll = new ArrayList<>();
    private LoadViewHelper helper;

    private String checkMoney;
    private String normalMoney;
    /**
     * These count the items in the reply's check and normal cart types. goBuy uses them to choose
     * the order type.
     */
    private int checkNumber = 0;
    private int normalNumber = 0;
    private boolean isFromCartActivity = false;//是否是 CartActivity 跳转过来的
    /**
     * The shop list from the last reply, kept so cartHandler's per-shop select and unselect
     * messages can find a shop's item ids.
     */
    private List<CartResp.DataBean.CartShopVOListBean> listVendor = new ArrayList<>();

    @Override
    protected void initData() {
    }


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering with EventBus here pairs with unregistering in onDestroyView, so
        // registration happens once per created view.
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        return fragment;
    }


    /**
     * 设置是否从 CartActivity 打开，决定标题栏是否显示返回按钮
     */
    public void setFromCartActivity(boolean fromCartActivity) {
        // Only initView reads this flag. It must therefore be set before the fragment's view is
        // created to have any effect on the title bar.
        isFromCartActivity = fromCartActivity;
    }

    public void initView() {
        gson = new Gson();
        // doListRespon uses the helper to show error pages over the refresh layout, and getCart
        // restores the layout when a reply arrives.
        helper = new LoadViewHelper(refreshLayout);
        commonTitle.setTitleText("购物车");

        if (isFromCartActivity) {
            commonTitle.getLeftTextView().setVisibility(View.VISIBLE);
            commonTitle.setLeftImage(R.drawable.icon_back_w);

            commonTitle.setOnLeftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button closes the hosting CartActivity through AppManager instead
                    // of popping the fragment.
                    AppManager.getAppManager().finishActivity(CartActivity.class);
                }
            });
        } else {
            commonTitle.getLeftTextView().setVisibility(View.GONE);
        }

        commonTitle.setRightText("编辑");

        // Toggles edit mode through CartUtil. The right text it leaves ("编辑" or "完成") later
        // decides in onViewClicked whether tv_account checks out or deletes.
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartUtil.changeBottomButtonUi(commonTitle, tvSum, tvMin);
                CartUtil.changeBottomButtonText(cartGoodsAll, commonTitle, tvAccount);
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshCart();
            }
        });

        // Only pull-to-refresh is used. The whole cart comes in one request with no paging.
        refreshLayout.setEnableLoadmore(false);

        SwipeMenuListViewUtil.initMenuCreator(mContext, lvData, "删除");
        // Only menu index 0 (delete) exists, and position is used to index cartGoodsAll. Returning
        // false lets the swipe menu close after the tap.
        lvData.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0://删除
                        deleteOne(cartGoodsAll.get(position).getCartId() + "");
                        break;
                }
                return false;
            }
        });


        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row with spuId -1 has no goods page to open, so tapping it does nothing.
                if (cartAdapter.getAdapterList().get(position).getSpuId() != -1) {
                    JumpUtil.loadToGoodsDetailActivity(mContext, cartAdapter.getAdapterList().get(position).getSpuId());
                }
            }
        });

        lvData.setFocusable(false);

        // isChecked already holds the new state when the click arrives. Unchecking sends every
        // selected id to cancelItem, and checking sends every unselected id to selectItem. setList
        // then resets the box from the server's reply.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbAll.isChecked()) {
                    changeToUnChoose(CartUtil.getSelectedItem(cartGoodsAll));
                } else {
                    changeToChoose(CartUtil.getUnSelectedItem(cartGoodsAll));
                }
            }
        });


        gridview.setFocusable(false);

        llLike.setVisibility(View.GONE);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes every time the fragment returns to the foreground, so changes made on other
        // screens (login, checkout) show up.
        refreshCart();//生命周期函数：onResume
    }

    private void refreshCart() {
        // A logged-out user gets the login and empty views with pull-to-refresh disabled, and no
        // request is sent.
        if (LoginUtil.isLogin()) {//已登录
            refreshLayout.setEnableRefresh(true);
            llLogin.setVisibility(View.GONE);
            getCart();
        } else {
            refreshLayout.setEnableRefresh(false);
            commonTitle.getRightTextView().setVisibility(View.GONE);
            llCoupon.setVisibility(View.GONE);
            lvData.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求数据
     */
    private void getCart() {
        // This is the only request that passes showErrorPage true. A failed load therefore
        // replaces the page with an error view, while failures of later actions only show a toast.
        new RequestUtil(mContext).doCommonRequest(1, TAG,
                "popApi/mall/cart/loadCart", null, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (helper != null)
                            helper.restore();
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        // Posted before the list is rebuilt so other screens can update their cart
                        // count badge.
                        EventBus.getDefault().post(Constants.SP_REFRESH_MAIN_ACTIVITY_CART_NUM);
                        doListRespon(response, true);
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * 请求更改商品数量
     */
    private void changeNum(int type, String countNum, String skuId) {
        // Rejects zero or negative quantities before any request. For example, countNum "0" shows
        // a toast and leaves both the cart and the progress bar untouched.
        if (ParseUtil.doublePrase(countNum) <= 0) {
            ToastUtil.showMessage(getActivity(), "不能再少啦");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            // The cartId key carries the value passed in as type.
            jsonObject.put("cartId", type);
            jsonObject.put("countNum", countNum);
            jsonObject.put("skuId", skuId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG
                , "popApi/mall/cart/changeNum", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        doListRespon(response, false);
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }


    /**
     * 请求调用接口 更改不选中
     */
    private void changeToUnChoose(String cartIdsStr) {
        progressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            // A trailing comma is stripped, so "12,15," is sent as "12,15".
            if (cartIdsStr.endsWith(","))
                cartIdsStr = cartIdsStr.substring(0, cartIdsStr.length() - 1);
            jsonObject.put("cartIdsStr", cartIdsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG
                , "popApi/mall/cart/cancelItem", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        doListRespon(response, false);
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * 请求调用接口 更改选中
     */
    private void changeToChoose(String cartIdsStr) {
        progressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            // Same trimming as changeToUnChoose. A single id sent from cartHandler has no comma
            // and passes through unchanged.
            if (cartIdsStr.endsWith(","))
                cartIdsStr = cartIdsStr.substring(0, cartIdsStr.length() - 1);
            jsonObject.put("cartIdsStr", cartIdsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG
                , "popApi/mall/cart/selectItem", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        doListRespon(response, false);
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }

    /**
     * 请求调用接口 删除某一个
     */
    private void deleteOne(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Holds either the single id from the swipe menu or the selected-id string from the
            // delete confirmation dialog.
            jsonObject.put("cartIdsStr", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG
                , "popApi/mall/cart/delItem", jsonObject, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        doListRespon(response, false);
                        // Posted after the list is redrawn so other screens can update their cart
                        // count.
                        EventBus.getDefault().post(Constants.SP_REFRESH_MAIN_ACTIVITY_CART_NUM);
                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }
                });
    }


    /**
     * Handles every cart reply. Each endpoint returns the full cart, so success always rebuilds
     * the screen from scratch. Codes -1, 0 and 1005 are failures: with showErrorPage they hide the
     * cart and show a server, network or system error page whose retry reloads via getCart;
     * without it, only the server's message is shown in a toast. A code with no case here leaves
     * the views as they are.
     */
    private void doListRespon(String response, boolean showErrorPage) {
        // Hidden first so the spinner started by an action clears whatever code comes back.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        final CartResp resp = gson.fromJson(response, CartResp.class);
        switch (resp.getCode()) {
            case -1:
                if (showErrorPage) {
                    if (null != commonTitle)
                        commonTitle.getRightTextView().setVisibility(View.GONE);
                    if (null != llCoupon)
                        llCoupon.setVisibility(View.GONE);
                    if (null != lvData)
                        lvData.setVisibility(View.GONE);
                    if (null != llBottom)
                        llBottom.setVisibility(View.GONE);
                    if (null != llEmpty)
                        llEmpty.setVisibility(View.GONE);
                    if (null != helper)
                        helper.showServerError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                helper.showLoading();
                                getCart();
                            }
                        });
                } else {
                    ToastUtil.showMessage(mContext, resp.getMessage());
                }
                break;
            case 0:
                if (showErrorPage) {
                    if (null != commonTitle)
                        commonTitle.getRightTextView().setVisibility(View.GONE);
                    if (null != llCoupon)
                        llCoupon.setVisibility(View.GONE);
                    if (null != lvData)
                        lvData.setVisibility(View.GONE);
                    if (null != llBottom)
                        llBottom.setVisibility(View.GONE);
                    if (null != llEmpty)
                        llEmpty.setVisibility(View.GONE);
                    if (null != helper)
                        helper.showNetWorkError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                helper.showLoading();
                                getCart();
                            }
                        });
                } else {
                    ToastUtil.showMessage(mContext, resp.getMessage());
                }
                break;
            case 1005:
                if (showErrorPage) {
                    if (null != commonTitle)
                        commonTitle.getRightTextView().setVisibility(View.GONE);
                    if (null != llCoupon)
                        llCoupon.setVisibility(View.GONE);
                    if (null != lvData)
                        lvData.setVisibility(View.GONE);
                    if (null != llBottom)
                        llBottom.setVisibility(View.GONE);
                    if (null != llEmpty)
                        llEmpty.setVisibility(View.GONE);
                    if (null != helper)
                        helper.showSystemError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                helper.showLoading();
                                getCart();
                            }
                        });
                } else {
                    ToastUtil.showMessage(mContext, resp.getMessage());
                }
                break;

            case 1401://购物车为空
                // For an empty cart the coupon entry stays visible next to the empty view, while
                // editing, the list and the bottom bar are hidden.
                if (null != commonTitle)
                    commonTitle.getRightTextView().setVisibility(View.GONE);
                if (null != llCoupon)
                    llCoupon.setVisibility(View.VISIBLE);
                if (null != lvData)
                    lvData.setVisibility(View.GONE);
                if (null != llBottom)
                    llBottom.setVisibility(View.GONE);
                if (null != llEmpty)
                    llEmpty.setVisibility(View.VISIBLE);
                break;
            case 1402://购物车有数据
            case 1:
                // Codes 1402 and 1 share this path, which draws the list and totals in setList.
                if (null != llCoupon)
                    llCoupon.setVisibility(View.VISIBLE);
                if (null != llEmpty)
                    llEmpty.setVisibility(View.GONE);
                setList(resp);
                break;
        }
    }

    /**
     * Rebuilds cartGoodsAll from the reply and sets row flags that the adapter uses for shop
     * titles, promotion headers and promotion tails. It then redraws visibility, select-all,
     * totals, type counts and the button label.
     */
    private void setList(CartResp resp) {
        if (null != cartGoodsAll)
            cartGoodsAll.clear();

        if (null != listVendor)
            listVendor.clear();

        listVendor = resp.getData().getCartShopVOList();
        // A null shop list returns here with cartGoodsAll empty; the adapter is told of the
        // change, while totals and checkbox stay untouched.
        if (null == resp.getData().getCartShopVOList()) {
            if (null != cartAdapter)
                cartAdapter.notifyDataSetChanged();
            return;
        }
        for (CartResp.DataBean.CartShopVOListBean vendor : resp.getData().getCartShopVOList()) {
            int promotionSize = vendor.getPromCartItemListVOList().size();
            int unpromtionSize = vendor.getUnPromCartItemList().size();
            //促销活动商品列表

            for (int m = 0; m < promotionSize; m++) {
                CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean vo = vendor.getPromCartItemListVOList().get(m);
                // Worked example: for a shop with promotion groups of 2 and 1 items, row (0,0)
                // gets the shop title and the group head, row (0,1) gets the tail, and row (1,0)
                // gets both head and tail because it is the only row in its group.
                int size = vo.getCartItemVOList().size();
                //遍历集合
                for (int j = 0; j < size; j++) {
                    CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX x = vo.getCartItemVOList().get(j);
                    //店铺的第一个商品上追加店铺标题
                    if (m == 0 && j == 0) {
                        x.setTitle(true);
                        x.setTitleString(vendor.getShopName());
                        x.setShopId(vendor.getShopId());
                        x.setAutoSell(vendor.isAutoSell());
                        x.setTitleChoose(CartUtil.getShopIsAllCheck(vendor));
                    }
                    //在每个促销活动集合的第一个商品上追加活动信息
                    if (j == 0) {
                        x.setHead(true);
                        x.setPromotionText(vo.getPromotionVO().getTitle());
                        x.setPromotionType(vo.getPromotionVO().getResultType());
                    }
                    //在每个促销活动集合的最后一个商品上追加尾部（赠品信息）
                    if (j == (size - 1)) {
                        x.setPromotionText(vo.getPromotionVO().getTitle());
                        x.setPromotionGiftNum(vo.getPromotionVO().getGiftList().size());
                        x.setTail(true);
                        if (vo.getPromotionVO().getGiftList().size() != 0) {
                            // Gift names are joined with "、", and only valid gifts show a
                            // quantity. For example, gifts A (valid, quantity 2) and B (invalid)
                            // give "Ax2、B".
                            String giftNames = "";
                            for (int i = 0; i < vo.getPromotionVO().getGiftList().size(); i++) {
                                String num = "";
                                if (!vo.getPromotionVO().getGiftList().get(i).isInvalid()) {

                                    num = "x" + vo.getPromotionVO().getGiftList().get(i).getQuantity();
                                }
                                if (i != vo.getPromotionVO().getGiftList().size() - 1) {
                                    giftNames = giftNames + vo.getPromotionVO().getGiftList().get(i).getName() + num + "、";
                                } else {
                                    giftNames = giftNames + vo.getPromotionVO().getGiftList().get(i).getName() + num;
                                }
                            }
                            x.setPromotionTailText(giftNames);
                        }
                    }
                    cartGoodsAll.add(x);
                }
            }
            //未参与活动的商品列表
            if (vendor.getPromCartItemListVOList().size() == 0) {
                List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> titletemp = new ArrayList<>();
                for (int j = 0; j < unpromtionSize; j++) {
                    CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX x = vendor.getUnPromCartItemList().get(j);
                    if (j == 0) {

                        x.setTitleString(vendor.getShopName());
                        x.setTitle(true);
                        x.setShopId(vendor.getShopId());
                        x.setTitleChoose(CartUtil.getShopIsAllCheck(vendor));
                        x.setAutoSell(vendor.isAutoSell());
                    }
                    titletemp.add(x);
                }
                cartGoodsAll.addAll(titletemp);
            } else {
                if (vendor.getUnPromCartItemList().size() != 0) {
                    cartGoodsAll.addAll(vendor.getUnPromCartItemList());
                }
            }
        }

        if (cartGoodsAll.size() == 0) {//购物车中没有数据，隐藏掉相关（右下）设置控件
            if (commonTitle != null)
                commonTitle.getRightTextView().setVisibility(View.GONE);

            if (llBottom != null)
                llBottom.setVisibility(View.GONE);

            if (lvData != null)
                lvData.setVisibility(View.GONE);
        } else {
            if (commonTitle != null)
                commonTitle.getRightTextView().setVisibility(View.VISIBLE);
            if (llBottom != null)
                llBottom.setVisibility(View.VISIBLE);
            if (lvData != null) {
                lvData.setVisibility(View.VISIBLE);
                // A fresh adapter gets cartHandler so that row controls can send their actions
                // back to this fragment.
                cartAdapter = new CartAdapter(mContext, cartHandler);
                lvData.setAdapter(cartAdapter);
                cartAdapter.setDatas(cartGoodsAll);
            }
        }

        // Select-all is checked only when the selected count equals the row count, so it always
        // mirrors the server's selection state.
        if (CartUtil.getSelectedCount(cartGoodsAll) == cartGoodsAll.size()) {
            if (cbAll != null)
                cbAll.setChecked(true);
        } else {
            if (cbAll != null)
                cbAll.setChecked(false);
        }


        if (tvSum != null)
            tvSum.setText("合计:\u00A5" + String.format("%.2f", Float.parseFloat((resp.getData().getTotalPrice()))));

        if (tvMin != null)
            tvMin.setText("优惠:\u00A5" + resp.getData().getPromotionPrice());

        // A null type list counts as 0, which in goBuy means there are no items of that type.
        if (resp.getData().getCartTypes().getCheck() != null)
            checkNumber = resp.getData().getCartTypes().getCheck().size();
        else
            checkNumber = 0;
        if (resp.getData().getCartTypes().getNormal() != null)
            normalNumber = resp.getData().getCartTypes().getNormal().size();
        else
            normalNumber = 0;

        // The label keeps its current mode: in edit mode it reads 删除(n), otherwise 去结算(n), where n
        // is the number of selected rows.
        if (null != tvAccount)
            if (tvAccount.getText().toString().contains("删除")) {
                tvAccount.setText("删除(" + CartUtil.getSelectedCount(cartGoodsAll) + ")");
            } else {
                tvAccount.setText("去结算(" + CartUtil.getSelectedCount(cartGoodsAll) + ")");
            }
    }

    @OnClick({R.id.ll_coupon, R.id.ll_login, R.id.ll_empty, R.id.tv_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_coupon://优惠劵
                startActivity(new Intent(mContext, MyCouponActivity.class));
                break;
            case R.id.ll_login://去登录
                startActivity(new Intent(mContext, LoginActivity.class));
                break;

            // Tapping the empty view retries the load, but only when logged in.
            case R.id.ll_empty://空布局
                if (LoginUtil.isLogin())
                    getCart();
                break;
            case R.id.tv_account://去结算
                // At least one row must be selected. The title's right text then picks the mode:
                // "编辑" (normal mode) checks out, and "完成" (edit mode) asks before deleting every
                // selected row.
                if (CartUtil.getSelectedCount(cartGoodsAll) == 0) {
                    ToastUtil.showMessage(mContext, "您没有选中的商品");
                    return;
                }
                if (commonTitle.getRightTextView().getText().toString().trim().equals("编辑")) {
                    goBuy();
                } else if (commonTitle.getRightTextView().getText().toString().trim().equals("完成")) {
                    //删除提示
                    ConfirmDialog dialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
                        @Override
                        public void itemPriority(int position) {

                        }

                        @Override
                        public void confirmPriority(String priority1) {
                            deleteOne(CartUtil.getSelectedItem(cartGoodsAll));
                        }

                        @Override
                        public void cancelPriority() {
                        }
                    });
                    dialog.setContentText("确定删除该商品？");
                    dialog.show();
                }
                break;
        }
    }

    /**
     * hint is the current quantity. It is shown as the input hint and used to skip a request when
     * the value is unchanged; BigDecimal compares by value, so entering "2.0" against a hint of
     * "2" sends nothing. DecimalPlaces 0 allows whole numbers of up to 7 digits; otherwise
     * decimals are kept to that many places.
     */
    protected void showInputNumberDialog(final int cartId, final String hint, int DecimalPlaces, final String sku) {
        final InputDialog dialog = new InputDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void itemPriority(int position) {

            }

            @Override
            public void confirmPriority(String priority1) {
                if (!TextUtils.isEmpty(priority1)) {
                    if ((new BigDecimal(priority1)).compareTo(new BigDecimal(hint)) != 0) {//数据不相等
                        changeNum(cartId, priority1, sku);
                    }
                }
            }

            @Override
            public void cancelPriority() {

            }
        });

        dialog.setTitleText("请输入要修改的数量");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setInputHintText(hint + "");
        dialog.setEditTextShowOrHide(true);
        if (DecimalPlaces == 0) {
            dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialog.setEditTextMaxLength(7);
        } else {
            dialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            dialog.setEdittextkeepDecimalPlaces(DecimalPlaces);
        }
        dialog.show();
    }

    /**
     * Receives row actions from the adapter. arg1 is an id (the store id for what 9), arg2 is a
     * whole quantity, and the data bundle carries the sku and quantity strings.
     */
    Handler cartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int cartId = msg.arg1;
            int quantity = msg.arg2;

            switch (msg.what) {
                case 1://改变商品数量
                    changeNum(cartId, quantity + "", msg.getData().getString("sku"));
                    break;
                case 2://更改商品选中状态
                    changeToChoose(cartId + "");
                    break;
                case 3://显示整数数量弹窗
                    // Cases 3, 4 and 5 open the same input dialog allowing 0, 6 and 3 decimal
                    // places.
                    showInputNumberDialog(cartId, msg.getData().getString("quantity"), 0, msg.getData().getString("sku"));
                    break;
                case 4://显示保留6位小数的数量弹窗
                    showInputNumberDialog(cartId, msg.getData().getString("quantity"), 6, msg.getData().getString("sku"));
                    break;
                case 5://显示保留3位小数的数量弹窗
                    showInputNumberDialog(cartId, msg.getData().getString("quantity"), 3, msg.getData().getString("sku"));
                    break;
                case 6://取消选中店铺内的商品
                    Log.e("quanora", "gou" + cartId);
                    // For cases 6 and 7, CartUtil collects the item ids from listVendor for the
                    // given id, and those ids are sent to cancelItem or selectItem.
                    changeToUnChoose(CartUtil.getCheckOrUncheckItems(listVendor, cartId, false));
                    break;
                case 7://选中店铺内的商品
                    Log.e("quanora", "meigou" + cartId);
                    changeToChoose(CartUtil.getCheckOrUncheckItems(listVendor, cartId, true));
                    break;
                case 8:
                    changeToUnChoose(cartId + "");
                    break;
                case 9:
                    startActivity(new Intent(mContext, StoreDetialActivity.class).putExtra("storeId", String.valueOf(cartId)));
                    break;
            }
        }
    };

    //去购买
    private void goBuy() {
        // Two passes run before leaving the screen. First, a selected row flagged as lacking stock
        // blocks checkout when its quantity exceeds its store value; the quantity is parsed as a
        // float, so 3.5 against a store of "3" blocks. Second, any selected invalid row blocks.
        for (CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX vo : cartGoodsAll) {
            if (vo.isChoice()) {
                //勾选的商品数量超过库存时不能结算
                if (!vo.isHaveStock()) {
                    //购物车中的商品数量
                    float netNum = (Float.parseFloat(vo.getQuantity()));
                    if (netNum > ParseUtil.intPrase(vo.getStore())) {
                        ToastUtil.showMessage(mContext, "有商品库存不足，请减小库存后再去结算");
                        return;
                    }
                }
            }
        }

        for (CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX vo : cartGoodsAll) {
            if (vo.isChoice()) {
                //getInvalid 代表商品已经失效
                if (vo.getInvalid()) {
                    ToastUtil.showMessage(mContext, "购物车中有失效商品,请删除后再结算");
                    return;
                }
            }
        }
        // Example: checkNumber 2 and normalNumber 0 opens ConfirmOrderActivity with orderType
        // "check", and when both are 0 the orderType is "normal". When both are non-zero, the user
        // picks one type in CartSelectCheckOrNormalActivity.
        if (checkNumber == 0 || normalNumber == 0) {//只有一种商品
            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
            if (checkNumber == 0) {
                intent.putExtra("orderType", "normal");
            } else {
                intent.putExtra("orderType", "check");
            }
            startActivity(intent);
        } else {//有两种商品
            startActivity(new Intent(getActivity(), CartSelectCheckOrNormalActivity.class)
                    .putExtra("checkNumber", checkNumber)
                    .putExtra("checkMoney", checkMoney)
                    .putExtra("normalMoney", normalMoney)
                    .putExtra("normalNumber", normalNumber));
            getActivity().overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
        }
    }

    /**
     * 收到刷新购物车的事件时刷新购物车
     * @param str
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String str) {
        // Any other string posted on the bus, including the cart-count event this fragment posts
        // itself, is ignored here.
        if (str.equalsIgnoreCase(Constants.SP_REFRESH_CART_FRAGMENT)) {
            refreshCart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which late network callbacks guard against.
        // Unregistering pairs with the registration in initViews.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
