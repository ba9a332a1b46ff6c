/*
 * Lets a user add a company invoice profile or edit an existing one, then saves it to the server.
 * When the launching Intent carries an "invoice" Parcelable, the screen runs in edit mode: the
 * title changes, a right-hand cancel action appears and the six inputs are prefilled. Without that
 * extra the form starts empty. Tapping save runs onViewClicked's checks in order, and only if all
 * of them pass does saveInvoice post the fields as JSON. A success code shows the server's
 * message, posts two refresh events over EventBus and closes the screen; the other handled codes
 * only show the message.
 */
package com.quanora.material.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.usercenter.bean.InvoiceManageResp;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增发票/ 修改发票
 */
public class InvoiceEditActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.common_line)
    CommonLine commonLine;
    @Bind(R.id.name)
    CommonEditText name;
    @Bind(R.id.tax_num)
    CommonEditText taxNum;
    @Bind(R.id.address)
    CommonEditText address;
    @Bind(R.id.mobile)
    CommonEditText mobile;
    @Bind(R.id.bank)
    CommonEditText bank;
    @Bind(R.id.account)
    CommonEditText account;
    @Bind(R.id.save)
    CommonButton save;

    /**
     * Created in initView before any click can happen, so it exists for every save. It is
     * dismissed in the response callback.
     */
    private SVProgressHUD svProgressHUD;
    private Gson gson;
    /**
     * Null means add mode. Non-null means edit mode, and its taxId is sent back on save.
     */
    private InvoiceManageResp.DataBean invoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_edit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();
        // getParcelableExtra returns null when no "invoice" extra is present, and that null is
        // what selects add mode.
        if (getIntent() != null) {
            invoice = getIntent().getParcelableExtra("invoice");
        }
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (invoice != null) {
            commonTitle.setTitleText("修改发票");
        } else {
            commonTitle.setTitleText("新增公司发票");
        }
        // The right-hand cancel action appears only when editing. In add mode, the back arrow is
        // the only way to leave without saving.
        if (invoice != null) {
            commonTitle.setRightText("取消");
            commonTitle.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        name.setLeftText("名称:    ");
        name.setInputHintText("填写公司名称");

        taxNum.setLeftText("税号:    ");
        taxNum.setInputHintText("填写纳税人识别号");

        address.setLeftText("地址:    ");
        address.setInputHintText("填写公司注册地址");

        mobile.setLeftText("电话:    ");
        mobile.setInputHintText("格式:区号电话号码(如02788886666)");

        bank.setLeftText("开户行:");
        bank.setInputHintText("填写开户银行名称");

        account.setLeftText("账号:    ");
        account.setInputHintText("填写开户银行账号");

        if (invoice != null) {
            name.setInputText(invoice.getTaxCompany());
            name.setEditTextSelection();
            taxNum.setInputText(invoice.getTaxIdentification());
            address.setInputText(invoice.getTaxAddr());
            mobile.setInputText(invoice.getTaxTel());
            bank.setInputText(invoice.getTaxAccountName());
            account.setInputText(invoice.getTaxNumber());
        }
        save.setText("保存");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.save)
    public void onViewClicked() {
        // Checks run top to bottom and stop at the first failure, so each tap shows at most one
        // message. The tax number must be exactly 15 or 18 characters: 17 fails, and an empty
        // value fails too because length 0 matches neither. The other fields only need to be
        // non-empty.
        if (TextUtils.isEmpty(name.getInputText())) {
            ToastUtil.showMessage(mContext, "请填写公司名称");
        } else if (taxNum.getInputText().length() != 15 && taxNum.getInputText().length() != 18) {
            ToastUtil.showMessage(mContext, "请填写正确的纳税人识别号(15位或18位)");
        } else if (TextUtils.isEmpty(address.getInputText())) {
            ToastUtil.showMessage(mContext, "请填写公司注册地址");
        } else if (TextUtils.isEmpty(mobile.getInputText())) {
            ToastUtil.showMessage(mContext, "请填写公司联系电话");
        } else if (TextUtils.isEmpty(bank.getInputText())) {
            ToastUtil.showMessage(mContext, "请填写公司开户银行名称");
        } else if (TextUtils.isEmpty(account.getInputText())) {
            ToastUtil.showMessage(mContext, "请填写开户银行账号");
        } else {
            saveInvoice();
        }
    }

    private void saveInvoice() {
        // The black mask covers the screen while the request runs, and it stays up until
        // onResponse dismisses it.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            // taxId carries the existing record's id in edit mode and 0 in add mode.
            if (invoice != null) {
                jsonObject.put("taxId", invoice.getTaxId());
            }else {
                jsonObject.put("taxId", 0);
            }
            jsonObject.put("taxCompany", name.getInputText());//公司名称
            jsonObject.put("taxIdentification", taxNum.getInputText());//公司税号
            jsonObject.put("taxAddr", address.getInputText());//公司地址
            jsonObject.put("taxTel", mobile.getInputText());//公司电话
            jsonObject.put("taxAccountName", bank.getInputText());//开户银行名称
            jsonObject.put("taxNumber", account.getInputText());//账号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "popApi/mall/UserTaxResultApi/saveTax", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                // The body is parsed before the switch. A code other than the four listed matches
                // no case, so no message is shown and the screen stays open.
                HandlerReturnCodeResp respone = gson.fromJson(response, HandlerReturnCodeResp.class);
                // For -1, 0 and 1005 only the message is shown and the form stays open for
                // correction. Code 1 is the only one that closes the screen.
                switch (respone.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, respone.getMessage());
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext, respone.getMessage());
                        // Both constants are posted before finish so that any subscribers waiting
                        // on them can refresh their data.
                        EventBus.getDefault().post(Constants.SP_REFRESH_INVOICE_MANAGE_ACTIVITY);
                        EventBus.getDefault().post(Constants.SP_REFRESH_INVOICE_INFO_ACTIVITY);
                        finish();
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, respone.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, respone.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }
}
