/*
 * Redraws the login button's rounded background on press and release, with the corner sized from
 * the LoginView's context. It never consumes the touch.
 */
package com.android.register.ui;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class LoginButtonTouchListener implements View.OnTouchListener {

	private LoginView owner;
	LoginButtonTouchListener(LoginView loginView){
		owner = loginView;
	}
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// 按下时变灰，抬起时恢复
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			// -5592406 and -2468790 are the signed int forms of 0xFFAAAAAA and 0xFFDA544A, the
			// same colours the other button listeners write in hex.
			view.setBackground(UiUtils.createRoundRectDrawable(15*DeviceUtils.getDensityDpi(owner.context) / 320, 0, -5592406));
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			view.setBackground(UiUtils.createRoundRectDrawable(15*DeviceUtils.getDensityDpi(owner.context) / 320, 0, -2468790));
		}
		return false;
	}
}
