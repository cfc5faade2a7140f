/*
 * The colour follows the selected state. Overriding setSelected keeps the two in step whoever
 * calls it, and the constructor calls it once so a new dot starts grey.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A page dot: white when its page is shown, grey otherwise.
 */
public class AppsPageView extends View {

	public AppsPageView(Context context) {
		super(context);
		setSelected(false);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		setBackgroundColor(selected ? Color.WHITE : Color.GRAY);
	}
}
