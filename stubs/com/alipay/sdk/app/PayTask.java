// Stand-in for the Alipay SDK's PayTask (a billing service): no wallet is reached. It answers unpaid (6001,
// cancelled) unless a test's own call to setResultStatus makes it answer otherwise; on 9000 it hands back the order's
// out_trade_no as the wallet does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
	private static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	/**
	 * isShowPayLoading is ignored here, while the Alipay SDK's payV2 shows a loading view when it
	 * is true.
	 */
	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", resultStatus);
		result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
		Matcher m = Pattern.compile("out_trade_no\"\\s*:\\s*\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
		String tradeNo = m.find() ? m.group(1) : "";
		result.put("result", "9000".equals(resultStatus)
				? "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + tradeNo + "\",\"timestamp\":\""
						+ System.currentTimeMillis() / 1000 + "\"}}"
				: "");
		return result;
	}
}
