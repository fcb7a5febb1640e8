/*
 * A touch listener that only restyles the bind button. It reads BindPhoneView's context to scale
 * the corner and leaves click handling to the view.
 */
package com.android.yxcz.agreement;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

/**
 * Gives the bind button a pressed look: grey on ACTION_DOWN, red on ACTION_UP. Any other action
 * leaves the colour as it is.
 */
final class BindButtonTouchListener implements View.OnTouchListener {
    private BindPhoneView owner;

    BindButtonTouchListener(BindPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The corner is densityDpi * 15 / 320, so 320 dpi gives 15 and 640 dpi gives 30. These
            // colours match the ones the register, unbind and login listeners use.
            view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.owner.context) * 15 / 320, 0.0F, 0xffaaaaaa));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.owner.context) * 15 / 320, 0.0F, 0xffda544a));
        }
        // Returning false leaves the event unconsumed, so the click listener still runs.
        return false;
    }
}
