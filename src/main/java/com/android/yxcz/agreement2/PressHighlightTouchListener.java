/*
 * Gives the register button pressed feedback. It shows a grey rounded background when the finger
 * goes down and the orange one again when it lifts, both scaled to the panel's screen density.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class PressHighlightTouchListener implements View.OnTouchListener {
    private RegisterView2 registerView;


    PressHighlightTouchListener(RegisterView2 registerView) {
        this.registerView=registerView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Multiplying before dividing keeps the integer math from truncating to zero: at 480
            // dpi the first argument is 15*480/320 = 22, whereas 15/320 alone would be 0.
            v.setBackground(UiUtils.createRoundRectDrawable((15* DeviceUtils.getDensityDpi(registerView.context))/320,0f, 0xffaaaaaa));
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackground(UiUtils.createRoundRectDrawable((15*DeviceUtils.getDensityDpi(registerView.context))/320, 0f,0xffffa200));
            }}
        // Not consuming the event lets the button's click listener still receive the tap.
        return false;
    }
}
