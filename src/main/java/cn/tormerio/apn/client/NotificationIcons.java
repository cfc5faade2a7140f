/*
 * Exposes drawable resource IDs; the default icon serves as a fallback thumbnail.
 */
package cn.tormerio.apn.client;

public final class NotificationIcons {

	public static final int defaultIconId = R.drawable.icon;

	public static final int notificationIconId = R.drawable.notification_bar_icon;

}
