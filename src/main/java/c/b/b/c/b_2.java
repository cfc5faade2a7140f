package c.b.b.c;

import c.b.a.d.m;

import java.util.Map;

/**
 * 接收确认消息的XML解析类
 */
public final class b_2 extends c.b.a.e.a_2 {

	/**
	 * Builds a receipt from the element's id attribute; an absent attribute gives a null id.
	 */
	@Override
	protected m a(Map<String, String> attributes) {
		return new a_2(attributes.get("id"));
	}

}
