/*
 * Shows a list of option objects as single text rows, each holding that option's square name, for
 * use as the content of a popup picker. The adapter keeps the list passed to setDatas itself.
 * Callers can therefore read and change the options through getAdapterList and work on the same
 * objects the rows draw.
 */
package com.quanora.material.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.goods.bean.GoodsRespNew;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
    public ViewHolder viewHolder = null;//声明ViewHolder变量，等待接收数据
    /**
     * Options shown as rows, starting empty until setDatas is called.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean> productSpec = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    public SpinnerAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);// 得到LayoutInflater的实例对象
    }

    /**
     * Returns the held list itself. Callers write selection flags into these objects, and the rows
     * do not show those flags.
     */
    public List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean> getAdapterList() {
        return productSpec;
    }

    /**
     * 设置数据适配器
     */
    public void setDatas(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean> productSpec) {
        // A null argument empties the held list instead of storing null. That list may be one a
        // caller passed earlier.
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
    public void addData(List<GoodsRespNew.DataBean.PartAttrOptionListBean.AttrOptionListsInfoListBean.AttrSquareBean> list) {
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
        // Recycled rows reuse their tagged holder. Only the name text depends on the position, so
        // it is set again on every call.
        if (convertView == null) {
            //设置view和viewHolder绑定，并设置Tag
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_spinner, null);
            //调用view中的  findViewById来绑定ID
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            //赋值
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(productSpec.get(index).getSquareName());

        return convertView;
    }

    private class ViewHolder {
        TextView tvName;
    }
}
