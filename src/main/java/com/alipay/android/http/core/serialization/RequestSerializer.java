/*
 * Implementations take optional attachments first and then produce the body bytes in a single
 * call.
 */
package com.alipay.android.http.core.serialization;

import java.util.Map;

/**
 * Turns one RPC call into the request body.
 */
public interface RequestSerializer {
	void setAttachments(Map attachments);

	byte[] serialize();
}
