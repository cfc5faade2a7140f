package c.b.b.c;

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
public final class c_2 implements PacketListener {

	private static final Map<Connection, c_2> instances = new HashMap<Connection, c_2>();

	static {
		Connection.addConnectionCreationListener(new d());
	}

	private final Connection connection;

	private volatile boolean autoReceipts;

	/**
	 * Only the first manager of a connection is kept and listens; later ones do nothing.
	 */
	c_2(Connection connection) {
		this.connection = connection;
		synchronized (instances) {
			if (!instances.containsKey(connection)) {
				instances.put(connection, this);
				connection.addPacketListener(this, new PacketExtensionFilter("request", "urn:xmpp:receipts"));
			}
		}
	}

	public static c_2 getInstanceFor(Connection connection) {
		synchronized (instances) {
			c_2 manager = instances.get(connection);
			return manager != null ? manager : new c_2(connection);
		}
	}

	public void enableAutoReceipts() {
		autoReceipts = true;
	}

	@Override
	public void processPacket(Packet packet) {
		if (autoReceipts) {
			Message receipt = new Message(packet.getFrom(), Message.Type.normal);
			receipt.addExtension(new a_2(packet.getPacketID()));
			connection.sendPacket(receipt);
		}
	}

	public static void addDeliveryReceiptRequest(Message message) {
		message.addExtension(new e());
	}
}
