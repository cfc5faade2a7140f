/*
 * Parses a notification IQ into a NotificationIq. It reads parser events until the closing
 * notification tag and takes the text of the id, apiKey, title, message and uri child elements.
 */
package cn.tormerio.apn.client;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;

public final class NotificationIqProvider implements IQProvider {

	@Override
	public IQ parseIQ(XmlPullParser parser) throws IOException, XmlPullParserException {
		NotificationIq notification = new NotificationIq();

		boolean done = false;

		while (!done) {
			// nextText() leaves the parser on the child's end tag, so this next() call moves past
			// it to the following event.
			int eventType = parser.next();

			if (eventType == XmlPullParser.START_TAG) {

				// Unknown child tags are skipped. If a tag appears twice, the later text
				// overwrites the earlier one.
				if ("id".equals(parser.getName())) {
					notification.setId(parser.nextText());
				}

				if ("apiKey".equals(parser.getName())) {
					notification.setApiKey(parser.nextText());
				}

				if ("title".equals(parser.getName())) {
					notification.setTitle(parser.nextText());
				}

				if ("message".equals(parser.getName())) {
					notification.setMessage(parser.nextText());
				}

				if ("uri".equals(parser.getName())) {
					notification.setUri(parser.nextText());
				}

			} else if (eventType == XmlPullParser.END_TAG) {
				// Only the end tag named notification stops the loop; end tags with other names
				// are passed over.
				if ("notification".equals(parser.getName())) {
					done = true;
				}
			}
		}

		return notification;
	}

}
