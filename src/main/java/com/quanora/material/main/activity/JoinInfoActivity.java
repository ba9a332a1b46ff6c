/*
 * Collects company details for a merchant or supplier join request and submits them, or uploads
 * only a business licence when the Intent carries an existing merchant or supplier record.
 * onCreate binds the views, then initView reads the Intent extras and configures each field,
 * prefilling and locking fields when a record is present. It also starts a background load of the
 * province, city and district tree from regions.db; mHandler then sets isLoaded so the address
 * picker can open. Both image buttons open a chooser: picked photos go through uploadFile and then
 * getId, while MyImageActivity returns a URL directly. Next validates the form and calls saveData
 * or saveLicenceImg, and each of these closes the screen when the server returns code 1.
 */
package com.quanora.material.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.quanora.core.BaseActivity;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AppManager;
import com.quanora.core.util.AssetsDatabaseManager;
import com.quanora.core.util.DataCleanManager;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.bridgewebview.util.WebviewUrlUtil;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.InputDialog;
import com.quanora.core.widget.dialog.ListDialog;
import com.quanora.core.widget.dialog.ProgressDialog;
import com.quanora.core.widget.dialog.SameDialog;
import com.quanora.material.R;
import com.quanora.material.aftersale.adapter.FeedBackAdapter;
import com.quanora.material.aftersale.bean.FeedBackBean;
import com.quanora.material.main.bean.CartNumResp;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.MerchantJionCheckingResp;
import com.quanora.material.main.bean.UpLoadImageResp;
import com.quanora.material.order.bean.PicConnectUcenterResp;
import com.quanora.material.usercenter.activity.MyImageActivity;
import com.quanora.material.usercenter.bean.AddressResp;
import com.quanora.material.usercenter.dao.AreaDao;
import com.quanora.material.usercenter.util.GetSelectedIndexUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses mContext and TAG from BaseActivity. The bound fields below are filled by ButterKnife.bind
 * in onCreate and must not be read before that call.
 */
public class JoinInfoActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.store_name)
    CommonEditText storeName;
    @Bind(R.id.company_name)
    CommonEditText companyName;
    @Bind(R.id.other_company_name)
    CommonEditText otherCompanyName;
    @Bind(R.id.other_line)
    CommonLine otherLine;
    @Bind(R.id.p_c_a)
    CommonEditText pCA;
    @Bind(R.id.addr)
    CommonEditText addr;
    @Bind(R.id.type)
    CommonEditText type;
    @Bind(R.id.type_line)
    CommonLine typeLine;
    @Bind(R.id.tv_fanwei)
    TextView tvFanwei;
    @Bind(R.id.cb_shangwu)
    CheckBox cbShangwu;
    @Bind(R.id.cb_tuwen)
    CheckBox cbTuwen;
    @Bind(R.id.ll_fanwei)
    LinearLayout llFanwei;
    @Bind(R.id.money)
    CommonEditText money;
    @Bind(R.id.money_line)
    CommonLine moneyLine;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.iv_store)
    ImageView ivStore;
    @Bind(R.id.tv_store_upload)
    TextView tvStoreUpload;
    @Bind(R.id.tv_store_1)
    TextView tvStore1;
    @Bind(R.id.tv_store_2)
    TextView tvStore2;
    @Bind(R.id.tv_licence_name)
    TextView tvLicenceName;
    @Bind(R.id.iv_licence)
    ImageView ivLicence;
    @Bind(R.id.tv_licence_upload)
    TextView tvLicenceUpload;
    @Bind(R.id.tv_licence_1)
    TextView tvLicence1;
    @Bind(R.id.tv_licence_2)
    TextView tvLicence2;
    @Bind(R.id.tv_next)
    TextView tvNext;

    /**
     * Parses every server response on this screen. It is created in initView, before any request
     * can be sent.
     */
    private Gson gson;
    /**
     * Modal overlay shown before the checkName, saveData and saveLicenceImg requests and dismissed
     * in each of their response callbacks.
     */
    private SVProgressHUD svProgressHUD;
    /**
     * Compared case-insensitively against "merchant" and "supplier". It decides which fields are
     * shown, which register endpoint is called and which category key is sent.
     */
    private String joinType;
    private String name;
    private String mobile;
    private String qq;
    private String email;
    private String saleman;
    private String salemanMobile;
    /**
     * When either record is non-null, the screen works in licence-only mode: fields are prefilled
     * and locked, and Next calls saveLicenceImg instead of saveData.
     */
    private MerchantJionCheckingResp.DataBean.MerchantBean merchantVo;
    private MerchantJionCheckingResp.DataBean.SupplierBean supplierVo;

    /**
     * Set on the main thread by mHandler after the background address load. The address picker
     * ignores clicks while this is false.
     */
    private boolean isLoaded = false;
    /**
     * Region id sent with the registration. It stays 0 until the user picks an address.
     */
    private int areaId = 0;

    private static final int MSG_LOAD_SUCCESS = 200;
    private static final int MSG_LOAD_FAILED = 300;
    /**
     * Three-level address tree for OptionsPickerView: options2Items.get(p) holds the cities of
     * province p and options3Items.get(p).get(c) holds the districts of city c, so all three lists
     * share province indices.
     */
    List<AddressResp> options1Items = new ArrayList<>();
    List<List<AddressResp>> options2Items = new ArrayList<>();
    List<List<List<AddressResp>>> options3Items = new ArrayList<>();
    /**
     * Last picker selection, passed back to setSelectOptions so the picker reopens on the previous
     * choice.
     */
    private int currentProIndex = 0, currentCityIndex = 0, currentAreaIndex = 0;
    /**
     * 0 means the company name is new. Any other value is the id checkName returned for an already
     * registered main company; it switches saveData to the branch payload and makes the branch
     * name required.
     */
    private int storeId = 0;

    /**
     * Each flag becomes true only when its URL below is set, either from MyImageActivity or after
     * a successful upload followed by getId.
     */
    private boolean uploadStoreImg = false;
    private boolean uploadLicenceImg = false;
    private String storeUrl;
    private String licenceUrl;
    /**
     * Options for the category picker, filled by initData.
     */
    private ArrayList<String> typeInfos;

    /**
     * initView runs before initData, so typeInfos is still null during initView. It is read only
     * in the category click listener, which cannot fire until onCreate has returned.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_info);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initView() {
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();
        // Each extra is copied into a field and later sent unchanged by saveData. An extra that is
        // absent stays null.
        if (getIntent() != null) {
            joinType = getIntent().getStringExtra("joinType");
            name = getIntent().getStringExtra("name");
            mobile = getIntent().getStringExtra("mobile");
            qq = getIntent().getStringExtra("qq");
            email = getIntent().getStringExtra("email");
            saleman = getIntent().getStringExtra("saleman");
            salemanMobile = getIntent().getStringExtra("salemanMobile");
            merchantVo = (MerchantJionCheckingResp.DataBean.MerchantBean) getIntent().getSerializableExtra("merchantVo");
            supplierVo = (MerchantJionCheckingResp.DataBean.SupplierBean) getIntent().getSerializableExtra("supplierVo");
        }
        commonTitle.setTitleText("企业信息");
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        storeName.setLeftImageAndText(R.drawable.xinghao, "门头名称    ");
        storeName.setInputHintText("请输入门头名称");
        // A null KeyListener blocks typing but keeps the field clickable. Here it locks the
        // prefilled shop name of an existing record.
        if (merchantVo != null) {
            storeName.getEditText().setKeyListener(null);
            storeName.setInputText(merchantVo.getDoorheadName());
        }
        if (supplierVo != null) {
            storeName.getEditText().setKeyListener(null);
            storeName.setInputText(supplierVo.getDoorheadName());
        }
        companyName.setLeftImageAndText(R.drawable.xinghao, "公司名称    ");
        companyName.setInputHintText("请输入公司名称");
        // Typing is blocked in every case. The name can only be entered through the dialog opened
        // below, which passes it through checkName.
        companyName.getEditText().setKeyListener(null);
        companyName.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialog inputDialog = new InputDialog(mContext, new CommonDialog.PriorityListener() {
                    @Override
                    public void itemPriority(int position) {
                    }

                    @Override
                    public void confirmPriority(String priority) {
                        // An empty entry leaves the field unchanged and sends no request.
                        if (!TextUtils.isEmpty(priority)) {
                            svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
                            checkName(priority);
                        }
                    }

                    @Override
                    public void cancelPriority() {
                    }
                });
                inputDialog.setTitleText("公司名称");
                inputDialog.setInputHintText("请输入公司名称");
                inputDialog.show();
            }
        });
        if (merchantVo != null) {
            // For an existing record the field is disabled, so the click listener above no longer
            // opens the dialog.
            companyName.getEditText().setEnabled(false);
            companyName.setInputText(merchantVo.getSuppName());
        }
        if (supplierVo != null) {
            companyName.getEditText().setEnabled(false);
            companyName.setInputText(supplierVo.getSuppName());
        }
        otherCompanyName.setLeftImageAndText(R.drawable.xinghao, "分公司名称");
        otherCompanyName.setInputHintText("请输入分公司名称");
        // The branch-name field stays hidden until checkName reports an existing main company.
        otherCompanyName.setVisibility(View.GONE);
        otherLine.setVisibility(View.GONE);

        pCA.setLeftImageAndText(R.drawable.xinghao, "公司地址    ");
        pCA.setInputHintText("请点击选择省、市、区");
        pCA.setRightImage(R.drawable.arrow_right);
        pCA.getEditText().setKeyListener(null);
        pCA.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until mHandler sets isLoaded, the lists may be empty or partly filled by the
                // loader thread, so clicks do nothing.
                if (!isLoaded) return;

                OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        currentProIndex = option1;
                        currentCityIndex = option2;
                        currentAreaIndex = option3;
                        // The displayed text joins the three local names with no separator.
                        pCA.setInputText(options1Items.get(option1).getLocalName()
                                + options2Items.get(option1).get(option2).getLocalName()
                                + options3Items.get(option1).get(option2).get(option3).getLocalName());
                        // If the chosen district's region id is 0, the city's id is used instead.
                        // For example, a city with id 12 and a district with id 0 give areaId 12,
                        // while a district with id 57 gives 57.
                        if ((options3Items.get(option1).get(option2).get(option3)).getRegionId() == 0) {
                            areaId = options2Items.get(option1).get(option2).getRegionId();
                        } else {
                            areaId = options3Items.get(option1).get(option2).get(option3).getRegionId();
                        }
                    }
                }).isCenterLabel(false).build();
                // Reopens the picker on the previous choice; the initial zeros select the first
                // province, city and district.
                pvOptions.setSelectOptions(currentProIndex,currentCityIndex,currentAreaIndex);
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
            }
        });
        if (merchantVo != null) {
            pCA.getEditText().setEnabled(false);
            pCA.setInputText(merchantVo.getArea());
        }
        if (supplierVo != null) {
            pCA.getEditText().setEnabled(false);
            pCA.setInputText(supplierVo.getContactArea());
        }

        addr.setLeftImageAndText(R.drawable.xinghao, "详细地址    ");
        addr.setInputHintText("请输入详细地址");
        if (merchantVo != null) {
            addr.getEditText().setKeyListener(null);
            addr.setInputText(merchantVo.getAddr());
        }
        if (supplierVo != null) {
            addr.getEditText().setKeyListener(null);
            addr.setInputText(supplierVo.getContactAddr());
        }

        type.setLeftImageAndText(R.drawable.xinghao_t, "所属类别    ");
        type.setInputHintText("请输入所属类别");
        type.setRightImage(R.drawable.arrow_right);
        type.getEditText().setKeyListener(null);
        type.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        type.setInputText(typeInfos.get(option1));
                    }
                }).build();
                pvOptions.setPicker(typeInfos);
                pvOptions.setSelectOptions(GetSelectedIndexUtil.getSelectedIndex(typeInfos, type.getInputText()));
                pvOptions.show();
            }
        });
        // Category and monthly volume are not asked for an existing record.
        if (merchantVo != null) {
            type.setVisibility(View.GONE);
            typeLine.setVisibility(View.GONE);
        }
        if (supplierVo != null) {
            type.setVisibility(View.GONE);
            typeLine.setVisibility(View.GONE);
        }

        money.setLeftImageAndText(R.drawable.xinghao_t, "月交易规模");
        money.setInputHintText("请输入月交易规模");
        if (merchantVo != null) {
            money.setVisibility(View.GONE);
            moneyLine.setVisibility(View.GONE);
        }
        if (supplierVo != null) {
            money.setVisibility(View.GONE);
            moneyLine.setVisibility(View.GONE);
        }

        // Merchants get no business-scope checkboxes and suppliers get no category. An empty or
        // unrecognised joinType leaves both visible.
        if (!TextUtils.isEmpty(joinType)) {
            if (joinType.equalsIgnoreCase("merchant")) {
                llFanwei.setVisibility(View.GONE);
            } else if (joinType.equalsIgnoreCase("supplier")) {
                type.setVisibility(View.GONE);
            }
        }
        // For an existing record the logo shown comes from the record, and the upload button is
        // made invisible but still takes up its layout space.
        if (merchantVo != null) {
            type.setVisibility(View.GONE);
            llFanwei.setVisibility(View.GONE);
            tvStoreUpload.setVisibility(View.INVISIBLE);
            if (mContext != null && ivStore != null && !TextUtils.isEmpty(merchantVo.getLogoUrl()))
                GlideUtil.loadUrlImage(mContext, merchantVo.getLogoUrl(), ivStore);
        }
        if (supplierVo != null) {
            money.setVisibility(View.GONE);
            llFanwei.setVisibility(View.GONE);
            tvStoreUpload.setVisibility(View.INVISIBLE);
            if (mContext != null && ivStore != null && !TextUtils.isEmpty(supplierVo.getLogoUrl()))
                GlideUtil.loadUrlImage(mContext, supplierVo.getLogoUrl(), ivStore);
        }

        // Starts the asynchronous address load; the picker becomes usable only after it finishes.
        initProvinceDatas();
    }

    /**
     * The order of these entries is the index order the category picker uses.
     */
    private void initData() {
        typeInfos = new ArrayList<>();
        typeInfos.add("商务印刷");
        typeInfos.add("包装印刷");
        typeInfos.add("广告标识");
        typeInfos.add("办公物料");
    }

    /**
     * Asks the server whether a company name is already registered and updates the form. The
     * parameter name shadows the contact-name field, so inside the callback name is the checked
     * company name.
     */
    private void checkName(String name){
        JSONObject params = new JSONObject();
        try {
            params.put("suppName", name);
            // typeName carries joinType, so the check is made separately for each join type.
            params.put("typeName", joinType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "ucenter/merchants/suppNameIsRegister", params, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                // The overlay is dismissed before parsing, so it closes whichever code comes back.
                if (svProgressHUD != null) svProgressHUD.dismiss();
                CartNumResp resp = gson.fromJson(response, CartNumResp.class);
                switch (resp.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    // Code 1 accepts the name: it is written into the field and any earlier branch
                    // name is cleared. The data value then decides between a new company and a
                    // branch of an existing one.
                    case 1:
                        otherCompanyName.setInputText("");
                        companyName.setInputText(name);
                        // data 0 means the name is not registered. storeId is reset and the branch
                        // field hidden again, which undoes an earlier match when the user checks a
                        // different name.
                        if (resp.getData() == 0) {
                            storeId = 0;
                            otherCompanyName.setVisibility(View.GONE);
                            otherLine.setVisibility(View.GONE);
                        } else {
                            // data is the id of the already registered main company
                            storeId = resp.getData();
                            otherCompanyName.setVisibility(View.VISIBLE);
                            otherLine.setVisibility(View.VISIBLE);
                            // The dialog lets the user type the branch name straight away.
                            // Cancelling leaves the branch field empty, and Next rejects that
                            // while storeId is non-zero.
                            showDialog();
                        }
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Shows the duplicate-name dialog; a non-empty confirmed entry becomes the branch company
     * name.
     */
    private void showDialog() {
        SameDialog sameDialog = new SameDialog(mContext, new SameDialog.PriorityListener() {
            @Override
            public void confirmPriority(String priority) {
                if (!TextUtils.isEmpty(priority)) {
                    otherCompanyName.setInputText(priority);
                }
            }

            @Override
            public void cancelPriority() {

            }
        });
        sameDialog.setTitleText("信息重复");
        sameDialog.setInputHintText("请输入您的分公司名称");
        sameDialog.show();
    }

    /**
     * Region database handle opened in initProvinceDatas and read by the loader thread.
     */
    SQLiteDatabase db;

    /**
     * 加载地址数据
     */
    protected void initProvinceDatas() {
        // The manager must be initialised before getManager is called.
        AssetsDatabaseManager.initManager(getApplicationContext());
        // 获取管理对象，因为数据库需要通过管理对象才能够获取
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
        // 通过管理对象获取数据库
        db = mg.getDatabase("regions.db");
        // The nested queries run off the main thread. Completion is reported only through
        // mHandler, and the picker does not read the lists until isLoaded is set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 省级
                    options1Items = AreaDao.queryPro(1, db);
                    // For each province its cities are queried, then each city's districts are
                    // queried with the same queryCity call, keyed by the city's region id.
                    for (int i = 0; i < options1Items.size(); i++) {
                        // 查询出一级省的所有市级
                        List<AddressResp> cityList = AreaDao.queryCity(options1Items.get(i).getRegionId(), db);
                        // 该省的所有地区列表（第三级）
                        List<List<AddressResp>> list02 = new ArrayList<>();
                        List<AddressResp> addressResps;
                        for (int j = 0; j < cityList.size(); j++) {
                            // 某省某市下的县区列表
                            addressResps = AreaDao.queryCity(cityList.get(j).getRegionId(), db);

                            list02.add(addressResps);
                        }

                        // The city and district lists are added together, which keeps
                        // options2Items and options3Items aligned by index with options1Items as
                        // the picker requires.
                        options2Items.add(cityList);
                        options3Items.add(list02);
                    }
                    // Sent only after every province has been processed, so isLoaded means the
                    // lists are complete.
                    mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception stops the load. isLoaded stays false, so the address picker
                    // stays unusable on this screen instance.
                    mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }
        }).start();
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may set isLoaded and show toasts.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    isLoaded = false;
                    ToastUtil.showMessage(mContext, "数据准备失败，请退出此界面重新进入");
                    break;
            }
        }
    };

    /**
     * Reached through the debounced listeners set during view binding, for the three ids listed.
     */
    @OnClick({R.id.tv_store_upload, R.id.tv_licence_upload, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_store_upload:
                // Ids 0 and 1 separate the photo picker from MyImageActivity. The handler compares
                // these ids, not list positions.
                List<FeedBackBean> list = new ArrayList<>();
                list.add(new FeedBackBean(0, "从相册选择"));
                list.add(new FeedBackBean(1, "从我的附件选择"));

                ListDialog dialog = new ListDialog(mContext, new CommonDialog.PriorityListener() {
                    @Override
                    public void itemPriority(int position) {
                        if (list.get(position).getId() == 0) {
                            RxPermissions rxPermissions = new RxPermissions(JoinInfoActivity.this);
                            // Camera and storage permissions are requested on every choice, and
                            // the photo picker starts only if both are granted.
                            rxPermissions.request(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            // Request code CHOOSE_PHOTO sends the picked file to
                                            // the store-image branch of onActivityResult.
                                            startActivityForResult(BGAPhotoPickerActivity.newIntent(mContext,
                                                    new File(Common.UPLOAD_CAMERA_PATH), 1, null, true), CHOOSE_PHOTO);
                                        } else {
                                            ToastUtil.showMessage(mContext, "请打开相机和读写手机存储权限");
                                        }
                                    });
                        } else if (list.get(position).getId() == 1) {
                            // MyImageActivity returns a URL, which onActivityResult uses directly
                            // without uploading.
                            startActivityForResult(new Intent(mContext, MyImageActivity.class).putExtra("flag", "other"), CHOOSE_MY_IMAGE);
                        }
                    }

                    @Override
                    public void cancelPriority() {

                    }

                    @Override
                    public void confirmPriority(String priority) {

                    }
                });
                dialog.setTitleText("上传图片");
                FeedBackAdapter adapter = new FeedBackAdapter(mContext);
                dialog.setListAdapter(adapter);
                adapter.setDatas(list);
                dialog.show();

                break;
            case R.id.tv_licence_upload:
                List<FeedBackBean> listLicence = new ArrayList<>();
                listLicence.add(new FeedBackBean(0, "从相册选择"));
                listLicence.add(new FeedBackBean(1, "从我的附件选择"));

                // Same chooser as for the store image, but its request codes send the result to
                // the licence image.
                ListDialog dialogLicence = new ListDialog(mContext, new CommonDialog.PriorityListener() {
                    @Override
                    public void itemPriority(int position) {
                        if (listLicence.get(position).getId() == 0) {
                            RxPermissions rxPermissions = new RxPermissions(JoinInfoActivity.this);
                            rxPermissions.request(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            startActivityForResult(BGAPhotoPickerActivity.newIntent(mContext,
                                                    new File(Common.UPLOAD_CAMERA_PATH), 1, null, true), CHOOSE_PHOTO_LICAENCE);
                                        } else {
                                            ToastUtil.showMessage(mContext, "请打开相机和读写手机存储权限");
                                        }
                                    });
                        } else if (listLicence.get(position).getId() == 1) {
                            startActivityForResult(new Intent(mContext, MyImageActivity.class).putExtra("flag", "other"), CHOOSE_MY_IMAGE_LICAENCE);
                        }
                    }

                    @Override
                    public void cancelPriority() {

                    }

                    @Override
                    public void confirmPriority(String priority) {

                    }
                });
                dialogLicence.setTitleText("上传图片");
                FeedBackAdapter adapter1 = new FeedBackAdapter(mContext);
                dialogLicence.setListAdapter(adapter1);
                adapter1.setDatas(listLicence);
                dialogLicence.show();
                break;
            case R.id.tv_next:
                // For an existing record, only the licence image is required and submitted.
                if (merchantVo != null || supplierVo != null) {
                    if (uploadLicenceImg) {
                        saveLicenceImg();
                    } else {
                        ToastUtil.showMessage(mContext, "请上传营业执照");
                    }
                } else {
                    // The checks run in screen order and stop at the first failure, each with its
                    // own toast.
                    if (TextUtils.isEmpty(storeName.getInputText())) {
                        ToastUtil.showMessage(mContext, "请输入门头名称");
                        return;
                    }
                    if (TextUtils.isEmpty(companyName.getInputText())) {
                        ToastUtil.showMessage(mContext, "请输入公司名称");
                        return;
                    }
                    // A branch name is required only when checkName found an existing main
                    // company.
                    if (storeId != 0 && TextUtils.isEmpty(otherCompanyName.getInputText())){
                        ToastUtil.showMessage(mContext, "请输入分公司名称");
                        return;
                    }
                    if (TextUtils.isEmpty(pCA.getInputText())) {
                        ToastUtil.showMessage(mContext, "请点击选择省、市、区");
                        return;
                    }
                    if (TextUtils.isEmpty(addr.getInputText())) {
                        ToastUtil.showMessage(mContext, "请输入详细地址");
                        return;
                    }
                    // Suppliers need at least one scope box checked. Merchants skip this check
                    // because their checkboxes are hidden.
                    if (joinType.equalsIgnoreCase("supplier") && !cbShangwu.isChecked() && !cbTuwen.isChecked()) {
                        ToastUtil.showMessage(mContext, "请选择经营范围");
                        return;
                    }
                    // The store image is required for a new registration. The licence image is
                    // optional and is sent only if it was uploaded.
                    if (!uploadStoreImg) {
                        ToastUtil.showMessage(mContext, "请上传店面门头照");
                        return;
                    }

                    saveData();
                }
                break;
        }
    }

    /**
     * Builds the registration payload from the Intent extras and the form and posts it to the
     * merchant or supplier endpoint chosen by joinType. On code 1 it closes the join flow and
     * opens the success screen.
     */
    public void saveData() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);

        JSONObject params = new JSONObject();
        try {
            params.put("contacts", name);
            params.put("mobile", mobile);
            params.put("qq", qq);
            params.put("email", email);
            params.put("salesman", saleman);
            params.put("salesmanTel", salemanMobile);
            params.put("doorheadName", storeName.getInputText()); // 门头名称
            // With storeId 0 the company name is sent as suppName. Otherwise the main company's id
            // and name go under their own keys, and the branch name becomes suppName.
            if (storeId == 0) {
                params.put("suppName", companyName.getInputText());
            } else {
                // 公司已经在平台有店面，注册分公司
                params.put("mainStoreId", storeId);
                params.put("mainSuppName", companyName.getInputText());
                params.put("suppName", otherCompanyName.getInputText());
            }
            params.put("area", pCA.getInputText());
            params.put("areaId", areaId);
            params.put("addr", addr.getInputText());

            // Merchants send the category text, while suppliers send factoryType instead.
            if (joinType.equalsIgnoreCase("merchant")) { // 商家（客户）
                params.put("operateType", type.getInputText());
            } else if (joinType.equalsIgnoreCase("supplier")) { // 供应商
                // Each put replaces the previous value under the same key. Checking only the first
                // box sends its name, checking only the second sends the other name, and checking
                // both sends the two joined with a comma.
                if (cbShangwu.isChecked()) {
                    params.put("factoryType", "商务印刷");
                }
                if (cbTuwen.isChecked()) {
                    params.put("factoryType", "图文快印");
                }
                if (cbShangwu.isChecked() && cbTuwen.isChecked()) {
                    params.put("factoryType", "商务印刷,图文快印");
                }
            }
            // Sent for both join types, and empty when the field was hidden.
            params.put("monthlyTradingScale", money.getInputText());
            // An image URL is added only once its flag is set, so an image that was not uploaded
            // sends no key at all.
            if (uploadStoreImg) params.put("logoUrl", storeUrl);
            if (uploadLicenceImg) params.put("businessUrl", licenceUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        String url = "";
        if (joinType.equalsIgnoreCase("merchant")) {
            url = "ucenter/merchants/registerMerchants";
        } else if (joinType.equalsIgnoreCase("supplier")) {
            url = "ucenter/merchants/registerSupplier";
        }
        requestUtil.doCommonRequest(2, TAG, url, params, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) svProgressHUD.dismiss();
                HandlerReturnCodeResp resp = gson.fromJson(response, HandlerReturnCodeResp.class);
                switch (resp.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 1:
                        // Asks AppManager to finish JoinRegistActivity, then replaces this screen
                        // with JoinSuccessNewActivity.
                        AppManager.getAppManager().finishActivity(JoinRegistActivity.class);
                        startActivity(new Intent(mContext, JoinSuccessNewActivity.class));
                        finish();
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * For an existing merchant or supplier, sends only the licence URL with that record's type and
     * id. On code 1 it shows the server message and closes the screen.
     */
    public void saveLicenceImg() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);

        JSONObject params = new JSONObject();
        try {
            // If both records were passed, both blocks run and the supplier values, written last,
            // replace the merchant ones.
            if (merchantVo != null) {
                params.put("typeName", "merchant"); // 供应商商家(merchant/supplier)
                params.put("id", merchantVo.getMerchantId()); // 供应商id(商家id/供应商id)
            }
            if (supplierVo != null) {
                params.put("typeName", "supplier"); // 供应商商家(merchant/supplier)
                params.put("id", supplierVo.getId()); // 供应商id(商家id/供应商id)
            }
            if (uploadLicenceImg) params.put("businessUrl", licenceUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG, "ucenter/merchants/setBusinessUrl", params, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                if (svProgressHUD != null) svProgressHUD.dismiss();
                HandlerReturnCodeResp resp = gson.fromJson(response, HandlerReturnCodeResp.class);
                switch (resp.getCode()) {
                    case -1:
                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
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
                    default:
                        break;

                }
            }
        });
    }


    /**
     * Separate request codes keep store and licence results apart in onActivityResult: 900 and
     * 1000 belong to the store image, 1100 and 1200 to the licence.
     */
    private static final int CHOOSE_PHOTO = 900;
    private static final int CHOOSE_MY_IMAGE = 1000;
    private static final int CHOOSE_PHOTO_LICAENCE = 1100;
    private static final int CHOOSE_MY_IMAGE_LICAENCE = 1200;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns before data is read, because data can be null when the picker is cancelled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File[] files;
        List<String> picList;
        // Photo-picker results are uploaded first and count as done only after getId succeeds.
        // MyImageActivity results already carry a URL and are accepted at once.
        switch (requestCode) {
            case CHOOSE_PHOTO: // 相册返回
                picList = BGAPhotoPickerActivity.getSelectedImages(data);
                files = new File[picList.size()];
                for (int i = 0; i < picList.size(); i++) {
                    files[i] = new File(picList.get(i));
                }
                // Flag 0 marks the store image and 1 the licence image; getId reads the flag back.
                uploadFile(files, 0);
                break;

            case CHOOSE_PHOTO_LICAENCE:
                picList = BGAPhotoPickerActivity.getSelectedImages(data);
                files = new File[picList.size()];
                for (int i = 0; i < picList.size(); i++) {
                    files[i] = new File(picList.get(i));
                }
                uploadFile(files, 1);
                break;

            case CHOOSE_MY_IMAGE:
                data.getIntExtra("id", -1);
                // The returned URL is used as it is and the image shown, with no upload request.
                storeUrl = data.getStringExtra("url");
                uploadStoreImg = true;
                if (mContext != null && ivStore != null && !TextUtils.isEmpty(storeUrl))
                    GlideUtil.loadUrlImage(mContext, storeUrl, ivStore);
                break;

            case CHOOSE_MY_IMAGE_LICAENCE:
                data.getIntExtra("id", -1);
                licenceUrl = data.getStringExtra("url");
                uploadLicenceImg = true;
                if (mContext != null && ivLicence != null && !TextUtils.isEmpty(licenceUrl))
                    GlideUtil.loadUrlImage(mContext, licenceUrl, ivLicence);
                break;

            default:
                break;
        }
    }

    /**
     * Uploads the picked files behind a progress dialog that the user can cancel. On code 1 it
     * passes the server's file list and the flag on to getId.
     */
    public void uploadFile(File[] file, final int flag) {
        final ProgressDialog dialog = new ProgressDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void itemPriority(int position) {

            }

            @Override
            public void confirmPriority(String priority) {

            }

            @Override
            public void cancelPriority() {
                // The cancel uses the same tag, Constants.SP_CANCEL_UPLOAD, as the upload request
                // below, which is how the request to cancel is found.
                RequestUtil requestUtil = new RequestUtil(mContext);
                requestUtil.cancelRequest(Constants.SP_CANCEL_UPLOAD);
            }
        });
        // Tapping outside the dialog does not close it, so it closes only through its cancel
        // action or when the response arrives.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doUploadRequest(0, Constants.SP_CANCEL_UPLOAD, WebviewUrlUtil.getUploadPath(), file, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {
                if (dialog != null) {
                    // progress is a fraction of the total. For example, 0.456 truncates to 45 and
                    // is shown as 45%.
                    int progressTo = (int) (progress * 100);
                    dialog.setDProgress(progressTo);
                    dialog.setLeftText(progressTo + "%");
                    // The sent size is progress times total. For example, 0.5 of 2,048,000 bytes
                    // gives 1,024,000, and both sides are formatted by getFormatSize.
                    dialog.setRightText(DataCleanManager.getFormatSize((double) progress * total) + "/" + DataCleanManager.getFormatSize(total));
                }
            }

            @Override
            public void onResponse(String response) {
                if (dialog != null) dialog.dismiss();
                UpLoadImageResp resp = gson.fromJson(response, UpLoadImageResp.class);
                // Any code other than 1 only shows a generic failure toast.
                if (resp.getCode() == 1) {
                    getId(resp.getFilesList(), flag);
                } else {
                    ToastUtil.showMessage(mContext, "上传失败");
                }
            }
        });
    }

    /**
     * Posts the uploaded file list to the accessory endpoint. On code 1 it stores the first file's
     * URL as the store or licence image, depending on flag.
     */
    private void getId(List<UpLoadImageResp.FilesListBean> filesList, final int flag) {
        final List<UpLoadImageResp.FilesListBean> beansNew = new ArrayList<>();
        for (UpLoadImageResp.FilesListBean bean : filesList) {
            // Each bean's url is set to its filePath before serialising, so the posted list and
            // the URL kept afterwards hold the same path.
            bean.setUrl(bean.getFilePath());
            beansNew.add(bean);
        }

        JSONObject params = new JSONObject();
        try {
            // Gson turns the beans into a JSON string, which is parsed back into a JSONArray so it
            // can be nested inside params.
            params.put("filesList", new JSONArray(gson.toJson(beansNew)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "ucenter/accessory/addAccessory", params, new OnResponseListener() {
            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(String response) {
                // No overlay is shown for this request, so there is none to dismiss here.
                PicConnectUcenterResp resp = gson.fromJson(response, PicConnectUcenterResp.class);
                switch (resp.getCode()) {
                    case -1:

                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 0:

                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    case 1:
                        // Only the first entry of beansNew is used. The flags set here are what
                        // Next and saveData check.
                        if (flag == 0) {
                            uploadStoreImg = true;
                            storeUrl = beansNew.get(0).getUrl();
                            if (mContext != null && ivStore != null && !TextUtils.isEmpty(storeUrl))
                                GlideUtil.loadUrlImage(mContext, storeUrl, ivStore);
                        } else if (flag == 1) {
                            uploadLicenceImg = true;
                            licenceUrl = beansNew.get(0).getUrl();
                            if (mContext != null && ivLicence != null && !TextUtils.isEmpty(licenceUrl))
                                GlideUtil.loadUrlImage(mContext, licenceUrl, ivLicence);
                        }
                        break;
                    case 1005:

                        ToastUtil.showMessage(mContext, resp.getMessage());
                        break;
                    default:
                        break;

                }
            }
        });
    }

}
