/*
 * serialize encodes the arguments, and any attachments, through JsonEncoder, wraps the results for
 * org.json and returns the UTF-8 bytes. setAttachments must be called before serialize to change
 * the output.
 */
package com.alipay.android.http.core.serialization;

import com.alipay.json.codec.JsonEncoder;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request body as JSON: {"id": n, "operationType": "...", "requestData": [args...]}, plus
 * "attachments" when there are any.
 */
public final class JsonRequestSerializer implements RequestSerializer {
	private final int requestId;
	private final String operationType;
	private final Object[] arguments;
	private Map attachments;

	public JsonRequestSerializer(int requestId, String operationType, Object[] arguments) {
		this.requestId = requestId;
		this.operationType = operationType;
		// Null arguments become an empty array, so a call without arguments still sends
		// "requestData": [].
		this.arguments = arguments == null ? new Object[0] : arguments;
	}

	@Override
	public void setAttachments(Map attachments) {
		this.attachments = attachments;
	}

	@Override
	public byte[] serialize() {
		try {
			JSONObject json = new JSONObject();
			json.put("id", requestId);
			json.put("operationType", operationType);
			// The arguments are encoded as one list, so each element goes to the first converter
			// that handles its class; an element that no converter handles becomes null.
			json.put("requestData", JSONObject.wrap(JsonEncoder.encode(Arrays.asList(arguments))));
			if (attachments != null) {
				json.put("attachments", JSONObject.wrap(JsonEncoder.encode(attachments)));
			}
			return json.toString().getBytes("utf-8");
		} catch (JSONException | UnsupportedEncodingException e) {
			// Both checked failures are rethrown as unchecked IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}
}
