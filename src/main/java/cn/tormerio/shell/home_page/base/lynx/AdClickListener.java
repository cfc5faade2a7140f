/*
 * Opens the web address of the tapped home-page advertisement, reading the ad list from the
 * fragment's shared homeBean each time a click arrives.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.view.View;

import cn.tormerio.base.utilities.UrlUtil;
import cn.tormerio.base.views.OnItemClickListener;

final class AdClickListener implements OnItemClickListener {
	final Home_PageLayoutBaseLynxkFragment fragment;

	AdClickListener(Home_PageLayoutBaseLynxkFragment home_PageLayoutBaseLynxkFragment) {
		super();
		this.fragment = home_PageLayoutBaseLynxkFragment;
	}

	@Override
	public void itemclik(View parent, int position) {
		// Each test guards the next, so a missing bean, list, entry or URL makes the tap do
		// nothing.
		if (fragment.homeBean != null && fragment.homeBean.getAdvertisements() != null && fragment.homeBean.getAdvertisements().size() > 0
				&& fragment.homeBean.getAdvertisements().get(position) != null
				&& fragment.homeBean.getAdvertisements().get(position).getUrl() != null) {
			UrlUtil.sendToUrl(fragment.activity, fragment.homeBean.getAdvertisements().get(position).getUrl());
		}
	}
}
