/*
 * One method, which OlderPagesTest's register pages call with the account that was just
 * registered.
 */
package com.android.yxcz.login.listener;

/**
 * The login pages' callback: told the account name once a login has gone through.
 */
public interface LoginCallback {
	public void onAutoLogin(String userName);
}
