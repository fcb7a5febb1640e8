package com.android.yxcz.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HttpSenderTest {
	@Test
	public void aCarrierWapAccessPointSendsThroughItsProxy() {
		Context app = RuntimeEnvironment.getApplication();
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// The type name and extra info go straight into the private fields that getTypeName and
		// getExtraInfo read.
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		ReflectionHelpers.setField(mobile, "mExtraInfo", "cmwap");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
		HttpClient client = HttpSender.createClient(app);
		// The key is Apache HttpClient's default-proxy parameter; HttpHost equality compares host,
		// port and scheme, so any other port fails.
		assertEquals(new HttpHost("10.0.0.172", 80), client.getParams().getParameter("http.route.default-proxy"));
	}
}
