/*
 * Runs a countdown on one button. Each tick disables the button and shows the whole seconds left,
 * and onFinish restores the label captured at construction and enables the button again.
 */
package com.android.image.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时: the button is disabled and shows the seconds left while it runs, and is
 * restored at the end.
 */
public final class SmsCountDownTimer extends CountDownTimer {
	private final Button button;
	private final CharSequence text;

	public SmsCountDownTimer(long millisInFuture, long interval, Context context, Button button) {
		super(millisInFuture, interval);
		this.button = button;
		this.text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Integer division truncates, so 59,999 ms left shows 59秒.
		button.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		button.setText(text);
		button.setEnabled(true);
	}
}
