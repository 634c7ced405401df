/*
 * Sends the app's PUSH broadcast with an action code and a UTF-8 JSON payload, then checks the
 * notifications. Action 10001 posts one that carries the payload's title and text, opens
 * LoginActivity and leaves mesbacknum at card plus system. Action 10002 posts nothing.
 */
package com.daltabex.instructions.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.daltabex.common.OverAllVariable;
import com.daltabex.instructions.s1563.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setPackage keeps the broadcast inside the app, and idling the main looper delivers it before
	 * the caller asserts.
	 */
	private void push(int action, String payload) {
		app.sendBroadcast(new Intent("com.daltabex.instructions.s1563.PUSH").setPackage(app.getPackageName())
				.putExtra("action", action).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void notifiesPushedMessages() {
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		push(10001, "{\"title\":\"违章提醒\",\"text\":\"您有一条新违章\",\"type\":\"2\"}");
		assertEquals(1, notifications.size());
		Notification notification = notifications.getAllNotifications().get(0);
		assertEquals("违章提醒", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("您有一条新违章", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// A card count of 2 plus a system count of 5 gives the 7 asserted next.
		push(10001, "{\"title\":\"消息\",\"text\":\"新消息\",\"type\":\"3\",\"card\":\"2\",\"system\":\"5\"}");
		assertEquals(7, OverAllVariable.mesbacknum);
		assertEquals(2, notifications.size());

		// Action 10002 posts nothing, so the count stays at 2.
		push(10002, "{\"title\":\"x\",\"text\":\"y\",\"type\":\"2\"}");
		assertEquals(2, notifications.size());
	}
}
