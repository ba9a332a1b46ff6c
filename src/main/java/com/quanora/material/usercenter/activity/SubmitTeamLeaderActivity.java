/*
 * Runs the team-leader application screen: the user enters a team name and mobile number, supplies
 * front and back identity-card images and a business-licence image, ticks the agreement, and
 * submits. Each image slot opens a two-row source dialog. An album pick goes through
 * onActivityResult to uploadFile, and getId then registers the uploaded file and stores its URL;
 * an attachment pick returns a URL directly. The three upload flags and URLs are shared state: the
 * submit branch checks the flags, and saveData sends the URLs with the form fields to the
 * application endpoint.
 */
package com.quanora.material.usercenter.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.quanora.core.util.AppManager;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.bridgewebview.util.WebviewUrlUtil;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ListDialog;
import com.quanora.core.widget.dialog.ProgressDialog;
import com.quanora.material.R;
import com.quanora.material.aftersale.adapter.FeedBackAdapter;
import com.quanora.material.aftersale.bean.FeedBackBean;
import com.quanora.material.main.activity.WebViewActivity;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.UpLoadImageResp;
import com.quanora.material.order.bean.PicConnectUcenterResp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitTeamLeaderActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null until then; the binder's unbind sets them
     * back to null.
     */
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.group_name)
    CommonEditText groupName;
    @Bind(R.id.mobile)
    CommonEditText mobile;
    @Bind(R.id.id_code)
    CommonEditText idCode;
    @Bind(R.id.iv_front)
    ImageView ivFront;
    @Bind(R.id.tv_front)
    TextView tvFront;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.iv_licence)
    ImageView ivLicence;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Bind(R.id.tv_registration_protocol)
    TextView tvRegistrationProtocol;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    private SVProgressHUD svProgressHUD;
    /**
     * Each flag is set when its slot receives a URL, either from an attachment pick or after
     * getId's register call returns code 1; submit will not proceed until all three are true.
     */
    private boolean uploadFrontImg = false;
    private boolean uploadBackImg = false;
    private boolean uploadLicenceImg = false;
    /**
     * Agreement tick state; it starts true, so the box is drawn ticked in initView, and each
     * tv_agree click flips it.
     */
    private boolean isChecked = true;
    private Gson gson;
    /**
     * Request codes pair each slot with its source: 900/1000 front, 1100/1200 back, 1300/1400
     * licence. The lower value of each pair is the album picker and the higher is the attachment
     * screen; onActivityResult switches on them, so all six must stay distinct.
     */
    private final static int CHOOSE_MY_IMAGE_FRONT = 1000;
    private final static int CHOOSE_MY_IMAGE_BACK = 1200;
    private final static int CHOOSE_MY_IMAGE_LICAENCE = 1400;
    private final static int CHOOSE_PHOTO_FRONT = 900;
    private final static int CHOOSE_PHOTO_BACK = 1100;
    private final static int CHOOSE_PHOTO_LICAENCE = 1300;
    /**
     * Server URLs for the three images; saveData joins front and back into idCardUrls and sends
     * licenceUrl as businessUrl.
     */
    private String frontUrl, backUrl, licenceUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_team_leader);
        // bind must follow setContentView so the ids resolve, and initView must follow bind
        // because it dereferences the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The HUD and Gson are created here and reused by saveData and by the upload and register
        // callbacks, so none of those can run before onCreate.
        this.svProgressHUD = new SVProgressHUD(mContext);
        this.gson = new Gson();
        this.commonTitle.setLeftImage(R.drawable.icon_back_w);
        this.commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.commonTitle.setTitleText("申请团长");
        this.groupName.setLeftText("团队名");
        this.groupName.setInputHintText("请输入您的团队名称");
        this.mobile.setLeftText("手机号");
        this.mobile.setInputHintText("请输入您的手机号码");
        mobile.setEditTextMaxLength(11);
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        // When a mobile number is stored in preferences, it is prefilled and the field is locked
        // against both keys and focus, so the stored number is what gets submitted; otherwise the
        // user types up to 11 characters of phone input.
        if (!TextUtils.isEmpty(SPUtil.getString(Constants.SP_MOBILE))) {
            this.mobile.setInputText(SPUtil.getString(Constants.SP_MOBILE));
            this.mobile.getEditText().setKeyListener(null);
            this.mobile.getEditText().setEnabled(false);
        }
        // The identity field only displays a prompt in the purple text colour; this class never
        // reads its text, because the card itself is supplied through the image slots.
        this.idCode.setLeftText("身份证");
        this.idCode.setInputText("请点击上传您的身份证");
        this.idCode.getEditText().setTextColor(getResources().getColor(R.color.purple));
        //屏蔽键盘输入
        this.idCode.getEditText().setKeyListener(null);
        //表示屏蔽点击功能
        this.idCode.getEditText().setEnabled(false);
        // Draws the tick box from isChecked so the first icon matches the field; the tv_agree
        // branch swaps between the same two drawables.
        if (isChecked) {
            tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.login_checkbox_on), null, null, null);
        } else {
            tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.login_checkbox_off), null, null, null);
        }
    }

    @OnClick({R.id.iv_front, R.id.iv_back, R.id.iv_licence, R.id.tv_agree, R.id.tv_registration_protocol, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
                final List<FeedBackBean> list = new ArrayList<>();
                list.add(new FeedBackBean(0, "从相册选择"));
                list.add(new FeedBackBean(1, "从我的附件选择"));
                // Only itemPriority acts; the confirm and cancel hooks of this listener do
                // nothing.
                ListDialog dialog = new ListDialog(mContext, new CommonDialog.PriorityListener() {
                    @Override
                    public void confirmPriority(String result) {
                    }

                    @Override
                    public void cancelPriority() {
                    }

                    @Override
                    public void itemPriority(int lastPriority) {
                        // The dialog reports the tapped row's position, and that row's bean id
                        // picks the source: id 0 asks for camera and storage permissions and opens
                        // the photo picker, id 1 opens MyImageActivity. For example, tapping the
                        // second row gives position 1, whose bean has id 1, so the result returns
                        // under CHOOSE_MY_IMAGE_FRONT.
                        if (list.get(lastPriority).getId() == 0) {
                            //相册选择
                            new RxPermissions(SubmitTeamLeaderActivity.this)
                                    .request(Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        // RxPermissions emits true only when every requested
                                        // permission is granted; a refusal shows a toast and the
                                        // slot stays empty.
                                        if (granted) {
                                            // Camera shots go under Common.UPLOAD_CAMERA_PATH, and
                                            // the result returns in onActivityResult as
                                            // CHOOSE_PHOTO_FRONT, which uploads it with flag 0.
                                            startActivityForResult(BGAPhotoPickerActivity.newIntent(mContext, new File(Common.UPLOAD_CAMERA_PATH), 1, null, true), CHOOSE_PHOTO_FRONT);
                                        } else {
                                            ToastUtil.showMessage(mContext, "请打开相机和读写手机存储权限");
                                        }
                                    });
                        } else if (list.get(lastPriority).getId() == 1) {
                            //从我的附件选择
                            startActivityForResult(new Intent(mContext, MyImageActivity.class).putExtra("flag", "other"), CHOOSE_MY_IMAGE_FRONT);
                        }
                    }
                });
                dialog.setTitleText("上传图片");
                FeedBackAdapter adapter = new FeedBackAdapter(mContext);
                dialog.setListAdapter(adapter);
                // The same list feeds the adapter and serves as the lookup in itemPriority, so row
                // order and bean ids have to stay in step.
                adapter.setDatas(list);
                dialog.show();
                break;
            // Same flow as the front slot, but results return under the back-side request codes
            // and upload with flag 1.
            case R.id.iv_back:
                final List<FeedBackBean> list1 = new ArrayList<>();
                list1.add(new FeedBackBean(0, "从相册选择"));
                list1.add(new FeedBackBean(1, "从我的附件选择"));
                ListDialog dialog1 = new ListDialog(mContext, new CommonDialog.PriorityListener() {
                    @Override
                    public void confirmPriority(String result) {
                    }

                    @Override
                    public void cancelPriority() {
                    }

                    @Override
                    public void itemPriority(int lastPriority) {
                        if (list1.get(lastPriority).getId() == 0) {
                            //相册选择
                            new RxPermissions(SubmitTeamLeaderActivity.this)
                                    .request(Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            startActivityForResult(BGAPhotoPickerActivity.newIntent(mContext, new File(Common.UPLOAD_CAMERA_PATH), 1, null, true), CHOOSE_PHOTO_BACK);
                                        } else {
                                            ToastUtil.showMessage(mContext, "请打开相机和读写手机存储权限");
                                        }
                                    });
                        } else if (list1.get(lastPriority).getId() == 1) {
                            //从我的附件选择
                            startActivityForResult(new Intent(mContext, MyImageActivity.class).putExtra("flag", "other"), CHOOSE_MY_IMAGE_BACK);
                        }
                    }
                });
                dialog1.setTitleText("上传图片");
                FeedBackAdapter adapter1 = new FeedBackAdapter(mContext);
                dialog1.setListAdapter(adapter1);
                adapter1.setDatas(list1);
                dialog1.show();
                break;
            // Same flow again for the licence slot, with the licence request codes and flag 2.
            case R.id.iv_licence:
                final List<FeedBackBean> list2 = new ArrayList<>();
                list2.add(new FeedBackBean(0, "从相册选择"));
                list2.add(new FeedBackBean(1, "从我的附件选择"));
                ListDialog dialog2 = new ListDialog(mContext, new CommonDialog.PriorityListener() {
                    @Override
                    public void confirmPriority(String result) {
                    }

                    @Override
                    public void cancelPriority() {
                    }

                    @Override
                    public void itemPriority(int lastPriority) {
                        if (list2.get(lastPriority).getId() == 0) {
                            //相册选择
                            new RxPermissions(SubmitTeamLeaderActivity.this)
                                    .request(Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            startActivityForResult(BGAPhotoPickerActivity.newIntent(mContext, new File(Common.UPLOAD_CAMERA_PATH), 1, null, true), CHOOSE_PHOTO_LICAENCE);
                                        } else {
                                            ToastUtil.showMessage(mContext, "请打开相机和读写手机存储权限");
                                        }
                                    });
                        } else if (list2.get(lastPriority).getId() == 1) {
                            //从我的附件选择
                            startActivityForResult(new Intent(mContext, MyImageActivity.class).putExtra("flag", "other"), CHOOSE_MY_IMAGE_LICAENCE);
                        }
                    }
                });
                dialog2.setTitleText("上传图片");
                FeedBackAdapter adapter2 = new FeedBackAdapter(mContext);
                dialog2.setListAdapter(adapter2);
                adapter2.setDatas(list2);
                dialog2.show();
                break;
            case R.id.tv_agree:
                // Flips the tick state and redraws the icon; submit checks this state as its last
                // rule.
                if (isChecked) {
                    isChecked = false;
                    tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.login_checkbox_off), null, null, null);
                } else {
                    isChecked = true;
                    tvAgree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.login_checkbox_on), null, null, null);
                }
                break;
            case R.id.tv_registration_protocol:
                // Opens the agreement page in the in-app web view; WebViewActivity reads the flag,
                // url and title extras.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("url", Common.COOPERATE_AGREEMENT_PATH);
                intent.putExtra("title", "合作协议");
                startActivity(intent);
                break;
            case R.id.tv_submit:
                // The checks run in a fixed order and stop at the first failure with a single
                // toast: team name, mobile present, mobile format via RegexUtil.checkMobile, front
                // image, back image, licence image, then the agreement tick. saveData is reached
                // only when all of them pass.
                if (TextUtils.isEmpty(groupName.getInputText())) {
                    ToastUtil.showMessage(mContext, "请输入团队名称");
                    return;
                }
                if (TextUtils.isEmpty(mobile.getInputText())) {
                    ToastUtil.showMessage(mContext, "请输入手机号码");
                    return;
                }
                if (!RegexUtil.checkMobile(mobile.getInputText())) {
                    ToastUtil.showMessage(mContext, "请输入正确的手机号码");
                    return;
                }
                if (!uploadFrontImg) {
                    ToastUtil.showMessage(mContext, "请上传身份证正面");
                    return;
                }
                if (!uploadBackImg) {
                    ToastUtil.showMessage(mContext, "请上传身份证背面");
                    return;
                }
                if (!uploadLicenceImg) {
                    ToastUtil.showMessage(mContext, "请上传营业执照");
                    return;
                }
                if (!isChecked) {
                    ToastUtil.showMessage(mContext, "请勾选协议选项");
                    return;
                }
                saveData();
                break;
        }
    }

    public void saveData() {
        // The black-masked HUD blocks the screen until onResponse dismisses it; nothing else in
        // this method hides it.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("teamName", groupName.getInputText());
            jsonObject.put("applyMobile", mobile.getInputText());
            jsonObject.put("sourceType", Constants.SHARE_ACTIVITY);
            // Example: frontUrl "a.jpg" and backUrl "b.jpg" give idCardUrls "a.jpg,b.jpg". These
            // guards mirror the submit checks, which already require all three flags.
            if (uploadFrontImg && uploadBackImg) {
                jsonObject.put("idCardUrls", frontUrl + "," + backUrl);
            }
            if (uploadLicenceImg) {
                jsonObject.put("businessUrl", licenceUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "ucenter/distribution/applyTogetherLeader", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String jsonValue) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                // Codes -1, 0 and 1005 only show the server message, and codes outside those four
                // are ignored; in each of these cases the form stays open for another attempt,
                // because the HUD has already been dismissed.
                HandlerReturnCodeResp resp = gson.fromJson(jsonValue, HandlerReturnCodeResp.class);
                switch (resp.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    // Success shows the message, finishes any SellerGroupActivity that AppManager
                    // tracks, then finishes this screen.
                    case 1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        AppManager.getAppManager().finishActivity(SellerGroupActivity.class);
                        finish();
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;

                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, which also keeps the branches below from
        // reading a null data intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_MY_IMAGE_FRONT:
                data.getIntExtra("id", -1);
                // The attachment screen returns the chosen file's url extra. It is stored and
                // shown directly without another upload, and Glide loads it only when the context,
                // the view and a non-empty url are all present.
                frontUrl = data.getStringExtra("url");
                uploadFrontImg = true;
                if (mContext != null && ivFront != null && !TextUtils.isEmpty(frontUrl)) {
                    GlideUtil.loadUrlImage(mContext, frontUrl, ivFront);
                }
                break;
            case CHOOSE_PHOTO_FRONT:
                // Picker paths become File objects one for one, so the array length equals the
                // number of images selected; flag 0 tells getId to fill the front slot.
                ArrayList<String> PathListsF = BGAPhotoPickerActivity.getSelectedImages(data);
                File[] filesF = new File[PathListsF.size()];
                for (int i = 0; i < PathListsF.size(); i++) {
                    filesF[i] = new File(PathListsF.get(i));
                }
                uploadFile(filesF, 0);
                break;
            case CHOOSE_MY_IMAGE_BACK:
                data.getIntExtra("id", -1);
                backUrl = data.getStringExtra("url");
                uploadBackImg = true;
                if (mContext != null && ivBack != null && !TextUtils.isEmpty(backUrl)) {
                    GlideUtil.loadUrlImage(mContext, backUrl, ivBack);
                }
                break;
            case CHOOSE_PHOTO_BACK:
                ArrayList<String> PathListsB = BGAPhotoPickerActivity.getSelectedImages(data);
                File[] filesB = new File[PathListsB.size()];
                for (int i = 0; i < PathListsB.size(); i++) {
                    filesB[i] = new File(PathListsB.get(i));
                }
                // Flag 1 routes the registered URL to the back slot in getId.
                uploadFile(filesB, 1);
                break;
            case CHOOSE_MY_IMAGE_LICAENCE:
                data.getIntExtra("id", -1);
                licenceUrl = data.getStringExtra("url");
                uploadLicenceImg = true;
                if (mContext != null && ivLicence != null && !TextUtils.isEmpty(licenceUrl)) {
                    GlideUtil.loadUrlImage(mContext, licenceUrl, ivLicence);
                }
                break;
            case CHOOSE_PHOTO_LICAENCE:
                ArrayList<String> PathListsL = BGAPhotoPickerActivity.getSelectedImages(data);
                File[] fileL = new File[PathListsL.size()];
                for (int i = 0; i < PathListsL.size(); i++) {
                    fileL[i] = new File(PathListsL.get(i));
                }
                // Flag 2 routes the registered URL to the licence slot in getId.
                uploadFile(fileL, 2);
                break;
        }
    }

    /**
     * Shows a progress dialog that touches outside cannot dismiss, then uploads the files under
     * the SP_CANCEL_UPLOAD tag. On code 1 it hands the returned file list to getId with the same
     * flag; any other code shows a failure toast, and the slot keeps its previous state.
     */
    public void uploadFile(final File[] files, final int flag) {
        RequestUtil requestUtil = new RequestUtil(mContext);
        final ProgressDialog dialog = new ProgressDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String result) {

            }

            @Override
            public void cancelPriority() {
                // The cancel hook uses the same SP_CANCEL_UPLOAD tag the upload is sent with, so
                // the two tags must match.
                RequestUtil requestUtil = new RequestUtil(mContext);
                requestUtil.cancelRequest(Constants.SP_CANCEL_UPLOAD);
            }

            @Override
            public void itemPriority(int lastPriority) {

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        requestUtil.doUploadRequest(0, Constants.SP_CANCEL_UPLOAD, WebviewUrlUtil.getUploadPath(), files, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {
                if (dialog != null) {
                    // progress is a fraction of total, and the int cast truncates. For example,
                    // 0.257 of 4,000,000 bytes sets the bar to 25 and the left label to "25%", and
                    // the right label formats 1,028,000 and 4,000,000.
                    dialog.setDProgress((int) (progress * 100));
                    dialog.setLeftText((int) (progress * 100) + "%");
                    dialog.setRightText(DataCleanManager.getFormatSize((double) progress * (double) total) + "/" + DataCleanManager.getFormatSize((double) total));
                }
            }

            @Override
            public void onResponse(String jsonValue) {
                if (dialog != null) {
                    // The dialog is closed before parsing, so it also goes away when the upload
                    // reports failure.
                    dialog.dismiss();
                }
                UpLoadImageResp resp = gson.fromJson(jsonValue, UpLoadImageResp.class);
                if (resp.getCode() != 1) {
                    ToastUtil.showMessage(mContext, "上传失败");
                } else {
                    getId(resp.getFilesList(), flag);
                }
            }
        });
    }

    /**
     * Registers the uploaded files with the attachment endpoint. On code 1, the first bean's url
     * becomes the slot's URL, the slot flag is set, and the image is loaded into the view that
     * flag selects: 0 front, 1 back, 2 licence.
     */
    private void getId(List<UpLoadImageResp.FilesListBean> datas, int flag) {
        List<UpLoadImageResp.FilesListBean> beansNew = new ArrayList<>();
        for (UpLoadImageResp.FilesListBean bean : datas) {
            // The beans are changed in place and added in order, so beansNew holds the same
            // objects as datas with url equal to filePath.
            bean.setUrl(bean.getFilePath());
            beansNew.add(bean);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Gson turns the list into a JSON string, and JSONArray parses it back, so the list
            // can sit inside the org.json request body.
            jsonObject.put("filesList", new JSONArray(gson.toJson(beansNew)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "ucenter/accessory/addAccessory", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String jsonValue) {
                PicConnectUcenterResp resp = gson.fromJson(jsonValue, PicConnectUcenterResp.class);
                switch (resp.getCode()) {
                    // Codes -1, 0 and 1005 show the server message and leave the slot's flag and
                    // URL as they were.
                    case -1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 1:
                        if (flag == 0) {
                            uploadFrontImg = true;
                            // Only index 0 is read, so an empty file list at this point would make
                            // get(0) throw.
                            frontUrl = beansNew.get(0).getUrl();
                            if (mContext != null && ivFront != null && !TextUtils.isEmpty(frontUrl)) {
                                GlideUtil.loadUrlImage(mContext, frontUrl, ivFront);
                            }
                        } else if (flag == 1) {
                            uploadBackImg = true;
                            backUrl = beansNew.get(0).getUrl();
                            if (mContext != null && ivBack != null && !TextUtils.isEmpty(backUrl)) {
                                GlideUtil.loadUrlImage(mContext, backUrl, ivBack);
                            }
                        } else if (flag == 2) {
                            uploadLicenceImg = true;
                            licenceUrl = beansNew.get(0).getUrl();
                            if (mContext != null && ivLicence != null && !TextUtils.isEmpty(licenceUrl)) {
                                GlideUtil.loadUrlImage(mContext, licenceUrl, ivLicence);
                            }
                        }
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }
}
