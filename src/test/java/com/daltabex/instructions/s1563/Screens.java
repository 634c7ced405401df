package com.daltabex.instructions.s1563;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daltabex.common.ConsRemove;
import com.daltabex.common.OverAllVariable;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Test helpers: the stand-in server on a free port, waiting for its answers, and the texts of a
 * screen.
 */
public class Screens {
	/**
	 * Static, so one server and its logins and saved cars last for all tests in this JVM.
	 */
	private static HttpServer server;

	/** Starts the stand-in server once and points the app at it. */
	public static void useServer() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		// HOST is set on every call, not only when the server starts, so it points here again even
		// if it was changed since.
		ConsRemove.HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// Runs work already posted before the first check, so a condition that is met at once
		// costs no sleep.
		ShadowLooper.idleMainLooper();
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The sleep gives background requests time to post their results to the main looper,
			// which the idle then runs.
			Thread.sleep(20);
			ShadowLooper.shadowMainLooper().idle();
		}
	}

	/** The texts, or else the hints, of the text views shown under view, one a line. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		// A hidden view gives nothing, and neither do its children, visible or not.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				sb.append(shown).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** The add screen, once its licence types are loaded. */
	public static AddweizhangActivity openAddScreen(Intent intent) throws Exception {
		useServer();
		final AddweizhangActivity add = Robolectric.buildActivity(AddweizhangActivity.class, intent).setup().get();
		waitFor(() -> add.carSizeList != null);
		return add;
	}

	public static AddweizhangActivity openAddScreen() throws Exception {
		return openAddScreen(new Intent(RuntimeEnvironment.getApplication(), AddweizhangActivity.class));
	}

	/** Picks a licence type, a prefix and types the licence, as a user does. */
	public static void fillPlate(AddweizhangActivity add, String size, String prefix, String licence) {
		add.findViewById(R.id.carsize).performClick();
		for (int i = 0; i < add.carSizeList.size(); i++) {
			if (add.carSizeList.get(i).getName().equals(size)) {
				// There is no break, so a name listed twice is clicked at each match.
				add.carSizeListView.performItemClick(null, i, i);
			}
		}
		add.findViewById(R.id.xila).performClick();
		// Each prefix button is tagged with its Integer index in cityForsort. An unknown prefix
		// gives -1, finds no view and throws here.
		add.popupWindow.getContentView().findViewWithTag(
				Arrays.asList(OverAllVariable.cityForsort).indexOf(prefix)).performClick();
		add.licenceEdit.setText(licence);
	}

	/** Opens the city list from the add screen, opens the province and taps the city. */
	public static CityforWeizhang openCity(AddweizhangActivity add, String province, String city) throws Exception {
		add.findViewById(R.id.selectcity_rl).performClick();
		// Peeking leaves the started intent queued, so returnCity can still take it afterwards.
		CityforWeizhang picker = openCityList(shadowOf(add).peekNextStartedActivityForResult().intent);
		tapCity(picker, province, city);
		return picker;
	}

	/** The city list, once its provinces are loaded. */
	public static CityforWeizhang openCityList(Intent intent) throws Exception {
		useServer();
		final CityforWeizhang picker = Robolectric.buildActivity(CityforWeizhang.class, intent).setup().get();
		waitFor(() -> picker.adapter != null);
		return picker;
	}

	/** Opens the province's row and taps the city among its tiles. */
	public static void tapCity(CityforWeizhang picker, String province, String city) {
		for (int i = 0; i < picker.adapter.getCount(); i++) {
			// Only rows with flag 1 are provinces. After the click, the city tiles are expected in
			// the row at i + 1.
			if (picker.adapter.getItemAt(i).getFlag() == 1 && picker.adapter.getItemAt(i).getName().equals(province)) {
				picker.listView.performItemClick(null, i, i);
				tap(picker.adapter.getView(i + 1, null, picker.listView), city);
				return;
			}
		}
		throw new AssertionError(province + " not listed");
	}

	/** Hands the city list's result back to the add screen. */
	public static void returnCity(AddweizhangActivity add, CityforWeizhang picker) {
		ShadowActivity shadow = shadowOf(picker);
		// This takes the request that openCity only peeked, so each openCity pairs with one
		// returnCity.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
				shadow.getResultCode(), shadow.getResultIntent());
	}

	/** Taps the view under root that shows text: the click goes to it or the first parent that takes clicks. */
	public static void tap(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertTrue(text + " not shown", !found.isEmpty());
		View view = found.get(0);
		// If nothing on the way up takes clicks, the climb stops at root and root is clicked.
		while (!view.hasOnClickListeners() && view != root) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** The rows that a list's adapter shows. */
	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}
}
