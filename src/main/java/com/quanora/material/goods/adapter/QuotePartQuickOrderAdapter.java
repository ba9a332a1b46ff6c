/*
 * Renders the same part rows as QuotePartAdapter: a header checkbox plus a nested list whose
 * QuoteSpecQuickOrderAdapter gets the part name and attribute options. It takes no handler.
 * Ticking an optional part's checkbox only flips its selected flag in the bean and redraws, so
 * callers learn of the change by reading the beans, for instance through getAdapterList.
 */
package com.quanora.material.goods.adapter;

import android.content.Context;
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

public class QuotePartQuickOrderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    public ViewHolder viewHolder = null;

    /**
     * Starts as an empty list so addData and clear work before setDatas is first called.
     */
    private List<GoodsRespNew.DataBean.PartAttrOptionListBean> productSpec = new ArrayList<>();

    public QuotePartQuickOrderAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<GoodsRespNew.DataBean.PartAttrOptionListBean> getAdapterList() {
        return productSpec;
    }

    /**
     * Non-null input replaces the held list by reference without copying; null instead empties
     * whatever list is held.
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
        // Only a row with no recycled view is inflated; otherwise its holder comes back from the
        // tag.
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
        // Required parts skip the checkbox and always show options; for optional ones the checkbox
        // mirrors isPartSelected and the nested list is visible only when it is true.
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
        // Bound anew on every getView since a recycled row's captured index can change.
        viewHolder.cbTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the bean and calling notifyDataSetChanged makes the visibility branch
                // above run again with the new value.
                productSpec.get(index).setPartSelected(!productSpec.get(index).isPartSelected());
                notifyDataSetChanged();
            }
        });

        // Built fresh per bind so the nested list shows the options of the part at this index.
        QuoteSpecQuickOrderAdapter quoteSpecQuickOrderAdapter = new QuoteSpecQuickOrderAdapter(context, productSpec.get(index).getPartName());
        viewHolder.lv.setAdapter(quoteSpecQuickOrderAdapter);
        quoteSpecQuickOrderAdapter.setDatas(productSpec.get(index).getAttrOptionListsInfoList());
        return contentView;
    }

    private class ViewHolder {
        RelativeLayout rlTop;
        CheckBox cbTop;
        NoScrollListView lv;
    }
}
