/*
 * Handles taps on a car series row. While the static CommitActivity.isChoosingSeries flag is set,
 * the tapped series goes to the window listener once. Otherwise the node is toggled, and either
 * its car types are loaded or the tree is refreshed.
 */
package com.daltabex.instructions.component;

import android.view.View;

import com.daltabex.instructions.model.CarSeries;
import com.daltabex.instructions.model.GradeTreeNode;
import com.daltabex.instructions.s1563.CommitActivity;

class CarSeriesClickListener implements View.OnClickListener {
	final CarSeriesNodeView seriesView;
	private final GradeTreeNode node;

	CarSeriesClickListener(CarSeriesNodeView carSeriesNodeView, GradeTreeNode node) {
		this.seriesView = carSeriesNodeView;
		this.node = node;
	}

	@Override
	public void onClick(View v) {
		if(CommitActivity.isChoosingSeries) {
			// Cleared before the callback, so later taps expand and collapse again.
			CommitActivity.isChoosingSeries = false;
			CarSeries series = (CarSeries)node.getObject();
			seriesView.window.listener.onSeriesSelected(series);

		} else {
			this.node.toggle();

			// 展开且该车系的车型尚未加载时去加载
			if(this.node.isExpanded() && seriesView.window.seriesStates.get(((CarSeries)this.node.getObject()).getPk()) != 1) {
				// loadTypes only receives the pk, so the node being expanded is kept in
				// selectedNode.
				seriesView.window.selectedNode = this.node;
				// Types are fetched only when the node is now expanded and its seriesStates entry
				// is not 1.
				seriesView.window.loadTypes(((CarSeries)this.node.getObject()).getPk());
			} else {
				// Reached on collapse, or when seriesStates holds 1 for this series' pk.
				seriesView.window.adapter.getTree().refresh();
			}
		}
	}
}
