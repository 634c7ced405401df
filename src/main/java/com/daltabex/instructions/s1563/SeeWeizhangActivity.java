package com.daltabex.instructions.s1563;

import android.os.Bundle;
import android.widget.TextView;

import com.daltabex.common.OverAllVariable;
import com.daltabex.common.util.DataUtils;
import com.daltabex.instructions.base.BaseActivity;
import com.daltabex.instructions.model.CarType;
import com.daltabex.instructions.model.UserCar;

/**
 * Shows the car just saved: its plate, its cities and the model picked for it.
 */
public class SeeWeizhangActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ins_pager_seeweizhang);
		// The duplicate check of the add screen reads the saved cars from here.
		OverAllVariable.wzclist = DataUtils.getArray(DataUtils.WZCARLIST_KEY, DataUtils.WZCARLIST_SIZE_NAME);
		UserCar car = OverAllVariable.usercarwz;
		// With no car held, the title and city keep the layout's own texts.
		if (car != null) {
			((TextView) findViewById(R.id.page_title_text)).setText(car.getPrefix() + car.getLicence());
			((TextView) findViewById(R.id.selectcity)).setText(car.getCity());
		}
		// The model comes from the intent extra "car"; without it the car name stays as laid out.
		CarType type = (CarType) getIntent().getSerializableExtra("car");
		if (type != null) {
			((TextView) findViewById(R.id.car_name)).setText(type.getName());
		}
	}
}
