/*
 * Shows one user's bargain. Each resume fetches the goods and the bargain detail. The replies fill
 * a list header (image, name, prices, progress bar, countdown, helper count) and the list of
 * helpers, then switch zones by bargain type and end time. status and goodImageUrl are set by
 * those replies and read later by the image and share click handlers, so a click before a reply
 * arrives sees null. The buy button posts a bargain order, then opens either the order list or
 * payment. When started with isFromAddress true, a popup shows the amount already cut.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AbDateUtil;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.ParseUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.adapter.BargainPeopleAdapter;
import com.quanora.material.main.bean.BargainGoodByIdResp;
import com.quanora.material.main.bean.SaveBargainOrderResp;
import com.quanora.material.main.bean.SkuBargainPriceResp;
import com.quanora.material.main.util.MyShareUtil;
import com.quanora.material.order.activity.MyOrderActivity;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public class BargainActivity extends BaseActivity {

    /**
     * These fields stay package-visible so that BargainActivity$$ViewBinder can assign them.
     */
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.lv_comment)
    ListView lvkanjiaPeople;
    BargainPeopleAdapter adapter;
    private PopupWindow pop;
    private TextView popText;
    @Bind(R.id.bgarefreshlayout)
    BGARefreshLayout bgarefreshlayout;
    private TextView leftPriceText;
    private TextView priceText;
    private TextView shareText;
    private CountdownView leftTimeText;
    private TextView buynowText;
    private TextView deadlineText;
    private TextView goodNameText;
    private ImageView goodImage;
    private Gson gson;
    private ImageView tag;
    ProgressBar progressbar1;
    private TextView tv_need_people;
    LinearLayout successZone, kanJiaZone, successButtonZone;
    private TextView home;
    private TextView detail;
    /**
     * Holds the bargain type from the last skuBargainPrice reply and is passed to
     * BargainGoodsActivity. Only active, cancel and finish change the layout.
     */
    private String status;
    /**
     * Guards the success popup, because getKjInfo runs again on every resume.
     */
    private boolean isShowed = false;
    /**
     * The default image url from getBargainGoodsById. It is null until that reply arrives and is
     * passed to the share call.
     */
    private String goodImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain);
        // Binding must happen before initView, which uses commonTitle and lvkanjiaPeople.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from payment or the order list redraws
        // the current bargain state.
        getKJgoodInfo();
        getKjInfo();
    }


    private void initView() {
        gson = new Gson();
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("砍价免费拿");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header is inflated without a parent and its views are looked up by hand, because
        // ButterKnife binds only the title, list and refresh layout.
        View headview = mContext.getLayoutInflater().inflate(R.layout.activity_bargain_head, null);
        deadlineText = (TextView) headview.findViewById(R.id.deadline);
        goodNameText = (TextView) headview.findViewById(R.id.tv_name);
        goodImage = (ImageView) headview.findViewById(R.id.good_image);
        leftPriceText = (TextView) headview.findViewById(R.id.tv_left_price);
        priceText = (TextView) headview.findViewById(R.id.tv_price);
        leftTimeText = (CountdownView) headview.findViewById(R.id.time);
        progressbar1 = (ProgressBar) headview.findViewById(R.id.progressbar1);

        shareText = (TextView) headview.findViewById(R.id.share);
        buynowText = (TextView) headview.findViewById(R.id.buynow);
        tag = (ImageView) headview.findViewById(R.id.tag);
        tv_need_people = (TextView) headview.findViewById(R.id.tv_need_people);
        successZone = (LinearLayout) headview.findViewById(R.id.success_zone);
        successButtonZone = (LinearLayout) headview.findViewById(R.id.kanjia_success_zone);
        kanJiaZone = (LinearLayout) headview.findViewById(R.id.kanjiaing_zone);

        home = (TextView) headview.findViewById(R.id.tv_home);
        detail = (TextView) headview.findViewById(R.id.tv_order_detail);

        adapter = new BargainPeopleAdapter(mContext);
        lvkanjiaPeople.setAdapter(adapter);

        // Added as the list's first row, so the header scrolls together with the helper records.
        lvkanjiaPeople.addHeaderView(headview);


        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds the shared page path from the UserbargainId extra (0 if absent), the spu
                // and sku extras and the stored mall user id (0 if absent). For example, 7, "12",
                // "34" and 5 give ...?bargainId=7&goodsId=12&productId=34&userId=5, and a missing
                // string extra is appended as "null".
                MyShareUtil.shareMinProgram(BargainActivity.this, "/pages/bargainShare/main?bargainId=" + getIntent().getIntExtra("UserbargainId", 0) + "&goodsId=" + getIntent().getStringExtra("spu") + "&productId=" + getIntent().getStringExtra("sku") + "&userId=" + SPUtil.getInt(Constants.SP_MALL_USER_ID, 0), goodImageUrl);
            }
        });
        buynowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getKjInfo turns this listener on and off through setClickable.
                getgoodsInfo();
            }
        });
        goodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bargainId extra, not the UserbargainId extra that the requests use.
                startActivity(new Intent(BargainActivity.this, BargainGoodsActivity.class)
                        .putExtra("bargainId", getIntent().getIntExtra("bargainId", 0))
                        .putExtra("spu", getIntent().getStringExtra("spu"))
                        .putExtra("sku", getIntent().getStringExtra("sku"))
                        .putExtra("status", status)
                );
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order list at position 3, the same target used when a saved order
                // needs no payment.
                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("position", 3));
            }
        });


    }

    //砍价商品信息
    private void getKJgoodInfo() {
        // The spu and sku extras become goodsId and productId. A missing extra is a null value,
        // which JSONObject.put leaves out of the object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", getIntent().getStringExtra("spu"));
            jsonObject.put("productId", getIntent().getStringExtra("sku"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "popApi/bargain/getBargainGoodsById", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                BargainGoodByIdResp resp = gson.fromJson(json, BargainGoodByIdResp.class);
                // Only code 1 with data updates the views; any other reply leaves the image, name
                // and share image as they were.
                if (resp.getCode() == 1 && resp.getData() != null) {
                    goodImageUrl = resp.getData().getDefaultImage();
                    GlideUtil.loadRoundImage(BargainActivity.this, resp.getData().getDefaultImage(), goodImage);
                    goodNameText.setText(resp.getData().getGoodsName());
                }
            }

            @Override
            public void onProgress(float v, long l) {

            }
        });
    }


    //砍价订单信息
    private void getKjInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The same UserbargainId extra keys both this request and the buy request, and 0 is
            // sent when it is absent.
            jsonObject.put("userBargainId", getIntent().getIntExtra("UserbargainId", 0));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/bargain/skuBargainPrice", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                SkuBargainPriceResp resp = gson.fromJson(json, SkuBargainPriceResp.class);
                if (resp.getCode() == 1) {
                    // Code 1 is the only path that updates anything, and the helper records go to
                    // the adapter.
                    adapter.setDatas(resp.getData().getUserBargainInfoPage().getRecords());
                    priceText.setText("¥" + resp.getData().getUserBargainDetailVO().getPrice());
                    // Progress is the amount cut as a percent of the cuttable range, price minus
                    // minPrice. With price 100, minPrice 10 and total 45, that is 45 / 90 * 100 =
                    // 50, and the int cast truncates any fraction.
                    progressbar1.setProgress((int) (resp.getData().getUserBargainDetailVO().getUserBargainTotalPrice() / (resp.getData().getUserBargainDetailVO().getPrice() - resp.getData().getUserBargainDetailVO().getMinPrice()) * 100));
                    // The two red figures are the total cut and the remainder, price - minPrice -
                    // total. With the numbers above, both are 45.
                    leftPriceText.setText(Html.fromHtml("已经砍<font color='red'>" + ParseUtil.
                            doubleToStringFormat(resp.getData().getUserBargainDetailVO().getUserBargainTotalPrice())
                            + "</font>元,还差<font color='red'>" + ParseUtil.doubleToStringFormat(resp.getData()
                            .getUserBargainDetailVO().getPrice() - resp.getData().getUserBargainDetailVO()
                            .getMinPrice() - resp.getData().getUserBargainDetailVO().getUserBargainTotalPrice()) + "</font>元"));
                    // While fewer helpers have cut than required, buying is allowed only when the
                    // remainder is exactly zero. BigDecimal.valueOf subtracts the decimal forms,
                    // so price 0.3, minPrice 0.1 and total 0.2 give exactly zero, where double
                    // subtraction leaves a tiny nonzero value. Once enough helpers have cut,
                    // buying is allowed whatever the remainder.
                    if (resp.getData().getUserBargainDetailVO().getBargainPriceNum() < resp.getData().getUserBargainDetailVO().getPeopleBargainNum()) {
                        if (BigDecimal.valueOf(resp.getData().getUserBargainDetailVO().getPrice()).subtract(BigDecimal.valueOf(resp.getData().getUserBargainDetailVO().getMinPrice())).subtract(BigDecimal.valueOf(resp.getData().getUserBargainDetailVO().getUserBargainTotalPrice())).signum() != 0) {
                            buynowText.setBackground(getResources().getDrawable(R.drawable.kanjia_buy_no));
                            buynowText.setClickable(false);
                        } else {
                            buynowText.setBackground(getResources().getDrawable(R.drawable.kanjia_buy));
                            buynowText.setClickable(true);
                        }
                    } else {
                        buynowText.setBackground(getResources().getDrawable(R.drawable.kanjia_buy));
                        buynowText.setClickable(true);
                    }
                    // The number still needed is required minus done, for example 5 - 3 = 2. At
                    // zero or below the text is hidden, and nothing here makes it visible again on
                    // a later refresh.
                    if (resp.getData().getUserBargainDetailVO().getPeopleBargainNum() - resp.getData().getUserBargainDetailVO().getBargainPriceNum() > 0) {
                        tv_need_people.setText("还需"
                                + (resp.getData().getUserBargainDetailVO().getPeopleBargainNum()
                                - resp.getData().getUserBargainDetailVO().getBargainPriceNum())
                                + "个好友帮砍");
                    } else {
                        tv_need_people.setVisibility(View.GONE);
                    }

                    // Any type other than the three cases below leaves the layout unchanged, but
                    // is still stored.
                    status = resp.getData().getUserBargainDetailVO().getType();
                    switch (resp.getData().getUserBargainDetailVO().getType()) {
                        case "active":
                            tag.setImageDrawable(getResources().getDrawable(R.drawable.kanjia_sfh));
                            break;
                        case "cancel":
                            // cancel shows the ended layout: countdown hidden, bargaining zone
                            // swapped for the button zone, order detail hidden and home button
                            // relabeled. The expired-time branch below repeats the same steps.
                            tag.setImageDrawable(getResources().getDrawable(R.drawable.kanjia_outofdate));
                            deadlineText.setText("已结束");
                            leftTimeText.setVisibility(View.GONE);
                            kanJiaZone.setVisibility(View.GONE);
                            successButtonZone.setVisibility(View.VISIBLE);
                            detail.setVisibility(View.GONE);
                            home.setText("返回首页");
                            break;
                        case "finish":
                            // finish also shows the success zone and, unlike cancel, keeps the
                            // order detail button visible.
                            kanJiaZone.setVisibility(View.GONE);
                            successZone.setVisibility(View.VISIBLE);
                            tag.setImageDrawable(getResources().getDrawable(R.drawable.kanjia_dsh));
                            successButtonZone.setVisibility(View.VISIBLE);
                            deadlineText.setText("已结束");
                            leftTimeText.setVisibility(View.GONE);
                            break;
                    }
                    // This runs after the type switch, so a past end time shows the ended
                    // layout unless the type is finish. Otherwise the countdown gets the remaining
                    // milliseconds; an end 10 minutes away gives 600000.
                    if (!"finish".equals(status) && AbDateUtil.dateToTimestamp(resp.getData().getUserBargainDetailVO().getEndTime()) < System.currentTimeMillis()) {
                        tag.setImageDrawable(getResources().getDrawable(R.drawable.kanjia_outofdate));
                        leftTimeText.setVisibility(View.GONE);
                        deadlineText.setText("已结束");
                        kanJiaZone.setVisibility(View.GONE);
                        successButtonZone.setVisibility(View.VISIBLE);
                        detail.setVisibility(View.GONE);
                        home.setText("返回首页");
                    } else {
                        leftTimeText.start(AbDateUtil.dateToTimestamp(resp.getData().getUserBargainDetailVO().getEndTime()) - System.currentTimeMillis());
                    }
                    // Only a launch with isFromAddress true shows the popup, using the cut amount
                    // of the first helper record.
                    if (getIntent().getBooleanExtra("isFromAddress", false)) {
                        showKanjiaSuccessDialog(ParseUtil.doubleToStringFormat(resp.getData()
                                .getUserBargainInfoPage().getRecords().get(0).getUserBargainPrice()));
                    }
                }
            }

            @Override
            public void onProgress(float v, long l) {

            }
        });
    }

    //立即购买
    private void getgoodsInfo() {
        // Posts the save-order request for this bargain. The button that calls this is clickable
        // only in the cases getKjInfo enables.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userBargainId", getIntent().getIntExtra("UserbargainId", 0));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/order/saveBargainOrder", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                SaveBargainOrderResp resp = gson.fromJson(json, SaveBargainOrderResp.class);
                if (resp.getCode() == 1) {
                    // When notPayFlag is true, the order list opens at position 3. Otherwise the
                    // returned orderId opens the payment screen.
                    if (resp.getData().isNotPayFlag()) {
                        startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("position", 3));
                    } else {
                        startActivity(new Intent(BargainActivity.this, ConfirmUMPayActivity.class).putExtra("orderId", resp.getData().getOrderId()));
                    }
                }
            }

            @Override
            public void onProgress(float v, long l) {

            }
        });
    }

    private void showKanjiaSuccessDialog(String s) {
        // isShowed is never reset, so the popup shows at most once per activity instance, however
        // many times it resumes.
        if (isShowed) {
            return;
        }
        isShowed = true;
        // initPopWindow must run first, because popText is assigned only when the popup is first
        // created.
        initPopWindow();
        popText.setText("你已经砍了" + s + "元");
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 0.4 alpha while the popup is shown, and the dismiss listener
        // sets it back to 1.0.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pop.showAtLocation(bgarefreshlayout, Gravity.CENTER, 0, 0);
    }

    private void initPopWindow() {
        // The popup and its text view are created once and reused. The settings and listeners
        // below are applied again on each call, replacing the earlier ones.
        if (pop == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_bargain, null);
            pop = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
            popText = (TextView) view.findViewById(R.id.iv_text);
        }
        pop.setTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                // Restores full alpha; FLAG_DIM_BEHIND stays added to the window.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the popup dismisses it. Returning false lets the touch still reach
                // the popup's own views.
                pop.dismiss();
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the binder's unbind, which sets the three bound fields to null.
        ButterKnife.unbind(this);
    }
}
