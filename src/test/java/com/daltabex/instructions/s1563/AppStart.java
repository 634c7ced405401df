package com.daltabex.instructions.s1563;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see README): launches the manifest's launcher activity under Robolectric, with the
 * stand-in server, and prints the texts on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@SuppressWarnings("unchecked")
	@Test
	public void start() throws Exception {
		// Requests go to the local server before the launcher activity starts loading.
		Screens.useServer();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher class is read from the manifest, so this follows whichever activity the
		// manifest marks as launcher.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Lets pending main-thread work run before the texts are read.
		Screens.waitFor(() -> true);
		System.out.println("== " + launcher.getSimpleName() + " ==");
		System.out.print(Screens.texts(activity.getWindow().getDecorView()));
	}
}
