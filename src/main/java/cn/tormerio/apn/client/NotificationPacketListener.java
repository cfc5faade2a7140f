/*
 * Turns each incoming Message into a PushMessage. It reads the message properties and fills in
 * defaults for the tab ID, sender, send date and type, and fetches a thumbnail when an attachment
 * link is present. It then stores the message in MessageStore and sends two broadcasts. The first
 * uses the stored XMPP username as its action and carries the notification fields. The second uses
 * the action "<tabID>_RECEIVE_MSG" and carries the store's row id. Messages of type 3 also get
 * their status updated by key.
 */
package cn.tormerio.apn.client;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import com.image.util.BitmapUtil;

import java.net.URL;
import java.util.Date;

/**
 * A packet listener to listen for incoming push notifications.
 */
public class NotificationPacketListener implements PacketListener {

	private static final String logTag = LogUtil.makeLogTag(NotificationPacketListener.class);

	private final XmppManager service;

	/**
	 * Creates a new NotificationPacketListener object.
	 * 
	 * @param notificationService
	 */
	public NotificationPacketListener(XmppManager notificationService) {
		this.service = notificationService;
	}

	/**
	 * Stores an incoming notification message and broadcasts it.
	 */
	@Override
	public void processPacket(Packet packet) {
		Log.i("xxx", "NotificationPacketListener.processPacket()...");
		Log.i("gdc","NotificationPacketListener.processPacket()...");

		// Only Message packets are handled; every other packet type is ignored.
		if (packet instanceof Message) {

			Message message = (Message) packet;

			String packetID = message.getPacketID();

			String notificationApiKey = (String) message
					.getProperty("appID");

			String notificationId = (String) message
					.getProperty("appID");

			String notificationTitle = (String) message.getProperty("title");

			String notificationMessage = message.getBody();

			Log.i("gdc","notificationMessage"+notificationMessage);
			if (notificationMessage != null) {
				Log.i("gdc","notificationMessage.length()"+notificationMessage.length());
				// Math.max keeps the start index at zero or above. For example, a 3-character body
				// gives substring(0, 3), and a 12-character body gives substring(7, 12).
				Log.i("gdc","lastString"+notificationMessage.substring(Math.max(0, notificationMessage.length()-5), notificationMessage.length()));
			}

			String sendDate = (String) message.getProperty("sendDate");

			String notificationUri = (String) message.getProperty("uri");

			String appName = (String) message.getProperty("sender");

			String targetApp = null;

			try{
				// A property that is not a String fails the cast and lands in the catch block. A
				// null or blank value is then replaced with "NO_TABID" on the next check.
				targetApp = (String) message.getProperty("customizeTabId");
			}catch(Exception e){
				targetApp = "NO_TABID";
				Log.i("xxx", "CustomizeTabID is missing!");
			}
			if (targetApp == null || targetApp.trim().length() <= 0)
				targetApp = "NO_TABID";

			String attachmentLink = (String) message.getProperty("attachment");

			String notificationUrlKey = null;

			String notificationUrlType = null;

			try{
				notificationUrlType = (String) message.getProperty("mT");				
			}catch(Exception e){

			}

			try{
				notificationUrlKey = (String) message.getProperty("mK");				
			}catch(Exception e){

			}

			// When the sender property is missing or blank, the package display name is used. If
			// that lookup throws, appName keeps its null or blank value.
			if(appName == null || appName.trim().length() <= 0){
				try {
					appName = AppInfo.getInstance().getPackageDisplayName();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}

			PushMessage m = new PushMessage();
			m.setIncoming(true);
			m.setAppID(notificationId);
			m.setSender(appName);
			m.setBody(notificationMessage);
			m.setPacketID(packetID);
			m.setReceivedDate((new Date()).getTime());

			// When sendDate is absent, the receive time is used. Otherwise the property is parsed
			// as a decimal long.
			m.setSendDate( (sendDate == null)?(new Date()).getTime():Long.parseLong(sendDate));

			m.setSerialNumber("");
			m.setTitle(notificationTitle);
			m.setUri(notificationUri);

			//add TabID
			m.setTabID(targetApp);
			m.setmKey(notificationUrlKey);
			try{
				// mT is parsed as an int. A null or non-numeric value falls back to 0; for example
				// "3" gives 3 and "abc" gives 0.
				m.setmType( Integer.parseInt(notificationUrlType));
			}catch(Exception e){
				m.setmType(0);
			}

			Log.i("xxx", "tabID:"+targetApp+"  mType:"+m.getmType()+"  mKey:"+notificationUrlKey);

			Log.i("gdc","m"+m);
			Log.i("gdc","xxxxattachmentLink"+attachmentLink);
			m.setAttachmentLink(attachmentLink);
			Log.i("gdc","m.getAttachmentLink()k"+m.getAttachmentLink());

			if ( !TextUtils.isEmpty(m.getAttachmentLink()) ) {
					try{
					// If the thumbnail fetch fails for any reason, including a malformed URL, the
					// default icon is decoded and used as the thumbnail instead.
					m.setThumbnail( BitmapUtil.getThumbnailBitmap(new URL(m.getAttachmentLink()), 80, 0) );
					}catch(Exception ex){
						Log.i("gdc","ex"+ex);
						m.setThumbnail( BitmapFactory.decodeResource(service.getContext().getResources(), NotificationIcons.defaultIconId));
					}
			}
			Log.i("gdc","attachmentLink"+attachmentLink);
			// The id returned by putMessage is the one sent in the second broadcast.
			long id = MessageStore.getInstance().putMessage(m);

    		// Only type 3 gets the extra step: stored messages with the same mKey have their
    		// status set to 10.
    		switch (m.getmType()) {
			case 3 :
				try {
					MessageStore.getInstance().setMessageStatusBymKey(m.getmKey(), 10);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}

			// send additional broadcast out for UI broadcast receiver
			Intent intent = new Intent(AvpStore.getInstance().getAVPValue("XMPP_USERNAME", null));
			intent.putExtra("NOTIFICATION_ID", packetID);
			intent.putExtra("NOTIFICATION_API_KEY",
					notificationApiKey);
			intent.putExtra("NOTIFICATION_TITLE", notificationTitle);
			intent.putExtra("NOTIFICATION_MESSAGE", notificationMessage);
			intent.putExtra("NOTIFICATION_URI", notificationUri);
			intent.putExtra("tabID", targetApp);
			service.getContext().sendBroadcast(intent);

			// send broadcast to the App
			String intentStr = targetApp + "_RECEIVE_MSG";
			Intent intent0 = new Intent(intentStr);
			Log.i("gdc","id"+id);
			intent0.putExtra("id", id);
			service.getContext().sendBroadcast(intent0);

		}
	}

}
