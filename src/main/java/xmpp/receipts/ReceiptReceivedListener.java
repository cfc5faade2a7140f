/*
 * Callback for a received delivery receipt, given both JIDs and its id.
 */
package xmpp.receipts;

/**
 * 回执监听
 */
public interface ReceiptReceivedListener {

	public void onReceiptReceived(final String fromJid,final String toJid,final String receiptId);

}
