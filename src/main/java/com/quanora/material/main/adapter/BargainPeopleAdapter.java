/*
 * Shows the people who have cut a product's bargain price, one row per record with a round avatar,
 * the name, a randomly chosen cheer line and the amount cut. The list is replaced, appended or
 * cleared through setDatas, addData and clear, each followed by a redraw, and getView reuses
 * recycled rows through a ViewHolder kept in the view's tag. Rows have no click handling.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.main.bean.SkuBargainPriceResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BargainPeopleAdapter extends BaseAdapter {
    private Context context;
    private List<SkuBargainPriceResp.DataBean.UserBargainInfoPageBean.RecordsBean> list = new ArrayList<>();

    public BargainPeopleAdapter(Context context) {
        this.context = context;
    }

    public List<SkuBargainPriceResp.DataBean.UserBargainInfoPageBean.RecordsBean> getAdapterList() {
        return list;
    }

    /**
     * A non-null list is kept by reference, so the caller's later edits show up here; null clears
     * the current list instead.
     */
    public void setDatas(List<SkuBargainPriceResp.DataBean.UserBargainInfoPageBean.RecordsBean> datas) {
        if (datas != null) {
            this.list = datas;
        } else {
            this.list.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<SkuBargainPriceResp.DataBean.UserBargainInfoPageBean.RecordsBean> data) {
        this.list.addAll(data);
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
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // The holder is built only for a fresh inflation and kept as the tag, so recycled rows
        // skip the view lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_bargain_people, null);
            holder.ivPic = view.findViewById(R.id.iv_pic);
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvSpec = view.findViewById(R.id.tv_spec);
            holder.tv_money = view.findViewById(R.id.tv_money);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GlideUtil.loadCircleImage(context, list.get(position).getUserHeader(), holder.ivPic);
        holder.tvName.setText(list.get(position).getUserName());
        

        // A new Random is used on every bind, so the line under a given person can change each
        // time the row scrolls back into view or the list is redrawn.
        Random random = new Random();//定义随机类

        int result = random.nextInt(10);//返回[0,10)集合中的整数，注意不包括10

      // nextInt(10) yields 0 to 9 and each value has its own case, so every row gets one of the
      // ten lines; for example, a result of 4 shows the fifth one.
      switch (result){
          case 0:
              holder.tvSpec.setText("感情深，刀法稳");
              break;
          case 1:
              holder.tvSpec.setText("只要刀法好，商品统统扫");
              break;
          case 2:
              holder.tvSpec.setText("刀刀都见真感情");
              break;
          case 3:
              holder.tvSpec.setText("嚯，一刀一刀的砍");
              break;
          case 4:
              holder.tvSpec.setText("再来一刀都是你的");
              break;
          case 5:
              holder.tvSpec.setText("我就喜欢补刀");
              break;
          case 6:
              holder.tvSpec.setText("给，挨千刀的");
              break;
          case 7:
              holder.tvSpec.setText("这一刀砍的贼爽");
              break;
          case 8:
              holder.tvSpec.setText("吃我销魂一刀");
              break;
          case 9:
              holder.tvSpec.setText("这货就是欠砍");
              break;

      }
      // The price is printed as returned between the prefix and the unit; for example, a value of
      // 1.5 shows as "砍掉:1.5元".
      if (list.get(position)!=null){
          holder.tv_money.setText("砍掉:" + list.get(position).getUserBargainPrice() + "元");
      }

        return view;
    }

    private class ViewHolder {
        ImageView ivPic;
        TextView tvName, tvSpec,tv_money;
    }
}
