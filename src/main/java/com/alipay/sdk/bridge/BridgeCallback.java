/*
 * A one-method listener that receives the answer messages the bridge sends.
 */
package com.alipay.sdk.bridge;

/**
 * Receives the bridge's answers ("callback" messages).
 */
public interface BridgeCallback {
	void onCallback(BridgeMessage message);
}
