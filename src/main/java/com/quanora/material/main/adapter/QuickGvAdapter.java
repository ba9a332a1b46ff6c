/*
 * Fills a grid of goods cells, each with a rounded image, a name and a price-per-unit label.
 * Tapping a cell calls JumpUtil.loadToQuickOrderActivity with that cell's goodsId. QuickAdapter
 * creates one of these for each section row and passes that section's goods to setDatas. setDatas
 * keeps a non-null list as given or clears the current list on null, and every change calls
 * notifyDataSetChanged.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.ScreenUtil;
import com.quanora.material.R;
import com.quanora.material.main.bean.QuickSortListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速预订-更多gvadapter
 */

public class QuickGvAdapter extends BaseAdapter {
    private Context context;

    private List<QuickSortListResp.DataBean> list = new ArrayList<>();

    public QuickGvAdapter(Context context) {
        this.context = context;
    }

    public List<QuickSortListResp.DataBean> getAdapterList() {
        return list;
    }

    public void setDatas(List<QuickSortListResp.DataBean> list) {
        if (list != null)
            this.list = list;
        else
            this.list.clear();
        notifyDataSetChanged();
    }

    public void addData(List<QuickSortListResp.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public Object getItem(int i) {
        // Always returns null, and getItemId always returns 0, so items are reachable only through
        // getAdapterList.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_sort_quick_gv, null);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Image height follows the screen width, not the cell width. On a 1080-pixel-wide screen
        // each image is 216 pixels tall, and the int division drops any remainder.
        holder.iv.getLayoutParams().height = ScreenUtil.getScreenWidth(context) / 5;
        GlideUtil.loadRoundImage(context, list.get(position).getImageUrl(), holder.iv);
        holder.tvName.setText(list.get(position).getName());
        // Price and unit are joined by a slash, so a price of 12.5 with unit box shows 12.5/box.
        holder.tvPrice.setText(list.get(position).getPrice() + "/" + list.get(position).getUnit());
        // The listener is replaced on every bind so that a recycled cell uses the goods at its
        // current position. The whole cell is clickable, not just the image.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转至下单页面
                JumpUtil.loadToQuickOrderActivity(context, list.get(position).getGoodsId());
            }
        });
        return view;
    }

    private class ViewHolder {
        ImageView iv;
        TextView tvName;
        TextView tvPrice;
    }
}
