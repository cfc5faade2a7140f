/*
 * Android service entry point. onCreate builds XmppManager first, because its constructor
 * initialises AvpStore. It then gives the device a username once, a random UUID with its hyphens
 * removed (32 hex characters), and queues the connect, register and login tasks. Binding returns
 * null.
 */
package cn.tormerio.apn.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

/**
 * The push client's start: creates XmppManager and sets it connecting.
 */
public class XmppService extends Service {

	XmppManager xmppManager;

	@Override
	public void onCreate() {
		super.onCreate();
		xmppManager = new XmppManager(getApplicationContext());
		AvpStore store = AvpStore.getInstance();
		if (store.getAVPValue("XMPP_USERNAME", null) == null) {
			store.setAVPValue("XMPP_USERNAME", UUID.randomUUID().toString().replace("-", ""));
		}
		xmppManager.connect();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
