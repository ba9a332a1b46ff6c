/*
 * Lets a user request a paper price quote: they pick needed products, brands, weights and sheet
 * sizes as tags, enter sizes and counts, a delivery date and a contact address, and the form is
 * posted to the server. onCreate binds the views, then initView configures each row, opens the
 * bundled region database and starts a worker thread that fills three nested province, city and
 * area lists. The worker reports back through mHandler, which sets isLoaded on the main thread,
 * and the address picker opens only after that. Separately, initQuoteData fetches the tag labels
 * and updateUI shows them. A submit tap validates name, mobile and address before saveData posts
 * the JSON and closes the screen on success.
 */
package com.quanora.material.main.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AbDateUtil;
import com.quanora.core.util.AssetsDatabaseManager;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.goods.util.EditTextUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.QuoteResp;
import com.quanora.material.main.util.JoinUtil;
import com.quanora.material.usercenter.bean.AddressResp;
import com.quanora.material.usercenter.dao.AreaDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuoteActivity extends BaseActivity {
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.need)
    CommonRelativeLayout need;
    @Bind(R.id.tag_need)
    TagFlowLayout tagNeed;
    @Bind(R.id.brand)
    CommonRelativeLayout brand;
    @Bind(R.id.tag_brand)
    TagFlowLayout tagBrand;
    @Bind(R.id.weight)
    CommonRelativeLayout weight;
    @Bind(R.id.tag_weight)
    TagFlowLayout tagWeight;
    @Bind(R.id.spec)
    CommonRelativeLayout spec;
    @Bind(R.id.tag_pad)
    TagFlowLayout tagPad;
    @Bind(R.id.et_spec_width)
    EditText etSpecWidth;
    @Bind(R.id.et_spec_length)
    EditText etSpecLength;
    @Bind(R.id.et_spec_num)
    EditText etSpecNum;
    @Bind(R.id.et_roll_width)
    EditText etRollWidth;
    @Bind(R.id.et_roll_length)
    EditText etRollLength;
    @Bind(R.id.et_roll_num)
    EditText etRollNum;
    @Bind(R.id.ll_spec)
    LinearLayout llSpec;
    @Bind(R.id.delivery_date)
    CommonRelativeLayout deliveryDate;
    @Bind(R.id.et_other_info)
    EditText etOtherInfo;
    @Bind(R.id.name)
    CommonEditText name;
    @Bind(R.id.mobile)
    CommonEditText mobile;
    @Bind(R.id.p_c_a)
    CommonEditText pCA;
    @Bind(R.id.addr)
    CommonEditText addr;
    @Bind(R.id.submit)
    CommonButton submit;
    /**
     * Created in initView and shared by both response parsers, so initQuoteData must run after
     * initView.
     */
    private Gson gson;

    /**
     * Tag labels for the four selector groups. A TagFlowLayout reports selections as positions,
     * and saveData maps them back to these strings, so each list must keep the order its adapter
     * was built from.
     */
    private List<String> needInfos = new ArrayList<>();
    private List<String> brandInfos = new ArrayList<>();
    private List<String> weightInfos = new ArrayList<>();
    /**
     * Unlike the other three lists, this one is filled locally with two fixed sheet sizes when the
     * parameter request succeeds.
     */
    private List<String> padInfos = new ArrayList<>();
    private SVProgressHUD svProgressHUD;
    /**
     * Last chosen delivery date. The month follows Calendar and is 0-based, so June is stored as 5
     * and shown as 6.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Set only by mHandler on the main thread, once the region lists are complete. The address
     * picker does nothing while it is false.
     */
    private boolean isLoaded = false;
    /**
     * Region id sent with the enquiry. It stays 0 until an address is picked.
     */
    private int areaId = 0;
    /**
     * Three parallel levels: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the areas of city c. This lets the indices returned by the
     * picker address all three lists together.
     */
    private List<AddressResp> options1Items = new ArrayList<>(); // 省份
    private List<List<AddressResp>> options2Items = new ArrayList<>(); // 城市
    private List<List<List<AddressResp>>> options3Items = new ArrayList<>(); // 地区
    /**
     * Previous picker selection, used to reopen the picker where the user left it.
     */
    private int currentProIndex = 0;
    private int currentCityIndex = 0;
    private int currentAreaIndex = 0;
    private static final int MSG_LOAD_SUCCESS = 200;
    private static final int MSG_LOAD_FAILED = 300;
    /**
     * Region database opened from assets in initView and read by the loader thread.
     */
    private SQLiteDatabase db;

    /**
     * Created during construction on the main thread, so messages sent from the loader thread are
     * handled there. This is how the background result reaches isLoaded and the failure toast.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must happen before initView, which
        // touches the bound views. initView also creates the gson and svProgressHUD objects that
        // initQuoteData uses.
        setContentView(R.layout.activity_quote);
        ButterKnife.bind(this);
        initView();
        initQuoteData();
    }

    private void initView() {

        // The manager must be initialised before getManager returns it for opening the bundled
        // region database.
        AssetsDatabaseManager.initManager(getApplicationContext());
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
        db = mg.getDatabase("regions.db");
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("我要询价");
        need.setLeftText("需要什么");
        need.setRightText("可多选");
        need.setRightTextColor(R.color.content_gray);
        brand.setLeftText("选择品牌");
        brand.setRightText("可多选");
        brand.setRightTextColor(R.color.content_gray);
        weight.setLeftText("克重");
        weight.setRightText("可多选");
        weight.setRightTextColor(R.color.content_gray);
        spec.setLeftText("规格");
        spec.setRightText("可多选");
        spec.setRightTextColor(R.color.content_gray);
        deliveryDate.setLeftText("交货日期");
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Starts with today's date, adding one to the 0-based month for display.
        deliveryDate.setRightImageAndText(R.drawable.arrow_right, currentYear + "年" + (currentMonth + 1) + "月" + currentDay + "日");
        deliveryDate.setRightTextColor(R.color.content_gray);
        name.setLeftText("您的姓名:");
        name.setInputHintText("请输入您的称呼(必填)");
        mobile.setLeftText("您的电话:");
        mobile.setInputHintText("请输入您的电话(必填)");
        // Limits entry to eleven characters to match the mobile check on submit.
        mobile.setEditTextMaxLength(11);
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        pCA.setLeftText("收货地址:");
        pCA.setInputHintText("请点击选择省、市、区");
        pCA.setRightImage(R.drawable.arrow_right);
        // Removing the key listener keeps the keyboard from editing this field, so its text comes
        // only from the picker below.
        pCA.getEditText().setKeyListener(null);
        pCA.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the loader thread has reported success, since the picker
                // needs all three lists filled.
                if (!isLoaded)
                    return;
                //条件选择器初始化
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Stores the chosen indices for the next opening and shows the province,
                        // city and area names joined without separators.
                        currentProIndex = options1;
                        currentCityIndex = option2;
                        currentAreaIndex = options3;
                        pCA.setInputText(options1Items.get(options1).getLocalName()
                                + options2Items.get(options1).get(option2).getLocalName()
                                + options3Items.get(options1).get(option2).get(options3).getLocalName());
                        // 区的regionId为0时使用城市的regionId
                        if (options3Items.get(options1).get(option2).get(options3).getRegionId() == 0) {
                            // An area whose regionId is 0 falls back to its city's id. For
                            // example, picking a zero-id entry under a city sends that city's
                            // regionId as areaId.
                            areaId = options2Items.get(options1).get(option2).getRegionId();
                        } else {
                            areaId = options3Items.get(options1).get(option2).get(options3).getRegionId();
                        }
                    }
                }).isCenterLabel(false).build();
                // Reopens at the last selection. The indices start at 0 and refer to positions in
                // the lists set on the picker.
                pvOptions.setSelectOptions(currentProIndex, currentCityIndex, currentAreaIndex);
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
            }
        });
        addr.setLeftText("详细地址:");
        addr.setInputHintText("请输入详细地址");
        submit.setText("提交");
        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);

        /*限制包装卷数输入框的输入格式*/
        etRollNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only non-empty text is passed to EditTextUtil.keepDecimalPlaces, using a
                // different limit argument for this field than for etSpecNum.
                if (!TextUtils.isEmpty(etRollNum.getText().toString().trim()))
                    EditTextUtil.keepDecimalPlaces(charSequence, etRollNum, 6);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /*限制包装平数输入框的输入格式*/
        etSpecNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(etSpecNum.getText().toString().trim()))
                    EditTextUtil.keepDecimalPlaces(charSequence, etSpecNum, 3);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Started last, after db is assigned, because the loader thread reads it.
        initProvinceDatas();
    }

    /**
     * Builds the three region levels on a worker thread. It loads provinces first, then each
     * province's cities, then each city's areas, using the same queryCity lookup by parent
     * regionId for both lower levels.
     */
    protected void initProvinceDatas() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    options1Items = AreaDao.queryPro(1, db);
                    for (int i = 0; i < options1Items.size(); i++) {
                        List<AddressResp> options2Temp = AreaDao.queryCity(options1Items.get(i).getRegionId(), db);
                        List<List<AddressResp>> options3Temp = new ArrayList<>();
                        for (int j = 0; j < options2Temp.size(); j++) {
                            List<AddressResp> options3Temp2 = AreaDao.queryCity(options2Temp.get(j).getRegionId(), db);
                            options3Temp.add(options3Temp2);
                        }
                        // Both lists are appended once per province, in province order, which
                        // keeps options2Items and options3Items aligned with options1Items.
                        options2Items.add(options2Temp);
                        options3Items.add(options3Temp);
                    }
                    mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the queries sends MSG_LOAD_FAILED, which leaves isLoaded
                    // false and tells the user to reopen the screen. The lists may be partly
                    // filled at that point.
                    mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }
        }).start();
    }

    /**
     * Fetches the selectable paper names, brand types and weights from the server for display as
     * tags. The HUD covers the screen until a response arrives.
     */
    public void initQuoteData() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject params = new JSONObject();
        try {
            params.put("type", "enquiryPaper");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/franchisee/getFranchiseeParameter",
                params, new OnResponseListener() {
                    @Override
                    public void onProgress(float v, long l) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // The HUD is dismissed for every response, including codes the switch
                        // below does not handle.
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        QuoteResp quoteResp = gson.fromJson(response, QuoteResp.class);
                        // Code 1 carries data, and 0, -1 and 1005 show the server message. Any
                        // other code leaves the tag groups empty with no message.
                        switch (quoteResp.getCode()) {
                            case 1:
                                // 有数据
                                needInfos = quoteResp.getData().getFranchiseeParameter().getPaperName();
                                brandInfos = quoteResp.getData().getFranchiseeParameter().getTypeName();
                                weightInfos = quoteResp.getData().getFranchiseeParameter().getSpecValue();
                                // The two sheet sizes are added on each successful response, after
                                // the server lists are taken, and then all four groups are drawn.
                                padInfos.add("正度787x1092");
                                padInfos.add("大度889x1194");
                                updateUI();
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, quoteResp.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, quoteResp.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, quoteResp.getMessage());
                                break;

                        }
                    }
                });
    }

    /**
     * Gives each tag group an adapter over its label list. Each block checks its own list and view
     * for null, so a list missing from the response skips only that group.
     */
    private void updateUI() {
        if (needInfos != null && tagNeed != null) {
            TagAdapter adapter = new TagAdapter<String>(needInfos) {
                @Override
                public View getView(FlowLayout parent, int position, String infos) {
                    // Each tag is a TextView inflated from flow_tag_join without attaching it,
                    // since the flow layout adds the returned view itself.
                    TextView textView = (TextView) LayoutInflater.from(
                            mContext).inflate(R.layout.flow_tag_join, tagNeed, false);
                    textView.setText(infos);
                    return textView;
                }
            };
            tagNeed.setAdapter(adapter);
        }
        if (brandInfos != null && tagBrand != null) {
            TagAdapter adapter = new TagAdapter<String>(brandInfos) {
                @Override
                public View getView(FlowLayout parent, int position, String infos) {
                    TextView textView = (TextView) LayoutInflater.from(
                            mContext).inflate(R.layout.flow_tag_join, tagBrand, false);
                    textView.setText(infos);
                    return textView;
                }
            };
            tagBrand.setAdapter(adapter);
        }
        if (weightInfos != null && tagWeight != null) {
            TagAdapter adapter = new TagAdapter<String>(weightInfos) {
                @Override
                public View getView(FlowLayout parent, int position, String infos) {
                    TextView textView = (TextView) LayoutInflater.from(
                            mContext).inflate(R.layout.flow_tag_join, tagWeight, false);
                    textView.setText(infos);
                    return textView;
                }
            };
            tagWeight.setAdapter(adapter);
        }
        if (padInfos != null && tagPad != null) {
            TagAdapter adapter = new TagAdapter<String>(padInfos) {
                @Override
                public View getView(FlowLayout parent, int position, String infos) {
                    TextView textView = (TextView) LayoutInflater.from(
                            mContext).inflate(R.layout.flow_tag_join, tagPad, false);
                    textView.setText(infos);
                    return textView;
                }
            };
            tagPad.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has run its own teardown.
        ButterKnife.unbind(this);
    }

    /**
     * Also reached through the binder's debounced listeners; the view id decides which action
     * runs.
     */
    @OnClick({R.id.delivery_date, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delivery_date:
                Calendar startDate = Calendar.getInstance();
                // Opens the picker on the last chosen date rather than on today.
                startDate.set(currentYear, currentMonth, currentDay);
                Calendar currentDate = Calendar.getInstance();
                // Today is the earliest selectable day; only the date fields are reset, and the
                // time fields stay as they are.
                currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE));
                Calendar endDate = Calendar.getInstance();
                // Month 11 is December in Calendar's 0-based months, so the range ends on the last
                // day of next year: for a current year Y, the last selectable day is December 31
                // of Y+1.
                endDate.set(endDate.get(Calendar.YEAR) + 1, 11, 31);
                TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // AbDateUtil returns the date parts as strings. The month is turned back
                        // into a 0-based value so it matches Calendar and the +1 used for display;
                        // for example, a returned 6 is stored as 5.
                        currentYear = Integer.parseInt(AbDateUtil.getYear(date.getTime()));
                        currentMonth = Integer.parseInt(AbDateUtil.getMonth(date.getTime())) - 1;
                        currentDay = Integer.parseInt(AbDateUtil.getDay(date.getTime()));
                        deliveryDate.setRightImageAndText(R.drawable.arrow_right, currentYear + "年" + (currentMonth + 1) + "月" + currentDay + "日");
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setOutSideCancelable(true)
                        .setDate(startDate)
                        .setRangDate(currentDate, endDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isDialog(false)
                        .build();
                timePickerView.show();
                break;

            case R.id.submit:
                // Checks run in the order name, mobile, address, and the first failure shows its
                // toast and stops. The tag groups and size fields are optional.
                if (TextUtils.isEmpty(name.getInputText())) {
                    ToastUtil.showMessage(mContext, "请填写姓名");
                    return;
                }
                if (!RegexUtil.checkMobile(mobile.getInputText())) {
                    ToastUtil.showMessage(mContext, "请填写正确的11位手机号");
                    return;
                }
                // Because the address field takes no key input, a non-empty value here means the
                // picker ran and set areaId.
                if (TextUtils.isEmpty(pCA.getInputText())) {
                    ToastUtil.showMessage(mContext, "请选择省、市、区");
                    return;
                }
                // 提交数据
                saveData();
                break;
        }
    }

    /**
     * Collects the whole form into one JSON object and posts it. It is called only after the
     * checks in onViewClicked pass.
     */
    public void saveData() {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject params = new JSONObject();
        try {
            // getSelectedTag receives a label list together with the flow layout's selected
            // positions, which is why label order must match the adapters.
            params.put("paperName", JoinUtil.getSelectedTag(needInfos, tagNeed.getSelectedList()));
            params.put("typeName", JoinUtil.getSelectedTag(brandInfos, tagBrand.getSelectedList()));
            params.put("specValue", JoinUtil.getSelectedTag(weightInfos, tagWeight.getSelectedList()));
            params.put("productNumberUnit", etRollNum.getText());
            // Width and length are sent as one value joined by x; for example, 70 and 100 become
            // 70x100.
            params.put("productSizeUnit", etRollWidth.getText() + "x" + etRollLength.getText());
            params.put("productNumber", etSpecNum.getText());
            params.put("productSizeFlat", etSpecWidth.getText() + "x" + etSpecLength.getText());
            params.put("productSize", JoinUtil.getSelectedTag(padInfos, tagPad.getSelectedList()));
            params.put("remarksText", etOtherInfo.getText().toString());

            params.put("enquiryName", name.getInputText());
            params.put("enquiryMoblie", mobile.getInputText());
            // The delivery date is sent as the text shown on the row, in the same year, month, day
            // format built for display.
            params.put("updateTime", deliveryDate.getRightTextView().getText());
            params.put("area", pCA.getInputText());
            // Sent as a number, unlike the address text above it.
            params.put("areaId", areaId);
            params.put("enquiryAddr", addr.getInputText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/info/saveEnquiryPaper",
                params, new OnResponseListener() {
                    @Override
                    public void onProgress(float v, long l) {
                    }

                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        HandlerReturnCodeResp result = gson.fromJson(response, HandlerReturnCodeResp.class);
                        // Code 1 confirms the save: it shows a success toast on the activity and
                        // closes the screen. The listed error codes show the server message and
                        // keep the form open for another try.
                        switch (result.getCode()) {
                            case 1:
                                // 保存成功
                                ToastUtil.showMessage(QuoteActivity.this, "您的咨询已提交成功，工作人员会尽快联系您。");
                                finish();
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, result.getMessage());
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, result.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, result.getMessage());
                                break;
                        }
                    }
                });
    }
}
