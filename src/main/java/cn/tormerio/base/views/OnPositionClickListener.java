/*
 * Callback for a tap on an item, given only its position and no view.
 */
package cn.tormerio.base.views;

public interface OnPositionClickListener {
	void itemclik(int position);
}
