/*
 * Hosts screens as support-library fragments inside apps_fragment_container, under a navigation
 * bar. Fragments reach the bar and its title through the two getters, and pushNext swaps the shown
 * fragment.
 */
package cn.tormerio.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangweixiuwang.R;

/**
 * An activity with a navigation bar (a title) above the container that shows the current screen.
 */
public class AppsFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_fragment_activity);
	}

	public View appsFragmentGetNavigationView() {
		return findViewById(R.id.apps_navigation_bar);
	}

	TextView appsFragmentGetTitleView() {
		return (TextView) findViewById(R.id.apps_navigation_title);
	}

	/**
	 * Shows the next screen; the current one is kept on the back stack to come back to.
	 */
	public void pushNext(Fragment fragment, boolean addToBackStack) {
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replace removes whatever fragment the container holds, so only one screen is shown at a
		// time.
		transaction.replace(R.id.apps_fragment_container, fragment);
		// Without a back stack entry, Back does not return to the replaced screen.
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		// commit is applied asynchronously, and it throws IllegalStateException if called after
		// the activity has saved its state.
		transaction.commit();
	}
}
