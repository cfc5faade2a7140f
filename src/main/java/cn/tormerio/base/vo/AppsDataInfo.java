/*
 * Lazily builds one shared instance whose two public fields come from the "server" and
 * "homepageLayoutLogo" settings. ConfigUtil is read only on the first getInstance call, and later
 * calls leave those fields as they are. getHomepageLayoutLogo looks the stored name up as a
 * drawable in the app's own package, through the stored context, and decodes it.
 */
package cn.tormerio.base.vo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.tormerio.base.utilities.ConfigUtil;

import java.util.Properties;

/**
 * Where the app's data comes from and how the home page looks, from the settings.
 */
public class AppsDataInfo {
	private static AppsDataInfo instance;
	private Context context;
	/** The app server's URL. */
	public String server;
	/** The name of the drawable shown as the home page's logo; empty for none. */
	public String homepageLayoutLogo;

	public static AppsDataInfo getInstance(Context context) {
		if (instance == null) {
			Properties settings = ConfigUtil.readSettings(context);
			instance = new AppsDataInfo();
			instance.server = settings.getProperty("server");
			instance.homepageLayoutLogo = settings.getProperty("homepageLayoutLogo");
		}
		// The logo is read through the application of the latest caller.
		instance.context = context.getApplicationContext();
		return instance;
	}

	public String getServer() {
		return server;
	}

	public Bitmap getHomepageLayoutLogo() {
		// A missing key, which gives null, and an empty value both return no logo without touching
		// the resources.
		if (TextUtils.isEmpty(homepageLayoutLogo)) {
			return null;
		}
		Resources resources = context.getResources();
		return BitmapFactory.decodeResource(resources, resources.getIdentifier(homepageLayoutLogo, "drawable", context.getPackageName()));
	}
}
