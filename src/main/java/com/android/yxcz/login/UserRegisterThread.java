/*
 * Registers a new account with the given name and password on a worker thread and reports the
 * reply to the owner's handler. It needs userStore and dataCache; if either is missing, or the
 * reply is null, it sends message 1. Any reply, success or failure, goes out as message 4, so the
 * handler decides what the result code means.
 */
package com.android.yxcz.login;

import android.os.Message;

import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.ChannelLoginRequest;
import com.android.yxcz.data.ReplyResponse;
import com.android.image.utils.Logger;

final class UserRegisterThread extends Thread {
	private final String account, password;

	private LoginManager owner;

	
	UserRegisterThread(LoginManager owner, String account, String password) {
		super();
		this.owner=owner;
		this.account = account;
		this.password = password;
		
	}

	public void run() {
		Logger.logInfo("当前请求用户注册");
		Message msg=Message.obtain();
		if ((owner.userStore == null) | (owner.dataCache == null)) {
			// 初始化失败
			msg.what=1;
			owner.handler.sendMessage(msg);
		} else {
			ChannelLoginRequest cRequest = new ChannelLoginRequest(
					owner.context, owner.userStore, account, password);
			ReplyResponse response1 = PlatformApiImpl.getInstance(
					owner.context).queryFromUrl(cRequest, owner.dataCache);
			if (response1 == null) {
				// 网络错误
				msg.what=1;
				owner.handler.sendMessage(msg);
			} else {
			
					Logger.logInfo("新注册的账号:"+account+"\n"+
				"注册情况:"+response1.message+"\n"+
				"注册结果:"+response1.result);
				

					// 通知界面用户注册结果
					msg.what=4;
					// These keys are added to the shared owner.params Bundle, which may still hold
					// keys left by earlier login messages.
					owner.params.putString("r_user_login_account", account);
					owner.params.putString("r_user_password", password);
					owner.params.putInt("r_user_result",
							response1.result);
					owner.params.putString("r_user_message",
							response1.message);
					msg.setData(owner.params);

					owner.handler.sendMessage(msg);
				
			}

		}
	}
}
