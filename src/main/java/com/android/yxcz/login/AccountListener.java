/*
 * Handles a confirm-dialog choice by starting a guest login on a worker thread and reporting the
 * guest account from owner.tokenStore to the tracking SDK. It then tells the owner's callback
 * about registration, but only for choice id 3.
 */
package com.android.yxcz.login;

import com.android.yxcz.pay2.ConfirmListener;
import com.reyun.tracking.sdk.Tracking;

final  class AccountListener implements ConfirmListener {
	

	private LoginManager owner;

	AccountListener(LoginManager owner) {
		this.owner=owner;
	}
	
	@Override
	public void onChoice(int id, boolean checked) {
		new GuestLoginThread(owner).start();
		Tracking.setRegisterWithAccountID(this.owner.tokenStore.loginAccount);
  	// With id 3, a checked choice sends a null account and password, and an unchecked one sends
  	// the stored guest credentials. Other ids reach no callback.
  	if(id == 3 && checked){
  		owner.callback.onRegisterAccount(null, null);
  	}else if(id == 3 && !checked){
  	  owner.callback.onRegisterAccount(this.owner.tokenStore.loginAccount, this.owner.tokenStore.password);
  	}
 
	}

}
