/*
 * Receives a login result as a session ID, an account name and a password.
 */
package com.android.yxcz.login;

public interface LoginListener {
	public void login_msg(int sessionid, String account, String password);
}
