/*
 * Loads an image from a URL into an ImageView through Picasso's shared instance, which fetches off
 * the main thread and caches.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoadUtil {

	public static void imageload(Context context, ImageView imageView, String url) {
		Picasso.with(context).load(url).into(imageView);
	}
}
