/*
 * Runs on the owner's handler four seconds after DelayedLoginThread posts it, and performs the
 * stored login at most once.
 */
package com.android.yxcz.login;

import com.android.image.utils.Logger;

final class DelayedLoginTask implements Runnable{
	private DelayedLoginThread task;
	DelayedLoginTask(DelayedLoginThread delayedLoginThread){
		this.task=delayedLoginThread;
	}
	
  public final void run() {
  	Logger.logInfo("isexcute是否为真" + task.shouldExecute);
    if (task.shouldExecute) {
    	task.owner.setCallbackSilently(task.callback);
    	task.owner.loginWithCredentials(task.account, task.password, 0);
    	// Clearing the flag makes any repeat run a no-op. A thread built with isexecute false
    	// never logs in.
    	task.shouldExecute = false;
    }
  }

}
