/*
 * Swaps the bind button's background on touch: a grey rounded rectangle on ACTION_DOWN and the red
 * one on ACTION_UP. The corner radius is 15 units, scaled by the owner's context density.
 */
package com.android.register.ui;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class BindButtonTouchListener implements View.OnTouchListener {
    private BindPhoneView owner;

    BindButtonTouchListener(BindPhoneView bindPhoneView) {
        owner = bindPhoneView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(owner.context) / 320, 0, 0xFFAAAAAA));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            v.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(owner.context) / 320, 0, 0xFFDA544A));
        }
        // Returning false leaves the event unconsumed, so the button still handles it and its
        // click listener fires.
        return false;
    }
}
