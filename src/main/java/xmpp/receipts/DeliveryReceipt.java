/*
 * The receipt sent back for a message that asked for one: a fixed element name and namespace, plus
 * the id of the acknowledged message. toXML escapes that id, so an id such as it's-1 cannot end
 * the single-quoted attribute early.
 */
package xmpp.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 接收确认消息的实体类
 */
public final class DeliveryReceipt implements PacketExtension {

	/**
	 * Id of the acknowledged message; set once in the constructor and written into toXML.
	 */
	private String id;

	public DeliveryReceipt(String receiptId) {
		this.id = receiptId;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getElementName() {
		return "received";
	}

	@Override
	public String getNamespace() {
		return "urn:xmpp:receipts";
	}

	@Override
	public String toXML() {
		StringBuilder xml = new StringBuilder();
		xml.append("<received xmlns='urn:xmpp:receipts' id='").append(StringUtils.escapeForXML(id))
				.append("'/>");

		return xml.toString();
	}

}
