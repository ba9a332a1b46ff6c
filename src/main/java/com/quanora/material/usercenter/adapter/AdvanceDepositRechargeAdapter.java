/*
 * Lists deposit-recharge records in a ListView, using the point-record row layout, one row per
 * record. Callers replace, append or clear the records through the same list methods as the other
 * adapters here. getView fills three of the row's text views with the record's message, imported
 * amount and formatted modification time. The rows have no click handling.
 */
package com.quanora.material.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanora.core.util.AbDateUtil;
import com.quanora.material.R;
import com.quanora.material.usercenter.bean.AccountRechargeResp;

import java.util.ArrayList;
import java.util.List;

public class AdvanceDepositRechargeAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount, clear and addData work before setDatas; setDatas may replace it
	 * with the caller's list by reference.
	 */
	private List<AccountRechargeResp.DataBean.RecordsBean> accountPointsList = new ArrayList<>();
	private Context context;

	public AdvanceDepositRechargeAdapter(Context context) {
		this.context = context;
	}

	public List<AccountRechargeResp.DataBean.RecordsBean> getAdapterList() {
		return accountPointsList;
	}

	/**
	 * A non-null list is adopted as is, without copying; null empties the current list instead of
	 * storing null.
	 */
	public void setDatas(List<AccountRechargeResp.DataBean.RecordsBean> list) {
		if (list != null) {
			accountPointsList = list;
		} else {
			accountPointsList.clear();
		}
		notifyDataSetChanged();
	}

	public void addData(List<AccountRechargeResp.DataBean.RecordsBean> list) {
		// Appends to the current backing list, which may be the caller's own list; a null argument
		// would throw.
		accountPointsList.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		accountPointsList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return accountPointsList == null ? 0 : accountPointsList.size();
	}

	@Override
	public AccountRechargeResp.DataBean.RecordsBean getItem(int position) {
		// The null check covers only the field; a position outside 0..size-1 still throws from
		// List.get.
		return accountPointsList == null ? null : accountPointsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates and looks up the row's children only when no recycled view is offered, and
		// caches them in a ViewHolder tag for reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_point_record, null);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			viewHolder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv1.setText(accountPointsList.get(position).getMessage());
		// String concatenation turns the amount into text before it is handed to setText.
		viewHolder.tv5.setText(""+accountPointsList.get(position).getImportMoney());
		// The modification time is formatted as year-month-day followed by a 24-hour clock to the
		// second.
		viewHolder.tv3.setText(AbDateUtil.getStringByFormat(accountPointsList.get(position).getMtime(), "yyyy-MM-dd HH:mm:ss"));
		return convertView;
	}

	/**
	 * Caches the six text views found in the row layout so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;
	}
}
