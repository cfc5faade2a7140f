/*
 * Runs on the Timer's thread and posts a what-1 message to the fragment's handler, which performs
 * the actual scroll step on its own thread.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.os.Message;

import java.util.TimerTask;

final class ScrollTimerTask extends TimerTask {
	final Home_PageLayoutBaseLynxkFragment fragment;

	ScrollTimerTask(
			Home_PageLayoutBaseLynxkFragment home_PageLayoutBaseLynxkFragment) {
		super();
		this.fragment = home_PageLayoutBaseLynxkFragment;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		fragment.handler.sendMessage(message);
	}
}
