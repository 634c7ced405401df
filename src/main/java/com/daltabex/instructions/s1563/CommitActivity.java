package com.daltabex.instructions.s1563;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.daltabex.common.Constants;
import com.daltabex.common.util.DataUtils;
import com.daltabex.instructions.base.BaseActivity;
import com.daltabex.instructions.component.CarListWindow;
import com.daltabex.instructions.model.CarSeries;
import com.daltabex.instructions.model.CarType;

/**
 * Picks a car type of the app's brand, or a series while isChoosingSeries is set. The screen only
 * hosts the window, so closing the window without a pick closes the screen too.
 */
public class CommitActivity extends BaseActivity implements CarListWindow.OnItemSelectedListener, Runnable,
		PopupWindow.OnDismissListener {
	public static boolean isChoosingSeries = false;
	CarListWindow window;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Takes the whole screen height, with no districts or names, unlike the city screen.
		window = new CarListWindow(this, this, getResources().getDisplayMetrics().heightPixels, null, null, this);
		window.setOnDismissListener(this);
		window.loadSeries(Constants.CAR_BRAND);
		// The window needs the activity's own window in place before it shows.
		getWindow().getDecorView().post(this);
	}

	@Override
	public void run() {
		window.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
	}

	@Override
	public void onNameChecked(String name, boolean checked) {
	}

	@Override
	public void onTypeSelected(CarType type) {
		// Finishing first makes onDismiss see isFinishing when the window closes after the pick,
		// so it doesn't finish again.
		DataUtils.setCarType(type);
		setResult(RESULT_OK, new Intent());
		finish();
	}

	@Override
	public void onSeriesSelected(CarSeries series) {
		// The result is set before dismiss, because dismiss ends the screen through onDismiss.
		setResult(RESULT_OK, new Intent().putExtra("series", series));
		window.dismiss();
		finish();
	}

	@Override
	public void onDismiss() {
		// A pick has already finished the screen. Otherwise, closing the window closes the screen.
		if (!isFinishing()) {
			finish();
		}
	}
}
