/*
 * Only type is fixed at construction; the other fields are public and set afterwards, so any of
 * them may be null.
 */
package com.alipay.sdk.bridge;

import org.json.JSONObject;

/**
 * A bridge message: type "call" from the page or "callback" to it.
 */
public final class BridgeMessage {
	public final String type;
	public String bundleName;
	public String function;
	public JSONObject params;
	public String clientId;

	public BridgeMessage(String type) {
		this.type = type;
	}
}
