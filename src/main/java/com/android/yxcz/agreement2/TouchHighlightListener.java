/*
 * Gives the login button press feedback by swapping its rounded background to gray when the finger
 * goes down and back to its red fill when it lifts.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class TouchHighlightListener implements View.OnTouchListener {
    private LoginView owner;

    TouchHighlightListener(LoginView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackground(UiUtils.createRoundRectDrawable(
                    DeviceUtils.getDensityDpi(owner.context) * 15 / 320, 0.0F, 0xFFAAAAAA));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackground(UiUtils.createRoundRectDrawable(
                    DeviceUtils.getDensityDpi(owner.context) * 15 / 320, 0.0F, 0xFFDA544A));
        }

        // Returning false leaves the event unconsumed, so the button's own click handling still
        // runs.
        return false;
    }
}
