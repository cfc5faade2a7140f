/*
 * Turns each incoming request element into a fresh DeliveryReceiptRequest; the object holds no
 * state, so all parsed requests are alike.
 */
package xmpp.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;

import org.xmlpull.v1.XmlPullParser;

/**
 * <request xmlns='urn:xmpp:receipts'/>格式XML的解析类
 */
public final class DeliveryReceiptRequestProvider implements PacketExtensionProvider {

	/**
	 * Never advances the parser; the request element is empty, so there is nothing to read.
	 */
	@Override
	public PacketExtension parseExtension(XmlPullParser parser) {
		return new DeliveryReceiptRequest();
	}

}
