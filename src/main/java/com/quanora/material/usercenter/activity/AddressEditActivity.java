/*
 * Edits a shipping address: the form is filled from an optional parcelable "address" extra, a
 * three-level region picker is built from a bundled region database, and save validates the input
 * and posts it as JSON. onCreate binds the views and runs initView to open the database and preset
 * the form. It then starts initProvinceDatas on a worker thread, which fills the three picker
 * lists and reports back through mHandler. The picker opens only after that success message sets
 * isLoaded. The chosen region id ends up in areaId, which saveAdrs sends together with addressId.
 */
package com.quanora.material.usercenter.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AssetsDatabaseManager;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.usercenter.bean.AddressManageResp;
import com.quanora.material.usercenter.bean.AddressResp;
import com.quanora.material.usercenter.dao.AreaDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressEditActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.name)
    CommonEditText name;
    @Bind(R.id.mobile)
    CommonEditText mobile;
    @Bind(R.id.p_c_a)
    CommonEditText pCA;
    @Bind(R.id.addr)
    CommonEditText addr;
    @Bind(R.id.zip)
    CommonEditText zip;
    @Bind(R.id.default_addr)
    CommonRelativeLayout defaultAddr;
    @Bind(R.id.save)
    CommonButton save;

    /**
     * Stays null when the activity was started without an "address" extra; when present, its ids
     * seed addressId and areaId.
     */
    private AddressManageResp.DataBean address;
    private boolean isDefaultAddr = false;
    /**
     * Sent as addressId in the save request and stays 0 unless an existing address was passed in.
     */
    private int addressId = 0;

    /**
     * Opened in initView and read both on the main thread (getIndex and the region lookups) and on
     * the loader thread.
     */
    private SQLiteDatabase db;
    /**
     * Region id sent with the save. It holds the deepest picked level whose id is non-zero.
     * Example: if the third-column entry under the chosen city has id 0, the city's own id is
     * stored instead.
     */
    private int areaId = 0;

    /**
     * Picker data. options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the areas of city c in that province, so all three lists
     * share the province index.
     */
    private List<AddressResp> options1Items = new ArrayList<>();
    private List<List<AddressResp>> options2Items = new ArrayList<>();
    private List<List<List<AddressResp>>> options3Items = new ArrayList<>();

    private SVProgressHUD svProgressHUD;

    private static final int MSG_LOAD_SUCCESS = 200;
    private static final int MSG_LOAD_FAILED = 300;

    /**
     * Gates the picker tap: it turns true only after the loader posts MSG_LOAD_SUCCESS. A failed
     * load leaves it false, so the picker never opens.
     */
    private boolean isLoaded = false;

    //Handler对象
    Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_SUCCESS: {
                    if (svProgressHUD != null)
                        svProgressHUD.dismiss();
                    isLoaded = true;
                    break;
                }
                case MSG_LOAD_FAILED: {
                    if (svProgressHUD != null)
                        svProgressHUD.dismiss();
                    isLoaded = false;
                    ToastUtil.showMessage(mContext, "数据准备失败，请退出此界面重新进入");
                    break;
                }
            }
        }

    };

    /**
     * Picker column positions. initView presets them from the edited address and each selection
     * updates them, so reopening the picker starts at the last choice.
     */
    private int currentProIndex = 0;
    private int currentCityIndex = 0;
    private int currentAreaIndex = 0;

    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);

        // initView has to run first because it opens db and creates svProgressHUD, and both are
        // used by the next two lines.
        initView();
        svProgressHUD.showWithStatus("准备数据中", SVProgressHUD.SVProgressHUDMaskType.Black);
        initProvinceDatas();
    }

    private void initView() {

        AssetsDatabaseManager.initManager(getApplicationContext());
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
        //获取数据库
        db = mg.getDatabase("regions.db");

        gson = new Gson();

        svProgressHUD = new SVProgressHUD(mContext);

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressEditActivity.this.finish();
            }
        });
        commonTitle.setTitleText("编辑收货地址");

        name.setLeftText("    收货人:");
        name.setInputHintText("请填写真实的姓名");

        mobile.setLeftText("联系方式:");
        mobile.setInputHintText("请填写正确的11位手机号");
        mobile.setEditTextMaxLength(11);
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);

        pCA.setLeftText("所在地区:");
        pCA.setInputHintText("请点击选择省、市、区");
        pCA.setRightImage(R.drawable.arrow_right);
        // With the key listener removed, nothing can be typed into the field, so its text comes
        // only from the picker or the passed-in address.
        pCA.getEditText().setKeyListener(null);
        pCA.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the loader has finished, because until then the picker
                // lists are only partly filled.
                if(!isLoaded) return;
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, final int option2, int options3, View v) {
                        currentProIndex = options1;
                        currentCityIndex = option2;
                        currentAreaIndex = options3;
                        // The displayed text is the three local names joined with no separator, in
                        // province, city, area order.
                        pCA.setInputText(options1Items.get(options1).getLocalName() + options2Items.get(options1).get(option2).getLocalName() + options3Items.get(options1).get(option2).get(options3).getLocalName());
                        // A third-level entry with region id 0 is treated as having no area below
                        // the city, so the city id is stored instead.
                        if (options3Items.get(options1).get(option2).get(options3).getRegionId() == 0) {
                            areaId = options2Items.get(options1).get(option2).getRegionId();
                        } else {
                            areaId = options3Items.get(options1).get(option2).get(options3).getRegionId();
                        }
                    }
                }).isCenterLabel(false).build();
                // Opens at the last picked positions, or at the ones preset from the passed-in
                // address.
                pvOptions.setSelectOptions(currentProIndex, currentCityIndex, currentAreaIndex);
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
            }
        });

        addr.setLeftText("详细地址:");
        addr.setInputHintText("请输入详细地址");

        zip.setLeftText("邮政编码:");
        zip.setInputHintText("请填写邮政编码");
        zip.setInputType(InputType.TYPE_CLASS_NUMBER);

        save.setText("保存并使用");

        if(getIntent() != null) {
            address = getIntent().getParcelableExtra("address");
        }

        if(address != null) {
            name.setInputText(address.getName());
            name.setEditTextSelection();

            mobile.setInputText(address.getMobile());
            pCA.setInputText(address.getArea());
            addr.setInputText(address.getAddr());
            zip.setInputText(address.getZip());

            isDefaultAddr = address.isDefAddr();
            addressId = address.getAddrssId();

            areaId = address.getAreaId();
            // Walks up from the stored area id. A grade-3 id gives its city after one parent
            // lookup and its province after a second. A grade-2 id is already a city. Each id is
            // then turned into its position among its siblings by getIndex, using the same queries
            // that build the picker lists.
            AddressResp areaInfo = AreaDao.queryCurrentInfo(areaId, db);
            if (areaInfo.getRegionGrade() == 3) {
                int cityId = AreaDao.queryPRegionId(areaId, db);
                int proId = AreaDao.queryPRegionId(cityId, db);
                currentProIndex = getIndex(proId);
                currentCityIndex = getIndex(cityId);
                currentAreaIndex = getIndex(areaId);
            } else if (areaInfo.getRegionGrade() == 2) {
                int cityId = areaId;
                int proId = AreaDao.queryPRegionId(cityId, db);
                currentProIndex = getIndex(proId);
                currentCityIndex = getIndex(cityId);
                // Any other grade leaves all three positions at 0.
                currentAreaIndex = getIndex(0);
            }
        }

        // The checkbox image follows the flag from the passed-in address (off when none was
        // passed), and onViewClicked keeps the two in step afterwards.
        if(isDefaultAddr) {
            defaultAddr.setLeftImageAndText(R.drawable.login_checkbox_on, "设为默认收货地址");
        } else {
            defaultAddr.setLeftImageAndText(R.drawable.login_checkbox_off, "设为默认收货地址");
        }
    }

    /**
     * Runs every region query off the main thread: one province query, one city query per
     * province, then one area query per city. Example: 2 provinces with 3 cities each take 1 + 2 +
     * 6 = 9 queries.
     */
    protected void initProvinceDatas() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //数据获取
                    options1Items = AreaDao.queryPro(1, db);
                    //遍历省
                    for (int i = 0; i < options1Items.size(); i++) {
                        //市数据
                        List<AddressResp> CityList = AreaDao.queryCity(options1Items.get(i).getRegionId(), db);
                        //该省各城市的地区列表（第三级）
                        List<List<AddressResp>> Province_AreaList = new ArrayList<>();

                        //遍历市区
                        for (int c = 0; c < CityList.size(); c++) {
                            //该城市的所有地区列表
                            List<AddressResp> AreaList = AreaDao.queryCity(CityList.get(c).getRegionId(), db);
                            // Area lists are added in city order, which keeps index c aligned with
                            // CityList.
                            Province_AreaList.add(AreaList);
                        }
                        // Both outer lists grow once per province in the same pass, so index i in
                        // each of them matches options1Items.get(i).
                        options2Items.add(CityList);
                        options3Items.add(Province_AreaList);
                    }
                    // Posted only after every list is filled.
                    mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception posts the failure message instead, which leaves isLoaded false
                    // and tells the user to reopen the screen.
                    mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }
        }).start();
    }

    /**
     * Returns a region's position among its siblings. Provinces (grade 1) are searched in the
     * grade-1 list; cities and areas (grades 2 and 3) are searched among the children of their
     * parent. Example: a city listed third under its province returns 2. An id that is not found,
     * or that has another grade, returns 0, which selects the first entry.
     */
    private int getIndex(int id){
        AddressResp areaInfo = AreaDao.queryCurrentInfo(id, db);
        int index = 0;
        if (areaInfo.getRegionGrade() == 1) {
            List<AddressResp> list = AreaDao.queryPro(areaInfo.getRegionGrade(), db);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRegionId() == id) {
                    index = i;
                }
            }
        }
        if (areaInfo.getRegionGrade() == 2 || areaInfo.getRegionGrade() == 3) {
            List<AddressResp> list = AreaDao.queryCity(AreaDao.queryPRegionId(id, db), db);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRegionId() == id) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Shows a blocking progress dialog, builds the request body from the arguments and sends it
     * through RequestUtil. The response callback dismisses the dialog and decides whether the
     * screen closes.
     */
    public void saveAdrs(final int addressId, final int areaId, final String name, final String mobile, final String area, final String addr, final String zip, final boolean defAddr) {

        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);

        JSONObject jsonObject = new JSONObject();
        // put throws only on a null key or a non-finite number, and none occurs with these keys
        // and values, so the catch just logs.
        try {
            jsonObject.put("addressId", addressId);
            jsonObject.put("area", area);
            jsonObject.put("addr", addr);
            jsonObject.put("areaId", areaId);
            jsonObject.put("defAddr", defAddr);
            jsonObject.put("mobile", mobile);
            jsonObject.put("name", name);
            jsonObject.put("zip", zip);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(2, TAG, "popApi/mall/address/saveOrUpdateAddress", jsonObject, new OnResponseListener() {
            @Override
            public void onResponse(String result) {
                if(svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                // Code 1 is the only result that sets RESULT_OK and closes the screen. Codes -1, 0
                // and 1005 only show the server message, and any other code shows nothing and
                // leaves the user on the form.
                HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(result, HandlerReturnCodeResp.class);
                switch (handlerReturnCodeResp.getCode()) {
                    case 1:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        AddressEditActivity.this.setResult(RESULT_OK);
                        finish();
                        break;
                    case -1:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    /**
     * The default-address row toggles isDefaultAddr and its checkbox image. Save checks the fields
     * in form order and stops at the first failure with a toast.
     */
    @OnClick({R.id.default_addr, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_addr:
                if(isDefaultAddr) {
                    isDefaultAddr = false;
                    defaultAddr.setLeftImageAndText(R.drawable.login_checkbox_off, "设为默认收货地址");
                } else {
                    isDefaultAddr = true;
                    defaultAddr.setLeftImageAndText(R.drawable.login_checkbox_on, "设为默认收货地址");
                }
                break;
            case R.id.save:
                String aName = name.getInputText();
                String aMobile = mobile.getInputText();
                String aPCA = pCA.getInputText();
                String aAddress = addr.getInputText();
                String aZip = zip.getInputText();
                // Each field is checked for emptiness before its format, so every toast names a
                // single problem. Example: a filled name with a mobile that checkMobile rejects
                // stops there and never reaches the region check.
                if(TextUtils.isEmpty(aName)) {
                    ToastUtil.showMessage(mContext, "请输入姓名");
                    return;
                } else if(TextUtils.isEmpty(aMobile)) {
                    ToastUtil.showMessage(mContext, "请输入手机号");
                    return;
                } else if(!RegexUtil.checkMobile(aMobile)) {
                    ToastUtil.showMessage(mContext, "请填写正确的11位手机号");
                    return;
                } else if(TextUtils.isEmpty(aPCA)) {
                    ToastUtil.showMessage(mContext, "请点击选择省、市、区");
                    return;
                } else if(TextUtils.isEmpty(aAddress)) {
                    ToastUtil.showMessage(mContext, "请输入详细地址");
                    return;
                } else if(TextUtils.isEmpty(aZip)) {
                    ToastUtil.showMessage(mContext, "请输入邮政编码");
                    return;
                } else if(!RegexUtil.checkPostcode(aZip)){
                    ToastUtil.showMessage(mContext, "请输入正确的邮政编码");
                    return;
                } else {
                    // areaId comes from the last picker choice or from the passed-in address, not
                    // from the region text, which is sent separately as area.
                    saveAdrs(addressId, areaId, aName, aMobile, aPCA, aAddress, aZip, isDefaultAddr);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references only after the base class has finished its own
        // teardown.
        ButterKnife.unbind(this);
    }
}
