/*
 * Mirror of the phone tab listener. Any touch on the username tab label highlights it, shows the
 * username form, resets the phone label to black and hides the phone form.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;

final class UsernameTabTouchListener implements View.OnTouchListener {
    private RegisterView2 registerView;


    UsernameTabTouchListener(RegisterView2 registerView) {
        this.registerView=registerView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        registerView.usernameTabLabel.setTextColor(0xffcc0a0a);
        registerView.usernameForm.setVisibility(View.VISIBLE);
        registerView.phoneTabLabel.setTextColor(0xff000000);
        registerView.phoneForm.setVisibility(View.INVISIBLE);

        // False keeps the event unconsumed for any other handling.
        return false;
    }
}
