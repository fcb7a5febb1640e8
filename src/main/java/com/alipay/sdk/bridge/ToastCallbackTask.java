/*
 * Timer task that tells the web client its toast has finished. When the timer fires, it sends a
 * callback message carrying toastCallBack "true" under the original client id through the bridge's
 * BridgeCallback, on the Timer's own thread.
 */
package com.alipay.sdk.bridge;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

final class ToastCallbackTask extends TimerTask {
	private JsBridge bridge;
	private BridgeMessage message;
	ToastCallbackTask(JsBridge bridge, BridgeMessage message) {
		this.bridge = bridge;
		this.message = message;
	}

	@Override
	public final void run() {
		JSONObject params = new JSONObject();
		try {
			params.put("toastCallBack", "true");
		} catch (JSONException e) {
		}
		BridgeMessage msg = new BridgeMessage("callback");
		msg.clientId = message.clientId;
		msg.params = params;
		bridge.callback.onCallback(msg);
	}
}
