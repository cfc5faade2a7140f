/*
 * Keeps the application Context passed to init so that code holding getInstance can read the app's
 * label from the package manager. init must run before getInstance, which returns null until then.
 */
package cn.tormerio.apn.client;

import android.content.Context;

/**
 * Facts about the app the push client runs in.
 */
public final class AppInfo {

	private static AppInfo instance;

	private final Context context;

	private AppInfo(Context context) {
		this.context = context;
	}

	static void init(Context context) {
		instance = new AppInfo(context);
	}

	public static AppInfo getInstance() {
		return instance;
	}

	/**
	 * The app's label.
	 */
	public String getPackageDisplayName() {
		return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
	}
}
