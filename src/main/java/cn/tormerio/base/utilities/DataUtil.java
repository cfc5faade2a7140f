/*
 * Unwraps app server answers into JSON and builds sized image URLs.
 */
package cn.tormerio.base.utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {

	/**
	 * The JSON object inside the app server's callback wrapper, as in apps123callback({...});
	 * null when the answer has no wrapper.
	 */
	public static JSONObject subStringToJSONObject(String data) throws JSONException {
		int start = data.indexOf('(');
		int end = data.lastIndexOf(')');
		// For cb({"k":1}); start is 2 and end is 10, so the substring is {"k":1}. A ")" that comes
		// before the "(" fails the end < start test. A non-object inside the parentheses throws
		// JSONException.
		if (start < 0 || end < start) {
			return null;
		}
		return new JSONObject(data.substring(start + 1, end));
	}

	/**
	 * The URL of the image at that size: the size goes in the query, which the app server may
	 * ignore.
	 */
	public static String dealImageURL(String url, int width, int height) {
		return url + "?width=" + width + "&height=" + height;
	}
}
