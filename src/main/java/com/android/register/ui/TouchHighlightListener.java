/*
 * Swaps the submit button's rounded background to a grey one while a finger is down and to the
 * reddish one on release or cancel. It scales the corner radius from the host view's context
 * density.
 */
package com.android.register.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class TouchHighlightListener implements OnTouchListener {

    /**
     * Only the host's context is used, to scale the corner radius.
     */
    private PasswordResetView host;

    TouchHighlightListener(PasswordResetView host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackground(UiUtils.createRoundRectDrawable(
                    15 * DeviceUtils.getDensityDpi(host.context) / 320, 0.0F,
                    Color.parseColor("#AAAAAA")));
            // Returning false leaves the event unconsumed, so the button's own handling still runs
            // and onClick fires on release.
            return false;
        }
        // On ACTION_UP or ACTION_CANCEL, the background is restored to the button's original red.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackground(UiUtils.createRoundRectDrawable(
                    (15 * DeviceUtils.getDensityDpi(host.context)) / 320, 0.0F,
                    Color.parseColor("#DA544A")));
        }
        return false;
    }
}
