/*
 * Restyles the register button on touch by rebuilding its rounded background, with the corner
 * scaled from RegisterView's context.
 */
package com.android.yxcz.agreement;

import android.view.MotionEvent;
import android.view.View;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

/**
 * Gives the register button a pressed look: grey while held, then the normal red fill on release.
 */
final class RegisterButtonTouchListener implements View.OnTouchListener {
	private RegisterView registerView;
	
	RegisterButtonTouchListener(RegisterView registerView) {
		this.registerView = registerView;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// The radius must match the constructor's radius.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// -5592406 and -2468790 are the signed forms of 0xFFAAAAAA and 0xFFDA544A, the grey
			// and red that the bind and unbind listeners write in hex. A cancelled gesture matches
			// neither branch and stays grey.
			view.setBackground(UiUtils.createRoundRectDrawable(
					DeviceUtils.getDensityDpi(this.registerView.context) * 15 / 320, 0.0F, -5592406));
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackground(UiUtils.createRoundRectDrawable(
					DeviceUtils.getDensityDpi(this.registerView.context) * 15 / 320, 0.0F, -2468790));
		}
		
		// Returning false leaves the event unconsumed, so the click still reaches
		// RegisterView.onClick.
		return false;
	}

}
