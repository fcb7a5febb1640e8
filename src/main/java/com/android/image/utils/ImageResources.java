/*
 * Loads a bitmap from a resource named after the key and closes the stream afterward, whether or
 * not decoding succeeds.
 */
package com.android.image.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * The screens' images by int key: the PNG named after the key, shipped beside this class. A key
 * with no image gives null.
 */
final class ImageResources {
	static Bitmap loadBitmap(int key) {
		// The relative name resolves against this class's package, so key 7 looks for 7.png next
		// to this class.
		InputStream in = ImageResources.class.getResourceAsStream(key + ".png");
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}
}
