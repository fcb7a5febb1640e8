/*
 * Logs in with the guest credentials in owner.tokenStore on a worker thread and reports through
 * the owner's handler. It needs userStore, set by DeviceIdThread, and tokenStore, set by
 * GuestRegisterThread. Success sends message 3 with session data, records the guest as the current
 * login in UserMsgStore with index 1, and saves a row to the local user database. A rejection
 * sends message 6 with the server result and text.
 */
package com.android.yxcz.login;

import android.os.Message;

import com.android.yxcz.database.UserDao;
import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.GuestLoginRequest;
import com.android.yxcz.data.LoginResponse;
import com.android.yxcz.data.ResponseInfo;
import com.android.image.utils.Logger;
import com.android.image.utils.UserMsgStore;

final class GuestLoginThread extends Thread {

	private LoginManager owner;
	
	GuestLoginThread(LoginManager owner) {
		super();
		this.owner=owner;
		
	}
	
	public void run() {
		
		Logger.logInfo("开始请求游客登录");
		// Both operands are evaluated. If either store is missing, the thread ends without sending
		// any message.
		if (owner.userStore == null | owner.tokenStore == null) {
		
		} else {
			GuestLoginRequest glr = new GuestLoginRequest(owner.context,
					owner.userStore, owner.tokenStore);
			LoginResponse response2 = PlatformApiImpl
					.getInstance(owner.context).guestLogin(glr);

			Message message = Message.obtain();
			if (response2 == null) {
				// 发送消息，通知页面更新
				message.what = 1;
				owner.handler.sendMessage(message);
			} else {
				if (response2.result == 1) { 
					// 游客登录成功
					// 发送消息，通知页面更新
						message.what = 3;
						// owner.params is one Bundle shared by all these threads, so keys put
						// there by earlier messages stay alongside these.
						owner.params.putInt("sessionid", response2.sessionId);
						owner. params.putString("username",
								owner.tokenStore.loginAccount);
						owner.params.putInt("is_bind_card", response2.isBindCard);
						owner.params.putInt("auth_status", response2.authStatus);
						message.setData(owner.params);
						// The message goes out before the saves below, so the handler can run
						// before they finish.
						owner.handler.sendMessage(message);

					UserMsgStore.setGuser(owner.context,owner.tokenStore.loginAccount);
					UserMsgStore.setGpwd(owner.context,owner.tokenStore.password);
					// Index 1 is written for a guest login. UserLoginThread writes 2 for a
					// password login.
					owner.loginIndex=1;
					UserMsgStore.setIndex(owner.context,owner.loginIndex);
					UserMsgStore.setSessionId(owner.context,response2.sessionId);
					UserMsgStore.setUser(owner.context,owner.tokenStore.loginAccount);
					UserMsgStore.setPwd(owner.context,owner.tokenStore.password);
					UserMsgStore.setMobileNumber(owner.context,response2.mobile);
					
					UserDao dao=new UserDao(owner.context);
					ResponseInfo ri=new ResponseInfo();
					ri.setUsername(owner.tokenStore.loginAccount);
					ri.setPassword(owner.tokenStore.password);
					ri.setSessionId(response2.sessionId);
					// The guest row gets flag 0. Rows saved by UserLoginThread get flag 1.
					ri.setLoginFlag(0);
					dao.saveUser(ri);
				
					Logger.logInfo("当前保存在sp的游客用户:"+UserMsgStore.getGuser(owner.context));
					Logger.logInfo("当前保存在sp的登录下标值:"+UserMsgStore.getIndex(owner.context));
				} else {
					// 通知页面登录失败
					message.what = 6;
					owner.params.putInt("r_login_result", response2.result);
					owner.params.putString("r_login_msg", response2.message);
					message.setData(owner.params);
					owner.handler.sendMessage(message);
				}
			
			}

		}
	}
}
