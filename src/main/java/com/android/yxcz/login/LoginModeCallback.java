package com.android.yxcz.login;

final class LoginModeCallback implements LoginStateCallback {
   private LoginActivity activity;
   
   LoginModeCallback(LoginActivity activity)
   {
     this.activity = activity;
   }
 
   /**
    * The argument is ignored. It always goes to the login-select page.
    */
   public final  void onModeChanged(int loginMode)
   {
     this.activity.showPage("loginselect");
   }
 
   public final  void onAccountChecked(boolean flag, int loginMode)
   {
   }
 }
