package com.daltabex.instructions.component;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a CityAdapter row.
 */
class ViewHolder {
	TextView textView;
	/**
	 * Room for four tiles per row.
	 */
	LinearLayout[] tiles = new LinearLayout[4];
}
