/*
 * Wraps one AppsScollView, built in the constructor and filling the frame, and turns a downward
 * drag that begins while that view sits at scroll 0 into a pull. onInterceptTouchEvent notes where
 * each gesture went down and takes over once the finger is more than the touch slop below it.
 * onTouchEvent then shifts the frame with the pull and, on release past the threshold, sets
 * refreshing and calls the listener. While refreshing is set, no new pull is intercepted.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh around an AppsScollView: with the content at its top, a pull down past the
 * threshold calls onRefresh once; onRefreshComplete ends the refreshing state.
 */
public class AppsPullToRefreshAppsScrollView extends FrameLayout {
	private AppsScollView scrollView;
	private OnRefreshListener refreshListener;
	private boolean refreshing;
	private float startY;
	private int touchSlop;
	private float threshold;

	/**
	 * @param mode 1 pulls from the top, the only mode there is
	 */
	public AppsPullToRefreshAppsScrollView(Context context, int mode) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 80 dp converted to pixels; at density 2 a release counts only when it is more than 160
		// px below the down point.
		threshold = 80 * getResources().getDisplayMetrics().density;
		scrollView = new AppsScollView(context);
		addView(scrollView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public AppsScollView getRefreshableView() {
		return scrollView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startY = ev.getY();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && scrollView.getScrollY() == 0 && ev.getY() - startY > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float pull = Math.max(0, ev.getY() - startY);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// A negative scroll moves the content down at half the finger's travel, so a 100 px
			// pull shows a 50 px gap; upward travel is clamped to 0 above.
			scrollTo(0, (int) -pull / 2);
			break;
		case MotionEvent.ACTION_UP:
			if (pull > threshold) {
				refreshing = true;
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			}
			// falls through: the content goes back in place
		case MotionEvent.ACTION_CANCEL:
			scrollTo(0, 0);
			break;
		}
		return true;
	}
}
