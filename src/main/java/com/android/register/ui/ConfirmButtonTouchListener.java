/*
 * Swaps the background of the view it is attached to between a grey and a red rounded shape on
 * press and release. It reads the owner's context to size the corner.
 */
package com.android.register.ui;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

// Shows a pressed background on the confirm button while it is touched.
final class ConfirmButtonTouchListener implements View.OnTouchListener  {

	/**
	 * Held only for its context, which scales the corner size.
	 */
	private ChangePasswordView owner;
	
	ConfirmButtonTouchListener(ChangePasswordView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// ACTION_UP restores the constructor's colour, so both colours must stay in sync.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// The corner scales with density: 320 dpi gives 15 and 640 dpi gives 30. Any other
			// action, including a cancel, leaves the last colour, so a cancelled press stays grey.
			view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils
				.getDensityDpi(this.owner.context) * 15 / 320, 0, 0xffaaaaaa));
		}
		else if(event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils
				.getDensityDpi(this.owner.context) * 15 / 320, 0, 0xffda544a));
		}
		// Returning false leaves the event unconsumed, so the click listener still fires.
		return false;
	}
	
}
