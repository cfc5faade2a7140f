/*
 * An ImageView that loads its picture from a URL through ImageLoadUtil. It uses the Picasso
 * instance of the context passed in rather than its own context.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageLoadUtil;

public class AppsImageView extends ImageView {

	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startLoadImagePiasso(Context context, String url) {
		ImageLoadUtil.imageload(context, this, url);
	}
}
