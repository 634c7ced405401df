/*
 * Drives the add-car screen through the Screens helpers. A new car is saved locally and shown on
 * SeeWeizhangActivity, and the same plate is refused on a second screen. An edit opened with a
 * stored car overwrites it at its own index. Each missing or bad field stops the save with its own
 * message.
 */
package com.daltabex.instructions.s1563;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltabex.common.OverAllVariable;
import com.daltabex.common.util.DataUtils;
import com.daltabex.instructions.base.BaseFragmentActivity;
import com.daltabex.instructions.model.UserCar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddweizhangActivityTest {

	/**
	 * Robolectric resets preferences for each test but not static fields, so a list left by an
	 * earlier test would make a fresh plate look taken.
	 */
	@Before
	public void forgetSavedPlates() {
		// SeeWeizhangActivity keeps the saved cars here for the whole process.
		OverAllVariable.wzclist = null;
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static List<UserCar> savedCars() {
		return DataUtils.getArray(DataUtils.WZCARLIST_KEY, DataUtils.WZCARLIST_SIZE_NAME);
	}

	/**
	 * The title-bar button is the screen's save action.
	 */
	private static void finish(AddweizhangActivity add) {
		add.findViewById(R.id.page_title_button).performClick();
	}

	@Test
	public void addsCarLocallyAndRefusesItsPlateAgain() throws Exception {
		AddweizhangActivity add = Screens.openAddScreen();
		assertEquals(text(R.string.ins_car_addcar), ((TextView) add.findViewById(R.id.page_title_text)).getText().toString());
		// A new screen slides in from the right.
		assertEquals(R.anim.translate_from_right, shadowOf(add).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.translate_from_right, shadowOf(Robolectric.buildActivity(BaseFragmentActivity.class).create().get())
				.getPendingTransitionEnterAnimationResourceId());
		// The licence is typed in lower case and comes back upper-cased from the licence field.
		Screens.fillPlate(add, "小型汽车", "粤", "a12345");
		assertEquals("小型汽车", add.carSizeText.getText().toString());
		assertEquals("粤", add.prefixText.getText().toString());
		assertEquals("A12345", add.licenceEdit.getText().toString());
		// The plate is filled but no city is set yet, so the save stops at the city check.
		finish(add);
		assertEquals(text(R.string.ins_error_wz_city), ShadowToast.getTextOfLatestToast());

		Screens.returnCity(add, Screens.openCity(add, "广东", "广州"));
		TextView frame = (TextView) add.findViewById(R.id.carjia);
		// The frame field keeps six characters, upper-cased: "abc1234567" becomes "ABC123".
		frame.setText("abc1234567");
		assertEquals("ABC123", frame.getText().toString());
		finish(add);

		List<UserCar> saved = savedCars();
		assertEquals(1, saved.size());
		assertEquals("A12345", saved.get(0).getLicence());
		// "小型汽车" is stored as type "02"; the edit test shows "大型汽车" stored as "01".
		assertEquals("02", saved.get(0).getType());
		Intent see = shadowOf(add).getNextStartedActivity();
		assertEquals(SeeWeizhangActivity.class.getName(), see.getComponent().getClassName());
		SeeWeizhangActivity shown = Robolectric.buildActivity(SeeWeizhangActivity.class, see).setup().get();
		assertTrue(Screens.texts(shown.getWindow().getDecorView()).contains("粤A12345"));

		// With the same plate and city again, the save is refused with ins_error_wz_add and the
		// stored list keeps its one car.
		AddweizhangActivity again = Screens.openAddScreen();
		Screens.fillPlate(again, "小型汽车", "粤", "A12345");
		Screens.returnCity(again, Screens.openCity(again, "广东", "广州"));
		((TextView) again.findViewById(R.id.carjia)).setText("ABC123");
		finish(again);
		assertEquals(text(R.string.ins_error_wz_add), ShadowToast.getTextOfLatestToast());
		assertEquals(1, savedCars().size());
	}

	/**
	 * A complete car with an engine number and a typePk, so the edit test can show that both
	 * survive a save that does not retype them.
	 */
	private static UserCar car(String prefix, String licence) {
		UserCar car = new UserCar();
		car.setPrefix(prefix);
		car.setLicence(licence);
		car.setCity("北京");
		car.setType("02");
		car.setEngine("123456");
		car.setTypePk(5);
		return car;
	}

	@Test
	public void editsTheCarAtItsIndex() throws Exception {
		UserCar first = car("粤", "A11111");
		UserCar second = car("京", "B22222");
		DataUtils.putArray(DataUtils.WZCARLIST_KEY, Arrays.asList(first, second), DataUtils.WZCARLIST_SIZE_NAME);
		// A type of 1 together with the "wzc" extra opens the screen in edit mode for the second
		// stored car.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddweizhangActivity.class)
				.putExtra("type", 1).putExtra("wzc", second);
		AddweizhangActivity edit = Screens.openAddScreen(intent);
		assertEquals(text(R.string.ins_car_editcar), ((TextView) edit.findViewById(R.id.page_title_text)).getText().toString());
		assertEquals("小型汽车", edit.carSizeText.getText().toString());
		// The stored car's engine-number row is visible in edit mode.
		assertEquals(View.VISIBLE, edit.findViewById(R.id.dongnuma_r).getVisibility());
		Screens.fillPlate(edit, "大型汽车", "京", "B33333");
		finish(edit);

		// Only index 1 changes: the new licence and type replace the old ones, while the engine
		// number and typePk carry over. The screen then returns RESULT_OK and finishes.
		List<UserCar> saved = savedCars();
		assertEquals(2, saved.size());
		assertEquals("A11111", saved.get(0).getLicence());
		assertEquals("B33333", saved.get(1).getLicence());
		assertEquals("123456", saved.get(1).getEngine());
		assertEquals("01", saved.get(1).getType());
		assertEquals(Integer.valueOf(5), saved.get(1).getTypePk());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertTrue(edit.isFinishing());
	}

	/**
	 * The errors come in this order: only the city set, then an empty licence, then a licence
	 * starting with a digit, then a four-character frame number. Nothing is saved along the way.
	 */
	@Test
	public void showsEachValidationError() throws Exception {
		AddweizhangActivity add = Screens.openAddScreen();
		Screens.returnCity(add, Screens.openCity(add, "广东", "广州"));
		finish(add);
		assertEquals(text(R.string.ins_error_wz_haopai_), ShadowToast.getTextOfLatestToast());
		Screens.fillPlate(add, "小型汽车", "粤", "");
		finish(add);
		assertEquals(text(R.string.ins_error_wz_pai), ShadowToast.getTextOfLatestToast());
		add.licenceEdit.setText("112345");
		finish(add);
		assertEquals(text(R.string.ins_error_wz_pai_), ShadowToast.getTextOfLatestToast());
		add.licenceEdit.setText("A12345");
		((TextView) add.findViewById(R.id.carjia)).setText("AB12");
		finish(add);
		assertEquals(text(R.string.ins_error_wz_jia_), ShadowToast.getTextOfLatestToast());
		assertEquals(0, savedCars().size());
	}
}
