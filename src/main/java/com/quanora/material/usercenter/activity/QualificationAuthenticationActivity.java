/*
 * Collects a company's general-taxpayer qualification details (name, credit code, address, phone,
 * bank and account) plus an image of the taxpayer registration form, and posts them to the server.
 * onCreate binds the views and fills the form from a record passed in the intent; status 1 locks
 * the form read-only, and status 2 counts the stored image as already uploaded. Choosing an image
 * either uploads an album photo and registers it as an attachment, or takes the URL of an existing
 * attachment from MyImageActivity. Both paths set the shared isUploadImg and successUrl, which
 * saveInvoice requires before it validates and sends the form.
 */
package com.quanora.material.usercenter.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.bridgewebview.util.WebviewUrlUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ListDialog;
import com.quanora.core.widget.dialog.ProgressDialog;
import com.quanora.material.R;
import com.quanora.material.aftersale.adapter.FeedBackAdapter;
import com.quanora.material.aftersale.bean.FeedBackBean;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.UpLoadImageResp;
import com.quanora.material.order.bean.PicConnectUcenterResp;
import com.quanora.material.usercenter.bean.QualificationAuthenticationResp;
import com.quanora.material.usercenter.util.QualificationAuthenticationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualificationAuthenticationActivity extends BaseActivity {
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
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.ll_image)
    LinearLayout llImage;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.submit)
    CommonButton submit;
    private SVProgressHUD svProgressHUD;
    private Gson gson;
    /**
     * Gate checked by saveInvoice. It is set true by a status-2 record, a picked attachment or a
     * successful attachment registration, and is never set back to false here.
     */
    private boolean isUploadImg = false;
    /**
     * URL of the chosen registration-form image, sent as taxImg on submit.
     */
    private String successUrl;
    /**
     * Existing record from the intent extra; null leaves the form blank and editable.
     */
    private QualificationAuthenticationResp.DataBean qualificationAuthenticationData;
    /**
     * Request codes that onActivityResult uses to tell the album picker's result apart from
     * MyImageActivity's result.
     */
    private static final int CHOOSE_PHOTO = 900;
    private static final int CHOOSE_MY_IMAGE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification_authentication);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // getParcelableExtra returns null when the extra is missing, which updateUi treats as a
        // new submission.
        if (getIntent() != null) {
            qualificationAuthenticationData = getIntent().getParcelableExtra("qualificationAuthenticationData");
        }
        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("一般纳税人资格认证");
        name.setLeftText("公司名称:");
        name.setInputHintText("填写公司名称");
        taxNum.setLeftText("统一社会信用代码:");
        taxNum.setInputHintText("填写纳税人识别号");
        address.setLeftText("公司地址:");
        address.setInputHintText("填写公司注册地址");
        mobile.setLeftText("电话:");
        mobile.setInputHintText("填写公司联系电话");
        // The phone input type brings up the phone keypad; saveInvoice still validates the number
        // with RegexUtil.
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        bank.setLeftText("开户行:");
        bank.setInputHintText("填写开户银行名称");
        account.setLeftText("账号:");
        account.setInputHintText("填写开户银行账号");
        submit.setText("提交认证信息");
        // The tip is hidden by default and shown only by updateUi for a status-1 record.
        tvTip.setVisibility(View.GONE);
        // Runs after ButterKnife.bind in onCreate, so the fields are already set; the null checks
        // inside guard each view reference anyway.
        updateUi();
    }

    private void updateUi() {
        if (qualificationAuthenticationData != null) {
            if (name != null) {
                name.setInputText(qualificationAuthenticationData.getTaxName());
            }
            if (taxNum != null) {
                taxNum.setInputText(qualificationAuthenticationData.getTaxIdentification());
            }
            if (address != null) {
                address.setInputText(qualificationAuthenticationData.getTaxAddr());
            }
            if (mobile != null) {
                mobile.setInputText(qualificationAuthenticationData.getTaxTel());
            }
            if (bank != null) {
                bank.setInputText(qualificationAuthenticationData.getTaxAccountName());
            }
            if (account != null) {
                account.setInputText(qualificationAuthenticationData.getTaxNumber());
            }
            if (mContext != null && ivImage != null) {
                GlideUtil.loadUrlImage(mContext, qualificationAuthenticationData.getTaxImg(), ivImage);
            }
            // Status 1 treats the record as final: the submit button is hidden, the tip is shown,
            // and every input plus the image view is disabled. A disabled image view does not
            // deliver its click, so the picker dialog cannot open.
            if (qualificationAuthenticationData.getTaxStatus() == 1) {
                if (submit != null) {
                    submit.setVisibility(View.GONE);
                }
                if (tvTip != null) {
                    tvTip.setVisibility(View.VISIBLE);
                }
                if (name != null) {
                    name.getEditText().setEnabled(false);
                }
                if (taxNum != null) {
                    taxNum.getEditText().setEnabled(false);
                }
                if (address != null) {
                    address.getEditText().setEnabled(false);
                }
                if (mobile != null) {
                    mobile.getEditText().setEnabled(false);
                }
                if (bank != null) {
                    bank.getEditText().setEnabled(false);
                }
                if (account != null) {
                    account.getEditText().setEnabled(false);
                }
                if (ivImage != null) {
                    ivImage.setEnabled(false);
                }
            } else if (qualificationAuthenticationData.getTaxStatus() == 2) {
                isUploadImg = true;
                successUrl = qualificationAuthenticationData.getTaxImg();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks return early, before data is read, and leave the previous image choice
        // in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case QualificationAuthenticationActivity.CHOOSE_PHOTO:
                // The picker returns local paths, and each one is wrapped as a File for the
                // upload. The form image changes only later, once both the upload and the
                // registration succeed.
                ArrayList<String> imagePathList = BGAPhotoPickerActivity.getSelectedImages(data);
                File[] files = new File[imagePathList.size()];
                for (int i = 0; i < imagePathList.size(); i++) {
                    files[i] = new File(imagePathList.get(i));
                }
                uploadFile(files);
                break;
            case QualificationAuthenticationActivity.CHOOSE_MY_IMAGE:
                int imageId = data.getIntExtra("id", -1);
                String imageUrl = data.getStringExtra("url");
                // An attachment from MyImageActivity is already on the server, so its URL is used
                // directly with no upload or registration step.
                isUploadImg = true;
                successUrl = imageUrl;
                if (mContext != null && ivImage != null) {
                    GlideUtil.loadUrlImage(mContext, successUrl, ivImage);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate through the generated binder.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_image, R.id.submit})
    public void onViewClicked(View view) {
        // Shared handler for the image view and the submit button, distinguished by view id.
        switch (view.getId()) {
            case R.id.iv_image:
                // Dialog options: bean id 0 opens the album after a permission check, and id 1
                // opens the user's stored attachments. The list is final because the listener
                // reads it by the tapped index.
                final List<FeedBackBean> list = new ArrayList<>();
                list.add(new FeedBackBean(0, "从相册选择"));
                list.add(new FeedBackBean(1, "从我的附件选择"));
                ListDialog dialog = new ListDialog(mContext, new CommonDialog.PriorityListener() {
                    @Override
                    public void itemPriority(int lv_which) {
                        if (list.get(lv_which).getId() == 0) {
                            // Camera and storage permissions are requested on every tap. On grant
                            // the photo picker opens with CHOOSE_PHOTO as its request code;
                            // otherwise a toast asks the user to enable them.
                            new RxPermissions(QualificationAuthenticationActivity.this)
                                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            startActivityForResult(BGAPhotoPickerActivity.newIntent(mContext,
                                                    new File(Common.UPLOAD_CAMERA_PATH),
                                                    1, null, true), CHOOSE_PHOTO);

                                        } else {
                                            ToastUtil.showMessage(mContext, "请打开相机和读写手机存储权限");
                                        }
                                    });
                        } else if (list.get(lv_which).getId() == 1) {
                            // Passes the flag extra value other to MyImageActivity, whose result
                            // comes back through CHOOSE_MY_IMAGE with a url extra.
                            startActivityForResult(new Intent(mContext, MyImageActivity.class)
                                    .putExtra("flag", "other"), CHOOSE_MY_IMAGE);
                        }
                    }

                    @Override
                    public void cancelPriority() {

                    }

                    @Override
                    public void confirmPriority(String content) {

                    }
                });
                dialog.setTitleText("上传纳税人登记表");
                FeedBackAdapter adapter = new FeedBackAdapter(mContext);
                dialog.setListAdapter(adapter);
                // The adapter shows the same list the listener indexes, so row positions and list
                // indices line up.
                adapter.setDatas(list);
                dialog.show();
                break;
            case R.id.submit:
                saveInvoice();
                break;
            default:
                break;
        }
    }

    /**
     * 上传文件
     *
     * @param files file
     */
    public void uploadFile(final File[] files) {
        // Progress dialog with a cancel action. Cancelling cancels the request tagged
        // SP_CANCEL_UPLOAD, the same tag the upload below starts with, so the two tags must stay
        // equal.
        final ProgressDialog dialog = new ProgressDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void itemPriority(int lv_which) {

            }

            @Override
            public void cancelPriority() {
                new RequestUtil(mContext).cancelRequest(Constants.SP_CANCEL_UPLOAD);
            }

            @Override
            public void confirmPriority(String content) {

            }
        });
        // Outside touches are ignored, so only cancel or a response closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new RequestUtil(mContext)
                .doUploadRequest(0, Constants.SP_CANCEL_UPLOAD, WebviewUrlUtil.getUploadPath(), files, new OnResponseListener() {
                    @Override
                    public void onResponse(String json) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        UpLoadImageResp resp = gson.fromJson(json, UpLoadImageResp.class);
                        // Code 1 means the files are stored; getId then registers them as
                        // attachments before the form uses them.
                        if (resp.getCode() == 1) {
                            getId(resp.getFilesList());
                        } else {
                            ToastUtil.showMessage(mContext, "上传失败");
                        }

                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        if (dialog != null) {
                            // progress is treated as a fraction. For example, 0.42 becomes 42 for
                            // the bar and the text 42%, and with a total of 2,000,000 bytes the
                            // right text shows the formatted size of 840,000 bytes over that of
                            // 2,000,000.
                            int p = (int) (progress * 100);
                            dialog.setDProgress(p);
                            dialog.setLeftText(p + "%");
                            dialog.setRightText(DataCleanManager.getFormatSize((double) progress * (double) total) + "/" + DataCleanManager.getFormatSize((double) total));

                        }
                    }
                });
    }

    /**
     * Registers the uploaded files as attachments. Each bean's filePath is copied into its url
     * field, and Gson serialises the list into a filesList JSON array that is posted. On code 1
     * the first file's url becomes the form image, which fits the single-photo pick.
     */
    private void getId(List<UpLoadImageResp.FilesListBean> beans) {
        final List<UpLoadImageResp.FilesListBean> beansNew = new ArrayList<>();
        for (UpLoadImageResp.FilesListBean bean : beans) {
            bean.setUrl(bean.getFilePath());
            beansNew.add(bean);
        }
        //创建JSONObject对象
        JSONObject jsonObject = new JSONObject();
        // A JSONException only prints its stack trace; the request is still sent with whatever was
        // already put.
        try {
            //存入JSONObject对象并设置key
            jsonObject.put("filesList", new JSONArray(gson.toJson(beansNew)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext)
                .doCommonRequest(2, TAG, "popApi/mall/order/addAccessory", jsonObject, new OnResponseListener() {
                    @Override
                    public void onProgress(float progress, long total) {

                    }

                    @Override
                    public void onResponse(String json) {
                        PicConnectUcenterResp resp = gson.fromJson(json, PicConnectUcenterResp.class);
                        // Codes 0, 1005 and -1 show the server message; any other code is ignored
                        // without feedback.
                        switch (resp.getCode()) {
                            case 1:
                                isUploadImg = true;
                                successUrl = beansNew.get(0).getUrl();
                                if (mContext != null && ivImage != null) {
                                    GlideUtil.loadUrlImage(mContext, successUrl, ivImage);
                                }
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, resp.getMessage());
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

    /**
     * Validates the fields in screen order, stops at the first failure with a toast, then posts
     * the form. Only an accepted response closes the screen.
     */
    private void saveInvoice() {
        if (TextUtils.isEmpty(name.getInputText())) {
            ToastUtil.showMessage(mContext, "请填写公司名称");
            return;
        }
        // Only the length is checked. An 18-character credit code or a 15-character number passes,
        // while 16 or 17 characters, or an empty field, fail; the characters themselves are not
        // checked.
        if (!(taxNum.getInputText().length() == 15 || taxNum.getInputText().length() == 18)) {
            ToastUtil.showMessage(mContext, "请填写正确的纳税人识别号(15位或18位)");
            return;
        }
        if (TextUtils.isEmpty(address.getInputText())) {
            ToastUtil.showMessage(mContext, "请填写公司注册地址");
            return;
        }

        if (!RegexUtil.checkPhone(mobile.getInputText())) {
            ToastUtil.showMessage(mContext, "请填写合法的电话号码");
            return;
        }
        if (TextUtils.isEmpty(bank.getInputText())) {
            ToastUtil.showMessage(mContext, "请填写公司开户银行名称");
            return;
        }
        if (TextUtils.isEmpty(account.getInputText())) {
            ToastUtil.showMessage(mContext, "请填写开户银行账号");
            return;
        }
        // The image must come from one of the paths that set isUploadImg; filling in the typed
        // fields alone is not enough.
        if (!isUploadImg) {
            ToastUtil.showMessage(mContext, "请上传纳税人登记表");
            return;
        }
        // Blocking HUD with a black mask, dismissed only in onResponse.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        //创建JSONObject对象
        JSONObject jsonObject = new JSONObject();
        try {
            //存入JSONObject对象并设置key
            jsonObject.put("taxName", name.getInputText());
            jsonObject.put("taxIdentification", taxNum.getInputText());
            jsonObject.put("taxAddr", address.getInputText());
            jsonObject.put("taxTel", mobile.getInputText());
            jsonObject.put("taxAccountName", bank.getInputText());
            jsonObject.put("taxNumber", account.getInputText());
            jsonObject.put("taxImg", successUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext)
                .doCommonRequest(2, TAG, "popApi/mall/UserTaxResultApi/saveTaxStatus", jsonObject, new OnResponseListener() {
                    @Override
                    public void onProgress(float progress, long total) {

                    }

                    @Override
                    public void onResponse(String json) {
                        // The HUD is dismissed before the response is parsed, so it closes
                        // whatever the code is.
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        HandlerReturnCodeResp resp = gson.fromJson(json, HandlerReturnCodeResp.class);
                        switch (resp.getCode()) {
                            // Success opens the submit-success screen with type 1 and a
                            // confirmation message, then finishes this screen so that going back
                            // does not return to the submitted form.
                            case 1:
                                QualificationAuthenticationUtil.LoadToSubmitSuccessActivity(mContext, "1", "您的认证资料已经提交成功，工作人员会尽快联系您，如需加急请联系客服555-0100-0000", null);
                                finish();
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, resp.getMessage());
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
}
