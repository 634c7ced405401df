package com.daltabex.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class DisplayUtils {

	/**
	 * Shows loadingRes, loads the picture at url off the UI thread and shows it, or failRes when it
	 * can't be had. A resource of 0 is not shown.
	 */
	public static void showImage(final ImageView view, final String url, int loadingRes,
			final int failRes) {
		if (loadingRes != 0) {
			view.setImageResource(loadingRes);
		}
		// Made on the main looper here, so the worker can post the result to the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				// Any failure, such as a bad URL, a lost connection or data that doesn't decode,
				// leaves bitmap null, and failRes shows.
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							view.setImageBitmap(result);
						} else if (failRes != 0) {
							view.setImageResource(failRes);
						}
					}
				});
			}
		}).start();
	}
}
