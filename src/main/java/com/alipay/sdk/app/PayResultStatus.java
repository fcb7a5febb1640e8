/*
 * Maps numeric result codes to statuses, each with a memo.
 */
package com.alipay.sdk.app;

/**
 * Pay-result status table: code and memo.
 */
public enum PayResultStatus {
	SUCCEEDED(9000, "支付成功"),
	PROCESSING(8000, "正在处理结果中"),
	FAILED(4000, "订单支付失败"),
	CANCELED(6001, "取消支付"),
	NETWORK_ERROR(6002, "网络连接出错");

	public final int code;
	public final String memo;

	PayResultStatus(int code, String memo) {
		this.code = code;
		this.memo = memo;
	}

	/** The status with that code; FAILED for an unknown one. */
	public static PayResultStatus fromCode(int code) {
		// Scans all five constants in order; an unknown code such as 1234 falls back to FAILED
		// (4000), so the result is never null.
		for (PayResultStatus status : values()) {
			if (status.code == code) {
				return status;
			}
		}
		return FAILED;
	}
}
