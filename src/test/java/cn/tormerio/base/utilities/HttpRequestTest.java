/*
 * Checks that HttpRequest posts a form and reports back through HttpRequestListener on the main
 * looper. post() builds the parameters and starts the request with a Recorder. It then pumps the
 * main looper until the shared answers list gets an entry or ten seconds pass. Each test checks
 * that single recorded line, whose first word tells which thread the callback ran on.
 */
package cn.tormerio.base.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Needs the stand-in app server of stubs/ on 127.0.0.1:18080.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
	static final String URL = "http://127.0.0.1:18080/Apps123/tabs_getIndexDetail2.action";
	/**
	 * Filled only by Recorder's callbacks. JUnit makes a fresh instance per test, so the list
	 * starts empty and each test calls post() once.
	 */
	final List<String> answers = new ArrayList<String>();

	final class Recorder implements HttpRequestListener {
		@Override
		public void httpRequestDidFinish(HttpRequest loader, String url, String data) {
			answers.add(onMain() + " finish " + data);
		}

		@Override
		public void httpRequestDidFail(HttpRequest loader, String url) {
			answers.add(onMain() + " fail " + url);
		}

		String onMain() {
			// Compares loopers rather than threads, so a callback run from a task posted to the
			// main looper counts as main.
			return Looper.myLooper() == Looper.getMainLooper() ? "main" : "other";
		}
	}

	String post(String projectId) throws InterruptedException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectId", projectId);
		params.put("jsoncallback", "apps123callback");
		new HttpRequest(RuntimeEnvironment.getApplication()).post(new Recorder(), URL, params);
		// Idling runs callbacks posted to the main looper, and the sleep gives the background
		// request time to answer. Without idling, a main-thread callback would never run and the
		// loop would time out.
		for (long deadline = System.currentTimeMillis() + 10000; answers.isEmpty() && System.currentTimeMillis() < deadline;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A timeout leaves the list empty and fails here, as does a request that reported twice
		// before the loop ended.
		assertEquals(1, answers.size());
		return answers.get(0);
	}

	@Test
	public void anAnswerIsDeliveredOnTheMainThread() throws InterruptedException {
		assertTrue(post("10001").startsWith("main finish apps123callback({"));
	}

	@Test
	public void anErrorStatusIsAFailure() throws InterruptedException {
		// The server is expected to answer this project id with an error status, which the
		// listener gets as a failure carrying the requested URL.
		assertEquals("main fail " + URL, post("99999"));
	}
}
