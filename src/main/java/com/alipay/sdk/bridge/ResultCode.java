/*
 * The codes start at 1, so FAILED reaches the page as error 1 and INVALID_PARAMETER as error 2.
 */
package com.alipay.sdk.bridge;

/**
 * Answer codes; the page receives code - 1 as "error", so SUCCESS is error 0.
 */
public final class ResultCode {
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	public static final int INVALID_PARAMETER = 3;
}
