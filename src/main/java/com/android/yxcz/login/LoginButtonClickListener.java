/*
 * Each click opens the login page in mode 2 through run's CzManager, with a LoginResultListener to
 * receive the result.
 */
package com.android.yxcz.login;

import android.view.View;

final class LoginButtonClickListener  implements View.OnClickListener {
   Run run;
   
   LoginButtonClickListener(Run xRun)
   {
	   this.run = xRun;
   }
 
   public final  void onClick(View view)
   {
     this.run.czManager.show(2, new LoginResultListener(this));
   }
 }
