/*
 * Shows invoice-title records in an ExpandableListView. Each record is one group, whose header
 * shows the company name, and whose single child shows the full tax details with set-default, edit
 * and delete actions. The list is passed in once at construction and read on every call, so
 * callers change data through that same list and then notify. Each record's selected flag picks
 * pink or gray for the header's lines and the child's bottom line, and the expanded state picks
 * the arrow. Action taps are posted to the constructor's Handler with what 1, 2 or 3 and arg1 the
 * group index.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.InvoiceManageResp;

import java.util.List;

/**
 * 添加分组标题
 */

public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Held by reference and never copied; group index equals list index, and it must be non-null
     * because getGroupCount calls size directly.
     */
    private List<InvoiceManageResp.DataBean> childList;
    private Handler handler;

    public MyExpandableListViewAdapter(Context context, List<InvoiceManageResp.DataBean> childList, Handler handler) {
        this.mContext = context;
        this.childList = childList;
        this.handler = handler;
    }

    public List<InvoiceManageResp.DataBean> getAdapterList() {
        return childList;
    }

    //返回一级列表的个数
    @Override
    public int getGroupCount() {
        return childList.size();
    }

    //返回二级列表的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the detail panel for that same record.
        return  1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public InvoiceManageResp.DataBean getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because a group's only child is the group's own record.
        return childList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    //获取一级标签内容
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Views are inflated only when none is recycled; there is no holder, so the children are
        // looked up again on every bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_invoice_manage_group, null);
        }

        CommonLine commonLine1 = (CommonLine) convertView.findViewById(R.id.common_line_group_top);
        CommonRelativeLayout layout = (CommonRelativeLayout) convertView.findViewById(R.id.search);
        CommonLine commonLine2 = (CommonLine) convertView.findViewById(R.id.common_line_group_bottom);
        //显示每个条目和向右的箭头
        if (isExpanded) {
            //向下的箭
            layout.setRightImage(R.drawable.arrow_down);
        } else {
            layout.setRightImage(R.drawable.arrow_right);
        }
        //分类标题
        layout.setLeftText(childList.get(groupPosition).getTaxCompany());
        // Selected records are drawn in pink. The header's bottom line stays gray while expanded
        // so the pink edge moves to the child's bottom line instead. Example: selected and
        // expanded gives pink top line, gray header bottom and pink child bottom; selected and
        // collapsed gives pink top and bottom on the header.
        if (childList.get(groupPosition).getSelected()) {
            commonLine1.setLineColor(R.color.pink);
            layout.setLeftTextColor(R.color.pink);
            if (isExpanded) {
                commonLine2.setLineColor(R.color.bg_gray);
            } else {
                commonLine2.setLineColor(R.color.pink);
            }
        } else {
            // Unselected records reset every line to gray and the title to black, overwriting
            // colours a recycled header may still carry.
            commonLine1.setLineColor(R.color.bg_gray);
            commonLine2.setLineColor(R.color.bg_gray);
            layout.setLeftTextColor(R.color.content_black);
        }
        return convertView;
    }

    //获取二级列表内容
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_invoice_manage_child, null);
        }

        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);//名称
        TextView tvTaxNum = (TextView) convertView.findViewById(R.id.tv_tax_num);//税号
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);//地址
        TextView tvMobile = (TextView) convertView.findViewById(R.id.tv_mobile);//电话
        TextView tvBank = (TextView) convertView.findViewById(R.id.tv_bank);//开户行
        TextView tvAccount = (TextView) convertView.findViewById(R.id.tv_account);//银行账号
        TextView tvSetDefault = (TextView) convertView.findViewById(R.id.tv_set_default);//设为默认
        TextView tvUpdate = (TextView) convertView.findViewById(R.id.tv_update);//编辑
        TextView tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);//删除

        CommonLine commonLine3 = (CommonLine) convertView.findViewById(R.id.common_line_child_bottom);//二级列表最后一个子分割线


        // Each field is shown behind its own Chinese label, e.g. the company name after "名称:".
        tvName.setText("名称:" + childList.get(groupPosition).getTaxCompany());
        tvTaxNum.setText("税号:" + childList.get(groupPosition).getTaxIdentification());
        tvAddress.setText("地址:" + childList.get(groupPosition).getTaxAddr());
        tvMobile.setText("电话:" + childList.get(groupPosition).getTaxTel());
        tvBank.setText("开户行:" + childList.get(groupPosition).getTaxAccountName());
        tvAccount.setText("账号:" + childList.get(groupPosition).getTaxNumber());

        // Listeners are rebuilt on each bind so they carry the current group index; codes 1, 2 and
        // 3 become Message.what for set-default, edit and delete.
        tvSetDefault.setOnClickListener(new MyOnItemClickListener(1, groupPosition));
        tvUpdate.setOnClickListener(new MyOnItemClickListener(2, groupPosition));
        tvDelete.setOnClickListener(new MyOnItemClickListener(3, groupPosition));

        //设置每一行二级列表最后一个子分割线的颜色
        if (childList.get(groupPosition).getSelected()) {
            // With one child per group the framework passes isLastChild as true here, so a
            // selected record's detail panel ends in a pink line that closes the pink outline
            // begun by the header.
            if (isLastChild) {
                commonLine3.setLineColor(R.color.pink);

            } else {
                commonLine3.setLineColor(R.color.bg_gray);
            }
        } else {
            commonLine3.setLineColor(R.color.bg_gray);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView treat child rows as clickable items.
        return true;
    }

    /**
     * Packs the action code into what and the group index into arg1 and sends the Message to the
     * adapter's Handler.
     */
    class MyOnItemClickListener implements View.OnClickListener {
        private int clickIndex;
        private int position;


        public MyOnItemClickListener(int index, int pos) {

            clickIndex = index;
            position = pos;
        }

        @Override
        public void onClick(View v) {
            Message message = new Message();
            message.what = clickIndex;
            message.arg1 = position;
            handler.sendMessage(message);
        }
    }
}
