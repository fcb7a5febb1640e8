/*
 * Robolectric tests of the payment picker: a plain activity asks ReqPayManager for a gift,
 * PayActivity is built from the intent that call starts, and the outcome of its buttons reaches
 * the PayListener, which appends code:message to heard. PayTask and IpaynowPlugin answer unpaid
 * unless a test sets them, and tearDown restores them. For a paid outcome the test reads the new
 * order number from GameServer and marks it paid, so the server's orderquery path answers success.
 */
package com.android.yxcz.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.game.mpay.weixin.WeixinPay;
import com.android.game.paymanager.PayListener;
import com.android.game.paymanager.ReqPayManager;
import com.android.yxcz.Online;
import com.android.yxcz.login.ListProActivity;
import com.android.yxcz.login.PayActivity;
import com.android.yxcz.server.GameServer;
import com.ipaynow.plugin.api.IpaynowPlugin;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
	private GameServer server;
	/**
	 * Listener results in arrival order, written as code:message such as 0:取消支付; the tests check
	 * only the first.
	 */
	private final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = Online.up();
	}

	@After
	public void tearDown() {
		// These are static settings, so each test's change is put back to the unpaid answers (6001
		// and 02) that the other tests expect.
		PayTask.setResultStatus("6001");
		IpaynowPlugin.setRespCode("02");
	}

	/** The game asks for a gift as ListProActivity does; the picker opens with the order. */
	private Activity picker(String gift, double money) throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		ReqPayManager.getInstance(game).sendReq(null, gift, money, "545", "5645", 100, "456", "quick", "extend_params",
				new PayListener() {
					public void payResult(int code, String message) {
						heard.add(code + ":" + message);
					}
				});
		// No looper is idled, so the PayActivity start must already be recorded when sendReq
		// returns.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
		// setup() does not deliver window focus, so it is given here as a shown window would
		// receive it.
		controller.windowFocusChanged(true);
		return controller.get();
	}

	/** Waits for the order to reach the server without running the app's main thread. */
	private String newOrder(String before) throws Exception {
		// Polls every 10 ms, at most 500 times (about 5 seconds), until lastOrderNo is set and
		// differs from before; GameServer's synchronized getter makes the value written by its
		// handler thread visible here. On timeout the unchanged value, null or the earlier number,
		// is returned.
		for (int i = 0; i < 500 && (server.lastOrderNo() == null || server.lastOrderNo().equals(before)); i++) {
			Thread.sleep(10);
		}
		return server.lastOrderNo();
	}

	@Test
	public void giftOpensThePickerShowingTheAmount() throws Exception {
		ListProActivity list = Robolectric.buildActivity(ListProActivity.class).setup().get();
		Online.tap(list.findViewById(7667780));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		assertEquals("金额:50.0元", textShowing(pay, "金额"));
	}

	/**
	 * Returns the text of the first view whose text contains prefix, ignoring case; the raw
	 * ArrayList cast only fits findViewsWithText's parameter, and no match or a view that is not a
	 * TextView throws.
	 */
	private static String textShowing(Activity activity, String prefix) {
		List<android.view.View> found = new ArrayList<android.view.View>();
		activity.getWindow().getDecorView().findViewsWithText((ArrayList) found, prefix,
				android.view.View.FIND_VIEWS_WITH_TEXT);
		return ((TextView) found.get(0)).getText().toString();
	}

	@Test
	public void alipayUnpaidTellsTheGameNotPaid() throws Exception {
		Activity pay = picker("com.smxbb.1", 0.01);
		Online.tap(pay.findViewById(63));
		Online.until(() -> !heard.isEmpty());
		assertEquals("0:取消支付", heard.get(0));
	}

	@Test
	public void alipayPaidIsConfirmedByTheOrderQuery() throws Exception {
		// On 9000 PayTask pulls out_trade_no from the order string: GameServer's alipay reply
		// carries biz_content={"out_trade_no":"T1001",...} for example, so the result names T1001.
		PayTask.setResultStatus("9000");
		Activity pay = picker("com.yzmjz.50", 50.0);
		// Read before the tap, since GameServer keeps lastOrderNo from earlier tests in the JVM,
		// so newOrder waits for this tap's order.
		String before = server.lastOrderNo();
		Online.tap(pay.findViewById(63));
		// Once paid, an orderquery for this order on the channel it was placed through answers
		// 支付成功 instead of 订单未支付.
		server.markPaid(newOrder(before));
		Online.until(() -> !heard.isEmpty());
		assertEquals("1:支付成功", heard.get(0));
	}

	@Test
	public void weixinButtonPaysThroughIpaynowUnpaid() throws Exception {
		Activity pay = picker("com.yzmjz.98", 98.0);
		Online.tap(pay.findViewById(62));
		Online.until(() -> !heard.isEmpty());
		assertEquals("0:取消支付", heard.get(0));
	}

	@Test
	public void weixinButtonPaysThroughIpaynowPaid() throws Exception {
		IpaynowPlugin.setRespCode("00");
		Activity pay = picker("com.yzmjz.98", 98.0);
		String before = server.lastOrderNo();
		Online.tap(pay.findViewById(62));
		server.markPaid(newOrder(before));
		Online.until(() -> !heard.isEmpty());
		assertEquals("1:支付成功", heard.get(0));
	}

	@Test
	public void ipaynowUnknownStateAsksTheServerAndTellsTheGame() throws Exception {
		IpaynowPlugin.setRespCode("03");
		Activity pay = picker("com.yzmjz.98", 98.0);
		Online.tap(pay.findViewById(62));
		Online.until(() -> !heard.isEmpty());
		// Only the leading 0 is asserted, not the message; nothing is marked paid, so any
		// orderquery for the order answers 订单未支付.
		assertTrue(heard.get(0).startsWith("0:"));
	}

	@Test
	public void closeButtonClosesThePicker() throws Exception {
		Activity pay = picker("com.smxbb.1", 0.01);
		Online.tap(pay.findViewById(61));
		assertTrue(pay.isFinishing());
		// heard is checked right after the tap without waiting, so this shows only that closing
		// reports nothing at once.
		assertTrue(heard.isEmpty());
	}

	@Test
	public void weixinSdkPathReportsWeChatMissing() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// Goes through com.android.game.pay.PayManager with an order handed in directly; the sixth
		// argument must reach the WeixinPay singleton's timeStamp field, and the failure shows as
		// an alert dialog and a log line.
		com.android.game.pay.PayManager.getInstance(game).payWithOrder("P1", "wxapp", "wx1", "nonce", "sign", "1700000000",
				"T1");
		assertEquals("1700000000", ReflectionHelpers.getField(WeixinPay.getInstance(game), "timeStamp"));
		assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("未安装微信")));
	}
}
