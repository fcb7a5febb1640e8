package com.alipay.sdk.app;

/**
 * Pay-result status table: code h, memo i.
 */
public enum l {
	SUCCEEDED(9000, "支付成功"),
	PROCESSING(8000, "正在处理结果中"),
	FAILED(4000, "订单支付失败"),
	CANCELED(6001, "取消支付"),
	NETWORK_ERROR(6002, "网络连接出错");

	public final int h;
	public final String i;

	l(int code, String memo) {
		this.h = code;
		this.i = memo;
	}

	/** The status with that code; FAILED for an unknown one. */
	public static l a(int code) {
		for (l status : values()) {
			if (status.h == code) {
				return status;
			}
		}
		return FAILED;
	}
}
