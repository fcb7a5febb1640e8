/*
 * Gives the LoginPanel's button a pressed look by replacing its rounded background on touch down
 * and up, with the corner scaled from the panel's mContext.
 */
package com.android.register.ui;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class LoginPanelButtonTouchListener implements View.OnTouchListener
{
	private LoginPanel owner;
	LoginPanelButtonTouchListener(LoginPanel panel)
	{
		owner = panel;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		// ACTION_DOWN turns the button grey and ACTION_UP restores its red. Cancel and other
		// actions leave the current color.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(owner.mContext) * 15 / 320, 0.0F, -5592406));
		else if (event.getAction() == MotionEvent.ACTION_UP)
			view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(owner.mContext) * 15 / 320, 0.0F, -2468790));
		// Returning false leaves the touch unconsumed, so the view still handles it and can fire
		// its click after ACTION_UP.
		return false;
	  }
	}
