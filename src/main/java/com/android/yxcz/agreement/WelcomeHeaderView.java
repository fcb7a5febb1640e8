/*
 * Builds a fixed-size box holding one rounded white strip that reads the stored user name followed
 * by a welcome suffix. Sizes use the 320 dpi base scaled by densityDpi / 320, with the same 800 by
 * 490 box as the login panel. The name is read from UserMsgStore once in the constructor, so a
 * later change to the stored user does not update it. The click and touch handlers have no effect:
 * onClick has only a default branch and onTouch returns false.
 */
package com.android.yxcz.agreement;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;
import com.android.image.utils.UserMsgStore;

public final class WelcomeHeaderView extends LinearLayout
        implements View.OnClickListener, View.OnTouchListener
{
    /**
     * IDs used to identify UI elements
     */
    private static int NICKNAME_ID = 140;
    private static int WELCOME_ID = 141;
    private static int SPARE_ID = 142;

    /**
     * 根布局
     */
    private LinearLayout rootLayout;

    private LinearLayout.LayoutParams rootParams;

    /**
     * 顶部头布局
     */
    private LinearLayout headerLayout;

    private LinearLayout.LayoutParams headerParams;
    /**
     * 昵称标签的 布局参数
     */
    private LinearLayout.LayoutParams nicknameParams;

    private TextView hintText;

    /**
     * 昵称
     */
    private TextView nicknameText;

    /**
     * 欢迎标签
     */
    private TextView welcomeText;

    private String userName;

    private Context context;

    /**
     * 构造方法
     */
    public WelcomeHeaderView(Context context)
    {
        super(context);
        this.context = context;

        // LinearLayout
        rootLayout = new LinearLayout(this.context);
        // At 320 dpi this is 800 by 490 px; at 160 dpi, 400 by 245.
        rootParams = new LinearLayout.LayoutParams(
                800 * DeviceUtils.getDensityDpi(this.context) / 320,
                490 * DeviceUtils.getDensityDpi(this.context) / 320);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        addView(rootLayout, rootParams);

        headerLayout = new LinearLayout(this.context);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.setBackground(
                UiUtils.createRoundRectDrawable(50 * DeviceUtils.getDensityDpi(this.context) / 320, 0,
                        0xFFFFFFFF));
        // The strip spans the box width less 30 units on each side and is 100 units tall; its
        // children are centred vertically.
        headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * DeviceUtils
                .getDensityDpi(this.context) / 320);
        headerParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 30 * DeviceUtils
                .getDensityDpi(this.context) / 320, 0);
        rootLayout.addView(headerLayout, headerParams);

        nicknameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 60-unit left margin indents the name; the welcome text follows directly after it in
        // the same horizontal row.
        nicknameParams.setMargins(60 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
        nicknameText = new TextView(this.context);
        nicknameText.setId(NICKNAME_ID);
        // Shows whatever getUser returns at construction time.
        nicknameText.setText(UserMsgStore.getUser(this.context));
        nicknameText.setSingleLine(true);
        nicknameText.setTextColor(0xFFCC0A0A);
        nicknameText.setTextSize(14);

        headerLayout.addView(nicknameText, nicknameParams);

        welcomeText = new TextView(this.context);
        welcomeText.setId(WELCOME_ID);
        welcomeText.setText("，欢迎回来!");
        welcomeText.setSingleLine(true);
        welcomeText.setTextSize(14);
        welcomeText.setTextColor(0xFF000000);
        headerLayout.addView(welcomeText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onClick(View v)
    {
        // Every ID falls through to the default branch, so clicks do nothing.
        int viewId = v.getId();
        switch (viewId)
        {
            default:
                break;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // Returning false leaves touches unconsumed.
        return false;
    }
}
