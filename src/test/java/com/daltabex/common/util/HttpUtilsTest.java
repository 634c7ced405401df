/*
 * Serves the app's own logo from a local HttpServer and checks that HttpUtils.checkURL shows it in
 * an ImageView, while a path the server lacks gets the ins_ico_carmainbg fallback.
 */
package com.daltabex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.daltabex.instructions.s1563.R;
import com.daltabex.instructions.s1563.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

	/**
	 * checkURL sets the picture later, so the helper waits until the view has any drawable before
	 * returning it.
	 */
	private static ImageView check(String url) throws Exception {
		final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		HttpUtils.checkURL(view, url);
		Screens.waitFor(() -> view.getDrawable() != null);
		return view;
	}

	@Test
	public void checkUrlShowsTheServedPictureOrTheFallback() throws Exception {
		final byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/ins_logo.png"));
		// Port 0 lets the system choose a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only /car.png is mapped; any other path gets the server's 404.
		server.createContext("/car.png", exchange -> {
			exchange.sendResponseHeaders(200, picture.length);
			OutputStream out = exchange.getResponseBody();
			out.write(picture);
			out.close();
		});
		server.start();
		try {
			ImageView served = check("http://127.0.0.1:" + server.getAddress().getPort() + "/car.png");
			assertNotEquals(R.drawable.ins_ico_carmainbg, shadowOf(served.getDrawable()).getCreatedFromResId());
			ImageView dead = check("http://127.0.0.1:" + server.getAddress().getPort() + "/gone.png");
			assertEquals(R.drawable.ins_ico_carmainbg, shadowOf(dead.getDrawable()).getCreatedFromResId());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
