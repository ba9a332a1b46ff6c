/*
 * Binds a store's goods to rows of the item_goods layout. Each row shows a rounded product image,
 * name, brief, a price with a yuan sign and a fixed purchase label, plus an icon shown only for
 * goods flagged as self. The adapter holds one list, replaced by setDatas, extended by addData and
 * emptied by clear, each followed by notifyDataSetChanged. StoreMoreAdapter creates one instance
 * per category row and feeds it that category's goods list.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.main.bean.StoreDetailGoodsMoreResp;

import java.util.ArrayList;
import java.util.List;

public class StoreGvAdapter extends BaseAdapter {
    private Context context;
    private List<StoreDetailGoodsMoreResp.DataBean.GoodsListBean> list;

    public StoreGvAdapter(Context context) {
        this.context = context;
        list=new ArrayList<>();
    }

    public List<StoreDetailGoodsMoreResp.DataBean.GoodsListBean> getAdapterList(){
        return list;
    }

    /**
     * Keeps a non-null argument by reference, so the adapter reads straight from the list it is
     * given; a null argument empties the current list.
     */
    public void setDatas(List<StoreDetailGoodsMoreResp.DataBean.GoodsListBean> goodsListBean) {
        if (goodsListBean!=null) {
            this.list = goodsListBean;
        }else{
            this.list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<StoreDetailGoodsMoreResp.DataBean.GoodsListBean> goodsListBean) {
        this.list.addAll(goodsListBean);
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
        // Every row reports id 0, and getItem returns null, so goods are read by position from
        // getAdapterList or the source list.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = view.inflate(context, R.layout.item_goods, null);
            viewHolder.ivPic = view.findViewById(R.id.iv_pic);
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.ivSelf = view.findViewById(R.id.iv_self);
            viewHolder.tvSpec = view.findViewById(R.id.tv_spec);
            viewHolder.tvPrice = view.findViewById(R.id.tv_price);
            viewHolder.tvLook = view.findViewById(R.id.tv_look);
            viewHolder.tvSelf =  view.findViewById(R.id.tv_self);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // GONE removes the icon's space entirely. Both branches run so that recycled rows do not
        // keep a stale icon.
        if (list.get(i).isSelf()) {
            viewHolder.ivSelf.setVisibility(View.VISIBLE);

        } else {
            viewHolder.ivSelf.setVisibility(View.GONE);
        }

        GlideUtil.loadRoundImage(context,list.get(i).getDefaultImage(),viewHolder.ivPic);

        viewHolder.tvName.setText(list.get(i).getGoodsName());
        viewHolder.tvSpec.setText(list.get(i).getBrief());
        // Shows the display price string as received, prefixed with the yuan sign, with no local
        // number formatting.
        viewHolder.tvPrice.setText("￥"+list.get(i).getPopSinglePriceShow());

        // Every row gets the same purchase label.
        viewHolder.tvLook.setText("购买");

        return view;
    }

    private class ViewHolder {

        ImageView ivPic;
        TextView tvName;
        ImageView ivSelf;
        TextView tvSpec;
        TextView tvPrice;
        TextView tvLook;
        TextView tvSelf;

    }
}
