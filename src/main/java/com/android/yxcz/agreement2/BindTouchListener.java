/*
 * Repaints a BindPhoneView's bind button on touch down and up, scaling the corner radius by that
 * view's context density.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

/** Greys the bind button out while it is pressed. */
final class BindTouchListener implements View.OnTouchListener {
	private BindPhoneView bindView;
	BindTouchListener(BindPhoneView bindInfoView){
		this.bindView =  bindInfoView;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			v.setBackground(UiUtils.createRoundRectDrawable(15*DeviceUtils.getDensityDpi(bindView.context)/320, 0, -5592406));
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			v.setBackground(UiUtils.createRoundRectDrawable(15*DeviceUtils.getDensityDpi(bindView.context)/320, 0, -2468790));
		}
		// Returning false leaves the event unconsumed, so the button's own press handling and its
		// click listener still run.
		return false;
	}

}
