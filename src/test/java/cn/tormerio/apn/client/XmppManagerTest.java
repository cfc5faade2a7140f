/*
 * Integration tests that create XmppService under Robolectric and wait for its XmppManager to log
 * in to a local XMPP server. A second account, the operator, then drives the client over a plain
 * connection. The tests check the application's recorded broadcast intents and read stored rows
 * straight from MessageStore's database. Every wait polls through tick, which fails once its
 * deadline passes. tearDown stops the reconnection thread before disconnecting, and closes the
 * operator only if a test opened it.
 */
package cn.tormerio.apn.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import xmpp.receipts.DeliveryReceipt;
import xmpp.receipts.DeliveryReceiptProvider;
import xmpp.receipts.DeliveryReceiptManager;
import xmpp.receipts.DeliveryReceiptRequestProvider;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketExtensionFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ProviderManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs against the Prosody of stubs/prosody.sh on 127.0.0.1:5222. */
@RunWith(RobolectricTestRunner.class)
public class XmppManagerTest {
	static final String NS = "urn:xmpp:receipts";
	XmppManager manager;
	XMPPConnection op;

	@After
	public void tearDown() {
		manager.stopReconnectionThread();
		manager.getConnection().disconnect();
		if (op != null) op.disconnect();
	}

	@Test
	public void startConnectsSecurelyRegistersAndLogsIn() {
		start();
		XMPPConnection c = manager.getConnection();
		// The stream is encrypted and uncompressed, and SASL reports no authentication even though
		// start waited for a login, so the login went another way.
		assertTrue(c.isSecureConnection());
		assertFalse(c.isUsingCompression());
		assertFalse(c.getSASLAuthentication().isAuthenticated());
		// Providers are looked up in the global ProviderManager, so starting the service must have
		// registered the notification IQ and both receipt elements.
		ProviderManager pm = ProviderManager.getInstance();
		assertTrue(pm.getIQProvider("notification", "androidpn:iq:notification") instanceof NotificationIqProvider);
		assertTrue(pm.getExtensionProvider("received", NS) instanceof DeliveryReceiptProvider);
		assertTrue(pm.getExtensionProvider("request", NS) instanceof DeliveryReceiptRequestProvider);
		assertNotNull(manager.getPassword());
		assertEquals(manager.getUsername() + "@127.0.0.1/Example_apn_client", c.getUser());
	}

	@Test
	public void rejectedLoginRegistersAgain() {
		// A name built from newPassword's output without its dashes is stored together with a
		// wrong password before the service starts.
		String name = XmppManager.newPassword().replace("-", "");
		RuntimeEnvironment.getApplication().getSharedPreferences("apn_client", 0).edit()
				.putString("XMPP_USERNAME", name).putString("XMPP_PASSWORD", "wrong").commit();
		start();
		// The stored name survives while the password changes: after the rejected login the client
		// registered again under the same name.
		assertEquals(name + "@127.0.0.1/Example_apn_client", manager.getConnection().getUser());
		assertNotEquals("wrong", manager.getPassword());
	}

	@Test
	public void pushMessageIsStoredAndBroadcast() throws Exception {
		start();
		Message m = push("the body");
		m.setProperty("appID", "app1");
		m.setProperty("title", "T");
		m.setProperty("sendDate", "1700000000000");
		m.setProperty("uri", "u1");
		m.setProperty("sender", "S");
		m.setProperty("customizeTabId", "tab9");
		m.setProperty("mK", "k0");
		// A throwaway HTTP server on a port the system picks serves one PNG for every path and
		// counts the requests, so the test can show that the attachment was fetched exactly once.
		HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		AtomicInteger fetched = new AtomicInteger();
		images.createContext("/", x -> {
			byte[] png = Files.readAllBytes(Paths.get("stubs/data/images/ad1.png"));
			fetched.incrementAndGet();
			x.sendResponseHeaders(200, png.length);
			x.getResponseBody().write(png);
			x.close();
		});
		images.start();
		m.setProperty("attachment", "http://127.0.0.1:" + images.getAddress().getPort() + "/ad1.png");
		op.sendPacket(m);
		// Each push yields two broadcasts: first one whose action is the user name, carrying the
		// notification extras, then one whose action is the tab id plus _RECEIVE_MSG, carrying the
		// stored row's id.
		List<Intent> sent = broadcasts(2);
		images.stop(0);
		assertEquals("the attachment's thumbnail is fetched", 1, fetched.get());
		Intent toUser = sent.get(0);
		assertEquals(manager.getUsername(), toUser.getAction());
		assertEquals(m.getPacketID(), toUser.getStringExtra("NOTIFICATION_ID"));
		assertEquals("T", toUser.getStringExtra("NOTIFICATION_TITLE"));
		assertEquals("the body", toUser.getStringExtra("NOTIFICATION_MESSAGE"));
		assertEquals("tab9", toUser.getStringExtra("tabID"));
		assertEquals("tab9_RECEIVE_MSG", sent.get(1).getAction());
		// The row follows the SELECT's column order; the last two columns, mType and status, read
		// "0" for a message sent without mT.
		assertArrayEquals(new String[] { "app1", "S", "the body", m.getPacketID(), "1700000000000", "T", "u1",
				"tab9", "k0", "0", "0" }, row(sent.get(1).getLongExtra("id", -1)));
	}

	@Test
	public void typeThreeMarksByKeyAndMissingTabGoesToNoTab() throws Exception {
		start();
		Message first = push("first");
		first.setProperty("mK", "k1");
		// No customizeTabId is set, so the second broadcast uses NO_TABID_RECEIVE_MSG instead of a
		// tab's action.
		op.sendPacket(first);
		Intent toApp = broadcasts(2).get(1);
		assertEquals("NO_TABID_RECEIVE_MSG", toApp.getAction());
		Message three = push("three");
		three.setProperty("mK", "k1");
		three.setProperty("mT", "3");
		// A message with mT "3" and the same mK k1 changes the first message's row, found again by
		// the id from its broadcast: its status, index 10, becomes "10".
		op.sendPacket(three);
		// Four broadcasts in all, two per message, ensure the second message was handled before
		// the row is read.
		broadcasts(4);
		assertEquals("10", row(toApp.getLongExtra("id", -1))[10]);
	}

	@Test
	public void notificationIqIsParsed() throws Exception {
		start();
		// The collector is made before sending, because a collector catches only packets that
		// arrive after it exists.
		PacketCollector got = manager.getConnection().createPacketCollector(new PacketTypeFilter(NotificationIq.class));
		NotificationIq n = new NotificationIq();
		n.setId("7");
		n.setApiKey("key");
		n.setTitle("T & x");
		n.setMessage("M");
		n.setUri("");
		n.setType(IQ.Type.SET);
		// Addressed to the client's full JID, so the server delivers the IQ to that exact session.
		n.setTo(manager.getConnection().getUser());
		operator().sendPacket(n);
		// The empty uri still comes back as an empty element, and the & in the title comes back
		// escaped as &amp;.
		assertEquals("<notification xmlns=\"androidpn:iq:notification\"><id>7</id><apiKey>key</apiKey>"
				+ "<title>T &amp; x</title><message>M</message><uri></uri></notification>",
				((IQ) got.nextResult(5000)).getChildElementXML());
	}

	@Test
	public void queuedMessageGoesOutWithReceiptRequestAndMarksRow() throws Exception {
		start();
		// An empty PushMessage is stored first, so there is a row whose id the outgoing message
		// carries in its _id property.
		long id = MessageStore.getInstance().putMessage(new PushMessage());
		// The operator's collector is created before sending and catches only messages that carry
		// a receipt request.
		PacketCollector got = operator().createPacketCollector(new PacketExtensionFilter("request", NS));
		Message m = new Message("example_operator@127.0.0.1", Message.Type.chat);
		m.setBody("out");
		m.setProperty("_id", String.valueOf(id));
		manager.sendMessage(m);
		// The same packet id at the operator shows that the manager attached the request to this
		// very message.
		assertEquals(m.getPacketID(), got.nextResult(5000).getPacketID());
		// Status, index 10, must turn to "1" within 5 seconds; the loop below re-reads the row
		// every 50 ms.
		long end = System.currentTimeMillis() + 5000;
		while (!"1".equals(row(id)[10])) tick(end);
	}

	@Test
	public void receiptRequestIsAnsweredOnce() throws Exception {
		start();
		Message m = push("asks for a receipt");
		// An id with an apostrophe checks that the id is escaped inside the single-quoted
		// attribute and parsed back unchanged.
		m.setPacketID("it's-1");
		DeliveryReceiptManager.addDeliveryReceiptRequest(m);
		PacketCollector got = op.createPacketCollector(new PacketExtensionFilter("received", NS));
		op.sendPacket(m);
		DeliveryReceipt receipt = (DeliveryReceipt) got.nextResult(5000).getExtension("received", NS);
		assertEquals(m.getPacketID(), receipt.getId());
		// A second receipt within a second would mean the request was answered twice, as two
		// managers on one connection would do.
		assertNull(got.nextResult(1000));
	}

	@Test
	public void droppedConnectionReconnects() throws Exception {
		start();
		XMPPConnection old = manager.getConnection();
		// the same account and resource logging in elsewhere makes the server close this stream
		XMPPConnection other = connection();
		other.login(manager.getUsername(), manager.getPassword(), "Example_apn_client");
		// Waits up to 20 seconds both for a new connection object and for it to be authenticated;
		// the old object, or a new one not yet logged in, keeps the loop going.
		long end = System.currentTimeMillis() + 20000;
		while (manager.getConnection() == old || !XmppManager.isAuthenticated(manager)) tick(end);
		// Closed here because tearDown disconnects only the manager's connection and op.
		other.disconnect();
	}

	void start() {
		// create() runs the service's onCreate; xmppManager is read right after it, and the loop
		// then waits up to 10 seconds for authentication.
		manager = Robolectric.buildService(XmppService.class).create().get().xmppManager;
		long end = System.currentTimeMillis() + 10000;
		while (!XmppManager.isAuthenticated(manager)) tick(end);
	}

	/**
	 * Checks the deadline before each 50 ms sleep, so a wait fails at most one tick late; an
	 * interrupt becomes an AssertionError rather than being lost.
	 */
	static void tick(long end) {
		assertTrue("timed out", System.currentTimeMillis() < end);
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Connection for test accounts: with SASL off, login uses the non-SASL method, and with
	 * reconnection off a closed stream stays closed.
	 */
	static XMPPConnection connection() throws XMPPException {
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222);
		config.setSASLAuthenticationEnabled(false);
		config.setReconnectionAllowed(false);
		XMPPConnection c = new XMPPConnection(config);
		c.connect();
		return c;
	}

	/**
	 * Opened at most once per test and kept in op, so that tearDown can close it.
	 */
	XMPPConnection operator() throws XMPPException {
		if (op != null) return op;
		op = connection();
		try {
			// Runs on every first use in a test; the account stays on the server between runs, so
			// the later login works either way.
			op.getAccountManager().createAccount("example_operator", "operator");
		} catch (XMPPException e) {
			// 409: registered by an earlier run
		}
		op.login("example_operator", "operator", "operator");
		return op;
	}

	/** A message from the operator to the client, with a body. */
	Message push(String body) throws XMPPException {
		operator();
		// Addressed to the bare JID with no resource and no type set; operator() is called first
		// so that op exists for the caller's sendPacket.
		Message m = new Message(manager.getUsername() + "@127.0.0.1");
		m.setBody(body);
		return m;
	}

	/**
	 * Polls for up to 5 seconds until at least n intents have been broadcast, then returns the
	 * whole recorded list in sending order, so index 0 is the first broadcast of the test.
	 */
	List<Intent> broadcasts(int n) {
		long end = System.currentTimeMillis() + 5000;
		while (shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() < n) tick(end);
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	/**
	 * Reads one stored message by _id. The 11 columns come in a fixed order that the index-based
	 * asserts rely on; index 10 is status. Every column is read as text, so numbers come back as
	 * strings such as "0", and an unknown id fails at moveToFirst.
	 */
	static String[] row(long id) {
		Cursor c = MessageStore.getInstance().getReadableDatabase().rawQuery("SELECT appID, sender, body, packetID,"
				+ " sendDate, title, uri, tabID, mKey, mType, status FROM message WHERE _id=?",
				new String[] { String.valueOf(id) });
		assertTrue(c.moveToFirst());
		String[] row = new String[11];
		for (int i = 0; i < 11; i++) row[i] = c.getString(i);
		c.close();
		return row;
	}
}
