/*
 * A listener on UnbindView's button that only changes how the button is drawn. It holds the view
 * to reach its context and never consumes the touch.
 */
package com.android.yxcz.agreement;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

/**
 * Gives the unbind button pressed feedback by redrawing its rounded background grey on press and
 * red again on release. It uses the same first two arguments as the button's own background in
 * UnbindView, so only the colour changes.
 */
final class UnbindButtonTouchListener implements View.OnTouchListener {

    /**
     * Read on every touch event, so the view's context must be set before the first press.
     */
    private UnbindView unbindView;
    UnbindButtonTouchListener(UnbindView unbindView) {
        super();
        this.unbindView = unbindView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Radius uses the same 15 * densityDpi / 320 as the button's initial background, so
            // the shape stays the same while pressed.
            v.setBackground(
                    UiUtils.createRoundRectDrawable(
                            15 * DeviceUtils.getDensityDpi(unbindView.context) / 320, 0, 0xFFAAAAAA));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release restores 0xFFDA544A. An ACTION_CANCEL matches neither branch, so a cancelled
            // gesture keeps the grey background until the next press and release.
            v.setBackground(
                    UiUtils.createRoundRectDrawable(
                            15 * DeviceUtils.getDensityDpi(unbindView.context) / 320, 0, 0xFFDA544A));
        }
        // Not consuming the event lets the button's own handling continue, so its OnClickListener
        // still fires after ACTION_UP. Returning true would stop clicks.
        return false;
    }
}
