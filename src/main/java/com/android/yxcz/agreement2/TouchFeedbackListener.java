/*
 * Gives the submit button a pressed look without consuming the touch: gray rounded background on
 * press, red on release, with the radius scaled by the owner view's density.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

/**
 * @class   : TouchFeedbackListener
 * @desc    : 触摸反馈监听
 */
final class TouchFeedbackListener implements View.OnTouchListener {

    /**
     * Held only so its context can be read for density scaling.
     */
    private PasswordResetView owner;

    /**
     * @desc    : 构造函数
     * @param   : owner 视图引用
     */
    TouchFeedbackListener(PasswordResetView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下效果
            view.setBackground(UiUtils.createRoundRectDrawable(15*DeviceUtils.getDensityDpi(owner.context)/320, 0, 0xFFAAAAAA));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 释放恢复
            view.setBackground(UiUtils.createRoundRectDrawable(15*DeviceUtils.getDensityDpi(owner.context)/320, 0, 0xFFDA544A));
        }
        // Returning false leaves the event unconsumed, so the button's own handling and its
        // OnClickListener still run.
        return false; // 允许事件继续传递
    }
}
