/*
 * Gathers tracking ids into a statistics report and hands back the device id. The method is static
 * synchronized, so concurrent calls on the class run one at a time.
 */
package com.alipay.utils.tracking;

import android.content.Context;

import com.alipay.common.lang.util.map.ParamReader;
import com.alipay.device.id.DeviceIdProvider;
import com.alipay.device.report.StatisticsClient;

import java.util.HashMap;
import java.util.Map;

public final class TrackingReporter {

	/**
	 * Reports the utdid, tid and userId from the given params and returns the device id.
	 */
	public static synchronized String collectAndReport( Context context, Map params){
		Map reported =new HashMap();
		// An absent id is read with an empty-string default, so the reported map still carries all
		// three keys.
		reported.put("utdid", ParamReader.getString(params, "utdid",""));
		reported.put("tid", ParamReader.getString(params, "tid",""));
		reported.put("userId", ParamReader.getString(params, "userId",""));
		
		StatisticsClient.getInstance(context).report(0, reported, null);
		return DeviceIdProvider.getDeviceId(context);
	}		
}
