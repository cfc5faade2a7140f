/*
 * Logs in on the manager's connection when it is not yet authenticated. It first registers the
 * receipt providers and automatic receipts for that connection, then adds the manager's connection
 * listener and a notification listener for Message packets. After a successful login it advances
 * the task queue. An error whose message contains "401" triggers account re-registration instead.
 * Any other failure advances the queue and starts the reconnection thread. When the connection is
 * already authenticated, the task stops the reconnection thread and advances the queue.
 */
package cn.tormerio.apn.client;

import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.FromContainsFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ProviderManager;
import xmpp.receipts.DeliveryReceiptProvider;
import xmpp.receipts.DeliveryReceiptManager;
import xmpp.receipts.DeliveryReceiptRequestProvider;

final class LoginTask implements Runnable {
	final XmppManager service;

	LoginTask(XmppManager service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (!XmppManager.isAuthenticated(this.service)) {

			try {

				ProviderManager providerManager = ProviderManager.getInstance();
				providerManager.addExtensionProvider(  
						"received", "urn:xmpp:receipts",  
						new DeliveryReceiptProvider());  
				providerManager.addExtensionProvider(  
						"request", "urn:xmpp:receipts",  
						new DeliveryReceiptRequestProvider()); 
				DeliveryReceiptManager receiptmanager = DeliveryReceiptManager.getInstanceFor(service.connection);

				receiptmanager.enableAutoReceipts();

				// The third argument is the XMPP resource this client logs in with.
				service.getConnection().login(service.getUsername(),
						service.getPassword(), "Example_apn_client");

				if (service.getConnectionListener() != null) {
					service.getConnection().addConnectionListener(
							service.getConnectionListener());
				}

				// A packet must pass both filters: it must be a Message, and its sender address
				// must contain the substring "example_operator".
				AndFilter packetFilter = new AndFilter(new PacketTypeFilter(
						Message.class), new FromContainsFilter(
						"example_operator"));

				PacketListener notificationPacketListener = service.getNotificationPacketListener();
				service.connection.addPacketListener(notificationPacketListener,
						packetFilter);
				// On success the queue advances from inside the try block; none of the catch
				// branches run.
				service.runTask();
			} catch (XMPPException e) {
				Log.e(XmppManager.LOGTAG, "LoginTask.run()... xmpp error");
				Log.e(XmppManager.LOGTAG, "Failed to login to xmpp server. Caused by: "
						+ e.getMessage());

				String errorMessage = e.getMessage();

				// 401: the account is not accepted, so register it again
				if (errorMessage != null && errorMessage.contains("401")) {
					// In this branch the queue is not advanced here; only reregisterAccount() is
					// called.
					service.reregisterAccount();
				} else {

					// the xmpp connection cant be established, so we need to
					// startThread on the next runnable task
					service.runTask();

					// The queue is advanced before the reconnection thread is started, so the next
					// queued task runs without waiting for a reconnect.
					service.startReconnectionThread();
				}
			} catch (Exception e) {
				Log.e(XmppManager.LOGTAG, "LoginTask.run()... other error");
				Log.e(XmppManager.LOGTAG, "Failed to login to xmpp server. Caused by: "
						+ e.getMessage());

				service.runTask();

				service.startReconnectionThread();
			}
		} else {
			// Being authenticated means no reconnection is needed, so any running reconnection
			// thread is stopped before the queue moves on.
			service.stopReconnectionThread();
			service.runTask();
		}
	}
}
