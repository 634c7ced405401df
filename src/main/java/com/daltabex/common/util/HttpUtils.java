/*
 * Static helpers for network checks and request setup. Two methods test whether an active network
 * exists, one showing a toast when it does not and one staying silent, while connectType
 * classifies the active network. checkURL probes an image URL on a background thread and passes
 * the outcome to a Handler that shows either the remote image or a default drawable. generate
 * stamps the app version into request parameters before signing them.
 */
package com.daltabex.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.daltabex.common.Constants;
import com.daltabex.instructions.s1563.R;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * http请求相关工具
 * 
 */
public final class HttpUtils {

	/**
	 * 判断是否有网络连接
	 * 
	 * @return 有网络连接：true 没有网络连接:false
	 */

	public static boolean isConnectInternet(Context ctx) {
		boolean status;
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and both null and an
		// unavailable network count as offline.
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			status = true;
		} else {
			status = false;
			// Only the failing branch shows a toast, so callers that just return on false still
			// give the user feedback.
			Toast.makeText(ctx, R.string.failed_network, Toast.LENGTH_SHORT)
					.show();
		}
		return status;
	}

	/**
	 * Same test as isConnectInternet without the toast, for callers that check quietly or report
	 * the failure themselves.
	 */
	public static boolean isConnectInternetNoTOAST(Context ctx) {
		boolean status;
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			status = true;
		} else {
			status = false;
		}
		return status;
	}

	/**
	 * 判断当前网络为wifi或移动网络
	 * 
	 * @param context
	 * @return -1无网络连接 1为wifi 0为移动网络 2为其他网络
	 */
	public static int connectType(Context context) {
		int result = -1;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
			// The network must be both connected and available; otherwise result keeps -1 even
			// when an info object exists.
			if (netWorkInfo != null && netWorkInfo.isConnected()
					&& netWorkInfo.isAvailable()) {
				if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					result = 1;
				} else if (netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					result = 0;
				} else {
					result = 2;
				}
			}
		}
		return result;
	}

	/**
	 * 
	 * @Description: 使用url加载图片，成功则加载，不成功则加载默认图片
	 * @param view
	 * @param url
	 */
	public static void checkURL(final ImageView view,
			final String url) {
		// The handler binds to the calling thread's looper, so handleMessage and the ImageView
		// changes run on that thread.
		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1: {
					String r = (String) msg.obj;
					// msg.obj is "ok" only when the server answered HTTP 200; any other code, a
					// bad URL or an I/O error leaves it empty, and the default car drawable is set
					// instead.
					if (r.equals("ok")) {
						DisplayUtils.showImage(view, url, 0,
								R.drawable.ins_ico_carmainbg);
					} else {
						view.setImageResource(R.drawable.ins_ico_carmainbg);
					}
					break;
				}
				}
			}
		};
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				Message message = new Message();
				message.what = 1;
				StringBuffer sb = new StringBuffer();
				try {
					URL turl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) turl
							.openConnection();
					// The connection attempt gives up after 3000 ms, so an unreachable host falls
					// quickly into the default-image branch.
					conn.setConnectTimeout(1000 * 3);
					conn.connect();
					int responseCode = conn.getResponseCode();
					if (HttpURLConnection.HTTP_OK == responseCode) {
						sb.append("ok");
					}
				} catch (MalformedURLException e) {
				} catch (IOException e) {
				}
				message.obj = sb.toString().replaceAll("null", "");
				handler.sendMessage(message);
			}
		});
		t.start();
	}

	public static RequestParams generate(Map<String, String> paramsMap) {
		// This writes "ver" into the caller's map before signing and replaces any earlier value,
		// so the map must be mutable and is changed as a side effect.
		paramsMap.put("ver", Constants.VersionCode + "");
		return SignUtils.generate(paramsMap);
	}
}
