/*
 * Overlays an image on a label whose background is an orange shape with rounded right-hand
 * corners. Both children sit in one inner RelativeLayout and are centered in it. The image is
 * added after the label, so it draws on top. Callers supply the bitmap through setImage.
 */
package com.android.yxcz.pay2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

public final class LabelImageView extends RelativeLayout{
	private Context context;
	private RelativeLayout container;
	private TextView label;
	private ImageView image;
	
	public LabelImageView(Context context)
	{
		super(context);
		this.context=context;
		container=new RelativeLayout(this.context);
		this.addView(container, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams params0=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		params0.addRule(RelativeLayout.CENTER_IN_PARENT);
		label=new TextView(this.context);
		// Both size arguments scale from the density value over 320. For example, 640 gives
		// 640*15/320 = 30 and 640*2/320 = 4.
		label.setBackground(UiUtils.createRightRoundedDrawable(DeviceUtils.getDensityDpi(this.context)*15/320, DeviceUtils.getDensityDpi(this.context)*2/320, 0xffffa200));//设置背景圆角
		container.addView(label, params0);
		RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		image=new ImageView(this.context);
		container.addView(image,params2);
	}
	/**
	 * Styles the label as bold, black, centered 16sp text. setFlags replaces the paint's whole
	 * flag set with just the underline flag.
	 */
	private void setLabel(String lLabel)
	{
		label.setTextSize(16.0f);
		label.setTypeface(Typeface.DEFAULT_BOLD);
		label.setTextColor(0xff000000);
		label.setText(lLabel);
		label.setGravity(Gravity.CENTER);
		label.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}
	public final void setImage(Bitmap lImage)
	{
		image.setImageBitmap(lImage);
	}
}
