/*
 * Builds the register/ui and yxcz/agreement pages in a bare activity with the SDK online, and uses
 * them as a host would. everyPageCanBeBuilt only checks that each constructor adds children. The
 * register test goes through LoginManager and the server. The refusal test reads the toast each
 * page shows for an account with no record on this device.
 */
package com.android.register.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yxcz.Online;
import com.android.yxcz.agreement.ForgotPasswordView;
import com.android.yxcz.agreement.UnbindView;
import com.android.yxcz.agreement2.AgreementView2;
import com.android.yxcz.login.LoginManager;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.yxcz.pay2.GiftPayView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The older copies of the login pages (register/ui, yxcz/agreement), built and used as a host would. */
@RunWith(RobolectricTestRunner.class)
public class OlderPagesTest {
	private Activity host;
	/**
	 * Every name passed to onAutoLogin, in the order the pages report them.
	 */
	private final List<String> told = new ArrayList<String>();
	private final LoginCallback callback = new LoginCallback() {
		public void onAutoLogin(String userName) {
			told.add(userName);
		}
	};

	@Before
	public void setUp() throws Exception {
		// Online.up clears the SDK's singletons and starts the server before each test, so nothing
		// a previous test left in them carries over.
		Online.up();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void everyPageCanBeBuilt() {
		// Where a constructor takes more arguments, 0 or null is passed. A page with no children
		// fails with its class name as the message.
		ViewGroup[] pages = { new LoginMenuView(host), new LoginPanel(host, 0, null, null), new RealNameView(host),
				new UserAgreementView(host), new LoginView(host, null),
				new com.android.yxcz.agreement.ContactServiceView(host),
				new com.android.yxcz.agreement.LoginProgressView(host),
				new com.android.yxcz.agreement.UserAgreementView(host), new com.android.yxcz.agreement.RealNameView(host),
				new UnbindView(host, null, null), new com.android.yxcz.agreement.WelcomeHeaderView(host),
				new AgreementView2(host), new GiftPayView(host) };
		for (ViewGroup page : pages) {
			assertTrue(page.getClass().getName(), page.getChildCount() > 0);
		}
	}

	@Test
	public void registerPagesTellTheirCallbackOfTheLogin() throws Exception {
		// nanoTime modulo 100000000 keeps names apart between runs. The second page gets the same
		// name plus "b", so it registers a different account.
		String first = "older" + System.nanoTime() % 100000000;
		register(new RegisterView(host, callback), first);
		String second = first + "b";
		register(new com.android.yxcz.agreement.RegisterView(host, callback), second);
		// Only the first name is checked here because register already asserts each page's own
		// name at its index.
		assertEquals(first, told.get(0));
	}

	private void register(ViewGroup page, String account) throws Exception {
		// The tap happens only after startPoll has made LoginManager enabled.
		LoginManager.getInstance(host).startPoll();
		Online.until(() -> LoginManager.getInstance(host).enabled);
		// before is taken just ahead of the tap, so the wait ends on this page's callback and not
		// on an earlier one.
		int before = told.size();
		((EditText) page.findViewById(8781860)).setText(account);
		((EditText) page.findViewById(8781861)).setText("olderpass1");
		Online.tap(page.findViewById(8781858));
		Online.until(() -> told.size() > before);
		assertEquals(account, told.get(before));
	}

	@Test
	public void passwordAndPhonePagesRefuseAnAccountNotStoredHere() throws Exception {
		// A fresh name has no record here. Each toast is read right after its tap with no wait, so
		// every refusal happens on the click itself.
		String account = "nobody" + System.nanoTime() % 100000000;
		ViewGroup change = new ChangePasswordView(host, callback);
		fill(change, 92, account, "oldPasswordEdit", "oldpass1", "newPasswordEdit", "newpass1");
		Online.tap(change.findViewById(96));
		assertEquals("请先登录账号，再进行账号管理。", ShadowToast.getTextOfLatestToast());

		ViewGroup change2 = new com.android.yxcz.agreement.ChangePasswordView(host, callback);
		fill(change2, 92, account, "oldPasswordInput", "oldpass1", "newPasswordInput", "newpass1");
		// The reset matters because both change-password pages show the same text; without it, the
		// second check could pass on the first page's toast.
		ShadowToast.reset();
		Online.tap(change2.findViewById(96));
		assertEquals("请先登录账号，再进行账号管理。", ShadowToast.getTextOfLatestToast());

		ViewGroup reset = new PasswordResetView(host, callback);
		fill(reset, 102, account, "codeInput", "123456", "passwordInput", "newpass1");
		Online.tap(reset.findViewById(106));
		assertEquals("没有绑定信息", ShadowToast.getTextOfLatestToast());

		ViewGroup forgot = new ForgotPasswordView(host, callback);
		fill(forgot, 102, account, "codeInput", "123456", "newPasswordInput", "newpass1");
		ShadowToast.reset();
		Online.tap(forgot.findViewById(106));
		assertEquals("没有绑定信息", ShadowToast.getTextOfLatestToast());

		ViewGroup unbind = new UnbindView(host, null, callback);
		// The unbind page has a single code field, so it is filled twice.
		fill(unbind, 112, account, "codeEdit", "123456", "codeEdit", "123456");
		Online.tap(unbind.findViewById(116));
		assertEquals("请先登录账号，再进行账号管理。", ShadowToast.getTextOfLatestToast());
	}

	/** Puts the account on the page by its id, as the host does, and types into two fields. */
	private static void fill(View page, int accountId, String account, String field1, String text1, String field2,
			String text2) {
		((TextView) page.findViewById(accountId)).setText(account);
		((EditText) ReflectionHelpers.getField(page, field1)).setText(text1);
		((EditText) ReflectionHelpers.getField(page, field2)).setText(text2);
	}
}
