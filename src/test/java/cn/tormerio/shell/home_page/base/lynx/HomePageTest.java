/*
 * Runs the launcher activity against the local server and checks the home page fragment it shows.
 * The tests cover loaded data, pull to refresh, the self-moving product strip, taps that open
 * other screens, and coming back from them. start() builds the activity, takes the fragment in the
 * container and waits for its loading dialog to close. The helpers find, click and check views; an
 * opened fragment must sit alone on the back stack and is popped, so the next tap starts from
 * home. Shared settings a test changes are put back after each test.
 */
package cn.tormerio.shell.home_page.base.lynx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.apn.client.XmppService;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentIormation;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxIormationCategoryListFragment;
import cn.tormerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import cn.tormerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import cn.tormerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.zhangshangweixiuwang.AppsSplashActivity;
import cn.tormerio.shell.zhangshangweixiuwang.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page as the launcher shows it, with the stand-in app server of stubs/ on 127.0.0.1:18080.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
	AppsSplashActivity activity;
	/**
	 * Its package-visible fields (homeBean, loadingDialog, currentPage, handler and others) are
	 * read to check state not visible on screen.
	 */
	Home_PageLayoutBaseLynxkFragment home;

	void start() throws InterruptedException {
		activity = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		home = (Home_PageLayoutBaseLynxkFragment) shown();
		waitFor(true);
	}

	@After
	public void resetSettings() {
		// These singletons outlive a test; resetting them keeps a changed app id or logo from
		// leaking into the next one.
		AppsProjectInfo.getInstance(RuntimeEnvironment.getApplication()).appID = "10001";
		AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).homepageLayoutLogo = "";
	}

	/** Runs the main looper until the loading dialog is gone, or, with advanced false, until the strip has moved. */
	void waitFor(boolean answer) throws InterruptedException {
		// Each pass moves the main looper's clock on by 100 ms, so delayed messages such as the
		// strip's timer fire. The 10 ms sleep gives the network thread time to answer.
		for (long deadline = System.currentTimeMillis() + 10000; System.currentTimeMillis() < deadline; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// true waits for the loading dialog to close; false waits for currentPage to leave 0.
			if (answer ? !home.loadingDialog.isShowing() : home.currentPage > 0) {
				return;
			}
		}
		throw new AssertionError(answer ? "no answer" : "the strip did not move");
	}

	Fragment shown() {
		// Fragment transactions commit through the main looper, so it is idled before asking which
		// fragment fills the container.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.apps_fragment_container);
	}

	String text(int id) {
		return ((TextView) home.getView().findViewById(id)).getText().toString();
	}

	Fragment click(View view) {
		// performClick returns false when no click listener is set, so a missing handler fails
		// here rather than at the fragment check.
		assertTrue(view.performClick());
		return shown();
	}

	Fragment click(int id) {
		return click(home.getView().findViewById(id));
	}

	void assertOpened(Fragment screen, Class<?> type, String... arguments) {
		assertSame(type, screen.getClass());
		assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
		// arguments come as key and value pairs. Each stored value is compared as its string form,
		// so numbers and null compare by their text.
		for (int i = 0; i < arguments.length; i += 2) {
			assertEquals(arguments[i + 1], String.valueOf(screen.getArguments().get(arguments[i])));
		}
		// Popping returns to home, so the next tap in the same test starts with an empty back
		// stack.
		activity.getSupportFragmentManager().popBackStackImmediate();
	}

	ViewGroup strip() {
		// The horizontal scroll holds a single row, whose children are the product cards.
		return (ViewGroup) home.horizontalAdScroll.getChildAt(0);
	}

	void touch(View view, int action, float y) {
		// x is fixed at 100, and both the down time and the event time are the current uptime.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0));
	}

	@Test
	public void opensWithTheServersData() throws InterruptedException {
		start();
		// Starting the activity also starts the push service.
		assertEquals(XmppService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertEquals("总店", home.shopNameText.getText().toString());
		assertEquals("维修资讯", text(R.id.homepage15_tv_name_first));
		assertEquals("更多", text(R.id.homepage15_tv_name_four));
		assertEquals("手机维修", text(R.id.homepage15_product_tv_a));
		assertEquals("配件", text(R.id.homepage15_product_tv_f));
		// Six cards. A price gets "/unit" when the product has a unit text, as on the first and
		// third cards, and nothing when it has none, as on the sixth.
		assertEquals(6, strip().getChildCount());
		assertEquals("换屏服务", ((TextView) strip().getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
		assertEquals("￥199元/次", ((TextView) strip().getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
		assertEquals("￥60元/台", ((TextView) strip().getChildAt(2).findViewById(R.id.tv_price)).getText().toString());
		assertEquals("￥30元", ((TextView) strip().getChildAt(5).findViewById(R.id.tv_price)).getText().toString());
	}

	@Test
	public void pullToRefreshLoadsAgain_andAFailureKeepsWhatIsShown() throws InterruptedException {
		start();
		MianBean shown = home.homeBean;
		// Cleared, so the name seen after the refresh proves the data was bound again.
		home.shopNameText.setText("");
		// A 390 px downward pull on the page root starts a refresh, which shows the loading dialog
		// at once.
		touch(home.getView(), MotionEvent.ACTION_DOWN, 10);
		touch(home.getView(), MotionEvent.ACTION_MOVE, 200);
		touch(home.getView(), MotionEvent.ACTION_UP, 400);
		assertTrue(home.loadingDialog.isShowing());
		waitFor(true);
		assertEquals("总店", home.shopNameText.getText().toString());
		// A new bean object shows the answer was parsed again rather than reused.
		assertFalse(shown == home.homeBean);

		shown = home.homeBean;
		// The server answers this app id with an error, and the failure must leave the earlier
		// bean, strip and shop name in place.
		AppsProjectInfo.getInstance(activity).appID = "99999";
		// Calling the listener directly skips the gesture.
		new RefreshListener(home).onRefresh();
		waitFor(true);
		assertSame(shown, home.homeBean);
		assertEquals(6, strip().getChildCount());
		assertEquals("总店", home.shopNameText.getText().toString());
	}

	@Test
	public void stripScrollsByItself_stopsWhileTouched_andRewindsAtItsEnd() throws InterruptedException {
		start();
		waitFor(false);
		int page = home.currentPage;
		// While this touch is held, 1.5 s of idling must leave currentPage unchanged.
		touch(home.horizontalAdScroll, MotionEvent.ACTION_DOWN, 10);
		for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(page, home.currentPage);
		// At scrollRange, handling message 1 directly must rewind the strip to page 0.
		home.currentPage = home.scrollRange;
		home.handler.handleMessage(home.handler.obtainMessage(1));
		assertEquals(0, home.currentPage);
		// Releasing the touch must let the strip move again.
		touch(home.horizontalAdScroll, MotionEvent.ACTION_UP, 10);
		waitFor(false);
	}

	@Test
	public void bannerTapOpensTheAdsUrl() throws InterruptedException {
		start();
		((ViewGroup) home.topPager.getChildAt(0)).getChildAt(0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1:18080/pages/spring-sale.html", intent.getDataString());
	}

	@Test
	public void branchSwipeShowsItsName_andTapOpensTheShop() throws InterruptedException {
		start();
		ViewPager branches = (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.homepage15_viewPager_bottom)).getChildAt(0);
		// Moving the branch pager to page 1 must show that branch's name. The tap then goes to the
		// pager's first child, which is expected to hold the first branch with id 201.
		branches.setCurrentItem(1);
		assertEquals("东城分店", home.shopNameText.getText().toString());
		assertOpened(click(branches.getChildAt(0)), Home_PageLayaoutBaseLynxFragmentShopDetail.class, "Id", "201", "title", "总店");
	}

	@Test
	public void categoryTapsOpenTheirScreens() throws InterruptedException {
		start();
		assertOpened(click(R.id.homepage15_liner_1), Home_PageLayaoutBaseLynxFragmentIormation.class, "tabId", "301", "inforName", "维修资讯");
		// The fourth entry opens a category list whose arguments carry the two categories.
		Fragment list = click(R.id.homepage15_liner_4);
		assertEquals(2, ((List<?>) list.getArguments().get("mCategoryVOList")).size());
		assertOpened(list, Home_PageLayaoutBaseLynxIormationCategoryListFragment.class, "customizeTabId", "home");
		assertOpened(click(R.id.homepage15_product_liner_b), Home_PageBaseLynxProductsListFragment.class, "customizeTabId", "product", "categoryCode", "computer");
	}

	@Test
	public void adAndProductTapsOpenProductDetail_searchAndQrOpenTheirScreens() throws InterruptedException {
		start();
		// two entries carry each flag: A shows and opens the first, B the last
		assertOpened(click(R.id.homepage15_img_ad_a), LynxProductListLayout1FragmentDetail.class, "mId", "501");
		assertOpened(click(R.id.homepage15_img_ad_b), LynxProductListLayout1FragmentDetail.class, "mId", "505");
		// The strip's second card opens product 602 under the product tab.
		assertOpened(click(strip().getChildAt(1)), LynxProductListLayout1FragmentDetail.class, "mId", "602", "customizeTabId", "product");
		assertOpened(click(R.id.homepage15_tv_search), Home_PageLayoutBaseLynxSearchTextFragment.class, "customizeTabId", "home");
		assertOpened(click(R.id.homepage15_img_er_wei), SQScan_QRCodeLayout1Fragment.class);
	}

	@Test
	public void comingBackBindsAgainWithoutReload_andTheLogoReplacesTheTitle() throws InterruptedException {
		// Set before start(), so the fragment sees it when it builds the navigation bar.
		AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).homepageLayoutLogo = "icon";
		start();
		ViewGroup bar = (ViewGroup) activity.appsFragmentGetNavigationView();
		assertEquals("", ((TextView) activity.findViewById(R.id.apps_navigation_title)).getText().toString());
		// With a logo the title stays empty and the bar has a second child. Leaving for search
		// drops it to one, and coming back must add it again.
		assertEquals(2, bar.getChildCount());
		click(R.id.homepage15_tv_search);
		assertEquals(1, bar.getChildCount());
		// the strip's timer stops with the view (it ticks every 4 s) and starts again on the way back
		home.handler.removeMessages(1);
		Thread.sleep(4500);
		assertFalse(home.handler.hasMessages(1));
		activity.getSupportFragmentManager().popBackStackImmediate();
		// Back on home, a new tick must be queued within 3 s.
		for (long end = System.currentTimeMillis() + 3000; !home.handler.hasMessages(1); Thread.sleep(10)) {
			assertTrue("the strip did not restart", System.currentTimeMillis() < end);
		}
		// No loading dialog here: the kept data is bound again rather than fetched.
		assertFalse(home.loadingDialog.isShowing());
		assertEquals("总店", home.shopNameText.getText().toString());
		assertEquals(6, strip().getChildCount());
		assertEquals(2, bar.getChildCount());
	}
}
