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
		Map result = l.a("resultStatus={9000};memo={};result={ok}");
		assertEquals("9000", result.get("resultStatus"));
		assertEquals("ok", result.get("result"));
	}

	@Test
	public void malformedTextGivesCanceled() {
		Map result = l.a("garbage");
		assertEquals("6001", result.get("resultStatus"));
		assertEquals(com.alipay.sdk.app.l.CANCELED.i, result.get("memo"));
	}
}
