/*
 * Applies account-list actions to its LoginPanel: message 1 selects an account and message 2
 * deletes one, each reading a list index from the message's Bundle. It reads and writes the
 * panel's package-private fields directly, so accountNames and accountRecords must stay in step,
 * with the names held in reverse order of the records. Deleting an account also removes it through
 * UserDao. Removing the last account clears the stored names and passwords in UserMsgStore.
 */
package com.android.register.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.yxcz.database.UserDao;
import com.android.yxcz.data.ResponseInfo;
import com.android.image.utils.UserMsgStore;

/**
 * Created as LoginPanel's accountHandler field and passed to each ItemListAdapter the panel
 * builds; the implicit no-argument Handler constructor binds it to the looper of the thread that
 * constructs the panel.
 */
final class AccountHandler extends Handler {
	private LoginPanel owner;
	AccountHandler(LoginPanel panel)
	{
		owner = panel;
	}

	@Override
	public final void handleMessage(Message message)
	{
		int i = 0;
		Bundle data = message.getData();
		switch (message.what)
		{
		default:
			return;
		case 1:
			// the name list is reversed, so index i maps to record size - 1 - i
			i = data.getInt("selIndex");
			owner.accountInput.setText((CharSequence)this.owner.accountNames.get(i));
			// Example: records A, B, C give names C, B, A, so selIndex 0 picks record 3 - 1 - 0 =
			// 2, which is C.
			owner.selectedToken = ((ResponseInfo)this.owner.accountRecords.get(-1 + this.owner.accountRecords.size() - i)).getPassword();
			// A null or empty mobile shows the bind option, otherwise the unbind option; INVISIBLE
			// keeps the spot the two options share.
			if ((((ResponseInfo)this.owner.accountRecords.get(-1 + this.owner.accountRecords.size() - i)).getMobile() == null) || (((ResponseInfo)this.owner.accountRecords.get(-1 + this.owner.accountRecords.size() - i)).getMobile().length() == 0))
			{
				owner.bindPhoneOption.setVisibility(View.VISIBLE);
				owner.unbindPhoneOption.setVisibility(View.INVISIBLE);
			} else
			{
				owner.bindPhoneOption.setVisibility(View.INVISIBLE);
				owner.unbindPhoneOption.setVisibility(View.VISIBLE);
			}
		
			this.owner.hideAccountPopup();
			break;
		case 2:
			int j = data.getInt("delIndex");
			System.out.println("索引" + j);
			owner.accountNames.remove(j);
			// The record is fetched and deleted from storage before it leaves the list, because
			// the reversed index uses the size before removal: with 3 records, delIndex 1 maps to
			// record 3 - 1 - 1 = 1.
			new UserDao(this.owner.mContext).removeUser((ResponseInfo)this.owner.accountRecords.get(-1 + this.owner.accountRecords.size() - j));
			owner.accountRecords.remove(this.owner.accountRecords.size() - 1 - j);
			owner.accountAdapter.notifyDataSetChanged();
			System.out.println("当前列表数据" + owner.accountNames.size());
			if (owner.accountNames.size() == 0)
			{
				// With no accounts left, all four stored name and password values are set to null,
				// the stored index is reset to 0 and the popup closes.
				owner.loginCallback.onModeChanged(1);
				owner.accountInput.setText("");
				owner.bindPhoneOption.setVisibility(View.VISIBLE);
				owner.unbindPhoneOption.setVisibility(View.INVISIBLE);
				UserMsgStore.setGuser(this.owner.mContext, null);
				UserMsgStore.setGpwd(this.owner.mContext, null);
				UserMsgStore.setUser(this.owner.mContext, null);
				UserMsgStore.setPwd(this.owner.mContext, null);
				UserMsgStore.setIndex(this.owner.mContext, 0);
				this.owner.hideAccountPopup();
			}
			else
			{
				// Name 0 always mirrors the last record, so the input text and the token both come
				// from records[size - 1].
				this.owner.accountInput.setText((CharSequence)this.owner.accountNames.get(0));
				this.owner.selectedToken = ((ResponseInfo)this.owner.accountRecords.get(-1 + this.owner.accountRecords.size())).getPassword();
				if (((ResponseInfo)this.owner.accountRecords.get(-1 +this.owner.accountRecords.size())).getMobile() == null || ((ResponseInfo)this.owner.accountRecords.get(-1 + this.owner.accountRecords.size())).getMobile().length() == 0)
				{
					owner.bindPhoneOption.setVisibility(View.VISIBLE);
					owner.unbindPhoneOption.setVisibility(View.INVISIBLE);
				}
				else
				{
					owner.bindPhoneOption.setVisibility(View.INVISIBLE);
					owner.unbindPhoneOption.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}
}
