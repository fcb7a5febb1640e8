/*
 * Press feedback for a button in PhoneBindView, rebuilding its rounded background on each touch.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

/**
 * Swaps the background on ACTION_DOWN and restores it on ACTION_UP. The corner radius
 * scales as densityDpi * 15 / 320.
 */
final class PressBackgroundListener implements View.OnTouchListener {
    /**
     * Only its context field is read, to scale the corner radius.
     */
    private PhoneBindView dimens;

    PressBackgroundListener(PhoneBindView dimens) {
        this.dimens = dimens;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(dimens.context) * 15 / 320, 0.0F, -5592406));
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            // The restored background uses the same color as LoginButtonTouchListener's released
            // state.
            view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(dimens.context) * 15 / 320, 0.0F, -2468790));
        }

        // Returning false lets the view's click handling proceed.
        return false;
    }
}
