/*
 * A plain View with no drawing of its own, built from layout XML through the attribute
 * constructor.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home page's empty view.
 */
public class AppsEmptyView extends View {

	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
