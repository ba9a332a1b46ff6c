/*
 * Feeds a ListView with shopping-cart rows and turns every tap inside a row into a Message sent to
 * the Handler given to the constructor. getView fills a recycled row from one cart item: its name,
 * image, spec text, normal or flash-sale price, stock warning, quantity control, promotion header
 * and footer, and optional shop title bar. Except for tagging items with marketable "invalid", the
 * adapter never changes item fields itself; selection and quantity changes go out as Messages, and
 * the row only shows them once new data comes in through setDatas or addData.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.ParseUtil;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonNum;
import com.quanora.core.widget.common.CommonPaperNum;
import com.quanora.material.R;
import com.quanora.material.main.bean.CartResp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter whose rows are flat cart items; each item's isTitle, isHead and isTail flags
 * decide whether its row also shows the shop title bar and the promotion header and footer.
 */
public class CartAdapter extends BaseAdapter {
    /**
     * Replaced by reference in setDatas, so getAdapterList returns the caller's own list object
     * after that call, and the click listeners read whichever list is current when they fire.
     */
    private List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> list = new ArrayList<>();
    private Context context;
    /**
     * Receives every Message this adapter sends; the what codes are 1 set quantity, 2 choose item,
     * 8 unchoose item, 3 standard quantity input, 4 and 5 paper quantity input, 7 choose shop, 6
     * unchoose shop and 9 open shop.
     */
    private Handler handler;

    public CartAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> getAdapterList() {
        return list;
    }

    /**
     * A non-null argument becomes the backing list without copying; null empties the current list
     * instead, so the adapter keeps a list object.
     */
    public void setDatas(List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> data) {
        if (data != null) {
            list = data;
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current backing list, which after setDatas is the caller's list, then
     * redraws.
     */
    public void addData(List<CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Sized from the backing list, so a row exists for each cart item and for no other kind of
     * entry.
     */
    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Returns the live item object, so changes to it, such as the spuId set in getView, are seen
     * by anyone holding the list.
     */
    @Override
    public CartResp.DataBean.CartShopVOListBean.PromCartItemListVOListBean.CartItemVOListBeanX getItem(int position) {
        if (list == null) {
            return null;
        }
        return list.get(position);
    }

    /**
     * The row position serves as the id, so ids are not stable across data changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Rows are recycled, so each bind must set the visibility and text of every view it touches;
     * any field a branch leaves out keeps its state from the row this view showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent leaves the root's XML layout params unapplied; the
            // looked-up views are cached in a ViewHolder stored as the view's tag so recycled rows
            // skip findViewById.
            view = LayoutInflater.from(context).inflate(R.layout.item_cart, null);
            //head
            holder.llHead = (LinearLayout) view.findViewById(R.id.ll_head);
            holder.ivHeadTitile = (ImageView) view.findViewById(R.id.iv_head_title);
            holder.tvHeadContent = (TextView) view.findViewById(R.id.tv_head_content);
            //item
            holder.cb = (CheckBox) view.findViewById(R.id.cb);
            holder.imageViewInvalid = (ImageView) view.findViewById(R.id.image_invalid);
            holder.imageViewPutOff = (ImageView) view.findViewById(R.id.image_putoff);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            holder.tvDisPrice = (TextView) view.findViewById(R.id.tv_dis_price);
            holder.commonNum = (CommonNum) view.findViewById(R.id.common_num);
            holder.tvUnit = (TextView) view.findViewById(R.id.tv_unit);
            holder.commonPaperNum = (CommonPaperNum) view.findViewById(R.id.common_paper_num);
            holder.llTail = (LinearLayout) view.findViewById(R.id.ll_tail);
            holder.llTitle = (LinearLayout) view.findViewById(R.id.ll_shopname);
            holder.tvTailText1 = (TextView) view.findViewById(R.id.tv_tail_text1);
            holder.tvTailText2 = (TextView) view.findViewById(R.id.tv_tail_text2);
            holder.lackOfStock = (TextView) view.findViewById(R.id.lack_of_stock);
            holder.llTitleText = (TextView) view.findViewById(R.id.tv_shopname_content);
            holder.shopImageView = (ImageView) view.findViewById(R.id.iv_shopname_title);
            holder.cb_shop = (CheckBox) view.findViewById(R.id.cb_shop);
            holder.baojia = (ImageView) view.findViewById(R.id.image_baojia);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        GlideUtil.loadUrlImage(context, list.get(position).getImgUrl(), holder.iv);
        holder.tvName.setText(list.get(position).getName());
        // Paper and material items add length and width after the attribute text; design items add
        // urgent or not and the description; other types show the attribute text alone.
        if (list.get(position).getGoodsType().equals("paper")) {
            holder.tvSpec.setText(list.get(position).getAttributeOptionNameStr()
                    + (list.get(position).getPaperLength() == null ? "" : "长" + list.get(position).getPaperLength())
                    + (list.get(position).getPaperWidth() == null ? "" : "宽:" + list.get(position).getPaperWidth()));
        } else if (list.get(position).getGoodsType().equals("material")) {
            holder.tvSpec.setText(list.get(position).getAttributeOptionNameStr()
                    + (list.get(position).getPaperLength() == null ? "" : "长" + list.get(position).getPaperLength())
                    + (list.get(position).getPaperWidth() == null ? "" : "宽:" + list.get(position).getPaperWidth()));
        } else if (list.get(position).getGoodsType().equals("design")) {
            holder.tvSpec.setText(list.get(position).getAttributeOptionNameStr()
                    + (list.get(position).isUrgent() ? "加急" : "不加急")
                    + (list.get(position).getDesignDesc() == null ? "" : "需求描述:" + list.get(position).getDesignDesc()));
        } else {
            holder.tvSpec.setText(list.get(position).getAttributeOptionNameStr());
        }
        // Default price text; the flash-sale block below and the invalid and pulloff branches may
        // overwrite it.
        holder.tvDisPrice.setText("¥" + list.get(position).getPrice());

        if (list.get(position).isUseChangePrice()) {
            // Quantity is a string parsed as BigDecimal and compared with the flash-sale limit
            // changeMum. With quantity "2" and limit 3, all 2 go at the sale price; with quantity
            // "5" and limit 3, the original price line shows x2 and the sale line shows x3 with
            // the limit of 3.
            if (new BigDecimal(list.get(position).getQuantity()).compareTo(BigDecimal.valueOf(list.get(position).getChangeMum())) <= 0) {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("原价:¥" + list.get(position).getPrice());
                holder.tvDisPrice.setText("秒杀:¥" + list.get(position).getChangePrice() + "x" + new BigDecimal(list.get(position).getQuantity()).toPlainString());
            } else {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("原价:¥" + list.get(position).getPrice() + "x" + new BigDecimal(list.get(position).getQuantity()).subtract(BigDecimal.valueOf(list.get(position).getChangeMum())).toPlainString());
                holder.tvDisPrice.setText("秒杀:¥" + list.get(position).getChangePrice() + "x" + list.get(position).getChangeMum() + "限购" + list.get(position).getChangeMum() + "个");
            }
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }

        // The warning stays hidden when the item reports stock or its quantity fits the store
        // count; with quantity "12", store "10" and no stock flag it becomes visible.
        if (list.get(position).isHaveStock() || (Float.parseFloat(list.get(position).getQuantity()) <= ParseUtil.intPrase(list.get(position).getStore()))) {
            holder.lackOfStock.setVisibility(View.GONE);
        } else {
            holder.lackOfStock.setVisibility(View.VISIBLE);
        }


        // The quote badge shows only for material, fast and print goods.
        if ("material".equals(list.get(position).getGoodsType()) || "fast".equals(list.get(position).getGoodsType()) || "print".equals(list.get(position).getGoodsType())) {
            holder.baojia.setVisibility(View.VISIBLE);
        } else {
            holder.baojia.setVisibility(View.GONE);
        }


        // Only items on sale ("puton") get a visible checkbox and a quantity control; which
        // control depends on goods type.
        if ("puton".equals(list.get(position).getMarketable())) {
            holder.imageViewInvalid.setVisibility(View.GONE);
            holder.imageViewPutOff.setVisibility(View.GONE);
            holder.cb.setVisibility(View.VISIBLE);
            if ("standard".equals(list.get(position).getGoodsType())
                    || "copy".equals(list.get(position).getGoodsType())) {
                holder.commonNum.setVisibility(View.VISIBLE);
                holder.commonNum.setEditNumText(list.get(position).getQuantity());
                holder.tvUnit.setVisibility(View.GONE);
                holder.commonPaperNum.setVisibility(View.GONE);
            } else if ("paper".equals(list.get(position).getGoodsType())) {
                // Paper quantities are not stepped with buttons; tapping the input sends a Message
                // carrying cart id, quantity and sku so the handler can take the value.
                holder.commonPaperNum.setVisibility(View.VISIBLE);
                holder.commonPaperNum.setEditNumText(list.get(position).getQuantity());
                holder.commonPaperNum.setOnInputClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message msg = Message.obtain();
                        // The message code follows the item's unit: 4 when it is the ton
                        // character, 5 otherwise.
                        if ("吨".equals(list.get(position).getUnit())) {
                            msg.what = 4;
                        } else {
                            msg.what = 5;
                        }
                        msg.arg1 = list.get(position).getCartId();
                        Bundle bundle = new Bundle();
                        bundle.putString("quantity", list.get(position).getQuantity());
                        bundle.putString("sku", list.get(position).getId() + "");
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                });
                holder.commonNum.setVisibility(View.GONE);
                holder.tvUnit.setVisibility(View.VISIBLE);
                // The label follows priceUnit instead: "ton" gives the ton character and any other
                // value the ream character.
                if ("ton".equals(list.get(position).getPriceUnit())) {
                    holder.tvUnit.setText("吨");
                } else {
                    holder.tvUnit.setText("令");
                }
            } else {
                // Other on-sale goods have no editor and only show the quantity as a "x" label.
                holder.tvUnit.setVisibility(View.VISIBLE);
                holder.tvUnit.setText("x" + list.get(position).getQuantity());
                holder.commonNum.setVisibility(View.GONE);
                holder.commonPaperNum.setVisibility(View.GONE);
            }


        } else if ("invalid".equals(list.get(position).getMarketable())) {
            // Invalid items lose their price text and every quantity control and stock warning;
            // the spuId written below sticks to the shared item object.
            holder.tvDisPrice.setText("");
            holder.imageViewInvalid.setVisibility(View.VISIBLE);
            holder.imageViewPutOff.setVisibility(View.GONE);
            holder.commonNum.setVisibility(View.GONE);
            holder.tvUnit.setVisibility(View.GONE);
            holder.commonPaperNum.setVisibility(View.GONE);
            holder.lackOfStock.setVisibility(View.GONE);
            //设置id为-1表示无效商品
            list.get(position).setSpuId(-1);
        } else if ("pulloff".equals(list.get(position).getMarketable()) || "delete".equals(list.get(position).getMarketable())) {
            // Pulled-off and deleted items show the plain price again, overwriting any flash-sale
            // text, and show the put-off badge.
            holder.tvDisPrice.setText("¥" + list.get(position).getPrice());
            holder.imageViewPutOff.setVisibility(View.VISIBLE);
            holder.imageViewInvalid.setVisibility(View.GONE);
            holder.commonNum.setVisibility(View.GONE);
            holder.tvUnit.setVisibility(View.GONE);
            holder.commonPaperNum.setVisibility(View.GONE);
            holder.lackOfStock.setVisibility(View.GONE);
        }

        // The checkbox mirrors isChoice; the click below sends a choose or unchoose request by
        // cart id rather than flipping isChoice, so the box only stays in sync once the data
        // changes.
        if (list.get(position).isChoice()) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        // Listeners are set again on each bind and replace those of the row's earlier position;
        // the captured position is read from the list when the tap happens.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!list.get(position).isChoice()) {
                    setToChooseItem(list.get(position).getCartId());
                } else {
                    setToUnChooseItem(list.get(position).getCartId());
                }
            }
        });

        holder.commonNum.setOnAddClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upper limit is 9999999; at that exact quantity a toast shows, otherwise the
                // quantity plus one is sent, e.g. quantity "4" sends count 5.
                if (ParseUtil.intPrase(list.get(position).getQuantity()) == 9999999) {
                    ToastUtil.showMessage(context, "超出最大数额");
                } else {
                    setVaule(list.get(position).getCartId(), ParseUtil.intPrase(list.get(position).getQuantity()) + 1, list.get(position).getId() + "");
                }
            }
        });
        holder.commonNum.setOnMinClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At quantity 1 the decrement is refused with a toast; otherwise quantity minus
                // one is sent as code 1.
                if (ParseUtil.intPrase(list.get(position).getQuantity()) == 1) {
                    ToastUtil.showMessage(context, "商品不能再少了哦", 0);
                } else {
                    setVaule(list.get(position).getCartId(), ParseUtil.intPrase(list.get(position).getQuantity()) - 1, list.get(position).getId() + "");
                }
            }
        });
        // Typing a quantity for standard and copy goods is handed to the handler as code 3 with
        // the current quantity and sku.
        holder.commonNum.setOnInputClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = Message.obtain();
                msg.what = 3;
                msg.arg1 = list.get(position).getCartId();
                Bundle bundle = new Bundle();
                bundle.putString("quantity", list.get(position).getQuantity());
                bundle.putString("sku", list.get(position).getId() + "");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });

        // Only the first promotion in the list sets the header icon and texts; a promResultType
        // matching none of the four cases leaves the icon unchanged.
        if (list.get(position).getCartPromotionVOList() != null && list.get(position).getCartPromotionVOList().size() != 0) {
            if (list.get(position).getCartPromotionVOList().get(0).getPromResultType().equalsIgnoreCase("fullreduce")) {
                holder.ivHeadTitile.setImageResource(R.drawable.goodsdetail_manjian);
            } else if (list.get(position).getCartPromotionVOList().get(0).getPromResultType().equalsIgnoreCase("fullgive")) {
                holder.ivHeadTitile.setImageResource(R.drawable.goodsdetail_zengsong);
            } else if (list.get(position).getCartPromotionVOList().get(0).getPromResultType().equalsIgnoreCase("sale")) {
                holder.ivHeadTitile.setImageResource(R.drawable.goodsdetail_zhekou);
            } else if (list.get(position).getCartPromotionVOList().get(0).getPromResultType().equalsIgnoreCase("franking")) {
                holder.ivHeadTitile.setImageResource(R.drawable.goodsdetail_youfeiquan);
            }
            holder.tvHeadContent.setText(list.get(position).getCartPromotionVOList().get(0).getTitle());

            holder.tvTailText1.setText("促销  " + list.get(position).getCartPromotionVOList().get(0).getTitle());
        }

        // A gift count of zero makes the gift line INVISIBLE, so it still keeps its space in the
        // footer.
        if (list.get(position).getPromotionGiftNum() == 0) {
            holder.tvTailText2.setVisibility(View.INVISIBLE);
        } else {
            holder.tvTailText2.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, so one of the two is always set; a gift text
            // containing the "all given out" phrase is struck through, any other text gets the
            // subpixel flag only.
            if (list.get(position).getPromotionTailText().contains("已赠完")) {
                holder.tvTailText2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tvTailText2.getPaint().setFlags(Paint.SUBPIXEL_TEXT_FLAG);
            }
            holder.tvTailText2.setText("赠品" + list.get(position).getPromotionTailText());
        }

        // The shop title bar shows only on rows flagged as title, with a self-run or shop icon
        // from isAutoSell and the shop checkbox from isTitleChoose.
        if (list.get(position).isTitle()) {
            holder.llTitle.setVisibility(View.VISIBLE);
            holder.llTitleText.setText(list.get(position).getTitleString() + "  >");
            if (list.get(position).isAutoSell()) {
                GlideUtil.loadResImage(context, R.drawable.cart_ziying, holder.shopImageView);
            } else {
                GlideUtil.loadResImage(context, R.drawable.shop, holder.shopImageView);
            }
            holder.cb_shop.setChecked(list.get(position).isTitleChoose());
        } else {
            holder.llTitle.setVisibility(View.GONE);
        }

        // Tapping the shop name sends the shop id as code 9.
        holder.llTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//跳到商店详情
                toShopDetail(list.get(position).getShopId());
            }
        });

        // Like the item checkbox, the shop checkbox only sends code 7 or 6 with the shop id and
        // leaves isTitleChoose alone.
        holder.cb_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!list.get(position).isTitleChoose()) {
                    setChooseShop(list.get(position).getShopId());
                } else {
                    setUnChooseShop(list.get(position).getShopId());
                }
            }
        });

        // The four branches cover every head and tail combination, so both the header and footer
        // visibility are set on each bind.
        if (list.get(position).isHead() && list.get(position).isTail()) {
            holder.llHead.setVisibility(View.VISIBLE);
            holder.llTail.setVisibility(View.VISIBLE);
        } else if (list.get(position).isHead() && !list.get(position).isTail()) {
            holder.llHead.setVisibility(View.VISIBLE);
            holder.llTail.setVisibility(View.GONE);
        } else if (list.get(position).isTail() && !list.get(position).isHead()) {
            holder.llHead.setVisibility(View.GONE);
            holder.llTail.setVisibility(View.VISIBLE);
        } else if (!list.get(position).isHead() && !list.get(position).isTail()) {
            holder.llTail.setVisibility(View.GONE);
            holder.llHead.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Sends code 1 with cart id in arg1, the new count in arg2 and the sku string in the bundle
     * under "sku".
     */
    private void setVaule(int cartId, int count, String str) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = cartId;
        msg.arg2 = count;
        Bundle bundle = new Bundle();
        bundle.putString("sku", str);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Sends code 2 with the cart id; setToUnChooseItem is its counterpart with code 8.
     */
    private void setToChooseItem(int cartId) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = cartId;
        handler.sendMessage(msg);
    }

    private void setToUnChooseItem(int cartId) {
        Message msg = new Message();
        msg.what = 8;
        msg.arg1 = cartId;
        handler.sendMessage(msg);
    }

    /**
     * Shop selection uses codes 6 to unchoose and 7 to choose, with the shop id in arg1.
     */
    private void setUnChooseShop(int shopId) {
        Message msg = new Message();
        msg.what = 6;
        msg.arg1 = shopId;
        handler.sendMessage(msg);
    }

    private void setChooseShop(int shopId) {
        Message msg = new Message();
        msg.what = 7;
        msg.arg1 = shopId;
        handler.sendMessage(msg);
    }

    /**
     * Code 9 carries the shop id of the tapped title bar.
     */
    private void toShopDetail(int shopId) {
        Message msg = new Message();
        msg.what = 9;
        msg.arg1 = shopId;
        handler.sendMessage(msg);
    }

    /**
     * Holds the row's views after one findViewById pass, grouped as header, item body and footer
     * or title bar.
     */
    private class ViewHolder {//head
        LinearLayout llHead;//heaer容器
        ImageView ivHeadTitile;//heaer图标
        TextView tvHeadContent;//header内容
        //item
        CheckBox cb;
        ImageView iv;
        CommonNum commonNum;
        ImageView imageViewInvalid;
        ImageView imageViewPutOff;
        TextView tvName;
        TextView tvSpec;
        TextView tvPrice;
        TextView tvDisPrice;
        TextView tvUnit;
        TextView tvTailText1;
        TextView tvTailText2;
        TextView lackOfStock;
        CommonPaperNum commonPaperNum;
        //bottom
        LinearLayout llTail;
        LinearLayout llTitle;
        TextView llTitleText;
        ImageView shopImageView;
        CheckBox cb_shop;
        ImageView baojia;
    }
}
