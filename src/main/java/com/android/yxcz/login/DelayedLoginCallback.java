package com.android.yxcz.login;

// Hands the login listener over to the login manager once posted to the handler.
final class DelayedLoginCallback implements Runnable
  {
    private final LoginListener listener;
	private LoginPrefsManager manager;
 
    DelayedLoginCallback(LoginPrefsManager manager,LoginListener loginListener)
    {
    	this.manager = manager;
      this.listener = loginListener;
    }
 
    public final void run()
    {
      // Runs on the looper of the thread that created the manager's handler.
      LoginManager.getInstance(this.manager.context).setLoginListener(this.listener);
    }
  }
