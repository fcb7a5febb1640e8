/*
 * Caches text and image resources in static sparse arrays keyed by integer id. Text comes either
 * from parsing a UTF-8 key=value byte buffer into textValues or from StringTable lookups. Bitmaps
 * come from ImageResources on first request and are kept in bitmapCache. getDrawable wraps a
 * cached bitmap in a BitmapDrawable whose target density is computed once from the display metrics
 * and stored in densityScale.
 */
package com.android.image.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

/**
 * 缓存文本资源和图片资源.
 */
public final class ResourceCache {
	
	private static final boolean DEBUG = false;
	
	/* ----------------------------------------------------------
	 * 文本资源
	 * ---------------------------------------------------------- */

	/** 资源所存放的文件 */
	private static final String RESOURCE_FILE_NAME = "resource_binary";
	
	/** 文本存储模式 */
	private static final int MODE_TEXT = 1;
	/** 二进制存储模式 */
	private static final int MODE_BINARY = 2;
	/** 保存字符串资源 */
	private static SparseArray textValues = new SparseArray();
	/** 保存已加载的图片资源 */
	private static SparseArray bitmapCache = new SparseArray();
	
	/** 初始化文本资源,字节数组转成字符串,按行<code>readLine</code>解析*/
	private static void parseTextResources(byte[] datas) throws IOException {
		// UnsupportedEncodingException is a subclass of IOException, so the throws clause covers a
		// failed decode.
		String txt = new String(datas, "utf-8");
		BufferedReader reader = new BufferedReader(new StringReader(txt));
		while (true) {
			String line = reader.readLine();
			if (line == null) {
				break;
			}
			// Skips lines without '=' and comment lines starting with '#'; a line such as
			// "12=Hello" stores "Hello" under 12.
			if (!line.contains("=") || line.startsWith("#")) {
				continue;
			}
			// Splits at the first '=', so later '=' characters stay in the value; for example
			// "5=a=b" maps 5 to "a=b".
			int seperatorIndex = line.indexOf("=");
			String key = line.substring(0, seperatorIndex);
			String value = line.substring(seperatorIndex + 1);
			// A non-numeric or padded key throws NumberFormatException, which aborts the rest of
			// the parse; a repeated key overwrites the earlier value.
			textValues.put(Integer.valueOf(key).intValue(), value);
		}
	}
	
	/** 从字符串表获取文本 */
	private static synchronized String getText(int key) {
		return StringTable.getString(key);
	}
	
	/* ----------------------------------------------------------
	 * 图片资源
	 * ---------------------------------------------------------- */

	/** 设配器密度比例 */
	private static int densityScale;

	private static int getDensityScale(Context context) {
		// Computed on first use and shared with toDrawable, so the display metrics are read at
		// most once per process.
		if (densityScale == 0) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int densityDpi = metrics.densityDpi;
			// For example, 320 dpi gives 320*320/240 = 426.67, which is truncated to 426.
			densityScale = (int) (densityDpi * densityDpi / 240.0f);
		}
		return densityScale;
	}

	public static Bitmap loadBitmap(int key) {
		Bitmap bitmap;
		// A hit is detected by a non-null entry, so a key whose load returned null is stored as
		// null and reloaded on every call.
		if (bitmapCache.get(key) != null) {
			bitmap = (Bitmap) bitmapCache.get(key);
		} else {
			bitmap = ImageResources.loadBitmap(key);
			bitmapCache.put(key, bitmap);
		}
		return bitmap;
	}

	public static Drawable getDrawable(Context context, int key) {
		Drawable drawable;
		// A cached bitmap is wrapped directly; otherwise loadBitmap loads and caches it, and a
		// null bitmap yields a null drawable.
		if (bitmapCache.get(key) != null) {
			drawable = toDrawable(context, (Bitmap) bitmapCache.get(key));
		} else {
			Bitmap bitmap = loadBitmap(key);
			if (bitmap != null) {
				drawable = toDrawable(context, bitmap);
			} else {
				drawable = null;
			}
		}
		return drawable;
	}

	private static Drawable toDrawable(Context context, Bitmap bitmap) {
		// A new BitmapDrawable is made per call, so drawables are not shared between callers,
		// while the underlying bitmap comes from the shared cache.
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		if (densityScale == 0) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int densityDpi = metrics.densityDpi;
			densityScale = (int) (densityDpi * densityDpi / 240.0f);
		}
		drawable.setTargetDensity(densityScale);
		return drawable;
	}
	
}
