/*
 * Submits a forgot-password request built from the account, new password, phone and code, and
 * turns the server reply into a handler message.
 */
package com.android.yxcz.login;

import android.os.Bundle;
import android.os.Message;

import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.MessageResponse;
import com.android.yxcz.data.FindPasswordRequest;

final class FindPwdTask implements Runnable {
	 private final String phone, code, account, password;
  private LoginManager owner;
	  FindPwdTask(LoginManager owner, String account, String password, String phone, String code) {
	   this.owner = owner;
	    this.account = account;
	    this.password = password;
	    this.phone = phone;
	    this.code = code;
	  }
	  
	  public final void run() {
	  	FindPasswordRequest pr = new FindPasswordRequest(owner.context, this.account,this.password,this.phone,this.code);
	   MessageResponse response = PlatformApiImpl.getInstance(owner.context).forgotPassword(pr);
	  
	 		Message message = Message.obtain();
	 		Bundle info = new Bundle();
	 	
	 		// A null reply sends message 1 with no data attached.
	 		if (response == null) {
	 			message.what = 1;
				owner.handler.sendMessage(message);
	 		} else if (response != null) {
	 			// Result 0 sends message 11 with the server text under msg. Result 1 sends message
	 			// 12 with the account, password and whichsteps 3.
	 			if (response.result == 0) {
	 				// 提交失败
	 				message.what = 11;
	 				info.putString("msg", response.message);
	 				message.setData(info);
	 			}else if(response.result == 1){
	 				// 提交成功
	 				info.putString("change_find_user", this.account);
					info.putString("change_find_pwd", this.password);
					info.putInt("whichsteps", 3);
					message.setData(info);
	 				message.what = 12;
	 			}
	 			// Any other result is still sent, with what left at 0 from Message.obtain and no
	 			// data set.
	 			owner.handler.sendMessage(message);
	 		}
	 	
	   }
	 
}
