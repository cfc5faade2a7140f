/*
 * Receives the reply to a registration. On a RESULT it saves the username and password it was
 * built with into AvpStore. XmppManager.isRegistered, getUsername and getPassword read those same
 * keys.
 */
package cn.tormerio.apn.client;

import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * Handles the server's answer to a registration; the queue moves on either way.
 */
final class RegisterPacketListener implements PacketListener {

	private final RegisterTask task;

	private final String username;

	private final String password;

	RegisterPacketListener(RegisterTask task, String username, String password) {
		this.task = task;
		this.username = username;
		this.password = password;
	}

	@Override
	public void processPacket(Packet packet) {
		// Any packet that is not an IQ throws ClassCastException here.
		IQ response = (IQ) packet;
		if (response.getType() == IQ.Type.RESULT) {
			AvpStore store = AvpStore.getInstance();
			store.setAVPValue("XMPP_USERNAME", username);
			store.setAVPValue("XMPP_PASSWORD", password);
			Log.i(XmppManager.LOGTAG, "Account registered: " + username);
		} else {
			Log.e(XmppManager.LOGTAG, "Registration failed: " + response.getError());
		}
		task.service.runTask();
	}
}
