/*
 * Touch listener for a gift button. On touch-down it applies a pressed background, and on release
 * or cancel it restores the outlined one. It returns false so the view's own click handling still
 * runs.
 */
package com.android.yxcz.pay2;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class GiftTouchListener1 implements View.OnTouchListener {
	private GiftPayView host;

	GiftTouchListener1(GiftPayView host) {
		this.host = host;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackground(UiUtils.createRoundRectDrawable(
					(float) ((15 * DeviceUtils.getDensityDpi(this.host.context)) / 320), 0, -5592406));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setBackground(UiUtils.createRoundRectDrawable(
					(float) ((15 * DeviceUtils.getDensityDpi(this.host.context)) / 320), 2, -24064));
		}
		return false;
	}
}
