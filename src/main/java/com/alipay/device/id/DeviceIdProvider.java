/*
 * Passes the context straight to UserMsgStore, so the id is whatever that store holds.
 */
package com.alipay.device.id;

import android.content.Context;

import com.android.image.utils.UserMsgStore;

/**
 * The device id the SDK keeps (given by the game's server at init).
 */
public final class DeviceIdProvider {
	public static String getDeviceId(Context context) {
		return UserMsgStore.getDeviceId(context);
	}
}
