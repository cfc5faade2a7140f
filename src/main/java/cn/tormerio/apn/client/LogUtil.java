/*
 * Builds a log tag from a class's simple name, so XmppManager.class gives "XmppManager".
 */
package cn.tormerio.apn.client;

public final class LogUtil {

	public static String makeLogTag(Class<?> cls) {
		return cls.getSimpleName();
	}
}
