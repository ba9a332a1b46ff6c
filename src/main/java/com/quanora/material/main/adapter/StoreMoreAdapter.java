/*
 * Lists a store's goods grouped by category. Each row shows the category name and a nested
 * NoScrollListView of that category's goods, with the more label hidden. For each row, getView
 * builds a StoreGvAdapter over the category's goods list. It also installs a click listener that
 * opens the goods detail screen through JumpUtil for the tapped product. Data comes in through
 * setDatas, addData and clear, each followed by notifyDataSetChanged.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.core.util.JumpUtil;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.material.R;
import com.quanora.material.main.bean.StoreDetailGoodsMoreResp;

import java.util.ArrayList;
import java.util.List;

public class StoreMoreAdapter extends BaseAdapter {
    private Context context;
    private List<StoreDetailGoodsMoreResp.DataBean> sortWithGoodsListWithContent=new ArrayList<>();

    public StoreMoreAdapter(Context context) {
        this.context = context;
    }

    public  List<StoreDetailGoodsMoreResp.DataBean> getAdapterList(){
            return sortWithGoodsListWithContent;
    }

    /**
     * Non-null input is stored by reference; a null argument clears the current list, so getCount
     * then returns 0.
     */
    public void setDatas(List<StoreDetailGoodsMoreResp.DataBean> sortWithGoodsListWithContent) {
        if (sortWithGoodsListWithContent!=null) {
            this.sortWithGoodsListWithContent = sortWithGoodsListWithContent;
        }else{
            this.sortWithGoodsListWithContent.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<StoreDetailGoodsMoreResp.DataBean> sortWithGoodsListWithContent) {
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
            view = view.inflate(context, R.layout.item_home_class_more, null);
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.tvMore = view.findViewById(R.id.tv_more);
            viewHolder.listview = view.findViewById(R.id.listview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvName.setText(sortWithGoodsListWithContent.get(i).getCategoryName());

        // Hidden on every bind, so recycled rows never show it.
        viewHolder.tvMore.setVisibility(View.GONE);

        // A fresh nested adapter on each bind keeps a recycled row's inner list in step with the
        // category at position i.
        final StoreGvAdapter adapter = new StoreGvAdapter(context);
        viewHolder.listview.setAdapter(adapter);
        adapter.setDatas(sortWithGoodsListWithContent.get(i).getGoodsList());
        // The listener is set again on every bind so that it captures the current i. If a listener
        // were reused, taps would open goods from whichever category first used the row.
        viewHolder.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Looks up the goods in this adapter's current list at tap time, using the outer
                // index i and the inner position. For example, tapping the fourth item (position
                // 3) in row 1 reads the fourth goods entry of category 1.
                JumpUtil.loadToGoodsDetailActivity(context,sortWithGoodsListWithContent.get(i).getGoodsList().get(position).getGoodsId());
            }
        });


        return view;
    }


    private class ViewHolder {

        TextView tvName;
        TextView tvMore;
        NoScrollListView listview;

    }
}
