package com.android.yxcz.agreement;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

/**
 * Swaps the login button background between grey while pressed and red on release. It returns
 * false so the button's click listener still fires.
 */
final class TouchHighlightListener implements View.OnTouchListener {
	private LoginView2 loginView;

	TouchHighlightListener(LoginView2 loginView) {
		this.loginView = loginView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only DOWN, and UP or CANCEL, change the colour. The red must stay equal to the background set in
		// LoginView2.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi
					(loginView.context) / 320, 0, 0xFFAAAAAA));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi
					(loginView.context) / 320, 0, 0xFFDA544A));
		}
		return false;
	}
}
