/*
 * Gives the confirm button press feedback: grey while a finger is down, and back to the
 * constructor's red on release, with the corner radius scaled by the owner's context density.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class PasswordTouchListener implements View.OnTouchListener {
	private ChangePasswordView owner;

	PasswordTouchListener(ChangePasswordView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackground(UiUtils.createRoundRectDrawable(
					15 * DeviceUtils.getDensityDpi(owner.context) / 320, 0, 0xffaaaaaa));

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackground(UiUtils.createRoundRectDrawable(
					15 * DeviceUtils.getDensityDpi(owner.context) / 320, 0, 0xffda544a));

		}
		// Returning false leaves the event unconsumed, so the button's click listener still fires.
		return false;
	}

}
