/*
 * A dialog of caller-given size that shows a spinner image above a status message. The constructor
 * sets up the window, removes the title and builds the layout in code. startSpinner builds an
 * endless rotation and attaches it to the image. Sizes scale as value*densityDpi/320.
 */
package com.android.yxcz.pay2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

public final class LoadingDialog extends Dialog {
	private Context context;
	private LinearLayout rootLayout;
	private LinearLayout contentLayout;
	private ImageView spinner;
	private RotateAnimation spinAnimation;
	private TextView messageText;

	public LoadingDialog(Context context, int width, int height) {
		super(context);
		this.context = context;
		// Outside taps do not dismiss the dialog. The back key still can, because cancelability is
		// left at its default here.
		setCanceledOnTouchOutside(false);
		// Feature 1 is Window.FEATURE_NO_TITLE, requested before setContentView below as the
		// platform requires.
		requestWindowFeature(1);
		// With the decor padding cleared, the width and height passed in set the window size.
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().setLayout(width, height);

		this.rootLayout = new LinearLayout(this.context);
		setContentView(this.rootLayout);
		this.rootLayout.setGravity(Gravity.CENTER);
		this.rootLayout.setBackground(UiUtils.createRoundRectDrawable(
				10.0f, 0, -1));

		this.contentLayout = new LinearLayout(this.context);
		this.contentLayout.setGravity(Gravity.CENTER);
		this.rootLayout.addView(this.contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);

		// The spinner is 66 scaled by densityDpi/320 on each side, for example 66*480/320 = 99 px
		// at 480 dpi.
		LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
				(66 * DeviceUtils.getDensityDpi(this.context)) / 320,
				(66 * DeviceUtils.getDensityDpi(this.context)
						/ 320));
		spinnerParams.setMargins(0,
				(20 * DeviceUtils.getDensityDpi(this.context)) / 320, 0,
				(20 * DeviceUtils.getDensityDpi(this.context)) / 320);
		this.spinner = new ImageView(this.context);
		this.spinner.setImageBitmap(ResourceCache.loadBitmap(12));
		this.contentLayout.addView(this.spinner, spinnerParams);

		this.messageText = new TextView(this.context);
		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		messageParams.setMargins(0,
				(20 * DeviceUtils.getDensityDpi(this.context)) / 320, 0, 0);
		this.messageText.setText("请求支付中...");
		this.messageText.setTextSize(15.0F);
		this.messageText.setTextColor(-10197916);
		this.messageText.setTypeface(Typeface.DEFAULT_BOLD);
		this.contentLayout.addView(this.messageText, messageParams);
	}

	private void stopSpinner() {
		this.spinner.clearAnimation();
	}

	public final void startSpinner() {
		// Pivot type 1 is Animation.RELATIVE_TO_SELF, and with 0.5 pivots the image turns about
		// its own center.
		this.spinAnimation = new RotateAnimation(0.0f, 360.0f, 1,
				0.5f, 1, 0.5f);
		// One full turn per second, repeated without end (-1 is Animation.INFINITE), at constant
		// speed.
		this.spinAnimation.setDuration(1000);
		this.spinAnimation.setRepeatCount(-1);
		this.spinAnimation.setInterpolator(new LinearInterpolator());
		// Each call builds a new animation, which replaces the one attached before.
		this.spinner.setAnimation(this.spinAnimation);
	}
}
