package com.android.yxcz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.android.yxcz.Online;
import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.ApiConfig;
import com.android.yxcz.data.ChannelLoginRequest;
import com.android.yxcz.data.SdkConfig;
import com.android.yxcz.server.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
	private GameServer server;
	private final List<String> told = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = Online.up();
	}

	/** Opens LoginActivity as CzManager does and waits for the SDK's init. */
	private LoginActivity open() throws Exception {
		LoginManager.getInstance(RuntimeEnvironment.getApplication()).setLoginListener(new LoginListener() {
			public void login_msg(int sessionid, String account, String password) {
				told.add(sessionid + ":" + account + ":" + password);
			}
		});
		final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Online.until(() -> LoginManager.getInstance(activity).enabled);
		return activity;
	}

	@Test
	public void initAndActivationReachTheServer() {
		PlatformApiImpl api = PlatformApiImpl.getInstance(RuntimeEnvironment.getApplication());
		ApiConfig config = api.initSdk();
		assertTrue(config.deviceId.startsWith("D"));
		SdkConfig sdk = api.activateDevice();
		assertEquals("http://api.gameplatform.example/sdk/user/login", sdk.loginUrl);
		assertEquals("http://api.gameplatform.example/sdk/user/register", sdk.registerUrl);
	}

	@Test
	public void accountLoginTellsTheGameOnceAndCloses() throws Exception {
		final LoginActivity activity = open();
		PlatformApiImpl api = PlatformApiImpl.getInstance(activity);
		ApiConfig config = api.initSdk();
		api.queryFromUrl(new ChannelLoginRequest(activity, config, "player100", "secret100"), api.activateDevice());

		activity.findViewById(131).performClick();
		((EditText) activity.findViewById(8781845)).setText("player100");
		((EditText) activity.findViewById(8781846)).setText("secret100");
		activity.findViewById(8781842).performClick();
		Online.until(() -> activity.isFinishing());
		assertEquals(1, told.size());
		assertTrue(told.get(0).endsWith(":player100:secret100"));
		assertTrue(activity.getWindow().getDecorView().findViewWithTag("autologinwelcome").isShown());
	}
}
