package com.alipay.sdk.bridge;

import android.widget.Toast;

import java.util.Timer;

import org.json.JSONObject;

/**
 * Shows the toast for "toast" messages and schedules the completion callback; other messages are
 * ignored.
 */
final class ToastRunnable implements Runnable{
	private JsBridge bridge;
	private BridgeMessage message;
	ToastRunnable(JsBridge bridge, BridgeMessage message) {
		this.bridge = bridge;
		this.message = message;
	}

	@Override
	public final void run() {
		if(message != null && "toast".equals(message.function)){
			JSONObject params = message.params;
			String content = params.optString("content");
			// A missing duration reads as 0 and so picks the short toast.
			int duration = params.optInt("duration");
			int length = Toast.LENGTH_LONG;
			if(duration < 2500){
				length = Toast.LENGTH_SHORT;
			}
			Toast.makeText(bridge.context, content, length).show();
			// The callback waits as long as the toast shows: 3.5 s for a long one, 2 s for a short one.
			new Timer().schedule(new ToastCallbackTask(bridge, message), length == Toast.LENGTH_LONG ? 3500 : 2000);
		}
		int result = ResultCode.SUCCESS;
		int expected = ResultCode.SUCCESS;
	}
}
