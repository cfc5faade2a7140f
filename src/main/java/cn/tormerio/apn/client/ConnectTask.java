/*
 * Builds a Smack connection configuration for the manager's host and port, with TLS required and
 * SASL and compression turned off, and stores the new connection on the manager. It then registers
 * the delivery-receipt extension providers, turns on automatic receipts, and connects. After
 * connecting it registers the notification IQ provider. Whether the connect succeeds, fails or is
 * skipped because a connection already exists, the task ends by calling service.runTask() so the
 * manager's task queue moves on.
 */
package cn.tormerio.apn.client;

import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.ProviderManager;
import xmpp.receipts.DeliveryReceiptProvider;
import xmpp.receipts.DeliveryReceiptManager;
import xmpp.receipts.DeliveryReceiptRequestProvider;

final class ConnectTask implements Runnable {
	final XmppManager service;

	ConnectTask(XmppManager service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Create a new connection only if not connected yet
		if (!XmppManager.isConnected(this.service)) {
			ConnectionConfiguration conn = new ConnectionConfiguration(service.xmppHost,
					service.xmppPort);

			try {
				conn = new ConnectionConfiguration (service.xmppHost, service.xmppPort);

			} catch (Exception e) {
				Log.d("xxx", "Error -- unable to obtain XMPP connection");
			}

			conn.setSecurityMode(SecurityMode.required);
			conn.setSASLAuthenticationEnabled(false);
			conn.setCompressionEnabled(false);
			// Smack's own reconnection is off: it would log the old connection in beside the
			// reconnection thread's new one, and each would keep replacing the other.
			conn.setReconnectionAllowed(false);
			XMPPConnection connection = new XMPPConnection(conn);
			// The connection is stored on the manager before connect(), so it is already set even
			// when connect() throws.
			service.setConnection(connection);

			ProviderManager providerManager = ProviderManager.getInstance();
			providerManager.addExtensionProvider(  
					"received", "urn:xmpp:receipts",  
					new DeliveryReceiptProvider());  
			providerManager.addExtensionProvider(  
					"request", "urn:xmpp:receipts",  
					new DeliveryReceiptRequestProvider()); 
			DeliveryReceiptManager receiptmanager = DeliveryReceiptManager.getInstanceFor(connection);
			receiptmanager.enableAutoReceipts();

			try {
				connection.connect();
				// This runs only after connect() returns normally; when connect() throws an
				// XMPPException, the notification IQ provider is not registered here.
				ProviderManager.getInstance().addIQProvider("notification", "androidpn:iq:notification",
						new NotificationIqProvider());
			} catch (XMPPException e) {
				Log.d("LOGTAG", "XMPP connection failed");
			}

		} else {
			Log.d(XmppManager.LOGTAG, "XMPP connected already");
		}

		// This is reached on every path: success, failed connect, or already connected.
		service.runTask();
	}
}
