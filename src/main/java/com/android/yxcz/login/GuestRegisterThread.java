/*
 * Registers a new guest on a worker thread and keeps the reply in owner.tokenStore, which
 * GuestLoginThread and AccountListener later read. Without userStore it sends message 10. A null
 * reply sends 1, result 0 sends 14 with the server text, and any other result sends 2.
 */
package com.android.yxcz.login;

import android.os.Message;

import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.SignedRequest;
import com.android.image.utils.Logger;

final class GuestRegisterThread extends Thread {

	private LoginManager owner;
	GuestRegisterThread(LoginManager owner) {
		super();
		this.owner=owner;
	}

	public void run() {
		
		Logger.logInfo("开始请求游客注册");
		Message message = Message.obtain();
		if (owner.userStore == null) {
			message.what = 10;
			owner.handler.sendMessage(message);
		} else {
			SignedRequest sr = new SignedRequest(owner.context,
					owner.userStore);
			Logger.logInfo("-------->>>"+sr.time);
			// 发送请求
			owner.tokenStore = PlatformApiImpl.getInstance(owner.context)
					.guestRegister(sr);

			if (owner.tokenStore == null) {
				// 发送消息，通知页面更新
				message.what = 1;
				owner.handler.sendMessage(message);
			}else{
			//游客注册失败
			if (owner.tokenStore.result == 0) {
				message.what = 14;
				owner.params.putString("message", owner.tokenStore.message);
				message.setData( owner.params);
			}else{
			// 游客注册成功
			message.what = 2;
			}
			owner.handler.sendMessage(message);
			}
		}
	}
}
