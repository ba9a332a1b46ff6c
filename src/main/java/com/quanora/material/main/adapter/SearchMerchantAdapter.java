/*
 * Shows merchant search results. Each row has a logo, seller name, a five-star rating, an
 * orders-sold line, and a small grid of the merchant's goods images filled by a nested
 * SearchMerchantGvAdapter. Tapping the top area opens StoreDetialActivity for that seller; tapping
 * a grid cell opens the goods detail screen for the matching goods entry. Rows are read by
 * position from the list that setDatas, addData and clear maintain.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.widget.NoScrollGridView;
import com.quanora.material.R;
import com.quanora.material.goods.util.CartUtil;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.main.bean.SearchMerchantResp;

import java.util.ArrayList;
import java.util.List;

public class SearchMerchantAdapter extends BaseAdapter {
    private Context context;
    private List<SearchMerchantResp.DataBean.MerchantListBean> list = new ArrayList<>();

    public SearchMerchantAdapter(Context context) {
        this.context = context;
    }

    public List<SearchMerchantResp.DataBean.MerchantListBean> getAdapterList() {
        return list;
    }

    /**
     * Non-null data is kept by reference and null empties the current list; notifyDataSetChanged
     * then rebinds the visible rows.
     */
    public void setDatas(List<SearchMerchantResp.DataBean.MerchantListBean> data) {
        if (data != null) {
            this.list = data;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * data must be non-null; the new rows are appended after the existing ones.
     */
    public void addData(List<SearchMerchantResp.DataBean.MerchantListBean> data) {
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_merchant, null);
            holder.rlTop = (RelativeLayout) view.findViewById(R.id.rl_top);
            holder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.rb);
            holder.tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            holder.gv = (NoScrollGridView) view.findViewById(R.id.gv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GlideUtil.loadUrlImage(context, list.get(position).getLogoUrl(), holder.ivPic);
        holder.tvName.setText(list.get(position).getSellerName());
        holder.ratingBar.setStarCount(5);
        // The comment string is parsed as a float and rounded to a whole star count: "4.5" gives 5
        // and "4.4" gives 4. A non-numeric string makes Float.parseFloat throw
        // NumberFormatException.
        holder.ratingBar.setStar(Math.round(Float.parseFloat(list.get(position).getComment())));
        holder.ratingBar.setmClickable(false);
        // getOrderNum is turned into a string with + "" before formatting, then wrapped in the
        // sold prefix and the order suffix.
        holder.tvSpec.setText("已售:" + CartUtil.formartOrderNum(list.get(position).getOrderNum() + "") + "单");

        // The grid is hidden when the merchant's goods list is null or empty.
        if (list.get(position).getGoodsInfoList() != null && list.get(position).getGoodsInfoList().size() > 0)
            holder.gv.setVisibility(View.VISIBLE);
        else holder.gv.setVisibility(View.GONE);
        // A fresh grid adapter is made on every bind, so a recycled row never keeps the previous
        // merchant's goods. That adapter's getCount limits the grid to at most three entries.
        SearchMerchantGvAdapter adapter = new SearchMerchantGvAdapter(context);
        holder.gv.setAdapter(adapter);
        adapter.setDatas(list.get(position).getGoodsInfoList());

        // Only the top area opens the store; the seller id is sent as a string extra named
        // storeId.
        holder.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, StoreDetialActivity.class).putExtra("storeId", String.valueOf(getAdapterList().get(position).getSellerId())));
            }
        });
        // The grid index i maps straight into getGoodsInfoList, because the grid shows the first
        // entries of that list in order.
        holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JumpUtil.loadToGoodsDetailActivity(context, list.get(position).getGoodsInfoList().get(i).getGoodsId());
            }
        });
        return view;
    }

    private class ViewHolder {
        RelativeLayout rlTop;
        ImageView ivPic;
        TextView tvName, tvSpec, tvDistance;
        RatingBar ratingBar;
        NoScrollGridView gv;
    }
}
