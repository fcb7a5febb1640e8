/*
 * Initializes the SDK on a worker thread and stores the result in owner.userStore. It then sends
 * message 7 to the owner's handler when that result is null, or message 0 after saving the device
 * id.
 */
package com.android.yxcz.login;

import android.content.SharedPreferences;
import android.os.Message;

import com.android.yxcz.api.PlatformApiImpl;
import com.android.image.utils.Logger;

final class DeviceIdThread extends Thread {
	private LoginManager owner;
	
	DeviceIdThread(LoginManager owner) {
		this.owner = owner;
	}

	public void run() {
		super.run();
		Logger.logInfo("准备请求网络");
		owner.userStore = PlatformApiImpl
				.getInstance(owner.context).initSdk();
		Message message = Message.obtain();
		if (owner.userStore == null) {
			message.what = 7;
			owner.handler.sendMessage(message);
		} else {
			// 已成功初始化
			message.what = 0;

			// commit writes the device id to the usermsg preferences before message 0 is sent, so
			// the handler already sees it.
			SharedPreferences.Editor editor = owner.context.getSharedPreferences(
					"usermsg", 0).edit();
			editor.putString("deviceid",
					owner.userStore.deviceId);
			editor.commit();
			owner.handler.sendMessage(message);
		}
	}
}
