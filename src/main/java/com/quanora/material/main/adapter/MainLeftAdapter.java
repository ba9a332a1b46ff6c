package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.core.widget.NoScrollListView;
import com.quanora.material.R;
import com.quanora.material.main.bean.MainListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Second-level categories of the raw-materials tree. The node marked choosed is drawn purple and
 * opens below its name the goods of its third-level categories marked choosed (a tap on one opens
 * its detail). The screen handles the taps on the names.
 */
public class MainLeftAdapter extends BaseAdapter {

    private Context context;
    private List<MainListResp.DataBean.CategoryListBeanX> list = new ArrayList<>();

    public MainLeftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. Null empties the current list instead.
     */
    public void setDatas(List<MainListResp.DataBean.CategoryListBeanX> data) {
        if (data != null) {
            this.list = data;
        } else {
            list.clear();
        }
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_main_left, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.listview = (NoScrollListView) view.findViewById(R.id.listview);
            holder.tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
            // The inner list must not take focus, or the outer list gets no row taps.
            holder.listview.setFocusable(false);
            holder.adapter = new MainListAdapter(context);
            holder.listview.setAdapter(holder.adapter);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MainListResp.DataBean.CategoryListBeanX category = list.get(i);
        holder.tvName.setText(category.getCategoryName());
        if (category.isChoosed()) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.purple));
            List<MainListResp.DataBean.CategoryListBeanX.CategoryListBean.GoodsListBean> goods = new ArrayList<>();
            if (category.getCategoryList() != null) {
                for (MainListResp.DataBean.CategoryListBeanX.CategoryListBean child : category.getCategoryList()) {
                    if (child.isChoosed() && child.getGoodsList() != null) {
                        goods.addAll(child.getGoodsList());
                    }
                }
            }
            holder.adapter.setDatas(goods);
            holder.listview.setVisibility(goods.size() > 0 ? View.VISIBLE : View.GONE);
            holder.tvEmpty.setVisibility(goods.size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.content_black));
            holder.listview.setVisibility(View.GONE);
            holder.tvEmpty.setVisibility(View.GONE);
        }
        return view;
    }

    private class ViewHolder {
        TextView tvName;
        NoScrollListView listview;
        TextView tvEmpty;
        MainListAdapter adapter;
    }
}
