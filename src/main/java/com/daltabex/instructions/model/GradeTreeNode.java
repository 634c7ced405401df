package com.daltabex.instructions.model;

import android.view.View;

/**
 * A node of a folding tree: it shows while every ancestor is expanded.
 */
public class GradeTreeNode {
	private Object object;
	private GradeTreeNode parent;
	private TreeView treeView;
	/**
	 * Starts collapsed, so at first only the roots show.
	 */
	private boolean expanded;

	public GradeTreeNode(Object object, TreeView treeView) {
		this(object, null, treeView, 0);
	}

	public GradeTreeNode(Object object, GradeTreeNode parent, TreeView treeView, int level) {
		this.object = object;
		this.parent = parent;
		this.treeView = treeView;
	}

	public Object getObject() {
		return object;
	}

	public void toggle() {
		expanded = !expanded;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public boolean isVisible() {
		// Checks every ancestor, so the node hides if any one of them is collapsed. A root always
		// shows.
		return parent == null || parent.isExpanded() && parent.isVisible();
	}

	public View getView() {
		return treeView.getView(this);
	}

	/**
	 * Builds the row of a tree node.
	 */
	public interface TreeView {
		View getView(GradeTreeNode node);
	}
}
