/*
 * Holds the single LoginManager shared by the SDK's screens, services and background threads,
 * along with the state they exchange: server results, callbacks, the last password and init flags.
 * Public methods store callbacks in fields and start threads. Those threads fill fields and post
 * numbered messages to handler, which LoginHandler handles on the main thread. Because callbacks
 * are fields, a later call replaces the callback of a call still running. CService calls startPoll
 * again while enabled is false.
 */
package com.android.yxcz.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.AccountLoginResponse;
import com.android.yxcz.data.BindMobileRequest;
import com.android.yxcz.data.ApiConfig;
import com.android.yxcz.data.ChangePasswordRequest;
import com.android.yxcz.data.MessageResponse;
import com.android.yxcz.data.SdkConfig;
import com.android.yxcz.login.listener.LoginCallback;

/**
 * 游戏登录管理类: 初始化, 登录, 注册, 游客, 绑定手机, 修改/找回密码, 实名. 后台任务填写字段并向handler
 * 发送消息, 由LoginHandler在主线程处理.
 */
public class LoginManager {

	/**
	 * Reassigned on every getInstance call, so it always holds the most recently passed context.
	 */
	Context context;

	private LoginManager(Context c) {
		this.context = c;
	}

	private static LoginManager instance = null;

	public static LoginManager getInstance(Context c) {
		if (instance == null) {
			// The field initializers run during this construction, binding one LoginHandler to the
			// main looper for as long as the instance lives.
			instance = new LoginManager(c);
		} else {
			instance.context = c;
		}
		return instance;
	}

	/**
	 * 在当前SDK中所使用的handler, 运行在主线程
	 */
	Handler handler = new LoginHandler(this);
	/** /sdk/init 的结果 */
	ApiConfig userStore;
	/** /sdk/guest/register 的结果 */
	AccountLoginResponse tokenStore;
	/** /sdk/activate 的结果 */
	SdkConfig dataCache;
	Bundle params = new Bundle();
	/** 1 游客, 2 账号 */
	int loginIndex;
	/**
	 * Told of each successful login through onAutoLogin in message 3.
	 */
	AccountCallback callback;
	/** 激活完成后为true */
	public boolean enabled;
	/** 初始化进行中: 消息0是/sdk/init成功, 否则是验证码已发送 */
	boolean initializing;
	/**
	 * Receives sessionId, username and password after each successful login.
	 */
	LoginListener loginListener;
	LoginCallback loginCallback;
	LoginStateCallback stateCallback;
	/** 最近一次登录所用的密码, 交给游戏的LoginListener */
	String password;
	/**
	 * Holds only the latest thread started by startLoginTask, so stopLoginTask reaches that one
	 * and no earlier one.
	 */
	private DelayedLoginThread delayedLogin;

	/**
	 * These fill the gaps at 5 and 13 among LoginHandler's literal cases 0 to 15, so any new
	 * message number must avoid that range.
	 */
	static final int MSG_BIND_MOBILE = 5; // 绑定/解绑手机结果
	static final int MSG_CHANGE_PASSWORD = 13; // 修改密码结果

	public final void startPoll() {
		// Set before the thread starts, so it is already true when any message from it arrives.
		initializing = true;
		new DeviceIdThread(this).start();
	}

	/** 游客登录: 注册游客账号, 成功后询问是否保存到相册, 再登录 */
	public final void setCallback(AccountCallback callback) {
		this.callback = callback;
		// Each call starts a new GuestRegisterThread.
		new GuestRegisterThread(this).start();
	}

	public final void setCallbackSilently(AccountCallback callback) {
		// Starts nothing; the callback only matters for later login messages.
		this.callback = callback;
	}

	public final void setLoginListener(LoginListener listener) {
		this.loginListener = listener;
	}

	/** 已保存的账号在4秒后自动登录, 除非stopLoginTask */
	public final void startLoginTask(String account, String password, int whichSteps, AccountCallback callback,
			boolean execute) {
		delayedLogin = new DelayedLoginThread(this, account, password, whichSteps, callback, execute);
		delayedLogin.start();
	}

	public final void stopLoginTask() {
		// Does nothing when no delayed login was ever started.
		if (delayedLogin != null) {
			delayedLogin.shouldExecute = false;
		}
	}

	public final void loginWithCredentials(String account, String password, int whichSteps) {
		// Saved before the thread starts so LoginHandler can pass it to LoginListener on message
		// 3, unless the guest account's stored password applies.
		this.password = password;
		new UserLoginThread(this, account, password, whichSteps).start();
	}

	public final void loginWithCallback(String account, String password, int whichSteps, LoginCallback callback) {
		this.loginCallback = callback;
		loginWithCredentials(account, password, whichSteps);
	}

	public final void registerAccount(String account, String password, LoginCallback callback) {
		this.loginCallback = callback;
		new UserRegisterThread(this, account, password).start();
	}

	/** 获取验证码 (step 1 带手机号) */
	public final void requestSmsCode(String account, String phone, int step) {
		// The SMS, find-password and real-name tasks each run through a new WrapperThread per
		// call.
		new WrapperThread(this, new SmsCodeTask(this, account, phone, step)).start();
	}

	/** 找回密码: 手机号与验证码正确时设置新密码, 成功后用新密码登录 */
	public final void findPassword(String account, String newPassword, String phone, String code,
			LoginCallback callback) {
		this.loginCallback = callback;
		new WrapperThread(this, new FindPwdTask(this, account, newPassword, phone, code)).start();
	}

	/** 实名认证 */
	public final void verifyRealName(String realName, String idCardNo) {
		new WrapperThread(this, new RealNameTask(this, realName, idCardNo)).start();
	}

	/** 绑定(bindingState 1)或解绑(0)手机 */
	public final void bindPhone(final String account, final String password, final String phone, final String code,
			final int bindingState, int sessionId, LoginStateCallback stateCallback, LoginCallback callback) {
		this.stateCallback = stateCallback;
		this.loginCallback = callback;
		// The request is built on the calling thread, so UserMsgStore is read there, before the
		// network call.
		final BindMobileRequest request = new BindMobileRequest(context, account, password, phone, code,
				bindingState);
		new Thread(new Runnable() {
			public void run() {
				MessageResponse response = PlatformApiImpl.getInstance(context).bindMobile(request);
				Bundle info = new Bundle();
				info.putString("account", account);
				info.putString("password", password);
				// Unbinding sends an empty mobile, so LoginHandler clears the saved number.
				info.putString("mobile", bindingState == 1 ? phone : "");
				info.putInt("binding_state", bindingState);
				sendResult(MSG_BIND_MOBILE, response, info);
			}
		}).start();
	}

	/** 修改密码 */
	public final void changePassword(final String account, String oldPassword, final String newPassword,
			int sessionId, LoginCallback callback) {
		this.loginCallback = callback;
		final ChangePasswordRequest request = new ChangePasswordRequest(context, account, oldPassword, newPassword,
				sessionId);
		new Thread(new Runnable() {
			public void run() {
				MessageResponse response = PlatformApiImpl.getInstance(context).changePassword(request);
				Bundle info = new Bundle();
				info.putString("account", account);
				// The new password travels in the bundle so LoginHandler can save it and log in
				// with it.
				info.putString("password", newPassword);
				sendResult(MSG_CHANGE_PASSWORD, response, info);
			}
		}).start();
	}

	/** 结果为1时发送what, 为0时发送11, 无响应时发送1 */
	private void sendResult(int what, MessageResponse response, Bundle info) {
		Message message = Message.obtain();
		// For example, a response with result 0 and message x posts what 11 with msg x, and the
		// account and password stay in the bundle. Any result other than 1, such as 2, also posts
		// 11.
		if (response == null) {
			message.what = 1;
		} else if (response.result == 1) {
			message.what = what;
			message.setData(info);
		} else {
			message.what = 11;
			info.putString("msg", response.message);
			message.setData(info);
		}
		// sendMessage queues the message to the main looper, so this can be called from any
		// thread.
		handler.sendMessage(message);
	}

}
