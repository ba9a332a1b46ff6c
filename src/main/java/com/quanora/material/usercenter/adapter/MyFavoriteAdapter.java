/*
 * Lists favourited goods in a ListView. Each row shows a rounded product image, the goods name,
 * the seller, the price and a line naming the seller as provider. Callers replace, append or clear
 * records. getItem returns null, so callers reach records by position through getAdapterList. A
 * listener on the favourite icon would post what = 1 and arg1 = position to the Handler given at
 * construction.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.MyFavoriteResp;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteAdapter extends BaseAdapter {

	/**
	 * Starts empty so the list methods work before setDatas; setDatas may swap in the caller's
	 * list by reference.
	 */
	private List<MyFavoriteResp.DataBean> list = new ArrayList<>();
	private Context context;
	private Handler handler;

	public MyFavoriteAdapter(Context context, Handler handler) {
		this.context = context;
        this.handler = handler;
	}

    public List<MyFavoriteResp.DataBean> getAdapterList() {
        return list;
    }

    /**
     * A non-null list replaces the backing list without copying; null clears the current one
     * instead.
     */
    public void setDatas(List<MyFavoriteResp.DataBean> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<MyFavoriteResp.DataBean> list) {
        // Appends in place to whatever list is held, which may be the caller's; null input throws.
        this.list.addAll(list);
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
	public Object getItem(int position) {
        // Records are reached through getAdapterList().get(position), not through this method.
        return null;
    }

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
        // The row is inflated and its children are looked up only when no recycled view exists;
        // the ViewHolder tag carries them for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_favourite,
                    null);

            viewHolder.ivPic = (ImageView) convertView
                    .findViewById(R.id.iv_pic);
            viewHolder.tvName = (TextView) convertView
                    .findViewById(R.id.tv_name);
            viewHolder.ivSelf = (ImageView) convertView
                    .findViewById(R.id.iv_self);
            viewHolder.tvSpec = (TextView) convertView
                    .findViewById(R.id.tv_spec);
            viewHolder.tvPrice = (TextView) convertView
                    .findViewById(R.id.tv_price);
            viewHolder.ivFavorite = (ImageView) convertView
                    .findViewById(R.id.iv_favorite);
            viewHolder.tvSelf = (TextView) convertView
                    .findViewById(R.id.tv_self);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Loads the default image into the row's image view on every bind, so a recycled row's old
        // picture is replaced.
        GlideUtil.loadRoundImage(context, list.get(position).getDefaultImage(), viewHolder.ivPic);
        // The favourite icon is set to GONE on every bind, so its listener below can only fire if
        // that visibility changes.
        viewHolder.ivFavorite.setVisibility(View.GONE);
        viewHolder.tvName.setText(list.get(position).getGoodsName());
        viewHolder.tvSpec.setText(list.get(position).getSellerName());
        // The price is prefixed with the yuan sign and coloured pink on each bind.
        viewHolder.tvPrice.setText("￥" + list.get(position).getPopSinglePriceShow());
        viewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.pink));
        // Wraps the seller name as "由…提供", e.g. seller "S" shows as "由S提供".
        viewHolder.tvSelf.setText("由" + list.get(position).getSellerName() + "提供");
        // The listener captures this bind's final position and posts what = 1 with that position
        // as arg1.
        viewHolder.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 1;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });

        return convertView;
	}

	private class ViewHolder {
		ImageView ivPic;                        //商品icon
        TextView tvName;                      //商品名
        ImageView ivSelf;                       //是否自营
        TextView tvSpec;                        //规格
        TextView tvPrice;                       //单价
        ImageView ivFavorite;                       //收藏
        TextView tvSelf;                        //自营
	}
}
