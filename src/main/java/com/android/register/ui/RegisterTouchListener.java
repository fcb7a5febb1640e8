/*
 * Gives a view pressed feedback by swapping its rounded background to grey when a touch goes down
 * and back to red when it ends or is cancelled.
 */
package com.android.register.ui;

import android.view.MotionEvent;
import android.view.View;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class RegisterTouchListener implements View.OnTouchListener {
	private RegisterView registerView;

	RegisterTouchListener(RegisterView registerView) {
	    this.registerView = registerView;
	}

	public final boolean onTouch(View view, MotionEvent motionevent){
		if(motionevent.getAction() == MotionEvent.ACTION_DOWN){
			// The corner radius uses the same density scaling as RegisterView (density value * 15
			// / 320, integer division).
			view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(registerView.context)*15/320, 0, 0xffaaaaaa));
		}else if(motionevent.getAction() == MotionEvent.ACTION_UP || motionevent.getAction() == MotionEvent.ACTION_CANCEL){
			view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(registerView.context)*15/320, 0, 0xffda544a));
		}
		// Returning false leaves the event unconsumed, so the button's own click handling and its
		// OnClickListener still run after the colour swap.
		return false;
	}
}
