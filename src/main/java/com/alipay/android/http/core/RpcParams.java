/*
 * Holds a method name, a list of values and an enabled flag. Only the method name has a public
 * setter, so enabled stays false and values stays null unless code inside this class sets them.
 */
package com.alipay.android.http.core;

import java.util.List;

public final class RpcParams {
	private String methodName;

	private List values;

	private boolean enabled;

	private void setValues(List values) {
		this.values = values;
	}

	private void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final String getMethodName() {
		return this.methodName;
	}

	public final void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public final List getValues() {
		return this.values;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

}
