/*
 * Feeds a list of categories into a list or grid, one row per category, and gives each row its own
 * nested grid of that category's sub-entries. A caller fills the adapter through setDatas or
 * addData and empties it with clear, and each of these calls notifyDataSetChanged so the host
 * redraws. getView sets a row's title, then builds a fresh SortGvAdapter for that row's
 * NoScrollGridView, passing on the isFromQuickBuy flag given to the constructor.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.core.widget.NoScrollGridView;
import com.quanora.material.R;
import com.quanora.material.main.bean.SortResp;

import java.util.ArrayList;
import java.util.List;

public class SortMoreAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount and addData work before any setDatas call.
     */
    private List<SortResp.DataBean.CategoryListBeanX> sortWithGoodsListWithContent=new ArrayList<>();
    /**
     * Read only when building each nested SortGvAdapter, which receives it unchanged.
     */
    private boolean isFromQuickBuy;
    public SortMoreAdapter(Context context,boolean isFromQuickBuy) {
        this.context = context;
        this.isFromQuickBuy = isFromQuickBuy;
    }

    public  List<SortResp.DataBean.CategoryListBeanX> getAdapterList(){
            return sortWithGoodsListWithContent;
    }

    /**
     * A non-null argument replaces the backing list by reference rather than by copy, so later
     * addData or clear calls change the caller's list too. A null argument empties the current
     * list instead of storing null.
     */
    public void setDatas(List<SortResp.DataBean.CategoryListBeanX> sortWithGoodsListWithContent) {
        if (sortWithGoodsListWithContent!=null) {
            this.sortWithGoodsListWithContent = sortWithGoodsListWithContent;
        }else{
            this.sortWithGoodsListWithContent.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<SortResp.DataBean.CategoryListBeanX> sortWithGoodsListWithContent) {
        this.sortWithGoodsListWithContent.addAll(sortWithGoodsListWithContent);
        notifyDataSetChanged();
    }

    public void clear() {
        sortWithGoodsListWithContent.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return sortWithGoodsListWithContent == null ? 0 : sortWithGoodsListWithContent.size();
    }

    @Override
    public Object getItem(int i) {
        // Always returns null; row data is reached through getAdapterList.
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
            // View.inflate is static, so calling it through the still-null view reference is a
            // plain static call that does not dereference the null view.
            view = view.inflate(context, R.layout.item_sort_more, null);
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.tvMore = view.findViewById(R.id.tv_more);
            viewHolder.gridview = view.findViewById(R.id.gridview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvName.setText(sortWithGoodsListWithContent.get(i).getCategoryName());

        // A new nested adapter is built on every bind, recycled rows included, so the grid always
        // shows row i's sub-list. It is attached before setDatas so that the notifyDataSetChanged
        // inside setDatas refreshes the grid.
        final SortGvAdapter adapter = new SortGvAdapter(context,isFromQuickBuy);
        viewHolder.gridview.setAdapter(adapter);
        adapter.setDatas(sortWithGoodsListWithContent.get(i).getCategoryList());

        return view;
    }


    private class ViewHolder {

        TextView tvName;
        TextView tvMore;
        NoScrollGridView gridview;

    }
}
