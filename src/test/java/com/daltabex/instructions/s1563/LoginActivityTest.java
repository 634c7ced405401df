/*
 * Drives the login screen and then the add-car screen under Robolectric, against the in-memory
 * server that Screens.useServer starts. One test runs in order: a blank password, a first login, a
 * login with another password, then a car saved for the logged-in user. The server keeps logins
 * between calls, so the "secret" login must come before the "guess" one.
 */
package com.daltabex.instructions.s1563;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.daltabex.common.OverAllVariable;
import com.daltabex.common.util.DataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * Builds, creates and resumes a fresh login screen, fills both fields and taps login; callers
	 * must wait for any server answer themselves.
	 */
	private static LoginActivity logIn(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.phone)).setText(phone);
		((TextView) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	@Test
	public void logsInThenSavesCarsOnTheServer() throws Exception {
		Screens.useServer();
		logIn("13800000000", "");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ins_error_login), ShadowToast.getTextOfLatestToast());

		final LoginActivity first = logIn("13800000000", "secret");
		Screens.waitFor(() -> first.isFinishing());
		assertNotNull(DataUtils.getUser().getPk());
		// Same phone with another password: the server answers with an error toast, and the screen
		// must stay open.
		final LoginActivity wrong = logIn("13800000000", "guess");
		Screens.waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(wrong.isFinishing());

		final AddweizhangActivity add = Screens.openAddScreen();
		Screens.fillPlate(add, "小型汽车", "粤", "D12345");
		Screens.returnCity(add, Screens.openCity(add, "广东", "广州"));
		((TextView) add.findViewById(R.id.carjia)).setText("ABC123");
		add.findViewById(R.id.page_title_button).performClick();
		Screens.waitFor(() -> add.isFinishing());
		assertTrue(AddweizhangActivity.dataChanged);
		assertNotNull(OverAllVariable.usercarwz.getPk());
		// The saved car reaches the server only, so the local car list stays empty.
		assertEquals(0, DataUtils.getArray(DataUtils.WZCARLIST_KEY, DataUtils.WZCARLIST_SIZE_NAME).size());
	}
}
