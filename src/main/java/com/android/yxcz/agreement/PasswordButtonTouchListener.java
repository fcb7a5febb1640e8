/*
 * Gives the confirm button in ChangePasswordView pressed feedback, swapping its rounded background
 * to gray while a finger is down and back to red on release or cancel.
 */
package com.android.yxcz.agreement;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class PasswordButtonTouchListener implements View.OnTouchListener {
	private ChangePasswordView owner;

	PasswordButtonTouchListener(ChangePasswordView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
        if(event.getAction()==MotionEvent.ACTION_DOWN)
        {
        	v.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(owner.context)*15/320, 0, 0xffaaaaaa));
        }
        else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL)
        {
        	v.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(owner.context)*15/320, 0, 0xffda544a));
        }
		// Returning false leaves the event unconsumed, so the button's click listener still fires.
		return false;
	}

	
}
