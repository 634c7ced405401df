/*
 * Works the car-model picker, a tree list shown in CommitActivity's popup window. Expanding a
 * series loads its types once, and picking a type hands its name and keys back to the add screen.
 * A touch outside the list cancels without a pick. With isChoosingSeries set, a series is returned
 * instead of a type.
 */
package com.daltabex.instructions.s1563;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.daltabex.common.util.DataUtils;
import com.daltabex.instructions.model.CarSeries;
import com.daltabex.instructions.model.UserCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommitActivityTest {

	/** The picker's list, once the brand's maker shows, with the maker expanded. */
	private static ListView openMaker(CommitActivity commit) throws Exception {
		// The list sits in the popup's content view rather than in the activity's layout.
		final ListView list = (ListView) commit.window.getContentView().findViewById(R.id.tree_car_list);
		// Rows arrive asynchronously, so the helper waits for the first one before checking that
		// there is exactly one maker.
		Screens.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(1, list.getAdapter().getCount());
		Screens.row(list, 0).performClick();
		return list;
	}

	@Test
	public void picksTypeForTheAddScreen() throws Exception {
		AddweizhangActivity add = Screens.openAddScreen();
		add.findViewById(R.id.wz_select_car).performClick();
		Intent pick = shadowOf(add).peekNextStartedActivityForResult().intent;
		CommitActivity commit = Robolectric.buildActivity(CommitActivity.class, pick).setup().get();
		final ListView list = openMaker(commit);
		// The maker and its two series: 科鲁兹 at row 1 and 迈锐宝 at row 2.
		assertEquals(3, list.getAdapter().getCount());
		Screens.tap(Screens.row(list, 1), "科鲁兹");
		// 科鲁兹 expands with three types, making six rows.
		Screens.waitFor(() -> list.getAdapter().getCount() == 6);
		// Folding and expanding again shows the loaded types without loading them twice.
		Screens.row(list, 1).performClick();
		assertEquals(3, list.getAdapter().getCount());
		Screens.row(list, 1).performClick();
		// The pause gives a second load time to arrive; a repeated add would push the count past
		// six.
		Thread.sleep(300);
		Screens.waitFor(() -> true);
		assertEquals(6, list.getAdapter().getCount());

		// Row 2 is now the first type under 科鲁兹.
		Screens.tap(Screens.row(list, 2), "2015款 1.5L 手动经典版");
		ShadowActivity picker = shadowOf(commit);
		assertEquals(Activity.RESULT_OK, picker.getResultCode());
		// Hands the picker's result to the add screen, as Android would when the picker closes.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
				picker.getResultCode(), picker.getResultIntent());
		assertEquals("2015款 1.5L 手动经典版", ((TextView) add.findViewById(R.id.car_name)).getText().toString());

		// Saving the car then stores the picked type's keys as typePk and carPk.
		Screens.fillPlate(add, "小型汽车", "京", "C12345");
		Screens.returnCity(add, Screens.openCity(add, "北京", "北京"));
		((TextView) add.findViewById(R.id.dongnum)).setText("654321");
		add.findViewById(R.id.page_title_button).performClick();
		List<UserCar> saved = DataUtils.getArray(DataUtils.WZCARLIST_KEY, DataUtils.WZCARLIST_SIZE_NAME);
		assertEquals(Integer.valueOf(15631), saved.get(0).getTypePk());
		assertEquals(Integer.valueOf(1563), saved.get(0).getCarPk());
	}

	@Test
	public void closesWithoutPickOnTouchOutsideTheList() throws Exception {
		AddweizhangActivity add = Screens.openAddScreen();
		String carName = ((TextView) add.findViewById(R.id.car_name)).getText().toString();
		add.findViewById(R.id.wz_select_car).performClick();
		CommitActivity commit = Robolectric.buildActivity(CommitActivity.class,
				shadowOf(add).peekNextStartedActivityForResult().intent).setup().get();
		assertTrue(commit.window.isShowing());
		// An ACTION_UP at (-1, -1) falls outside the popup content, which closes the window and
		// finishes the picker with RESULT_CANCELED.
		commit.window.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -1, -1, 0));
		assertFalse(commit.window.isShowing());
		assertTrue(commit.isFinishing());
		ShadowActivity picker = shadowOf(commit);
		assertEquals(Activity.RESULT_CANCELED, picker.getResultCode());
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
				picker.getResultCode(), picker.getResultIntent());
		// A cancelled pick leaves the car name as it was.
		assertEquals(carName, ((TextView) add.findViewById(R.id.car_name)).getText().toString());
	}

	@Test
	public void returnsTheSeriesWhenChoosingSeries() throws Exception {
		Screens.useServer();
		// The static flag must be set before the activity is built, and picking a series clears it
		// again.
		CommitActivity.isChoosingSeries = true;
		CommitActivity commit = Robolectric.buildActivity(CommitActivity.class).setup().get();
		ListView list = openMaker(commit);
		Screens.tap(Screens.row(list, 2), "迈锐宝");
		assertFalse(CommitActivity.isChoosingSeries);
		assertEquals(Activity.RESULT_OK, shadowOf(commit).getResultCode());
		// The result carries the tapped series under "series", here with pk 1565.
		assertEquals(Integer.valueOf(1565), ((CarSeries) shadowOf(commit).getResultIntent().getSerializableExtra("series")).getPk());
	}
}
