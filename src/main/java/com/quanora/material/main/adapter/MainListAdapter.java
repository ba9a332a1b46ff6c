/*
 * Shows goods rows from MainListResp. setDatas replaces the held list with the caller's object and
 * addData appends to it; both call notifyDataSetChanged. getView fills a recycled row from the
 * goods at its position with the first picture, name, brief, price, sales count, self-run icon and
 * seller. It then sets a click that opens the goods detail by goods and product id.
 * MainLeftAdapter builds one of these for each of its rows and feeds it the goods it collects.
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
import com.quanora.material.main.bean.MainListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of a category, shown as the search results are. A tap opens the goods detail.
 */
public class MainListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so addData works even before any setDatas call.
     */
    private List<MainListResp.DataBean.CategoryListBeanX.CategoryListBean.GoodsListBean> list = new ArrayList<>();

    public MainListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so addData appends to it. Null empties the current list
     * instead.
     */
    public void setDatas(List<MainListResp.DataBean.CategoryListBeanX.CategoryListBean.GoodsListBean> data) {
        if (data != null) {
            this.list = data;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<MainListResp.DataBean.CategoryListBeanX.CategoryListBean.GoodsListBean> data) {
        // data must not be null, because addAll throws on null. If the held list is one the caller
        // passed to setDatas, that list grows too.
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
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
        MainListResp.DataBean.CategoryListBeanX.CategoryListBean.GoodsListBean goods = list.get(i);
        // Only the first URL is shown. With no URLs the picture is cleared, so a recycled row does
        // not keep the previous goods' image.
        if (goods.getGoodsImgUrls() != null && goods.getGoodsImgUrls().size() > 0) {
            GlideUtil.loadUrlImage(context, goods.getGoodsImgUrls().get(0), holder.ivPic);
        } else {
            holder.ivPic.setImageDrawable(null);
        }
        holder.tvName.setText(goods.getGoodsName());
        holder.tvSpec.setText(goods.getBrief());
        // An empty price string means the price is made to order.
        if ("".equals(goods.getPopSinglePriceShow())) {
            holder.tvPrice.setText("￥定制");
        } else {
            holder.tvPrice.setText("￥" + goods.getPopSinglePriceShow());
        }
        // CartUtil.formartOrderNum formats the buy count before the sales suffix is added.
        holder.tvNum.setText(CartUtil.formartOrderNum(goods.getBuyCount()) + "销量");
        // GONE rather than INVISIBLE, so rows of goods that are not self-run leave no gap where
        // the icon would be.
        holder.ivSelf.setVisibility(goods.isSelf() ? View.VISIBLE : View.GONE);
        holder.tvSelf.setText(goods.getSellerName());
        // A new listener is set on every bind and replaces the one left from the row's previous
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list.get(i) is read at tap time, so the tap uses whatever list the adapter holds
                // then; i is final so the anonymous listener can use it.
                JumpUtil.loadToGoodsDetailActivity(context, list.get(i).getGoodsId(), list.get(i).getProductId());
            }
        });
        return view;
    }

    private class ViewHolder {
        ImageView ivPic, ivSelf;
        TextView tvName, tvSpec, tvPrice, tvNum, tvSelf;
    }
}
