/*
 * Gives each test a fresh SDK and provides main-looper helpers. up sets the static instance field
 * of every listed singleton to null, clears AliPay.lastCallTime, reports a connected Wi-Fi network
 * as active and starts GameServer. tap and until are then used to click views and to let
 * background work finish.
 */
package com.android.yxcz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.android.game.mpay.alipay.AliPay;
import com.android.yxcz.server.GameServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Puts a fresh app on Wi-Fi with the stand-in game server up, taps as a person does (a second
 * apart, as the SDK's debounce wants) and waits for the SDK's threads.
 */
public final class Online {
	public static GameServer up() throws Exception {
		// Each class is loaded by name, so every class listed must exist and have a static field
		// named instance, or up throws.
		for (String singleton : new String[] { "com.android.yxcz.login.LoginManager", "com.android.yxcz.login.CzManager",
				"com.android.yxcz.login.LoginPrefsManager", "com.android.yxcz.api.PlatformApiImpl",
				"com.android.yxcz.pay.PayManager", "com.android.game.paymanager.ReqPayManager",
				"com.android.game.paymanager.PayLauncher", "com.android.game.mpay.MpayDispatcher",
				"com.android.game.mpay.weixin.WeixinPay" }) {
			ReflectionHelpers.setStaticField(Class.forName(singleton), "instance", null);
		}
		ReflectionHelpers.setStaticField(AliPay.class, "lastCallTime", 0L);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// HttpSender needs the network's type name, which the shadow leaves unset
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(wifi);
		// The same NetworkInfo is set as the active network and as the TYPE_WIFI entry, so either
		// lookup sees connected Wi-Fi.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		return GameServer.start();
	}

	public static void tap(View view) {
		// Clearing lastCallTime before every click keeps the time of the previous call from
		// holding back this one.
		ReflectionHelpers.setStaticField(AliPay.class, "lastCallTime", 0L);
		view.performClick();
	}

	/** Runs the main looper, its clock 100 ms a step, until the condition holds, at most 10 s. */
	public static void until(Callable<Boolean> condition) throws Exception {
		// The 10 s limit is wall-clock time, while each pass moves the looper's clock 100 ms. The
		// 20 ms sleep gives the SDK's own threads time to work before the looper runs what they
		// posted.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
