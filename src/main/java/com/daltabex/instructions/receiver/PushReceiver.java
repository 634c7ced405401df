/*
 * Turns push broadcasts into system notifications. onReceive stores the context and reads the
 * "action" extra. For code 10001 it parses the byte payload as JSON into a string map, keeps its
 * title and text in fields, and posts a notification that opens LoginActivity when tapped. A
 * payload of type "3" also sets OverAllVariable.mesbacknum to the sum of its "system" and "card"
 * counts.
 */
package com.daltabex.instructions.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.daltabex.common.OverAllVariable;
import com.daltabex.common.util.JsonUtils;
import com.daltabex.instructions.s1563.LoginActivity;
import com.daltabex.instructions.s1563.R;

import java.util.Map;

public class PushReceiver extends BroadcastReceiver {
	private String title;
	private String text;
	/**
	 * Static, so the id cycle carries on across receiver instances.
	 */
	public static int notificationId = 0;

	private Context context;

	@SuppressWarnings("deprecation")
	private void showNotification(int pushtype) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 实例化一个通知，制定图标、概要、时间
		Bundle bundle = new Bundle();

		// Title and text come from the fields set in onReceive, so those must be assigned before
		// this runs.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(createPendingIntent(Notification.FLAG_AUTO_CANCEL, bundle))
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setOngoing(false)
				.setDefaults(Notification.DEFAULT_ALL)
				.setSmallIcon(R.drawable.ins_logo);

		// Starting from 0, ids run 1, 2, 3, 0, 1, and so on. At most four notifications exist at
		// once, and the fifth reuses the slot of the first.
		notificationId++;
		if (notificationId > 3) {
			notificationId = 0;
		}
		// Cancelling first removes any notification still holding this id before the new one is
		// posted.
		mNotificationManager.cancel(notificationId);
		mNotificationManager.notify(notificationId, builder.getNotification());
	}

	/**
	 * 点击通知后打开登录页，并传递参数
	 * */
	public PendingIntent createPendingIntent(int flag, Bundle b) {
		// showNotification passes an empty bundle, so LoginActivity gets no extras from it.
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtras(b);

		return PendingIntent.getActivity(context, 1, intent, flag);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Bundle bundle = intent.getExtras();
		switch (bundle.getInt("action")) {
		// 收到消息
		case 10001:
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				String data = new String(payload);
				// The payload bytes are decoded with the platform default charset and must form a
				// JSON object of string values.
				Map<String, String> mapData = (Map<String, String>) JsonUtils.json2bean(data, new MapTypeToken().getType());
				title = mapData.get("title");
				text = mapData.get("text");
				if (mapData.get("type").equals("3")) {
					String card = mapData.get("card");
					String sys = mapData.get("system");
					int cardCount = Integer.parseInt(card);
					// For example, card "2" and system "5" give 7.
					OverAllVariable.mesbacknum = Integer.parseInt(sys) + cardCount;
					showNotification(3);
				} else {
					showNotification(2);
				}
			}
			break;
		default:
			break;
		}
	}

}
