/*
 * Shows the result of a join attempt, based on a numeric "flag" extra and optional "text", and
 * offers a retry that reopens the join flow with the "joinData" extra. Beneath it, a "guess you
 * like" grid is filled from JSON cached in SPUtil. The grid stays hidden unless that cache parses
 * to a non-empty list, and no network request is made here.
 */
package com.quanora.material.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.core.widget.NoScrollGridView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.adapter.GuessLikeAdapter;
import com.quanora.material.main.bean.GuessLikeResp;
import com.quanora.material.main.bean.JoinStatusResp;
import com.quanora.material.main.util.JoinUtil;

//加盟状态界面
public class JoinSuccessActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.ll_like)
    LinearLayout llLike;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_again)
    TextView tvAgain;
    @Bind(R.id.rl_again)
    RelativeLayout rlAgain;
    private GuessLikeAdapter guessLikeAdapter;
    private Gson gson;
    private String flag;
    private String text;
    private JoinStatusResp.DataBean joinData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // All three extras may be absent. In that case the default image and text stay, and
        // joinData is passed to the retry as null.
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
            text = getIntent().getStringExtra("text");
            joinData = getIntent().getParcelableExtra("joinData");
        }
        gson = new Gson();
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setTitleText("加盟示例");
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(flag)) {
            // The flag must be numeric text. A value of "2", for example, shows the failure image
            // and reveals the retry layout. Values other than 0, 1 or 2 leave the layout's default
            // image.
            if (Integer.parseInt(flag) == 0) {
                iv.setImageResource(R.drawable.join_tixing);
            } else if (Integer.parseInt(flag) == 1) {
                iv.setImageResource(R.drawable.paysuccess);
            } else if (Integer.parseInt(flag) == 2) {
                iv.setImageResource(R.drawable.payfail);
                rlAgain.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
        gridview.setFocusable(false);//让Gridview 得不到焦点，让scrollview获取滚动的事件
        // The section is hidden before loading, so an empty or missing cache keeps it out of view.
        llLike.setVisibility(View.GONE);
        guessLikeAdapter = new GuessLikeAdapter(mContext);
        gridview.setAdapter(guessLikeAdapter);
        updateGuessLike();
    }

    //猜你喜欢
    private void updateGuessLike() {
        // Nothing is shown when the cached string is empty. When it parses to a response whose
        // data list is null or has size 0, the section also stays hidden and the adapter keeps no
        // items.
        String json = SPUtil.getString(Constants.SP_GUESSLIKE_JSON);
        if (!TextUtils.isEmpty(json)) {
            GuessLikeResp resp = gson.fromJson(json, GuessLikeResp.class);
            if (resp.getData() != null && resp.getData().size() > 0) {
                llLike.setVisibility(View.VISIBLE);
                guessLikeAdapter.setDatas(resp.getData());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound fields after the base class has finished its teardown.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_again)
    public void onViewClicked() {
        // Reopens the join flow with the extra received on entry, then closes this screen so it is
        // not left in the back stack.
        JoinUtil.loadToJoinActivity(mContext, joinData);
        finish();
    }
}
