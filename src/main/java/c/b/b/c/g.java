package c.b.b.c;

/**
 * 回执监听
 */
public interface g {

	/**
	 * Called when a delivery receipt arrives, with both addresses and the receipt id.
	 */
	public void onReceiptReceived(final String fromJid,final String toJid,final String receiptId);

}
