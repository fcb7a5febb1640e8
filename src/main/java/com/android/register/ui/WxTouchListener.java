/*
 * Gives the WeChat button in PayDialogView a pressed look: on ACTION_DOWN it shows bitmap 15, and
 * on ACTION_UP bitmap 14, the image the dialog starts with. It returns false, so the button's
 * click listener still fires.
 */
package com.android.register.ui;

import android.view.MotionEvent;
import android.view.View;
import com.android.image.utils.ResourceCache;

final class WxTouchListener implements android.view.View.OnTouchListener {

	private PayDialogView owner;

	WxTouchListener(PayDialogView view) {
		this.owner = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			this.owner.wechatButton.setImageBitmap(ResourceCache
					.loadBitmap(15));
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			this.owner.wechatButton.setImageBitmap(ResourceCache
					.loadBitmap(14));
		}
		return false;
	}
}
