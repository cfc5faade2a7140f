/*
 * Base for the app's screens. When attached, it records the hosting activity and builds an
 * AppsFragmentInfo from the customizeTabId setting; its helpers then drive the host's navigation
 * bar. The host must be an AppsFragmentActivity, or the cast in onAttach throws
 * ClassCastException.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.tormerio.base.utilities.ConfigUtil;
import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * A screen of the app, shown in an AppsFragmentActivity.
 */
@SuppressLint("ValidFragment")
public class AppsRootFragment extends Fragment {
	// the activity's container, which shows this screen and the next ones
	public AppsFragmentActivity navigationFragment;
	public AppsFragmentInfo fragmentInfo;

	public AppsRootFragment() {
	}

	public AppsRootFragment(AppsFragmentActivity appsParentFragmentActivity, int i) {
		// Whatever is set here is overwritten in onAttach.
		navigationFragment = appsParentFragmentActivity;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		navigationFragment = (AppsFragmentActivity) activity;
		fragmentInfo = new AppsFragmentInfo(ConfigUtil.readSettings(activity).getProperty("customizeTabId"));
	}

	/**
	 * Before onAttach, navigationFragment is null unless the two-argument constructor set it.
	 */
	public void showNavigationBar(boolean show) {
		// GONE rather than INVISIBLE lets the container take over the bar's space.
		navigationFragment.appsFragmentGetNavigationView().setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setTitle(String title) {
		navigationFragment.appsFragmentGetTitleView().setText(title);
	}
}
