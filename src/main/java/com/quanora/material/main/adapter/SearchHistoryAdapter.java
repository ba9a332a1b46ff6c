/*
 * Lists past search terms one per row, each with a close image on the right. Tapping that image
 * does not change the list; it posts a Message carrying the row position to the Handler given at
 * construction, and that handler's owner decides what to do. setDatas, addData and clear manage
 * the list the same way as in the other search adapters.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.material.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Receives every close-image tap as a Message; it must be non-null before any row is tapped.
     */
    private Handler handler;

    private List<String> list = new ArrayList<>();

    public SearchHistoryAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public List<String> getAdapterList() {
        return list;
    }

    /**
     * Non-null data is kept by reference; null empties the current list instead.
     */
    public void setDatas(List<String> data) {
        if (data != null) {
            this.list = data;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<String> data) {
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
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_search, null);
            holder.search = (CommonRelativeLayout) view.findViewById(R.id.search);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Colour and image are set on every bind, not only when inflating, so a recycled row looks
        // the same as a new one.
        holder.search.setLeftText(list.get(i));
        holder.search.setLeftTextColor(R.color.content_gray);
        holder.search.setRightImage(R.drawable.guige_close);
        // clickIndex is always 0 here, so receivers read the tapped row from arg1.
        holder.search.setOnRightClick(new MyOnItemClickListener(0, i));
        return view;
    }

    private class ViewHolder {
        CommonRelativeLayout search;

    }

    /**
     * Turns a click into a handler message: what carries clickIndex and arg1 carries the position
     * captured at bind time. For example, tapping the close image on the third row sends what 0
     * and arg1 2.
     */
    class MyOnItemClickListener implements View.OnClickListener {
        private int clickIndex;
        private int position;

        public MyOnItemClickListener(int clickIndex, int position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Message message = new Message();
            message.what = clickIndex;
            message.arg1 = position;
            handler.sendMessage(message);
        }
    }
}
