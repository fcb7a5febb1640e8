/*
 * End-to-end tests of LoginActivity and its pages against GameServer, each starting from
 * Online.up. The helpers build what a player would leave behind. storedAccount registers through
 * LoginManager and waits for the local UserDao row. boundAccount adds a mobile using the code the
 * server recorded. open starts LoginActivity with a listener that records each account:password it
 * reports. Pages are found by tag on the decor view and count only when shown.
 */
package com.android.yxcz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.image.utils.UserMsgStore;
import com.android.yxcz.Online;
import com.android.yxcz.adapter.ItemListAdapter;
import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.ApiConfig;
import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.data.SdkConfig;
import com.android.yxcz.database.UserDao;
import com.android.yxcz.server.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
	/**
	 * serial keeps apart two names made in the same nanosecond. Being static, it keeps counting
	 * across the tests of a run.
	 */
	private static int serial;
	private GameServer server;
	private Application app;
	/**
	 * Holds account:password for each login_msg call. open clears it, so a test sees only logins
	 * reported after its latest open.
	 */
	private final List<String> told = new ArrayList<String>();
	/**
	 * The activity that loginPage opened, kept so a test can check whether it finishes.
	 */
	private LoginActivity signedOut;

	@Before
	public void setUp() throws Exception {
		server = Online.up();
		app = RuntimeEnvironment.getApplication();
	}

	/** A new account name for this run of the shared server. */
	private static String name() {
		// The parts are joined as text, not added: with nanoTime 123456789012 and serial 3 the
		// name is "player" + 56789012 + 3, giving player567890123.
		return "player" + System.nanoTime() % 100000000 + (++serial);
	}

	/** Opens LoginActivity as CzManager does, with the game's listener, and waits for the SDK's init. */
	private LoginActivity open() throws Exception {
		told.clear();
		// The listener is set before the activity is built, so a login that completes during or
		// right after init is still recorded.
		LoginManager.getInstance(app).setLoginListener(new LoginListener() {
			public void login_msg(int sessionid, String account, String password) {
				told.add(account + ":" + password);
			}
		});
		final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Tests act only after LoginManager.enabled turns true; until runs the main looper while
		// waiting for it.
		Online.until(() -> LoginManager.getInstance(activity).enabled);
		return activity;
	}

	/** The login page ("账号登录") of a new LoginActivity, no account being signed in. */
	private View loginPage(String account) throws Exception {
		// Clearing the stored user keeps the new activity from the automatic login that a stored
		// account triggers, so the page holding view 131 stays up.
		UserMsgStore.setUser(app, null);
		signedOut = open();
		Online.tap(signedOut.findViewById(131));
		View login = page(signedOut, "login");
		type(login, 8781845, account);
		return login;
	}

	private static View page(LoginActivity activity, String tag) {
		// findViewWithTag also finds pages that were added but hidden. Returning null for those
		// lets a test tell which page is currently shown.
		View page = activity.getWindow().getDecorView().findViewWithTag(tag);
		return page != null && page.isShown() ? page : null;
	}

	private static void type(View page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	/**
	 * For inputs a page keeps in member fields rather than finds by id; the name must match the
	 * page's field exactly.
	 */
	private static void type(View page, String field, String text) {
		((EditText) ReflectionHelpers.getField(page, field)).setText(text);
	}

	private List<ResponseInfo> stored(String account) {
		// Reads the device's stored rows for the account. Tests use the size to wait for
		// registration and the fields to check passwords and mobiles.
		return new UserDao(app).findUsersByUsername(account);
	}

	/** An account registered and logged in on this device through the SDK, as a player left it. */
	private void storedAccount(String account, String password) throws Exception {
		LoginManager manager = LoginManager.getInstance(app);
		manager.startPoll();
		Online.until(() -> manager.enabled);
		manager.registerAccount(account, password, null);
		// registerAccount is given no callback, so the wait is on the local row appearing.
		Online.until(() -> stored(account).size() == 1);
	}

	/** The stored account with a mobile bound through the SDK. */
	private void boundAccount(String account, String password, String phone) throws Exception {
		storedAccount(account, password);
		// The server keeps the code it sent for each account, which smsCode reads back for
		// bindPhone.
		LoginManager.getInstance(app).requestSmsCode(account, phone, 1);
		Online.until(() -> server.smsCode(account) != null);
		// The session id is read before binding, so the wait below ends once bindPhone has stored
		// a different one.
		int session = UserMsgStore.getSessionId(app);
		LoginManager.getInstance(app).bindPhone(account, password, phone, server.smsCode(account), 1, 0, null, null);
		Online.until(() -> UserMsgStore.getSessionId(app) != session);
	}

	/** From the stored account's auto-login page to the account manager ("切换账号"). */
	private View manager(LoginActivity activity) throws Exception {
		// Requires a stored account, so the auto-login page is shown. Its view 142 leads to the
		// page tagged manager.
		Online.tap(page(activity, "autologin").findViewById(142));
		return page(activity, "manager");
	}

	@Test
	public void initAndActivationReachTheServer() {
		PlatformApiImpl api = PlatformApiImpl.getInstance(app);
		ApiConfig config = api.initSdk();
		// Runs straight on the test thread. initSdk must return a device id beginning with "D",
		// and activateDevice must return the server's login and register URLs.
		assertTrue(config.deviceId.startsWith("D"));
		SdkConfig sdk = api.activateDevice();
		assertEquals("https://api.gameplatform.example/sdk/user/login", sdk.loginUrl);
		assertEquals("https://api.gameplatform.example/sdk/user/register", sdk.registerUrl);
	}

	@Test
	public void accountLoginTellsTheGameOnceAndCloses() throws Exception {
		String account = name();
		storedAccount(account, "secret100");
		View login = loginPage(account);
		type(login, 8781846, "secret100");
		Online.tap(login.findViewById(8781842));
		// The wait is on the activity finishing. told must then hold exactly one entry, so the
		// game is told once, not twice.
		Online.until(() -> signedOut.isFinishing());
		assertEquals(1, told.size());
		assertEquals(account + ":secret100", told.get(0));
		assertTrue(page(signedOut, "autologinwelcome") != null);
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
		String account = name();
		storedAccount(account, "secret100");
		View login = loginPage("");
		// The empty-field toast is checked right after the tap, so that refusal happens locally.
		// The wrong-password toast needs until because it comes back from the server.
		Online.tap(login.findViewById(8781842));
		assertEquals("请输入您的账号和密码", ShadowToast.getTextOfLatestToast());
		type(login, 8781845, account);
		type(login, 8781846, "wrong-pass");
		Online.tap(login.findViewById(8781842));
		Online.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(told.isEmpty());
		assertFalse(signedOut.isFinishing());
	}

	@Test
	public void registerCreatesTheAccountAndLogsIn() throws Exception {
		String account = name();
		LoginActivity activity = open();
		Online.tap(activity.findViewById(130));
		View register = page(activity, "register");
		type(register, 8781860, account);
		type(register, 8781861, "newpass1");
		Online.tap(register.findViewById(8781858));
		Online.until(() -> activity.isFinishing());
		// Registration both tells the game and stores the account locally with the typed password.
		assertEquals(account + ":newpass1", told.get(0));
		assertEquals("newpass1", stored(account).get(0).getPassword());
	}

	@Test
	public void quickGameRegistersAGuestAsksToSaveAndLogsIn() throws Exception {
		LoginActivity activity = open();
		Online.tap(activity.findViewById(132));
		// Quick game shows a dialog first; the guest login goes ahead only once the dialog's view
		// 1001 is clicked.
		Online.until(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(1001).performClick();
		Online.until(() -> activity.isFinishing());
		String guest = UserMsgStore.getGuser(app);
		assertTrue(guest.startsWith("guest"));
		// The game is told the guest name and password that UserMsgStore kept, and the guest's row
		// has login flag 0.
		assertEquals(guest + ":" + UserMsgStore.getGpwd(app), told.get(0));
		assertEquals(0, stored(guest).get(0).getLoginFlag());
	}

	@Test
	public void aRefusedGuestLoginIsShown() throws Exception {
		LoginActivity activity = open();
		Online.tap(activity.findViewById(132));
		Online.until(() -> ShadowDialog.getLatestDialog() != null);
		// tokenStore.password is overwritten after the dialog appears and before the click. The
		// guest login then sends a password the server refuses, which reaches the failure path.
		LoginManager.getInstance(app).tokenStore.password = "000000";
		ShadowDialog.getLatestDialog().findViewById(1001).performClick();
		Online.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(told.isEmpty());
	}

	@Test
	public void storedAccountLogsInByItselfOnTheNextOpen() throws Exception {
		String account = name();
		storedAccount(account, "secret200");
		LoginActivity activity = open();
		assertTrue(page(activity, "autologin") != null);
		Online.until(() -> activity.isFinishing());
		assertEquals(account + ":secret200", told.get(0));
	}

	@Test
	public void switchAccountStopsTheAutomaticLogin() throws Exception {
		storedAccount(name(), "secret200");
		LoginActivity activity = open();
		assertTrue(manager(activity) != null);
		// Looper time advances 6 s, then a 500 ms real pause lets the SDK's threads run, then 3 s
		// more. Nothing must be told and the activity must stay open, so opening the manager
		// stopped the pending auto-login.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(told.isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void accountManagerChoosesAndDeletesStoredAccounts() throws Exception {
		String first = name();
		String second = name();
		storedAccount(first, "secret300");
		storedAccount(second, "secret301");
		LoginActivity activity = open();
		View manager = manager(activity);
		// View 8781939 opens the list of stored accounts. adapter and accountListView are read
		// from the manager's fields so rows can be built and clicked directly.
		Online.tap(manager.findViewById(8781939));
		ItemListAdapter adapter = ReflectionHelpers.getField(manager, "adapter");
		ListView list = ReflectionHelpers.getField(manager, "accountListView");
		assertEquals(2, adapter.getCount());
		// first was stored before second, and clicking row 1 puts first into the account field, so
		// row 0 holds the newer account.
		adapter.getView(1, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(first, ((TextView) manager.findViewById(8781938)).getText().toString());
		// View 152 in a row deletes that row's account. After second is gone, row 0 is first, and
		// deleting it leaves no accounts and returns the activity to loginselect.
		adapter.getView(0, null, list).findViewById(152).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, stored(second).size());
		adapter.getView(0, null, list).findViewById(152).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, new UserDao(app).getAllUsers().size());
		assertTrue(page(activity, "loginselect") != null);
	}

	@Test
	public void bindPhoneWithTheCodeFromTheServer() throws Exception {
		String account = name();
		storedAccount(account, "secret400");
		LoginActivity activity = open();
		Online.tap(manager(activity).findViewById(8781941));
		View bind = page(activity, "bindmobile");
		// The bind page already shows the current account in view 82. The phone goes into 83, view
		// 85 asks for the code, the server's code is typed into 84, and 86 submits.
		assertEquals(account, ((TextView) bind.findViewById(82)).getText().toString());
		type(bind, 83, "13800000001");
		Online.tap(bind.findViewById(85));
		Online.until(() -> server.smsCode(account) != null);
		type(bind, 84, server.smsCode(account));
		Online.tap(bind.findViewById(86));
		Online.until(() -> activity.isFinishing());
		assertEquals("13800000001", stored(account).get(0).getMobile());
		assertEquals(account + ":secret400", told.get(0));
	}

	@Test
	public void managerRefusesAnAccountTypedThereButNotStoredHere() throws Exception {
		boundAccount(name(), "secret510", "13800000004");
		LoginActivity activity = open();
		View manager = manager(activity);
		// A fresh name typed into the manager's account field has no local row. Change password
		// (8781942) therefore gives the login-first toast and change phone (8781944) the
		// no-binding toast, and neither leaves the manager.
		type(manager, 8781938, name());
		Online.tap(manager.findViewById(8781942));
		assertEquals("请先登录账号，再进行账号管理。", ShadowToast.getTextOfLatestToast());
		Online.tap(manager.findViewById(8781944));
		assertEquals("没有绑定信息", ShadowToast.getTextOfLatestToast());
		assertTrue(page(activity, "manager") != null);
		Online.tap(manager.findViewById(8781941));
		View bind = page(activity, "bindmobile");
		type(bind, 83, "13800000005");
		type(bind, 84, "123456");
		// The bind page's refusal repeats the earlier text, so without the reset the check could
		// pass on the old toast.
		ShadowToast.reset();
		Online.tap(bind.findViewById(86));
		assertEquals("请先登录账号，再进行账号管理。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changeTheBoundPhoneUnbindsAndOpensTheBindPage() throws Exception {
		String account = name();
		boundAccount(account, "secret500", "13800000002");
		LoginActivity activity = open();
		Online.tap(manager(activity).findViewById(8781944));
		View unbind = page(activity, "unbindmobile");
		// The bound phone 13800000002 is shown with only its first three and last four digits.
		assertEquals("138****0002", ((TextView) unbind.findViewById(117)).getText().toString());
		Online.tap(unbind.findViewById(115));
		Online.until(() -> server.smsCode(account) != null);
		type(unbind, "codeInput", server.smsCode(account));
		Online.tap(unbind.findViewById(116));
		Online.until(() -> page(activity, "bindmobile") != null);
		// After unbinding, the page moves to bindmobile and the stored mobile is the empty string.
		assertEquals("", stored(account).get(0).getMobile());
	}

	@Test
	public void changePasswordLogsInWithTheNewOne() throws Exception {
		String account = name();
		storedAccount(account, "oldpass1");
		LoginActivity activity = open();
		Online.tap(manager(activity).findViewById(8781942));
		View change = page(activity, "changepwd");
		// This page keeps its inputs in oldPasswordField and newPasswordField; the older pages in
		// OlderPagesTest use other field names.
		type(change, "oldPasswordField", "oldpass1");
		type(change, "newPasswordField", "newpass2");
		Online.tap(change.findViewById(96));
		Online.until(() -> activity.isFinishing());
		assertEquals(account + ":newpass2", told.get(0));
		assertEquals("newpass2", stored(account).get(0).getPassword());
	}

	@Test
	public void forgottenPasswordIsResetWithTheCodeAndLogsIn() throws Exception {
		String account = name();
		boundAccount(account, "lostpass1", "13800000003");
		// View 8781840 on the login page opens findpwd. View 105 asks for a code for the bound
		// mobile, and 106 submits the code with the new password.
		Online.tap(loginPage(account).findViewById(8781840));
		View reset = page(signedOut, "findpwd");
		Online.tap(reset.findViewById(105));
		Online.until(() -> server.smsCode(account) != null);
		type(reset, "codeInput", server.smsCode(account));
		type(reset, "passwordInput", "foundpass2");
		Online.tap(reset.findViewById(106));
		Online.until(() -> signedOut.isFinishing());
		assertEquals(account + ":foundpass2", told.get(0));
	}

	@Test
	public void passwordResetForAnAccountNotStoredHereIsRefused() throws Exception {
		// With no bound mobile on record, the reset is refused at the tap with the no-binding
		// toast, and no code is requested.
		Online.tap(loginPage(name()).findViewById(8781840));
		View reset = page(signedOut, "findpwd");
		type(reset, "codeInput", "123456");
		type(reset, "passwordInput", "foundpass3");
		Online.tap(reset.findViewById(106));
		assertEquals("没有绑定信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void realNameIsRecordedAndThePageCloses() throws Exception {
		storedAccount(name(), "secret600");
		// The activity is built directly. The name goes into 124 and the ID number into 125, view
		// 122 submits, and success shows a toast and finishes the activity.
		AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
		((EditText) activity.findViewById(124)).setText("张三");
		((EditText) activity.findViewById(125)).setText("110101199001011234");
		Online.tap(activity.findViewById(122));
		Online.until(() -> activity.isFinishing());
		assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactAndAgreementPagesOpenAndGoBack() throws Exception {
		storedAccount(name(), "secret700");
		LoginActivity activity = open();
		// View 8781947 opens the cus page, whose view 31 returns to the manager. With the user
		// cleared, view 133 on a second activity opens protocol, whose view 51 returns to
		// loginselect.
		Online.tap(manager(activity).findViewById(8781947));
		Online.tap(page(activity, "cus").findViewById(31));
		assertTrue(page(activity, "manager") != null);
		UserMsgStore.setUser(app, null);
		LoginActivity second = open();
		Online.tap(second.findViewById(133));
		Online.tap(page(second, "protocol").findViewById(51));
		assertTrue(page(second, "loginselect") != null);
	}
}
