package c.b.b.c;

import c.b.a.h_2;
import c.b.a.m;

/**
 * 连接ConnectionListener类，当连接一经创建，自动额外加载类c_2
 */
final class d implements m {

	/**
	 * Runs for every new connection; the new c_2 instance is not kept here.
	 */
	@Override
	public void connectionCreated(h_2 connection) {
		new c_2(connection);
	}
}
