/*
 * Turns JSON messages from web content into toast requests and reports outcomes back as callback
 * messages. handleMessage parses a message into a "call" BridgeMessage and passes it to dispatch.
 * dispatch rejects an empty function name and otherwise runs a ToastRunnable on the main thread.
 * Both error results and toast completion reach the host through the shared BridgeCallback, keyed
 * by the client id.
 */
package com.alipay.sdk.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
	
	private static String protocol = "https";
	private static String userAgentKey = "user_agent";
	private static String tidKey = "tid";
	private static String externalInfoKey = "external_info";
	private static String hasAlipayKey = "has_alipay";
	private static String hasMspAppKey = "has_msp_app";
	private static String utdidKey ="utdid";
	private static String appKeyName ="app_key";
	private static String tridesKeyName ="trideskey";
	private static String newClientKeyName ="new_client_key";
	
	/**
	 * Set only by the two-argument constructor; ToastRunnable reads it when showing the toast.
	 */
	Context context;

	/**
	 * Receives each callback message, both from sendCallback and from ToastCallbackTask after a
	 * toast.
	 */
	BridgeCallback callback;

	public JsBridge(Context context, BridgeCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	public JsBridge() {
		super();
	}

	// Runs the task directly on the main thread, otherwise posts it there
	private static void runOnMainThread(Runnable runnable) {
		if(Looper.getMainLooper() == Looper.myLooper()){
			runnable.run();
		}else{
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	// Parses a JSON message and dispatches it as a "call"; reports an error to the client if parsing fails
	private void handleMessage(String json) {
		// Declared before the try so the catch can still answer a client whose id was read before
		// a later field failed.
		String clientId = null;
		try {
			JSONObject object = new JSONObject(json);
			// getString throws when clientId is missing; clientId then stays null and the error is
			// not reported.
			clientId = object.getString("clientId");
			if(!TextUtils.isEmpty(clientId)){
				// param, func and bundleName are all required; if one is missing, getString throws
				// and the client gets INVALID_PARAMETER.
				JSONObject params = object.getJSONObject("param");
				String function = object.getString("func");
				String bundleName = object.getString("bundleName");
				BridgeMessage message = new BridgeMessage("call");
				message.bundleName = bundleName;
				message.function = function;
				message.params = params;
				message.clientId = clientId;
				dispatch(message);
			}
		} catch (Exception e) {
			if(!TextUtils.isEmpty(clientId)){
				try {
					sendCallback(clientId, ResultCode.INVALID_PARAMETER);
				} catch (JSONException e2) {
				}
			}
		}
	}

	private int showToast(BridgeMessage message) {
		if(message != null && "toast".equals(message.function)){
			JSONObject params = message.params;
			String content = params.optString("content");
			int duration = params.optInt("duration");
			int length = Toast.LENGTH_LONG;
			// Durations under 2500 ms pick the short toast: 2000 gives LENGTH_SHORT, 3000 gives
			// LENGTH_LONG, and an absent duration reads as 0, so it is short.
			if(duration < 2500){
				length = Toast.LENGTH_SHORT;
			}
			Toast.makeText(context, content, length).show();
			new Timer().schedule(new ToastCallbackTask(this, message), length);
		}
		return ResultCode.SUCCESS;
	}

	private void displayToast(BridgeMessage message) {
		JSONObject params = message.params;
		String content = params.optString("content");
		int duration = params.optInt("duration");
		int length = Toast.LENGTH_LONG;
		if(duration < 2500){
			length = Toast.LENGTH_SHORT;
		}
		Toast.makeText(context, content, length).show();
		new Timer().schedule(new ToastCallbackTask(this, message), length);
	}

	public final void dispatch(BridgeMessage message) throws JSONException {
		// A null or empty function fails at once with FAILED, and no toast runs.
		if(TextUtils.isEmpty(message.function)){
			sendCallback(message.clientId, ResultCode.FAILED);
			return;
		}
		// Show the toast on the main thread
		Runnable runnable = new ToastRunnable(this,message);
        if(Looper.getMainLooper() == Looper.myLooper()){
        	runnable.run();
        }else{
            new Handler(Looper.getMainLooper()).post(runnable);
        }
	}

	public final void sendCallback(String clientId, int callbackCode) throws JSONException {
		// Without a client id there is no receiver, so nothing is sent.
		if(TextUtils.isEmpty(clientId))
			return;
		JSONObject params = new JSONObject();
		// The sent error is one below the code, so a code of 1 goes out as error 0.
		params.put("error", callbackCode - 1);
		BridgeMessage msg = new BridgeMessage("callback");
		msg.params = params;
		msg.clientId = clientId;
		callback.onCallback(msg);
	}

}
