/*
 * Applies dropdown-list events to the owning LoginView through its package-level fields. Message 1
 * fills both inputs from the chosen account. Message 2 deletes that account from the list, the
 * database and the records, then refills or clears the inputs.
 */
package com.android.register.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.image.utils.UserMsgStore;

final class AccountMenuHandler extends Handler{
	
	private LoginView owner;
	
	AccountMenuHandler(LoginView loginView){
		owner = loginView;
	}
	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		switch(msg.what){
		case 1://ItemListAdapter中的选项点击事件
			int selIndex = bundle.getInt("selIndex");
			owner.accountInput.setText(owner.accountNames.get(selIndex));
			// Names run in the reverse order of accountRecords, so list position i maps to record
			// size-1-i. With records [A,B,C] and selIndex 0, the name is C and the password comes
			// from record 2.
			owner.passwordInput.setText(owner.accountRecords.get(owner.accountRecords.size()-1-selIndex).getPassword());
			System.out.println("执行消失");
			owner.dismissDropdown();
			break;
		case 2://删除账号事件，连同本地存储的记录一起删除
			int delIndex = bundle.getInt("delIndex");
			System.out.println("索引"+delIndex);
			// Removing the name first leaves accountRecords at its old size, so size-1-delIndex
			// still finds the matching record in the two calls below.
			owner.accountNames.remove(delIndex);
			//执行删除操作
			new com.android.yxcz.database.UserDao(owner.context).removeUser(owner.accountRecords.get(owner.accountRecords.size()-1-delIndex));
			//集合中也要删除
			owner.accountRecords.remove(owner.accountRecords.size()-1-delIndex);
			owner.accountAdapter.notifyDataSetChanged();
			System.out.println("当前列表数据"+owner.accountNames.size());
			if(owner.accountNames.size() != 0){
				 owner.accountInput.setText(owner.accountNames.get(0 ));
				 owner.passwordInput.setText(owner.accountRecords.get(owner.accountRecords.size()-1).getPassword());
			}else{
				owner.forgotPasswordLink.setVisibility(View.INVISIBLE);
				owner.accountInput.setText("");
				owner.passwordInput.setText("");
				//清空本地存储的数据
				UserMsgStore.setGuser(owner.context, null);
				UserMsgStore.setGpwd(owner.context, null);
			    UserMsgStore.setUser(owner.context, null);
			    UserMsgStore.setPwd(owner.context, null);
			    UserMsgStore.setIndex(owner.context, 0);
			    owner.dismissDropdown();
			}
			break;
		default:
			break;
		}
	}
}
