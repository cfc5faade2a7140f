/*
 * Persists push messages in one SQLite table, message, in apn_messages.db at schema version 1;
 * init must run before getInstance. putMessage copies each PushMessage field into the column of
 * the same name and returns the new row id, which setMessageStatusById can later take.
 * setMessageStatusBymKey changes every row whose mKey matches. Both status setters go through
 * setStatus.
 */
package cn.tormerio.apn.client;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push messages, in SQLite. A new row has status 0.
 */
public final class MessageStore extends SQLiteOpenHelper {

	private static MessageStore instance;

	private MessageStore(Context context) {
		super(context, "apn_messages.db", null, 1);
	}

	static void init(Context context) {
		instance = new MessageStore(context);
	}

	public static MessageStore getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// status defaults to 0, so putMessage never sets it. _id is AUTOINCREMENT, so SQLite never
		// reuses the id of a deleted row.
		db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, incoming INTEGER,"
				+ " appID TEXT, sender TEXT, body TEXT, packetID TEXT, receivedDate INTEGER,"
				+ " sendDate INTEGER, serialNumber TEXT, title TEXT, uri TEXT, tabID TEXT,"
				+ " mKey TEXT, mType INTEGER, attachmentLink TEXT, status INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Stores the message and returns its row id.
	 */
	public long putMessage(PushMessage m) {
		ContentValues values = new ContentValues();
		// SQLite has no boolean type, so incoming is stored as 1 or 0.
		values.put("incoming", m.incoming ? 1 : 0);
		values.put("appID", m.appID);
		values.put("sender", m.sender);
		values.put("body", m.body);
		values.put("packetID", m.packetID);
		values.put("receivedDate", m.receivedDate);
		values.put("sendDate", m.sendDate);
		values.put("serialNumber", m.serialNumber);
		values.put("title", m.title);
		values.put("uri", m.uri);
		values.put("tabID", m.tabID);
		values.put("mKey", m.mKey);
		values.put("mType", m.mType);
		values.put("attachmentLink", m.attachmentLink);
		// insert returns -1 instead of throwing when the row cannot be written.
		return getWritableDatabase().insert("message", null, values);
	}

	public void setMessageStatusById(long id, int status) {
		setStatus(status, "_id=?", String.valueOf(id));
	}

	public void setMessageStatusBymKey(String mKey, int status) {
		setStatus(status, "mKey=?", mKey);
	}

	private void setStatus(int status, String where, String arg) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		// The value is bound as a selection argument rather than spliced into the SQL; when no row
		// matches, nothing changes and no error is raised.
		getWritableDatabase().update("message", values, where, new String[] { arg });
	}
}
