/*
 * Routes its LoginActivity to a page after an account check; mode changes are ignored.
 */
package com.android.yxcz.login;

import java.util.List;

import com.android.yxcz.data.ResponseInfo;

final class LoginCheckCallback implements LoginStateCallback {
   private LoginActivity activity;
   
   LoginCheckCallback(LoginActivity activity)
   {
     this.activity = activity;
   }
 
   public final  void onModeChanged(int loginMode)
   {
   }
 
   /**
    * The flag is ignored. Mode 1 shows loginselect when no user is stored, otherwise the manager
    * page with the first stored user's name filled in. Mode 0 shows bindmobile with the number
    * typed into managerPhoneInput. Other modes do nothing.
    */
   public final  void onAccountChecked(boolean flag, int loginMode)
   {
     if (loginMode == 1)
     {
       List accounts = new com.android.yxcz.database.UserDao(this.activity).getAllUsers();
 
       if (accounts.size() == 0)
       {
         this.activity.showPage("loginselect");
       }
       else
       {
         this.activity.showPage("manager");
         ResponseInfo currResponse = (ResponseInfo)accounts.get(0);
         this.activity.managerPhoneInput.setText(currResponse.getUsername());
       }
     }
     else
     {
       if (loginMode == 0)
       {
         this.activity.showPage("bindmobile");
         this.activity.bindMobileText.setText(this.activity.managerPhoneInput.getText().toString());
       }
     }
   }
 }
