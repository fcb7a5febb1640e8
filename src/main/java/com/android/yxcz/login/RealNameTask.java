/*
 * Submits a real name and ID number through PlatformApiImpl.bindCardNo and reports the outcome to
 * the owning LoginManager's handler. run makes the call itself and posts only afterwards, so each
 * run sends exactly one message.
 */
package com.android.yxcz.login;

import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.j.RealNamePayload;
import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.MessageResponse;

final class RealNameTask implements Runnable {
  private LoginManager owner;
  private final String realName,idCardNo;
	  RealNameTask(LoginManager owner, String realName, String idCardNo) {
			this.owner=owner;
	    this.realName = realName;
	    this.idCardNo =idCardNo;
	  }

	  public final void run() {
	    RealNamePayload pr = new RealNamePayload(owner.context, this.realName,this.idCardNo);
	 		MessageResponse response = PlatformApiImpl.getInstance(owner.context).bindCardNo(pr);
	 		Message message = Message.obtain();
	 		Bundle info = new Bundle();
	 		// A null response posts what 1. Result 0 posts 11 with the server's message under
	 		// "msg", and result 1 posts 15 with no data.
	 		if (response== null) {
	 			message.what = 1;
				owner.handler.sendMessage(message);
	 		} else {
	 			if (response.result == 0) {
	 				message.what = 11;
	 				info.putString("msg", response.message);
	 				message.setData(info);
	 			} else if (response.result == 1) {
	 				message.what = 15;
	 			}
	 			// 发送消息，通知页面更新
	 			owner.handler.sendMessage(message);
			}
		}

}
