/*
 * On each creation, stores the display width in the static screenWidth, starts XmppService and,
 * only on a fresh start, adds the home page fragment to the container.
 */
package cn.tormerio.shell.zhangshangweixiuwang;

import android.content.Intent;
import android.os.Bundle;

import cn.tormerio.apn.client.XmppService;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment;

/**
 * The launcher: starts the push client and shows the home page.
 */
public class AppsSplashActivity extends AppsFragmentActivity {
	public static int screenWidth;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		startService(new Intent(this, XmppService.class));
		// After a restore, the fragment manager brings back the earlier fragment itself, so adding
		// one here as well would stack a second home page.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.apps_fragment_container, new Home_PageLayoutBaseLynxkFragment(this, 0)).commit();
		}
	}
}
