/*
 * Stacks a swipe-blockable ViewPager and a row of dots in a FrameLayout. setDatas rebuilds both
 * from a URL list, with one Picasso-loaded page and one dot per URL, plus a new adapter. Page
 * changes move the selected dot and tell the select listener. Page taps come back through didClick
 * to the item-click listener. configHW lets onMeasure derive the height from the width, and
 * ReleaseRerouce cancels pending loads and empties the pager and dots.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsShowHomePageAdapter;
import cn.tormerio.base.AppsShowImageViewListener;
import cn.tormerio.shell.zhangshangweixiuwang.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A pager of images loaded from URLs, with a dot per page.
 */
public class AppsPdImagViewPager extends FrameLayout implements AppsShowImageViewListener, ViewPager.OnPageChangeListener {
	private SwitchViewPager pager;
	private LinearLayout dots;
	/**
	 * Starts empty so that ReleaseRerouce works before any setDatas.
	 */
	private ArrayList<AppsFitnessImageView> pages = new ArrayList<AppsFitnessImageView>();
	private OnItemClickListener itemClickListener;
	private OnPositionClickListener selectListener;
	/**
	 * The placeholder for loading pages, also used as the background. setDatas reads it, so
	 * changing it later does not affect pages already built.
	 */
	private int defaultBg = R.drawable.pager_banner_bg;
	/**
	 * Zero means no ratio, and onMeasure then leaves the height alone.
	 */
	private int ratioWidth, ratioHeight;

	public AppsPdImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new SwitchViewPager(context);
		pager.setOnPageChangeListener(this);
		addView(pager);
		dots = new LinearLayout(context);
		// Added after the pager, so the dots draw on top of it.
		addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void setDatas(ArrayList<String> urls) {
		pages = new ArrayList<AppsFitnessImageView>();
		dots.removeAllViews();
		// The dot size is 6 dp in pixels, e.g. 18 px at density 3. The margins give half a dot on
		// each side and a full dot above and below.
		int size = (int) (6 * getResources().getDisplayMetrics().density);
		for (String url : urls) {
			AppsFitnessImageView page = new AppsFitnessImageView(getContext());
			// an empty URL shows the placeholder
			Picasso.with(getContext()).load(TextUtils.isEmpty(url) ? null : url).placeholder(defaultBg).into(page);
			pages.add(page);
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
			dotParams.setMargins(size / 2, size, size / 2, size);
			dots.addView(new AppsPageView(getContext()), dotParams);
		}
		AppsShowHomePageAdapter adapter = new AppsShowHomePageAdapter(getContext(), pages);
		adapter.setAppsShowImageViewListener(this);
		pager.setAdapter(adapter);
		// Setting an adapter does not report page 0 to onPageSelected, so the first dot is
		// selected here.
		showDot(0);
	}

	public void setonImageItemOnClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setonImageSelectListener(OnPositionClickListener listener) {
		this.selectListener = listener;
	}

	/** Allows or blocks swiping. */
	public void setScolled(boolean scrolled) {
		pager.scrolled = scrolled;
	}

	/** Places the dots at the bottom, to the side the gravity names. */
	public void setGrivaty(int gravity) {
		((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
		// The gravity is changed in the existing layout params, which takes effect only after a
		// new layout.
		dots.requestLayout();
	}

	/** Keeps the height to the width in the ratio width : height. */
	public void configHW(int width, int height) {
		ratioWidth = width;
		ratioHeight = height;
		requestLayout();
	}

	/** 0: the banner placeholder, 1: the branch placeholder. */
	public void setDafalutBg(int type) {
		defaultBg = type == 1 ? R.drawable.pager_branch_bg : R.drawable.pager_banner_bg;
		// The placeholder also shows behind the pages and when there are none.
		setBackgroundResource(defaultBg);
	}

	public void backGround(boolean show) {
		// 0 clears the background.
		setBackgroundResource(show ? defaultBg : 0);
	}

	public void ReleaseRerouce() {
		for (AppsFitnessImageView page : pages) {
			// Cancelling stops pending loads from writing into pages that are being dropped.
			Picasso.with(getContext()).cancelRequest(page);
		}
		// A null adapter makes the pager remove its page views.
		pager.setAdapter(null);
		pages = new ArrayList<AppsFitnessImageView>();
		dots.removeAllViews();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (ratioWidth > 0) {
			// configHW(16, 9) with a width of 1080 px gives an exact height of 1080 * 9 / 16 = 607
			// px, since the division truncates.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * ratioHeight / ratioWidth, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void didClick(View iv, int index) {
		if (itemClickListener != null) {
			itemClickListener.itemclik(iv, index);
		}
	}

	@Override
	public void onPageSelected(int position) {
		showDot(position);
		if (selectListener != null) {
			// Called for every newly selected page, whether it came from a swipe or a programmatic
			// change.
			selectListener.itemclik(position);
		}
	}

	private void showDot(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			// Exactly one dot is selected; a position past the last dot, as with an empty list,
			// selects none.
			dots.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/** A ViewPager whose swiping can be blocked. */
	private static final class SwitchViewPager extends ViewPager {
		boolean scrolled = true;

		SwitchViewPager(Context context) {
			super(context);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// When blocked, the pager neither intercepts nor consumes touches, so taps still reach
			// the page views.
			return scrolled && super.onInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return scrolled && super.onTouchEvent(ev);
		}
	}
}
