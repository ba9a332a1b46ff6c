/*
 * Binds a list of spec rows to list items, and each row's attribute type decides how the row
 * looks. Craft rows get a checkbox, material rows get two linked pickers (parent then child), and
 * normal rows and checked craft rows get one picker. Every row except an unchecked craft row also
 * shows a custom value field. Selections are kept as flags on the row's own option objects. Each
 * checkbox, picker or dialog action writes those flags, clears or sets the custom value and calls
 * notifyDataSetChanged, so getView redraws everything from the data. Each picker is a
 * ListPopupWindow fed by a SpinnerAdapter that is built anew on every bind.
 */
package com.quanora.material.goods.adapter;

import android.content.Context;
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

import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.InputDialog;
import com.quanora.material.R;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.util.GoodsSpecUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格适配器
 */
public class QuoteSpecQuickOrderAdapter extends BaseAdapter {
    /**
     * Holds the row that was bound most recently. getView reassigns it on each call, so it is not
     * tied to any one row.
     */
    public ViewHolder viewHolder = null;//声明ViewHolder变量，等待接收数据
    /**
     * Rows shown by the list. setDatas replaces this with the caller's own list, so flag changes
     * made by the listeners below land in the caller's objects.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> productSpec = new ArrayList<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Header text shown above row 0 when that row is not a craft row.
     */
    private String partName;

    public QuoteSpecQuickOrderAdapter(Context context, String partName) {
        this.context = context;
        this.partName = partName;
        mInflater = LayoutInflater.from(context);// 得到LayoutInflater的实例对象
    }

    /**
     * Returns the live list, with every checkbox, picker and custom value change that getView's
     * listeners have written into it.
     */
    public List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> getAdapterList() {
        return productSpec;
    }

    /**
     * 设置数据适配器
     */
    public void setDatas(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> productSpec) {
        // A null argument empties the current list instead of storing null, so getView always has
        // a list to read. If that list came from an earlier setDatas call, the caller's list is
        // emptied too.
        if (productSpec != null) {
            this.productSpec = productSpec;
        } else {
            this.productSpec.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addData(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> list) {
        // Appends into whatever list is held, which may be one a caller passed to setDatas.
        this.productSpec.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        this.productSpec.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return productSpec == null ? 0 : productSpec.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        // Rows are recycled. A new view is inflated and its holder tagged only when no view is
        // offered. Every field and listener below is set again on each call because a reused view
        // still carries the previous row's state.
        if (convertView == null) {
            //设置view和viewHolder绑定，并设置Tag
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_quote_quick_order_normal, null);
            //调用view中的  findViewById来绑定ID
            viewHolder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            viewHolder.tvPartName = (TextView) convertView.findViewById(R.id.tv_part_name);
            viewHolder.tvSquareName = (TextView) convertView.findViewById(R.id.tv_square_name);
            viewHolder.cbSelected = (CheckBox) convertView.findViewById(R.id.cb_selected);
            viewHolder.spinner1 = (TextView) convertView.findViewById(R.id.spinner1);
            viewHolder.spinner2 = (TextView) convertView.findViewById(R.id.spinner2);
            viewHolder.llCustom = (LinearLayout) convertView.findViewById(R.id.ll_custom);
            viewHolder.et1 = (EditText) convertView.findViewById(R.id.et1);
            convertView.setTag(viewHolder);
        } else {
            //赋值
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //组名
        if (index == 0 && !productSpec.get(index).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")
                || productSpec.get(index).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")
                && (index == 0 || !productSpec.get(index - 1).getAttrSquare().getAttributeType().equalsIgnoreCase("craft"))) {
            // Reached for row 0 when it is not craft, or for a craft row that is row 0 or follows
            // a non-craft row. For example, types normal, material, craft, craft give a part-name
            // header at row 0 and a 工艺 header at row 2, while rows 1 and 3 hide it.
            viewHolder.tvPartName.setVisibility(View.VISIBLE);
            // Row 0 that is not craft takes the part name. Any other header row here is the first
            // row of a craft run.
            if (index == 0 && !productSpec.get(index).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")) {
                viewHolder.tvPartName.setText(partName);
            } else {
                viewHolder.tvPartName.setText("工艺");
            }
        } else {
            viewHolder.tvPartName.setVisibility(View.GONE);
        }

        if (productSpec.get(index).getAttrSquare().getAttributeType().equalsIgnoreCase("craft")) {
            // Craft rows get a tinted background and show the square name on the checkbox instead
            // of on the plain label.
            viewHolder.llItem.setBackgroundColor(context.getResources().getColor(R.color.bg_quote));
            viewHolder.tvSquareName.setVisibility(View.GONE);
            viewHolder.cbSelected.setVisibility(View.VISIBLE);
            viewHolder.cbSelected.setText(productSpec.get(index).getAttrSquare().getSquareName());
            if (productSpec.get(index).getAttrSquare().isMustSquares()) {
                // A required craft is forced on during binding, which writes craftSelected into
                // the data. The box is disabled so the user cannot clear it.
                productSpec.get(index).getAttrSquare().setCraftSelected(true);
                viewHolder.cbSelected.setChecked(productSpec.get(index).getAttrSquare().isCraftSelected());
                viewHolder.cbSelected.setEnabled(false);
            } else {
                viewHolder.cbSelected.setChecked(productSpec.get(index).getAttrSquare().isCraftSelected());
                viewHolder.cbSelected.setEnabled(true);
            }

            // The click toggles the stored flag rather than reading the box. If
            // GoodsSpecUtil.isHaveDefault reports no default, the first option is marked as
            // default so the picker has a selection to show. Any custom value is then dropped, and
            // the redraw shows or hides the picker and custom field to match.
            viewHolder.cbSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productSpec.get(index).getAttrSquare().setCraftSelected(!productSpec.get(index).getAttrSquare().isCraftSelected());
                    if (!GoodsSpecUtil.isHaveDefault(productSpec.get(index).getOptionDTO())) {
                        productSpec.get(index).getOptionDTO().get(0).setDefaultOption(true);
                    }
                    productSpec.get(index).getAttrSquare().setDefineValue("");
                    notifyDataSetChanged();
                }
            });
        } else {
            viewHolder.llItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.tvSquareName.setVisibility(View.VISIBLE);
            viewHolder.tvSquareName.setText(productSpec.get(index).getAttrSquare().getSquareName());
            viewHolder.cbSelected.setVisibility(View.GONE);
        }
        // Material rows use two pickers: the first over the top-level options, the second over the
        // children of the chosen one.
        if (productSpec.get(index).getAttrSquare().getAttributeType().equalsIgnoreCase("material")) {
            viewHolder.spinner1.setVisibility(View.VISIBLE);
            viewHolder.spinner2.setVisibility(View.VISIBLE);
            /**
             * first spinner
             */
            final SpinnerAdapter spinnerAdapter1 = new SpinnerAdapter(context);
            // The popup is built anew on each bind, anchored under spinner1 and sized to wrap its
            // option names.
            final ListPopupWindow popupWindow1 = new ListPopupWindow(context);
            popupWindow1.setAdapter(spinnerAdapter1);
            popupWindow1.setAnchorView(viewHolder.spinner1);
            popupWindow1.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setModal(true);
            popupWindow1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The choice is stored only as default flags on child options. Choosing a
                    // parent therefore clears the flag on every child of every parent and marks
                    // the chosen parent's first child. For example, picking parent 2 of 3 leaves
                    // only child 0 of parent 2 flagged.
                    for (int i = 0; i < spinnerAdapter1.getAdapterList().size(); i++) {
                        for (int j = 0; j < spinnerAdapter1.getAdapterList().get(i).getSonOptionList().size(); j++) {
                            spinnerAdapter1.getAdapterList().get(i).getSonOptionList().get(j).setDefaultOption(false);
                        }
                    }
                    spinnerAdapter1.getAdapterList().get(position).getSonOptionList().get(0).setDefaultOption(true);
                    popupWindow1.dismiss();
                    // A changed choice voids the custom value, and the redraw re-reads both
                    // pickers.
                    productSpec.get(index).getAttrSquare().setDefineValue("");
                    notifyDataSetChanged();
                }
            });
            // The adapter gets the row's own option list, so flag writes in the listener change
            // the row data directly. The label shows the parent at the index that
            // GoodsSpecUtil.getSelectedParentIndex returns.
            spinnerAdapter1.setDatas(productSpec.get(index).getOptionDTO());
            //初始化 spinner1 显示
            viewHolder.spinner1.setText(productSpec.get(index).getOptionDTO().get(GoodsSpecUtil.getSelectedParentIndex(productSpec.get(index).getOptionDTO())).getSquareName());
            viewHolder.spinner1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow1.show();
                }
            });

            /**
             * second spinner
             */
            final SpinnerAdapter spinnerAdapter2 = new SpinnerAdapter(context);
            // The second popup follows the same setup, anchored under spinner2.
            final ListPopupWindow popupWindow2 = new ListPopupWindow(context);
            popupWindow2.setAdapter(spinnerAdapter2);
            popupWindow2.setAnchorView(viewHolder.spinner2);
            popupWindow2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setModal(true);
            popupWindow2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A child choice clears flags only among the current parent's children and
                    // then flags the picked child. Children of other parents keep their flags.
                    for (int i = 0; i < spinnerAdapter2.getAdapterList().size(); i++) {
                        spinnerAdapter2.getAdapterList().get(i).setDefaultOption(false);
                    }
                    spinnerAdapter2.getAdapterList().get(position).setDefaultOption(true);
                    popupWindow2.dismiss();
                    //重新选择了规格，清空自定义值
                    productSpec.get(index).getAttrSquare().setDefineValue("");
                    notifyDataSetChanged();
                }
            });
            // The second picker lists the children of the parent at getSelectedParentIndex. Its
            // label shows the child at GoodsSpecUtil.getSelectedIndex within that list, which is
            // why a parent change must redraw the second picker.
            spinnerAdapter2.setDatas(productSpec.get(index).getOptionDTO().get(GoodsSpecUtil.getSelectedParentIndex(productSpec.get(index).getOptionDTO())).getSonOptionList());
            //初始化 spinner2 显示
            viewHolder.spinner2.setText(productSpec.get(index).getOptionDTO().get(GoodsSpecUtil.getSelectedParentIndex(productSpec.get(index).getOptionDTO())).getSonOptionList().get(GoodsSpecUtil.getSelectedIndex(productSpec.get(index).getOptionDTO().get(GoodsSpecUtil.getSelectedParentIndex(productSpec.get(index).getOptionDTO())).getSonOptionList())).getSquareName());
            viewHolder.spinner2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow2.show();
                }
            });
        } else {
            // Normal rows, and craft rows whose checkbox is on, show one picker over the top-level
            // options. An unchecked craft row, or a row of any other type, hides it.
            if (productSpec.get(index).getAttrSquare().getAttributeType().equalsIgnoreCase("craft") &&
                    productSpec.get(index).getAttrSquare().isCraftSelected()
                    || productSpec.get(index).getAttrSquare().getAttributeType().equalsIgnoreCase("normal")) {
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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Single-level choice: clear the flag on every option, then flag the
                        // picked one.
                        for (int i = 0; i < spinnerAdapter1.getAdapterList().size(); i++) {
                            spinnerAdapter1.getAdapterList().get(i).setDefaultOption(false);
                        }
                        spinnerAdapter1.getAdapterList().get(position).setDefaultOption(true);
                        popupWindow1.dismiss();
                        //重新选择了规格，清空自定义值
                        productSpec.get(index).getAttrSquare().setDefineValue("");
                        notifyDataSetChanged();
                    }
                });
                spinnerAdapter1.setDatas(productSpec.get(index).getOptionDTO());
                //初始化 spinner1 显示
                viewHolder.spinner1.setText(productSpec.get(index).getOptionDTO().get(GoodsSpecUtil.getSelectedIndex(productSpec.get(index).getOptionDTO())).getSquareName());
                viewHolder.spinner1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow1.show();
                    }
                });
            } else {
                viewHolder.spinner1.setVisibility(View.GONE);
            }
            // Only material rows use the second picker.
            viewHolder.spinner2.setVisibility(View.GONE);
        }
        // The custom field hides only for craft rows that are left unchecked. Every other row, of
        // any type, shows it.
        if (productSpec.get(index).getAttrSquare().getAttributeType().equalsIgnoreCase("craft") &&
                !productSpec.get(index).getAttrSquare().isCraftSelected()) {
            viewHolder.llCustom.setVisibility(View.GONE);
        } else {
            viewHolder.llCustom.setVisibility(View.VISIBLE);
        }
        // The text is refilled from the data on each bind because the view may be reused. The
        // click listener opens the dialog for this row's index.
        viewHolder.et1.setText(productSpec.get(index).getAttrSquare().getDefineValue());
        viewHolder.et1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog(index);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        LinearLayout llItem;
        TextView tvPartName;
        TextView tvSquareName;
        CheckBox cbSelected;
        TextView spinner1;
        TextView spinner2;
        EditText et1;
        LinearLayout llCustom;
    }


    /**
     * Opens a titled input dialog for one row. Confirming non-empty text stores it as the row's
     * custom value, clears the default flag on each top-level option and redraws. Empty text,
     * cancel and item callbacks leave the data unchanged.
     */
    protected void showInputDialog(final int listIndex) {
        InputDialog inputDialog = new InputDialog(context, new CommonDialog.PriorityListener() {
            @Override
            public void confirmPriority(String str) {
                if (!TextUtils.isEmpty(str)) {
                    productSpec.get(listIndex).getAttrSquare().setDefineValue(str);
                    //使用自定义值时清空已选中的选项
                    for (int i = 0; i < productSpec.get(listIndex).getOptionDTO().size(); i++) {
                        productSpec.get(listIndex).getOptionDTO().get(i).setDefaultOption(false);
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int index) {

            }
        });
        inputDialog.setTitleText("自定义");
        inputDialog.setConfirmText("确定");
        inputDialog.setCancelText("取消");
        inputDialog.setEditTextShowOrHide(true);
        inputDialog.show();
    }
}
