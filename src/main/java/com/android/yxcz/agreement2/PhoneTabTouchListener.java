/*
 * Switches the registration panel to its phone tab when the phone tab label is touched. It
 * recolors both tab labels and swaps which of the two overlapping forms is visible.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;

final class PhoneTabTouchListener implements View.OnTouchListener {
    private RegisterView2 registerView;


    PhoneTabTouchListener(RegisterView2 registerView) {
        this.registerView=registerView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        registerView.phoneTabLabel.setTextColor(0xffcc0a0a);
        registerView.phoneForm.setVisibility(View.VISIBLE);
        registerView.usernameTabLabel.setTextColor(0xff000000);
        registerView.usernameForm.setVisibility(View.INVISIBLE);
        // Returning false leaves the touch unconsumed, so other handling of the same event still
        // runs.
        return  false;
    }
}
