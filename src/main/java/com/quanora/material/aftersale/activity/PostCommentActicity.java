/*
 * Screen where the user gives one ordered item three scores and a text comment, then posts them to
 * the order comment service. The item and the order id arrive through the launching intent. Each
 * rating bar's listener keeps its score in a field, onViewClicked checks that the text and all
 * three scores are present, and submitComment builds a JSON body and sends it. On a success code
 * the screen closes the comment list screen, posts an order refresh event and closes itself.
 */
package com.quanora.material.aftersale.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AppManager;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.aftersale.bean.CommentBean;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.order.bean.MyOrderResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论页面
 */
public class PostCommentActicity extends BaseActivity {

    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.rb_composite)
    RatingBar rbComposite;
    @Bind(R.id.rb_appearance)
    RatingBar rbAppearance;
    @Bind(R.id.rb_size)
    RatingBar rbSize;
    @Bind(R.id.btn_post_comment)
    CommonButton btnPostComment;
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    private SVProgressHUD svProgressHUD;//加载框

    /**
     * Item being rated, read from the intent extra "good". It supplies the image shown and the
     * order item id sent with the comment.
     */
    private MyOrderResp.DataBean.RecordsBean.OrderItemBean goodsBean;

    /**
     * Scores start at zero, which onViewClicked treats as not yet rated.
     */
    private int compositeScores = 0;//综合评分
    private int appearanceScores = 0;//外观评分
    private int sizeScores = 0;//尺寸评分
    private long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_comment);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonTitle.setTitleText("发表评论");
        btnPostComment.setText("确定");
        if (getIntent() != null) {
            goodsBean = (MyOrderResp.DataBean.RecordsBean.OrderItemBean) getIntent().getSerializableExtra("good");
            // Falls back to 1 when the intent has no "orderId" extra.
            orderId = getIntent().getLongExtra("orderId",1);
        }
        // Created here so that submitComment can show it and the response handler can dismiss it.
        svProgressHUD = new SVProgressHUD(mContext);
        if(goodsBean!=null){
            GlideUtil.loadUrlImage(mContext,goodsBean.getGoodsImgUrl(),iv);
        }
        rbComposite.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The float rating is truncated, so a half star such as 3.5 is stored as 3. A
                // rating of 0.5 becomes 0 and is then rejected as unrated.
                compositeScores = (int) ratingCount;
            }
        });

        rbAppearance.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                appearanceScores = (int) ratingCount;
            }
        });
        rbSize.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                sizeScores = (int) ratingCount;
            }
        });

    }


    public void submitComment() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);

        List<CommentBean> list = new ArrayList<>();
        // Builds one entry per score in a fixed order: index 0 is the composite score as
        // "synthesize", 1 is appearance as "surface", and 2 is size as "size".
        for (int i = 0; i < 3; i++) {
            CommentBean commentBean = new CommentBean();
            if (i == 0) {
                commentBean.setGoodsPoint(compositeScores);
                commentBean.setTypeId("synthesize");
            }
            if (i == 1) {
                commentBean.setGoodsPoint(appearanceScores);
                commentBean.setTypeId("surface");
            }
            if (i == 2) {
                commentBean.setGoodsPoint(sizeScores);
                commentBean.setTypeId("size");
            }
            list.add(commentBean);
        }
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        try {
            jsonObject.put("orderItemId", goodsBean.getOrderItemId());
            jsonObject.put("orderId", orderId);
            // The list becomes a JSON array by parsing its string form, so this depends on
            // CommentBean's toString producing JSON array text. If parsing fails, the catch below
            // skips the "comment" field and the request is still sent.
            jsonObject.put("goodsPointList", new JSONArray(list.toString()));
            jsonObject.put("comment",etComment.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "order/order/saveOrderGoodsComment", jsonObject, new OnResponseListener() {
            @Override
            public void onProgress(float v, long l) {

            }

            @Override
            public void onResponse(String response) {
                // The wait dialog is dismissed before parsing, so it closes whatever code comes
                // back.
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp entity = new Gson().fromJson(response, HandlerReturnCodeResp.class);
                // Only code 1 leaves the screen. Codes 0, -1 and 1005 just show the server
                // message, and any other code does nothing visible.
                switch (entity.getCode()) {
                    case 1:
                        ToastUtil.showMessage(mContext, entity.getMessage());
                        //退出上一页的activity
                        AppManager.getAppManager().finishActivity(CommentListActivity.class);
                        EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_FRAGMENT);//退出后刷新订单

                        finish();
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, entity.getMessage());
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, entity.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, entity.getMessage());
                        break;
                }

            }

        });
    }


    @OnClick(R.id.btn_post_comment)
    public void onViewClicked(View view) {
        // Checks run in order. An empty or whitespace-only comment is reported first, then any
        // score still at zero; the request is sent only when both checks pass.
        if (view.getId() == R.id.btn_post_comment) {
            if(TextUtils.isEmpty(etComment.getText().toString().trim())){
                ToastUtil.showMessage(mContext,"请输入评论内容");
            }else if(compositeScores==0||appearanceScores==0||sizeScores==0){
                ToastUtil.showMessage(mContext,"请对商品进行评分");
            }else {
                submitComment();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base class teardown.
        ButterKnife.unbind(this);
    }
}
