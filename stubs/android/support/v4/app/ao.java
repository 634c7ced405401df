package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's notification builder under its shrunk name, as PushReceiver
 * calls it; it hands on to android.app.Notification.Builder.
 */
@SuppressWarnings("deprecation")
public class ao {
	private final Notification.Builder builder;

	public ao(Context context) {
		builder = new Notification.Builder(context);
	}

	/** The title. */
	public ao a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** The text. */
	public ao b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** The intent sent when the notification is tapped. */
	public ao a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** The time shown. */
	public ao a(long when) {
		builder.setWhen(when);
		return this;
	}

	/** Whether a tap closes the notification. */
	public ao b(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
		return this;
	}

	/** Whether the notification stays until the app removes it. */
	public ao a(boolean ongoing) {
		builder.setOngoing(ongoing);
		return this;
	}

	/** The default sound, vibration and lights to use. */
	public ao b(int defaults) {
		builder.setDefaults(defaults);
		return this;
	}

	/** The small icon. */
	public ao a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	public Notification a() {
		return builder.build();
	}
}
