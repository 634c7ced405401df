/*
 * Checks where a touch lifts against the hit rectangle of the touched view's tree_car_list child
 * and dismisses the window when it falls outside.
 */
package com.daltabex.instructions.component;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.daltabex.instructions.s1563.R;

/**
 * Closes the window on a touch outside its list.
 */
class TouchDismissListener implements View.OnTouchListener {
	private final CarListWindow window;

	TouchDismissListener(CarListWindow window) {
		this.window = window;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Rect list = new Rect();
		v.findViewById(R.id.tree_car_list).getHitRect(list);
		if (event.getAction() == MotionEvent.ACTION_UP
				&& !list.contains((int) event.getX(), (int) event.getY())) {
			window.dismiss();
		}
		// Every touch is consumed, whether inside the list or not.
		return true;
	}
}
