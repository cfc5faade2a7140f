/*
 * Starts an ACTION_VIEW intent; when no app handles the URL, startActivity throws
 * ActivityNotFoundException.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlUtil {

	/**
	 * Opens the URL in whatever app views it, such as the browser.
	 */
	public static void sendToUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
