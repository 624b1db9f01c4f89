package com.velnemex.growthdiary.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows "file://" and "drawable://" image URIs through the Universal Image Loader set up by the
 * application.
 */
public class ImageLoadUtil {

	public static void displayImage(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}
}
