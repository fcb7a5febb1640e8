/*
 * Robolectric tests that walk the login SDK's screens: the launcher activity Run opens
 * LoginActivity, a login leads on to FirstActivity, FirstActivity opens ListProActivity, and a
 * connectivity broadcast starts CService. shadowOf(app) records every activity and service start,
 * and each getNextStartedActivity call takes the oldest one off that record. openFromLauncher
 * serves the first two tests and hands back a LoginActivity only once its LoginManager reports
 * enabled.
 */
package com.android.yxcz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.yxcz.Online;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		Online.up();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Returns the first view under root whose text contains 登录, ignoring case; when none does,
	 * found.get(0) throws IndexOutOfBoundsException and the test fails.
	 */
	private static View firstWithText(ViewGroup root) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		root.findViewsWithText(found, "登录", View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	/** From the launcher's button to the SDK's LoginActivity, as Android would start it. */
	private LoginActivity openFromLauncher() throws Exception {
		Run run = Robolectric.buildActivity(Run.class).setup().get();
		Online.tap(firstWithText((ViewGroup) run.findViewById(android.R.id.content)));
		// Runs the work the tap left on the main looper, so the startActivity has been recorded
		// before the intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		// getIntExtra gives 0 when the extra is absent, so a missing mode fails here as surely as
		// a wrong one.
		assertEquals(2, intent.getIntExtra("mode", 0));
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		Online.until(() -> LoginManager.getInstance(activity).enabled);
		return activity;
	}

	@Test
	public void launcherButtonOpensTheFirstPage() throws Exception {
		LoginActivity activity = openFromLauncher();
		assertTrue(activity.getWindow().getDecorView().findViewWithTag("loginselect").isShown());
	}

	@Test
	public void afterALoginFirstActivityOpens() throws Exception {
		LoginActivity activity = openFromLauncher();
		// nanoTime % 1000000 gives 0 to 999999, so each run types a fresh name; GameServer keeps
		// its accounts for the whole JVM.
		Online.tap(activity.findViewById(130));
		((EditText) activity.findViewById(8781860)).setText("runner" + System.nanoTime() % 1000000);
		((EditText) activity.findViewById(8781861)).setText("runpass1");
		Online.tap(activity.findViewById(8781858));
		// Each check takes the next recorded start off the queue, so starts of other activities
		// are skipped and the wait ends only on FirstActivity.
		Online.until(() -> {
			Intent next = shadowOf(app).getNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(FirstActivity.class.getName());
		});
	}

	@Test
	public void firstActivityButtonOpensTheGiftList() {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		first.getWindow().getDecorView().findViewsWithText(found, "请求支付页面", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		// performClick calls the listener at once, so the start is already recorded on the
		// activity without idling the looper.
		assertEquals(ListProActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void networkComingBackStartsCServiceWhichStartsTheInit() throws Exception {
		// a Wi-Fi-only device: no mobile network at all
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// Idling the main looper delivers the broadcast, after which the receiver's startService
		// is recorded for getNextStartedService.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(CService.class.getName(), service.getComponent().getClassName());
		// Robolectric records a started service but never runs it, so the test builds CService
		// from that intent and calls onCreate and onStartCommand (flags 0, startId 1) itself.
		Robolectric.buildService(CService.class, service).create().startCommand(0, 1);
		Online.until(() -> LoginManager.getInstance(app).enabled);
	}
}
