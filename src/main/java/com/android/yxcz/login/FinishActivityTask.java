/*
 * Finishes the Activity given to the constructor when run. The context must be an Activity, or the
 * cast throws ClassCastException.
 */
package com.android.yxcz.login;

import android.app.Activity;
import android.content.Context;

 final class FinishActivityTask implements Runnable {
	
  private CloseActivityThread task;
  private final Context context;


  FinishActivityTask(CloseActivityThread task, Context context) {
  	this.context = context;
  }

  public final void run() {
  	((Activity) context).finish();
  }

}
