/*
 * Adapts a list of ready-made image views to a ViewPager. Each page is the list's own view: it is
 * added to the pager when instantiated and removed when destroyed. The view therefore doubles as
 * the page key that isViewFromObject compares.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsFitnessImageView;

import java.util.ArrayList;

/**
 * Pages of images for a ViewPager; a tap on a page is told to the listener with its position.
 */
public class AppsShowHomePageAdapter extends PagerAdapter {
	private ArrayList<AppsFitnessImageView> images;
	private AppsShowImageViewListener listener;

	public AppsShowHomePageAdapter(Context context, ArrayList<AppsFitnessImageView> images) {
		// The context is not kept, and the list is used as given.
		this.images = images;
	}

	public void setAppsShowImageViewListener(AppsShowImageViewListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AppsFitnessImageView image = images.get(position);
		// The listener is set anew each time the page is instantiated and holds its position, so a
		// tap on the third image reports 2.
		image.setOnClickListener(new PageClickListener(position));
		// A view can have only one parent, so the page must have been removed in destroyItem
		// before it is added again.
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	private final class PageClickListener implements View.OnClickListener {
		private final int position;

		PageClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Taps made before a listener is set are ignored.
			if (listener != null) {
				listener.didClick(v, position);
			}
		}
	}
}
