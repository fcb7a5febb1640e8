/*
 * Activates the device on a worker thread and keeps the reply in owner.dataCache, which the user
 * login and register threads require. A null reply sends message 8, success sends 9.
 */
package com.android.yxcz.login;

import android.os.Message;

import com.android.yxcz.api.PlatformApiImpl;

final class InitThread extends Thread{
	private  LoginManager owner;

	InitThread(LoginManager owner) {
		super();
		this.owner=owner;
	}
	@Override
	public void run(){
	
		owner.dataCache = PlatformApiImpl
				.getInstance(owner.context).activateDevice();

		Message message = Message.obtain();
		if (owner.dataCache == null) {// 初始化失败
			message.what = 8;
			owner.handler.sendMessage(message);
		} else {
		      //初始化成功
			message.what = 9;
			owner.handler.sendMessage(message);
			// enabled becomes true only on success, and only after message 9 has been posted.
			owner.enabled= true;

		}

	}
	
}
