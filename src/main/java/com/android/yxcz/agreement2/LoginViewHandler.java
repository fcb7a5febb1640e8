/*
 * Handles account-dropdown messages on the thread whose Looper it was built on, writing straight
 * into AccountLoginView's package-private fields. What 1 picks an entry: it fills the name,
 * password and phone buttons and closes the popup. What 2 deletes an entry from the list, the
 * database and the view's records. It then either resets everything when none remain or selects
 * the first remaining name.
 */
package com.android.yxcz.agreement2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.database.UserDao;
import com.android.image.utils.UserMsgStore;

 final class  LoginViewHandler extends Handler {
    private AccountLoginView loginView;
     LoginViewHandler( AccountLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle bundle = msg.getData();

        switch(msg.what) {
            case 1:
                int selIndex = bundle.getInt("selIndex");
                loginView.accountInput.setText((CharSequence)loginView.accountNames.get(selIndex));
                // Names are in reverse of records, so list index selIndex maps to record size - 1
                // - selIndex; with 3 records, selIndex 0 reads record 2.
                loginView.selectedPassword = ((ResponseInfo) loginView.accountRecords.get(loginView.accountRecords.size() - 1 - selIndex)).getPassword();
                // A non-empty getMobile() shows unbindButton; a null or empty one shows bindButton.
                if(((ResponseInfo)loginView.accountRecords.get(loginView.accountRecords.size() - 1 - selIndex)).getMobile() != null && ((ResponseInfo)loginView.accountRecords.get(loginView.accountRecords.size() - 1 - selIndex)).getMobile().length() != 0) {
                    loginView.bindButton.setVisibility(View.INVISIBLE);
                    loginView.unbindButton.setVisibility(View.VISIBLE);
                } else {
                    loginView.bindButton.setVisibility(View.VISIBLE);
                    loginView.unbindButton.setVisibility(View.INVISIBLE);
                }

                 loginView.dismissPopup();
                break;
            case 2:
                int delIndex = bundle.getInt("delIndex");
                System.out.println("索引" + delIndex);
                // delIndex is an int, so List.remove(int) removes by position, not by value.
                loginView.accountNames.remove(delIndex);
                (new UserDao(loginView.context)).removeUser((ResponseInfo)loginView.accountRecords.get(loginView.accountRecords.size() - 1 - delIndex));

                // The record is passed to UserDao before this removal, and size is still the old
                // count here, so both steps hit the same record; with 3 records and delIndex 1,
                // record 1 goes in both.
                loginView.accountRecords.remove(loginView.accountRecords.size() - 1 - delIndex);
                loginView.adapter.notifyDataSetChanged();
                System.out.println("当前列表数据" + loginView.accountNames.size());
                // With no accounts left, the view switches mode via onModeChanged(1), clears the
                // field, shows bindButton, clears the values behind setGuser, setGpwd, setUser and
                // setPwd, and sets index 0.
                if(loginView.accountNames.size() == 0) {
                    loginView.accountSwitchListener.onModeChanged(1);
                    loginView.accountInput.setText("");
                    loginView.bindButton.setVisibility(View.VISIBLE);
                    loginView.unbindButton.setVisibility(View.INVISIBLE);
                    UserMsgStore.setGuser(loginView.context,null);
                    UserMsgStore.setGpwd(loginView.context,null);
                    UserMsgStore.setUser(loginView.context,null);
                    UserMsgStore.setPwd(loginView.context,null);
                    UserMsgStore.setIndex(loginView.context,0);
                    loginView.dismissPopup();
                } else {
                    // Otherwise name 0 is shown, which maps to the last record, size - 1, whose
                    // password and mobile then drive the buttons.
                    loginView.accountInput.setText((CharSequence)loginView.accountNames.get(0));
                    loginView.selectedPassword = ((ResponseInfo) loginView.accountRecords.get(loginView.accountRecords.size() - 1)).getPassword();
                    if(((ResponseInfo)loginView.accountRecords.get(loginView.accountRecords.size() - 1)).getMobile() != null && ((ResponseInfo)loginView.accountRecords.get(loginView.accountRecords.size() - 1)).getMobile().length() != 0) {
                        loginView.bindButton.setVisibility(View.INVISIBLE);
                        loginView.unbindButton.setVisibility(View.VISIBLE);
                    } else {
                        loginView.bindButton.setVisibility(View.VISIBLE);
                        loginView.unbindButton.setVisibility(View.INVISIBLE);
                    }

                }
                break;
            default:
                break;
        }

    }
}
