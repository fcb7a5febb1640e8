package com.android.yxcz.login;

import android.os.Bundle;
import android.os.Message;

import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.MessageResponse;
import com.android.yxcz.data.SignedRequest2;

final class ChangePwdTask implements Runnable {
 private final int step;
 private final String password, account;
	private LoginManager owner;
 ChangePwdTask(LoginManager owner, String account, String password, int i) {
  this.owner=owner;
   this.account = account;
   this.password = password;
   this.step = i;
 }
 public final void run() {
 	SignedRequest2 pr = new SignedRequest2(owner.context, this.account,
 			this.password, this.step);
  MessageResponse response = PlatformApiImpl.getInstance(owner.context).sendSmsCode(pr);
  
 		Message message = Message.obtain();
 		Bundle info = new Bundle();
 	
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
