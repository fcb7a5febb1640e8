/*
 * Starts an Alipay payment on one worker thread and a server order query on another, and both post
 * their outcome to a handler on the main looper. The instance holds the state they share: the
 * activity, the caller's callback and the parsed payResult. The order query reads its trade number
 * from payResult, so a payment result must be handled before queryOrder runs.
 */
package com.android.game.mpay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.game.mpay.PayCallback;

/**
 * Alipay。<br/>
 */
public class AliPay {
	private static AliPay instance;
	private static int stepOne = 1;
	private static int stepTwo = 2;
	private static int stepThree = 3;
	private static int stepFour = 4;
	private static int stepSix = 6;
	private static int stepSeven = 7;
	PayResult payResult;
	Handler handler;
	private static final int MIN_INTERVAL_MS = 1000;
	private static long lastCallTime = 0;
	Activity activity;
	PayCallback callback;

	private AliPay(Activity activity) {
		handler = new PayResultHandler(this, Looper.getMainLooper());
		this.activity = activity;
	}

	/**
	 * Returns true when at least MIN_INTERVAL_MS has passed since the previous call, and records
	 * the time of every call, including one that returns false. For example, after a true call,
	 * calls 600 ms and 1300 ms later both return false, because the 600 ms call resets the clock.
	 */
	public static boolean isIntervalElapsed() {
		long currentTime = System.currentTimeMillis();
		boolean returnValue = (currentTime - lastCallTime) >= MIN_INTERVAL_MS;

		lastCallTime = currentTime;

		return returnValue;
	}

	public static AliPay create(Activity activity) {
		instance = new AliPay(activity);

		return instance;
	}

	public AliPay() {
		super();
	}

	/**
	 * 在子线程中调用支付宝支付，结果交给主线程处理。
	 */
	public final void startPay(String orderInfo, PayCallback callback) {
		this.callback = callback;
		Runnable payRunnable = new AliPayTask(this, orderInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 向服务器查询订单支付结果
	 */
	public final void queryOrder(int orderQueryStep) {
		// 查询类型固定为 1，参数未使用
		Runnable orderQueryRunnable = new OrderQueryTask(this, stepOne);

		Thread orderQueryTherad = new Thread(orderQueryRunnable);
		orderQueryTherad.start();
	}
}
