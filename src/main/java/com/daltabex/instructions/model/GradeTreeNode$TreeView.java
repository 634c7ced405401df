package com.daltabex.instructions.model;

import android.view.View;

/**
 * Builds the row of a tree node.
 */
public interface GradeTreeNode$TreeView {
	View getView(GradeTreeNode node);
}
