/*
 * Button handler for the guest phone-binding warning; pressing it only dismisses the dialog.
 */
package com.android.image.utils;

import android.content.DialogInterface;

final class GuestBindDismissListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick (DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
