/*
 * Lists part options as rows, each with a header checkbox and a nested list of that part's
 * attribute options filled by a QuoteSpecAdapter, which also receives the part name and the shared
 * handler. The data methods each call notifyDataSetChanged so that getView rebinds the rows.
 * Ticking an optional part's checkbox flips its selected flag, redraws the rows and posts a
 * message to the handler.
 */
package com.quanora.material.goods.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.quanora.core.widget.NoScrollListView;
import com.quanora.material.R;
import com.quanora.material.goods.bean.GoodsRespNew;

import java.util.ArrayList;
import java.util.List;

public class QuotePartAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    public ViewHolder viewHolder = null;

    private List<GoodsRespNew.DataBean.PartAttrOptionListBean> productSpec = new ArrayList<>();
    private Handler handler;

    public QuotePartAdapter(Context context, Handler handler) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.handler = handler;
    }

    public List<GoodsRespNew.DataBean.PartAttrOptionListBean> getAdapterList() {
        return productSpec;
    }

    /**
     * A non-null list is kept by reference, not copied, so later addData, clear and selection
     * toggles change the caller's list; null empties the list already held.
     */
    public void setDatas(List<GoodsRespNew.DataBean.PartAttrOptionListBean> strings) {
        if (strings != null) {
            this.productSpec = strings;
        } else {
            this.productSpec.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<GoodsRespNew.DataBean.PartAttrOptionListBean> strings) {
        productSpec.addAll(strings);
        notifyDataSetChanged();
    }

    public void clear() {
        this.productSpec.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return productSpec == null ? 0 : productSpec.size();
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
    public View getView(final int index, View contentView, ViewGroup viewGroup) {
        // Recycled rows carry their holder in the view tag, so the layout is inflated and its
        // views looked up only once per row.
        if (contentView == null) {
            viewHolder = new ViewHolder();
            contentView = View.inflate(context, R.layout.item_quote_spec, null);
            viewHolder.rlTop = (RelativeLayout) contentView.findViewById(R.id.rl_top);
            viewHolder.cbTop = (CheckBox) contentView.findViewById(R.id.cb_top);
            viewHolder.lv = (NoScrollListView) contentView.findViewById(R.id.lv);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        // Required parts hide the header and always show the option list; optional parts get a
        // checkbox labelled with a fixed prefix and the part name, and show the list only while
        // selected.
        if (productSpec.get(index).isPartMustChoose()) {
            viewHolder.rlTop.setVisibility(View.GONE);
            viewHolder.lv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlTop.setVisibility(View.VISIBLE);
            viewHolder.cbTop.setText("显示" + productSpec.get(index).getPartName());
            viewHolder.cbTop.setChecked(productSpec.get(index).isPartSelected());
            if (productSpec.get(index).isPartSelected()) {
                viewHolder.lv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lv.setVisibility(View.GONE);
            }
        }
        // Reset on each bind because a recycled row may now hold a different index, which the
        // listener captures.
        viewHolder.cbTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The redraw reruns the branch above, so the checkbox and list visibility follow
                // the new flag.
                productSpec.get(index).setPartSelected(!productSpec.get(index).isPartSelected());
                notifyDataSetChanged();
                Message message = new Message();
                // The message carries only what 0, with no part index or state.
                message.what = 0;
                handler.sendMessage(message);
            }
        });

        // A new nested adapter is made on each bind, so a recycled row never keeps another part's
        // options.
        QuoteSpecAdapter quoteSpecAdapter = new QuoteSpecAdapter(context, handler, productSpec.get(index).getPartName());
        viewHolder.lv.setAdapter(quoteSpecAdapter);
        quoteSpecAdapter.setDatas(productSpec.get(index).getAttrOptionListsInfoList());
        return contentView;
    }

    private class ViewHolder {
        RelativeLayout rlTop;
        CheckBox cbTop;
        NoScrollListView lv;
    }
}
