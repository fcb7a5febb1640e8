/*
 * Checks TrackingReporter.collectAndReport, which returns the deviceid kept in the usermsg
 * preferences and logs a report under the StatisticsClient tag.
 */
package com.alipay.utils.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackingReporterTest {
	@Test
	public void reportsThreeKeysAndReturnsTheDeviceId() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("usermsg", 0).edit().putString("deviceid", "D42").commit();
		Map params = new HashMap();
		params.put("utdid", "u1");
		params.put("other", "x");
		assertEquals("D42", TrackingReporter.collectAndReport(context, params));
		// The report keeps utdid, adds a tid entry the params did not have, and drops the extra
		// "other" key.
		String report = ShadowLog.getLogsForTag("StatisticsClient").get(0).msg;
		assertTrue(report, report.contains("utdid=u1") && report.contains("tid=") && !report.contains("other"));
	}
}
