package com.android.yxcz.login;

import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.j.RealNamePayload;
import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.MessageResponse;

final class ResetPwdTask implements Runnable {
  private LoginManager owner;
  private final String account,password;
	  ResetPwdTask(LoginManager owner, String account, String password) {
			this.owner=owner;
	    this.account = account;
	    this.password =password;
	  }

	  public final void run() {
	    RealNamePayload pr = new RealNamePayload(owner.context, this.account,this.password);
	 		MessageResponse response1 = PlatformApiImpl.getInstance(owner.context).bindCardNo(pr);
	 		Message message = Message.obtain();
	 		Bundle info = new Bundle();
	 		if (response1== null) {
	 			message.what = 1;
				owner.handler.sendMessage(message);
	 		} else {
	 			if (response1.result == 0) {
	 				message.what = 11;
	 				info.putString("msg", response1.message);
	 				message.setData(info);
	 			} else if (response1.result == 1) {
	 				message.what = 15;
	 			}
	 			// 发送消息，通知页面更新
	 			owner.handler.sendMessage(message);
			}
		}

}
