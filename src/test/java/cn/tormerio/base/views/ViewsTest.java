/*
 * Drives the custom views directly with synthetic touches and records every listener callback as
 * words appended to log, which each test compares with an expected string. The test class
 * implements every listener interface itself, so callbacks land in the methods at the end.
 * layout() attaches a view to a bare activity and sizes it exactly. drag() sends a down, a
 * midpoint move, an end move and an up, each 20 ms after the last, so speeds and durations are the
 * same on every run.
 */
package cn.tormerio.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import cn.tormerio.shell.zhangshangweixiuwang.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest implements OnRefreshListener, OnItemClickListener, OnPositionClickListener, ContainerTouchListener, TouchEventActionListener, LoadingDialogListener {
	private Activity activity;
	private String log = "";
	/**
	 * Event clock that send() advances by 20 ms per event; it carries across drags in one test, so
	 * event times never go backwards.
	 */
	private long time;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void pullPastThresholdRefreshesOnceUntilComplete() {
		AppsPullToRefreshAppsScrollView refresh = new AppsPullToRefreshAppsScrollView(activity, 1);
		refresh.setOnRefreshListener(this);
		View content = new View(activity);
		content.setMinimumHeight(2000);
		refresh.getRefreshableView().addView(content);
		layout(refresh, 400, 300);
		// A 40 px pull is too short to refresh. With the content scrolled to 500, a 260 px pull
		// scrolls the content instead. The empty log below checks both.
		drag(refresh, 200, 20, 200, 60);
		refresh.getRefreshableView().scrollTo(0, 500);
		drag(refresh, 200, 20, 200, 280);
		assertEquals("", log);
		refresh.getRefreshableView().scrollTo(0, 0);
		drag(refresh, 200, 20, 200, 280);
		// This second pull arrives while the first refresh is still pending, so only one refresh
		// is expected until onRefreshComplete.
		drag(refresh, 200, 20, 200, 280);
		assertEquals("refresh ", log);
		refresh.onRefreshComplete();
		drag(refresh, 200, 20, 200, 280);
		assertEquals("refresh refresh ", log);
	}

	@Test
	public void pagerReportsTapsAndPageChangesAndCanBeBlocked() {
		AppsPdImagViewPager pager = new AppsPdImagViewPager(activity, null);
		pager.setonImageItemOnClickListener(this);
		pager.setonImageSelectListener(this);
		// Three empty image strings are enough to make three pages; no image has to load.
		pager.setDatas(new ArrayList<String>(Arrays.asList("", "", "")));
		layout(pager, 400, 150);
		// A drag that ends where it started is a tap. The idle lets anything the tap posted to the
		// main looper run before the swipe.
		drag(pager, 200, 75, 200, 75);
		shadowOf(Looper.getMainLooper()).idle();
		// A 250 px leftward swipe is expected to move to page 1 and report it.
		drag(pager, 300, 75, 50, 75);
		assertEquals("click0 page1 ", log);
		// With scrolling off, the same swipe must neither change page nor report anything.
		pager.setScolled(false);
		drag(pager, 300, 75, 50, 75);
		assertEquals("click0 page1 ", log);
	}

	@Test
	public void touchStartingOnListedViewIsNotTakenByScrollView() {
		AppsScollView scroll = new AppsScollView(activity);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		View listed = new View(activity);
		listed.setClickable(true);
		content.addView(listed, 400, 100);
		content.addView(new View(activity), 400, 2000);
		scroll.addView(content);
		// listed spans y 0 to 100, so the first drag starts on it and the second, at y 250, starts
		// below it.
		scroll.setViewOntouch(Arrays.asList(listed));
		scroll.setOnTouchViewVisibileListener(this);
		layout(scroll, 400, 300);
		drag(scroll, 200, 90, 200, 10);
		// Starting on listed, the scroll view must not move and the container listener must not be
		// called.
		assertEquals(0, scroll.getScrollY());
		assertEquals("", log);
		drag(scroll, 200, 250, 200, 150);
		assertTrue(scroll.getScrollY() > 0);
		// contianer logs canScroll and then the action code. ACTION_DOWN is 0, so "true0 " means a
		// down with scrolling allowed.
		assertTrue(log.startsWith("true0 "));
	}

	@Test
	public void horizontalScrollReportsDownMoveUpAndClick() {
		AppsHomeHorizontalscrollview strip = new AppsHomeHorizontalscrollview(activity, null);
		strip.addView(new View(activity), 2000, 100);
		strip.SetAppsHomeHorizontalscrollviewListener(this);
		layout(strip, 400, 100);
		drag(strip, 300, 50, 100, 50);
		// drag() sends one down, two moves and one up, hence the two moves.
		assertEquals("down move move up ", log);
		log = "";
		drag(strip, 200, 50, 200, 50);
		// A drag with no movement is expected to add a click after the up.
		assertEquals("down move move up click ", log);
	}

	@Test
	public void cancellingLoadingDialogTellsListener() {
		AppsLoadingDialog dialog = new AppsLoadingDialog(activity, R.style.LoadingDialog, this);
		dialog.show("loading");
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// The idle lets a cancel callback posted to the main looper run before the check.
		assertEquals("cancel ", log);
	}

	private void layout(View view, int width, int height) {
		activity.setContentView(view);
		// Measuring and laying out by hand gives the view its size at once, without waiting for
		// the activity's layout pass.
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	private void drag(View view, float x0, float y0, float x1, float y1) {
		send(view, MotionEvent.ACTION_DOWN, x0, y0);
		// The midpoint move splits the gesture into two equal steps, so slop and velocity checks
		// see steady motion.
		send(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
		send(view, MotionEvent.ACTION_MOVE, x1, y1);
		send(view, MotionEvent.ACTION_UP, x1, y1);
	}

	private void send(View view, int action, float x, float y) {
		time += 20;
		// A down time of 0 with a rising event time makes each event come 20 ms after the previous
		// one.
		view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
	}

	@Override
	public void onRefresh() {
		log += "refresh ";
	}

	@Override
	public void itemclik(View parent, int position) {
		log += "click" + position + " ";
	}

	@Override
	public void itemclik(int position) {
		log += "page" + position + " ";
	}

	@Override
	public void contianer(boolean canScroll, MotionEvent mev) {
		// Boolean followed by the action code; for example, true with ACTION_DOWN gives "true0 ".
		log += canScroll + "" + mev.getAction() + " ";
	}

	@Override
	public void onTouchEventACTION_DOWN() {
		log += "down ";
	}

	@Override
	public void onTouchEventACTION_ACTION_MOVE() {
		log += "move ";
	}

	@Override
	public void onTouchEventACTION_ACTION_UP() {
		log += "up ";
	}

	@Override
	public void onTouchEventACTION_ACTION_Click() {
		log += "click ";
	}

	@Override
	public void onCancelLoadingDialog() {
		log += "cancel ";
	}
}
