/*
 * Relays account events to its LoginActivity: an auto-login switches to the welcome page and shows
 * the name there, and a registration saves the account card.
 */
package com.android.yxcz.login;

import com.android.image.utils.Logger;

final class AccountLoginCallback implements AccountCallback {
   private LoginActivity activity;
   
   AccountLoginCallback(LoginActivity activity)
   {
     this.activity = activity;
   }
 
   public final  void onAutoLogin(String userName)
   {
     // A null user name leaves the current page unchanged.
     if (userName != null)
     {
       Logger.logInfo("自动登录:" + userName);
       this.activity.showPage("autologinwelcome");
       this.activity.welcomeText.setText(userName);
     }
   }
 
   public final  void onRegisterAccount(String userName, String password)
   {
     System.out.println("当前注册的账号: " + userName);
     // the password itself is never printed
     System.out.println("当前注册的密码: " + (password == null ? null : "******"));
 
     // Only a non-null name is saved; the password is passed on as given, even when null.
     if (userName != null)
     {
       this.activity.saveAccountCard(userName, password);
     }
   }
 }
