/*
 * Checks once per start whether the shared LoginManager has finished activation, and if not
 * restarts the init poll. It then stops itself and returns START_NOT_STICKY, so the system does
 * not recreate it after killing it.
 */
package com.android.yxcz.login;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.image.utils.Logger;

/**
 * Started by CReceiver when the network comes back: resumes the SDK's init when it has not
 * finished, then stops.
 */
public class CService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LoginManager manager = LoginManager.getInstance(getApplicationContext());
		if (!manager.enabled) {
			Logger.logInfo("网络恢复, 继续初始化");
			manager.startPoll();
		}
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
