/*
 * Lists favourited shops, reusing the favourite-goods row layout with different meanings for its
 * fields. Each row shows the shop logo, the shop name, a self-operated badge, the address and a
 * sold-order count. Callers replace, append or clear records through the same list methods as the
 * goods adapter. Tapping the favourite icon posts what = 1 and arg1 = the row position to the
 * Handler given at construction.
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
import com.quanora.material.goods.util.CartUtil;
import com.quanora.material.usercenter.bean.MyFavoriteMerchantsResp;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteMerchantsAdapter extends BaseAdapter {

	/**
	 * Starts empty so the list methods work before setDatas; setDatas may replace it with the
	 * caller's list by reference.
	 */
	private List<MyFavoriteMerchantsResp.DataBean.SellerVOListBean> list = new ArrayList<>();
	private Context context;
	private Handler handler;

	public MyFavoriteMerchantsAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

    public List<MyFavoriteMerchantsResp.DataBean.SellerVOListBean> getAdapterList() {
        return list;
    }

    /**
     * A non-null list is adopted without copying; null empties the current list instead.
     */
    public void setDatas(List<MyFavoriteMerchantsResp.DataBean.SellerVOListBean> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<MyFavoriteMerchantsResp.DataBean.SellerVOListBean> list) {
        // Appends to the held list in place; a null argument throws.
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
        // Callers reach records through getAdapterList().get(position) instead.
        return null;
    }

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
        // Children are looked up once per inflated row and cached in the ViewHolder tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_favourite, null);

            viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.ivSelf = (ImageView) convertView.findViewById(R.id.iv_self);
            viewHolder.tvSpec = (TextView) convertView.findViewById(R.id.tv_spec);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.ivFavorite = (ImageView) convertView.findViewById(R.id.iv_favorite);
            viewHolder.tvSelf = (TextView) convertView.findViewById(R.id.tv_self);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Loads the shop's logo as a rounded image on every bind, replacing any image a recycled
        // row held.
        GlideUtil.loadRoundImage(context, list.get(position).getLogoUrl(), viewHolder.ivPic);
        viewHolder.tvName.setText(list.get(position).getDoorheadName());
        // GONE collapses the badge's space for shops that are not self-operated; both branches are
        // set because rows are recycled.
        if (list.get(position).isSelf()) {
			viewHolder.ivSelf.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ivSelf.setVisibility(View.GONE);
		}
        // The layout's spec and price fields are reused here for the shop address and the sales
        // count.
        viewHolder.tvSpec.setText(list.get(position).getAddr());
        // The order count is turned into a string, formatted by CartUtil.formartOrderNum and
        // wrapped as "已售:" … "单".
        viewHolder.tvPrice.setText("已售:" + CartUtil.formartOrderNum(list.get(position).getOrderNum() + "") + "单");
        // The listener captures this bind's position and sends what = 1 with that position as
        // arg1.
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
        ImageView ivPic;
        TextView tvName;
        ImageView ivSelf;
        TextView tvSpec;
        TextView tvPrice;
        ImageView ivFavorite;
        TextView tvSelf;
	}
}
