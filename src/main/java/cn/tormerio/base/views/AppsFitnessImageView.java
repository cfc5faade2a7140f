/*
 * Image view for pager pages. FIT_XY stretches the image to the view's bounds, ignoring its aspect
 * ratio.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image that fills its page.
 */
public class AppsFitnessImageView extends ImageView {

	public AppsFitnessImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
	}
}
