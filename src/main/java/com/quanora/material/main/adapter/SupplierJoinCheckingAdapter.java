/*
 * Binds a list of supplier join applications to list rows, showing each one's review state,
 * contact details and creation date. The list is replaced through setDatas, extended through
 * addData or emptied through clear, and each of these calls notifyDataSetChanged so the view
 * redraws. getView picks the step image, status texts and action button from the item's state
 * string. The action button starts either JoinInfoActivity with the item attached or
 * JoinRegistActivity. Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.quanora.material.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanora.core.util.GlideUtil;
import com.quanora.material.R;
import com.quanora.material.main.activity.JoinInfoActivity;
import com.quanora.material.main.activity.JoinRegistActivity;
import com.quanora.material.main.bean.MerchantJionCheckingResp;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 供应商待审批的数据适配器
 */
public class SupplierJoinCheckingAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load step images through GlideUtil and start activities from button
     * clicks.
     */
    private Context context;
    /**
     * Starts as an empty list so addData and clear work before any setDatas call. After setDatas
     * it is the caller's own list object, not a copy.
     */
    private List<MerchantJionCheckingResp.DataBean.SupplierBean> merchantList = new ArrayList<>();

    public SupplierJoinCheckingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live backing list, so changes made through it reach the adapter but do not
     * redraw the view until notifyDataSetChanged is called.
     */
    public List<MerchantJionCheckingResp.DataBean.SupplierBean> getAdapterList(){
        return this.merchantList;
    }

    /**
     * A non-null argument replaces the backing list by reference, while null empties the current
     * list in place, so this path never leaves the field null.
     */
    public void setDatas(List<MerchantJionCheckingResp.DataBean.SupplierBean> datas) {
        if (datas != null) {
            this.merchantList = datas;
        } else {
            this.merchantList.clear();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current, which after setDatas is the list the caller passed in;
     * the argument must not be null because addAll is called on it.
     */
    public void addData(List<MerchantJionCheckingResp.DataBean.SupplierBean> datas) {
        this.merchantList.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, which also empties a list handed in earlier through
     * setDatas.
     */
    public void clear() {
        this.merchantList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return merchantList == null ? 0 : merchantList.size();
    }

    @Override
    public MerchantJionCheckingResp.DataBean.SupplierBean getItem(int position) {
        return merchantList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no row is available for reuse, so one is inflated and its child
        // views are looked up once into a ViewHolder. Otherwise the holder is read back from the
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_merchantjoincheckingfragment, null);
            viewHolder.name =  convertView.findViewById(R.id.name);
            viewHolder.status =  convertView.findViewById(R.id.status);
            viewHolder.tx_time = convertView.findViewById(R.id.tx_time);
            viewHolder.imageView_step = convertView.findViewById(R.id.img_step);
            viewHolder.tx_status = convertView.findViewById(R.id.tx_status);
            viewHolder.tx_reason = convertView.findViewById(R.id.tx_reason);
            viewHolder.tx_name = convertView.findViewById(R.id.tx_name);
            viewHolder.tx_phone = convertView.findViewById(R.id.tx_phone);
            viewHolder.tx_email = convertView.findViewById(R.id.tx_email);
            viewHolder.go_into = convertView.findViewById(R.id.go_into);
            viewHolder.mentou = convertView.findViewById(R.id.mentou);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // State "3" takes the approved branch with the step3 image. Any other value, including
        // null, falls to the else branch, where "1" means pending and everything else is shown as
        // rejected. Recycled rows keep the visibility and text of the row they showed before, so
        // every branch sets the reason and button visibility again.
        if ("3".equals(merchantList.get(position).getState())){
            GlideUtil.loadResImage(context,R.drawable.step3, viewHolder.imageView_step);
            viewHolder.status.setText("已通过");
            viewHolder.tx_status.setText("系统审核状态:已通过");
            viewHolder.tx_reason.setVisibility(View.GONE);
            viewHolder.go_into.setVisibility(View.GONE);
            // The upload-licence button appears only while the item has no business URL. Clicking
            // it opens JoinInfoActivity with the item under the extra key "supplierVo", so the
            // item type must be Serializable for the cast to succeed.
            if (merchantList.get(position).getBusinessUrl() == null){
                viewHolder.go_into.setVisibility(View.VISIBLE);
                viewHolder.go_into.setText("上传营业执照");
                viewHolder.go_into.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, JoinInfoActivity.class);
                        // The listener looks the item up by the captured position only when
                        // clicked, so it reads whatever sits at that index at click time.
                        intent.putExtra("supplierVo",(Serializable) merchantList.get(position));
                        context.startActivity(intent);
                    }
                });
            }else{
                viewHolder.go_into.setVisibility(View.GONE);
            }
        }else {
            // Both pending and rejected rows show the step2 image.
            GlideUtil.loadResImage(context,R.drawable.step2, viewHolder.imageView_step);
            if ("1".equals(merchantList.get(position).getState())){
                viewHolder.status.setText("待审核");
                viewHolder.tx_status.setText("系统审核状态:待审核");
                viewHolder.tx_reason.setVisibility(View.GONE);
                if (merchantList.get(position).getBusinessUrl() == null){
                    viewHolder.go_into.setVisibility(View.VISIBLE);
                    viewHolder.go_into.setText("上传营业执照");
                    viewHolder.go_into.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, JoinInfoActivity.class);
                            intent.putExtra("supplierVo",(Serializable) merchantList.get(position));
                            context.startActivity(intent);
                        }
                    });
                }else{
                    viewHolder.go_into.setVisibility(View.GONE);
                }
            }else{
                //未通过：显示原因，并可重新申请入驻
                viewHolder.status.setText("未通过");
                viewHolder.tx_status.setText("系统审核状态:未通过");
                viewHolder.tx_reason.setVisibility(View.VISIBLE);
                viewHolder.tx_reason.setText(merchantList.get(position).getRemarksText());
                viewHolder.go_into.setVisibility(View.VISIBLE);
                viewHolder.go_into.setText("申请入驻");
                // The reapply button opens JoinRegistActivity without passing the item.
                viewHolder.go_into.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, JoinRegistActivity.class));
                    }
                });
            }
        }
        // Both the mentou and name views show the supplier name. The contact lines join a label
        // and a value by string concatenation, so a null value shows as the label followed by
        // "null".
        viewHolder.mentou.setText(merchantList.get(position).getSuppName());
        viewHolder.name.setText(merchantList.get(position).getSuppName());
        viewHolder.tx_name.setText("联系人:"+merchantList.get(position).getContactName());
        viewHolder.tx_phone.setText("手机:"+merchantList.get(position).getContactTel());
        viewHolder.tx_email.setText("邮箱:"+merchantList.get(position).getEmail());
        // A new formatter is made for each row. It prints the creation time as a four-digit year,
        // two-digit month and two-digit day joined by dots, in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        Date curDate = new Date(merchantList.get(position).getCreateTime());
        String   str   =   formatter.format(curDate);

        viewHolder.tx_time.setText(str);
        return convertView;
    }

    /**
     * Holds a row's child views so a recycled row skips the findViewById lookups. One instance is
     * created per inflated row and kept in its tag.
     */
    class ViewHolder {
        TextView name;
        TextView status;
        ImageView imageView_step;
        TextView tx_time;
        TextView tx_status;
        TextView tx_reason;
        TextView tx_name;
        TextView tx_phone;
        TextView tx_email;
        TextView go_into;
        TextView mentou;
    }

}
