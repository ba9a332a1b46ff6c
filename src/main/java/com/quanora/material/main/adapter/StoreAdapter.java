/*
 * Binds a list of stores to list rows. Each row shows the store's logo, name, address, sold-order
 * count and distance, plus a marker icon for stores flagged as self. Data is loaded through
 * setDatas, grown through addData and emptied through clear, and each call triggers
 * notifyDataSetChanged so the list rebinds. getView reuses row views through a ViewHolder kept in
 * the view's tag.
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
import com.quanora.material.R;
import com.quanora.material.goods.util.CartUtil;
import com.quanora.material.main.bean.StoreResp;
import com.quanora.material.main.util.FormatDistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends BaseAdapter {
    private Context context;
    /**
     * On the paths shown this is never null: it starts as an empty ArrayList, and setDatas only
     * stores non-null lists.
     */
    private List<StoreResp.DataBean.SellerVOListBean> list;

    public StoreAdapter(Context context) {
        this.context = context;
        list=new ArrayList<>();
    }

    public List<StoreResp.DataBean.SellerVOListBean> getAdapterList(){
        return list;
    }

    /**
     * A non-null list is kept by reference, not copied, so later addData and clear calls change
     * the caller's list. A null argument clears the current list instead.
     */
    public void setDatas(List<StoreResp.DataBean.SellerVOListBean> sellerVOListBeans) {
        if (sellerVOListBeans!=null) {
            this.list = sellerVOListBeans;
        }else{
            this.list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<StoreResp.DataBean.SellerVOListBean> sellerVOListBeans) {
        this.list.addAll(sellerVOListBeans);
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
        // Uses the row position as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_store, null);
            viewHolder.ivPic = view.findViewById(R.id.iv_pic);
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.ivFavorite = view.findViewById(R.id.iv_favorite);
            viewHolder.tvSpec = view.findViewById(R.id.tv_spec);
            viewHolder.tvNum = view.findViewById(R.id.tv_num);
            viewHolder.tvDistance = view.findViewById(R.id.tv_distance);
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups and
            // take the else branch.
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        GlideUtil.loadStoreUrlImage(context,list.get(i).getLogoUrl(),viewHolder.ivPic);
        viewHolder.tvName.setText(list.get(i).getSellerName());

        // INVISIBLE, unlike GONE, keeps the icon's space, so the row layout is the same whether or
        // not the store is flagged.
        if (list.get(i).isSelf()) {
            viewHolder.ivFavorite.setVisibility(View.VISIBLE);

        } else {
            viewHolder.ivFavorite.setVisibility(View.INVISIBLE);
        }


        viewHolder.tvSpec.setText(list.get(i).getAddr());
        // Appending an empty string turns the order count into a string. CartUtil formats it, and
        // the result is wrapped in the sold prefix and the order-unit suffix.
        viewHolder.tvNum.setText("已售:"+ CartUtil.formartOrderNum(list.get(i).getOrderNum()+"")+"单");
        viewHolder.tvDistance.setText(FormatDistanceUtil.formatDistance(list.get(i).getDistance()));

        return view;
    }



    private class ViewHolder {

        ImageView ivPic;
        TextView tvName;
        ImageView ivFavorite;
        TextView tvSpec;
        TextView tvNum;
        TextView tvDistance;

    }
}
