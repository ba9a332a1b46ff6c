/*
 * Shows point-mall coupons as rows with an image, a title and the points needed. setDatas, addData
 * and clear change the backing list and call notifyDataSetChanged. getView sizes the image from
 * the screen width on every bind and loads it from the coupon URL through GlideUtil. Because
 * getItem returns null, callers read entries through getDatas or getAdapterList instead.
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
import com.quanora.core.util.ScreenUtil;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.PointMallResp;

import java.util.ArrayList;
import java.util.List;

public class PointMallCouponAdapter extends BaseAdapter {

    private Context context;
    private List<PointMallResp.DataBean.PointCouponVOListBean> list = new ArrayList<>();

    public PointMallCouponAdapter(Context context) {
        this.context = context;
    }

    public List<PointMallResp.DataBean.PointCouponVOListBean> getAdapterList() {
        return list;
    }

    /**
     * A null argument empties the current list instead of storing null.
     */
    public void setDatas(List<PointMallResp.DataBean.PointCouponVOListBean> list) {
        if (list != null)
            this.list = list;
        else
            this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * The argument must not be null: ArrayList.addAll throws NullPointerException on null.
     */
    public void addData(List<PointMallResp.DataBean.PointCouponVOListBean> list) {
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
        // Always null, so AdapterView.getItemAtPosition gives nothing useful; use
        // getDatas().get(position) instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the same list object as getAdapterList.
     */
    public List<PointMallResp.DataBean.PointCouponVOListBean> getDatas() {
        return list;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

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

        // The image gets a width of half the screen and a height of a third, e.g. a 1080px-wide
        // screen gives 540x360. The values are written into the existing layout params on every
        // bind.
        viewHolder.ivPic.getLayoutParams().height = ScreenUtil.getScreenWidth(context)/3;
        viewHolder.ivPic.getLayoutParams().width = ScreenUtil.getScreenWidth(context)/2;
        GlideUtil.loadUrlImage(context, list.get(position).getUrl(), viewHolder.ivPic);
        viewHolder.tvName.setText(list.get(position).getTitle());
        // The points figure follows a fixed label prefix.
        viewHolder.tvPoint.setText("需要紫钻：" + list.get(position).getPoint());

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
