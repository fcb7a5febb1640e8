/*
 * Swaps a view's rounded background on press and release, scaled from screen density. Returning
 * false leaves the event to the view's own handling, such as clicks.
 */
package com.android.yxcz.login;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;

final class TouchHighlightListener2 implements View.OnTouchListener {
	private ListProActivity activity;

	TouchHighlightListener2(ListProActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view,
			MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The first argument is density * 15 / 320 in integer math. At 480 dpi that is 7200 /
			// 320 = 22.5, truncated to 22.
			view.setBackground(ListProActivity.createRoundedBackground(
					DeviceUtils.getDensityDpi(this.activity) * 15 / 320, 0.0F,
					-5592406));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackground(ListProActivity.createRoundedBackground(
					DeviceUtils.getDensityDpi(this.activity) * 15 / 320, 2.0F,
					-24064));
		}
		return false;
	}
}
