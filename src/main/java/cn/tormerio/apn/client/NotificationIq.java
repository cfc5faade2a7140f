/*
 * Builds the child XML of an outgoing IQ from five optional strings set through the setters.
 * getChildElementXML writes them in the fixed order id, apiKey, title, message, uri inside the
 * notification element.
 */
package cn.tormerio.apn.client;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The IQ &lt;notification xmlns="androidpn:iq:notification"&gt;.
 */
public class NotificationIq extends IQ {

	private String id;
	private String apiKey;
	private String title;
	private String message;
	private String uri;

	public void setId(String id) {
		this.id = id;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	@Override
	public String getChildElementXML() {
		StringBuilder xml = new StringBuilder("<notification xmlns=\"androidpn:iq:notification\">");
		append(xml, "id", id);
		append(xml, "apiKey", apiKey);
		append(xml, "title", title);
		append(xml, "message", message);
		append(xml, "uri", uri);
		return xml.append("</notification>").toString();
	}

	private static void append(StringBuilder xml, String name, String value) {
		// A null field is left out entirely rather than written as an empty element. The value is
		// XML-escaped so that characters such as & cannot break the element; for example, a title
		// of a&b is written as a&amp;b.
		if (value != null) {
			xml.append('<').append(name).append('>').append(StringUtils.escapeForXML(value))
					.append("</").append(name).append('>');
		}
	}
}
