/*
 * A screen for choosing how an order is invoiced: no invoice, an ordinary invoice for a person or
 * a company, or a special invoice drawn from the user's saved tax records. initView builds fixed
 * type and content tag lists and restores a previous choice from the "member" extra. initData
 * loads the saved records into an expandable list. Tag clicks, touches on the two title fields and
 * list-group clicks update the selection state and member1. Confirm validates the chosen mode,
 * fills member1 and returns it as the "member" result. Edit and delete requests come back from the
 * list adapter through mHandler, and an EventBus string event reloads the list.
 */
package com.quanora.material.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.NoScrollExpandListView;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.ConfirmDialog;
import com.quanora.material.R;
import com.quanora.material.goods.util.TagFlowLayoutUtil;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.order.bean.AdvanceOrderResp;
import com.quanora.material.order.bean.InvoiceContentBean;
import com.quanora.material.order.bean.InvoiceTypeBean;
import com.quanora.material.usercenter.activity.InvoiceEditActivity;
import com.quanora.material.usercenter.adapter.MyExpandableListViewAdapter;
import com.quanora.material.usercenter.bean.InvoiceManageResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceInfoActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tagflowlayout)
    TagFlowLayout tagflowlayout;
    @Bind(R.id.invoice_tagflowlayout)
    TagFlowLayout invoice_contentflowlayout;
    @Bind(R.id.ll_personal)
    LinearLayout llPersonal;
    @Bind(R.id.ll_company)
    LinearLayout llCompany;
    @Bind(R.id.confirm)
    CommonButton confirm;
    @Bind(R.id.personal_text)
    EditText personal_text;
    @Bind(R.id.companyname_text)
    EditText companyname_text;
    @Bind(R.id.companynumber_text)
    EditText companynumber_text;
    @Bind(R.id.listview)
    NoScrollExpandListView listview;
    @Bind(R.id.text_add)
    TextView textAdd;
    @Bind(R.id.close_tip)
    ImageView closeTip;
    @Bind(R.id.tips)
    RelativeLayout tips;

    /**
     * Index equals flag (0, 1, 2), which changeBottomUi and the confirm branch rely on; filled
     * once in initView.
     */
    private List<InvoiceTypeBean> invoiceTypes = new ArrayList<>();
    private TagAdapter invoiceAdapter, invoiceContentAdapter;
    /**
     * Currently selected invoice type. Confirm dereferences it, so it must be set before the user
     * can press confirm.
     */
    private InvoiceTypeBean invoiceTypeBean;
    private InvoiceContentBean invoiceContentBean;
    /**
     * Selection passed in by the caller. It is only read to restore the screen; the result is
     * built in member1.
     */
    private AdvanceOrderResp.TaxResultDto member;
    private List<InvoiceContentBean> invoiceContents = new ArrayList<>();
    /**
     * Position of the chosen saved record in invoiceManageRespBeans. Being static, it survives
     * between instances of this activity in the same process. After the selected record is
     * deleted, it is set to Integer.MAX_VALUE to mean that nothing is selected.
     */
    private static int currentInvoiceItem;
    private Gson gson;
    private SVProgressHUD svProgressHUD;
    public String s;

    private MyExpandableListViewAdapter mAdapter;
    private List<InvoiceManageResp.DataBean> invoiceManageRespBeans = new ArrayList<>();

    private LoadViewHelper helper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: ButterKnife.bind fills the @Bind fields, and both initView and
        // initData use them.
        setContentView(R.layout.activity_invoice_info);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // member1 must exist before initView, because the restore branches and the touch listeners
        // installed there call member1.setTaxType.
        member1 = new AdvanceOrderResp.TaxResultDto();
        initView();
        initData();
    }

    private void initView() {
        // LoadViewHelper swaps the list area between content, loading, empty and error states;
        // initData restores or replaces it depending on the response code.
        helper = new LoadViewHelper(listview);
        listview.setGroupIndicator(null);

        gson = new Gson();
        svProgressHUD = new SVProgressHUD(mContext);


        // The flag on each entry (0, 1, 2) selects the bottom layout in changeBottomUi and the
        // branch taken on confirm.
        invoiceTypes.add(new InvoiceTypeBean(0, false, "不开发票"));
        invoiceTypes.add(new InvoiceTypeBean(1, false, "普通发票"));
        invoiceTypes.add(new InvoiceTypeBean(2, false, "增值税专用发票"));

        // Entry 0 starts selected and becomes the default content. setTagConetntSelectedViaString
        // maps labels to these exact indices, so their order must not change.
        invoiceContents.add(new InvoiceContentBean(0, true, "明细"));
        invoiceContents.add(new InvoiceContentBean(1, false, "印制品"));
        invoiceContents.add(new InvoiceContentBean(2, false, "纸制品"));
        invoiceContents.add(new InvoiceContentBean(3, false, "设计费"));
        invoiceContents.add(new InvoiceContentBean(4, false, "铜版纸"));
        invoiceContents.add(new InvoiceContentBean(5, false, "双胶纸"));
        invoiceContents.add(new InvoiceContentBean(6, false, "白卡纸"));
        invoiceContents.add(new InvoiceContentBean(7, false, "复印纸"));
        invoiceContents.add(new InvoiceContentBean(8, false, "淋膜纸"));
        invoiceContentBean = invoiceContents.get(0);

        // Starts in personal mode: the personal field is highlighted and the company number field
        // is hidden until the company field is touched.
        personal_text.setBackgroundResource(R.drawable.shape_purple_border);
        companyname_text.setBackgroundResource(R.drawable.shape_black_border);
        companynumber_text.setVisibility(View.GONE);
        companyname_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_DOWN, switches to company mode. If the previous type was not
                // companyOrdinary, it puts back the company name saved in tmpCompany, or clears
                // the field. Returning false lets the EditText still handle the touch for focus
                // and cursor placement.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    companyname_text.setBackgroundResource(R.drawable.shape_purple_border);
                    personal_text.setBackgroundResource(R.drawable.shape_black_border);
                    companynumber_text.setVisibility(View.VISIBLE);

                    if (!"companyOrdinary".equals(member1.getTaxType())) {
                        if (!"".equals(tmpCompany)) {
                            companyname_text.setText(tmpCompany);
                        } else {
                            companyname_text.setText("");
                        }
                    }
                    member1.setTaxType("companyOrdinary");

                    companyname_text.setHint("请输入单位名称");
                }
                return false;
            }
        });

        personal_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_DOWN, switches to personal mode. A non-blank company name is saved in
                // tmpCompany, except the fixed placeholder label, which is discarded. The company
                // field then shows that placeholder, and the next touch on the company field
                // restores the saved name.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    personal_text.setBackgroundResource(R.drawable.shape_purple_border);
                    companyname_text.setBackgroundResource(R.drawable.shape_black_border);
                    companynumber_text.setVisibility(View.GONE);

                    member1.setTaxType("personal");

                    if (!companyname_text.getText().toString().trim().equals("")) {
                        tmpCompany = companyname_text.getText().toString().trim();
                    }

                    if ("单位".equals(tmpCompany)) {
                        tmpCompany = "";
                    }
                    companyname_text.setText("单位");
                }
                return false;
            }
        });

        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonTitle.setTitleText("发票信息");
        confirm.setText("确定");


        tvName.setText("选择发票类型");
        // getView inflates a fresh flow_tag view per item and colours it purple or black from
        // isSelect. notifyDataChanged therefore redraws the selection from the beans.
        invoiceAdapter = new TagAdapter<InvoiceTypeBean>(invoiceTypes) {

            @Override
            public View getView(FlowLayout parent, int position, InvoiceTypeBean invoiceTypeBean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag,
                        tagflowlayout, false);
                tv.setText(invoiceTypeBean.getName());
                if (invoiceTypeBean.isSelect()) {
                    TagFlowLayoutUtil.changeColorToPurple(tv);
                } else {
                    TagFlowLayoutUtil.changeColorToBlack(tv);
                }
                return tv;
            }
        };

        tagflowlayout.setAdapter(invoiceAdapter);
        // A click marks the chosen type's bean as selected, redraws the tags, then shows the
        // matching bottom section. Returning true consumes the click.
        tagflowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                invoiceTypeBean = invoiceTypes.get(position);

                setTagSelected(invoiceTypeBean);
                invoiceAdapter.notifyDataChanged();
                changeBottomUi(invoiceTypeBean);
                return true;
            }
        });

        invoiceContentAdapter = new TagAdapter<InvoiceContentBean>(invoiceContents) {

            @Override
            public View getView(FlowLayout parent, int position, InvoiceContentBean invoiceTypeBean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tag,
                        invoice_contentflowlayout, false);
                tv.setText(invoiceTypeBean.getName());
                if (invoiceTypeBean.isSelect()) {
                    TagFlowLayoutUtil.changeColorToPurple(tv);
                } else {
                    TagFlowLayoutUtil.changeColorToBlack(tv);
                }
                return tv;
            }
        };
        invoice_contentflowlayout.setAdapter(invoiceContentAdapter);
        // Only moves the content selection; the chosen label is copied into member1 on confirm.
        invoice_contentflowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                invoiceContentBean = invoiceContents.get(position);
                setTagConetntSelected(invoiceContentBean);
                invoiceContentAdapter.notifyDataChanged();
                return true;
            }
        });

        if (getIntent() != null) {
            member = (AdvanceOrderResp.TaxResultDto) getIntent().getSerializableExtra("member");
        }
        // Restores the screen from the caller's earlier choice. A non-empty tax type that matches
        // none of the four values leaves every type tag unselected. A missing member or empty type
        // falls back to index 0.
        if (member != null && !TextUtils.isEmpty(member.getTaxType())) {
            if ("unwanted".equals(member.getTaxType())) {
                //不开发票
                invoiceTypeBean = invoiceTypes.get(0);
                setTagSelected(invoiceTypeBean);
                invoiceAdapter.notifyDataChanged();
                changeBottomUi(invoiceTypeBean);
            } else if ("companyOrdinary".equals(member.getTaxType())) {
                //公司普通发票
                member1.setTaxType("companyOrdinary");
                invoiceTypeBean = invoiceTypes.get(1);
                setTagSelected(invoiceTypeBean);
                invoiceAdapter.notifyDataChanged();
                changeBottomUi(invoiceTypeBean);
                // An empty or unknown content label falls back to index 0.
                setTagConetntSelectedViaString(member.getTaxContent());
                invoiceContentAdapter.notifyDataChanged();

                companyname_text.setBackgroundResource(R.drawable.shape_purple_border);
                personal_text.setBackgroundResource(R.drawable.shape_black_border);
                companyname_text.setText(member.getTaxCompany());
                companynumber_text.setVisibility(View.VISIBLE);
                companynumber_text.setText(member.getTaxIdentification());
            } else if ("personal".equals(member.getTaxType())) {
                member1.setTaxType("personal");
                //个人普通发票
                invoiceTypeBean = invoiceTypes.get(1);
                setTagSelected(invoiceTypeBean);
                invoiceAdapter.notifyDataChanged();
                changeBottomUi(invoiceTypeBean);
                setTagConetntSelectedViaString(member.getTaxContent());
                invoiceContentAdapter.notifyDataChanged();

                personal_text.setBackgroundResource(R.drawable.shape_purple_border);
                companyname_text.setBackgroundResource(R.drawable.shape_black_border);
                companynumber_text.setVisibility(View.GONE);
            } else if ("companySpecial".equals(member.getTaxType())) {
                //公司增值税专用发票
                invoiceTypeBean = invoiceTypes.get(2);
                setTagSelected(invoiceTypeBean);
                invoiceAdapter.notifyDataChanged();
                changeBottomUi(invoiceTypeBean);
                // The stored tax id is passed straight through as a list position. The saved
                // records have not loaded yet, so a non-negative value is skipped by
                // setInvoiceSelected's size check.
                setInvoiceSelected(member.getTaxId());
                setTagConetntSelectedViaString(member.getTaxContent());
                invoiceContentAdapter.notifyDataChanged();
            }
        } else {
            invoiceTypeBean = invoiceTypes.get(0);
            setTagSelected(invoiceTypeBean);
            invoiceAdapter.notifyDataChanged();
            changeBottomUi(invoiceTypeBean);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fetches the user's saved tax records (request type 1, no body) and handles each result code
     * on the response. Code 1 with data fills the list, 1 with no data shows the empty state, 1005
     * / -1 / 0 show a system, server or network error page, and any other code is ignored. Each
     * error page's retry shows loading and calls initData again.
     */
    private void initData() {
        RequestUtil requestUtil = new RequestUtil(mContext);
        requestUtil.doCommonRequest(1, TAG,
                "popApi/mall/UserTaxResultApi/getUserTax", null, new OnResponseListener() {
                    @Override
                    public void onProgress(float rate, long total) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (helper != null) {
                            helper.restore();
                        }
                        // Gson parses the whole response before the code is checked, so the code
                        // field drives every branch below.
                        InvoiceManageResp  invoiceManageResp = gson.fromJson(response, InvoiceManageResp .class);
                        switch (invoiceManageResp.getCode()) {
                            case 1:
                                if (invoiceManageResp.getData() != null && invoiceManageResp.getData().size() > 0) {
                                    // The list is replaced, not merged, so a reload from
                                    // onDataSynEvent drops any local selected flags.
                                    // setInvoiceSelected below reapplies the static
                                    // currentInvoiceItem.
                                    invoiceManageRespBeans = invoiceManageResp.getData();
                                    // mHandler is handed to the adapter so its row buttons can
                                    // post edit (what 2) and delete (what 3) messages, with the
                                    // group position in arg1.
                                    mAdapter = new MyExpandableListViewAdapter(mContext, invoiceManageRespBeans, mHandler);

                                    // The null check covers a response arriving after onDestroy,
                                    // once ButterKnife.unbind has cleared listview.
                                    if (listview != null) {
                                        listview.setAdapter(mAdapter);
                                        listview.expandGroup(0);
                                        setInvoiceSelected(currentInvoiceItem);
                                        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                            @Override
                                            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                                                currentInvoiceItem = groupPosition;
                                                setInvoiceSelected(groupPosition);
                                                // Returning false keeps ExpandableListView's default
                                                // expand and collapse on top of the selection
                                                // change.
                                                return false;
                                            }
                                        });
                                    }
                                } else {
                                    if (helper != null) {
                                        helper.showEmpty();
                                    }
                                }
                                break;
                            case 1005:
                                if (helper != null) {
                                    helper.showSystemError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            helper.showLoading();
                                            initData();
                                        }
                                    });
                                }
                                break;
                            case -1:
                                if (helper != null) {
                                    helper.showServerError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            helper.showLoading();
                                            initData();
                                        }
                                    });
                                }
                                break;
                            case 0:
                                if (helper != null) {
                                    helper.showNetWorkError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            helper.showLoading();
                                            initData();
                                        }
                                    });
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

    }

    /**
     * Flag 0 hides both title sections and the content tags; 1 shows the personal block; 2 shows
     * the company block. Content tags show for 1 and 2, and any other flag leaves visibility
     * unchanged.
     */
    private void changeBottomUi(InvoiceTypeBean invoiceTypeBean) {
        if (invoiceTypeBean.getFlag() == 0) {
            llPersonal.setVisibility(View.GONE);
            llCompany.setVisibility(View.GONE);
            invoice_contentflowlayout.setVisibility(View.GONE);
        } else if (invoiceTypeBean.getFlag() == 1) {
            llPersonal.setVisibility(View.VISIBLE);
            llCompany.setVisibility(View.GONE);
            invoice_contentflowlayout.setVisibility(View.VISIBLE);
        } else if (invoiceTypeBean.getFlag() == 2) {
            llPersonal.setVisibility(View.GONE);
            llCompany.setVisibility(View.VISIBLE);
            invoice_contentflowlayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean dialogisShowed = false;

    /**
     * dialogisShowed is never reset, so this notice dialog is built and shown at most once per
     * activity instance.
     */
    private void showMsg() {
        if (dialogisShowed) {
            return;
        }
        dialogisShowed = true;
        dialog = new ConfirmDialog(this, new CommonDialog.PriorityListener() {

            @Override
            public void itemPriority(int position) {

            }

            @Override
            public void confirmPriority(String entry) {

            }

            @Override
            public void cancelPriority() {

            }
        });
        dialog.setTitleText("开票须知");
        dialog.setContentText("应国家税务总局要求，自2017年7月1日起，您若开具公司抬头的发票，须同时提供公司全称及纳税识别号，否则发票将无法用于企业报销。");
        dialog.setCancelDimiss();
        dialog.setConfirmText("我知道了");
        dialog.show();
    }


    ConfirmDialog dialog;

    @OnClick({R.id.close_tip, R.id.confirm, R.id.text_add, R.id.personal_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_tip:
                tips.setVisibility(View.GONE);
                break;
            case R.id.confirm:
                // Builds member1 from the type's flag. With flag 1, the mode set by the touch
                // listeners decides company versus personal, and a company needs a non-blank name
                // and a trimmed tax number of exactly 15 or 18 characters (16 is rejected).
                // Validation checks trimmed text but stores the untrimmed text. With flag 2, every
                // field is copied from the saved record at currentInvoiceItem. Each failed check
                // shows a toast and returns without finishing.
                if (invoiceTypeBean.getFlag() == 0) {
                    member1.setTaxType("unwanted");
                } else if (invoiceTypeBean.getFlag() == 1) {
                    member1.setTaxContent(invoiceContentBean.getName());
                    if ("companyOrdinary".equals(member1.getTaxType())) {
                        if (TextUtils.isEmpty(companyname_text.getText().toString().trim())) {
                            ToastUtil.showMessage(mContext, "请输入单位名称");
                            return;
                        }
                        if (companynumber_text.getText().toString().trim().length() != 15
                                && companynumber_text.getText().toString().trim().length() != 18) {
                            ToastUtil.showMessage(mContext, "请填写正确的纳税人识别号(15位或18位)");
                            return;
                        }
                        member1.setTaxCompany(companyname_text.getText().toString());
                        member1.setTaxIdentification(companynumber_text.getText().toString());
                    } else {
                        member1.setTaxType("personal");
                    }
                } else if (invoiceTypeBean.getFlag() == 2) {
                    // The check fails when no record list is loaded, or when currentInvoiceItem is
                    // past its end, for example Integer.MAX_VALUE after the selected record was
                    // deleted. The user must then pick or add a record.
                    if (invoiceContentBean == null || invoiceManageRespBeans.size() == 0 || currentInvoiceItem >= invoiceManageRespBeans.size()) {
                        ToastUtil.showMessage(mContext, "请选择或新增增值税专用票的信息");
                        return;
                    }
                    member1.setTaxType("companySpecial");
                    member1.setTaxContent(invoiceContentBean.getName());
                    member1.setTaxCompany(invoiceManageRespBeans.get(currentInvoiceItem).getTaxCompany());
                    member1.setTaxAccountName(invoiceManageRespBeans.get(currentInvoiceItem).getTaxAccountName());
                    member1.setTaxIdentification(invoiceManageRespBeans.get(currentInvoiceItem).getTaxIdentification());
                    member1.setTaxAddr(invoiceManageRespBeans.get(currentInvoiceItem).getTaxAddr());
                    member1.setTaxTel(invoiceManageRespBeans.get(currentInvoiceItem).getTaxTel());
                    member1.setTaxNumber(invoiceManageRespBeans.get(currentInvoiceItem).getTaxNumber());
                    member1.setTaxId(invoiceManageRespBeans.get(currentInvoiceItem).getTaxId());
                }


                // The caller reads the result back from the "member" extra with RESULT_OK; other
                // fields already set on member1, such as an earlier tax type, are sent along.
                Intent data = new Intent();
                data.putExtra("member", member1);
                Log.e("quanora", member1.toString());
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.text_add:
                // No extra is passed, so the edit screen opens empty for a new record. This list
                // reloads only when onDataSynEvent receives the refresh string.
                startActivity(new Intent(mContext, InvoiceEditActivity.class));
                break;
        }
    }


    /**
     * Selection is matched by flag rather than by object identity, so exactly the list entries
     * with an equal flag become selected and all others are cleared. Callers must still call
     * notifyDataChanged to redraw.
     */
    private void setTagSelected(InvoiceTypeBean invoiceTypeBean) {
        if (invoiceTypes != null && invoiceTypes.size() > 0) {
            for (int i = 0; i < invoiceTypes.size(); i++) {
                if (invoiceTypeBean.getFlag() == invoiceTypes.get(i).getFlag()) {
                    invoiceTypes.get(i).setSelect(true);
                } else {
                    invoiceTypes.get(i).setSelect(false);
                }
            }

        }
    }

    /**
     * Maps a saved content label to its fixed index in invoiceContents. For example, the fourth
     * label selects index 3. An empty or unrecognised string selects index 0, then the list's
     * selected flags are updated to match.
     */
    private void setTagConetntSelectedViaString(String conetnt) {
        if (TextUtils.isEmpty(conetnt)) {
            invoiceContentBean = invoiceContents.get(0);
        } else {
            switch (conetnt) {
                case "明细":
                    invoiceContentBean = invoiceContents.get(0);
                    break;
                case "印制品":
                    invoiceContentBean = invoiceContents.get(1);
                    break;
                case "纸制品":
                    invoiceContentBean = invoiceContents.get(2);
                    break;
                case "设计费":
                    invoiceContentBean = invoiceContents.get(3);
                    break;
                case "铜版纸":
                    invoiceContentBean = invoiceContents.get(4);
                    break;
                case "双胶纸":
                    invoiceContentBean = invoiceContents.get(5);
                    break;
                case "白卡纸":
                    invoiceContentBean = invoiceContents.get(6);
                    break;
                case "复印纸":
                    invoiceContentBean = invoiceContents.get(7);
                    break;
                case "淋膜纸":
                    invoiceContentBean = invoiceContents.get(8);
                    break;
                default:
                    invoiceContentBean = invoiceContents.get(0);
                    break;
            }
        }
        setTagConetntSelected(invoiceContentBean);
    }

    private void setTagConetntSelected(InvoiceContentBean myInvoiceTypeBean) {
        if (invoiceContents != null && invoiceContents.size() > 0) {
            for (int i = 0; i < invoiceContents.size(); i++) {
                if (myInvoiceTypeBean.getFlag() == invoiceContents.get(i).getFlag()) {
                    invoiceContents.get(i).setSelect(true);
                } else {
                    invoiceContents.get(i).setSelect(false);
                }
            }

        }
    }

    /**
     * Marks one saved record as selected and clears the rest. Positions at or past the list size
     * are ignored, which covers the empty list and the Integer.MAX_VALUE marker. When the list is
     * non-empty, mAdapter is already set, because initData assigns both together.
     */
    private void setInvoiceSelected(int position) {
        if (position < invoiceManageRespBeans.size()) {
            for (int i = 0; i < invoiceManageRespBeans.size(); i++) {
                if (i == position) {
                    continue;
                }
                invoiceManageRespBeans.get(i).setSelected(false);
            }
            invoiceManageRespBeans.get(position).setSelected(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Last real company name typed, kept while the company field shows the placeholder in personal
     * mode.
     */
    private String tmpCompany;
    AdvanceOrderResp.TaxResultDto member1;

    /**
     * Receives row actions from MyExpandableListViewAdapter: what 2 opens the edit screen with the
     * group's first child as the "invoice" extra, and what 3 asks to delete that group. arg1
     * carries the group position.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            switch (msg.what) {
                case 2:
                    Intent intent = new Intent(mContext, InvoiceEditActivity.class);
                    intent.putExtra("invoice", mAdapter.getChild(position, 0));
                    startActivity(intent);
                    break;
                case 3:
                    del(position);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the view fields; EventBus must be unregistered to match the register in
        // onCreate, or this instance would keep receiving events.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, since initData touches views. The match ignores case against
     * Constants.SP_REFRESH_INVOICE_INFO_ACTIVITY, and any other string event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String event) {
        if (event.equalsIgnoreCase(Constants.SP_REFRESH_INVOICE_INFO_ACTIVITY)) {
            initData();
        }
    }

    /**
     * Asks for confirmation, then sends the group's taxId to the delete endpoint (request type 2)
     * while a progress HUD is shown. Only code 1 changes local state; codes 1005, -1 and 0 just
     * toast the server message.
     */
    private void del(final int position) {
        ConfirmDialog dialog = new ConfirmDialog(mContext, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String entry) {
                svProgressHUD.showWithStatus("请等待", SVProgressHUD.SVProgressHUDMaskType.Black);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("taxId", mAdapter.getChild(position, 0).getTaxId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestUtil requestUtil = new RequestUtil(mContext);
                requestUtil.doCommonRequest(2, TAG, "ucenter/tax/delTax", jsonObject, new OnResponseListener() {
                    @Override
                    public void onProgress(float rate, long total) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (svProgressHUD != null) {
                            svProgressHUD.dismiss();
                        }
                        HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                        switch (handlerReturnCodeResp.getCode()) {
                            case 1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                mAdapter.getAdapterList().remove(position);
                                // Keeps currentInvoiceItem pointing at the same record after the
                                // removal. For example, with 2 selected and 0 deleted, it becomes
                                // 1. Deleting the selected record sets Integer.MAX_VALUE, so
                                // confirm demands a new choice.
                                if (position < currentInvoiceItem) {
                                    currentInvoiceItem--;
                                } else if (position == currentInvoiceItem) {
                                    currentInvoiceItem = Integer.MAX_VALUE;
                                }
                                mAdapter.notifyDataSetChanged();
                                // With the last record gone, the empty state replaces the list.
                                if (mAdapter.getAdapterList().size() == 0 && helper!=null) {
                                    helper.showEmpty();
                                }
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case -1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                        }
                    }
                });

            }

            @Override
            public void itemPriority(int position) {

            }

            @Override
            public void cancelPriority() {

            }
        });
        dialog.setContentText("确定删除发票？");
        dialog.show();
    }

}
