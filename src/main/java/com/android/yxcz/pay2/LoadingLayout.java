/*
 * A layout that centers a spinner image above a status message. initAnimation runs first to build
 * an endless rotation, which is then attached to the image as the image is created. The image and
 * the text share one margin object, with 20 above and below scaled by densityDpi/320.
 */
package com.android.yxcz.pay2;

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

public final class LoadingLayout extends LinearLayout {
	private Context context;
	private LinearLayout outerLayout;
	private LinearLayout innerLayout;
	private ImageView spinner;
	private RotateAnimation spinAnimation;
	private TextView messageText;

	private LoadingLayout(Context context2) {
		super(context2);
		this.context = context2;

		this.outerLayout = new LinearLayout(this.context);
		this.outerLayout.setGravity(Gravity.CENTER);
		// The outer layout fills this view and centers the column it holds.
		addView(this.outerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		this.innerLayout = new LinearLayout(this.context);
		this.innerLayout.setGravity(Gravity.CENTER);
		
		this.innerLayout = new LinearLayout(this.context);
		this.innerLayout.setGravity(Gravity.CENTER);
		this.outerLayout.addView(this.innerLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.innerLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// At 480 dpi each margin is 20*480/320 = 30 px.
		imageLayoutParams.setMargins(0,
				(20 * DeviceUtils.getDensityDpi(this.context)) / 320, 0,
				(20 * DeviceUtils.getDensityDpi(this.context)) / 320);
		
		// This must run before the image is built, because setAnimation below reads spinAnimation.
		initAnimation();
		
		this.spinner = new ImageView(this.context);
		this.spinner.setImageBitmap(ResourceCache.loadBitmap(12));
		this.spinner.setAnimation(spinAnimation);
		this.innerLayout.addView(this.spinner, imageLayoutParams);

		this.messageText = new TextView(context2);
		this.messageText.setText("请求支付中...");
		this.messageText.setTextSize(17);
		this.messageText.setTextColor(-10197916);
		this.messageText.setTypeface(Typeface.DEFAULT_BOLD);
		// Reuses the image's params, so the text gets the same vertical margins.
		this.innerLayout.addView(this.messageText, imageLayoutParams);
	}

	/**
	 * 初始化动画类
	 */
	private void initAnimation() {
		// A full turn about the image's center (pivot type 1 is RELATIVE_TO_SELF) once per second,
		// repeated without end (-1 is INFINITE).
		this.spinAnimation = new RotateAnimation(0.0f, 360.0f, 1,
				0.5f, 1, 0.5f);
		this.spinAnimation.setDuration(1000);
		this.spinAnimation.setRepeatCount(-1);
		this.spinAnimation.setInterpolator(new LinearInterpolator());
	}
}
