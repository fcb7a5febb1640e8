/*
 * Shows a RealNameView panel centred over a semi-transparent black full-screen background, after
 * choosing a screen mode. On phones the mode stored in UserMsgStore sets the orientation: 1 locks
 * portrait, 2 locks landscape, and any other value is reset to 1. Large screens skip the
 * orientation lock and get mode 3. The chosen mode is kept in screenMode.
 */
package com.android.yxcz.login;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.image.utils.UiUtils;
import com.android.image.utils.UserMsgStore;
import com.android.yxcz.agreement2.RealNameView;

public class AuthenticationActivity extends Activity implements View.OnClickListener {
    private LinearLayout wrapperLayout;
    private RelativeLayout rootLayout;
    private LinearLayout panel;
    private static final String logTag = AuthenticationActivity.class.getSimpleName();
    /**
     * Holds 1, 2 or 3 once onCreate has run; 3 marks a large screen.
     */
    private int screenMode;

    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        screenMode = UserMsgStore.getMode(this);

        if (UiUtils.isLargeScreen(this)) {
            Log.i(logTag, "当前的设备为android平板 ");
            screenMode = 3;
        } else {
            Log.i(logTag, "当前的设备为手机设备 ");

            if (screenMode == 1) {
                // Orientation is requested only when it differs from the current request, so an
                // activity that already matches is left alone.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                if (screenMode == 2) {
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    screenMode = 1;
                }
            }
        }

        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(0x4c000000);
        setContentView(rootLayout);
        if (this.rootLayout == null) {
            this.rootLayout = new RelativeLayout(this);
            super.setContentView(this.rootLayout);
        }

        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        localLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The RealNameView is created with this activity as its context and stored as the panel.
        this.panel = (LinearLayout) new RealNameView(this);


        this.rootLayout.addView(this.panel, localLayoutParams);
    }

    /**
     * Reuses rootLayout if it exists. Each call adds one more centred RealNameView and points
     * panel at the newest one.
     */
    private void addCenteredPanel() {
        if (this.rootLayout == null) {
            this.rootLayout = new RelativeLayout(this);
            setContentView(this.rootLayout);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.panel = (LinearLayout) new RealNameView(this);
        this.rootLayout.addView(this.panel, layoutParams);
    }

    @Override
    public void onClick(View view) {
    }
}
