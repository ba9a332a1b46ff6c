/*
 * Feeds the goods image grid inside each merchant search row: one rounded image per goods entry,
 * capped at three cells. The merchant adapter creates one instance per row and passes that
 * merchant's goods list to setDatas.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.main.bean.SearchMerchantResp;

import java.util.ArrayList;
import java.util.List;

public class SearchMerchantGvAdapter extends BaseAdapter {
    private Context context;

    private List<SearchMerchantResp.DataBean.MerchantListBean.GoodsInfoListBean> list = new ArrayList<>();

    public SearchMerchantGvAdapter(Context context) {
        this.context = context;
    }

    public List<SearchMerchantResp.DataBean.MerchantListBean.GoodsInfoListBean> getAdapterList() {
        return list;
    }

    /**
     * Non-null data is kept by reference; null empties the current list, which gives zero cells.
     */
    public void setDatas(List<SearchMerchantResp.DataBean.MerchantListBean.GoodsInfoListBean> data) {
        if (data != null) {
            this.list = data;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<SearchMerchantResp.DataBean.MerchantListBean.GoodsInfoListBean> data) {
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            if (list.size() > 3) return 3;
            return list.size();
        }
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_merchant_gv, null);
            holder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Loads the entry's image with rounded corners through GlideUtil into the recycled
        // holder's view.
        GlideUtil.loadRoundImage(context, list.get(position).getGoodsImgUrls(), holder.ivPic);


        return view;
    }

    private class ViewHolder {
        ImageView ivPic;
    }
}
