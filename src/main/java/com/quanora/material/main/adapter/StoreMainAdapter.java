/*
 * Drives a category menu in which at most one row, the one at mPosition, is drawn as selected:
 * white background, purple text and a visible left bar. Every other row gets a gray background,
 * black text and a hidden bar. A caller moves the highlight with setSelectItem, which redraws the
 * whole list, and reads it back with getSelectItem. Category data is loaded through setDatas,
 * addData and clear, each followed by notifyDataSetChanged.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.main.bean.StoreDetailGoodsMainResp;

import java.util.ArrayList;
import java.util.List;

public class StoreMainAdapter extends BaseAdapter {
    private Context context;
    private List<StoreDetailGoodsMainResp.DataBean.CategoryListBeanX> dataBeans;
    /**
     * Index of the highlighted row. It defaults to 0, so the first category appears selected
     * before any setSelectItem call.
     */
    private int mPosition = 0;

    public StoreMainAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    public List<StoreDetailGoodsMainResp.DataBean.CategoryListBeanX> getAdapterList() {
        return dataBeans;
    }

    public void setDatas(List<StoreDetailGoodsMainResp.DataBean.CategoryListBeanX> dataBeans) {
        if (dataBeans != null) {
            this.dataBeans = dataBeans;
        } else {
            this.dataBeans.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<StoreDetailGoodsMainResp.DataBean.CategoryListBeanX> dataBeans) {
        this.dataBeans.addAll(dataBeans);
        notifyDataSetChanged();
    }

    public void clear() {
        dataBeans.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = view.inflate(context, R.layout.item_home_class_main, null);
            viewHolder.tvMainItem = view.findViewById(R.id.tv_main_item);
            viewHolder.ivLeftbar = view.findViewById(R.id.iv_leftBar);

            viewHolder.llMainItem = view.findViewById(R.id.ll_main_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvMainItem.setText(dataBeans.get(i).getCategoryName());

        // The match is on position, not on item identity, so the highlight stays on the same index
        // when setDatas swaps in new data. For example, after setSelectItem(2) and then a new
        // list, row 2 is still highlighted.
        if (i == mPosition) {

            viewHolder.llMainItem.setBackgroundResource(R.color.white);
            viewHolder.tvMainItem.setTextColor(context.getResources().getColor(R.color.purple));
            viewHolder.ivLeftbar.setVisibility(View.VISIBLE);
        } else {

            viewHolder.llMainItem.setBackgroundResource(R.color.bg_gray);
            viewHolder.tvMainItem.setTextColor(context.getResources().getColor(R.color.content_black));
            viewHolder.ivLeftbar.setVisibility(View.INVISIBLE);
        }



        return view;
    }

    /**
     * There is no range check: a negative value or one past the last row leaves no row highlighted
     * until it is set again.
     */
    public void setSelectItem(int i) {
        this.mPosition = i;
        notifyDataSetChanged();
    }

    public int getSelectItem() {

        return mPosition;
    }

    private class ViewHolder {
        TextView tvMainItem;
        ImageView ivLeftbar;

        LinearLayout llMainItem;


    }
}
