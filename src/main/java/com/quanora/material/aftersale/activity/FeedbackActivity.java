/*
 * Collects user feedback. The user picks one of four fixed categories in a tag flow layout and
 * types a message; confirm checks both, then commit posts them as JSON to
 * ucenter/info/addFeedback. initData must fill datas before initView hands that list to the
 * TagAdapter. initView also creates the progress dialog and the Gson instance that commit and its
 * response callback use. The reply code from the server decides whether only a toast is shown or
 * the screen also closes.
 */
package com.quanora.material.aftersale.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.aftersale.bean.FeedBackBean;
import com.quanora.material.main.bean.HandlerReturnCodeResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tv_name)
    TextView tvName;// 反馈类型标题
    @Bind(R.id.tv_desc)
    TextView tvDesc;// 反馈类型说明
    @Bind(R.id.ll_desc)
    LinearLayout llDesc;// 反馈类型说明
    @Bind(R.id.tagflowlayout)
    TagFlowLayout tagflowlayout;
    @Bind(R.id.ll_goods_product_craft)
    LinearLayout llGoodsProductCraft;
    @Bind(R.id.et_feedback)
    EditText etFeedback;
    @Bind(R.id.confirm)
    CommonButton confirm;// 确定按钮
    /**
     * Holds the four feedback categories in display order. The value sent for a choice is that
     * tag's position in this list plus one.
     */
    private List<FeedBackBean> datas = new ArrayList<>();
    private Gson gson;
    private SVProgressHUD svProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initData();
        initView();

    }


    private void initView() {
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("意见反馈");
        tvName.setText("请选择反馈类型");
        // With selection capped at one tag, getSelectedList holds at most one position, and that
        // position is the one commit reads.
        tagflowlayout.setMaxSelectCount(1);
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        tagflowlayout.setAdapter(new TagAdapter<FeedBackBean>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, FeedBackBean t) {
                // Inflating with attachToRoot false lets the flow layout add the returned TextView
                // itself while still applying tagflowlayout's layout params.
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_tag_join,
                        tagflowlayout, false);
                tv.setText(t.getName());
                return tv;
            }
        });
        etFeedback.setHint("请输入您的意见");
        confirm.setText("提交");
        svProgressHUD = new SVProgressHUD(mContext);

        gson = new Gson();
    }

    private void initData() {
        // Ids 1 to 4 follow list order, so position plus one in commit matches each bean's id. For
        // example, picking the second tag (position 1) sends fbTitle 2, which equals that entry's
        // id. Reordering or inserting entries changes what is sent for each label.
        datas.add(new FeedBackBean(1,"功能意见"));
        datas.add(new FeedBackBean(2,"界面意见"));
        datas.add(new FeedBackBean(3,"新的需求"));
        datas.add(new FeedBackBean(4,"操作意见"));
    }

    private void commit(){
        // The black mask blocks the screen until onResponse dismisses the dialog.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject object = new JSONObject();
        try {
            // 选中位置从 0 开始，反馈类型编号从 1 开始
            object.put("fbTitle",tagflowlayout.getSelectedList().iterator().next()+1);
            object.put("fbContent",etFeedback.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG,
                "ucenter/info/addFeedback", object, new OnResponseListener() {

                    @Override
                    public void onProgress(float loadCount, long allCount) {

                    }

                    @Override
                    public void onResponse(String result) {
                        // The dialog is dismissed before the reply is parsed, so it closes
                        // whatever code comes back.
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        HandlerReturnCodeResp resp = gson.fromJson(result, HandlerReturnCodeResp.class);
                        // Only code 1 closes the screen after its toast. Codes 0, 1005 and -1 show
                        // the server message and leave the form open, and any other code shows
                        // nothing.
                        switch (resp.getCode()) {
                            case 0:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                break;
                            case 1:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                finish();
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, resp.getMessage());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm://确定提交
                // The category is checked first, so if nothing is chosen only the category prompt
                // appears. Both checks must pass before commit runs, because commit relies on a
                // selected tag and non-empty trimmed text.
                if (tagflowlayout.getSelectedList() != null && tagflowlayout.getSelectedList().size() > 0) {
                    // Because the text is trimmed, input made only of spaces counts as empty.
                    if (!TextUtils.isEmpty(etFeedback.getText().toString().trim())) {
                        commit();
                    } else {
                        ToastUtil.showMessage(mContext,"请输入您的意见");
                    }
                } else {
                    ToastUtil.showMessage(mContext,"请选择反馈类型");
                }
                break;
            default:
                break;
        }
    }
}
