/*
 * Downloads an image through the URL's own stream and scales it to the requested size; the stream
 * is closed even when decoding throws.
 */
package com.image.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class BitmapUtil {

	/**
	 * Downloads the image and scales it to width x height; a height of 0 keeps the aspect.
	 */
	public static Bitmap getThumbnailBitmap(URL url, int width, int height) throws IOException {
		InputStream in = url.openStream();
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		if (height == 0) {
			// Keeps the aspect ratio: a 400x300 image asked for width 200 gets height 300*200/400
			// = 150, with the product taken before the integer division.
			height = bitmap.getHeight() * width / bitmap.getWidth();
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
