/*
 * Checks RealNamePayload.parseResult on a text of key={value} pairs split by semicolons. Text
 * without that form must give resultStatus 6001 with the memo of PayResultStatus.CANCELED.
 */
package com.alipay.sdk.j;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayResultTextTest {
	@Test
	public void parsesAResultString() {
		Map result = RealNamePayload.parseResult("resultStatus={9000};memo={};result={ok}");
		assertEquals("9000", result.get("resultStatus"));
		assertEquals("ok", result.get("result"));
	}

	@Test
	public void malformedTextGivesCanceled() {
		Map result = RealNamePayload.parseResult("garbage");
		assertEquals("6001", result.get("resultStatus"));
		assertEquals(com.alipay.sdk.app.PayResultStatus.CANCELED.memo, result.get("memo"));
	}
}
