// Stand-in for the ReYun tracking SDK (an outside analytics service): logs what it is told and sends nothing.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
	private static final String TAG = "Tracking";

	public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
		Log.i(TAG, "init key=" + appKey + " channel=" + channelId);
	}

	public static void setRegisterWithAccountID(String accountId) {
		Log.i(TAG, "register " + accountId);
	}

	public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float amount) {
		Log.i(TAG, "payment start " + transactionId + " " + paymentType + " " + amount + " " + currencyType);
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
		Log.i(TAG, "payment " + transactionId + " " + paymentType + " " + amount + " " + currencyType);
	}
}
