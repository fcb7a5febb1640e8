/*
 * Prints a login result and, for a non-zero session ID, schedules run's tickTask on run's handler
 * four seconds later.
 */
package com.android.yxcz.login;

final class LoginResultListener implements LoginListener {
   private LoginButtonClickListener loginButtonClickListener;
   
   LoginResultListener(LoginButtonClickListener loginButtonClickListener)
   {
     this.loginButtonClickListener = loginButtonClickListener;
   }
 
   public final  void login_msg(int sessionID, String account, String password) {
     System.out.println("sessionid---------" + sessionID);
     System.out.println("账号---------" + account);
     // the password itself is never printed
     System.out.println("密码---------" + (password == null ? null : "******"));
     // A session ID of 0 is printed but schedules nothing; 4000L is in milliseconds.
     if (sessionID != 0)
     {
       this.loginButtonClickListener.run.handler.postDelayed(this.loginButtonClickListener.run.tickTask, 4000L);
     }
   }
 }
