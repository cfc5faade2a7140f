/*
 * Reads configuration from two sources: named SharedPreferences files, and the bundled
 * settings.properties resource. XmppManager and AppsRootFragment re-read the resource each time
 * they need it.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.tormerio.shell.zhangshangweixiuwang.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigUtil {

	/**
	 * Reads a value from the SharedPreferences file; type 2 is a boolean, any other type a
	 * string.
	 */
	public static Object readConfig(Context context, String file, String key, Object defaultValue, int type) {
		SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		if (type == 2) {
			// For type 2, defaultValue must be a non-null Boolean, since a null default throws
			// NullPointerException when unboxed. For other types it must be a String. A stored
			// value of the other kind throws ClassCastException.
			return preferences.getBoolean(key, (Boolean) defaultValue);
		}
		return preferences.getString(key, (String) defaultValue);
	}

	/**
	 * The app's settings, shipped with it as res/raw/settings.properties.
	 */
	public static Properties readSettings(Context context) {
		Properties settings = new Properties();
		try {
			InputStream in = context.getResources().openRawResource(R.raw.settings);
			try {
				settings.load(in);
			} finally {
				// The finally closes the stream even when load fails.
				in.close();
			}
		} catch (IOException e) {
			// On a read failure the error is logged and the Properties come back empty or partly
			// loaded, so getProperty returns null for missing keys.
			Log.e("ConfigUtil", "settings not readable", e);
		}
		return settings;
	}
}
