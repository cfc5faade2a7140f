/*
 * Each post starts a new thread. The thread URL-encodes the parameters into a UTF-8 form body,
 * POSTs it, and reads the whole response as UTF-8 text. The result is posted to a Handler on the
 * main looper, where Delivery picks the listener method by whether any text came back. The
 * constructor's context is not kept.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts a form on a background thread; the answer or the failure reaches the listener on the
 * main thread.
 */
public class HttpRequest {
	private static final String TAG = "HttpRequest";
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread made this
	 * object.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public HttpRequest(Context context) {
	}

	public void post(HttpRequestListener listener, String url, Map<String, String> params) {
		new PostThread(listener, url, params).start();
	}

	private final class PostThread extends Thread {
		private final HttpRequestListener listener;
		private final String url;
		private final Map<String, String> params;

		PostThread(HttpRequestListener listener, String url, Map<String, String> params) {
			this.listener = listener;
			this.url = url;
			this.params = params;
		}

		@Override
		public void run() {
			// Stays null unless the whole exchange succeeds, which is how Delivery tells success
			// from failure; an empty body counts as success.
			String data = null;
			try {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, String> param : params.entrySet()) {
					// The separator goes only between pairs; a map yielding a=1 then b=x y becomes
					// a=1&b=x+y.
					if (form.length() > 0) {
						form.append('&');
					}
					// A null key or value makes URLEncoder throw NullPointerException. Only
					// IOException is caught, so the thread ends and the listener is never called.
					form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
				}
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				// With output enabled, HttpURLConnection sends a POST.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
				// getInputStream throws on an HTTP error status, so that is a failure too.
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// read returns -1 at the end of the stream; each pass copies up to 4096 bytes.
				for (int n; (n = in.read(buffer)) != -1;) {
					answer.write(buffer, 0, n);
				}
				in.close();
				data = answer.toString("UTF-8");
			} catch (IOException e) {
				Log.e(TAG, "POST " + url + " failed", e);
			}
			// Reached after both success and a caught IOException, so the listener hears exactly
			// once in either case.
			handler.post(new Delivery(listener, url, data));
		}
	}

	private final class Delivery implements Runnable {
		private final HttpRequestListener listener;
		private final String url;
		private final String data;

		Delivery(HttpRequestListener listener, String url, String data) {
			this.listener = listener;
			this.url = url;
			this.data = data;
		}

		@Override
		public void run() {
			if (data == null) {
				listener.httpRequestDidFail(HttpRequest.this, url);
			} else {
				listener.httpRequestDidFinish(HttpRequest.this, url, data);
			}
		}
	}
}
