// Stand-in for the statistics upload service (its server can't be had here): logs the record as sent.
package com.alipay.sdk.net.upload;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class StatisticsUploader {
	public String upload(Context context, String record) throws IOException {
		Log.i("StatisticsUploader", "upload " + record);
		return record;
	}
}
