/*
 * When connected and authenticated, attaches a delivery-receipt request to the message, sends it,
 * and marks its stored row with status 1 using the "_id" property. The queue advances in every
 * case.
 */
package cn.tormerio.apn.client;

import android.util.Log;

import org.jivesoftware.smack.packet.Message;
import xmpp.receipts.DeliveryReceiptManager;

final class SendReceiptTask implements Runnable {
	final XmppManager service;
	final Message message;

	SendReceiptTask(XmppManager service, Message message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public void run() {

		if(XmppManager.isConnected(this.service)
				&&XmppManager.isAuthenticated(this.service)){
			try{
				DeliveryReceiptManager.addDeliveryReceiptRequest(message);
				service.connection.sendPacket(message);
				Log.i("gdc1", "message" + message);
	        	// "_id" must be a numeric string. If parsing fails after the send, the message has
	        	// gone out but the catch block skips the status update.
	        	long id=Long.parseLong((String) message.getProperty("_id"));
				MessageStore.getInstance().setMessageStatusById(id, 1);
			}catch (Exception e) {
				Log.e("xxx", "Error:Fail to send XMPP message");
			}
		}else{
			Log.e("xxx","Error:Not yet login");
		}

		service.runTask();
	}

}
