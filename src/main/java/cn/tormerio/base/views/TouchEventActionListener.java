/*
 * Four callbacks without arguments: one each for a touch going down, moving, lifting and being
 * taken as a click.
 */
package cn.tormerio.base.views;

public interface TouchEventActionListener {
	void onTouchEventACTION_DOWN();

	void onTouchEventACTION_ACTION_MOVE();

	void onTouchEventACTION_ACTION_UP();

	void onTouchEventACTION_ACTION_Click();
}
