/*
 * Carries out the dropdown's select and delete requests on LoginView's fields and lists. Message
 * code 1 means select and code 2 means delete, with the index passed in the Bundle. Indexes count
 * positions in accountNames, which is reversed relative to accountRecords, so every record lookup
 * uses size − 1 − index.
 */
package com.android.yxcz.agreement2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.yxcz.database.UserDao;
import com.android.yxcz.data.ResponseInfo;
import com.android.image.utils.UserMsgStore;

final class MessageHandler extends Handler {
    private LoginView owner;

    MessageHandler(LoginView owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle bundle = msg.getData();

        switch (msg.what) {
            case 1:
                // For example, with 3 records and selIndex 0, the name shown is accountNames[0]
                // and the password comes from record 2, which is the same account.
                int selIdx = bundle.getInt("selIndex");
                owner.accountInput.setText((CharSequence) owner.accountNames.get(selIdx));
                owner.passwordInput.setText(((ResponseInfo) owner.accountRecords
                        .get(owner.accountRecords.size() - 1 - selIdx)).getPassword());
                System.out.println("\u6267\u884c\u6d88\u5931");
                owner.dismissAccountPopup();
                return;

            case 2:
                int delIdx = bundle.getInt("delIndex");
                System.out.println("\u7d22\u5f15" + delIdx);
                owner.accountNames.remove(delIdx);
                // The record is removed from the database before it is removed from the list,
                // because the index is computed from the list's current size.
                new UserDao(owner.context).removeUser((ResponseInfo) owner.accountRecords
                        .get(owner.accountRecords.size() - 1 - delIdx));
                owner.accountRecords.remove(owner.accountRecords.size() - 1 - delIdx);
                owner.adapter.notifyDataSetChanged();
                System.out.println("\u5f53\u524d\u5217\u8868\u6570\u636e" + owner.accountNames.size());

                // Deleting the last account also clears the stored credentials, resets the stored
                // index to 0 and closes the popup. Otherwise the fields show the first remaining
                // name and its password.
                if (owner.accountNames.size() == 0) {
                    owner.loginListener.onModeChanged(1);
                    owner.accountInput.setText("");
                    owner.passwordInput.setText("");
                    UserMsgStore.setGuser(owner.context, null);
                    UserMsgStore.setGpwd(owner.context, null);
                    UserMsgStore.setUser(owner.context, null);
                    UserMsgStore.setPwd(owner.context, null);
                    UserMsgStore.setIndex(owner.context, 0);
                    owner.dismissAccountPopup();
                } else {
                    owner.accountInput.setText((CharSequence) owner.accountNames.get(0));
                    owner.passwordInput.setText(((ResponseInfo) owner.accountRecords
                            .get(owner.accountRecords.size() - 1)).getPassword());
                }
                return;

            default:
        }
    }
}
