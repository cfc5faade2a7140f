package c.b.b.c;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionCreationListener;

/**
 * 连接ConnectionListener类，当连接一经创建，自动额外加载类c_2
 */
final class d implements ConnectionCreationListener {

	/**
	 * Runs for every new connection; the new c_2 instance is not kept here.
	 */
	@Override
	public void connectionCreated(Connection connection) {
		new c_2(connection);
	}
}
