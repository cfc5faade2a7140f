/*
 * Fetches one JSON reply from the server and spreads it over a home screen made of a top image
 * pager, a branch pager, three ad images, four information tiles, six product-category tiles and a
 * horizontally scrolling strip of product cards. onCreate records the activity and screen size.
 * onCreateView wraps the inflated layout in a pull-to-refresh scroll view and wires views and
 * listeners. onResume either requests the data or, when a parsed MianBean is already held in
 * homeBean, binds it again without a request. The request callback fills the URL lists and the
 * product strip, derives the strip's scroll range and restarts the Timer that drives
 * auto-scrolling, while the touch callbacks share the scrollEnabled flag and that Timer. Taps push
 * a new fragment onto navigationFragment, chosen from the homeBean entry behind the tapped slot.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowHomePageAdapter;
import cn.tormerio.base.AppsShowImageViewListener;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.utilities.CommonUtil;
import cn.tormerio.base.utilities.ConfigUtil;
import cn.tormerio.base.utilities.DataUtil;
import cn.tormerio.base.utilities.DensityUtil;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageLoadUtil;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsHomeHorizontalscrollview;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsPageView;
import cn.tormerio.base.views.AppsPdImagViewPager;
import cn.tormerio.base.views.AppsPullToRefreshAppsScrollView;
import cn.tormerio.base.views.AppsScollView;
import cn.tormerio.base.views.ContainerTouchListener;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.TouchEventActionListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentIormation;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxIormationCategoryListFragment;
import cn.tormerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import cn.tormerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import cn.tormerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import cn.tormerio.shell.zhangshangweixiuwang.AppsSplashActivity;
import cn.tormerio.shell.zhangshangweixiuwang.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * layout15-首页信息
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class Home_PageLayoutBaseLynxkFragment extends AppsRootFragment implements AppsShowImageViewListener, View.OnClickListener, HttpRequestListener, LoadingDialogListener, TouchEventActionListener, View.OnTouchListener, ContainerTouchListener {
	/**
	 * Owned by the hosting activity; initView adds logoView into it and onDestroyView removes it
	 * again, so logos don't pile up when the view is recreated.
	 */
	private RelativeLayout navigationView; // 导航栏父视图
	private View logoView;// LOGO父视图
	private RelativeLayout.LayoutParams logoLayoutParams; // 布局参数
	private ImageView logoImage; // LOGO图片
	private AppsPullToRefreshAppsScrollView refreshLayout; // 下拉刷新
	private AppsScollView scrollView; // 可滚动视图
	/**
	 * Created in initView; loadIndexDetail shows it and both request callbacks dismiss it through
	 * onCancelLoadingDialog, whose null check covers calls made before initView.
	 */
	protected AppsLoadingDialog loadingDialog;
	/**
	 * Filled from topAdUrls; every touch callback switches its swiping on or off together with
	 * scrollEnabled.
	 */
	AppsPdImagViewPager topPager;
	/**
	 * Filled with up to five branch images from bottomAdUrls and configured at 610 by 230, the
	 * same ratio as the ad images.
	 */
	private AppsPdImagViewPager bottomPager;
	private ImageView adImageA, adImageB, adImageC;
	/**
	 * Holds productContainer as its single child; initView empties the old instance before a
	 * recreated view looks up the new one.
	 */
	AppsHomeHorizontalscrollview horizontalAdScroll;
	private ImageView categoryImage1, categoryImage2, categoryImage3, categoryImage4;
	private TextView categoryName1, categoryName2, categoryName3, categoryName4;
	private LinearLayout categoryLayout1, categoryLayout2, categoryLayout3, categoryLayout4;
	private ImageView productImageA, productImageB, productImageC, productImageD, productImageE, productImageF;
	private TextView productNameA, productNameB, productNameC, productNameD, productNameE, productNameF;
	private LinearLayout productLayoutA, productLayoutB, productLayoutC, productLayoutD, productLayoutE, productLayoutF;
	private ImageView qrCodeImage;
	/**
	 * Set in onCreate from getActivity() and used afterwards as the Context for every request,
	 * inflation, resource lookup and dp conversion.
	 */
	FragmentActivity activity;
	/**
	 * Static, so the display width in pixels last written by any instance's onCreate is shared by
	 * all of them; initView sizes the ad images from it.
	 */
	public static int screenWidth;
	/**
	 * Read from the config in onCreate, falling back to false.
	 */
	protected Boolean openCache = false;// 是让否使用缓存
	private int screenHeight;
	private AppsEmptyView emptyView;// 空视图
	private TextView searchText;
	TextView shopNameText;
	/**
	 * Starts at 1 and changes only when a load brings a non-empty product list, so otherwise
	 * scrollRange is computed with the previous count.
	 */
	private int productCount = 1;
	/**
	 * A TimerTask can be scheduled only once, so startAutoScroll replaces it whenever it replaces
	 * the Timer.
	 */
	private TimerTask scrollTask;
	/**
	 * Cancelled and set to null on finger down and in onDestroyView; a cancelled Timer accepts no
	 * more tasks, which is why startAutoScroll always builds a new one.
	 */
	private Timer refreshTimer;
	int scrollRange;// 横向滚动最大距离
	int scrollRemainder;// 最后一屏商品所占位置
	int currentPage = 0;// 当前显示第几页
	/**
	 * Rebuilt from scratch on each successful load with one card per product, and kept across view
	 * recreation so onResume can attach it to the new strip.
	 */
	private LinearLayout productContainer;
	/**
	 * Null until the first reply parses, and onResume uses that null to choose between a request
	 * and binding again. A later parse failure keeps the previous value.
	 */
	MianBean homeBean;
	private ArrayList<AppsFitnessImageView> bannerImages;
	ArrayList<AppsPageView> topPageViews;
	private String serverUrl;
	private String customizeTabId;

	/**
	 * Created on the first request and reused for every later one.
	 */
	HttpRequest dataLoader;
	/**
	 * Top pager image URLs; allocated in onCreate, cleared and refilled on each parsed reply, and
	 * passed to the pager again by onResume.
	 */
	private ArrayList<String> topAdUrls;
	/**
	 * Branch image URLs, at most five; same lifecycle as topAdUrls.
	 */
	private ArrayList<String> bottomAdUrls;
	@SuppressLint("HandlerLeak")
	Handler handler = new AutoScrollHandler(this);

	/**
	 * Wraps bannerImages, with this fragment as its image listener, so its taps reach didClick.
	 */
	private AppsShowHomePageAdapter adapter;

	/**
	 * Written by every touch callback and pushed to both pagers right after, so the flag and the
	 * pagers' state change together.
	 */
	boolean scrollEnabled = true;// 是否可以滑动

	/**
	 * Android recreates fragments through a public no-argument constructor, so this one must stay.
	 */
	public Home_PageLayoutBaseLynxkFragment() {
	}

	/**
	 * Passes the hosting activity and the int straight to AppsRootFragment.
	 */
	public Home_PageLayoutBaseLynxkFragment(AppsFragmentActivity appsParentFragmentActivity, int i) {
		super(appsParentFragmentActivity, i);
	}

	/**
	 * 请求首页详情数据
	 */
	final void loadIndexDetail() {
		// Needs activity from onCreate and serverUrl from onCreateView, so it can only run after
		// both; onResume calls it while homeBean is null. The reply arrives in
		// httpRequestDidFinish or httpRequestDidFail because this fragment is passed as the
		// listener.
		if (dataLoader == null) {
			dataLoader = new HttpRequest(activity);
		}
		// 请求参数
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("projectId", AppsProjectInfo.getInstance(activity).appID);// 项目ID
		parameters.put("jsoncallback", "apps123callback");
		// The URL is serverUrl with /Apps123/tabs_getIndexDetail2.action appended as is, so a
		// trailing slash on serverUrl appears doubled in the path.
		StringBuffer url = new StringBuffer();
		url.append(serverUrl).append("/Apps123/");
		url.append("tabs_getIndexDetail2.action");
		// 加载
		if (loadingDialog != null) {
			// Both request callbacks dismiss this dialog again.
			loadingDialog.show(CommonUtil.getString(activity, R.string.str_loading));
		}
		dataLoader.post(this, url.toString(), parameters);

	}

	/**
	 * 开启定时器
	 */
	private void startAutoScroll() {
		// The running Timer is cancelled first so that two schedules never tick at the same time;
		// without this, each call from the touch and load paths would add another timer.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (scrollTask != null) {
			scrollTask = null;
		}
		refreshTimer = new Timer();
		scrollTask = new ScrollTimerTask(this);
		// The first tick comes one second after the call and then one every four seconds;
		// ScrollTimerTask is handed this fragment.
		refreshTimer.schedule(scrollTask, 1000, 4000);
	}

	/**
	 * Pushes homeBean's ad, branch, information and product-category data into the fixed slots
	 * found by initView. The first loop reads homeBean.getAdvertiseProducts() directly, so
	 * homeBean and that list must be non-null; both callers check homeBean first. A slot whose
	 * data is missing keeps what it showed before, which on a fresh view is the layout's default.
	 */
	@SuppressLint("UseValueOf")
	private void bindHomeData() {

		// 标识为1的广告显示在广告A位置
		for (int i = 0; i < homeBean.getAdvertiseProducts().size(); i++) {
			// Null entries and empty flags are skipped here, so trim() below never runs on a null
			// flag.
			if (homeBean.getAdvertiseProducts().get(i) == null || TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getAdvertisement())) {
				continue;
			} else if (homeBean.getAdvertiseProducts().get(i).getAdvertisement().trim().equalsIgnoreCase("1")) {// 标识为1的广告
				// If the first entry flagged 1 has no image, the loop still stops, so adImageA
				// keeps its previous picture instead of trying a later entry flagged 1.
				if (homeBean != null && homeBean.getAdvertiseProducts() != null && homeBean.getAdvertiseProducts().size() > 0 && homeBean.getAdvertiseProducts().get(i) != null && !TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getAdvertisingImage()) && !TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getAdvertisingImage())) {
					// Ad A asks for its image at 457 by 172, while ads B and C use 610 by 230.
					String adImageURL = DataUtil.dealImageURL(homeBean.getAdvertiseProducts().get(i).getAdvertisingImage(), 457, 172);
					ImageLoadUtil.imageload(activity, adImageA, adImageURL);
				}
				break;// 只取第一个标识为1的广告
			}
		}

		// 分店名称
		if (homeBean != null && homeBean.getBranchInfoList() != null && homeBean.getBranchInfoList().size() > 0 && homeBean.getBranchInfoList().get(0) != null && !TextUtils.isEmpty(homeBean.getBranchInfoList().get(0).getBranchName())) {
			// Only the first branch supplies the shop name, although up to five branch images feed
			// bottomPager.
			shopNameText.setText(homeBean.getBranchInfoList().get(0).getBranchName());
		}

		// 绑定分类-数据
		if (homeBean != null && homeBean.getInformations() != null && homeBean.getInformations().size() > 0 && homeBean.getInformations().get(0) != null && !TextUtils.isEmpty(homeBean.getInformations().get(0).getItemName())) {
			// Tile 1 is skipped entirely when entry 0 has no name; a missing picture only falls
			// back to the zixu_thum_bg background.
			if (!TextUtils.isEmpty(homeBean.getInformations().get(0).getCategoryPicture())) {
				String adImageURL = DataUtil.dealImageURL(homeBean.getInformations().get(0).getCategoryPicture(), 80, 60);
				ImageLoadUtil.imageload(activity, categoryImage1, adImageURL);
			} else {
				categoryImage1.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			categoryName1.setText(homeBean.getInformations().get(0).getItemName());
		}

		// Tiles 2 and 3 follow tile 1's rule at list indexes 1 and 2.
		if (homeBean != null && homeBean.getInformations() != null && homeBean.getInformations().size() > 1 && homeBean.getInformations().get(1) != null && !TextUtils.isEmpty(homeBean.getInformations().get(1).getItemName())) {
			if (!TextUtils.isEmpty(homeBean.getInformations().get(1).getCategoryPicture())) {
				String adImageURL = DataUtil.dealImageURL(homeBean.getInformations().get(1).getCategoryPicture(), 80, 60);
				ImageLoadUtil.imageload(activity, categoryImage2, adImageURL);
			} else {
				categoryImage2.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			categoryName2.setText(homeBean.getInformations().get(1).getItemName());
		}
		if (homeBean != null && homeBean.getInformations() != null && homeBean.getInformations().size() > 2 && homeBean.getInformations().get(2) != null && !TextUtils.isEmpty(homeBean.getInformations().get(2).getItemName())) {
			// Only the third information image is tagged, with its index 2.
			categoryImage3.setTag(new Integer(2));
			if (!TextUtils.isEmpty(homeBean.getInformations().get(2).getCategoryPicture())) {
				String adImageURL = DataUtil.dealImageURL(homeBean.getInformations().get(2).getCategoryPicture(), 80, 60);
				ImageLoadUtil.imageload(activity, categoryImage3, adImageURL);
			} else {
				categoryImage3.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			categoryName3.setText(homeBean.getInformations().get(2).getItemName());
		}

		// Tile 4 shows entry 3 itself only when there are exactly four entries; with five or more,
		// the next block turns it into the more tile.
		if (homeBean != null && homeBean.getInformations() != null && homeBean.getInformations().size() == 4 && homeBean.getInformations().get(3) != null && !TextUtils.isEmpty(homeBean.getInformations().get(3).getItemName())) {
			if (!TextUtils.isEmpty(homeBean.getInformations().get(3).getCategoryPicture())) {
				String adImageURL = DataUtil.dealImageURL(homeBean.getInformations().get(3).getCategoryPicture(), 80, 60);
				ImageLoadUtil.imageload(activity, categoryImage4, adImageURL);
			} else {
				categoryImage4.setBackgroundResource(R.drawable.zixu_thum_bg);
			}
			categoryName4.setText(homeBean.getInformations().get(3).getItemName());

		}

		// With more than four entries, tile 4 becomes the way into the full list: it is labelled
		// 更多, and it gets the mian_more background when entry 3 has no picture. onClick makes the
		// same split between exactly four and more than four.
		if (homeBean != null && homeBean.getInformations() != null && homeBean.getInformations().size() > 4) {

			if (!TextUtils.isEmpty(homeBean.getInformations().get(3).getCategoryPicture())) {
				String adImageURL = DataUtil.dealImageURL(homeBean.getInformations().get(3).getCategoryPicture(), 80, 60);
				ImageLoadUtil.imageload(activity, categoryImage4, adImageURL);
			} else {
				categoryImage4.setBackgroundResource(R.drawable.mian_more);
			}
			categoryName4.setText("更多");
		}
		// 绑定产品分类

		if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 0 && homeBean.getProductClass().get(0) != null && !TextUtils.isEmpty(homeBean.getProductClass().get(0).getId())) {
			productNameA.setText(homeBean.getProductClass().get(0).getItemName());
			if (!TextUtils.isEmpty(homeBean.getProductClass().get(0).getCategoryPicture())) {
				String adImageURL = DataUtil.dealImageURL(homeBean.getProductClass().get(0).getCategoryPicture(), 80, 60);
				ImageLoadUtil.imageload(activity, productImageA, adImageURL);
			} else {
				productImageA.setBackgroundResource(R.drawable.category_thumb_bg);
			}
		}
		// Slots B to F repeat slot A's rule at indexes 1 to 5, with category_thumb_bg when a
		// picture is missing.
		if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 1 && homeBean.getProductClass().get(1) != null && !TextUtils.isEmpty(homeBean.getProductClass().get(1).getId())) {
			if (!TextUtils.isEmpty(homeBean.getProductClass().get(1).getItemName())) {

			}
			productNameB.setText(homeBean.getProductClass().get(1).getItemName());
			if (!TextUtils.isEmpty(homeBean.getProductClass().get(1).getCategoryPicture())) {
				String adImageURL = DataUtil.dealImageURL(homeBean.getProductClass().get(1).getCategoryPicture(), 80, 60);
				ImageLoadUtil.imageload(activity, productImageB, adImageURL);
			} else {
				productImageB.setBackgroundResource(R.drawable.category_thumb_bg);
			}

		}
		if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 2 && homeBean.getProductClass().get(2) != null && !TextUtils.isEmpty(homeBean.getProductClass().get(2).getId())) {
			productNameC.setText(homeBean.getProductClass().get(2).getItemName());
			if (!TextUtils.isEmpty(homeBean.getProductClass().get(2).getCategoryPicture())) {
				String adImageURL = DataUtil.dealImageURL(homeBean.getProductClass().get(2).getCategoryPicture(), 80, 60);
				ImageLoadUtil.imageload(activity, productImageC, adImageURL);
			} else {
				productImageC.setBackgroundResource(R.drawable.category_thumb_bg);
			}

		}
		if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 3 && homeBean.getProductClass().get(3) != null && !TextUtils.isEmpty(homeBean.getProductClass().get(3).getId())) {
			productNameD.setText(homeBean.getProductClass().get(3).getItemName());
			if (!TextUtils.isEmpty(homeBean.getProductClass().get(3).getCategoryPicture())) {
				String adImageURL = DataUtil.dealImageURL(homeBean.getProductClass().get(3).getCategoryPicture(), 80, 60);
				ImageLoadUtil.imageload(activity, productImageD, adImageURL);
			} else {
				productImageD.setBackgroundResource(R.drawable.category_thumb_bg);
			}
		}
		if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 4 && homeBean.getProductClass().get(4) != null && !TextUtils.isEmpty(homeBean.getProductClass().get(4).getId())) {

			productNameE.setText(homeBean.getProductClass().get(4).getItemName());
			if (!TextUtils.isEmpty(homeBean.getProductClass().get(4).getCategoryPicture())) {
				String adImageURL = DataUtil.dealImageURL(homeBean.getProductClass().get(4).getCategoryPicture(), 80, 60);
				ImageLoadUtil.imageload(activity, productImageE, adImageURL);
			} else {
				productImageE.setBackgroundResource(R.drawable.category_thumb_bg);
			}
		}
		if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 5 && homeBean.getProductClass().get(5) != null && !TextUtils.isEmpty(homeBean.getProductClass().get(5).getId())) {
			productNameF.setText(homeBean.getProductClass().get(5).getItemName());
			if (!TextUtils.isEmpty(homeBean.getProductClass().get(5).getCategoryPicture())) {
				String adImageURL = DataUtil.dealImageURL(homeBean.getProductClass().get(5).getCategoryPicture(), 80, 60);
				ImageLoadUtil.imageload(activity, productImageF, adImageURL);
			} else {
				productImageF.setBackgroundResource(R.drawable.category_thumb_bg);
			}
		}

		// 绑定广告
		if (homeBean != null && homeBean.getAdvertiseProducts() != null && homeBean.getAdvertiseProducts().size() > 0) {
			// Unlike ad A, this loop does not stop at a match: each entry flagged 2 or 3 that has
			// an image loads into its slot, so a later one overwrites an earlier one. With flags
			// 2, 3, 2 at indexes 0 to 2, ad B ends with index 2 and ad C with index 1.
			for (int i = 0; i < homeBean.getAdvertiseProducts().size(); i++) {
				if (homeBean.getAdvertiseProducts().get(i) == null || TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getAdvertisement())) {
					continue;

				} else if (homeBean.getAdvertiseProducts().get(i).getAdvertisement().trim().equalsIgnoreCase("2")) {// 标识为2的投放到广告B位置
					if (homeBean != null && homeBean.getAdvertiseProducts() != null && homeBean.getAdvertiseProducts().size() > 0 && homeBean.getAdvertiseProducts().get(i) != null && !TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getAdvertisingImage()) && !TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getAdvertisingImage())) {
						String adImageURL = DataUtil.dealImageURL(homeBean.getAdvertiseProducts().get(i).getAdvertisingImage(), 610, 230);
						ImageLoadUtil.imageload(activity, adImageB, adImageURL);
					}

				} else if (homeBean.getAdvertiseProducts().get(i).getAdvertisement().trim().equalsIgnoreCase("3")) {// 标识为3的投放到广告C位置
					if (homeBean != null && homeBean.getAdvertiseProducts() != null && homeBean.getAdvertiseProducts().size() > 0 && homeBean.getAdvertiseProducts().get(i) != null && !TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getAdvertisingImage()) && !TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getAdvertisingImage())) {
						String adImageURL = DataUtil.dealImageURL(homeBean.getAdvertiseProducts().get(i).getAdvertisingImage(), 610, 230);
						ImageLoadUtil.imageload(activity, adImageC, adImageURL);
					}

				}

			}

		} else {
			// 没数据不处理
		}
	}

	/**
	 * With canScroll false, both pagers are enabled and auto-scroll restarts. With canScroll true,
	 * the pagers are enabled only when mev is ACTION_UP and disabled for any other action, and the
	 * timer is left untouched; mev is only read in that branch.
	 */
	@Override
	public void contianer(boolean canScroll, MotionEvent mev) {
			if (!canScroll) {
				
				// 没有竖向滚动时，轮播开始
				scrollEnabled = true;
				// startAutoScroll replaces any running timer, so repeated calls here still leave a
				// single schedule.
				startAutoScroll();
				topPager.setScolled(scrollEnabled);
				bottomPager.setScolled(scrollEnabled);
			} else {
				// 有竖向滚动时，手抬起则允许滑动，否则设为false
				if (mev.getAction() == MotionEvent.ACTION_UP) {
					scrollEnabled = true;
					topPager.setScolled(scrollEnabled);
					bottomPager.setScolled(scrollEnabled);
				} else {
					scrollEnabled = false;
					topPager.setScolled(scrollEnabled);
					bottomPager.setScolled(scrollEnabled);
				}

			}
		
	}

	/**
	 * Empty, so taps reported by the banner adapter do nothing; pager taps go through the
	 * listeners set in initListener.
	 */
	@Override
	public void didClick(View iv, int index) {
		// 轮播点击
	}

	/**
	 * homeBean stays as it was, so a failed refresh keeps showing the last data; both the loading
	 * dialog and the pull-to-refresh indicator are cleared.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest loader, String url) {
		onCancelLoadingDialog();
		refreshLayout.onRefreshComplete();

	}

	/**
	 * Parses the reply, rebuilds both URL lists, the tiles and the product strip, then recomputes
	 * scrollRange and restarts auto-scrolling. An empty reply only clears the dialog and the
	 * refresh state. If parsing throws or yields null, homeBean keeps its previous value, and when
	 * that is non-null the old data is bound again.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest loader, String url, String data) {

		onCancelLoadingDialog();
		refreshLayout.onRefreshComplete();
		if (!TextUtils.isEmpty(data)) {
			try {
				// A null result here leaves homeBean unchanged.
				JSONObject jsonObject = DataUtil.subStringToJSONObject(data);
				if (jsonObject != null) {
					homeBean = MianBean.createMianBeanFromJSON(jsonObject);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 成功获取数据则绑定顶部轮播
			if (homeBean != null) {
				// Clearing before refilling makes a refresh replace the previous images instead of
				// adding to them.
				topAdUrls.clear();
				bottomAdUrls.clear();
				if (homeBean != null && homeBean.getAdvertisements() != null && homeBean.getAdvertisements().size() > 0) {
					for (int i = 0; i < homeBean.getAdvertisements().size(); i++) {
						if (homeBean.getAdvertisements().get(i) != null) {
							// Only null items are skipped, so an entry with an empty image still
							// adds a URL to topAdUrls.
							topAdUrls.add(homeBean.getAdvertisements().get(i).getImage());
						}
					}
				}

				// 绑定店铺轮播数据
				if (homeBean != null && homeBean.getBranchInfoList() != null && homeBean.getBranchInfoList().size() > 0) {
					// Capped at five branches: with 8 branches only indexes 0 to 4 are checked,
					// and entries without an image are dropped, so fewer than five URLs can
					// result.
					int count = homeBean.getBranchInfoList().size() > 5 ? 5 : homeBean.getBranchInfoList().size();
					for (int i = 0; i < count; i++) {
						// 取门店图片
						if (homeBean.getBranchInfoList().get(i) != null && !TextUtils.isEmpty(homeBean.getBranchInfoList().get(i).getAdvertisingImage())) {
							bottomAdUrls.add(homeBean.getBranchInfoList().get(i).getAdvertisingImage());
						}

					}
				}

				// An empty list leaves the pager with the data it already had instead of clearing
				// it.
				if (topAdUrls.size() > 0) {
					topPager.setDatas(topAdUrls);
				}
				bindHomeData();

				// 轮播商品数据
				if (homeBean != null && homeBean.getProductList() != null && homeBean.getProductList().size() > 0) {
					// 为商品多个子view
					productCount = homeBean.getProductList().size();
					// A new container for every load; the old one goes when horizontalAdScroll is
					// emptied below.
					productContainer = new LinearLayout(activity);
					// 加载商品数据
					for (int i = 0; i < homeBean.getProductList().size(); i++) {
						// Inflated without a parent; the LayoutParams passed to addView below set
						// its size.
						View productItemView = activity.getLayoutInflater().inflate(R.layout.fragment_home_page_layout14_galleryitem_news, null);

						// The background cycles through six colours by list position.
						initViewBgColor(productItemView, i);
						// Each card's listener gets its list index i, which matches homeBean until
						// the next load replaces the cards.
						productItemView.setOnClickListener(new ProductClickListener(this, i));// 商品点击

						AppsImageView iconThum = (AppsImageView) productItemView.findViewById(R.id.img_icon);
						TextView nameText = (TextView) productItemView.findViewById(R.id.tv_name);
						TextView priceText = (TextView) productItemView.findViewById(R.id.tv_price);

						// Each card is 96 dp wide and 165 dp tall with a 5 dp right margin, so one
						// card and its gap take 101 dp; the scrollRange formula relies on that
						// sum.
						int ivWidth = DensityUtil.dip2px(activity, 96);
						LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ivWidth, DensityUtil.dip2px(activity, 165));
						layoutParam.setMargins(0, 0, DensityUtil.dip2px(activity, 5f), 0);
						productContainer.addView(productItemView, layoutParam);

						// 绑定数据
						// 图片
						if (homeBean.getProductList().get(i) != null && !TextUtils.isEmpty(homeBean.getProductList().get(i).getThumbnail())) {
							// The thumbnail is requested at the card's own pixel size.
							String adImageURL = DataUtil.dealImageURL(homeBean.getProductList().get(i).getThumbnail(), ivWidth, DensityUtil.dip2px(activity, 165));
							iconThum.startLoadImagePiasso(activity, adImageURL);
						} else {// 无则默认图片
							iconThum.setBackgroundResource(R.drawable.product_thum_bgpng);
						}
						// 名称
						nameText.setText(homeBean.getProductList().get(i).getProductName());
						// 价格
						if (homeBean.getProductList().get(i) != null && !TextUtils.isEmpty(homeBean.getProductList().get(i).getUnit()) && !TextUtils.isEmpty(homeBean.getProductList().get(i).getUnit_text())) {
							// The price text depends on which unit fields are set. With price 12
							// and both unit and unit text present, it reads ￥12元/ followed by
							// filterUnit of both. With only the unit it uses filterUnit of the
							// unit alone, and with neither it is just ￥12元. If only the unit text
							// is set, no branch applies and the inflated text stays.
							priceText.setText("￥" + homeBean.getProductList().get(i).getPrice() + "元/" + CommonUtil.filterUnit(homeBean.getProductList().get(i).getUnit(), homeBean.getProductList().get(i).getUnit_text()));

						} else if (homeBean.getProductList().get(i) != null && !TextUtils.isEmpty(homeBean.getProductList().get(i).getUnit()) && TextUtils.isEmpty(homeBean.getProductList().get(i).getUnit_text())) {
							priceText.setText("￥" + homeBean.getProductList().get(i).getPrice() + "元/" + CommonUtil.filterUnit(homeBean.getProductList().get(i).getUnit()));
						} else if (homeBean.getProductList().get(i) != null && TextUtils.isEmpty(homeBean.getProductList().get(i).getUnit()) && TextUtils.isEmpty(homeBean.getProductList().get(i).getUnit_text())) {
							priceText.setText("￥" + homeBean.getProductList().get(i).getPrice() + "元");
						}

					}
					// Both branches end with productContainer as the strip's only child; the else
					// branch first drops the previous load's container.
					if (horizontalAdScroll.getChildCount() == 0) {
						horizontalAdScroll.addView(productContainer);
					} else {
						horizontalAdScroll.removeAllViews();
						horizontalAdScroll.addView(productContainer);
					}
				}
				// Same rule as the top pager: an empty list keeps the previous branch images.
				if (bottomAdUrls.size() > 0) {
					bottomPager.setDatas(bottomAdUrls);
				}

				// 计算最大距离
				scrollRange = DensityUtil.dip2px(activity, 101) * productCount - (AppsSplashActivity.screenWidth - DensityUtil.dip2px(activity, 16)) - DensityUtil.dip2px(activity, 5);
				// 取余
				scrollRemainder = scrollRange % DensityUtil.dip2px(activity, 101);

				// 轮播重新开始
				startAutoScroll();

			}
			onCancelLoadingDialog();

		}

	}

	/**
	 * Must run after initView, because every view it touches is looked up there; onCreateView
	 * calls the two in that order.
	 */
	public void initListener() {
		// The strip and the outer scroll view take this fragment as their listener; the touch
		// callbacks at the end of the class are this fragment's side of that link.
		horizontalAdScroll.SetAppsHomeHorizontalscrollviewListener(this);
		scrollView.setOnTouchViewVisibileListener(this);

		// All these tiles share onClick, which tells them apart by view id.
		qrCodeImage.setOnClickListener(this);
		categoryLayout1.setOnClickListener(this);
		categoryLayout2.setOnClickListener(this);
		categoryLayout3.setOnClickListener(this);
		categoryLayout4.setOnClickListener(this);
		searchText.setOnClickListener(this);
		// 产品分类
		productLayoutA.setOnClickListener(this);
		productLayoutB.setOnClickListener(this);
		productLayoutC.setOnClickListener(this);
		productLayoutD.setOnClickListener(this);
		productLayoutE.setOnClickListener(this);
		productLayoutF.setOnClickListener(this);

		// 广告点击
		adImageA.setOnClickListener(this);
		adImageB.setOnClickListener(this);
		adImageC.setOnClickListener(this);

		// 轮播点击
		topPager.setonImageItemOnClickListener(new AdClickListener(this));
		// 门店点击和切换
		bottomPager.setonImageItemOnClickListener(new ShopClickListener(this));
		bottomPager.setonImageSelectListener(new BranchSelectListener(this));

		List<View> views = new ArrayList<View>();
		views.add(horizontalAdScroll);
		views.add(bottomPager);
		views.add(topPager);
		scrollView.setViewOntouch(views);
	}

	/**
	 * Looks up every slot in contentView and adds the logo view to the activity's navigation bar.
	 * The cast to AppsFragmentActivity throws if the host is any other activity. onDestroyView
	 * removes the logo again, so those two steps must change together.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	public void initView(View contentView) {
		final AppsFragmentActivity mainActivity = (AppsFragmentActivity) activity;
		LayoutInflater inflater = LayoutInflater.from(activity);
		logoView = inflater.inflate(R.layout.fragment_home_page_layout14_logo, null);
		logoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		navigationView = (RelativeLayout) mainActivity.appsFragmentGetNavigationView();
		navigationView.addView(logoView, logoLayoutParams);
		// After a view is recreated, the old strip still holds productContainer. Emptying it frees
		// productContainer from its parent, because Android refuses addView for a view that
		// already has one, and onResume adds it to the new strip.
		if (horizontalAdScroll != null) {
			horizontalAdScroll.removeAllViews();
		}

		logoImage = (ImageView) logoView.findViewById(R.id.layout20_logoImageView);
		emptyView = (AppsEmptyView) contentView.findViewById(R.id.homepage15_emtyView);
		topPager = (AppsPdImagViewPager) contentView.findViewById(R.id.homepage15_viewPager_top);
		bottomPager = (AppsPdImagViewPager) contentView.findViewById(R.id.homepage15_viewPager_bottom);
		bottomPager.setOnClickListener(this);
		loadingDialog = new AppsLoadingDialog(activity, R.style.LoadingDialog, this);
		topPager.setGrivaty(Gravity.RIGHT);
		bottomPager.setGrivaty(Gravity.RIGHT);
		// The top pager uses 640 by 240 and background 0; the bottom pager uses 610 by 230 and
		// background 1, the same ratio as the ad images.
		topPager.configHW(640, 240);
		topPager.setDafalutBg(0);
		bottomPager.configHW(610, 230);
		bottomPager.setDafalutBg(1);
		topPager.backGround(false);
		categoryImage1 = (ImageView) contentView.findViewById(R.id.homepage15_img_icon_first);
		categoryImage2 = (ImageView) contentView.findViewById(R.id.homepage15_img_icon_second);
		categoryImage3 = (ImageView) contentView.findViewById(R.id.homepage15_img_icon_three);
		categoryImage4 = (ImageView) contentView.findViewById(R.id.homepage15_img_icon_four);
		// 产品分类图片
		productImageA = (ImageView) contentView.findViewById(R.id.homepage15_product_img_a);
		productImageB = (ImageView) contentView.findViewById(R.id.homepage15_product_img_b);
		productImageC = (ImageView) contentView.findViewById(R.id.homepage15_product_img_c);
		productImageD = (ImageView) contentView.findViewById(R.id.homepage15_product_img_d);
		productImageE = (ImageView) contentView.findViewById(R.id.homepage15_product_img_e);
		productImageF = (ImageView) contentView.findViewById(R.id.homepage15_product_img_f);
		// 产品分类item
		productLayoutA = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_a);
		productLayoutB = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_b);
		productLayoutC = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_c);
		productLayoutD = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_d);
		productLayoutE = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_e);
		productLayoutF = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_f);
		adImageA = (ImageView) contentView.findViewById(R.id.homepage15_img_ad_a);
		adImageC = (ImageView) contentView.findViewById(R.id.homepage15_img_ad_c);
		adImageB = (ImageView) contentView.findViewById(R.id.homepage15_img_ad_b);
		qrCodeImage = (ImageView) contentView.findViewById(R.id.homepage15_img_er_wei);
		searchText = (TextView) contentView.findViewById(R.id.homepage15_tv_search);
		shopNameText = (TextView) contentView.findViewById(R.id.homepage15_viewPager_tv_bottom);
		categoryName1 = (TextView) contentView.findViewById(R.id.homepage15_tv_name_first);
		categoryName2 = (TextView) contentView.findViewById(R.id.homepage15_tv_name_second);
		categoryName3 = (TextView) contentView.findViewById(R.id.homepage15_tv_name_three);
		categoryName4 = (TextView) contentView.findViewById(R.id.homepage15_tv_name_four);
		// 产品分类名称
		productNameA = (TextView) contentView.findViewById(R.id.homepage15_product_tv_a);
		productNameB = (TextView) contentView.findViewById(R.id.homepage15_product_tv_b);
		productNameC = (TextView) contentView.findViewById(R.id.homepage15_product_tv_c);
		productNameD = (TextView) contentView.findViewById(R.id.homepage15_product_tv_d);
		productNameE = (TextView) contentView.findViewById(R.id.homepage15_product_tv_e);
		productNameF = (TextView) contentView.findViewById(R.id.homepage15_product_tv_f);
		categoryLayout1 = (LinearLayout) contentView.findViewById(R.id.homepage15_liner_1);
		categoryLayout2 = (LinearLayout) contentView.findViewById(R.id.homepage15_liner_2);
		categoryLayout3 = (LinearLayout) contentView.findViewById(R.id.homepage15_liner_3);
		categoryLayout4 = (LinearLayout) contentView.findViewById(R.id.homepage15_liner_4);
		horizontalAdScroll = (AppsHomeHorizontalscrollview) contentView.findViewById(R.id.homepage15_hscrool_ad);
		// Ads span the screen width minus 16 dp and keep a 610:230 ratio. With a 720 px screen and
		// 16 dp at 32 px, the width is 688 and the height is 688 × 230 / 610 = 259 after integer
		// division.
		int adWidth = screenWidth - DensityUtil.dip2px(activity, 16);// 计算广告宽高
		int adHeight = adWidth * 230 / 610;
		// FIT_XY stretches each ad into that box, so an image of another ratio is distorted rather
		// than cropped.
		adImageA.setScaleType(ImageView.ScaleType.FIT_XY);
		adImageB.setScaleType(ImageView.ScaleType.FIT_XY);
		adImageC.setScaleType(ImageView.ScaleType.FIT_XY);

		adImageA.getLayoutParams().height = adHeight;
		adImageB.getLayoutParams().height = adHeight;
		adImageC.getLayoutParams().height = adHeight;

		adImageA.getLayoutParams().width = adWidth;
		adImageB.getLayoutParams().width = adWidth;
		adImageC.getLayoutParams().width = adWidth;

		// The logo bitmap is optional; without one the logo view stays empty, and onResume leaves
		// the title text in place.
		Bitmap logoBmp = AppsDataInfo.getInstance(activity).getHomepageLayoutLogo();
		if (logoBmp != null) {
			logoImage.setBackgroundDrawable(new BitmapDrawable(logoBmp));
		}

	}

	/**
	 * 配置模块底色
	 * 
	 * @param view
	 * @param position
	 */
	public void initViewBgColor(View view, int position) {
		// position % 6 picks one of six colours, so position 7 gets home_product_second, like
		// position 1. A negative position matches no case and keeps its background, but the only
		// caller passes a loop index counting up from 0.
		if (view != null) {

			switch (position % 6) {
			case 0:
				view.setBackgroundColor(activity.getResources().getColor(R.color.home_product_first));
				break;
			case 1:
				view.setBackgroundColor(activity.getResources().getColor(R.color.home_product_second));
				break;
			case 2:
				view.setBackgroundColor(activity.getResources().getColor(R.color.home_product_three));
				break;
			case 3:
				view.setBackgroundColor(activity.getResources().getColor(R.color.home_product_four));
				break;
			case 4:
				view.setBackgroundColor(activity.getResources().getColor(R.color.home_product_five));
				break;
			case 5:
				view.setBackgroundColor(activity.getResources().getColor(R.color.home_product_six));
				break;
			}
		}
	}

	/**
	 * The null check covers calls made before initView creates the dialog.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Apart from scan and search, each branch checks homeBean and the indexed entry again before
	 * pushing, so a tap before data arrives, or on a slot with no entry, does nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.homepage15_img_er_wei:// 扫一扫
			SQScan_QRCodeLayout1Fragment QRCode = new SQScan_QRCodeLayout1Fragment();
			// Scan and search need no loaded data; search gets this tab's customizeTabId under the
			// key customizeTabId.
			navigationFragment.pushNext(QRCode, true);
			break;

		case R.id.homepage15_tv_search:// 搜索
			Home_PageLayoutBaseLynxSearchTextFragment searchFragment = new Home_PageLayoutBaseLynxSearchTextFragment();
			Bundle searchBundle = new Bundle();
			searchBundle.putString("customizeTabId", fragmentInfo.getCustomizeTabId());
			searchFragment.setArguments(searchBundle);
			navigationFragment.pushNext(searchFragment, true);
			break;
		case R.id.homepage15_liner_1:// 资讯1
			if (homeBean != null && homeBean.getInformations() != null && homeBean.getInformations().size() > 0 && homeBean.getInformations().get(0) != null) {
				Home_PageLayaoutBaseLynxFragmentIormation iormationFirst = new Home_PageLayaoutBaseLynxFragmentIormation();
				Bundle bundleFirst = new Bundle();
				// Information screens receive the entry's code as tabId and its name as inforName.
				bundleFirst.putString("tabId", homeBean.getInformations().get(0).getCode());
				bundleFirst.putString("inforName", homeBean.getInformations().get(0).getItemName());
				iormationFirst.setArguments(bundleFirst);
				navigationFragment.pushNext(iormationFirst, true);
			}
			break;
		case R.id.homepage15_liner_2:// 资讯2
			if (homeBean != null && homeBean.getInformations() != null && homeBean.getInformations().size() > 1 && homeBean.getInformations().get(1) != null) {
				Home_PageLayaoutBaseLynxFragmentIormation iormationSecond = new Home_PageLayaoutBaseLynxFragmentIormation();
				Bundle bundleSecond = new Bundle();
				bundleSecond.putString("tabId", homeBean.getInformations().get(1).getCode());
				bundleSecond.putString("inforName", homeBean.getInformations().get(1).getItemName());
				iormationSecond.setArguments(bundleSecond);
				navigationFragment.pushNext(iormationSecond, true);
			}
			break;
		case R.id.homepage15_liner_3:// 资讯3
			if (homeBean != null && homeBean.getInformations() != null && homeBean.getInformations().size() > 2 && homeBean.getInformations().get(2) != null) {
				Home_PageLayaoutBaseLynxFragmentIormation iormationThird = new Home_PageLayaoutBaseLynxFragmentIormation();
				Bundle bundleThird = new Bundle();
				bundleThird.putString("inforName", homeBean.getInformations().get(2).getItemName());
				bundleThird.putString("tabId", homeBean.getInformations().get(2).getCode());
				iormationThird.setArguments(bundleThird);
				navigationFragment.pushNext(iormationThird, true);
			}
			break;
		case R.id.homepage15_liner_4:// 资讯4-更多
			// Tile 4 needs at least four entries. Exactly four opens entry 3 directly, and more
			// opens a list, matching how bindHomeData labelled the tile.
			if (homeBean != null && homeBean.getInformations() != null && homeBean.getInformations().size() > 3 && homeBean.getInformations().get(3) != null) {
				if (homeBean.getInformations().size() == 4) { // 4个直接进入详情页
					Home_PageLayaoutBaseLynxFragmentIormation iormationThird = new Home_PageLayaoutBaseLynxFragmentIormation();
					Bundle bundleThird = new Bundle();
					bundleThird.putString("tabId", homeBean.getInformations().get(3).getCode());
					bundleThird.putString("inforName", homeBean.getInformations().get(3).getItemName());
					iormationThird.setArguments(bundleThird);
					navigationFragment.pushNext(iormationThird, true);

				} else if (homeBean.getInformations().size() > 4) {// 5个以上进入列表
					List<CategoryVO> mCategoryVOList = new ArrayList<CategoryVO>();
					// The list runs from index 3 to the end: with six entries it holds entries 3,
					// 4 and 5, which are all the entries not shown on tiles 1 to 3.
					for (int i = 3; i < homeBean.getInformations().size(); i++) {
						CategoryVO categoryVO = new CategoryVO();
						categoryVO.setCustomizeTabId(homeBean.getInformations().get(i).getCustomizeTabId());
						categoryVO.setId(homeBean.getInformations().get(i).getCode());
						categoryVO.setItemName(homeBean.getInformations().get(i).getItemName());
						categoryVO.setProjectId(homeBean.getInformations().get(i).getProjectId());
						categoryVO.setSysTabName(homeBean.getInformations().get(i).getSysTabName());
						mCategoryVOList.add(categoryVO);

					}
					Home_PageLayaoutBaseLynxIormationCategoryListFragment listFragment = new Home_PageLayaoutBaseLynxIormationCategoryListFragment();
					Bundle bundleList = new Bundle();
					bundleList.putString("customizeTabId", fragmentInfo.getCustomizeTabId());
					// The cast holds for the ArrayList built above, which is Serializable.
					bundleList.putSerializable("mCategoryVOList", (Serializable) mCategoryVOList);
					listFragment.setArguments(bundleList);
					navigationFragment.pushNext(listFragment, true);

				}

			}
			break;
		case R.id.homepage15_img_ad_a:// 广告A
			// Opens the product detail for the entry bindHomeData chose for ad A, passing its id
			// under mId; if that entry has no id, the search ends without opening anything.
			if (homeBean != null && homeBean.getAdvertiseProducts() != null && homeBean.getAdvertiseProducts().size() > 0) {
				for (int i = 0; i < homeBean.getAdvertiseProducts().size(); i++) {
					if (homeBean.getAdvertiseProducts().get(i) == null || TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getAdvertisement())) {
						continue;

					} else if (homeBean.getAdvertiseProducts().get(i).getAdvertisement().trim().equalsIgnoreCase("1")) {// 标识为1的广告
						if (homeBean != null && homeBean.getAdvertiseProducts() != null && homeBean.getAdvertiseProducts().size() > 0 && homeBean.getAdvertiseProducts().get(i) != null && !TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getId())) {
							LynxProductListLayout1FragmentDetail categoryDetail = new LynxProductListLayout1FragmentDetail();
							Bundle categoryDetailBundle = new Bundle();
							categoryDetailBundle.putString("mId", homeBean.getAdvertiseProducts().get(i).getId());
							categoryDetail.setArguments(categoryDetailBundle);
							navigationFragment.pushNext(categoryDetail, true);
						}
						// Only the first entry flagged "1" is shown at position A, so only it is opened.
						break;

					}

				}

			} else {
				// 没数据不处理
			}
			break;
		case R.id.homepage15_product_liner_a:// 产品分类A
			// A category tap only needs a non-null code, while bindHomeData filled the slot only
			// for a non-empty id; the list screen gets the entry's own customizeTabId and code.
			if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 0 && homeBean.getProductClass().get(0) != null && homeBean.getProductClass().get(0).getCode() != null) {
				Home_PageBaseLynxProductsListFragment products = new Home_PageBaseLynxProductsListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", homeBean.getProductClass().get(0).getCustomizeTabId());
				bundle.putString("categoryCode", homeBean.getProductClass().get(0).getCode());
				products.setArguments(bundle);
				navigationFragment.pushNext(products, true);
			}
			break;
		case R.id.homepage15_product_liner_b:// 产品分类B
			// Slots B to F repeat slot A at indexes 1 to 5.
			if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 1 && homeBean.getProductClass().get(1) != null && homeBean.getProductClass().get(1).getCode() != null) {
				Home_PageBaseLynxProductsListFragment products = new Home_PageBaseLynxProductsListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", homeBean.getProductClass().get(1).getCustomizeTabId());
				bundle.putString("categoryCode", homeBean.getProductClass().get(1).getCode());
				products.setArguments(bundle);
				navigationFragment.pushNext(products, true);
			}
			break;
		case R.id.homepage15_product_liner_c:// 产品分类c
			if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 2 && homeBean.getProductClass().get(2) != null && homeBean.getProductClass().get(2).getCode() != null) {
				Home_PageBaseLynxProductsListFragment products = new Home_PageBaseLynxProductsListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", homeBean.getProductClass().get(2).getCustomizeTabId());
				bundle.putString("categoryCode", homeBean.getProductClass().get(2).getCode());
				products.setArguments(bundle);
				navigationFragment.pushNext(products, true);
			}
			break;
		case R.id.homepage15_product_liner_d:// 产品分类d
			if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 3 && homeBean.getProductClass().get(3) != null && homeBean.getProductClass().get(3).getCode() != null) {
				Home_PageBaseLynxProductsListFragment products = new Home_PageBaseLynxProductsListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", homeBean.getProductClass().get(3).getCustomizeTabId());
				bundle.putString("categoryCode", homeBean.getProductClass().get(3).getCode());
				products.setArguments(bundle);
				navigationFragment.pushNext(products, true);
			}
			break;
		case R.id.homepage15_product_liner_e:// 产品分类e
			if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 4 && homeBean.getProductClass().get(4) != null && homeBean.getProductClass().get(4).getCode() != null) {
				Home_PageBaseLynxProductsListFragment products = new Home_PageBaseLynxProductsListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", homeBean.getProductClass().get(4).getCustomizeTabId());
				bundle.putString("categoryCode", homeBean.getProductClass().get(4).getCode());
				products.setArguments(bundle);
				navigationFragment.pushNext(products, true);
			}
			break;
		case R.id.homepage15_product_liner_f:// 产品分类f
			if (homeBean != null && homeBean.getProductClass() != null && homeBean.getProductClass().size() > 5 && homeBean.getProductClass().get(5) != null && homeBean.getProductClass().get(5).getCode() != null) {
				Home_PageBaseLynxProductsListFragment products = new Home_PageBaseLynxProductsListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", homeBean.getProductClass().get(5).getCustomizeTabId());
				bundle.putString("categoryCode", homeBean.getProductClass().get(5).getCode());
				products.setArguments(bundle);
				navigationFragment.pushNext(products, true);
			}
			break;
		case R.id.homepage15_img_ad_b:// 广告B

			// As with ad A, a matching entry without an id ends the search without navigating.
			if (homeBean != null && homeBean.getAdvertiseProducts() != null && homeBean.getAdvertiseProducts().size() > 0) {
				// The last entry flagged "2" is the one shown, so the search starts from the end.
				for (int i = homeBean.getAdvertiseProducts().size() - 1; i >= 0; i--) {
					if (homeBean.getAdvertiseProducts().get(i) == null || TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getAdvertisement())) {
						continue;

					} else if (homeBean.getAdvertiseProducts().get(i).getAdvertisement().trim().equalsIgnoreCase("2")) {// 标识为2的广告
						if (homeBean != null && homeBean.getAdvertiseProducts() != null && homeBean.getAdvertiseProducts().size() > 0 && homeBean.getAdvertiseProducts().get(i) != null && !TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getId())) {
							// 展示商品详情
							LynxProductListLayout1FragmentDetail categoryDetail = new LynxProductListLayout1FragmentDetail();
							Bundle categoryDetailBundle = new Bundle();
							categoryDetailBundle.putString("mId", homeBean.getAdvertiseProducts().get(i).getId());
							categoryDetail.setArguments(categoryDetailBundle);
							navigationFragment.pushNext(categoryDetail, true);
						}
						break;

					}

				}

			} else {
				// 没数据不处理
			}
			break;
		case R.id.homepage15_img_ad_c:// 广告C

			if (homeBean != null && homeBean.getAdvertiseProducts() != null && homeBean.getAdvertiseProducts().size() > 0) {
				// The last entry flagged "3" is the one shown, so the search starts from the end.
				for (int i = homeBean.getAdvertiseProducts().size() - 1; i >= 0; i--) {
					if (homeBean.getAdvertiseProducts().get(i) == null || TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getAdvertisement())) {
						continue;

					} else if (homeBean.getAdvertiseProducts().get(i).getAdvertisement().trim().equalsIgnoreCase("3")) {// 标识为3的广告
						if (homeBean != null && homeBean.getAdvertiseProducts() != null && homeBean.getAdvertiseProducts().size() > 0 && homeBean.getAdvertiseProducts().get(i) != null && !TextUtils.isEmpty(homeBean.getAdvertiseProducts().get(i).getId())) {
							// 展示商品详情
							LynxProductListLayout1FragmentDetail categoryDetail = new LynxProductListLayout1FragmentDetail();
							Bundle categoryDetailBundle = new Bundle();
							categoryDetailBundle.putString("mId", homeBean.getAdvertiseProducts().get(i).getId());
							categoryDetail.setArguments(categoryDetailBundle);
							navigationFragment.pushNext(categoryDetail, true);
						}
						break;

					}

				}

			} else {
				// 没数据不处理
			}
			break;
		}
	}

	/**
	 * Runs before onCreateView, so activity, both URL lists and the screen size are ready when the
	 * views are built; the lists are created here, so they outlive view recreation.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		openCache = (Boolean) ConfigUtil.readConfig(activity, "cache.data", "OpenCache", false, 2);
		topAdUrls = new ArrayList<String>();
		bottomAdUrls = new ArrayList<String>();
		@SuppressWarnings("deprecation")
		int displayWidth = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// The display width in raw pixels, written to the static screenWidth that initView sizes
		// the ads with.
		screenWidth = displayWidth;
		@SuppressWarnings("deprecation")
		int displayHeight = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		screenHeight = displayHeight;
	}

	/**
	 * Builds the chain refreshLayout → scrollView → inflated layout and returns the refresh
	 * wrapper, so the framework attaches that wrapper rather than the inflated layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		topPageViews = new ArrayList<AppsPageView>();
		bannerImages = new ArrayList<AppsFitnessImageView>();
		adapter = new AppsShowHomePageAdapter(activity, bannerImages);
		adapter.setAppsShowImageViewListener(this);

		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_main, container, false);
		refreshLayout = new AppsPullToRefreshAppsScrollView(activity, 1);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		refreshLayout.setLayoutParams(layoutParams);
		scrollView = refreshLayout.getRefreshableView();
		// setFillViewport stretches the inflated content to the scroll view's height when the
		// content is shorter.
		scrollView.setFillViewport(true);
		scrollView.addView(view);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		customizeTabId = fragmentInfo.getCustomizeTabId();
		// 服务端地址
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		scrollView.setOnTouchListener(this);
		// initView comes before initListener because the listener wiring uses the views that
		// initView looks up.
		initView(view);
		initListener();
		return refreshLayout;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Removes the logo added by initView and releases both pagers. homeBean, the URL lists and
	 * productContainer remain, so onResume can bind them to the next view.
	 */
	@Override
	public void onDestroyView() {
		navigationView.removeView(logoView);
		// The auto-scroll timer would keep ticking on the released views; onResume starts it
		// again when the view comes back.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		topPager.ReleaseRerouce();
		bottomPager.ReleaseRerouce();
		super.onDestroyView();
	}

	/**
	 * Without data it starts a request. With data it binds everything to the current views with no
	 * request, because a recreated view starts blank.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// 加载轮播等数据
		if (homeBean == null) {
			loadIndexDetail();
		} else {// 有数据直接显示，并且启动定时器
			bindHomeData();

			if (topAdUrls.size() > 0) {
				topPager.setDatas(topAdUrls);
			}
			if (bottomAdUrls.size() > 0) {
				bottomPager.setDatas(bottomAdUrls);
			}
			// Clearing first means the check below always passes, so productContainer is attached
			// whenever it exists.
			horizontalAdScroll.removeAllViews();
			if (horizontalAdScroll.getChildCount() == 0) {
				if (productContainer != null) {
					horizontalAdScroll.addView(productContainer);

				}
			}
			startAutoScroll();
		}
		// Shown on each resume, whether or not data is loaded.
		super.showNavigationBar(true);
		// 如果LOGO图片存在，则隐藏标题栏上的文字
		Bitmap logoBmp = AppsDataInfo.getInstance(activity).getHomepageLayoutLogo();
		if (logoBmp != null) {
			super.setTitle("");
		}

	}

	/**
	 * Down and move lock both pagers, and up unlocks them; other actions, such as cancel, leave
	 * the flag as it is. Returning false lets the scroll view still handle the event and keep
	 * scrolling.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scrollEnabled = false;
			topPager.setScolled(scrollEnabled);
			bottomPager.setScolled(scrollEnabled);
			break;
		case MotionEvent.ACTION_UP:
			scrollEnabled = true;
			topPager.setScolled(scrollEnabled);
			bottomPager.setScolled(scrollEnabled);
			break;
		case MotionEvent.ACTION_MOVE:
			scrollEnabled = false;
			topPager.setScolled(scrollEnabled);
			bottomPager.setScolled(scrollEnabled);
			break;

		}
		return false;
	}

	/**
	 * Empty, so a click reported here changes nothing; product taps go through each card's own
	 * listener.
	 */
	@Override
	public void onTouchEventACTION_ACTION_Click() {

	}

	/**
	 * Locks the pagers while the strip is dragged and leaves the timer alone; the timer is stopped
	 * in onTouchEventACTION_DOWN, not here.
	 */
	@Override
	public void onTouchEventACTION_ACTION_MOVE() {
		scrollEnabled = false;
		topPager.setScolled(scrollEnabled);
		bottomPager.setScolled(scrollEnabled);
	}

	/**
	 * Unlocks the pagers and restarts auto-scroll, whose first tick comes one second later.
	 */
	@Override
	public void onTouchEventACTION_ACTION_UP() {
		scrollEnabled = true;
		startAutoScroll();
		topPager.setScolled(scrollEnabled);
		bottomPager.setScolled(scrollEnabled);
	}

	/**
	 * Stops auto-scroll by cancelling the timer, so nothing auto-scrolls while a finger is down;
	 * onTouchEventACTION_ACTION_UP or contianer starts a new one.
	 */
	@Override
	public void onTouchEventACTION_DOWN() {
		scrollEnabled = false;
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		topPager.setScolled(scrollEnabled);
		bottomPager.setScolled(scrollEnabled);
	}

}
