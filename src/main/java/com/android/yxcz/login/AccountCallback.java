/*
 * Contract for an automatic login by user name and for a newly registered account.
 */
package com.android.yxcz.login;

public abstract interface AccountCallback
{
  public abstract void onAutoLogin(String string);
 
  public abstract void onRegisterAccount(String userName, String password);
}
