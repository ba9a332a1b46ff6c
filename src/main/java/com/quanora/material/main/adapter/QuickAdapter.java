/*
 * Builds one section row per QuickSortListResp entry, each with a header image and a nested grid
 * of goods. On every bind, getView picks which of two header images to show from the entry's
 * message text. It then creates a new QuickGvAdapter for the grid and hands it the entry's data
 * list. setDatas, addData and clear change the list and trigger a redraw, as in the other adapters
 * here. getItem returns null and getItemId returns 0 for every position, so callers can reach the
 * items only through getAdapterList.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.widget.NoScrollGridView;
import com.quanora.material.R;
import com.quanora.material.main.bean.QuickSortListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单-快速下单-adapter
 */

public class QuickAdapter extends BaseAdapter {
    private Context context;

    /**
     * setDatas may replace this with the caller's own list. Passing null there clears the current
     * list instead.
     */
    private List<QuickSortListResp> sortWithGoodsListWithContent = new ArrayList<>();

    public QuickAdapter(Context context) {
        this.context = context;
    }

    public List<QuickSortListResp> getAdapterList() {
        return sortWithGoodsListWithContent;
    }

    /**
     * A non-null list is kept as given, not copied, so later addData calls append straight into
     * the caller's list.
     */
    public void setDatas(List<QuickSortListResp> sortWithGoodsListWithContent) {
        if (sortWithGoodsListWithContent != null)
            this.sortWithGoodsListWithContent = sortWithGoodsListWithContent;
        else
            this.sortWithGoodsListWithContent.clear();
        notifyDataSetChanged();
    }

    public void addData(List<QuickSortListResp> sortWithGoodsListWithContent) {
        this.sortWithGoodsListWithContent.addAll(sortWithGoodsListWithContent);
        notifyDataSetChanged();
    }

    public void clear() {
        this.sortWithGoodsListWithContent.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return sortWithGoodsListWithContent == null ? 0 : sortWithGoodsListWithContent.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_sort_quick_more, null);
            holder.imageViewName = (ImageView) view.findViewById(R.id.image_rexiaoshangpin);
            holder.imageViewName1 = (ImageView) view.findViewById(R.id.image_tuijianshangpin);
            holder.tvMore = (TextView) view.findViewById(R.id.tv_more);
            holder.gridview = (NoScrollGridView) view.findViewById(R.id.gridview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //根据标题切换图片
        if (sortWithGoodsListWithContent.get(position).getMessage().equals("热销商品")) {
            holder.imageViewName.setVisibility(View.VISIBLE);
            holder.imageViewName1.setVisibility(View.GONE);
        } else {
            holder.imageViewName.setVisibility(View.GONE);
            holder.imageViewName1.setVisibility(View.VISIBLE);
        }
        // A fresh grid adapter on every bind means a recycled row's grid drops the previous
        // section's goods. setAdapter runs first, so the notifyDataSetChanged inside the setDatas
        // call that follows redraws the grid that is already attached.
        QuickGvAdapter goodsAdapter = new QuickGvAdapter(context);
        holder.gridview.setAdapter(goodsAdapter);
        goodsAdapter.setDatas(sortWithGoodsListWithContent.get(position).getData());
        return view;
    }

    private class ViewHolder {
        ImageView imageViewName;
        ImageView imageViewName1;
        TextView tvMore;
        NoScrollGridView gridview;
    }
}
