/*
 * Carries one push message to MessageStore.putMessage, which reads these package-private fields
 * directly rather than through getters. Every field except thumbnail has a column of the same
 * name. thumbnail lives only in memory, because putMessage never writes it. Fields left unset are
 * stored as null, or as 0 for the numbers and for incoming when it is false.
 */
package cn.tormerio.apn.client;

import android.graphics.Bitmap;

/**
 * A received push message, as MessageStore keeps it.
 */
public class PushMessage {

	boolean incoming;
	String appID;
	String sender;
	String body;
	String packetID;
	long receivedDate;
	long sendDate;
	String serialNumber;
	String title;
	String uri;
	String tabID;
	String mKey;
	int mType;
	String attachmentLink;
	Bitmap thumbnail;

	public void setIncoming(boolean incoming) {
		this.incoming = incoming;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setPacketID(String packetID) {
		this.packetID = packetID;
	}

	public void setReceivedDate(long receivedDate) {
		this.receivedDate = receivedDate;
	}

	public void setSendDate(long sendDate) {
		this.sendDate = sendDate;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setTabID(String tabID) {
		this.tabID = tabID;
	}

	public String getmKey() {
		return mKey;
	}

	public void setmKey(String mKey) {
		this.mKey = mKey;
	}

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public String getAttachmentLink() {
		return attachmentLink;
	}

	public void setAttachmentLink(String attachmentLink) {
		this.attachmentLink = attachmentLink;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}
}
