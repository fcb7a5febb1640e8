/*
 * Receives result messages from LoginManager's background threads and turns them into UI effects
 * on the main thread: toasts, dialogs, callbacks to the game and follow-up logins. It reads and
 * changes LoginManager's package fields. These include initializing, which decides what message 0
 * means, and the password and tokenStore used on login. Successful register, bind, find-password
 * and change-password results each start a new login through loginWithCredentials, so one user
 * action can produce two messages in turn.
 */
package com.android.yxcz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.android.image.utils.Logger;
import com.android.image.utils.UiUtils;
import com.android.yxcz.database.UserDao;
import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.pay2.ConfirmDialog;

/**
 * Runs on the main looper. Background tasks post here to reach the UI.
 */
final class LoginHandler extends Handler {
	/**
	 * 所属的登录管理对象
	 */
	private LoginManager manager;

	LoginHandler(LoginManager manager) {
		super(Looper.getMainLooper());
		this.manager = manager;
	}

	private void showToast(String text) {
		// manager.context is the context last passed to LoginManager.getInstance, so the toast
		// belongs to whichever caller came last.
		Toast toast = Toast.makeText(manager.context, text, 1000);
		UiUtils.styleToast(toast);
		toast.show();
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		switch (msg.what) {
		case 0: // 初始化成功, 开始激活; 或验证码已发送
			// initializing is set by startPoll and cleared by messages 1, 7, 8 and 9. While it is
			// true, 0 starts activation; otherwise 0 is the captcha-sent notice.
			if (manager.initializing) {
				new InitThread(manager).start();
			} else {
				showToast("验证码已发送");
			}
			break;
		case 1: // 网络错误
			manager.initializing = false;
			showToast("网络连接失败");
			break;
		case 2: // 游客注册成功, 询问是否保存账号到相册
			new ConfirmDialog(manager.context, "温馨提示", "是否将账号密码保存到相册，以免遗忘？", "不用了", "保存到相册", 3,
					new AccountListener(manager)).show();
			break;
		case 3: // 登录成功
			String username = bundle.getString("username");
			int sessionId = bundle.getInt("sessionid");
			String password = manager.password;
			// When the username equals the account saved from guest registration, that stored
			// password replaces the last one passed to loginWithCredentials, so the game's
			// LoginListener gets the guest password.
			if (manager.tokenStore != null && username != null && username.equals(manager.tokenStore.loginAccount)) {
				password = manager.tokenStore.password;
			}
			// All three callbacks are optional and, when set, are called in this fixed order.
			if (manager.loginCallback != null) {
				manager.loginCallback.onAutoLogin(username);
			}
			if (manager.callback != null) {
				manager.callback.onAutoLogin(username);
			}
			if (manager.loginListener != null) {
				manager.loginListener.login_msg(sessionId, username, password);
			}
			// Only a LoginActivity context is handed to CloseActivityThread; other contexts stay
			// open.
			if (manager.context instanceof LoginActivity) {
				new CloseActivityThread(manager, manager.context).start();
			}
			// 未实名的账号打开实名认证页
			if (bundle.getInt("is_bind_card") == 0) {
				// Bundle.getInt returns 0 for a missing key, so a login message without
				// is_bind_card also opens the real-name page.
				Intent intent = new Intent(manager.context, AuthenticationActivity.class);
				// NEW_TASK is required because the context can be an application context, as in
				// CService, rather than an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				manager.context.startActivity(intent);
			}
			break;
		case 4: // 注册结果, 成功后登录
			showToast(bundle.getString("r_user_message"));
			// Only r_user_result 1 logs in, using the credentials carried in the message and
			// whichSteps 1.
			if (bundle.getInt("r_user_result") == 1) {
				manager.loginWithCredentials(bundle.getString("r_user_login_account"),
						bundle.getString("r_user_password"), 1);
			}
			break;
		case LoginManager.MSG_BIND_MOBILE: // 绑定/解绑手机成功
			// The stored mobile is updated before the state check. For an unbind it becomes the
			// empty string that bindPhone puts for state 0.
			new UserDao(manager.context).updateMobile(bundle.getString("account"), bundle.getString("mobile"));
			if (bundle.getInt("binding_state") == 1) {
				showToast("手机绑定成功");
				manager.loginWithCredentials(bundle.getString("account"), bundle.getString("password"), 2);
			} else {
				showToast("手机解绑成功");
				if (manager.stateCallback != null) {
					manager.stateCallback.onAccountChecked(true, 0);
				}
			}
			break;
		case 6: // 登录失败
			showToast(bundle.getString("r_login_msg"));
			break;
		case 7: // 初始化失败
		// 7 and 8 fall through to the same branch.
		case 8: // 激活失败
			manager.initializing = false;
			showToast("初始化失败，请检查网络");
			break;
		case 9: // 激活成功
			manager.initializing = false;
			Logger.logInfo("初始化成功");
			break;
		case 10: // 未初始化
			showToast("请待初始化完成后再登录!");
			break;
		case 11: // 服务端返回失败
			showToast(bundle.getString("msg"));
			break;
		case 12: // 找回密码成功, 用新密码登录
			showToast("密码重置成功");
			// whichsteps comes from the message, unlike the fixed 1, 2 and 4 used after register,
			// bind and change password.
			manager.loginWithCredentials(bundle.getString("change_find_user"), bundle.getString("change_find_pwd"),
					bundle.getInt("whichsteps"));
			break;
		case LoginManager.MSG_CHANGE_PASSWORD: // 修改密码成功, 用新密码登录
			showToast("密码修改成功");
			ResponseInfo user = new ResponseInfo();
			user.setUsername(bundle.getString("account"));
			// Only the username is set on the ResponseInfo handed to updatePassword.
			new UserDao(manager.context).updatePassword(user, bundle.getString("password"));
			manager.loginWithCredentials(bundle.getString("account"), bundle.getString("password"), 4);
			break;
		case 14: // 游客注册失败
			showToast(bundle.getString("message"));
			break;
		case 15: // 实名认证成功
			showToast("实名认证成功");
			// Finishing happens only when the current context is that activity; otherwise only the
			// toast shows.
			if (manager.context instanceof AuthenticationActivity) {
				((Activity) manager.context).finish();
			}
			break;
		}
	}
}
