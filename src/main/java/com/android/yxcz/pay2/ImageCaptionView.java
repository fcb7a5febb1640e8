/*
 * Shows an image centered above a caption in a vertical inner container inside this LinearLayout.
 * Callers fill both parts afterwards through setImage and setLabel.
 */
package com.android.yxcz.pay2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;

public final class ImageCaptionView extends LinearLayout{
	private Context context;
	private LinearLayout container;
	private ImageView image;
	private TextView label;
	
	public ImageCaptionView(Context context)
	{
		super(context);
		this.context=context;
		container=new LinearLayout(this.context);
		container.setOrientation(VERTICAL);
		container.setGravity(Gravity.CENTER);
		this.addView(container, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		image=new ImageView(this.context);
		container.addView(image, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Puts a gap above the caption that scales with the density value. For example, 320 gives
		// 320*10/320 = 10 pixels and 640 gives 20.
		params2.setMargins(0, DeviceUtils.getDensityDpi(this.context)*10/320, 0, 0);
		label=new TextView(this.context);
		label.setTextColor(0xff3c3c3c);
		container.addView(label, params2);
	}
	
	public final void setImage(Bitmap lImage)
	{
		image.setImageBitmap(lImage);
	}
	
	public final void setLabel(String lLabel)
	{
		label.setText(lLabel);
	}
}
