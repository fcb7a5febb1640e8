package com.android.register.ui;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class ButtonTouchListener3 implements View.OnTouchListener
{
	private LoginPanel owner;
	ButtonTouchListener3(LoginPanel panel)
	{
		owner = panel;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		// ACTION_DOWN turns the button grey and ACTION_UP restores its red. Cancel and other
		// actions leave the current color.
		if (event.getAction() == 0)
			view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(owner.mContext) * 15 / 320, 0.0F, -5592406));
		else if (event.getAction() == 1)
			view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(owner.mContext) * 15 / 320, 0.0F, -2468790));
		return false;
	  }
	}
