/*
 * Registered in DeliveryReceiptManager's static initializer; for each new connection the manager's
 * constructor adds it to the shared map and as a packet listener.
 */
package xmpp.receipts;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionCreationListener;

/**
 * 连接ConnectionListener类，当连接一经创建，自动额外加载类DeliveryReceiptManager
 */
final class ReceiptManagerCreationListener implements ConnectionCreationListener {

	/**
	 * Runs for every new connection; the new DeliveryReceiptManager instance is not kept here.
	 */
	@Override
	public void connectionCreated(Connection connection) {
		new DeliveryReceiptManager(connection);
	}
}
