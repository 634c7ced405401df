/*
 * refresh copies the window's visible nodes into shown, keeping their list order, and notifies the
 * view; rows come from each node's TreeView, so convertView is never reused.
 */
package com.daltabex.instructions.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltabex.instructions.model.GradeTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the nodes of the window whose ancestors are all expanded, each through its own view.
 */
class CarTreeAdapter extends BaseAdapter {
	private final CarListWindow window;
	private final List<GradeTreeNode> shown = new ArrayList<GradeTreeNode>();

	CarTreeAdapter(CarListWindow window) {
		this.window = window;
	}

	CarTreeAdapter getTree() {
		return this;
	}

	/**
	 * Call after nodes are added or toggled: count, items and rows come only from shown, which
	 * nothing else updates.
	 */
	void refresh() {
		shown.clear();
		for (GradeTreeNode node : window.nodes) {
			if (node.isVisible()) {
				shown.add(node);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return shown.get(position).getView();
	}
}
