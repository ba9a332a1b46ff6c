/*
 * Lists keyword strings in a simple one-text row. setDatas hands in the keywords and triggers a
 * redraw. getAdapterList gives the screen the same list back, so a tapped position can be turned
 * into its keyword.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.material.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keywords related to what is typed in the search box. The screen handles the taps.
 */
public class SearchRelateAdapter extends BaseAdapter {

    private Context context;
    private List<String> list = new ArrayList<>();

    public SearchRelateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the held list itself, not a copy. After setDatas this is the caller's own list.
     */
    public List<String> getAdapterList() {
        return list;
    }

    /**
     * Keeps the caller's list itself. Null empties the current list instead.
     */
    public void setDatas(List<String> data) {
        if (data != null) {
            this.list = data;
        } else {
            // This clears the held list, which after an earlier setDatas is the caller's own list.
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
            view = View.inflate(context, R.layout.item_search_relate, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each row shows only the keyword string at that position.
        holder.tvName.setText(list.get(i));
        return view;
    }

    private class ViewHolder {
        TextView tvName;
    }
}
