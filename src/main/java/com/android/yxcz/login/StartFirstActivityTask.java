/*
 * When run, starts FirstActivity with FLAG_ACTIVITY_NEW_TASK, using its Run as the Context.
 */
package com.android.yxcz.login;

import android.content.Intent;

final class StartFirstActivityTask implements Runnable {
   private Run run;
   
   StartFirstActivityTask(Run run)
   {
     this.run = run;
   }
 
   public final  void run()
   {
     Intent intent = new Intent(this.run, FirstActivity.class);
     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     this.run.startActivity(intent);
   }
 }
