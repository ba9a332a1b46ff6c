/*
 * Renders one editable row per attribute of a part and keeps the row beans in step with the user's
 * choices. Each row's attribute type is "craft", "material" or "normal", and the type decides
 * which widgets appear: a toggle checkbox, one or two option pickers, and up to three custom
 * number fields. Every change is written to the shared productSpec beans first, then
 * notifyDataSetChanged re-runs getView, which redraws from the beans. When a row's choice is
 * complete, a what=0 message goes to the supplied Handler so the owner can act on the new values.
 * For custom values, that message waits until every required number field is filled.
 */
package com.quanora.material.goods.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.InputDialog;
import com.quanora.material.R;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.util.GoodsSpecUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of attribute rows, whose option beans also record the user's selections
 * through their default and selected flags.
 */
public class QuoteSpecAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holder of the row that getView is binding right now; showCustomNum writes into it, so it
     * must only be called from getView after this field is assigned.
     */
    public ViewHolder viewHolder = null;
    private LayoutInflater mInflater;
    /**
     * Text for the heading shown above the first non-craft row.
     */
    private String partName;
    /**
     * Receives a what=0 message whenever a row's selection or custom values become complete.
     */
    private Handler handler;
    /**
     * Rows in display order; getView expects craft rows to sit together in runs, because the craft
     * heading is only shown on the first of each run.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> productSpec = new ArrayList<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean>();

    public QuoteSpecAdapter(Context context, Handler hand,String partName) {
        this.context = context;
        handler=hand;
        this.partName=partName;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list, so callers read the selections the user made in place.
     */
    public List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> getAdapterList() {
        return productSpec;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later clear() or addData()
     * calls change that same list. Passing null empties the current list.
     */
    public void setDatas(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> datas) {
        if (datas != null) {
            productSpec = datas;
        } else {
            productSpec.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list setDatas last stored.
     */
    public void addData(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> datas) {
        productSpec.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        productSpec.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The null check keeps the count at 0 before any data arrives.
        return null == productSpec ? 0 : productSpec.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are reached through getAdapterList instead; getItem and getItemId are placeholders.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Binds one row from its bean. Binding also normalises state: it forces must-have crafts on,
     * clears crafts that have no default option, and sets customSelected, so the beans always
     * match what is drawn. Listeners capture position, and each listener refreshes the whole list
     * after changing the beans.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its holder in the tag, so the findViewById lookups only happen
        // once per view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_quote_spec_normal, null);
            viewHolder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            viewHolder.tvPartName = (TextView) convertView.findViewById(R.id.tv_part_name);
            viewHolder.tvSquareName = (TextView) convertView.findViewById(R.id.tv_square_name);
            viewHolder.cbSelected = (CheckBox) convertView.findViewById(R.id.cb_selected);
            viewHolder.spinner1 = (TextView) convertView.findViewById(R.id.spinner1);
            viewHolder.spinner2 = (TextView) convertView.findViewById(R.id.spinner2);
            viewHolder.cbCustom = (CheckBox) convertView.findViewById(R.id.cb_custom);
            viewHolder.llCustom = (LinearLayout) convertView.findViewById(R.id.ll_custom);
            viewHolder.et1 = (EditText) convertView.findViewById(R.id.et1);
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            viewHolder.et2 = (EditText) convertView.findViewById(R.id.et2);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            viewHolder.et3 = (EditText) convertView.findViewById(R.id.et3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The heading shows partName on row 0 when that row is not a craft, and the craft label on
        // the first craft of a run. Example types [normal, material, craft, craft]: row 0 shows
        // partName, row 2 shows the craft label, and rows 1 and 3 hide the heading. A craft at row
        // 0 gets the craft label, not partName.
        if ((position==0&&!productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("craft"))||(productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")&&(position==0||!productSpec.get(position-1).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")))){
            viewHolder.tvPartName.setVisibility(View.VISIBLE);
            if(position==0&&!productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")){
                viewHolder.tvPartName.setText(partName);
            }else {
                viewHolder.tvPartName.setText("工艺");
            }
        }else {
            viewHolder.tvPartName.setVisibility(View.GONE);
        }
        // Craft rows get a tinted background and a checkbox that switches the craft on or off, in
        // place of the plain name text.
        if(productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")){
            viewHolder.llItem.setBackgroundColor(context.getResources().getColor(R.color.bg_quote));
            viewHolder.tvSquareName.setVisibility(View.GONE);
            viewHolder.cbSelected.setVisibility(View.VISIBLE);
            viewHolder.cbSelected.setText(productSpec.get(position).getAttrSquare().getSquareName());
            // A mandatory craft is forced selected on every bind and its checkbox is disabled, so
            // it cannot be turned off.
            if(productSpec.get(position).getAttrSquare().isMustSquares()){
                productSpec.get(position).getAttrSquare().setCraftSelected(true);
                viewHolder.cbSelected.setChecked(productSpec.get(position).getAttrSquare().isCraftSelected());
                viewHolder.cbSelected.setEnabled(false);
            }else {
                // An optional craft with no default option is reset to unselected with empty
                // numbers on every bind. That is why the click handler below sets a default before
                // refreshing, otherwise the toggle would be undone at once.
                if(!GoodsSpecUtil.isHaveDefault(productSpec.get(position).getOptionDTO())){
                    productSpec.get(position).getAttrSquare().setCraftSelected(false);
                    productSpec.get(position).getAttrSquare().setNum1("");
                    productSpec.get(position).getAttrSquare().setNum2("");
                    productSpec.get(position).getAttrSquare().setNum3("");
                }
                viewHolder.cbSelected.setChecked(productSpec.get(position).getAttrSquare().isCraftSelected());
                viewHolder.cbSelected.setEnabled(true);
            }
            // Set again on every bind, so a recycled checkbox always acts on its current position.
            viewHolder.cbSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is flipped rather than the checkbox being read, because the refresh
                    // redraws the checkbox from the bean.
                    productSpec.get(position).getAttrSquare().setCraftSelected(!productSpec.get(position).getAttrSquare().isCraftSelected());
                    if(!GoodsSpecUtil.isHaveDefault(productSpec.get(position).getOptionDTO())){//如果没有默认值，默认第一个
                        productSpec.get(position).getOptionDTO().get(0).setDefaultOption(true);
                    }
                    // The refresh runs before handlerCraft, so the redrawn row already reflects
                    // the new selection when the owner is notified.
                    notifyDataSetChanged();
                    handlerCraft(position);
                }
            });
        }else {
            // Non-craft rows use a white background and show the attribute name as plain text.
            viewHolder.llItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.tvSquareName.setVisibility(View.VISIBLE);
            viewHolder.tvSquareName.setText(productSpec.get(position).getAttrSquare().getSquareName());
            viewHolder.cbSelected.setVisibility(View.GONE);
        }
        // A material row has two pickers: spinner1 lists the parent options and spinner2 lists the
        // child options of the chosen parent.
        if(productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("material")){
            viewHolder.spinner1.setVisibility(View.VISIBLE);
            viewHolder.spinner2.setVisibility(View.VISIBLE);
            //材质
            final SpinnerAdapter spinnerAdapter1 = new SpinnerAdapter(context);
            // A fresh popup and adapter are built on each bind and anchored to this row's spinner
            // view.
            final ListPopupWindow popupWindow1 = new ListPopupWindow(context);
            popupWindow1.setAdapter(spinnerAdapter1);
            popupWindow1.setAnchorView(viewHolder.spinner1);
            popupWindow1.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setModal(true);
            // Here position is the clicked popup entry, which shadows the row position.
            popupWindow1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen parent is encoded only by which child is marked default. Clearing
                    // every child of every parent first means exactly one child ends up marked.
                    for(int i=0;i<spinnerAdapter1.getAdapterList().size();i++){
                        for(int j=0;j<spinnerAdapter1.getAdapterList().get(i).getSonOptionList().size();j++){
                            spinnerAdapter1.getAdapterList().get(i).getSonOptionList().get(j).setDefaultOption(false);
                        }
                    }
                    // Picking a parent selects its first child. For example, choosing parent 2
                    // marks child 0 of parent 2, and spinner2 then lists parent 2's children.
                    spinnerAdapter1.getAdapterList().get(position).getSonOptionList().get(0).setDefaultOption(true);
                    popupWindow1.dismiss();
                    notifyDataSetChanged();
                    // Material choices never need custom numbers, so the owner is notified
                    // straight away.
                    Message msg=new Message();
                    msg.what=0;
                    handler.sendMessage(msg);
                }
            });
            spinnerAdapter1.setDatas(productSpec.get(position).getOptionDTO());
            // The label shows the parent that getSelectedParentIndex finds from the child flags.
            viewHolder.spinner1.setText(productSpec.get(position).getOptionDTO().get(GoodsSpecUtil.getSelectedParentIndex(productSpec.get(position).getOptionDTO())).getSquareName());
            viewHolder.spinner1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.show();
                }
            });
            // The second picker only edits flags within the current parent's child list.
            final SpinnerAdapter spinnerAdapter2 = new SpinnerAdapter(context);
            final ListPopupWindow popupWindow2 = new ListPopupWindow(context);
            popupWindow2.setAdapter(spinnerAdapter2);
            popupWindow2.setAnchorView(viewHolder.spinner2);
            popupWindow2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setModal(true);
            popupWindow2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the current parent's children are cleared. The other parents' children
                    // are already unmarked, because choosing a parent cleared them all.
                    for(int i=0;i<spinnerAdapter2.getAdapterList().size();i++){
                        spinnerAdapter2.getAdapterList().get(i).setDefaultOption(false);
                    }
                    spinnerAdapter2.getAdapterList().get(position).setDefaultOption(true);
                    popupWindow2.dismiss();
                    notifyDataSetChanged();
                    Message msg=new Message();
                    msg.what=0;
                    handler.sendMessage(msg);
                }
            });
            // The list comes from the same parent index used for spinner1's label, so both pickers
            // agree.
            spinnerAdapter2.setDatas(productSpec.get(position).getOptionDTO().get(GoodsSpecUtil.getSelectedParentIndex(productSpec.get(position).getOptionDTO())).getSonOptionList());
            viewHolder.spinner2.setText(productSpec.get(position).getOptionDTO().get(GoodsSpecUtil.getSelectedParentIndex(productSpec.get(position).getOptionDTO())).getSonOptionList().get(GoodsSpecUtil.getSelectedIndex(productSpec.get(position).getOptionDTO().get(GoodsSpecUtil.getSelectedParentIndex(productSpec.get(position).getOptionDTO())).getSonOptionList())).getSquareName());
            viewHolder.spinner2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.show();
                }
            });
        }else {
            // A single picker appears for normal rows and for crafts that are switched on. An
            // unselected craft, or any other type, hides it.
            if((productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")&&productSpec.get(position).getAttrSquare().isCraftSelected())||productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("normal")){
                viewHolder.spinner1.setVisibility(View.VISIBLE);
                final SpinnerAdapter spinnerAdapter1 = new SpinnerAdapter(context);
                final ListPopupWindow popupWindow1 = new ListPopupWindow(context);
                popupWindow1.setAdapter(spinnerAdapter1);
                popupWindow1.setAnchorView(viewHolder.spinner1);
                popupWindow1.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow1.setModal(true);
                popupWindow1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                        for(int i=0;i<spinnerAdapter1.getAdapterList().size();i++){
                            spinnerAdapter1.getAdapterList().get(i).setDefaultOption(false);
                        }
                        spinnerAdapter1.getAdapterList().get(which).setDefaultOption(true);
                        popupWindow1.dismiss();
                        notifyDataSetChanged();
                        // The row is re-checked when the click happens. For a selected craft,
                        // handlerCraft decides whether custom numbers must be filled before the
                        // owner is notified.
                        if(productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")&&productSpec.get(position).getAttrSquare().isCraftSelected()){
                            if(GoodsSpecUtil.isOptionCustom(productSpec.get(position).getOptionDTO())){
                                //可能定制所以清空一下
                                productSpec.get(position).getAttrSquare().setNum1("");
                                productSpec.get(position).getAttrSquare().setNum2("");
                                productSpec.get(position).getAttrSquare().setNum3("");
                            }
                            handlerCraft(position);
                        }else {
                            // Normal rows, and craft rows whose state has changed since binding,
                            // notify the owner at once.
                            Message msg=new Message();
                            msg.what=0;
                            handler.sendMessage(msg);
                        }
                    }
                });
                spinnerAdapter1.setDatas(productSpec.get(position).getOptionDTO());
                // The label shows the option that getSelectedIndex reports as chosen.
                viewHolder.spinner1.setText(productSpec.get(position).getOptionDTO().get(GoodsSpecUtil.getSelectedIndex(productSpec.get(position).getOptionDTO())).getSquareName());
                viewHolder.spinner1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow1.show();
                    }
                });
            }else {
                viewHolder.spinner1.setVisibility(View.GONE);
            }
            // spinner2 is only used by material rows.
            viewHolder.spinner2.setVisibility(View.GONE);
        }
        // If the option list allows custom values, the custom box depends on the selected option.
        // Otherwise it depends on the attribute itself.
        if(GoodsSpecUtil.isOptionCustom(productSpec.get(position).getOptionDTO())){//定制
            // Custom entry is forced on, with a disabled box, when the chosen option itself needs
            // custom values. For a craft, this also requires the craft to be switched on. In every
            // other case customSelected is cleared, so stale custom state cannot linger.
            if((productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")&&productSpec.get(position).getAttrSquare().isCraftSelected()&&GoodsSpecUtil.isHaveDefault(productSpec.get(position).getOptionDTO())&&(GoodsSpecUtil.isPropertyCustom(productSpec.get(position).getOptionDTO().get(GoodsSpecUtil.getSelectedIndex(productSpec.get(position).getOptionDTO())))))||(!productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")&&GoodsSpecUtil.isHaveDefault(productSpec.get(position).getOptionDTO())&&(GoodsSpecUtil.isPropertyCustom(productSpec.get(position).getOptionDTO().get(GoodsSpecUtil.getSelectedIndex(productSpec.get(position).getOptionDTO())))))){
                viewHolder.cbCustom.setVisibility(View.VISIBLE);
                productSpec.get(position).getAttrSquare().setCustomSelected(true);
                viewHolder.cbCustom.setEnabled(false);
                // The limits come from the selected option, not from the attribute.
                showCustomNum(position,productSpec.get(position).getAttrSquare().getAttributeValueType(),productSpec.get(position).getOptionDTO().get(GoodsSpecUtil.getSelectedIndex(productSpec.get(position).getOptionDTO())).getCustomLimitValue());
            }else {
                viewHolder.cbCustom.setVisibility(View.GONE);
                productSpec.get(position).getAttrSquare().setCustomSelected(false);
            }
        }else {//自定义
            // Here the user may tick the custom box freely, and the limits come from the
            // attribute. The fields are prepared even when unticked; llCustom below decides
            // whether they are visible.
            if(GoodsSpecUtil.isPropertyCustom(productSpec.get(position).getAttrSquare())){
                viewHolder.cbCustom.setVisibility(View.VISIBLE);
                viewHolder.cbCustom.setEnabled(true);
                showCustomNum(position,productSpec.get(position).getAttrSquare().getAttributeValueType(),productSpec.get(position).getAttrSquare().getCustomLimitValue());
            }else {
                viewHolder.cbCustom.setVisibility(View.GONE);
            }
        }
        // The checkbox and the field container are both driven from the bean, so a recycled view
        // cannot show another row's state.
        viewHolder.cbCustom.setChecked(productSpec.get(position).getAttrSquare().isCustomSelected());
        viewHolder.llCustom.setVisibility(productSpec.get(position).getAttrSquare().isCustomSelected()?View.VISIBLE:View.GONE);
        viewHolder.cbCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggle has no effect when the box is disabled; it is only reachable in the
                // attribute-level custom case.
                productSpec.get(position).getAttrSquare().setCustomSelected(!productSpec.get(position).getAttrSquare().isCustomSelected());
                notifyDataSetChanged();
                // An unselected craft does not notify the owner. Any other row goes to changeUi,
                // which notifies once the fields required by the attribute limit are filled.
                if((productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")&&productSpec.get(position).getAttrSquare().isCraftSelected())||(!productSpec.get(position).getAttrSquare().getAttributeType().equalsIgnoreCase("craft"))){
                    changeUi(position,productSpec.get(position).getAttrSquare().getCustomLimitValue());
                }
            }
        });

        return convertView;
    }

    /**
     * Called after a craft is toggled or its option changes. It notifies the owner at once unless
     * the selected option needs custom numbers, in which case changeUi waits for the fields.
     */
    private void handlerCraft(int position) {
        //如果选中工艺或选择工艺选项，如果是自定义，需要判断已填数据是否匹配可以计算询价，如果不需要自定义，则计算询价
        if(GoodsSpecUtil.isOptionCustom(productSpec.get(position).getOptionDTO())&&(GoodsSpecUtil.isPropertyCustom(productSpec.get(position).getOptionDTO().get(GoodsSpecUtil.getSelectedIndex(productSpec.get(position).getOptionDTO()))))){//定制
            changeUi(position,productSpec.get(position).getOptionDTO().get(GoodsSpecUtil.getSelectedIndex(productSpec.get(position).getOptionDTO())).getCustomLimitValue());
        }else {
            Message msg=new Message();
            msg.what=0;
            handler.sendMessage(msg);
        }
    }

    /**
     * Sends the what=0 message only when the number of fields given by getCustomCount(limit) are
     * all non-empty. For example, with a count of 2, num1="10" and num2="" sends nothing. Any
     * count other than 1, 2 or 3 also sends nothing.
     */
    private void changeUi(int position,String limit){
        if(GoodsSpecUtil.getCustomCount(limit)==1){
            if(!TextUtils.isEmpty(productSpec.get(position).getAttrSquare().getNum1())){
                Message msg=new Message();
                msg.what=0;
                handler.sendMessage(msg);
            }
        }else if(GoodsSpecUtil.getCustomCount(limit)==2){
            if((!TextUtils.isEmpty(productSpec.get(position).getAttrSquare().getNum1()))&&(!TextUtils.isEmpty(productSpec.get(position).getAttrSquare().getNum2()))){
                Message msg=new Message();
                msg.what=0;
                handler.sendMessage(msg);
            }
        }else if(GoodsSpecUtil.getCustomCount(limit)==3){
            if((!TextUtils.isEmpty(productSpec.get(position).getAttrSquare().getNum1()))&&(!TextUtils.isEmpty(productSpec.get(position).getAttrSquare().getNum2()))&&(!TextUtils.isEmpty(productSpec.get(position).getAttrSquare().getNum3()))){
                Message msg=new Message();
                msg.what=0;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Shows 1, 2 or 3 number fields according to the limit, fills them from num1 to num3, and
     * attaches a range-checked input dialog to each one. tv1 and tv2 are the separators between
     * fields. It writes through the shared viewHolder field.
     */
    private void showCustomNum(final int position, final String valueType, final String limit) {
        // Only the outer double brackets are stripped. For example, "[[10,200],[5,50]]" becomes
        // "10,200],[5,50".
        String l = limit.replaceAll("\\[\\[", "").replaceAll("\\]\\]", "");
        if (GoodsSpecUtil.getCustomCount(limit) == 1) {
            viewHolder.et1.setVisibility(View.VISIBLE);
            viewHolder.tv1.setVisibility(View.GONE);
            viewHolder.et2.setVisibility(View.GONE);
            viewHolder.tv2.setVisibility(View.GONE);
            viewHolder.et3.setVisibility(View.GONE);
            viewHolder.et1.setText(productSpec.get(position).getAttrSquare().getNum1());
            // With one field, the stripped text is a single pair. For example, "10,200" gives
            // start1=10 and end1=200.
            String[] ss = l.split(",");
            final int start1 = Integer.parseInt(ss[0]);
            final int end1 = Integer.parseInt(ss[1]);
            viewHolder.et1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showInputNumberDialog(position, 0, valueType,limit,start1, end1);
                }
            });
        } else if (GoodsSpecUtil.getCustomCount(limit) == 2) {
            viewHolder.et1.setVisibility(View.VISIBLE);
            viewHolder.tv1.setVisibility(View.VISIBLE);
            viewHolder.et2.setVisibility(View.VISIBLE);
            viewHolder.tv2.setVisibility(View.GONE);
            viewHolder.et3.setVisibility(View.GONE);
            viewHolder.et1.setText(productSpec.get(position).getAttrSquare().getNum1());
            viewHolder.et2.setText(productSpec.get(position).getAttrSquare().getNum2());
            // With several fields, the pairs are split on "],[". For example, "10,200],[5,50"
            // gives ["10,200","5,50"], so field 1 accepts 10 to 200 and field 2 accepts 5 to 50.
            String[] sNum = l.split("\\],\\[");
            String[] s0 = sNum[0].split(",");
            final int start1 = Integer.parseInt(s0[0]);
            final int end1 = Integer.parseInt(s0[1]);
            String[] s1 = sNum[1].split(",");
            final int start2 = Integer.parseInt(s1[0]);
            final int end2 = Integer.parseInt(s1[1]);
            viewHolder.et1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showInputNumberDialog(position, 0, valueType,limit,start1, end1);
                }
            });
            viewHolder.et2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showInputNumberDialog(position, 1, valueType,limit,start2, end2);
                }
            });

        } else if (GoodsSpecUtil.getCustomCount(limit) == 3) {
            viewHolder.et1.setVisibility(View.VISIBLE);
            viewHolder.tv1.setVisibility(View.VISIBLE);
            viewHolder.et2.setVisibility(View.VISIBLE);
            viewHolder.tv2.setVisibility(View.VISIBLE);
            viewHolder.et3.setVisibility(View.VISIBLE);
            viewHolder.et1.setText(productSpec.get(position).getAttrSquare().getNum1());
            viewHolder.et2.setText(productSpec.get(position).getAttrSquare().getNum2());
            viewHolder.et3.setText(productSpec.get(position).getAttrSquare().getNum3());
            // The same split applied to three pairs, one range for each field.
            String[] sNum = l.split("\\],\\[");
            String[] s0 = sNum[0].split(",");
            final int start1 = Integer.parseInt(s0[0]);
            final int end1 = Integer.parseInt(s0[1]);
            String[] s1 = sNum[1].split(",");
            final int start2 = Integer.parseInt(s1[0]);
            final int end2 = Integer.parseInt(s1[1]);
            String[] s2 = sNum[2].split(",");
            final int start3 = Integer.parseInt(s2[0]);
            final int end3 = Integer.parseInt(s2[1]);
            viewHolder.et1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showInputNumberDialog(position, 0, valueType,limit,start1, end1);
                }
            });
            viewHolder.et2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showInputNumberDialog(position, 1, valueType, limit,start2, end2);
                }
            });
            viewHolder.et3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showInputNumberDialog(position, 2, valueType, limit,start3, end3);
                }
            });
        }
    }

    /**
     * Asks for one number and validates it against start and end, plus the multiple-of-4 rule for
     * the p_value type. If it passes, the value is stored in num1, num2 or num3 according to index
     * (0 to 2), and changeUi may then notify the owner.
     */
    protected void showInputNumberDialog(final int position, final int index, final String valueType, final String limit,final int start,final int end) {
        InputDialog inputDialog = new InputDialog(context, new CommonDialog.PriorityListener() {
            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int listPosition) {

            }

            @Override
            public void confirmPriority(String priority) {
                // An empty confirmation leaves the stored value as it was.
                if(!TextUtils.isEmpty(priority)){
                    int value;
                    // Text that is not a whole number gets the same range message as an
                    // out-of-range value.
                    try {
                        value = Integer.parseInt(priority);
                    } catch (NumberFormatException e) {
                        ToastUtil.showMessage(context,"请输入"+start+"-"+end+"的数值");
                        return;
                    }
                    // Both bounds are inclusive. For example, with 10 to 200, both 10 and 200 are
                    // accepted and 201 is rejected.
                    if(value<start||value>end){
                        ToastUtil.showMessage(context,"请输入"+start+"-"+end+"的数值");
                        return;
                    }
                    // For p_value the number must also divide by 4. For example, 12 passes but 10
                    // is rejected, even though 10 is within range.
                    if(valueType.equalsIgnoreCase("p_value")&&(Integer.parseInt(priority))%4!=0){
                        ToastUtil.showMessage(context,"请输入4的倍数");
                        return;
                    }
                    // The raw text is stored, not the parsed int.
                    if (index == 0) {
                        productSpec.get(position).getAttrSquare().setNum1(priority);
                    } else if (index == 1) {
                        productSpec.get(position).getAttrSquare().setNum2(priority);
                    } else if (index == 2) {
                        productSpec.get(position).getAttrSquare().setNum3(priority);
                    }
                    // The refresh shows the new number in its field before changeUi decides
                    // whether all fields are now complete.
                    notifyDataSetChanged();
                    changeUi(position,limit);
                }
            }
        });
        inputDialog.setTitleText("自定义数值");
        inputDialog.setConfirmText("确定");
        inputDialog.setCancelText("取消");
        // The hint repeats the rules that confirmPriority enforces, so the user sees the range and
        // the multiple-of-4 rule before typing.
        if (valueType.equalsIgnoreCase("p_value")) {
            inputDialog.setInputHintText("请输入" + start + "-" + end + "的数值(4的倍数)");
        } else {
            inputDialog.setInputHintText("请输入" + start + "-" + end + "的数值");
        }
        inputDialog.setEditTextShowOrHide(true);
        // A numeric keyboard limits the input to digits, and confirmPriority still rejects
        // anything it cannot parse.
        inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.show();
    }


    /**
     * Cached child views for one row, stored in the row view's tag.
     */
    private class ViewHolder {
        LinearLayout llItem;
        TextView tvPartName;
        TextView tvSquareName;
        CheckBox cbSelected;
        TextView spinner1;
        TextView spinner2;
        CheckBox cbCustom;
        LinearLayout llCustom;
        EditText et1;
        TextView tv1;
        EditText et2;
        TextView tv2;
        EditText et3;
    }
}
