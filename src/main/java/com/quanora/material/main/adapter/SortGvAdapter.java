/*
 * Shows the subcategories of one category as grid cells and opens SearchListActivity for the
 * tapped subcategory. In quick-buy mode a cell shows only the name in bold text; otherwise it
 * shows a rounded image and the plain name. The mode flag is also passed to the list screen as an
 * extra.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.ScreenUtil;
import com.quanora.material.R;
import com.quanora.material.main.activity.SearchListActivity;
import com.quanora.material.main.bean.SortResp;

import java.util.ArrayList;
import java.util.List;

public class SortGvAdapter extends BaseAdapter {
    private Context context;
    private boolean isFromQuickBuy;
    private List<SortResp.DataBean.CategoryListBeanX.CategoryListBean> list = new ArrayList<>();

    public SortGvAdapter(Context context, boolean isFromQuickBuy) {
        this.context = context;
        this.isFromQuickBuy = isFromQuickBuy;
    }

    public List<SortResp.DataBean.CategoryListBeanX.CategoryListBean> getAdapterList() {
        return list;
    }

    /**
     * Non-null data is kept by reference; null empties the current list instead.
     */
    public void setDatas(List<SortResp.DataBean.CategoryListBeanX.CategoryListBean> data) {
        if (data != null) {
            this.list = data;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<SortResp.DataBean.CategoryListBeanX.CategoryListBean> data) {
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
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_sort_gv, null);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvNameBold = (TextView) view.findViewById(R.id.tv_name_bolder);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The image height is a fifth of the screen width by integer division; for example, a
        // 1080-pixel-wide screen gives 216 pixels. It is written to the layout params on each
        // bind, before the image is loaded.
        int width = ScreenUtil.getScreenWidth(context);
        holder.iv.getLayoutParams().height = (width / 5);

        // Quick-buy mode hides the image and the plain name, shows only the bold name, and never
        // loads the image. The other mode does the reverse and loads the rounded image.
        if (isFromQuickBuy) {
            holder.tvNameBold.setText(list.get(position).getCategoryName());
            holder.tvNameBold.setVisibility(View.VISIBLE);
            holder.iv.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
        } else {
            GlideUtil.loadRoundImage(context, list.get(position).getUrl(), holder.iv);
            holder.tvName.setText(list.get(position).getCategoryName());
            holder.tvNameBold.setVisibility(View.GONE);
            holder.iv.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category id is sent as a string extra named sortId, together with the
                // boolean isFromQuickBuy; the row is read from the current list at tap time.
                context.startActivity(new Intent(context, SearchListActivity.class).putExtra("sortId", list.get(position).getCategoryId() + "").putExtra("isFromQuickBuy", isFromQuickBuy));
            }
        });
        return view;
    }

    private class ViewHolder {
        ImageView iv;
        TextView tvName, tvNameBold;
    }
}
