/*
 * Applies taps from the account dropdown to a LoginView2: message 1 selects an account and message
 * 2 deletes one. It reads and writes LoginView2's package-visible fields directly and calls its
 * dismissPopup and loginCallback. accountNames lists usernames in reverse order of accountRecords,
 * so name index i pairs with record index size-1-i, and every lookup here depends on that pairing.
 */
package com.android.yxcz.agreement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.yxcz.data.ResponseInfo;
import com.android.image.utils.UserMsgStore;

final class AccountHandler extends Handler {
	private LoginView2 loginView;

	AccountHandler(LoginView2 loginView2) {
		this.loginView = loginView2;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		switch (msg.what) {
		case 1:
			int topos = bundle.getInt("selIndex");
			loginView.accountInput.setText((CharSequence) loginView.accountNames.get(topos));
			// Name index topos maps to record size-1-topos: with 3 records, tapping row 0 selects
			// record 2, the last one stored.
			loginView.selectedAccountId = ((ResponseInfo) loginView.accountRecords.get(loginView
					.accountRecords.size() - 1 - topos))
					.getPassword();

			// A null or empty mobile shows the bind button and hides unbind; any other value does
			// the reverse.
			if (((ResponseInfo) loginView.accountRecords.get(loginView.accountRecords.size() - 1
					- topos)).getMobile() == null
					|| ((ResponseInfo) loginView.accountRecords.get(loginView.accountRecords.size()
					- 1 - topos))
					.getMobile().length() == 0) {
				loginView.bindPhoneButton.setVisibility(View.VISIBLE);
				loginView.unbindPhoneButton.setVisibility(View.INVISIBLE);
			} else {
				loginView.bindPhoneButton.setVisibility(View.INVISIBLE);
				loginView.unbindPhoneButton.setVisibility(View.VISIBLE);

			}
			loginView.dismissPopup();
			break;
		case 2:
			int pos = bundle.getInt("delIndex");
			System.out.println("索引" + pos);
			loginView.accountNames.remove(pos);

			// The name was already removed, but accountRecords still has its old size, so
			// size-1-pos still points at the matching record; it must be read before the record is
			// removed below.
			new com.android.yxcz.database.UserDao(loginView.context).removeUser((ResponseInfo) loginView.accountRecords
					.get(loginView.accountRecords.size() - 1 - pos));
			// Removing one entry from each list keeps them the same length, so the reverse pairing
			// still holds for the rows left.
			loginView.accountRecords.remove(loginView.accountRecords.size() - 1 - pos);
			loginView.accountAdapter.notifyDataSetChanged();
			System.out.println("当前列表数据" + loginView.accountNames.size());
			if (loginView.accountNames.size() != 0) {

				// Row 0 of the names is the last record, so the input falls back to that account.
				loginView.accountInput.setText((CharSequence) loginView.accountNames.get(0));
				loginView.selectedAccountId = ((ResponseInfo) loginView.accountRecords
						.get(loginView.accountRecords.size() - 1))
						.getPassword();

				if (((ResponseInfo) loginView.accountRecords.get(loginView.accountRecords.size()
						- 1))
						.getMobile() == null
						|| ((ResponseInfo) loginView.accountRecords.get(loginView.accountRecords
								.size() - 1))
								.getMobile().length() == 0) {
					loginView.bindPhoneButton.setVisibility(View.VISIBLE);
					loginView.unbindPhoneButton.setVisibility(View.INVISIBLE);
				} else {
					loginView.bindPhoneButton.setVisibility(View.INVISIBLE);
					loginView.unbindPhoneButton.setVisibility(View.VISIBLE);
				}
			} else {
				// Deleting the last account clears the stored credentials and index and closes the
				// popup; the non-empty path above leaves the popup open.
				loginView.loginCallback.onModeChanged(1);
				loginView.accountInput.setText("");
				loginView.bindPhoneButton.setVisibility(View.VISIBLE);
				loginView.unbindPhoneButton.setVisibility(View.INVISIBLE);
				UserMsgStore.setGuser(loginView.context, null);
				UserMsgStore.setGpwd(loginView.context, null);
				UserMsgStore.setUser(loginView.context, null);
				UserMsgStore.setPwd(loginView.context, null);
				UserMsgStore.setIndex(loginView.context, 0);
				loginView.dismissPopup();
			}
			break;
		}
	}

}
