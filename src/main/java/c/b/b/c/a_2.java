package c.b.b.c;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 接收确认消息的实体类
 */
public final class a_2 implements PacketExtension {

	/**
	 * Id of the acknowledged message; set once in the constructor and written into toXML.
	 */
	private String a;

	public a_2(String receiptId) {
		this.a = receiptId;
	}

	public String getId() {
		return a;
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
		xml.append("<received xmlns='urn:xmpp:receipts' id='").append(StringUtils.escapeForXML(a))
				.append("'/>");

		return xml.toString();
	}

}
