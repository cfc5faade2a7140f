package cn.tormerio.apn.client;

import android.util.Log;

import c.b.a.c.a_2;
import c.b.a.d.q;

final class RegisterTask implements Runnable {
	final XmppManager service;
	final XmppManager serviceRef;

	RegisterTask(XmppManager service) {
		this.service = service;
		serviceRef = this.service;
	}

	@Override
	public void run() {

		Log.d(XmppManager.LOGTAG, "RegisterTask.run()...");

		// Registration happens only once; an already registered client just advances the queue.
		if (!XmppManager.isRegistered()) {

			AvpStore settings = AvpStore
					.getInstance();
			String username = settings.getAVPValue("XMPP_USERNAME", null);
			String password = XmppManager.newPassword();
			// Step 1/2 set callback listener

			q registration = new q();
			// The listener is added before the packet is sent and is keyed to this registration's
			// packet id, so the reply is not missed.
			a_2 packetFilter = new a_2(
					new c.b.a.c.g(registration.getPacketID()), new c.b.a.c.h(
							c.b.a.d.d.class));
			RegisterPacketListener packetListener = new RegisterPacketListener(
					this, username, password);
			service.connection.addPacketListener(packetListener,
					packetFilter);

			// Step 2/2 send packet to the server
			registration.setType(c.b.a.d.g.b);
			registration.addAttribute("username", username);
			registration.addAttribute("password", password);
			// When disconnected, nothing is sent and the queue advances; the listener stays
			// attached.
			if (XmppManager.isConnected(this.serviceRef)) {
				service.connection.sendPacket(registration);
			}else{
				this.serviceRef.runTask();
			}

		} else {
			serviceRef.runTask();
		}
	}
}
