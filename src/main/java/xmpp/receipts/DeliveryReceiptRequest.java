/*
 * Marks an outgoing message as asking for a delivery receipt; addDeliveryReceiptRequest attaches
 * it, and the receiving manager's filter matches its element name and namespace.
 */
package xmpp.receipts;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * 请求回执实体类（NAMESPACE=="urn:xmpp:receipts"，ElementName="request"）
 */
public final class DeliveryReceiptRequest implements PacketExtension {

	@Override
	public String getElementName() {
		return "request";
	}

	@Override
	public String getNamespace() {
		return "urn:xmpp:receipts";
	}

	/**
	 * Always returns the same fixed element; a receipt request has no attributes or content.
	 */
	@Override
	public String toXML() {
		StringBuilder xml = new StringBuilder();
		xml.append("<request xmlns='urn:xmpp:receipts'/>");

		return xml.toString();
	}

}
