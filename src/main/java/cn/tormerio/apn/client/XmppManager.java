/*
 * Coordinates the push connection. The constructor initialises AvpStore, MessageStore and AppInfo
 * and reads xmppHost and xmppPort from the settings, so it must be created before those singletons
 * are used. Work is queued as Runnables and handed one at a time to a single-thread executor. The
 * queue advances only when runTask is called, as RegisterPacketListener does after a registration
 * reply. When the connection closes on error, the connection listener starts a thread that
 * re-queues connect until the connection is authenticated.
 */
package cn.tormerio.apn.client;

import android.content.Context;
import android.util.Log;

import cn.tormerio.base.utilities.ConfigUtil;

import java.util.LinkedList;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;

/**
 * Runs the push client's tasks (connect, register, login, send) one after another.
 */
public class XmppManager {

	public static final String LOGTAG = LogUtil.makeLogTag(XmppManager.class);

	private static final long RECONNECT_WAIT = 5000;

	private final Context context;

	final String xmppHost;

	final int xmppPort;

	XMPPConnection connection;

	/**
	 * One thread, so tasks handed over never run at the same time.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Tasks waiting their turn; touched only inside the synchronized addTask and runTask.
	 */
	private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();

	/**
	 * True from when a task is handed to the executor until runTask finds the queue empty.
	 */
	private boolean running;

	private final ConnectionListener connectionListener = new PersistentConnectionListener();

	private final NotificationPacketListener notificationPacketListener = new NotificationPacketListener(this);

	/**
	 * The current reconnection thread, or null; guarded by the synchronized start and stop
	 * methods.
	 */
	private Thread reconnection;

	public XmppManager(Context context) {
		this.context = context;
		AvpStore.init(context);
		MessageStore.init(context);
		AppInfo.init(context);
		Properties settings = ConfigUtil.readSettings(context);
		xmppHost = settings.getProperty("xmppHost");
		// parseInt throws NumberFormatException when xmppPort is missing or not a number. That
		// happens, for example, when readSettings could not read the file and returned empty
		// Properties.
		xmppPort = Integer.parseInt(settings.getProperty("xmppPort"));
	}

	public static boolean isConnected(XmppManager manager) {
		return manager.connection != null && manager.connection.isConnected();
	}

	public static boolean isAuthenticated(XmppManager manager) {
		return manager.connection != null && manager.connection.isAuthenticated();
	}

	/**
	 * Registration is judged only by a stored password, so clearing XMPP_PASSWORD, as
	 * reregisterAccount does, makes this false.
	 */
	public static boolean isRegistered() {
		return AvpStore.getInstance().getAVPValue("XMPP_PASSWORD", null) != null;
	}

	/**
	 * Returns a random UUID in its 36-character hyphenated form.
	 */
	public static String newPassword() {
		return UUID.randomUUID().toString();
	}

	/**
	 * The three tasks are queued in this order. Registering therefore starts only after
	 * connecting, and login only after registering, each when runTask hands it over.
	 */
	public void connect() {
		addTask(new ConnectTask(this));
		addTask(new RegisterTask(this));
		addTask(new LoginTask(this));
	}

	/**
	 * Queues the message; it goes out with a receipt request.
	 */
	public void sendMessage(Message message) {
		addTask(new SendReceiptTask(this, message));
	}

	public void reregisterAccount() {
		// Clearing the password first makes isRegistered false before the new registration runs.
		AvpStore.getInstance().setAVPValue("XMPP_PASSWORD", null);
		addTask(new RegisterTask(this));
		addTask(new LoginTask(this));
		runTask();
	}

	/**
	 * When idle, the task goes straight to the executor and running becomes true; otherwise it
	 * waits in tasks. For example, connect on an idle manager starts ConnectTask and queues
	 * RegisterTask and LoginTask.
	 */
	private synchronized void addTask(Runnable task) {
		if (running) {
			tasks.add(task);
		} else {
			running = true;
			executor.execute(task);
		}
	}

	/**
	 * Runs the next queued task, if any.
	 */
	public synchronized void runTask() {
		Runnable task = tasks.poll();
		// poll returns null on an empty queue. That clears running, so the next addTask starts its
		// task at once.
		running = task != null;
		if (running) {
			executor.execute(task);
		}
	}

	public synchronized void startReconnectionThread() {
		// A thread is started only if none exists or the last one has finished, so repeated errors
		// do not start parallel loops.
		if (reconnection == null || !reconnection.isAlive()) {
			reconnection = new ReconnectionThread();
			reconnection.start();
		}
	}

	public synchronized void stopReconnectionThread() {
		if (reconnection != null) {
			// interrupt wakes the thread from its sleep, and the resulting InterruptedException
			// ends its loop.
			reconnection.interrupt();
			reconnection = null;
		}
	}

	public XMPPConnection getConnection() {
		return connection;
	}

	public void setConnection(XMPPConnection connection) {
		this.connection = connection;
	}

	public String getUsername() {
		return AvpStore.getInstance().getAVPValue("XMPP_USERNAME", null);
	}

	public String getPassword() {
		return AvpStore.getInstance().getAVPValue("XMPP_PASSWORD", null);
	}

	public Context getContext() {
		return context;
	}

	public ConnectionListener getConnectionListener() {
		return connectionListener;
	}

	public NotificationPacketListener getNotificationPacketListener() {
		return notificationPacketListener;
	}

	/**
	 * Waits, then connects and logs in again, until logged in.
	 */
	private class ReconnectionThread extends Thread {

		@Override
		public void run() {
			try {
				// Each pass waits RECONNECT_WAIT, 5000 ms, then queues connect again. While the
				// connection stays unauthenticated, that adds three tasks every five seconds.
				while (!isAuthenticated(XmppManager.this)) {
					Thread.sleep(RECONNECT_WAIT);
					Log.i(LOGTAG, "Trying to reconnect");
					connect();
				}
			} catch (InterruptedException e) {
				Log.d(LOGTAG, "Reconnection stopped");
			}
		}
	}

	/**
	 * Starts the reconnection thread when the connection closes on error.
	 */
	private class PersistentConnectionListener implements ConnectionListener {

		@Override
		public void connectionClosed() {
			// A normal close does not start reconnection.
			Log.d(LOGTAG, "connectionClosed()");
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			Log.d(LOGTAG, "connectionClosedOnError()", e);
			startReconnectionThread();
		}

		@Override
		public void reconnectingIn(int seconds) {
		}

		@Override
		public void reconnectionFailed(Exception e) {
		}

		@Override
		public void reconnectionSuccessful() {
		}
	}
}
