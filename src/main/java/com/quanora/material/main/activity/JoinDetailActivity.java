/*
 * Shows and submits a franchise application form whose extra section depends on joinTypeBean's
 * flag (0, 1 or 2). onCreate binds the views, and initView then reads the intent extras, sets up
 * the common fields and starts a background thread that loads the province, city and district tree
 * from a bundled regions database. When that thread finishes, mHandler sets isLoaded, and the
 * address picker ignores taps until then. initJoinData fetches the option lists for the type from
 * the server; on success updateUi builds one tag adapter per list and, if joinData was passed,
 * pre-fills every field and locks the form when joinStatus is 1. The submit tap validates the
 * common fields and hands them, with the selected tags, to saveData.
 */
package com.quanora.material.main.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AppManager;
import com.quanora.core.util.AssetsDatabaseManager;
import com.quanora.core.util.RegexUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.JoinDataResp;
import com.quanora.material.main.bean.JoinStatusResp;
import com.quanora.material.main.bean.JoinTypeBean;
import com.quanora.material.main.util.JoinUtil;
import com.quanora.material.usercenter.bean.AddressResp;
import com.quanora.material.usercenter.dao.AreaDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinDetailActivity extends BaseActivity {

    /**
     * What values for the two messages the loader thread posts to mHandler; they only need to
     * differ from each other.
     */
    private static final int MSG_LOAD_SUCCESS = 200;
    private static final int MSG_LOAD_FAILED = 300;
    /**
     * Views from here down are assigned by ButterKnife.bind in onCreate and set to null again by
     * unbind in onDestroy, which is why the later callbacks null-check them.
     */
    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.common_line)
    CommonLine commonLine;
    @Bind(R.id.tip)
    CommonRelativeLayout tip;
    @Bind(R.id.company)
    CommonEditText company;
    @Bind(R.id.name)
    CommonEditText name;
    @Bind(R.id.mobile)
    CommonEditText mobile;
    @Bind(R.id.p_c_a)
    CommonEditText pCA;
    @Bind(R.id.addr)
    CommonEditText addr;
    @Bind(R.id.save)
    CommonButton save;
    @Bind(R.id.tag_month_sale)
    TagFlowLayout tagMonthSale;
    @Bind(R.id.tag_variety)
    TagFlowLayout tagVariety;
    @Bind(R.id.ll_paper)
    LinearLayout llPaper;
    @Bind(R.id.tag_business_type)
    TagFlowLayout tagBusinessType;
    @Bind(R.id.et_device_num)
    EditText etDeviceNum;
    @Bind(R.id.tag_paper_num)
    TagFlowLayout tagPaperNum;
    @Bind(R.id.tag_device_brand)
    TagFlowLayout tagDeviceBrand;
    @Bind(R.id.tag_color_num)
    TagFlowLayout tagColorNum;
    @Bind(R.id.tag_size)
    TagFlowLayout tagSize;
    @Bind(R.id.tag_craft)
    TagFlowLayout tagCraft;
    @Bind(R.id.ll_printshop)
    LinearLayout llPrintshop;
    @Bind(R.id.tag_has_device)
    TagFlowLayout tagHasDevice;
    @Bind(R.id.et_quick_print_device_num)
    EditText etQuickPrintDeviceNum;
    @Bind(R.id.tag_qucik_print_business_type)
    TagFlowLayout tagQucikPrintBusinessType;
    @Bind(R.id.tag_qucik_print_device_brand)
    TagFlowLayout tagQucikPrintDeviceBrand;
    @Bind(R.id.et_store_area)
    EditText etStoreArea;
    @Bind(R.id.ll_quick_print)
    LinearLayout llQuickPrint;
    @Bind(R.id.rl_more)
    RelativeLayout rlMore;
    @Bind(R.id.common_line_more)
    CommonLine commonLineMore;

    private SVProgressHUD svProgressHUD;
    private Gson gson;
    /**
     * Region database opened in initProvinceDatas; the loader thread reads it, and so do updateUi
     * and getIndex when restoring the picker positions during pre-fill.
     */
    private SQLiteDatabase db;
    /**
     * Join type taken from the intent; its flag chooses the request type, which section can be
     * shown and which parameters are sent. initJoinData and initView read it without a null check,
     * so the extra must be present.
     */
    private JoinTypeBean joinTypeBean;

    /**
     * Option lists from the server, stored in initJoinData; each one is the data of a tag adapter
     * and also the table that turns selected positions back into text on submit. They stay null
     * until that request returns code 1.
     */
    private List<String> monthlySales;
    private List<String> paperVarieties;
    private List<String> businessType;
    private List<String> chromaticNumber;
    private List<String> doCraft;
    private List<String> equipmentBrand;
    private List<String> paperNum;
    private List<String> size;
    private List<String> isEquipment;             // 是否有设备

    /**
     * Adapters are kept as fields so that pre-fill can mark saved values as selected after
     * updateUi has created them.
     */
    private TagAdapter monthSaleAdapter;            //月销售
    private TagAdapter varietyAdapter;         //纸张种类
    private TagAdapter businessTypeAdapter;         //经营范围
    private TagAdapter paperNumAdapter;                //纸张均量
    private TagAdapter deviceBrandAdapter;             //设备品牌
    private TagAdapter colorNumAdapter;                 //色数
    private TagAdapter sizeAdapter;             //印刷幅面
    private TagAdapter craftAdapter;         //可做工艺
    private TagAdapter hasDeviceAdapter;            //是否有设备
    private TagAdapter quickPrintBusinessTypeAdapter;          //店面经营类型
    private TagAdapter quickPrintDeviceBrandAdapter;          //设备品牌

    /**
     * Written on the main thread by mHandler; it is true only after the whole region tree has
     * loaded, so the picker never opens on partly built lists.
     */
    private boolean isLoaded = false;
    /**
     * Existing application passed in by the caller; when it is present, updateUi fills the form
     * from it.
     */
    private JoinStatusResp.DataBean joinData;
    /**
     * Region id sent on submit. It is set by a picker choice or from joinData, and stays 0 if
     * neither happens.
     */
    private int areaId = 0;
    /**
     * Region tree for the three-column picker: options2Items.get(p) holds the cities of province
     * p, and options3Items.get(p).get(c) holds the districts of city c. The loader replaces
     * options1Items and appends to the other two lists in step, so their positions line up.
     */
    private List<AddressResp> options1Items = new ArrayList<>();
    private List<List<AddressResp>> options2Items = new ArrayList<>();
    private List<List<List<AddressResp>>> options3Items = new ArrayList<>();
    /**
     * Picker positions applied whenever the picker opens; they are set by the last choice or by
     * pre-fill through getIndex.
     */
    private int currentProIndex = 0;
    private int currentCityIndex = 0;
    private int currentAreaIndex = 0;

    /**
     * The order matters. bind must come before initView, which configures the bound views, and
     * initView must come before initJoinData, because initView reads joinTypeBean from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_detail);
        ButterKnife.bind(this);
        this.initView();
        this.initJoinData(joinTypeBean);
    }

    private void initView() {
        // Both extras are read here; everything later depends on joinTypeBean, while joinData may
        // be absent.
        if (getIntent() != null) {
            joinTypeBean = getIntent().getParcelableExtra("joinTypeBean");
            joinData = getIntent().getParcelableExtra("joinData");
        }
        svProgressHUD = new SVProgressHUD(mContext);
        gson = new Gson();
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setTitleText("加盟星禾");

        tip.setBgColor(R.color.bg_tip);
        tip.setLeftTextColor(R.color.content_gray);
        tip.setLeftTextSize(R.dimen.tip_size);
        // The greeting is set only when the type has a name; otherwise the tip keeps whatever text
        // the layout gives it.
        if (!TextUtils.isEmpty(joinTypeBean.getName())) {
            tip.setLeftText("感谢您申请加盟\"" + joinTypeBean.getName() + "\",请填写以下相关资料:");
        }

        company.setLeftText("公司名称:");
        company.setInputHintText("请填写公司全称");
        name.setLeftText("联系人:    ");
        name.setInputHintText("请填写您的姓名");
        mobile.setLeftText("手机号码:");
        mobile.setInputHintText("请填写11位手机号码");
        // This caps typing at 11 characters; onViewClicked still checks the format with RegexUtil
        // before submitting.
        mobile.setEditTextMaxLength(11);
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);

        pCA.setLeftText("公司地址:");
        pCA.setInputHintText("请点击选择省、市、区");
        pCA.setRightImage(R.drawable.arrow_right);
        // With its key listener removed the address field cannot be typed into, so its text comes
        // only from the picker or from pre-fill.
        pCA.getEditText().setKeyListener(null);
        pCA.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until loading has succeeded; if loading failed, isLoaded stays
                // false and the picker never opens on this screen.
                if (!isLoaded) {
                    return;
                }
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The chosen positions are saved so the next opening of the picker starts
                        // at the last choice.
                        currentProIndex = options1;
                        currentCityIndex = option2;
                        currentAreaIndex = options3;
                        // The shown text is the three local names joined with no separator, taken
                        // from the same list positions the picker returned.
                        String tx = options1Items.get(options1).getLocalName()
                                + options2Items.get(options1).get(option2).getLocalName()
                                + options3Items.get(options1).get(option2).get(options3).getLocalName();
                        pCA.setInputText(tx);
                        // When the chosen district entry has region id 0, the city's id is used as
                        // areaId; otherwise the district's own id is sent.
                        if (options3Items.get(options1).get(option2).get(options3).getRegionId() == 0) {
                            areaId = options2Items.get(options1).get(option2).getRegionId();
                        } else {
                            areaId = options3Items.get(options1).get(option2).get(options3).getRegionId();
                        }
                    }
                })
                        .isCenterLabel(false)
                        .build();
                // Positions and data both come from fields that pre-fill may already have set, so
                // a restored application reopens at its saved region.
                pvOptions.setSelectOptions(currentProIndex, currentCityIndex, currentAreaIndex);
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
            }
        });
        addr.setLeftText("详细地址:");
        addr.setInputHintText("街道、楼牌号等");

        save.setText("提交申请");
        // All three type sections start hidden; the "more" row in onViewClicked reveals the one
        // for the current flag.
        llPaper.setVisibility(View.GONE);
        llPrintshop.setVisibility(View.GONE);
        llQuickPrint.setVisibility(View.GONE);
        // Loading is started last, after the picker listener is in place; the listener's isLoaded
        // check covers the wait.
        initProvinceDatas();
    }

    /**
     * 获取类型信息
     */
    public void initJoinData(JoinTypeBean joinTypeBean) {
        // The mask blocks the screen until the response arrives. Flags 0, 1 and 2 each map to a
        // type string, and any other flag sends an empty object.
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject params = new JSONObject();
        try {
            if (joinTypeBean.getFlag() == 0) {
                params.put("type", "paperSupplier");
            } else if (joinTypeBean.getFlag() == 1) {
                params.put("type", "printFactory");
            } else if (joinTypeBean.getFlag() == 2) {
                params.put("type", "quickPrint");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        // Only return code 1 stores the lists and builds the form; -1, 0 and 1005 show the server
        // message, and any other code just dismisses the mask.
        requestUtil.doCommonRequest(2, TAG, "ucenter/franchisee/getFranchiseeParameter", params, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                // Gson maps the raw JSON into JoinDataResp; every list below is read from
                // data.franchiseeParameter.
                JoinDataResp joinDataResp = gson.fromJson(json, JoinDataResp.class);
                int code = joinDataResp.getReturnCode();
                switch (code) {
                    case -1:
                        ToastUtil.showMessage(mContext, joinDataResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, joinDataResp.getMessage());
                        break;
                    case 1:
                        // All nine lists are stored whatever the flag, but updateUi builds
                        // adapters only for the lists used by the current flag.
                        monthlySales = joinDataResp.getData().getFranchiseeParameter().getMonthlySales();
                        paperVarieties = joinDataResp.getData().getFranchiseeParameter().getPaperVarieties();
                        businessType = joinDataResp.getData().getFranchiseeParameter().getBusinessType();
                        chromaticNumber = joinDataResp.getData().getFranchiseeParameter().getChromaticNumber();
                        doCraft = joinDataResp.getData().getFranchiseeParameter().getDoCraft();
                        equipmentBrand = joinDataResp.getData().getFranchiseeParameter().getEquipmentBrand();
                        paperNum = joinDataResp.getData().getFranchiseeParameter().getPaperNum();
                        size = joinDataResp.getData().getFranchiseeParameter().getSize();
                        isEquipment = joinDataResp.getData().getFranchiseeParameter().getIsEquipment();
                        updateUi();
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, joinDataResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }

    /**
     * Builds the tag adapters for the current flag and then runs pre-fill; it relies on the lists
     * stored by initJoinData and, for region lookups, on db opened in initProvinceDatas.
     */
    private void updateUi() {
        if (joinTypeBean.getFlag() == 0) {
            if (monthlySales != null && tagMonthSale != null) {
                // Each adapter inflates flow_tag_join as a TextView without attaching it to the
                // parent, leaving the TagFlowLayout to add it; only the tag text is used, and
                // position is ignored.
                monthSaleAdapter = new TagAdapter<String>(monthlySales) {
                    @Override
                    public View getView(FlowLayout parent, int position, String markText) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_join,
                                tagMonthSale, false);
                        tv.setText(markText);
                        return tv;
                    }
                };
                tagMonthSale.setAdapter(monthSaleAdapter);
            }
            if (paperVarieties != null && tagVariety != null) {
                varietyAdapter = new TagAdapter<String>(paperVarieties) {
                    @Override
                    public View getView(FlowLayout parent, int position, String markText) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_join,
                                tagVariety, false);
                        tv.setText(markText);
                        return tv;
                    }
                };
                tagVariety.setAdapter(varietyAdapter);
            }
        } else if (joinTypeBean.getFlag() == 1) {
            if (businessType != null && tagBusinessType != null) {
                businessTypeAdapter = new TagAdapter<String>(businessType) {
                    @Override
                    public View getView(FlowLayout parent, int position, String markText) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_join,
                                tagBusinessType, false);
                        tv.setText(markText);
                        return tv;
                    }
                };
                tagBusinessType.setAdapter(businessTypeAdapter);
            }
            if (paperNum != null && tagPaperNum != null) {
                paperNumAdapter = new TagAdapter<String>(paperNum) {
                    @Override
                    public View getView(FlowLayout parent, int position, String markText) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_join,
                                tagPaperNum, false);
                        tv.setText(markText);
                        return tv;
                    }
                };
                tagPaperNum.setAdapter(paperNumAdapter);
            }
            if (equipmentBrand != null && tagDeviceBrand != null) {
                deviceBrandAdapter = new TagAdapter<String>(equipmentBrand) {
                    @Override
                    public View getView(FlowLayout parent, int position, String markText) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_join,
                                tagDeviceBrand, false);
                        tv.setText(markText);
                        return tv;
                    }
                };
                tagDeviceBrand.setAdapter(deviceBrandAdapter);
            }
            if (chromaticNumber != null && tagColorNum != null) {
                colorNumAdapter = new TagAdapter<String>(chromaticNumber) {
                    @Override
                    public View getView(FlowLayout parent, int position, String markText) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_join,
                                tagColorNum, false);
                        tv.setText(markText);
                        return tv;
                    }
                };
                tagColorNum.setAdapter(colorNumAdapter);
            }
            if (size != null && tagSize != null) {
                sizeAdapter = new TagAdapter<String>(size) {
                    @Override
                    public View getView(FlowLayout parent, int position, String markText) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_join,
                                tagSize, false);
                        tv.setText(markText);
                        return tv;
                    }
                };
                tagSize.setAdapter(sizeAdapter);
            }
            if (doCraft != null && tagCraft != null) {
                craftAdapter = new TagAdapter<String>(doCraft) {
                    @Override
                    public View getView(FlowLayout parent, int position, String markText) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_join,
                                tagCraft, false);
                        tv.setText(markText);
                        return tv;
                    }
                };
                tagCraft.setAdapter(craftAdapter);
            }
        } else if (joinTypeBean.getFlag() == 2) {
            // Flag 2 reuses the businessType and equipmentBrand lists but gives them their own
            // layouts and adapters, separate from the flag 1 ones.
            if (isEquipment != null && tagHasDevice != null) {
                hasDeviceAdapter = new TagAdapter<String>(isEquipment) {
                    @Override
                    public View getView(FlowLayout parent, int position, String markText) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_join,
                                tagHasDevice, false);
                        tv.setText(markText);
                        return tv;
                    }
                };
                tagHasDevice.setAdapter(hasDeviceAdapter);
            }
            if (businessType != null && tagQucikPrintBusinessType != null) {
                quickPrintBusinessTypeAdapter = new TagAdapter<String>(businessType) {
                    @Override
                    public View getView(FlowLayout parent, int position, String markText) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_join,
                                tagQucikPrintBusinessType, false);
                        tv.setText(markText);
                        return tv;
                    }
                };
                tagQucikPrintBusinessType.setAdapter(quickPrintBusinessTypeAdapter);
            }
            if (equipmentBrand != null && tagQucikPrintDeviceBrand != null) {
                quickPrintDeviceBrandAdapter = new TagAdapter<String>(equipmentBrand) {
                    @Override
                    public View getView(FlowLayout parent, int position, String markText) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag_join,
                                tagQucikPrintDeviceBrand, false);
                        tv.setText(markText);
                        return tv;
                    }
                };
                tagQucikPrintDeviceBrand.setAdapter(quickPrintDeviceBrandAdapter);
            }
        }
        // Pre-fill step. The setSelectedList calls below skip any of the current type's adapters
        // that were not created above.
        if (this.joinData != null) {
            if (company != null) {
                company.setInputText(joinData.getCompanyName());
            }
            if (name != null) {
                name.setInputText(joinData.getContactPeople());
            }
            if (mobile != null) {
                mobile.setInputText(joinData.getContactTel());
            }
            // The saved areaId is resolved through db to a region grade, which decides how the
            // three picker positions are restored.
            areaId = joinData.getAreaId();
            int grade = AreaDao.queryCurrentInfo(areaId, db).getRegionGrade();
            // For a district, two parent lookups give the city and the province, and each id is
            // turned into its position within its parent's list. For example, district D in city C
            // in province P gives P's place among the provinces, C's among P's cities, and D's
            // among C's districts.
            if (grade == 3) {
                int cityId = AreaDao.queryPRegionId(areaId, db);
                int proId = AreaDao.queryPRegionId(cityId, db);
                currentProIndex = getIndex(proId);
                currentCityIndex = getIndex(cityId);
                currentAreaIndex = getIndex(areaId);
            } else if (grade == 2) {
                int cityId = areaId;
                int proId = AreaDao.queryPRegionId(cityId, db);
                currentProIndex = getIndex(proId);
                currentCityIndex = getIndex(cityId);
                currentAreaIndex = getIndex(0);
            }
            if (pCA != null) {
                // The stored area text is shown as it is rather than rebuilt from the picker
                // lists, so it appears even before the regions finish loading.
                pCA.setInputText(joinData.getArea());
            }
            if (addr != null) {
                addr.setInputText(joinData.getAddr());
            }
            if (joinTypeBean.getFlag() == 0) {
                if (monthSaleAdapter != null) {
                    // JoinUtil.getSelectedIndex maps the saved value onto positions in the server
                    // list, and setSelectedList marks those tags as checked.
                    monthSaleAdapter.setSelectedList(JoinUtil.getSelectedIndex(monthlySales, joinData.getMonthlySales()));
                }
                if (varietyAdapter != null) {
                    varietyAdapter.setSelectedList(JoinUtil.getSelectedIndex(paperVarieties, joinData.getPaperVarieties()));
                }
            } else if (joinTypeBean.getFlag() == 1) {
                if (businessTypeAdapter != null) {
                    businessTypeAdapter.setSelectedList(JoinUtil.getSelectedIndex(businessType, joinData.getBusinessType()));
                }
                if (etDeviceNum != null) {
                    // Free-text fields are copied directly; they have no adapter to wait for.
                    etDeviceNum.setText(joinData.getEquipmentNum());
                }
                if (paperNumAdapter != null) {
                    paperNumAdapter.setSelectedList(JoinUtil.getSelectedIndex(paperNum, joinData.getPaperNum()));
                }
                if (deviceBrandAdapter != null) {
                    deviceBrandAdapter.setSelectedList(JoinUtil.getSelectedIndex(equipmentBrand, joinData.getEquipmentBrand()));
                }
                if (colorNumAdapter != null) {
                    colorNumAdapter.setSelectedList(JoinUtil.getSelectedIndex(chromaticNumber, joinData.getChromaticNumber()));
                }
                if (sizeAdapter != null) {
                    sizeAdapter.setSelectedList(JoinUtil.getSelectedIndex(size, joinData.getSize()));
                }
                if (craftAdapter != null) {
                    craftAdapter.setSelectedList(JoinUtil.getSelectedIndex(doCraft, joinData.getDoCraft()));
                }
            } else if (joinTypeBean.getFlag() == 2) {
                if (hasDeviceAdapter != null) {
                    hasDeviceAdapter.setSelectedList(JoinUtil.getSelectedIndex(isEquipment, joinData.getIsEquipment()));
                }
                if (etQuickPrintDeviceNum != null) {
                    etQuickPrintDeviceNum.setText(joinData.getEquipmentNum());
                }
                if (quickPrintBusinessTypeAdapter != null) {
                    quickPrintBusinessTypeAdapter.setSelectedList(JoinUtil.getSelectedIndex(businessType, joinData.getBusinessType()));
                }
                if (quickPrintDeviceBrandAdapter != null) {
                    quickPrintDeviceBrandAdapter.setSelectedList(JoinUtil.getSelectedIndex(equipmentBrand, joinData.getEquipmentBrand()));
                }
                if (etStoreArea != null) {
                    etStoreArea.setText(joinData.getStoreArea());
                }
            }
            //已成功加盟时只读显示
            if (this.joinData.getJoinStatus() == 1) {
                // Locking replaces the greeting, hides submit and disables the inputs of the
                // common fields and of the current flag's section.
                if (tip != null && !TextUtils.isEmpty(joinTypeBean.getName())) {
                    tip.setLeftText("恭喜您成功加盟\"" + joinTypeBean.getName() + "\"！");
                }
                if (save != null) {
                    save.setVisibility(View.GONE);
                }
                if (company != null) {
                    company.getEditText().setEnabled(false);
                }
                if (name != null) {
                    name.getEditText().setEnabled(false);
                }
                if (mobile != null) {
                    mobile.getEditText().setEnabled(false);
                }
                if (pCA != null) {
                    // A disabled view does not run its click listener, so this also keeps the
                    // region picker from opening.
                    pCA.getEditText().setEnabled(false);
                }
                if (addr != null) {
                    addr.getEditText().setEnabled(false);
                }
                if (joinTypeBean.getFlag() == 0) {
                    if (tagMonthSale != null) {
                        tagMonthSale.setEnabled(false);
                    }
                    if (tagVariety != null) {
                        tagVariety.setEnabled(false);
                    }
                } else if (joinTypeBean.getFlag() == 1) {
                    if (tagBusinessType != null) {
                        tagBusinessType.setEnabled(false);
                    }
                    if (etDeviceNum != null) {
                        etDeviceNum.setEnabled(false);
                    }
                    if (tagPaperNum != null) {
                        tagPaperNum.setEnabled(false);
                    }
                    if (tagDeviceBrand != null) {
                        tagDeviceBrand.setEnabled(false);
                    }
                    if (tagColorNum != null) {
                        tagColorNum.setEnabled(false);
                    }
                    if (tagSize != null) {
                        tagSize.setEnabled(false);
                    }
                    if (tagCraft != null) {
                        tagCraft.setEnabled(false);
                    }
                } else if (joinTypeBean.getFlag() == 2) {
                    if (tagHasDevice != null) {
                        tagHasDevice.setEnabled(false);
                    }
                    if (etQuickPrintDeviceNum != null) {
                        etQuickPrintDeviceNum.setEnabled(false);
                    }
                    if (etStoreArea != null) {
                        etStoreArea.setEnabled(false);
                    }
                    if (tagQucikPrintBusinessType != null) {
                        tagQucikPrintBusinessType.setEnabled(false);
                    }
                    if (tagQucikPrintDeviceBrand != null) {
                        tagQucikPrintDeviceBrand.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Returns a region's position in the list the picker shows for its level: all provinces for
     * grade 1, or its parent's children for grades 2 and 3. The result is 0 when nothing matches
     * or the grade is outside 1 to 3, and the loop keeps the last match. For example, city B under
     * a province whose cities are [A, B, C] gives 1.
     */
    private int getIndex(int regionId) {
        //获取所对应的区域
        AddressResp addressResp = AreaDao.queryCurrentInfo(regionId, db);
        int index = 0;
        int level = addressResp.getRegionGrade();
        //如果是省
        if (level == 1) {
            // Same call with level 1 that the loader uses to build options1Items, so the position
            // matches the first picker column.
            List<AddressResp> list = AreaDao.queryPro(level, db);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRegionId() == regionId) {
                    index = i;
                }
            }
        }
        //如果是市或者区
        if (level == 2 || level == 3) {
            int proId = AreaDao.queryPRegionId(regionId, db);
            // queryCity is called with the parent id for both cities and districts, matching how
            // the loader builds options2Items and options3Items, so the index fits the second or
            // third column.
            List<AddressResp> list = AreaDao.queryCity(proId, db);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRegionId() == regionId) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * 在子线程中初始化数据
     */
    protected void initProvinceDatas() {
        //初始化数据库管理
        AssetsDatabaseManager.initManager(getApplicationContext());
        // The manager and database are obtained synchronously on the calling thread, so db is
        // already set when the thread starts and when updateUi later uses it.
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();//获取管理对象，因为数据库需要通过管理对象才能够获取
        //通过管理对象获取数据库
        db = mg.getDatabase("regions.db");
        // The queries run off the main thread, and the result is reported only through mHandler,
        // which handles it on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //省级别
                    int cityLevel = 1;
                    //获取所有省
                    options1Items = AreaDao.queryPro(cityLevel, db);
                    //获取所有市级的名字 、 区级的名字
                    for (int i = 0; i < options1Items.size(); i++) {
                        // For each province, its cities are queried by the province id and then
                        // each city's districts by the city id, so options3Items.get(i).get(m)
                        // belongs to options2Items.get(i).get(m).
                        List<AddressResp> cityLists = AreaDao.queryCity(options1Items.get(i).getRegionId(), db);
                        List<List<AddressResp>> areaLists = new ArrayList<>();
                        for (int m = 0; m < cityLists.size(); m++) {
                            List<AddressResp> areaList = AreaDao.queryCity(cityLists.get(m).getRegionId(), db);
                            areaLists.add(areaList);
                        }
                        // A province's cities and districts are appended in the same step, which
                        // keeps the three lists aligned; a province with no cities still adds two
                        // empty lists.
                        options2Items.add(cityLists);
                        options3Items.add(areaLists);
                    }
                    //数据加载完成
                    mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception reports failure. The lists may be left partly filled, but
                    // isLoaded stays false, so the picker never reads them.
                    mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }
        }).start();
    }

    /**
     * Created without a Looper argument during activity construction, so it is bound to the main
     * thread's Looper, and loader messages are handled there.
     */
    Handler mHandler = new Handler() {
        @Override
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
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null; later network callbacks null-check many of them
        // in updateUi.
        ButterKnife.unbind(this);
    }

    /**
     * One handler for the submit button and the "more" row, wired through the binder's debounced
     * listeners; the view id picks the branch.
     */
    @OnClick({R.id.save, R.id.rl_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                String companyStr = company.getInputText();
                String nameStr = name.getInputText();
                String mobileStr = mobile.getInputText();
                String provinceCityAreaStr = pCA.getInputText();
                String addrStr = addr.getInputText();
                // Checks run in form order and stop at the first failure, showing one message:
                // company, name, mobile format, region text, then detailed address. Nothing in the
                // extra section is required.
                if (TextUtils.isEmpty(companyStr)) {
                    ToastUtil.showMessage(mContext, "请填写公司全称");
                    return;
                }
                if (TextUtils.isEmpty(nameStr)) {
                    ToastUtil.showMessage(mContext, "请填写您的姓名");
                    return;
                }
                if (!RegexUtil.checkMobile(mobileStr)) {
                    ToastUtil.showMessage(mContext, "请填写正确的11位手机号");
                    return;
                }
                // Only the displayed region text is checked here, not areaId.
                if (TextUtils.isEmpty(provinceCityAreaStr)) {
                    ToastUtil.showMessage(mContext, "请选择省、市、区");
                    return;
                }
                if (TextUtils.isEmpty(addrStr)) {
                    ToastUtil.showMessage(mContext, "请输入详细地址");
                    return;
                }
                // Each flag fills its own slice of saveData's sixteen arguments and passes null
                // for the rest. JoinUtil.getSelectedTag turns a layout's selected positions back
                // into text using the option list that built it.
                if (joinTypeBean.getFlag() == 0) { //纸供应商
                    saveData(companyStr, nameStr, mobileStr, provinceCityAreaStr, addrStr,
                            JoinUtil.getSelectedTag(monthlySales, tagMonthSale.getSelectedList()),
                            JoinUtil.getSelectedTag(paperVarieties, tagVariety.getSelectedList()),
                            null, null, null, null, null, null, null, null, null);
                } else if (joinTypeBean.getFlag() == 1) { //印刷厂
                    saveData(companyStr, nameStr, mobileStr, provinceCityAreaStr, addrStr, null, null,
                            JoinUtil.getSelectedTag(businessType, tagBusinessType.getSelectedList()),
                            etDeviceNum.getText().toString().trim(),
                            JoinUtil.getSelectedTag(paperNum, tagPaperNum.getSelectedList()),
                            JoinUtil.getSelectedTag(equipmentBrand, tagDeviceBrand.getSelectedList()),
                            JoinUtil.getSelectedTag(chromaticNumber, tagColorNum.getSelectedList()),
                            JoinUtil.getSelectedTag(size, tagSize.getSelectedList()),
                            JoinUtil.getSelectedTag(doCraft, tagCraft.getSelectedList()),
                            null, null);
                } else if (joinTypeBean.getFlag() == 2) { //快印
                    saveData(companyStr, nameStr, mobileStr, provinceCityAreaStr, addrStr, null, null,
                            JoinUtil.getSelectedTag(businessType, tagQucikPrintBusinessType.getSelectedList()),
                            etQuickPrintDeviceNum.getText().toString().trim(),
                            null,
                            JoinUtil.getSelectedTag(equipmentBrand, tagQucikPrintDeviceBrand.getSelectedList()),
                            null, null, null,
                            JoinUtil.getSelectedTag(isEquipment, tagHasDevice.getSelectedList()),
                            etStoreArea.getText().toString().trim());
                }
                break;
            case R.id.rl_more:
                // The row and its divider are hidden and the current flag's section is shown;
                // nothing on this screen shows the row again.
                rlMore.setVisibility(View.GONE);
                commonLineMore.setVisibility(View.GONE);
                if (joinTypeBean.getFlag() == 0) {
                    llPaper.setVisibility(View.VISIBLE);
                } else if (joinTypeBean.getFlag() == 1) {
                    llPrintshop.setVisibility(View.VISIBLE);
                } else if (joinTypeBean.getFlag() == 2) {
                    llQuickPrint.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Sends the application: the common fields always, then only the current flag's parameters
     * under its joinType string. areaId is read from the field rather than passed in.
     */
    public void saveData(String companyStr, String nameStr, String mobileStr, String provinceCityAreaStr, String addrStr,
                         String monthlySales, String paperVarieties, String businessType, String equipmentNum, String paperNum,
                         String equipmentBrand, String chromaticNumber, String size, String doCraft, String isEquipment, String storeArea) {
        svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
        JSONObject params = new JSONObject();
        try {
            params.put("companyName", companyStr);
            params.put("contactPeople", nameStr);
            params.put("contactTel", mobileStr);
            // This is the picker's or pre-fill's id; it is 0 if neither set it.
            params.put("areaId", areaId);
            params.put("area", provinceCityAreaStr);
            params.put("addr", addrStr);
            //加盟类型
            if (joinTypeBean.getFlag() == 0) {
                params.put("joinType", "paperSupplier");
                // JSONObject.put with a null value removes the key instead of storing null, so a
                // null selection is simply left out of the request.
                params.put("monthlySales", monthlySales);
                params.put("paperVarieties", paperVarieties);
            } else if (joinTypeBean.getFlag() == 1) {
                params.put("joinType", "printFactory");
                params.put("businessType", businessType);
                params.put("equipmentNum", equipmentNum);
                params.put("paperNum", paperNum);
                params.put("equipmentBrand", equipmentBrand);
                params.put("chromaticNumber", chromaticNumber);
                params.put("size", size);
                params.put("doCraft", doCraft);
            } else if (joinTypeBean.getFlag() == 2) {
                params.put("joinType", "quickPrint");
                params.put("isEquipment", isEquipment);
                params.put("equipmentNum", equipmentNum);  //设备数
                params.put("businessType", businessType); //经营类型
                params.put("equipmentBrand", equipmentBrand);
                params.put("storeArea", storeArea);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtil requestUtil = new RequestUtil(mContext);
        // On code 1 the success screen opens, the JoinActivity still in the task is closed through
        // AppManager, and this screen finishes; -1, 0 and 1005 only show the server message.
        requestUtil.doCommonRequest(2, TAG, "ucenter/franchisee/saveFranchisee", params, new OnResponseListener() {
            @Override
            public void onResponse(String json) {
                if (svProgressHUD != null) {
                    svProgressHUD.dismiss();
                }
                HandlerReturnCodeResp joinDataResp = gson.fromJson(json, HandlerReturnCodeResp.class);
                int code = joinDataResp.getCode();
                switch (code) {
                    case -1:
                        ToastUtil.showMessage(mContext, joinDataResp.getMessage());
                        break;
                    case 0:
                        ToastUtil.showMessage(mContext, joinDataResp.getMessage());
                        break;
                    case 1:
                        JoinUtil.loadToJoinSuccessActivity(mContext, "1",
                                "您的加盟申请已提交成功，工作人员会尽快联系您。", null);
                        AppManager.getAppManager().finishActivity(JoinActivity.class);
                        finish();
                        break;
                    case 1005:
                        ToastUtil.showMessage(mContext, joinDataResp.getMessage());
                        break;
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }
}
