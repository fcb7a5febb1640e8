package com.alipay.sdk.app.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.net.upload.StatisticsUploader;
import com.alipay.sdk.payload.StatisticsStore;

import java.io.IOException;

final class StatisticsRecordTask implements Runnable {

	private String record;

	private Context context;

	StatisticsRecordTask(Context context, String record) {
		this.context = context;
		this.record = record;
	}

	@Override
	public final void run() {

		// The cached record goes out before the current one, so older data is sent first.
		StatisticsUploader uploader = new StatisticsUploader();

		// Upload a previously cached record first and drop it once sent
		try {
			String cache = StatisticsStore.getString(context,
					"alipay_cashier_statistic_record", null);
			if ((!TextUtils.isEmpty(cache))) {
				// A null upload result counts as failure and keeps the cache for a later run.
				if (uploader.upload(context, cache) != null)
					StatisticsStore.remove(context, "alipay_cashier_statistic_record");
			}
		} catch (Throwable e) {
		}
		// Cache the current record when the upload fails with an I/O error
		try {
			// An empty record skips the upload and is never cached.
			if (!TextUtils.isEmpty(record)) {
				uploader.upload(context, record);
			}
		} catch (IOException e) {
			// Only an IOException caches the record; any other failure drops it.
			StatisticsStore.putString(context, "alipay_cashier_statistic_record",
					record);
		} catch (Throwable e) {
		}
	}
}
