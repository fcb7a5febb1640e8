/*
 * Negative-button handler for the save-password prompt; pressing it only closes that dialog.
 */
package com.android.image.utils;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	
	@Override
	public final void onClick (DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
