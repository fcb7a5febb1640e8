/*
 * Performs an account-and-password login on a worker thread, reports the outcome to the owner's
 * handler, then brings the local user database in line with the reply. It needs userStore and
 * dataCache from the initialization threads and sends message 10 without them. A null reply sends
 * 1, and a rejection sends 6 with the server result and text. Success sends 3 with session data
 * and whichSteps, stores the credentials as the current login with index 2, then adds or rewrites
 * the rows for the account and its bound mobile.
 */
package com.android.yxcz.login;

import android.os.Message;

import com.android.yxcz.database.UserDao;
import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.data.LoginResponse;
import com.android.yxcz.data.PasswordLoginRequest;
import com.android.yxcz.data.ResponseInfo;
import com.android.image.utils.Logger;
import com.android.image.utils.UserMsgStore;

import java.util.List;

final class UserLoginThread extends Thread {
	
	/**
	 * Returned in the success message. A value of 2 or 4 leaves existing database rows untouched.
	 */
	private final int whichSteps;
	private  LoginManager owner;
	private final String account, password;

	UserLoginThread(LoginManager owner, String account, String password,int whichsteps) {
		super();
		this.owner=owner;
		this.account = account;
		this.password = password;
		this.whichSteps = whichsteps;
	}

	public void run() {
		//获得Message对象
		Message msg=Message.obtain();
		Logger.logInfo("开始请求用户登录");
		if ((owner.userStore == null) | (owner.dataCache == null)) {// 初始化失败
			//通知页面更新
			msg.what=10;
			owner.handler.sendMessage(msg);
		} else {
			PasswordLoginRequest pLoginRequest = new PasswordLoginRequest(
					owner.context, owner.userStore, account, password);
			
			LoginResponse response1 = PlatformApiImpl.getInstance(
					owner.context).submitToUrl(pLoginRequest, owner.dataCache);
			
			if (response1 == null) { // 网络请求出错
				//通知界面更新
				msg.what=1;
				owner.handler.sendMessage(msg);
			} else {
				Logger.logInfo(">>>>"+response1.result);
				Logger.logInfo(">>>>"+response1.message);
				if (response1.result == 1) { // 登录成功
					// 消息 ，通知页面成功登录
					msg.what=3;	
					//通知登录成功
					owner.params.putInt("sessionid", response1.sessionId);
					owner. params.putString("username",
							response1.loginAccount);
					owner.params.putInt("is_bind_card", response1.isBindCard);
					owner.params.putInt("auth_status", response1.authStatus);
					owner.params.putInt("whichsteps", whichSteps);
					
					msg.setData(owner.params);
					owner.handler.sendMessage(msg);
					
					//登陆后保存的用户名，密码和sessionid
					UserMsgStore.setUser(owner.context,account);
					UserMsgStore.setPwd(owner.context,password);
					owner.loginIndex=2;
					UserMsgStore.setIndex(owner.context,owner.loginIndex);
					UserMsgStore.setSessionId(owner.context,response1.sessionId);
					// response1.mobile must be non-null here. A non-empty value records the typed
					// account as the bound mobile.
					if(response1.mobile.length()!=0){
						UserMsgStore.setBindMobileNumber (owner.context,account);
					}
			
					Logger.logInfo("打印出当前保存在sp的登录下标值:"+owner.loginIndex);
					
					//插入数据
					UserDao dao=new UserDao(owner.context);
					ResponseInfo ri=new ResponseInfo();
					ri.setUsername(account);
					String password2="";
					// If the account equals the saved guest user, the stored guest password is
					// used instead of the typed one, matching the row GuestLoginThread saved.
					if(account.equals(UserMsgStore.getGuser(owner.context))){
						ri.setPassword(UserMsgStore.getGpwd(owner.context));
						password2=UserMsgStore.getGpwd(owner.context);
					}else{
						ri.setPassword(password);
						password2=password;
					}
			
					Logger.logInfo("当前账号绑定手机:"+response1.mobile);
					ri.setMobile(response1.mobile);
					ri.setSessionId(response1.sessionId);
					ri.setLoginFlag(1);	
					
					List<ResponseInfo> list = dao.loadUserByName(ri);
					for(int i=0;i<list.size();i++){
						Logger.logInfo("数据库中list的用户名"+list.get(i).getUsername());
						Logger.logInfo("数据库中list的用户名对应的手机号"+list.get(i).getMobile());
						Logger.logInfo("数据库中list的用户名对应的sessionid:"+list.get(i).getSessionId());
						Logger.logInfo("数据库中list的用户名对应的用户标识Flag:"+list.get(i).getLoginFlag());
					}
					
					// No existing row for this username means a plain insert. Otherwise the
					// rewrite logic below applies.
					if(list.size()==0){
						Logger.logInfo("添加一条数据...");
						dao.saveUser(ri);
						
				   }else{
						   Logger.logInfo("步骤是"+whichSteps);
						   // Steps 2 and 4 keep existing rows as they are. Other steps rewrite
						   // them with the new session and password.
						   if(!(whichSteps == 2||whichSteps == 4)){
						   if(response1.mobile.length()!=0){
						   List<ResponseInfo> list1=dao.findUsersByMobile(response1.mobile);
							// Counts the rows carrying this mobile. With one such row, the
							// account's row is removed and reinserted with fresh data.
							switch (list1.size()) {
								case 1:
									dao.removeUser(ri);
									Logger.logInfo("执行了删除");
									dao.insertUser(ri.getUsername(), password2, response1.mobile,response1.sessionId, 1);
									break;
								case 2:
									
									// Both branches delete every row with this mobile and insert
									// two rows, one named by loginAccount and one by the mobile
									// number. The two rows share the password and session; only
									// the insert order differs.
									if(response1.loginAccount.equals(account)){
										//把手机那一条删掉,添加这条账户
										dao.deleteUserByMobile(response1.mobile);
										Logger.logInfo("修改密码 1 执行了删除");
										dao.insertUser(response1.loginAccount, password2, response1.mobile,response1.sessionId, 1);
										dao.insertUser(response1.mobile, password2, response1.mobile,response1.sessionId, 1);
							
									}else{
										//删除以手机记录为用户名的
										dao.deleteUserByMobile(response1.mobile);
										Logger.logInfo("修改密码 2 执行了删除");
										dao.insertUser(response1.mobile, password2, response1.mobile,response1.sessionId, 1);
										//改有手机的
										dao.insertUser(response1.loginAccount, password2, response1.mobile,response1.sessionId, 1);
									}
							
								// Case 2 falls through to here and stops. Counts other than 1 and
								// 2 change nothing.
								default:
								break;
							}
						}else{
							// With no bound mobile, the existing row is simply replaced.
							dao.removeUser(ri);
							Logger.logInfo("执行了删除");
							dao.insertUser(ri.getUsername(), password2, response1.mobile,response1.sessionId, 1);
						}
					}

				}
			    
			} else {
			
					// 通知页面登录失败
					msg.what=6;	
					owner.params.putInt("r_login_result", response1.result);
					owner.params.putString("r_login_msg", response1.message);
					
					msg.setData(owner.params);
					owner.handler.sendMessage(msg);
			}
		}
		}
	}

}
