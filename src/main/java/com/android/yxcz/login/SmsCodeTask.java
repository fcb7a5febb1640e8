/*
 * Asks the platform for an SMS code for an account and phone, and posts the outcome to the owning
 * LoginManager's handler. step goes unchanged into SmsCodeRequest together with the owner's
 * context.
 */
package com.android.yxcz.login;

import android.os.Bundle;
import android.os.Message;

import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.MessageResponse;
import com.android.yxcz.data.SmsCodeRequest;

final class SmsCodeTask implements Runnable {
 private final int step;
 private final String phone, account;
	private LoginManager owner;
 SmsCodeTask(LoginManager owner, String account, String phone, int step) {
  this.owner=owner;
   this.account = account;
   this.phone = phone;
   this.step = step;
 }
 public final void run() {
 	SmsCodeRequest pr = new SmsCodeRequest(owner.context, this.account,
 			this.phone, this.step);
  MessageResponse response = PlatformApiImpl.getInstance(owner.context).sendSmsCode(pr);
  
 		Message message = Message.obtain();
 		Bundle info = new Bundle();
 	
 		// No response posts what 1. Result 0 posts 11 with the server's message under "msg", and
 		// result 1 posts the message with what left at 0.
 		if (response == null) {
 			message.what = 1;
			owner.handler.sendMessage(message);
 		} else if (response != null) {
 			if (response.result == 0) {
 				// 提交失败
 				message.what = 11;
 				info.putString("msg", response.message);
 				message.setData(info);
 				owner.handler.sendMessage(message);
 			}else if(response.result == 1){
 				 owner.handler.sendMessage(message);
 			}
 			
 		}
 	
  }
}
