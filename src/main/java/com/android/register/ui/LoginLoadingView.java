/*
 * Builds a "logging in" card: a rounded white row inside a fixed-size root shows the stored user
 * name, a status text, an icon and a switch-account label. The user name is read once from
 * UserMsgStore when the view is built. onClick has only a default branch and onTouch returns
 * false, and the constructor registers neither on any child, so the view reacts to no input
 * itself.
 */
package com.android.register.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;
import com.android.image.utils.UserMsgStore;

public final class LoginLoadingView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Ids on the account, status and switch texts; onClick's switch has no case for any of them.
     */
    private static int accountId = 140;
    private static int statusId = 141;
    private static int switchId = 142;
    private Context context;
    private ImageView loadingIcon;
    private TextView accountText;
    private TextView statusText;
    private TextView switchText;
    private LinearLayout rootLayout;
    private LinearLayout rowLayout;
    private LinearLayout.LayoutParams iconParams;
    private LinearLayout.LayoutParams rowParams;
    private LinearLayout.LayoutParams rootParams;
    private LinearLayout.LayoutParams accountParams;

    /**
     * Children are added to rowLayout in display order: account, status, icon, switch label.
     */
    public LoginLoadingView(Context context) {
        super(context);
        this.context = context;
        rootLayout = new LinearLayout(this.context);
        // Sizes are given on a 320-unit base and scaled to the device
        rootParams = new LinearLayout.LayoutParams(660 * DeviceUtils.getDensityDpi(context) / 320, 535 * DeviceUtils.getDensityDpi(context) / 320);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        addView(rootLayout, rootParams);
        rowLayout = new LinearLayout(this.context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The 50-unit corner radius is half of the row's 100-unit height.
        rowLayout.setBackground(UiUtils.createRoundRectDrawable(50 * DeviceUtils.getDensityDpi(context) / 320, 0, Color.WHITE));
        // The row spans the root's width less the two 30-unit side margins.
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * DeviceUtils.getDensityDpi(context) / 320);
        rowParams.setMargins(30 * DeviceUtils.getDensityDpi(context) / 320, 0, 30 * DeviceUtils.getDensityDpi(context) / 320, 0);
        rootLayout.addView(rowLayout, rowParams);
        accountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the account text has a left margin, 50 units, which sets the gap between the row's
        // rounded left end and the text.
        accountParams.setMargins(50 * DeviceUtils.getDensityDpi(context) / 320, 0, 0, 0);
        accountText = new TextView(this.context);
        accountText.setId(accountId);
        // Read once here; a later change in UserMsgStore shows only in a newly built view.
        accountText.setText(UserMsgStore.getUser(this.context));
        accountText.setSingleLine(true);
        accountText.setTextColor(0xFFE4573B);
        accountText.setTextSize(14);
        rowLayout.addView(accountText, accountParams);
        statusText = new TextView(this.context);
        statusText.setId(statusId);
        // Starts with a full-width comma so it reads on from the user name directly before it.
        statusText.setText("，正在登录...");
        statusText.setSingleLine(true);
        statusText.setTextSize(14);
        statusText.setTextColor(Color.BLACK);
        rowLayout.addView(statusText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 80-unit left margin separates the icon from the status text; the switch label that
        // follows has no margin and sits right after the icon.
        iconParams.setMargins(80 * DeviceUtils.getDensityDpi(context) / 320, 0, 0, 0);
        loadingIcon = new ImageView(this.context);
        loadingIcon.setImageBitmap(ResourceCache.loadBitmap(48));
        rowLayout.addView(loadingIcon, iconParams);
        switchText = new TextView(this.context);
        switchText.setText("切换账号");
        switchText.setSingleLine(true);
        switchText.setId(switchId);
        switchText.setTextSize(12);
        switchText.setTextColor(0xFFAAAAAA);
        rowLayout.addView(switchText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // Returning false leaves every touch unconsumed for normal view handling.
        return false;
    }

}
