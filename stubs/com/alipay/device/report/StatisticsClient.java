// Stand-in for the device reporting service (its server can't be had here): logs the report it is handed.
package com.alipay.device.report;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatisticsClient {
	private static final StatisticsClient instance = new StatisticsClient();

	public static StatisticsClient getInstance(Context context) {
		return instance;
	}

	public void report(int type, Map params, Object extra) {
		Log.i("StatisticsClient", "report " + type + " " + params);
	}
}
