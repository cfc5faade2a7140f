/*
 * Callback for a tapped pager image, given the view and its zero-based position in the adapter's
 * list.
 */
package cn.tormerio.base;

import android.view.View;

public interface AppsShowImageViewListener {
	void didClick(View iv, int index);
}
