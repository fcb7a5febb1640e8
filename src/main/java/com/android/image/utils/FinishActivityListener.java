/*
 * Closes the dialog, then finishes the activity passed in. The context must be an Activity, or the
 * cast in onClick throws ClassCastException.
 */
package com.android.image.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {

	private final Context context;

	FinishActivityListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int ID) {
		dialogInterface.dismiss();
		((Activity) this.context).finish();
	}
	
}
