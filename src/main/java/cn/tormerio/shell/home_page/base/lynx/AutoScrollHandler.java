/*
 * Moves the fragment's horizontal ad strip one step per message with what 1, keeping the pixel
 * offset in fragment.currentPage so the strip can jump back to the start after the offset reaches
 * fragment.scrollRange.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.os.Handler;
import android.os.Message;

import cn.tormerio.base.utilities.DensityUtil;

final class AutoScrollHandler extends Handler {
	final Home_PageLayoutBaseLynxkFragment fragment;

	AutoScrollHandler(Home_PageLayoutBaseLynxkFragment home_PageLayoutBaseLynxkFragment) {
		super();
		this.fragment = home_PageLayoutBaseLynxkFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Advance the horizontal strip one step, jumping back to the start once the end is reached
			if (fragment.currentPage == fragment.scrollRange) {
				fragment.horizontalAdScroll.smoothScrollTo(0, 0);
				fragment.currentPage = 0;
			} else if (fragment.scrollEnabled) {
				fragment.horizontalAdScroll.smoothScrollBy(
						DensityUtil.dip2px(fragment.activity, 101.0F), 0);
				// Example: with scrollRange 1000 and scrollRemainder 90, an offset of 910 advances
				// to exactly 1000, so the next message takes the reset branch.
				if (fragment.currentPage == fragment.scrollRange - fragment.scrollRemainder)
					fragment.currentPage = fragment.currentPage
							+ fragment.scrollRemainder;
				else
					fragment.currentPage = fragment.currentPage
							+ DensityUtil.dip2px(fragment.activity, 101.0F);
			}
			break;
		default:
			break;
		}
	}
}
