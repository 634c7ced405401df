/*
 * Covers the city picker. Its letter side bar scrolls the list and draws each letter inside the
 * row it answers to. A picked city goes back to the add screen with its plate prefix and the
 * matching number rows. The district popup checks, unchecks and refuses districts and returns the
 * choice in its result.
 */
package com.daltabex.instructions.s1563;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityforWeizhangTest {

	@Config(qualifiers = "h300dp")
	@Test
	public void picksCityForTheAddScreen() throws Exception {
		AddweizhangActivity add = Screens.openAddScreen();
		add.findViewById(R.id.selectcity_rl).performClick();
		CityforWeizhang picker = Screens.openCityList(shadowOf(add).peekNextStartedActivityForResult().intent);
		// The bar holds B G H S Z; a touch at the fourth row moves the list to the S row (上海),
		// as far as the short screen lets it.
		float y = picker.sideBar.getHeight() * 3.5f / 5;
		// The bar has five rows, so 3.5/5 of its height is the middle of the fourth row. At a
		// height of 500 the touch lands at 350, inside the row from 300 to 400.
		picker.sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
		Screens.waitFor(() -> true);
		assertEquals("S", ((TextView) picker.findViewById(R.id.spelling_letter)).getText().toString());
		// s is the first list position under S; the list must have left the top and show at least
		// one row past s.
		int s = picker.adapter.getPositionForSection('S');
		assertTrue(picker.listView.getFirstVisiblePosition() > 0);
		assertTrue(picker.listView.getLastVisiblePosition() > s);
		// Each letter is drawn inside the row that a touch picks it by.
		final List<Float> baselines = new ArrayList<Float>();
		// A Canvas that only records the y of each drawText call, one call per letter.
		picker.sideBar.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				baselines.add(y);
			}
		});
		assertEquals(5, baselines.size());
		// Letter i must sit in (i × row, (i + 1) × row], the same band that the touch above maps
		// to it.
		float row = picker.sideBar.getHeight() / 5f;
		for (int i = 0; i < baselines.size(); i++) {
			assertTrue(baselines.get(i) > i * row && baselines.get(i) <= (i + 1) * row);
		}

		// Tapping 广州 closes the picker. Back on the add screen the prefix becomes 粤, the engine
		// row hides and the frame row asks for the last six characters.
		Screens.tapCity(picker, "广东", "广州");
		assertTrue(picker.isFinishing());
		Screens.returnCity(add, picker);
		assertEquals("广州", add.cityText.getText().toString());
		assertEquals("粤", add.prefixText.getText().toString());
		assertEquals(View.GONE, add.findViewById(R.id.dongnuma_r).getVisibility());
		assertEquals(View.VISIBLE, add.findViewById(R.id.carjia_r).getVisibility());
		assertEquals("请输入后6位车架号", ((TextView) add.findViewById(R.id.carjia)).getHint().toString());
	}

	/**
	 * Opens the picker with the given prior choice and taps 深圳, whose districts appear in a list
	 * inside the picker's popup window.
	 */
	private static ListView openDistricts(String chosen) throws Exception {
		CityforWeizhang picker = Screens.openCityList(new Intent(RuntimeEnvironment.getApplication(),
				CityforWeizhang.class).putExtra("city", chosen));
		Screens.tapCity(picker, "广东", "深圳");
		return (ListView) picker.window.getContentView().findViewById(R.id.tree_car_list);
	}

	/**
	 * The result must carry e 6, jc 粤 and the chosen text under "city".
	 */
	private static String chosenCities(ListView districts) {
		CityforWeizhang picker = (CityforWeizhang) districts.getContext();
		assertTrue(picker.isFinishing());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(Integer.valueOf(6), result.getSerializableExtra("e"));
		assertEquals("粤", result.getStringExtra("jc"));
		return result.getStringExtra("city");
	}

	@Test
	public void checksUnchecksAndLimitsDistricts() throws Exception {
		ListView districts = openDistricts("深圳");
		assertEquals(3, districts.getAdapter().getCount());
		Screens.tap(Screens.row(districts, 0), "福田区");
		// A chosen district follows its city after six spaces.
		assertEquals("深圳      福田区", chosenCities(districts));

		// A district passed in is shown ticked, and tapping it again leaves only the city.
		districts = openDistricts("深圳      福田区");
		View checked = Screens.row(districts, 0);
		assertEquals(View.VISIBLE, checked.findViewById(R.id.yes).getVisibility());
		checked.performClick();
		assertEquals("深圳", chosenCities(districts));

		// With ten cities already chosen, one more district is refused with ins_noadd_city; the
		// popup closes but the picker stays open.
		districts = openDistricts("深圳      北京      上海      广州      东莞      杭州      宁波      长沙      天津      重庆");
		Screens.tap(Screens.row(districts, 1), "南山区");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ins_noadd_city), ShadowToast.getTextOfLatestToast());
		CityforWeizhang picker = (CityforWeizhang) districts.getContext();
		assertFalse(picker.window.isShowing());
		assertFalse(picker.isFinishing());
	}
}
