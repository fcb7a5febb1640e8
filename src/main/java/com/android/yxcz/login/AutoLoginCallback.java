/*
 * On auto-login with a non-null user name, logs the name and switches its LoginActivity to the
 * welcome page; a null name does nothing, and no welcome text is set here.
 */
package com.android.yxcz.login;

import com.android.yxcz.login.listener.LoginCallback;
import com.android.image.utils.Logger;

final class AutoLoginCallback implements LoginCallback {
   private LoginActivity activity;
   
   AutoLoginCallback(LoginActivity activity)
   {
     this.activity = activity;
   }
 
   public final  void onAutoLogin(String userName)
   {
     if (userName != null)
     {
       Logger.logInfo("自动登录:" + userName);
       this.activity.showPage("autologinwelcome");
     }
   }
 }
