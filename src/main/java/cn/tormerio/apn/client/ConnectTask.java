package cn.tormerio.apn.client;

import android.util.Log;

import c.b.a.ao;
import c.b.a.ap;
import c.b.a.k;
import c.b.a.l;
import c.b.a.e.d;
import xmpp.receipts.b_2;
import xmpp.receipts.c_2;
import xmpp.receipts.f;

final class ConnectTask implements Runnable {
	final XmppManager service;
	final XmppManager serviceRef;

	ConnectTask(XmppManager service) {
		this.service = service;
		serviceRef = this.service;
	}

	@Override
	public void run() {
		// Create a new connection only if not connected yet
		if (!XmppManager.isConnected(this.serviceRef)) {
			k conn = new k(service.xmppHost,
					service.xmppPort);

			try {
				conn = new k (service.xmppHost, service.xmppPort);

			} catch (Exception e) {
				Log.d("xxx", "Error -- unable to obtain XMPP connection");
			}

			// TLS is required while SASL and compression are off; all are set before the
			// connection is wrapped.
			conn.setSecurityMode(l.required);
			conn.setSASLAuthenticationEnabled(false);
			conn.setCompressionEnabled(false);
			ao connection = new ao(conn);
			serviceRef.setConnection(connection);

			// Receipt providers and auto receipts are set up before connect, so they are in place
			// for the first incoming packets.
			d prodiver = d.getInstance();
			prodiver.addExtensionProvider(  
					"received", "urn:xmpp:receipts",  
					new b_2());  
			prodiver.addExtensionProvider(  
					"request", "urn:xmpp:receipts",  
					new f()); 
			c_2 receiptmanager = c_2.getInstanceFor(connection);
			receiptmanager.enableAutoReceipts();

			try {
				connection.connect();
				d.getInstance().addIQProvider("notification", "androidpn:iq:notification",
						new NotificationIqProvider());
			} catch (ap e) {
				Log.d("LOGTAG", "XMPP connection failed");
			}

		} else {
			Log.d(XmppManager.LOGTAG, "XMPP connected already");
		}

		// Also reached after a caught connect failure or when already connected, so the next
		// queued task still runs.
		serviceRef.runTask();
	}
}
