/*
 * Wraps one private SharedPreferences file, apn_client, as a single shared instance. XmppManager's
 * constructor calls init, which must happen before getInstance, or getInstance returns null. Reads
 * fall back to the caller's default when a key is absent.
 */
package cn.tormerio.apn.client;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push client's values (XMPP_USERNAME, XMPP_PASSWORD), kept across restarts of the app.
 */
public final class AvpStore {

	private static AvpStore instance;

	private final SharedPreferences preferences;

	private AvpStore(Context context) {
		preferences = context.getSharedPreferences("apn_client", Context.MODE_PRIVATE);
	}

	static void init(Context context) {
		instance = new AvpStore(context);
	}

	public static AvpStore getInstance() {
		return instance;
	}

	public String getAVPValue(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	/**
	 * Stores the value; null removes the key.
	 */
	public void setAVPValue(String key, String value) {
		// commit writes to disk before returning; its boolean result is not checked.
		preferences.edit().putString(key, value).commit();
	}
}
