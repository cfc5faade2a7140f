package c.b.b.c;

import c.b.a.d.m;

import org.xmlpull.v1.XmlPullParser;

/**
 * <request xmlns='urn:xmpp:receipts'/>格式XML的解析类
 */
public final class f implements c.b.a.e.c_2 {

	/**
	 * Never advances the parser; the request element is empty, so there is nothing to read.
	 */
	@Override
	public m parseExtension(XmlPullParser parser) {
		return new e();
	}

}
