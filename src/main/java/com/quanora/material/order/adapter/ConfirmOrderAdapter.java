/*
 * Renders the cart items of an order confirmation as one flat list in which each item row can also
 * carry a shop title bar, a promotion header and a promotion footer. Which of these appear is
 * decided per item by flags already set on the bean (isTitle, isHead, isTail), so grouping items
 * by shop and promotion has to be done before the list reaches setDatas. getView reads every
 * displayed value straight from the item at the row position. The list is replaced, appended or
 * cleared through setDatas, addData and clear, each followed by a redraw.
 */
package com.quanora.material.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.main.bean.CartResp;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends BaseAdapter
{
    private List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> list = new ArrayList<>();
    private Context context;

    public ConfirmOrderAdapter(Context context)
    {
        this.context = context;
    }

    public List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> getAdapterList()
    {

        return list;
    }

    /**
     * Keeps the passed list itself, not a copy; null empties the current list instead of replacing
     * it.
     */
    public void setDatas(List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> newList)
    {
        if (newList != null)
            list = newList;
        else
            list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list; model must not be null.
     */
    public void addData(List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> model)
    {
        list.addAll(model);
        notifyDataSetChanged();
    }

    public void clear()
    {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        if (list == null)
            return 0;
        else
            return list.size();
    }

    @Override
    public CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    /**
     * The holder's views are looked up only when a row is first inflated; every later bind reuses
     * them, so each branch below has to set the state it controls explicitly.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup)
    {
        ViewHolder viewHolder;
        if (view == null)
        {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_confirm_order, null);
            viewHolder.llHead = (LinearLayout) view.findViewById(R.id.ll_head);
            viewHolder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            viewHolder.rlRight = (RelativeLayout) view.findViewById(R.id.rl_right);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            viewHolder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.tvDisPrice = (TextView) view.findViewById(R.id.tv_dis_price);
            viewHolder.tvCount = (TextView) view.findViewById(R.id.tv_count);
            viewHolder.llTail = (LinearLayout) view.findViewById(R.id.ll_tail);
            viewHolder.tvTailText1 = (TextView) view.findViewById(R.id.tv_tail_text1);
            viewHolder.tvTailText2 = (TextView) view.findViewById(R.id.tv_tail_text2);
            viewHolder.llHead = (LinearLayout) view.findViewById(R.id.ll_head);
            viewHolder.ivHeadTitile = (ImageView) view.findViewById(R.id.iv_head_title);
            viewHolder.tvHeadContent = (TextView) view.findViewById(R.id.tv_head_content);
            viewHolder.llTitle = (LinearLayout) view.findViewById(R.id.ll_shopname);
            viewHolder.llTitleText = (TextView) view.findViewById(R.id.tv_shopname_content);
            viewHolder.shopImageView = (ImageView) view.findViewById(R.id.iv_shopname_title);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        GlideUtil.loadUrlImage(context, list.get(i).getImgUrl(), viewHolder.ivPic);

        viewHolder.tvName.setText(list.get(i).getName());
        viewHolder.tvSpec.setText(list.get(i).getAttributeOptionNameStr());
        //如果是纸张或材料则设置长宽数据
        if (list.get(i).getGoodsType().equals("paper") || list.get(i).getGoodsType().equals("material")) {
            // For paper or material goods the spec line is rebuilt with length and width appended,
            // each only when non-null: attributes "A4", length 210 and width 297 give
            // "A4长210宽:297", and a null width gives "A4长210". getGoodsType must be non-null, since
            // equals is called on it.
            viewHolder.tvSpec.setText(list.get(i).getAttributeOptionNameStr() +
                    (list.get(i).getPaperLength() == null ? "" : "长" + list.get(i).getPaperLength()) +
                    (list.get(i).getPaperWidth() == null ? "" : "宽:" + list.get(i).getPaperWidth()));
        }

        // The price goes into tvDisPrice, so a price of 12.5 shows as "¥12.5".
        viewHolder.tvDisPrice.setText("¥" + list.get(i).getPrice());
        viewHolder.tvCount.setText("x" + list.get(i).getQuantity());

        // Matching ignores case, so "FullReduce" and "fullreduce" choose the same badge;
        // getPromotionType must be non-null.
        if (list.get(i).getPromotionType().equalsIgnoreCase("fullreduce")) {//满减
            viewHolder.ivHeadTitile.setImageResource(R.drawable.goodsdetail_manjian);
        } else if (list.get(i).getPromotionType().equalsIgnoreCase("fullgive")) {//送赠品
            viewHolder.ivHeadTitile.setImageResource(R.drawable.goodsdetail_zengsong);
        } else if (list.get(i).getPromotionType().equalsIgnoreCase("sale")) {//打折
            viewHolder.ivHeadTitile.setImageResource(R.drawable.goodsdetail_zhekou);
        }
        viewHolder.tvHeadContent.setText(list.get(i).getPromotionText());

        viewHolder.tvTailText1.setText("促销  " + list.get(i).getPromotionText());
        //判断是否有赠品
        if (list.get(i).getPromotionGiftNum() == 0) {
            // A gift count of 0 hides the gift line with INVISIBLE, which keeps its space in the
            // footer; any other count shows it with the tail text.
            viewHolder.tvTailText2.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvTailText2.setVisibility(View.VISIBLE);
            viewHolder.tvTailText2.setText("赠品  " + list.get(i).getPromotionTailText());
        }

        // The four branches cover every combination of the head and tail flags, so each bind sets
        // both sections and a recycled row never keeps the previous item's visibility.
        if (list.get(i).isHead() && list.get(i).isTail()) {//头部和尾部都显示
            viewHolder.llHead.setVisibility(View.VISIBLE);
            viewHolder.llTail.setVisibility(View.VISIBLE);
        } else if (list.get(i).isHead() && !list.get(i).isTail()) {//只显示头部
            viewHolder.llHead.setVisibility(View.VISIBLE);
            viewHolder.llTail.setVisibility(View.GONE);
        } else if (list.get(i).isTail() && !list.get(i).isHead()) {//只显示尾部
            viewHolder.llHead.setVisibility(View.GONE);
            viewHolder.llTail.setVisibility(View.VISIBLE);
        } else if (!list.get(i).isHead() && !list.get(i).isTail()) {//头部和尾部都不显示
            viewHolder.llTail.setVisibility(View.GONE);
            viewHolder.llHead.setVisibility(View.GONE);
        }

        // The title bar carries the shop name and an icon chosen by isAutoSell; when isTitle is
        // false the whole bar is GONE and the icon is left as it was.
        if (list.get(i).isTitle()) {//显示店铺标题
            viewHolder.llTitle.setVisibility(View.VISIBLE);
            viewHolder.llTitleText.setText(list.get(i).getTitleString());
            if (list.get(i).isAutoSell()) {//判断是否是自营
                GlideUtil.loadResImage(context, R.drawable.cart_ziying, viewHolder.shopImageView);
            } else {
                GlideUtil.loadResImage(context, R.drawable.shop, viewHolder.shopImageView);
            }
        } else {
            viewHolder.llTitle.setVisibility(View.GONE);
        }

        return view;
    }

    private class ViewHolder
    {
        LinearLayout llHead;
        LinearLayout llTail;
        LinearLayout llTitle;
        ImageView ivHeadTitile;
        RelativeLayout rlRight;
        ImageView ivPic;
        TextView tvName;
        TextView tvSpec;
        TextView tvPrice;
        TextView tvDisPrice;
        TextView tvCount;
        TextView tvTailText1;
        TextView tvTailText2;
        TextView tvHeadContent;
        TextView llTitleText;
        ImageView shopImageView;
    }
}
