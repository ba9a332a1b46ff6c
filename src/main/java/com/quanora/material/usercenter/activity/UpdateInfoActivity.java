/*
 * Edits one text field of the user's profile and hands the new text back to the screen that opened
 * it. The int extra "flag" picks the title, label and hint, and the "content" extra pre-fills the
 * input. A tap on update checks that the input is not empty and, for flag 4 only, that it is a
 * valid email. It then returns the text under "updateInfo" with RESULT_OK and finishes.
 */
package com.quanora.material.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanora.core.BaseActivity;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

/**
 * 修改个人信息
 */
public class UpdateInfoActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.common_edit_text)
    CommonEditText commonEditText;
    @Bind(R.id.update)
    CommonButton update;
    /**
     * Read from the "flag" extra in initView and consulted again in onViewClicked; -1 when the
     * extra is absent.
     */
    private int flag;
    private String content;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_info);
        // Must run after setContentView, because the binder looks the views up in the inflated
        // layout, and initView uses the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            flag = getIntent().getIntExtra("flag", -1);
            content = getIntent().getStringExtra("content");
        }

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the back arrow sets no result, so the caller gets Android's default
                // RESULT_CANCELED.
                finish();
            }
        });
        update.setText("立即修改");

        // Only 1, 4, 5 and 8 are handled. Any other flag, including the default -1, leaves the
        // title, label and hint unset. For example, flag 4 shows the email labels and also turns
        // on the email check on submit.
        if (flag == 1) {
            commonTitle.setTitleText("用户昵称");
            commonEditText.setLeftText("用户昵称:");
            commonEditText.setInputHintText("请输入用户昵称");
        } else if (flag == 4) {
            commonTitle.setTitleText("邮箱");
            commonEditText.setLeftText("邮箱:");
            commonEditText.setInputHintText("请输入正确的邮箱");
        } else if (flag == 5) {
            commonTitle.setTitleText("联系地址");
            commonEditText.setLeftText("联系地址:");
            commonEditText.setInputHintText("请输入联系地址");
        } else if (flag == 8) {
            commonTitle.setTitleText("常用物料");
            commonEditText.setLeftText("常用物料:");
            commonEditText.setInputHintText("请填写,如“名片/画册/写真”等");
        }

        // A missing or empty "content" leaves the field blank. Otherwise the old value is shown
        // for editing.
        if (!TextUtils.isEmpty(content)) {
            commonEditText.setInputText(content);
            commonEditText.setEditTextSelection();
        }
    }

    @OnClick(R.id.update)
    public void onViewClicked() {
        if (TextUtils.isEmpty(commonEditText.getInputText())) {
            ToastUtil.showMessage(mContext, "请输入要修改的内容");
            return;
        }
        // The format check applies only to flag 4. For flags 1, 5 and 8, any non-empty text is
        // accepted.
        if (flag == 4 && !RegexUtil.checkEmail(commonEditText.getInputText())) {
            ToastUtil.showMessage(mContext, "请输入正确的邮箱");
            return;
        }

        Intent intent = new Intent();
        // The caller reads the edited text from this "updateInfo" extra when the result comes
        // back.
        intent.putExtra("updateInfo", commonEditText.getInputText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }
}
