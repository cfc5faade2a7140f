/*
 * Called by AppsPullToRefreshAppsScrollView once per pull released past its threshold.
 */
package cn.tormerio.base.views;

public interface OnRefreshListener {
	void onRefresh();
}
