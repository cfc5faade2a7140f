/*
 * Decides once per gesture, at ACTION_DOWN, whether the touch began inside a listed view, and
 * keeps that answer in onTouchView until the next down. While it is true this view never
 * intercepts, so the child keeps every move. Touches this view handles itself reach the listener
 * first, with canScroll true only when its first child is taller than the view.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.List;

/**
 * A vertical scroll view that leaves a touch starting on one of the listed views (pagers, the
 * product strip) to that view, and reports its own touches to a ContainerTouchListener.
 */
public class AppsScollView extends ScrollView {
	private ContainerTouchListener touchListener;
	private List<View> touchViews;
	private boolean onTouchView;

	public AppsScollView(Context context) {
		super(context);
	}

	public void setOnTouchViewVisibileListener(ContainerTouchListener listener) {
		this.touchListener = listener;
	}

	public void setViewOntouch(List<View> views) {
		this.touchViews = views;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			onTouchView = false;
			if (touchViews != null) {
				for (View view : touchViews) {
					Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
					// The child's bounds are mapped into this view's content coordinates, so the
					// touch point gets the scroll offset added; scrolled 300 px down, a touch at y
					// 50 is tested at y 350.
					offsetDescendantRectToMyCoords(view, rect);
					if (rect.contains((int) ev.getX() + getScrollX(), (int) ev.getY() + getScrollY())) {
						onTouchView = true;
					}
				}
			}
		}
		return !onTouchView && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touchListener != null) {
			touchListener.contianer(getChildCount() > 0 && getChildAt(0).getHeight() > getHeight(), ev);
		}
		return super.onTouchEvent(ev);
	}
}
