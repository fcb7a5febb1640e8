/*
 * Swaps a touched view's rounded background between two fill values, one on ACTION_DOWN and one on
 * ACTION_UP, with a corner radius of 15 * dpi / 320 taken from the owning RealNameView's context.
 */
package com.android.register.ui;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class RealNameTouchListener implements View.OnTouchListener{

	 private RealNameView realNameView;

		RealNameTouchListener(RealNameView realNameView)
		{
			this.realNameView = realNameView;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(realNameView.context) * 15 / 320, 0,-5592406));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(realNameView.context) * 15 / 320, 0,-24064));
			}
			// Returning false leaves the event unconsumed, so the button's click listener still
			// fires after ACTION_UP.
			return false;
		}
}
