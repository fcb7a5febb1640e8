/*
 * Shows PayDialog as a centred child of a full-screen RelativeLayout tinted with translucent
 * black. onCreate sets the orientation first, then builds the layout and adds the dialog, which is
 * built with this activity as its context.
 */
package com.android.yxcz.login;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.image.utils.UiUtils;
import com.android.image.utils.UserMsgStore;
import com.android.yxcz.agreement2.PayDialog;

/**
 * Hosts the payment picker PayDialog centred over a translucent backdrop. The order comes in the
 * intent extras that PayLauncher puts.
 */
public class PayActivity extends Activity {
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Only on screens that UiUtils does not report as large: mode 2 locks landscape and mode 1
        // locks portrait. Any other mode, or a large screen, leaves the orientation free.
        int screenMode = UserMsgStore.getMode(this);
        if (!UiUtils.isLargeScreen(this)) {
            if (screenMode == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (screenMode == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        RelativeLayout rootLayout = new RelativeLayout(this);
        // 0x4c alpha is about 30% black over whatever lies behind.
        rootLayout.setBackgroundColor(0x4c000000);
        setContentView(rootLayout);

        // WRAP_CONTENT keeps the dialog at its own size, so the tinted root shows around it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(new PayDialog(this), layoutParams);
    }
}
