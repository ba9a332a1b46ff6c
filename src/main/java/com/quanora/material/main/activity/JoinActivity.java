/*
 * Lets the user pick one of three join types as tags and then go on to a detail screen for that
 * type. initView reads any earlier application passed in as joinData. initData builds the types
 * and preselects the one matching joinData's type, and updateUi renders the tags and keeps the
 * selection in step with taps. The confirm click forwards the selected type, plus joinData only
 * when its type still matches.
 */
package com.quanora.material.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.quanora.core.BaseActivity;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.util.TagFlowLayoutUtil;
import com.quanora.material.main.bean.JoinStatusResp;
import com.quanora.material.main.bean.JoinTypeBean;
import com.quanora.material.main.util.JoinUtil;

import java.util.ArrayList;
import java.util.List;

public class JoinActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.ll_desc)
    LinearLayout llDesc;
    @Bind(R.id.tagflowlayout)
    TagFlowLayout tagflowlayout;
    @Bind(R.id.ll_goods_product_craft)
    LinearLayout llGoodsProductCraft;
    @Bind(R.id.confirm)
    CommonButton confirm;
    /**
     * Filled once in initData. For each bean, getName gives the tag text, getType gives the key
     * compared with joinData, and isSelect drives the tag color.
     */
    private List<JoinTypeBean> joinTypes = new ArrayList<>();
    private TagAdapter joinAdapter;
    /**
     * Never null once initData has run, which onViewClicked relies on.
     */
    private JoinTypeBean selectedJoinTypeBean;
    private JoinStatusResp.DataBean joinData;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        if (getIntent() != null) {
            joinData = getIntent().getParcelableExtra("joinData");
        }
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonTitle.setTitleText("加盟星禾");

        tvName.setText("请选择您要加盟的类型");
        confirm.setText("下一步");
        gson = new Gson();
    }

    private void initData() {
        joinTypes.add(new JoinTypeBean(0, false, "纸张供应商", "paperSupplier"));
        joinTypes.add(new JoinTypeBean(1, false, "印刷厂", "printFactory"));
        joinTypes.add(new JoinTypeBean(2, false, "图文快印店", "quickPrint"));
        if (joinData != null) {
            // Linear search for the type whose key equals joinData's type, ignoring case. For
            // example, "PRINTFACTORY" stops at i = 1, while an unknown or null type runs i up to 3
            // and is reset to 0 below.
            int i = 0;
            for (; i < joinTypes.size(); i++) {
                if (joinTypes.get(i).getType().equalsIgnoreCase(joinData.getJoinType())) break;
            }
            // no matching type: fall back to the first one
            if (i >= joinTypes.size()) i = 0;
            selectedJoinTypeBean = joinTypes.get(i);
            JoinUtil.setTagSelected(joinTypes, selectedJoinTypeBean);
        }else{
            selectedJoinTypeBean = joinTypes.get(0);
            JoinUtil.setTagSelected(joinTypes, selectedJoinTypeBean);
        }
        updateUi();
    }

    private void updateUi() {
        // Builds a new adapter over the same list. getView inflates flow_tag without attaching it,
        // since the flow layout adds the returned view itself, and colors it purple or black from
        // isSelect.
        joinAdapter = new TagAdapter<JoinTypeBean>(joinTypes) {
            @Override
            public View getView(FlowLayout parent, int position, JoinTypeBean s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag,
                        tagflowlayout, false);
                tv.setText(s.getName());
                if (s.isSelect()) {
                    TagFlowLayoutUtil.changeColorToPurple(tv);
                } else {
                    TagFlowLayoutUtil.changeColorToBlack(tv);
                }
                return tv;
            }
        };
        tagflowlayout.setAdapter(joinAdapter);

        tagflowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped bean becomes the selection, and notifyDataChanged redraws every tag
                // so the colors follow the updated flags. Returning true consumes the tap.
                selectedJoinTypeBean = joinTypes.get(position);
                JoinUtil.setTagSelected(joinTypes, selectedJoinTypeBean);
                joinAdapter.notifyDataChanged();
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // joinData is passed on only when the chosen type still matches its type, ignoring case.
        // Picking a different type, for example quickPrint against an existing printFactory entry,
        // starts the detail screen with null instead.
        if (joinData!=null && selectedJoinTypeBean.getType().equalsIgnoreCase(joinData.getJoinType())){
            JoinUtil.loadToJoinDetailActivity(mContext,selectedJoinTypeBean,joinData);
        }else{
            JoinUtil.loadToJoinDetailActivity(mContext,selectedJoinTypeBean,null);
        }
    }


}
