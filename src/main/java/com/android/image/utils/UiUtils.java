/*
 * Gathers UI and device helpers: bitmap scaling and drawable wrapping, rounded-corner
 * ShapeDrawable builders, regex checks for names and mobile numbers, and alert dialogs wired to
 * the listener classes. It also styles toasts, checks screen size and installed packages, and
 * reads manifest meta-data. Every method is static and keeps no state. showMessageDialog needs an
 * Activity context because its button finishes that activity.
 */
package com.android.image.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public final class UiUtils {

	/**
	 * This is a plain cast and throws ClassCastException when the context is not an Activity.
	 */
	public static Activity toActivity(Context context) {
		return (Activity) context;
	}
	
	private static Bitmap placeholderBitmap() {
		return null;
	}
	
	/**
	 * Both axes use the same factor, expectedWidth divided by the original width, so the aspect
	 * ratio is kept; for example, a 200x100 bitmap with expectedWidth 100 gets scale 0.5 and
	 * becomes 100x50.
	 */
	public static Bitmap scaleBitmap(Bitmap bmpOriginal, double expectedWidth, double expectedHeight) {
		float m_orignalWidth = bmpOriginal.getWidth();
		float m_orignalHeight = bmpOriginal.getHeight();
		Matrix matrix = new Matrix();
		
		float wScale = (float) expectedWidth / m_orignalWidth;
		float scale = wScale;

		matrix.postScale(scale, scale);
		// The source rectangle covers the whole bitmap, and the true flag turns on filtering while
		// scaling.
		return Bitmap.createBitmap(bmpOriginal, 0, 0, (int) m_orignalWidth, (int) m_orignalHeight, matrix, true);
	}
	
	public static Drawable toDrawable (Bitmap bmp) {
		return new BitmapDrawable (bmp);
	}
	
	/**
	 * 创建圆角矩形<code>RoundRectShape</code>
	 *
	 * @param radius 圆角半径
	 * @param inset  边缘内边界
	 * @param color  圆角矩形填充颜色
	 */
	public static ShapeDrawable createRoundRectDrawable(float radius,float inset, int color) {
		// RoundRectShape takes eight radii, one x and y pair per corner clockwise from top-left,
		// so repeating radius rounds all four corners.
		float[] outerRadi = {radius, radius, radius, radius, radius, radius, radius, radius};
		// The inner rectangle makes the shape a ring whose inner edges sit inset pixels in from
		// each side, with inner corners using the same radii.
		RectF inRect = new RectF(inset, inset, inset, inset);
		float[] innerRadi = {radius, radius, radius, radius, radius, radius, radius, radius};
		RoundRectShape roundRectShape = new RoundRectShape(outerRadi, inRect, innerRadi);
		ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
		shapeDrawable.getPaint().setColor(color);
		return shapeDrawable;
	}
	
	public static ShapeDrawable createLeftRoundedDrawable(float radius, float inset, int color) {
		// Only the top-left and bottom-left pairs get radius, so the right corners stay square.
		float[] outerRadi = {radius, radius, 0, 0, 0, 0, radius, radius};
		RectF inRect = new RectF(0, 0, 0, 0);
		float[] innerRadi = {radius, radius, 0, 0, 0, 0, radius, radius};
		RoundRectShape roundRectShape = new RoundRectShape(outerRadi, inRect, innerRadi);
		ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
		shapeDrawable.getPaint().setColor(color);
		return shapeDrawable;
	}

	public static ShapeDrawable createRightRoundedDrawable(float radius, float inset, int color) {
		// Only the top-right and bottom-right corners are rounded, and the inner cutout is inset
		// on each side.
		float[] outerRadi = {0, 0, radius, radius, radius, radius, 0, 0};
		RectF inRect = new RectF(inset, inset, inset, inset);
		float[] innerRadi = {0, 0, radius, radius, radius, radius, 0, 0};
		RoundRectShape roundRectShape = new RoundRectShape(outerRadi, inRect, innerRadi);
		ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
		shapeDrawable.getPaint().setColor(color);
		return shapeDrawable;
	}
	
	/*-----------------------------------------------------------
	 * 判断文本是否匹配格式
	 *-----------------------------------------------------------*/
	private static boolean isTextAcceptable(String text) {
		// Null or empty text is rejected before matching, and the pattern accepts 2 to 15
		// characters, all in the range U+4E00 to U+9FA5.
		if (TextUtils.isEmpty(text)) {
			return false;
		}
		String pattern = "^[\\u4e00-\\u9fa5]{2,15}$";
		if (text.matches(pattern)) {
			return true;
		}
		return false;
	}
	
	public static boolean isPhoneNumber(String text) {
		if (TextUtils.isEmpty(text)) {
			return false;
		}
		// Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more
		// digits.
		String pattern = "^1[3-9]\\d{9}$";
		if (text.matches(pattern)) {
			return true;
		}
		return false;
	}
	
	/*------------------------------------------------------------
	 * 显示通用的用户提示弹出框.
	 *------------------------------------------------------------*/
	public static void showMessageDialog (Context context, String message) {
		// The positive button dismisses the dialog and also finishes the activity, so confirming
		// closes the current screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage(message)
				.setPositiveButton("确定", new FinishActivityListener(context));
		builder.show();
	}

	/*------------------------------------------------------------
	 * 提示控件统一样式设置 
	 *------------------------------------------------------------*/
	public static void styleToast(Toast toast) {
		// The toast is centered, and alpha 173 of 255 leaves its background about two thirds
		// opaque.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.getView().getBackground().setAlpha(173);
		// These casts assume the default toast view, a LinearLayout whose first child is the
		// TextView; a custom view would fail them.
		LinearLayout layout = (LinearLayout) toast.getView();
		TextView textView = (TextView) layout.getChildAt(0);
		textView.setTextSize(18);
	}
	
	/*-----------------------------------------------------------
	 * 判断是否为大屏幕.
	 *-----------------------------------------------------------*/
	public static boolean isLargeScreen(Context context) {
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		// Masks out the size bits, so both LARGE and XLARGE count as large.
		return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/*-----------------------------------------------------------
	 * 判断手机上是否安装微信应用.
	 *-----------------------------------------------------------*/
	public static boolean isWeChatInstalled (Context context) {
		PackageManager manager = context.getPackageManager();
		// Scans every installed package for an exact name match; flags 0 requests no extra package
		// details.
		List<PackageInfo> packages = manager.getInstalledPackages(0);
		if (packages == null) {
			return false;
		}
		for (int i=0; i<packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			String packageName = packageInfo.packageName;
			if (packageName.equals("com.tencent.mm")) {
				return true;
			}
		}
		return false;
	}
	
	private static String readMetaData (Context context, String key) {
		try {
			PackageManager manager = context.getPackageManager();
			// 128 is PackageManager.GET_META_DATA, which fills applicationInfo.metaData.
			ApplicationInfo applicationInfo = manager.getApplicationInfo(context.getPackageName(), 128);
			Bundle metaData = applicationInfo.metaData;
			// With no meta-data in the manifest, metaData is null and the NullPointerException is
			// caught, so the result is null, as for a missing key; non-string values come back
			// through toString.
			Object object = metaData.get(key);
			if (object != null) {
				return object.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static boolean isChineseName(String param){
		if(TextUtils.isEmpty(param))
			return false;
		// Uses the same 2-to-15-character rule as isTextAcceptable.
		String pattern = "^[\\u4e00-\\u9fa5]{2,15}$";
		return param.matches(pattern);
	}
	
	/** 提示用户是否将账号密码保存到相册 */
	private static void showSavePasswordDialog (Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A custom title view lets size, bold weight, padding and centering be set, which setTitle
		// does not allow.
		TextView textView = new TextView(context);
		textView.setText("");
		textView.setTextSize(20);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setPadding(10, 20, 10, 10);
		textView.setGravity(Gravity.CENTER);
		builder.setCustomTitle(textView);
		
		String message = new StringBuilder().append("以防遗忘账号密码,是否需要保存到相册?").toString();
		builder.setMessage(message);
		// Both buttons only dismiss the dialog; neither stores anything.
		builder.setNegativeButton("", new DialogDismissListener());
		builder.setPositiveButton("", new SavePasswordDismissListener());
		builder.show();
	}
	
	
	/** 警告游客用户绑定手机, 防止游戏记录丢失 */
	private static void showGuestBindDialog (Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");
		builder.setMessage("您当前登录的游客账号,请尽快绑定手机,以防游戏记录丢失!");
		// The single button only dismisses the warning; no binding flow starts from here.
		builder.setPositiveButton("", new GuestBindDismissListener());
		builder.show();
	}
	
	/** 读取 appkeychannelId 元数据并转为整数 */
	private static int getAppKeyChannelId (Context context) {
		// An integer manifest value comes back through toString as digits and parses; a
		// non-numeric value throws NumberFormatException, and an absent key gives 0.
		String channelString = UiUtils.readMetaData(context, "appkeychannelId");
		if (channelString != null) {
			return Integer.valueOf(channelString).intValue();
		}
		return 0;
	}
}
