/*
 * Shows a list of selectable key/value options and displays only the key text. The checked option
 * is drawn with purple text and a visible check icon, and the others with black text and the icon
 * hidden. The checked state lives on each KeyAndValueResp, so a caller changes the selection by
 * updating those flags and then calling setDatas or notifyDataSetChanged.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.material.R;
import com.quanora.material.main.bean.KeyAndValueResp;

import java.util.ArrayList;
import java.util.List;

public class StoreFragmentChooseAdapter extends BaseAdapter {
    private Context context;
    private List<KeyAndValueResp> myMessageInfos = new ArrayList<>();

    public StoreFragmentChooseAdapter(Context context) {
        this.context = context;
    }

    public List<KeyAndValueResp> getAdapterList() {
        return myMessageInfos;
    }

    /**
     * Stores a non-null list by reference; a null argument clears the existing list, so the field
     * stays non-null.
     */
    public void setDatas(List<KeyAndValueResp> myMessageInfos) {
        if (myMessageInfos != null) {
            this.myMessageInfos = myMessageInfos;
        } else {
            this.myMessageInfos.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<KeyAndValueResp> myMessageInfos) {
        this.myMessageInfos.addAll(myMessageInfos);
        notifyDataSetChanged();
    }

    public void clear() {
        myMessageInfos.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return myMessageInfos == null ? 0 : myMessageInfos.size();
    }

    @Override
    public KeyAndValueResp getItem(int position) {
        // Returns the typed entry at the given position. An out-of-range position throws
        // IndexOutOfBoundsException from List.get.
        return myMessageInfos == null ? null : myMessageInfos.get(position);

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Static View.inflate, called through the null reference without dereferencing it.
            view = view.inflate(context, R.layout.item_store_choose, null);
            viewHolder.name = view.findViewById(R.id.tv_name);
            viewHolder.checked = view.findViewById(R.id.checked);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText(myMessageInfos.get(i).getKey());
        // Both branches set the text color and the icon visibility, because a recycled view may
        // still carry the other state.
        if (myMessageInfos.get(i).isChecked()) {
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.purple));
            viewHolder.checked.setVisibility(View.VISIBLE);
        } else {
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.content_black));
            viewHolder.checked.setVisibility(View.INVISIBLE);

        }


        return view;
    }


    private class ViewHolder {

        TextView name;
        ImageView checked;

    }
}
