/*
 * Keeps itself in a static field at start, so getInstance returns null until onCreate runs, and
 * copies the package's versionCode into Constants.VersionCode.
 */
package com.daltabex.instructions.s1563.application;

import android.app.Application;
import android.content.pm.PackageManager;

import com.daltabex.common.Constants;

public class InstructionsApplication extends Application {
	private static InstructionsApplication instance;

	public static InstructionsApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			// A failed lookup is only logged, and VersionCode keeps its earlier value.
			Constants.VersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
