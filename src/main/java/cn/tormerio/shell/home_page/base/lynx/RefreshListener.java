/*
 * Reloads the home-page data when the refresh callback fires, by passing the request straight to
 * the fragment's loadIndexDetail.
 */
package cn.tormerio.shell.home_page.base.lynx;

import cn.tormerio.base.views.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {
	final Home_PageLayoutBaseLynxkFragment fragment;

	RefreshListener(
			Home_PageLayoutBaseLynxkFragment home_PageLayoutBaseLynxkFragment) {
		super();
		this.fragment = home_PageLayoutBaseLynxkFragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadIndexDetail();
	}
}
