/*
 * Callback for a tap on an item, given the parent view and the item's position.
 */
package cn.tormerio.base.views;

import android.view.View;

public interface OnItemClickListener {
	void itemclik(View parent, int position);
}
