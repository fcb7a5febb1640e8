/*
 * Gives the login button press feedback by rebuilding its rounded background on each touch, scaled
 * from the view's context.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class LoginButtonTouchListener implements View.OnTouchListener {
    private AccountLoginView loginView;

    LoginButtonTouchListener(AccountLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(loginView.context) * 15 / 320, 0.0F, -5592406));
        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release and cancel both rebuild the constructor's normal background, so an aborted
            // press does not leave the pressed look.
            view.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(loginView.context) * 15 / 320, 0.0F, -2468790));
        }

        // Returning false lets the button's click listener still fire.
        return false;
    }
}
