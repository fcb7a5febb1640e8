/*
 * Button handler that dismisses its dialog and then finishes the activity behind the given
 * PayMethodView, whose context must be an Activity.
 */
package com.android.yxcz.pay2;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitDialogListener implements android.content.DialogInterface.OnClickListener{
	
	private PayMethodView payMethodView;
	
	ExitDialogListener(PayMethodView lPayMethodView)
	{
		payMethodView=lPayMethodView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	((Activity) payMethodView.context).finish();
	}

}
