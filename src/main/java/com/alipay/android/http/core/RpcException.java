/*
 * Unchecked error for a failed RPC that stores a numeric code, a description and an optional
 * detail, and builds its message from the code and description.
 */
package com.alipay.android.http.core;

public final class RpcException extends RuntimeException {
	private static final long serialVersionUID = -2875437994101380406L;
	private int code;
	private String description;
	private String detail;

	/**
	 * code must be non-null: buildMessage tolerates null, but the unboxing on the next line throws
	 * NullPointerException.
	 */
	public RpcException(Integer code, String description) {
		super(buildMessage(code, description));
		this.code = code.intValue();
		this.description = description;
	}

	public RpcException(Integer code, String description, Throwable cause) {
		super(buildMessage(code, description), cause);
		this.code = code.intValue();
		this.description = description;
	}

	@SuppressWarnings("unused")
	private RpcException(Integer code, Throwable cause) {
		super(cause);
		this.code = code.intValue();
	}

	@SuppressWarnings("unused")
	private RpcException(String description) {
		super(description);
		this.code = 0;
		this.description = description;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	private String getDetail() {
		return detail;
	}

	/**
	 * For code 1001 and description "x" this yields "RPCException: [1001] : x". A null code drops
	 * the bracketed part, and a null description leaves the message ending in " : ".
	 */
	private static String buildMessage(Integer code, String description) {
		StringBuilder sb = new StringBuilder();
		sb.append("RPCException: ");
		if (code != null) {
			sb.append("[").append(code).append("]");
		}
		sb.append(" : ");
		if (description != null) {
			sb.append(description);
		}
		return sb.toString();
	}

	private int getCode() {
		return code;
	}

	private String getDescription() {
		return description;
	}
}
