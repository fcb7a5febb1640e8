/*
 * Stateless static helpers for an Android app: they report OS version, display metrics and network
 * state, convert between px, dp and sp, and save bitmaps under external storage. getImei tries the
 * telephony device ID first, then a value from UserMsgStore, and only then builds a 15-digit
 * Luhn-checked number and stores it in the "usermsg" preferences. Storage paths are worked out
 * once, when the class loads.
 */
package com.android.image.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * @说明 手机相关信息获取类
 */
public final class DeviceUtils {
	/**
	 * Worked out once at class load: the real external storage root when its state is mounted
	 * (case-insensitive compare), otherwise the fixed "/mnt/sdcard".
	 */
	private static final String externalStorageDir = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment
			.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";

	private static final String savePicDir = externalStorageDir + "/good/savePic";
	
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
	
	// 取路径最后一段并加上.dat后缀
	private static String toDatFileName(String id) {
		// With no '/' lastIndexOf gives -1, so the whole id is kept; "a/b/c" becomes "c.dat".
		return id.substring(id.lastIndexOf("/") + 1) + ".dat";
	}

	// 以JPEG格式保存图片到savePic目录下的子目录
	private static void saveBitmap(Bitmap bitmap, String name, String fileDir)
			throws IOException {
		// fileDir is joined with no separator added, so it must start with one, e.g. "/thumbs".
		String targetFileDir = savePicDir + fileDir;

		File fileDirectory = new File(targetFileDir);
		if (!fileDirectory.exists()) {
			fileDirectory.mkdirs();
		}

		File targetFile = new File(targetFileDir, name);

		if (!targetFile.exists()) {
			targetFile.createNewFile();
		}
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(targetFile));

		// Always JPEG at quality 80, whatever extension the name has.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

		out.flush();
		out.close();
	}

	public static boolean isNetworkConnected(Context context) {

		// Any exception, such as a missing network-state permission, ends in false.
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo networkInfo = cm.getActiveNetworkInfo();
				// True only if the active network is both connected and in the CONNECTED state.
				if (networkInfo != null
						&& networkInfo.isConnected()
						&& networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
					return true;
				}
			}
		} catch (Exception e) {
		}

		return false;
	}

	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		// getDeviceId can return null; the fallbacks then run in order: stored value, then a newly
		// generated one.
		if (imei == null) {
			imei = UserMsgStore.getImei(context);
			if (imei == null) {
				/**
				 * 生成15位的IMEI（末位为Luhn校验位），并保存到usermsg
				 */
				Random random1 = new Random();
				// Each part is 7 digits (1000000 to 9999999), so appendStr is always 14 digits.
				int first = random1.nextInt(9000000) + 1000000;
				Random random2 = new Random();
				int second = random2.nextInt(9000000) + 1000000;
				String appendStr = String.valueOf(first) + String.valueOf(second);
				int tmp = 0;
				int tmpIdx = 0;
				char[] temp = appendStr.toCharArray(); 
				for (int i = 0; i < temp.length; i++) {
					tmp = Integer.parseInt(String.valueOf(temp[i]));
					// Luhn: digits at even 0-based indexes count as they are; odd-index digits are
					// doubled and the digits of the result summed, e.g. 7 gives 14, which counts
					// as 1+4=5.
					if (i % 2 == 0) { 
						tmpIdx += tmp;
					} else {
						tmpIdx += tmp * 2 / 10 + tmp * 2 % 10;
					}
				}
				tmpIdx %= 10;
				int checkCode = 0;
				// The check digit brings the total to a multiple of ten: a sum of 43 gives 3 and a
				// check digit of 7, while a sum of 40 gives 0.
				if (tmpIdx != 0) {
					checkCode = 10 - tmpIdx;
				}
				imei = appendStr + String.valueOf(checkCode); 
				// Stored under key "imei" with a synchronous commit.
				SharedPreferences.Editor editor = context.getSharedPreferences("usermsg", Context.MODE_PRIVATE).edit();
				editor.putString("imei", imei);
				editor.commit();
			}
		}
		return imei;
	}
	
	/**
	 * 获取密度
	 */
	public static int getDensityDpi(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Returns the integer dpi bucket, e.g. 480, not the float density scale.
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getNetworkTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Null when there is no active network.
		if (ni == null)
			return null;
		return ni.getTypeName();
	}

	@SuppressWarnings("deprecation")
	private static int getScreenHeight(Activity context) {
		Display display = context.getWindowManager().getDefaultDisplay();
		return display.getHeight();
	}

	@SuppressWarnings("deprecation")
	private static int getScreenWidth(Activity context) {
		Display display = context.getWindowManager().getDefaultDisplay();
		return display.getWidth();
	}

	private static boolean isPackageInstalled(Context context, String packageName) {
		// A null name gives false without any query; otherwise all installed packages (flags 0)
		// are scanned one by one.
		if (packageName == null)
			return false;
		List<PackageInfo> installedPackages = context.getPackageManager()
				.getInstalledPackages(0);
		Iterator<PackageInfo> it = installedPackages.iterator();
		while (it.hasNext()) {
			if (packageName.equals(it.next().packageName)) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unused")
	private static void captureScreen(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Bitmap screenBmp = Bitmap.createBitmap(display.getWidth(),
				display.getHeight(), Bitmap.Config.ARGB_8888);
		View decorView = activity.getWindow().getDecorView();
		// The decor view's cache must be enabled before getDrawingCache returns its rendering;
		// screenBmp is then pointed at that cache bitmap.
		decorView.setDrawingCacheEnabled(true);
		screenBmp = decorView.getDrawingCache();
		String storePath = getSdcardPath().toString() + "/CzSDK/ScreenImage";
		try {
			String filePath = storePath + "/Screen_1.jpg";
			File saveFile = new File(storePath);
			File cropFile = new File(filePath);
			if (!saveFile.exists()) {
				saveFile.mkdirs();
			}
			if (!cropFile.exists()) {
				cropFile.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(cropFile);
			// PNG is lossless, so the quality argument 90 has no effect.
			screenBmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();
			Toast.makeText(activity, "截屏文件已保存至SDCard/CzSDK/ScreenImage/下", Toast.LENGTH_LONG)
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean isSimulator() {
		// Always returns false.
		return false;
	}
	
	private static String getPhoneNumber(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getLine1Number();
	}

	private static String getSdcardPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

		// Precondition: storage must be mounted, because otherwise sdDir stays null and toString
		// throws NullPointerException.
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir.toString();
	}

	private static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5f before truncating rounds positive results to the nearest integer: 50px at
		// density 3.0 gives 16.67+0.5, which truncates to 17.
		return (int) (pxValue / scale + 0.5f);
	}

	private static int pxToSp(Context context, float pxValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// scaledDensity also includes the user's font-size setting, so the same px can map to
		// different sp.
		return (int) (pxValue / fontScale + 0.5f);
	}

	private static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// 10dp at density 2.75 gives 27.5+0.5=28.
		return (int) (dpValue * scale + 0.5f);
	}

	// 以320dpi为基准按当前densityDpi缩放
	private static int getScaledDpi(Context context, int pxValue) {
		int dpi = context.getResources().getDisplayMetrics().densityDpi;
		// Multiplying before dividing in integer math keeps precision: 480 dpi and 100 give
		// 48000/320=150, while 160 dpi and 3 truncate to 1.
		return dpi * pxValue / 320;
	}

	// 生成14位随机数并追加Luhn校验位
	private static String generateLuhnNumber() {
		// Uses the same Luhn scheme as getImei but keeps two separate sums and saves nothing,
		// giving 14 random digits plus one check digit.
		String section1 = String
				.valueOf(new Random().nextInt(9000000) + 1000000);
		String section2 = String
				.valueOf(new Random().nextInt(9000000) + 1000000);
		String general = section1 + section2;
		char[] generals = general.toCharArray();
		int nSumEven = 0;
		int nSumOdd = 0;
		for (int i = 0; i < generals.length; i++) {
			int nIn = Integer.parseInt(String.valueOf(generals[i]));
			if (i % 2 == 0) {
				nSumEven += nIn;
			} else {
				nSumOdd += nIn * 2 / 10 + nIn * 2 % 10;
			}
		}
		// Reducing the combined sum modulo ten gives the remainder that the check digit must bring
		// to zero.
		int nGetEveryNum = (nSumEven + nSumOdd) % 10;
		int nCheckNum = 0;
		if (nGetEveryNum != 0) {
			nCheckNum = 10 - nGetEveryNum;
		}

		return general + nCheckNum;
	}

}
