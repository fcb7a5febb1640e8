/*
 * Gives the register button pressed feedback: on touch down it repaints the rounded background in
 * the input outline colour, and on release it repaints it in the button's own colour.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class ButtonTouchListener implements View.OnTouchListener {
    private RegisterView registerView;

    ButtonTouchListener(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(registerView.context) * 15 / 320, 0, -5592406));

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(registerView.context) * 15 / 320, 0, -2468790));

        }
        // Returning false leaves the event unconsumed, so the button's own handling still runs and
        // RegisterView.onClick still fires.
        return false;
    }
}
