/*
 * Keeps key, secret and app-id strings, several integer codes and five level constants valued one
 * to five as private static fields of a final class that has no methods.
 */
package com.android.image.utils;

/**
 * @说明 配置文件管理类
 */
public final class Config {
	private static String apiKey = "YOUR_API_KEY";

	private static String apiSecret = "YOUR_API_SECRET";

	private static String wxAppId = "YOUR_WX_APP_ID";

	private static int appCode = 150161;

	private static int defaultFlag = 0;

	private static int platformType = 2;

	private static int channelType = 2;

	private static int sdkVersion = 1;

	private static int serverCode = 888;

	private static int levelOne = 1;

	private static int levelTwo = 2;

	private static int levelThree = 3;

	private static int levelFour = 4;

	private static int levelFive = 5;
}
