/*
 * The two outcomes of a post. url is the request's URL, so one listener can serve several
 * requests; data is the decoded response body.
 */
package cn.tormerio.base.utilities;

/**
 * Told on the main thread how a {@link HttpRequest} ended.
 */
public interface HttpRequestListener {

	void httpRequestDidFinish(HttpRequest loader, String url, String data);

	void httpRequestDidFail(HttpRequest loader, String url);
}
