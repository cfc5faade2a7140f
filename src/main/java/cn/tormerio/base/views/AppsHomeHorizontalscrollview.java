/*
 * Reports raw touch actions to a TouchEventActionListener before normal dispatch. It remembers
 * where the finger went down to judge on up whether the gesture was a click. The event then
 * reaches the scroll view and its children unchanged, so scrolling and child taps keep working.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * A horizontal strip that tells its listener of each touch: down, move, up, and a click when the
 * finger comes up where it went down.
 */
public class AppsHomeHorizontalscrollview extends HorizontalScrollView {
	private TouchEventActionListener listener;
	private float downX;

	public AppsHomeHorizontalscrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetAppsHomeHorizontalscrollviewListener(TouchEventActionListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The children (the product items) take taps themselves, so the touch is seen here.
		if (listener != null) {
			// getAction is not masked, so the pointer down and up events of a second finger match
			// no case and are ignored.
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only X is kept, so a mostly vertical drag still counts as a click.
				downX = ev.getX();
				listener.onTouchEventACTION_DOWN();
				break;
			case MotionEvent.ACTION_MOVE:
				listener.onTouchEventACTION_ACTION_MOVE();
				break;
			case MotionEvent.ACTION_UP:
				listener.onTouchEventACTION_ACTION_UP();
				// With a slop of 16 px, a finger going down at x 100 and up at 110 travels 10 px,
				// which is a click; up at 130 travels 30 px, which is not.
				if (Math.abs(ev.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					listener.onTouchEventACTION_ACTION_Click();
				}
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
