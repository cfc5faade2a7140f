package cn.tormerio.apn.client;

import android.util.Log;

import c.b.a.ap;
import c.b.a.s;
import c.b.a.c.a_2;
import c.b.a.e.d;
import xmpp.receipts.b_2;
import xmpp.receipts.c_2;
import xmpp.receipts.f;

final class LoginTask implements Runnable {
	final XmppManager service;
	final XmppManager serviceRef;

	LoginTask(XmppManager service) {
		this.service = service;
		serviceRef = this.service;
	}

	@Override
	public void run() {
		// Login runs only when not yet authenticated; otherwise reconnection is stopped and the
		// queue moves on.
		if (!XmppManager.isAuthenticated(this.serviceRef)) {

			try {

				// Registers the same receipt providers as ConnectTask and enables auto receipts
				// before logging in.
				d prodiver = d.getInstance();
				prodiver.addExtensionProvider(  
						"received", "urn:xmpp:receipts",  
						new b_2());  
				prodiver.addExtensionProvider(  
						"request", "urn:xmpp:receipts",  
						new f()); 
				c_2 receiptmanager = c_2.getInstanceFor(service.connection);

				receiptmanager.enableAutoReceipts();

				serviceRef.getConnection().login(serviceRef.getUsername(),
						serviceRef.getPassword(), "Example_apn_client");

				if (serviceRef.getConnectionListener() != null) {
					serviceRef.getConnection().addConnectionListener(
							serviceRef.getConnectionListener());
				}

				a_2 packetFilter = new a_2(new c.b.a.c.h(
						c.b.a.d.h.class), new c.b.a.c.c_2(
						"example_operator"));

				// The notification listener is attached only after login returns without an
				// exception.
				s notificationPacketListener = serviceRef.getNotificationPacketListener();
				service.connection.addPacketListener(notificationPacketListener,
						packetFilter);
				// On success the queue advances here; each failure branch below calls runTask on
				// its own.
				serviceRef.runTask();
			} catch (ap e) {
				Log.e(XmppManager.LOGTAG, "LoginTask.run()... xmpp error");
				Log.e(XmppManager.LOGTAG, "Failed to login to xmpp server. Caused by: "
						+ e.getMessage());

				String errorMessage = e.getMessage();

				// 401: the account is not accepted, so register it again
				if (errorMessage != null && errorMessage.contains("401")) {
					serviceRef.reregisterAccount();
				} else {

					// the xmpp connection cant be established, so we need to
					// startThread on the next runnable task
					serviceRef.runTask();

					// Reconnection starts only for non-401 failures; a 401 re-registers the
					// account instead.
					serviceRef.startReconnectionThread();
				}
			} catch (Exception e) {
				Log.e(XmppManager.LOGTAG, "LoginTask.run()... other error");
				Log.e(XmppManager.LOGTAG, "Failed to login to xmpp server. Caused by: "
						+ e.getMessage());

				serviceRef.runTask();

				serviceRef.startReconnectionThread();
			}
		} else {
			serviceRef.stopReconnectionThread();
			serviceRef.runTask();
		}
	}
}
