/*
 * Collects the contact details needed to join, as either a "merchant" or a "supplier", and then
 * moves to JoinInfoActivity. The radio group sets joinType and the banner image. A RegistDialog,
 * opened from the agreement texts, is the only thing that sets the isAgree consent flag, and a
 * countdown runs on its confirm text view. Tapping next checks the fields in a fixed order. It
 * stops at the first failure and shows a toast. When every check passes, it forwards all the
 * inputs as intent extras.
 */
package com.quanora.material.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.TimeCountUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.RegistDialog;
import com.quanora.material.R;

//加盟注册界面
public class JoinRegistActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.rb_shanngjia)
    RadioButton rbShanngjia;
    @Bind(R.id.rb_gongchang)
    RadioButton rbGongchang;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.name)
    CommonEditText name;
    @Bind(R.id.mobile)
    CommonEditText mobile;
    @Bind(R.id.qq)
    CommonEditText qq;
    @Bind(R.id.email)
    CommonEditText email;
    @Bind(R.id.saleman)
    CommonEditText saleman;
    @Bind(R.id.saleman_mobile)
    CommonEditText salemanMobile;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @Bind(R.id.tv_yinsi)
    TextView tvYinsi;
    @Bind(R.id.iv_agree)
    ImageView ivAgree;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;
    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * Built once in initView and reused for every opening. Its confirm and cancel callbacks are
     * the only writers of isAgree.
     */
    private RegistDialog dialog;
    private TimeCountUtil timeCountUtil;
    /**
     * This is separate from the cb checkbox, and both must be true before the user can move on.
     */
    private boolean isAgree = false;//是否同意协议
    /**
     * Keeps the default "merchant" until the radio group reports a change.
     */
    private String joinType = "merchant";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_regist);
        // Binding must come before initView, which dereferences every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commonTitle.setTitleText("注册账号");
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name.setLeftImageAndText(R.drawable.xinghao, "联系人        ");
        name.setInputHintText("请输入姓名");
        mobile.setLeftImageAndText(R.drawable.xinghao, "手机号码    ");
        mobile.setInputHintText("请输入11位有效数字");
        // The length cap and phone keypad only limit typing. The next button still runs
        // RegexUtil.checkMobile on the text.
        mobile.setEditTextMaxLength(11);
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        qq.setLeftImageAndText(R.drawable.xinghao, "QQ号码        ");
        qq.setInputHintText("请输入QQ号码");
        qq.setInputType(InputType.TYPE_CLASS_NUMBER);
        email.setLeftImageAndText(R.drawable.xinghao, "邮箱            ");
        email.setInputHintText("请输入邮箱");
        // The two salesperson fields are never checked on next. They are forwarded as entered, so
        // they may be empty.
        saleman.setLeftImageAndText(R.drawable.xinghao_t, "业务员        ");
        saleman.setInputHintText("请输入业务员名字");
        salemanMobile.setLeftImageAndText(R.drawable.xinghao_t, "业务员电话");
        salemanMobile.setInputHintText("请输入业务员手机号码");
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only the two known ids are handled. Any other checked id leaves both the image
                // and joinType as they were.
                switch (checkedId) {
                    case R.id.rb_shanngjia:
                        iv.setImageResource(R.drawable.shangjia);
                        joinType = "merchant";
                        break;
                    case R.id.rb_gongchang:
                        iv.setImageResource(R.drawable.gongchang);
                        joinType = "supplier";
                        break;
                }
            }
        });
        // Confirming ticks the agreement image and sets isAgree. Cancelling clears both, so
        // reopening the dialog and cancelling withdraws consent given earlier.
        dialog = new RegistDialog(mContext, new RegistDialog.PriorityListener() {
            @Override
            public void confirmPriority() {
                ivAgree.setImageResource(R.drawable.login_checkbox_on);
                isAgree = true;
            }

            @Override
            public void cancelPriority() {
                ivAgree.setImageResource(R.drawable.login_checkbox_off);
                isAgree = false;
            }
        });
        // With a 30000 ms total and a 1000 ms interval, the timer ticks about 30 times on the
        // dialog's confirm text view.
        timeCountUtil = new TimeCountUtil(mContext, 30000, 1000, dialog.getConfirmTextView());//第一个参数，总时间，第二个参数，间隔时间，第三个参数，一个view，必须是文本或者按钮，可以设置状态的view。
    }

    private void showDialog() {
        // The countdown is started before the dialog shows, each time it is opened.
        timeCountUtil.start();//开始计时
        // The dialog text is set to the server base from Common followed by the merchant-rule
        // path, on every opening.
        dialog.setContentText(Common.SHARE_IP + "wap/merchant-rule");
        dialog.show();
    }

    @OnClick({R.id.tv_huiyuan, R.id.tv_next, R.id.tv_xieyi, R.id.tv_yinsi, R.id.tv_agree})
    public void onViewClicked(View view) {
        Intent intent;
        // tv_agree and tv_xieyi do the same thing, and neither changes isAgree directly. Only the
        // dialog's buttons do.
        switch (view.getId()) {
            //同意注册协议
            case R.id.tv_agree:
                showDialog();
                break;
            //已同意注册协议
            case R.id.tv_xieyi:
                showDialog();
                break;
            //会员注册协议
            case R.id.tv_huiyuan:
                // Both document links open WebViewActivity with flag 2 and differ only in the URL
                // and title extras.
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("url", Common.USER_AGREEMENT_PATH);
                intent.putExtra("title", "用户注册协议");
                startActivity(intent);
                break;
            //用户隐私政策
            case R.id.tv_yinsi:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("url", Common.USER_CONCEAL_PATH);
                intent.putExtra("title", "用户隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_next://下一步
                // The checks run in order, and the first failure shows its toast and returns. For
                // example, a name with an empty mobile stops at the mobile check, and the QQ and
                // email fields are never examined.
                if (TextUtils.isEmpty(name.getInputText())) {
                    ToastUtil.showMessage(mContext, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile.getInputText())) {
                    ToastUtil.showMessage(mContext, "请输入手机号");
                    return;
                }
                if (!RegexUtil.checkMobile(mobile.getInputText())) {
                    ToastUtil.showMessage(mContext, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(qq.getInputText())) {
                    ToastUtil.showMessage(mContext, "请输入qq号码");
                    return;
                }
                if (TextUtils.isEmpty(email.getInputText())) {
                    ToastUtil.showMessage(mContext, "请输入邮箱");
                    return;
                }
                if (!RegexUtil.checkEmail(email.getInputText())) {
                    ToastUtil.showMessage(mContext, "请输入正确的邮箱");
                    return;
                }
                // Two separate consents are needed: the on-screen checkbox, and isAgree, which can
                // only become true through the dialog's confirm button.
                if (!cb.isChecked()) {
                    ToastUtil.showMessage(mContext, "请同意会员注册协议和隐私保护政策");
                    return;
                }
                if (!isAgree) {
                    ToastUtil.showMessage(mContext, "请同意示例网用户注册协议");
                    return;
                }
                // joinType is sent as it stands, either the default "merchant" or whatever the
                // radio group last set.
                intent = new Intent(mContext, JoinInfoActivity.class);
                intent.putExtra("joinType", joinType);
                intent.putExtra("name", name.getInputText());
                intent.putExtra("mobile", mobile.getInputText());
                intent.putExtra("qq", qq.getInputText());
                intent.putExtra("email", email.getInputText());
                intent.putExtra("saleman", saleman.getInputText());
                intent.putExtra("salemanMobile", salemanMobile.getInputText());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initView never assigned the timer. Cancelling stops
        // further ticks from reaching the dialog's text view after the screen is gone.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }
}
