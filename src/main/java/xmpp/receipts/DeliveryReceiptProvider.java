/*
 * Turns an incoming received element into a DeliveryReceipt, reading only its attribute, without
 * moving the parser past the start tag.
 */
package xmpp.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;

import org.xmlpull.v1.XmlPullParser;

/**
 * 接收确认消息的XML解析类
 */
public final class DeliveryReceiptProvider implements PacketExtensionProvider {

	/**
	 * Builds a receipt from the element's id attribute; an absent attribute gives a null id.
	 */
	@Override
	public PacketExtension parseExtension(XmlPullParser parser) {
		return new DeliveryReceipt(parser.getAttributeValue("", "id"));
	}

}
