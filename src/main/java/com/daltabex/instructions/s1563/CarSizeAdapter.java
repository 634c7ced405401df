/*
 * Reads carSizeList from the activity on every call instead of keeping a copy, so count, items and
 * rows follow that list; ids are positions.
 */
package com.daltabex.instructions.s1563;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists the names of the licence types.
 */
class CarSizeAdapter extends BaseAdapter {
	private final AddweizhangActivity activity;

	CarSizeAdapter(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.carSizeList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.carSizeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and then reused, so the text is set on every call, or a reused
		// row would keep its old name.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.ins_list_item_text, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_text)).setText(activity.carSizeList.get(position).getName());
		return convertView;
	}
}
