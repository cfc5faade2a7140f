/*
 * When the account is not yet registered, sends an in-band Registration IQ of type SET. It carries
 * the stored username and a newly generated password. A RegisterPacketListener is added first,
 * filtered on the registration's packet ID and the IQ type, so it is in place before the reply can
 * arrive. Otherwise the task queue simply advances.
 */
package cn.tormerio.apn.client;

import android.util.Log;

import java.util.HashMap;

import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Registration;

final class RegisterTask implements Runnable {
	final XmppManager service;

	RegisterTask(XmppManager service) {
		this.service = service;
	}

	@Override
	public void run() {

		Log.d(XmppManager.LOGTAG, "RegisterTask.run()...");

		if (!XmppManager.isRegistered()) {

			AvpStore settings = AvpStore
					.getInstance();
			String username = settings.getAVPValue("XMPP_USERNAME", null);
			String password = XmppManager.newPassword();
			// Step 1/2 set callback listener

			Registration registration = new Registration();
			// The packet ID is read from the same Registration object that is sent later, so the
			// filter matches only the reply to this request.
			AndFilter packetFilter = new AndFilter(
					new PacketIDFilter(registration.getPacketID()), new PacketTypeFilter(
							IQ.class));
			// The listener receives this task together with the generated credentials, which are
			// the same values placed in the registration attributes below.
			RegisterPacketListener packetListener = new RegisterPacketListener(
					this, username, password);
			service.connection.addPacketListener(packetListener,
					packetFilter);

			// Step 2/2 send packet to the server
			registration.setType(IQ.Type.SET);
			registration.setAttributes(new HashMap<String, String>());
			registration.getAttributes().put("username", username);
			registration.getAttributes().put("password", password);
			// When disconnected, nothing is sent, the listener is taken off again and the queue
			// advances.
			if (XmppManager.isConnected(this.service)) {
				service.connection.sendPacket(registration);
			}else{
				service.connection.removePacketListener(packetListener);
				this.service.runTask();
			}

		} else {
			// When already registered, nothing is sent and the queue advances.
			service.runTask();
		}
	}
}
