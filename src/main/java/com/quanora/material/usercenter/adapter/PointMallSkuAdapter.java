/*
 * Shows point-mall SKUs as rows with an image, a name and the points needed; tapping the image
 * opens the goods detail screen for that SKU's goods id. setDatas, addData and clear change the
 * backing list and call notifyDataSetChanged. Each bind sizes the image from the screen width,
 * loads it through GlideUtil and sets a new click listener, so a recycled row never keeps an
 * earlier row's target. getItem returns null, so callers read entries through getDatas or
 * getAdapterList.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.util.ScreenUtil;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.PointMallResp;

import java.util.ArrayList;
import java.util.List;

public class PointMallSkuAdapter extends BaseAdapter {

    private Context context;
    private List<PointMallResp.DataBean.PointSkuVOListBean> list = new ArrayList<>();

    public PointMallSkuAdapter(Context context) {
        this.context = context;
    }

    public List<PointMallResp.DataBean.PointSkuVOListBean> getAdapterList() {
        return list;
    }

    /**
     * A null argument empties the current list; otherwise the caller's list becomes the backing
     * list.
     */
    public void setDatas(List<PointMallResp.DataBean.PointSkuVOListBean> list) {
        if (list != null)
            this.list = list;
        else
            this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * The argument must not be null: ArrayList.addAll throws NullPointerException on null.
     */
    public void addData(List<PointMallResp.DataBean.PointSkuVOListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers must index getDatas() themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<PointMallResp.DataBean.PointSkuVOListBean> getDatas() {
        return list;
    }


    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_point_mall, null);
            viewHolder.llBg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvPoint = (TextView) convertView.findViewById(R.id.tv_point);
            viewHolder.tvGo = (TextView) convertView.findViewById(R.id.tv_go);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Width is half the screen width and height a third of it, e.g. 720px gives 360x240.
        viewHolder.ivPic.getLayoutParams().height = ScreenUtil.getScreenWidth(context) / 3;
        viewHolder.ivPic.getLayoutParams().width = ScreenUtil.getScreenWidth(context) / 2;
        GlideUtil.loadUrlImage(context, list.get(index).getSkuImage(), viewHolder.ivPic);
        viewHolder.tvName.setText(list.get(index).getSkuName());
        viewHolder.tvPoint.setText("需要紫钻：" + list.get(index).getNeedPoints());
        // Each bind replaces the image's listener, and the listener captures this bind's index, so
        // a click opens the goods for the row shown at that moment.
        viewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.loadToGoodsDetailActivity(context, list.get(index).getGoodsId());
            }
        });
        return convertView;
    }


    private class ViewHolder {
        LinearLayout llBg;
        ImageView ivPic;
        TextView tvName;
        TextView tvPoint;
        TextView tvGo;
    }
}
