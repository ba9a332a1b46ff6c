/*
 * Shows a bottom-anchored dialog-style screen where the user sets up the design option of a goods
 * order. initData reads the design spec list, price detail, quantity, description, urgency flag
 * and spu from the launching intent, and updateSpecUI and updateUI render them. A spec change
 * reaches specHandler as message 0, and getBasePrice then asks the server for a new price. A
 * successful answer replaces the spec list, price, quantity and spu. Close, confirm, back and a
 * touch outside the window all go through saveDataAndFinish, which returns the current state as a
 * RESULT_OK result.
 */
package com.quanora.material.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GoodsSpecAdapter;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.util.GoodsSpecUtil;
import com.quanora.material.goods.util.TagFlowLayoutUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加设计页面dialog
 */
public class AddDesignDialogActivity extends BaseActivity {
    //商品图标
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    //商品名称
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    //关闭按钮
    @Bind(R.id.iv_close)
    ImageView ivClose;
    //商品名称RelativeLayout
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    //价格
    @Bind(R.id.tv_price)
    TextView tvPrice;
    //总价格
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    //商品价格RelativeLayout
    @Bind(R.id.rl_price)
    RelativeLayout rlPrice;
    //商品信息
    @Bind(R.id.ll_info)
    LinearLayout llInfo;
    //商品信息线
    @Bind(R.id.info_line)
    CommonLine infoLine;
    //规格列表
    @Bind(R.id.lv_goods_spec)
    NoScrollListView lvGoodsSpec;
    //规格列表下面的线
    @Bind(R.id.spec_line)
    CommonLine specLine;
    //是否加急title
    @Bind(R.id.tv_urgent_title)
    TextView tvUrgentTitle;
    //不加急
    @Bind(R.id.tv_no_urgent)
    TextView tvNoUrgent;
    //加急
    @Bind(R.id.tv_yes_urgent)
    TextView tvYesUrgent;
    //是否加急RelativeLayout
    @Bind(R.id.rl_urgent)
    RelativeLayout rlUrgent;
    //页数title
    @Bind(R.id.tv_page_title)
    TextView tvPageTitle;
    //页数
    @Bind(R.id.tv_page_num)
    TextView tvPageNum;
    //页数RelativeLayout
    @Bind(R.id.rl_page)
    RelativeLayout rlPage;
    //设计需求title
    @Bind(R.id.tv_design_need_title)
    TextView tvDesignNeedTitle;
    //设计需求内容
    @Bind(R.id.et_design_need)
    EditText etDesignNeed;
    //设计需求RelativeLayout
    @Bind(R.id.rl_design_need)
    RelativeLayout rlDesignNeed;
    //确定按钮
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    //加急
    private boolean urgent;

    /**
     * Parses the price response in getBasePrice; created in initView, so it exists before any
     * request is sent.
     */
    private Gson gson;
    private SVProgressHUD svProgressHUD;
    /**
     * Recreated on each updateUI call; getBasePrice reads the user's current selections back from
     * it.
     */
    private GoodsSpecAdapter goodsSpecAdapter;

    /**
     * Kept as the string the intent supplied; it is sent as quantity in the price request,
     * replaced by the server's buy count and returned in the result.
     */
    private String designQuantity;
    private GoodsRespNew.DataBean.BasePriceDetailBean addDesignPrice;
    private String designDesc;
    /**
     * The design spec options currently shown; null when the intent has none, in which case the
     * spec list stays hidden.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> designList;
    /**
     * Sent to the adapter, the price util and the price request so each treats the data as the
     * design goods type.
     */
    private String goodsType = "design";
    /**
     * Defaults to -1 when the intent carries no spu; getBasePrice overwrites it only with a
     * non-zero value from the server.
     */
    private int spu;


    /**
     * ButterKnife.bind must follow setContentView because it looks up views in the inflated
     * layout. initView runs before initData so gson, the progress HUD and the hidden spec list
     * exist before data is rendered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_design_spec_dialog);
        ButterKnife.bind(this);
        setSteepStatusBar(false);

        initView();
        initData();
    }

    public void initView() {
        //设置宽高，显示在底部
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Three quarters of the screen height, using integer division: on a 1920-pixel display,
        // 1920 - 480 = 1440.
        lp.height = display.getHeight() - display.getHeight() / 4;
        lp.width = display.getWidth();
        lp.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(lp);

        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);
        // Spec list and its divider start hidden; updateUI shows them only when designList is
        // non-empty.
        lvGoodsSpec.setVisibility(View.GONE);
        specLine.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial touch-down outside the window closes the screen, and the event is
        // consumed so nothing else handles it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            saveDataAndFinish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断触摸点是否在窗口之外
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The slop gives a margin around the window edge. With a slop of 16 and a decor width of
        // 1080, x must be below -16 or above 1096 to count as outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }


    private void initData() {
        if (getIntent() != null) {
            // Both objects arrive as Serializable extras and are cast unchecked; either may be
            // null, and saveDataAndFinish leaves a null one out of the result.
            designList = (List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean>) getIntent().getExtras().getSerializable("designList");
            addDesignPrice = (GoodsRespNew.DataBean.BasePriceDetailBean) getIntent().getExtras().getSerializable("addDesignPrice");
        }
        designQuantity = getIntent().getStringExtra("designQuantity");
        designDesc = getIntent().getStringExtra("designDesc");
        urgent = getIntent().getBooleanExtra("urgent", false);
        // urgent defaults to false and spu to -1 when the launcher omits them.
        spu = getIntent().getIntExtra("spu", -1);

        updateSpecUI();
    }

    /**
     * The chosen urgency option is drawn purple and the other black. A stored description is put
     * back only when it is non-empty, so an empty value leaves the field as laid out.
     */
    public void updateSpecUI() {
        //是否加急
        if (urgent) {
            TagFlowLayoutUtil.changeColorToPurple(tvYesUrgent);
            TagFlowLayoutUtil.changeColorToBlack(tvNoUrgent);
        } else {
            TagFlowLayoutUtil.changeColorToPurple(tvNoUrgent);
            TagFlowLayoutUtil.changeColorToBlack(tvYesUrgent);
        }
        //设计需求
        if (!TextUtils.isEmpty(designDesc)){
            etDesignNeed.setText(designDesc);
        }

        updateUI();
    }

    private void updateUI() {
        // A new adapter receives specHandler, which answers message 0 by requesting a fresh price.
        goodsSpecAdapter = new GoodsSpecAdapter(mContext, goodsType, specHandler);
        lvGoodsSpec.setAdapter(goodsSpecAdapter);
        if (designList != null && designList.size() > 0) {
            lvGoodsSpec.setVisibility(View.VISIBLE);
            specLine.setVisibility(View.VISIBLE);
            goodsSpecAdapter.setDatas(designList);
        }

        //修改价格
        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, addDesignPrice, urgent,false);
    }

    /**
     * Created without a Looper, so it handles messages on the thread that built the activity, the
     * main thread, and can touch views directly.
     */
    Handler specHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //修改规格后获取价格
            if (msg.what == 0) {
                getBasePrice();
            }
        }
    };

    /**
     * Shows a blocking progress HUD, posts the selected options and the quantity for the current
     * spu, and applies the reply in onResponse.
     */
    public void getBasePrice() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject params = new JSONObject();
        try {
            params.put("goodsId", spu);
            params.put("goodsType", goodsType);
            // The selections map is built from the adapter's current list, so it reflects the
            // user's latest choices.
            params.put("partAndAttrRelateOptListMap", new JSONObject(GoodsSpecUtil.getSelectedInfo(goodsSpecAdapter.getAdapterList(), spu)));
            params.put("quantity", designQuantity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "goods/goods/getPriceInfo", params, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                // The HUD is dismissed before parsing, so it also closes for codes that change
                // nothing.
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }

                GoodsRespNew goodsResp = gson.fromJson(result, GoodsRespNew.class);
                // Codes 0, -1 and 1005 only show the server's message. Code 1 applies the new
                // data. Any other code is ignored.
                switch (goodsResp.getCode()) {
                    case 0:
                        ToastUtil.showMessage(mContext, goodsResp.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, goodsResp.getMessage());
                        break;
                    case 1:
                        // A spu of 0 in the reply keeps the current spu.
                        if (goodsResp.getData().getSpu() != 0) {
                            spu = goodsResp.getData().getSpu();
                        }
                        // Only the first part's option list is used as the new design spec list.
                        designList = goodsResp.getData().getPartAttrOptionList().get(0).getAttrOptionListsInfoList();
                        addDesignPrice = goodsResp.getData().getBasePriceDetail();
                        designQuantity = goodsResp.getData().getBuyCount();

                        // The list is refreshed in place on the existing adapter, and the price is
                        // redrawn with the unchanged urgent flag.
                        goodsSpecAdapter.setDatas(designList);
                        GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, addDesignPrice, urgent,false);
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, goodsResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    /**
     * Returns the whole current state to the caller. A null list or price leaves its key out of
     * the bundle, and the description is trimmed of surrounding whitespace.
     */
    public void saveDataAndFinish() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (designList != null) {
            bundle.putSerializable("designList", (Serializable) designList);
        }
        if (addDesignPrice != null) {
            bundle.putSerializable("addDesignPrice", addDesignPrice);
        }
        intent.putExtras(bundle);
        intent.putExtra("designQuantity", designQuantity);
        intent.putExtra("designDesc", etDesignNeed.getText().toString().trim());
        intent.putExtra("urgent", urgent);
        intent.putExtra("spu", spu);
        setResult(RESULT_OK, intent);
        finish();
        // Called after finish so the exit uses the dialog animations rather than the default
        // transition.
        overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
    }

    @Override
    public void onBackPressed() {
        saveDataAndFinish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls every bound view field.
        ButterKnife.unbind(this);
    }

    /**
     * The urgency options update the flag, the highlight and the price locally without a server
     * request. Close and confirm both save and finish, so no exit discards the edits.
     */
    @OnClick({R.id.iv_close, R.id.tv_confirm, R.id.tv_no_urgent, R.id.tv_yes_urgent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                saveDataAndFinish();
                break;
            case R.id.tv_confirm:
                saveDataAndFinish();
                break;
            //不加急
            case R.id.tv_no_urgent:
                urgent = false;
                TagFlowLayoutUtil.changeColorToPurple(tvNoUrgent);
                TagFlowLayoutUtil.changeColorToBlack(tvYesUrgent);
                GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, addDesignPrice, urgent,false);
                break;
            //加急
            case R.id.tv_yes_urgent:
                urgent = true;
                TagFlowLayoutUtil.changeColorToPurple(tvYesUrgent);
                TagFlowLayoutUtil.changeColorToBlack(tvNoUrgent);
                GoodsSpecUtil.updateDialogPrice(mContext, goodsType, tvPrice, tvTotalPrice, addDesignPrice, urgent,false);
                break;
        }
    }
}
