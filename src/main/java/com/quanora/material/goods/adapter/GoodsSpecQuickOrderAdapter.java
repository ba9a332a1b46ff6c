/*
 * Lists a product's specification attributes, one row each, with the attribute name, a custom
 * value field and the attribute's options as tappable tags in a flow layout. Each row offers two
 * kinds of choice: one preset option flagged as default, or custom text entered through an input
 * dialog. A tag tap clears the custom value, and confirming custom text unflags every option, so
 * user actions keep the two exclusive. Both paths change the beans in productSpec directly and
 * then call notifyDataSetChanged so every row redraws from those flags. getAdapterList returns the
 * same list, so callers can read back the choices made.
 */
package com.quanora.material.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.quanora.core.widget.dialog.CommonDialog;
import com.quanora.core.widget.dialog.InputDialog;
import com.quanora.material.R;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.util.TagFlowLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecQuickOrderAdapter extends BaseAdapter {
    /**
     * Public and reassigned on every getView call, so it holds the holder of the row bound most
     * recently.
     */
    public ViewHolder viewHolder = null;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Each row's getAttrSquare() carries the attribute name and custom value, and getOptionDTO()
     * carries its selectable options.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> productSpec = new ArrayList<>();


    public GoodsSpecQuickOrderAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> getAdapterList() {
        return productSpec;
    }

    /**
     * A non-null list is kept by reference, not copied, so the adapter and the caller share it.
     * Null empties the current list in place instead.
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
     * Appends to whatever list is current, which after setDatas is the list the caller passed in.
     */
    public void addData(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> list) {
        productSpec.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        productSpec.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return productSpec == null ? 0 : productSpec.size();
    }

    /**
     * Item and id are not used; getView reads rows from productSpec by index.
     */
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
        // Only a fresh row inflates the layout and caches its three child views; a recycled row
        // reuses the holder stored as its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_goods_quick_order, null);

            viewHolder.tagFlowLayout = (TagFlowLayout) convertView.findViewById(R.id.tagflowlayout);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.etDefine = (EditText) convertView.findViewById(R.id.et_define);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every bind overwrites the text, the tags and both listeners, so a recycled row never
        // keeps the state of the attribute it showed before.
        viewHolder.etDefine.setText(productSpec.get(index).getAttrSquare().getDefineValue());
        viewHolder.tvName.setText(productSpec.get(index).getAttrSquare().getSquareName());
        // A new TagAdapter is built on each bind over this row's options. Each tag is painted
        // black first and then purple if its option is flagged default, so only flagged options
        // stand out.
        viewHolder.tagFlowLayout.setAdapter(new TagAdapter<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean>(productSpec.get(index).getOptionDTO()) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_tag, viewHolder.tagFlowLayout, false);
                tv.setText(o.getSquareName());
                TagFlowLayoutUtil.changeColorToBlack(tv);
                if (o.isDefaultOption()) {
                    TagFlowLayoutUtil.changeColorToPurple(tv);
                }
                return tv;
            }
        });

        //点击事件
        viewHolder.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Single choice with deselect. Tapping the flagged option unflags it. Tapping any
                // other option unflags all of them and then flags that one. With A flagged,
                // tapping B leaves A false and B true, and tapping B again leaves nothing flagged.
                if (productSpec.get(index).getOptionDTO().get(position).isDefaultOption()) {
                    productSpec.get(index).getOptionDTO().get(position).setDefaultOption(false);
                } else {
                    for (int i = 0; i < productSpec.get(index).getOptionDTO().size(); i++) {
                        productSpec.get(index).getOptionDTO().get(i).setDefaultOption(false);
                    }
                    productSpec.get(index).getOptionDTO().get(position).setDefaultOption(true);
                }
                // Any tag tap drops the custom value, so after a tap the row never holds both a
                // preset option and custom text.
                productSpec.get(index).getAttrSquare().setDefineValue("");
                // Redrawing every row rebuilds the tag adapters from the updated flags.
                notifyDataSetChanged();
                return false;
            }
        });

        // A tap on the field opens the input dialog for this row's index. The field itself only
        // displays the stored custom value.
        viewHolder.etDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog(index);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public TagFlowLayout tagFlowLayout;
        public TextView tvName;
        public EditText etDefine;
    }

    /**
     * 自行填写
     */
    protected void showInputDialog(final int listIndex) {
        // The row index captured when the dialog opens is the one the confirm callback writes to.
        InputDialog dialog = new InputDialog(context, new CommonDialog.PriorityListener() {

            @Override
            public void confirmPriority(String priority) {
                // TextUtils.isEmpty treats null and "" alike, so confirming with no text leaves
                // both the custom value and the option flags unchanged.
                if (TextUtils.isEmpty(priority)) {
                    return;
                }
                // A non-empty entry becomes the custom value and every option is unflagged. This
                // is the reverse of a tag tap, so the two kinds of choice stay exclusive.
                productSpec.get(listIndex).getAttrSquare().setDefineValue(priority);
                for (int i = 0; i < productSpec.get(listIndex).getOptionDTO().size(); i++) {
                    productSpec.get(listIndex).getOptionDTO().get(i).setDefaultOption(false);
                }
                notifyDataSetChanged();
            }

            // Cancel and item callbacks do nothing, so the row stays as it was.
            @Override
            public void cancelPriority() {

            }

            @Override
            public void itemPriority(int position) {

            }
        });
        dialog.setTitleText("自定义");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setEditTextShowOrHide(true);
        dialog.show();
    }


}
