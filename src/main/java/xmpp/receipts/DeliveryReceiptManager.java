/*
 * Keeps at most one manager per connection in a static map. Loading the class registers a creation
 * listener, so every connection made afterwards gets a manager that listens for messages carrying
 * a receipt request. Once enableAutoReceipts has been called, each such message is answered by a
 * normal message to its sender, holding a DeliveryReceipt with the message's packet id.
 */
package xmpp.receipts;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketExtensionFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * 回执管理类：每个连接一个；开启自动回执后，对带有请求回执的消息回复接收确认
 */
public final class DeliveryReceiptManager implements PacketListener {

	private static final Map<Connection, DeliveryReceiptManager> instances = new HashMap<Connection, DeliveryReceiptManager>();

	static {
		Connection.addConnectionCreationListener(new ReceiptManagerCreationListener());
	}

	private final Connection connection;

	/**
	 * volatile, so a flag set on one thread is seen by the thread that delivers packets to
	 * processPacket.
	 */
	private volatile boolean autoReceipts;

	/**
	 * Only the first manager of a connection is kept and listens; later ones do nothing.
	 */
	DeliveryReceiptManager(Connection connection) {
		this.connection = connection;
		synchronized (instances) {
			if (!instances.containsKey(connection)) {
				instances.put(connection, this);
				connection.addPacketListener(this, new PacketExtensionFilter("request", "urn:xmpp:receipts"));
			}
		}
	}

	public static DeliveryReceiptManager getInstanceFor(Connection connection) {
		synchronized (instances) {
			DeliveryReceiptManager manager = instances.get(connection);
			// The constructor puts itself into the map while this lock is held, and the lock can
			// be taken again on the same thread, so later calls find the manager made here.
			return manager != null ? manager : new DeliveryReceiptManager(connection);
		}
	}

	public void enableAutoReceipts() {
		autoReceipts = true;
	}

	@Override
	public void processPacket(Packet packet) {
		if (autoReceipts) {
			Message receipt = new Message(packet.getFrom(), Message.Type.normal);
			receipt.addExtension(new DeliveryReceipt(packet.getPacketID()));
			connection.sendPacket(receipt);
		}
	}

	public static void addDeliveryReceiptRequest(Message message) {
		message.addExtension(new DeliveryReceiptRequest());
	}
}
