/*
 * Holds an account, password and callback for a later login. When started, it posts a
 * DelayedLoginTask to the owner's handler to run after four seconds.
 */
package com.android.yxcz.login;

public final  class DelayedLoginThread extends Thread {
	
	 String account;
	 /**
	  * Read and cleared by DelayedLoginTask. False makes the posted task do nothing.
	  */
	 boolean shouldExecute;
	private int stepIndex;
	 String password;
	 AccountCallback callback;
	 LoginManager owner;
public DelayedLoginThread(LoginManager owner, String account,
			String password, int whichSteps,AccountCallback accountCallback,boolean isexecute) {
		this.owner=owner;
		this.account = account;
		this.password= password;
		this.callback=accountCallback;
		this.shouldExecute = isexecute;
		
	}

	public void run() {
		super.run();
		owner.handler.postDelayed(new DelayedLoginTask(this), 4000L);
	}

}
