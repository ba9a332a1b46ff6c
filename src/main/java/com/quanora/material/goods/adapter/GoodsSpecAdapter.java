/*
 * Binds a list of product spec attributes to rows, each showing the attribute name and a flow of
 * option tags, and turns tag taps into changes on the same option beans the caller passed in. A
 * tap clears the other options in that row and selects the tapped one, or deselects an already
 * selected one if another option of the same kind stays selected. A custom option with id -1 opens
 * a SpecDialog where one or two sizes are entered, within ranges parsed from the attribute's
 * customLimitValue. After each accepted change the adapter refreshes itself and sends a what=0
 * message to the handler. For paper goods the context must be a PaperSpecDialogActivity, whose
 * slab fields are checked before any tap is accepted.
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
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.dialog.SpecDialog;
import com.quanora.material.R;
import com.quanora.material.goods.activity.PaperSpecDialogActivity;
import com.quanora.material.goods.bean.GoodsRespNew;
import com.quanora.material.goods.util.GoodsSpecUtil;
import com.quanora.material.goods.util.TagFlowLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecAdapter extends BaseAdapter {

    private Context context;
    /**
     * setDatas stores the caller's list by reference, so tag taps change the caller's beans in
     * place and getAdapterList returns that same list object.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> productSpec = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Reassigned on every getView call, so it always refers to the row bound most recently.
     */
    public ViewHolder viewHolder = null;
    /**
     * Holds the most recently opened dialog; the confirm callbacks dismiss it through this field.
     */
    private SpecDialog dialog;//规格弹出框
    /**
     * Set only when goodsType is paper; stays null otherwise, which turns off the slab size check
     * in the tap handler.
     */
    private PaperSpecDialogActivity paperSpecDialogActivity;
    /**
     * Receives a what=0 message after each accepted selection change or confirmed custom size.
     */
    private Handler handler;
    private String goodsType;


    public GoodsSpecAdapter(Context context, String goodsType, Handler handler) {
        this.context = context;
        this.goodsType = goodsType;
        this.handler = handler;
        mInflater = LayoutInflater.from(context);
        // goodsType must not be null, and for paper the context must be a PaperSpecDialogActivity
        // or this cast throws ClassCastException.
        if (goodsType.equalsIgnoreCase("paper")) {
            paperSpecDialogActivity = (PaperSpecDialogActivity) context;
        }
    }

    //获取适配器集合
    public List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> getAdapterList() {
        return this.productSpec;
    }

    public void setDatas(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> productSpec) {
        // A null list clears the current one instead of being stored, so the adapter keeps holding
        // a non-null list.
        if (productSpec != null) {
            this.productSpec = productSpec;
        } else {
            this.productSpec.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean> list) {
        // The list is appended to the one held now, which may be the caller's own list given to
        // setDatas; a null argument throws.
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
    public View getView(final int index, View view, ViewGroup parent) {
        // Reuses the row view when the ListView passes one back, and takes its holder from the
        // view tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_goods_spec, null);
            viewHolder.tagFlowLayout = view.findViewById(R.id.tagflowlayout);
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // For standard goods a design attribute still counts as a row, but its name and tags are
        // hidden.
        if (goodsType.equalsIgnoreCase("standard") && productSpec.get(index).getAttrSquare().getAttributeType().equalsIgnoreCase("design")) {
            viewHolder.tvName.setVisibility(View.GONE);
            viewHolder.tagFlowLayout.setVisibility(View.GONE);
        } else {
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tagFlowLayout.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(productSpec.get(index).getAttrSquare().getSquareName());
            // A new TagAdapter is built on every bind from the row's optionDTO list, so after
            // notifyDataSetChanged the tag colours follow the current flags.
            viewHolder.tagFlowLayout.setAdapter(new TagAdapter<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean>(productSpec.get(index).getOptionDTO()) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean attrSquareBean) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.flow_tag, viewHolder.tagFlowLayout, false);
                    tv.setText(attrSquareBean.getSquareName());
                    // Choosable options are drawn black and the rest gray; a default option is
                    // then recoloured purple, so the selected colour covers the availability
                    // colour.
                    if (attrSquareBean.isOptionCanChoose()) {
                        tv.setEnabled(true);
                        TagFlowLayoutUtil.changeColorToBlack(tv);
                    } else {
                        tv.setEnabled(true);
                        TagFlowLayoutUtil.changeColorToGrayGap(tv);
                    }
                    if (attrSquareBean.isDefaultOption()) {
                        TagFlowLayoutUtil.changeColorToPurple(tv);
                    }
                    return tv;
                }
            });
        }
        // The listener is replaced on every bind and captures this row's index, so a tap always
        // refers to the attribute of the row it came from.
        viewHolder.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tagView, final int position, FlowLayout parent) {
                TextView tv = (TextView) tagView.findViewById(R.id.tv_tag);
                if (tv.isEnabled()) {
                    //平板尺寸未填写时不允许选择
                    if (paperSpecDialogActivity != null){
                        // When the paper activity reports a slab with slabIndex 2, a width or
                        // length of zero rejects the tap with a toast, and no flag changes.
                        if (paperSpecDialogActivity.isSlab && paperSpecDialogActivity.slabIndex == 2){
                            if (paperSpecDialogActivity.slabWidth == 0){
                                ToastUtil.showMessage(context, "请输入平板宽度");
                                return false;
                            }
                            if (paperSpecDialogActivity.slabLength == 0){
                                ToastUtil.showMessage(context, "请输入平板长度");
                                return false;
                            }
                        }
                    }
                    //判断如果属性不是材质的自定义属性才判断材质是否有值
                    if (!GoodsSpecUtil.isPropertyCustom(productSpec.get(index).getAttrSquare())) {
                        if (GoodsSpecUtil.isMaterialCustomEmpty(productSpec)) {
                            ToastUtil.showMessage(context, "请输入自定义参数");
                            return false;
                        }
                    }
                    // A tap on a selected option means deselect it. The selected count is taken
                    // over the whole list for the tapped attribute type: with two normal options
                    // selected, sum is 2 and the option is deselected; with one, the tap is
                    // rejected.
                    if (productSpec.get(index).getOptionDTO().get(position).isDefaultOption()) {
                        //普通属性数量计算
                        if (productSpec.get(index).getAttrSquare().getAttributeType().equalsIgnoreCase("normal")) {
                            int sum = GoodsSpecUtil.getSelectedNormalCount(productSpec);
                            if (sum <= 1) {
                                ToastUtil.showMessage(context, "请至少勾选一项规格");
                                return false;
                            }
                        }
                        //刀版属性数量计算
                        if (productSpec.get(index).getAttrSquare().getAttributeType().equalsIgnoreCase("design")) {
                            int sum2 = GoodsSpecUtil.getSelectedDesignCount(productSpec);
                            if (sum2 <= 1) {
                                ToastUtil.showMessage(context, "请至少勾选一项规格");
                                return false;
                            }
                        }
                        // Deselecting a custom option puts back its placeholder label; its
                        // optionValue is not cleared here.
                        productSpec.get(index).getOptionDTO().get(position).setDefaultOption(false);
                        if (productSpec.get(index).getOptionDTO().get(position).getId() == -1) {
                            productSpec.get(index).getOptionDTO().get(position).setSquareName("自定义");
                        }
                        notifyDataSetChanged();
                    } else {
                        //先清空之前所有选中的
                        for (int i = 0; i < productSpec.get(index).getOptionDTO().size(); i++) {
                            productSpec.get(index).getOptionDTO().get(i).setDefaultOption(false);
                        }
                        //再选中刚刚点击的
                        productSpec.get(index).getOptionDTO().get(position).setDefaultOption(true);
                        notifyDataSetChanged();
                        // The custom option is already marked selected before the dialog opens,
                        // and cancelPriority does nothing, so cancelling leaves it selected with
                        // its old label.
                        if (productSpec.get(index).getOptionDTO().get(position).getId() == -1) {
                            //长度
                            if (GoodsSpecUtil.getMateriaCustomCount(productSpec.get(index).getAttrSquare().getCustomLimitValue()) == 1) {
                                // The format with one range is parsed by splitting on commas and
                                // removing the brackets, for example "[10,200]" gives "[10" and
                                // "200]", so 10 and 200.
                                String[] ss = productSpec.get(index).getAttrSquare().getCustomLimitValue().split(",");
                                final int et1Min = Integer.parseInt(ss[0].replaceAll("\\[", ""));
                                final int et1Max = Integer.parseInt(ss[1].replaceAll("\\]", ""));
                                dialog = new SpecDialog(context, new SpecDialog.PriorityListener() {
                                    @Override
                                    public void confirmPriority(String content1, String content2) {
                                        if (!TextUtils.isEmpty(content1)) {
                                            // Both bounds are inclusive: an entry of 10 or 200 is
                                            // accepted for the range [10,200], and 200.5 is
                                            // rejected.
                                            if (Double.parseDouble(content1) < et1Min || Double.parseDouble(content1) > et1Max) {
                                                ToastUtil.showMessage(context, "请输入" + et1Min + "-" + et1Max + "的长度");
                                            } else {
                                                // The label shows the entered size and optionValue
                                                // holds it as a list of one string.
                                                productSpec.get(index).getOptionDTO().get(position).setSquareName(content1);
                                                ArrayList<String> priceList = new ArrayList<>();
                                                priceList.add(content1);
                                                productSpec.get(index).getOptionDTO().get(position).setOptionValue(priceList);
                                                notifyDataSetChanged();
                                                dialog.dismiss();
                                                // The handler is told only after a confirmed size,
                                                // because the tap itself returns before the message
                                                // that follows the branch.
                                                Message msg = new Message();
                                                msg.what = 0;
                                                handler.sendMessage(msg);
                                            }
                                        } else {
                                            ToastUtil.showMessage(context, "请输入" + et1Min + "-" + et1Max + "的长度");
                                        }
                                    }

                                    @Override
                                    public void cancelPriority() {

                                    }
                                });
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.getEditText1().setHint("请输入" + et1Min + "-" + et1Max + "之间的长度");
                                dialog.getEditText1().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                dialog.setEdittextkeepDecimalPlaces(dialog.getEditText1(), 2);
                                // With one range only the first input is used, so the second is
                                // hidden.
                                dialog.setContent2Gone();
                                dialog.show();
                                return false;
                            }
                            //长度、宽度
                            if (GoodsSpecUtil.getMateriaCustomCount(productSpec.get(index).getAttrSquare().getCustomLimitValue()) == 2) {
                                // Two ranges are split on "],[" and then on commas, for example
                                // "[10,200],[5,100]" gives 10 and 200 for the length and 5 and 100
                                // for the width.
                                String[] ss = productSpec.get(index).getAttrSquare().getCustomLimitValue().split("\\],\\[");
                                String[] ss1 = ss[0].split(",");
                                final int et1Min = Integer.parseInt(ss1[0].replaceAll("\\[", ""));
                                final int et1Max = Integer.parseInt(ss1[1]);
                                String[] ss2 = ss[1].split(",");
                                final int et2Min = Integer.parseInt(ss2[0]);
                                final int et2Max = Integer.parseInt(ss2[1].replaceAll("\\]", ""));
                                dialog = new SpecDialog(context, new SpecDialog.PriorityListener() {
                                    @Override
                                    public void confirmPriority(String content1, String content2) {
                                        if (!TextUtils.isEmpty(content1)) { //第一个长度不为空
                                            if (Double.parseDouble(content1) < et1Min || Double.parseDouble(content1) > et1Max) {
                                                ToastUtil.showMessage(context, "请输入" + et1Min + "-" + et1Max + "的长度");
                                            } else {
                                                // The width is checked only once the length is in
                                                // range, so the toast names the first field that
                                                // fails.
                                                if (TextUtils.isEmpty(content2)) { //第二个宽度为空
                                                    ToastUtil.showMessage(context, "请输入" + et2Min + "-" + et2Max + "的宽度");
                                                } else { //两个都不为空
                                                    if (Double.parseDouble(content2) < et2Min || Double.parseDouble(content2) > et2Max) {
                                                        ToastUtil.showMessage(context, "请输入" + et2Min + "-" + et2Max + "的宽度");
                                                    } else {
                                                        // For example, a length of 120 and a width of 80
                                                        // give the label "120*80" and an optionValue of
                                                        // ["120","80"].
                                                        productSpec.get(index).getOptionDTO().get(position).setSquareName(content1 + "*" + content2);
                                                        ArrayList<String> priceList = new ArrayList<>();
                                                        priceList.add(content1);
                                                        priceList.add(content2);
                                                        productSpec.get(index).getOptionDTO().get(position).setOptionValue(priceList);
                                                        notifyDataSetChanged();
                                                        dialog.dismiss();
                                                        Message msg = new Message();
                                                        msg.what = 0;
                                                        handler.sendMessage(msg);
                                                    }
                                                }
                                            }
                                        } else {
                                            ToastUtil.showMessage(context, "请输入" + et1Min + "-" + et1Max + "的长度");
                                        }
                                    }

                                    @Override
                                    public void cancelPriority() {

                                    }
                                });
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.getEditText1().setHint("请输入" + et1Min + "-" + et1Max + "之间的长度");
                                dialog.getEditText2().setHint("请输入" + et2Min + "-" + et2Max + "之间的宽度");
                                dialog.getEditText1().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                dialog.setEdittextkeepDecimalPlaces(dialog.getEditText1(), 2);
                                dialog.getEditText2().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                dialog.setEdittextkeepDecimalPlaces(dialog.getEditText2(), 2);
                                dialog.show();
                                return false;
                            }
                        } else {
                            // A selected custom option loses its flag in the clearing loop above,
                            // so choosing a plain option also puts back the placeholder label on
                            // every custom option in the row.
                            for (int j = 0; j < productSpec.get(index).getOptionDTO().size(); j++) {
                                if (productSpec.get(index).getOptionDTO().get(j).getId() == -1) {
                                    productSpec.get(index).getOptionDTO().get(j).setSquareName("自定义");
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                    // Reached after a deselection, after a plain selection, and after a custom
                    // option whose custom count is neither 1 nor 2; no dialog opens in that last
                    // case.
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
                return false;
            }
        });
        return view;
    }

    /**
     * ListView优化
     */
    public class ViewHolder {
        public TextView tvName;
        public TagFlowLayout tagFlowLayout;
    }
}
