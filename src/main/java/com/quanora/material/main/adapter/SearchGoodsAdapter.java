/*
 * Binds product search results to grid cells: each cell shows an image, name, brief, price, sales
 * count, an icon shown when isSelf is true, and the seller name. Tapping a cell opens either the
 * quick-order screen or the goods detail screen, depending on the flag given at construction.
 * Callers fill the backing list through setDatas, addData or clear, and each call refreshes the
 * view. getView reads rows by position from that same list.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.material.R;
import com.quanora.material.goods.util.CartUtil;
import com.quanora.material.main.bean.SearchGoodsResp;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Set once per adapter; it decides which screen a tapped cell opens.
     */
    private boolean isFromQuickBuy;

    private List<SearchGoodsResp.DataBean.ProductSearchVoBean> list = new ArrayList<>();

    public SearchGoodsAdapter(Context context, boolean isFromQuickBuy) {
        this.context = context;
        this.isFromQuickBuy = isFromQuickBuy;
    }

    public List<SearchGoodsResp.DataBean.ProductSearchVoBean> getAdapterList() {
        return list;
    }

    /**
     * A non-null list is kept by reference, not copied, so later addData or clear calls change the
     * caller's list too. A null argument empties the current list instead of storing null.
     */
    public void setDatas(List<SearchGoodsResp.DataBean.ProductSearchVoBean> data) {
        if (data != null) {
            this.list = data;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * data must not be null, because addAll throws NullPointerException on null; the new rows are
     * appended after the existing ones.
     */
    public void addData(List<SearchGoodsResp.DataBean.ProductSearchVoBean> data) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new cell is inflated and its child views cached in a ViewHolder tag only once; later
        // binds reuse that holder. Every field is set on each bind, so no value from the previous
        // row stays in a recycled cell.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_home_class_gv, null);
            holder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
            holder.ivSelf = (ImageView) view.findViewById(R.id.iv_self);
            holder.tvSelf = (TextView) view.findViewById(R.id.tv_self);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the first image URL is loaded. A null or empty URL list clears the picture.
        if (list.get(i).getGoodsImgUrls() != null && list.get(i).getGoodsImgUrls().size() > 0)
            GlideUtil.loadUrlImage(context, list.get(i).getGoodsImgUrls().get(0), holder.ivPic);
        else
            holder.ivPic.setImageDrawable(null);
        holder.tvName.setText(list.get(i).getGoodsName());
        holder.tvSpec.setText(list.get(i).getBrief());
        // An empty price string shows a fixed label after the currency sign instead of a number;
        // any other value is appended to the sign as it is.
        if ("".equals(list.get(i).getPopSinglePriceShow())) {
            holder.tvPrice.setText("￥定制");
        } else {
            holder.tvPrice.setText("￥" + list.get(i).getPopSinglePriceShow());
        }
        // The sales count is formatted by CartUtil.formartOrderNum before the suffix label is
        // added.
        holder.tvNum.setText(CartUtil.formartOrderNum(list.get(i).getBuyCount()) + "销量");
        // Both branches set visibility because a recycled cell may still show the icon from an
        // earlier row.
        if (list.get(i).isSelf()) {
            holder.ivSelf.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelf.setVisibility(View.GONE);
        }
        holder.tvSelf.setText(list.get(i).getSellerName());

        // A new listener replaces the one from the cell's previous row. It captures position i and
        // looks the row up again in getAdapterList when tapped, so it reads whatever list is
        // current at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromQuickBuy) {
                    // The quick-order path passes only the goods id; the detail path also passes
                    // the product id.
                    JumpUtil.loadToQuickOrderActivity(context, getAdapterList().get(i).getGoodsId());
                } else {
                    JumpUtil.loadToGoodsDetailActivity(context, getAdapterList().get(i).getGoodsId(), getAdapterList().get(i).getProductId());
                }
            }
        });
        return view;
    }

    private class ViewHolder {
        ImageView ivPic, ivSelf;
        TextView tvName, tvSpec, tvPrice, tvNum, tvSelf;

    }
}
