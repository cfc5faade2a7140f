/*
 * Callback that AppsScollView calls from onTouchEvent before its own scrolling handles the event.
 */
package cn.tormerio.base.views;

import android.view.MotionEvent;

public interface ContainerTouchListener {
	/** Each touch of the scroll view, with whether its content can scroll vertically. */
	void contianer(boolean canScroll, MotionEvent mev);
}
