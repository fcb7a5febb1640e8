/*
 * Greys the submit button's rounded background on press and restores the red one on release or
 * cancel, so dragging off the button does not leave it grey. It reads the density through the
 * owning view's context and returns false so the click still fires.
 */
package com.android.yxcz.agreement;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

// 提交按钮按下/抬起时切换背景色
final class TouchBackgroundListener implements View.OnTouchListener {
	private ForgotPasswordView owner;

	TouchBackgroundListener(ForgotPasswordView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackground(UiUtils.createRoundRectDrawable(
					(15 * DeviceUtils.getDensityDpi(owner.context)) / 320, 0,
					Color.rgb(170, 170, 170)));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setBackground(UiUtils.createRoundRectDrawable(
					(15 * DeviceUtils.getDensityDpi(owner.context)) / 320, 0,
					Color.rgb(218, 84, 74)));
		}
		return false;
	}
}
