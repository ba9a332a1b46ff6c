/*
 * Shows recommended goods, each with a square image, a name and a price, and opens the goods
 * detail screen when a row is tapped. setDatas or addData replace or extend the list, and getView
 * reads it by index.
 */
package com.quanora.material.goods.adapter;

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
import com.quanora.material.main.bean.GuessLikeResp;

import java.util.ArrayList;
import java.util.List;

public class GuessLikeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount is 0 until data arrives. setDatas may replace it with the caller's
     * own list.
     */
    private List<GuessLikeResp.DataBean> list = new ArrayList<>();

    public GuessLikeAdapter(Context context) {
        this.context = context;
    }

    public List<GuessLikeResp.DataBean> getAdapterList() {
        return list;
    }

    /**
     * A non-null list is shared by reference. Null clears the current list in place.
     */
    public void setDatas(List<GuessLikeResp.DataBean> datas) {
        if (datas != null) {
            list = datas;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<GuessLikeResp.DataBean> list) {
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = null;
        // Fresh rows inflate the layout and cache the image, name and price views; recycled rows
        // reuse the holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_guess_like, null);
            viewHolder.iv = (ImageView) view.findViewById(R.id.iv);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Every bind sizes the image as a square half the screen width. On a screen 1080 pixels
        // wide, both sides become 540.
        viewHolder.iv.getLayoutParams().height = ScreenUtil.getScreenWidth(context) / 2;
        viewHolder.iv.getLayoutParams().width = ScreenUtil.getScreenWidth(context) / 2;
        // Image loading is skipped when the item has no image URL, and the image view is cleared.
        if (list.get(index).getDefaultImage() != null) {
            GlideUtil.loadUrlImage(context, list.get(index).getDefaultImage(), viewHolder.iv);
        } else {
            viewHolder.iv.setImageDrawable(null);
        }
        // Name and price are shown exactly as the bean's strings, with no formatting here.
        viewHolder.tvName.setText(list.get(index).getGoodsName());
        viewHolder.tvPrice.setText(list.get(index).getSinglePriceShow());

        // A new listener replaces the old one on each bind, so a recycled row opens the goods at
        // its current index. The goods id is looked up when the tap happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.loadToGoodsDetailActivity(context, list.get(index).getGoodsId());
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
