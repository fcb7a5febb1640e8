/*
 * Gives the Alipay button in PayDialogView a pressed look: on ACTION_DOWN it shows bitmap 17, and
 * on ACTION_UP bitmap 16, the image the dialog starts with. It returns false, so the button's
 * click listener still fires.
 */
package com.android.register.ui;

import android.view.MotionEvent;
import android.view.View;
import com.android.image.utils.ResourceCache;

final class AliPayTouchListener implements android.view.View.OnTouchListener {

	private PayDialogView owner;

	AliPayTouchListener(PayDialogView view) {
		this.owner = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			this.owner.alipayButton.setImageBitmap(ResourceCache
					.loadBitmap(17));
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			this.owner.alipayButton.setImageBitmap(ResourceCache
					.loadBitmap(16));
		}
		return false;
	}
}
