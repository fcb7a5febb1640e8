/*
 * Posts a task to the owner's handler that finishes the given Activity two seconds later, then
 * ends.
 */
package com.android.yxcz.login;

import android.content.Context;

final class CloseActivityThread extends Thread{
	private  LoginManager owner;
	private final Context context;

	CloseActivityThread(LoginManager owner, Context context) {
		super();
		this.owner=owner;
		this.context = context;
	}

	public void run() {		
		super.run();	
		 // The handler's looper times the delay, so this thread is done once the task is posted.
		 this.owner.handler.postDelayed(new FinishActivityTask(this, context), 2000);
	}

}
