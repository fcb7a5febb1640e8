/*
 * A relative layout that places an image centered over a filled shape whose left corners are
 * rounded. Both the shape and the image sit in an inner layout sized to its content. setImage
 * replaces the bitmap shown by the image view.
 */
package com.android.yxcz.pay2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;

public final class ShapedImageLayout extends RelativeLayout {
	private RelativeLayout innerLayout;
	private TextView background;
	private ImageView image;
	private Context context;

	public ShapedImageLayout(Context context2) {
		super(context2);
		this.context = context2;
		this.innerLayout = new RelativeLayout(this.context);
		addView(this.innerLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		bgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.background = new TextView(this.context);
		// The radius is 15 scaled by densityDpi/320. At 480 dpi this gives 7200/320 = 22.5,
		// truncated to 22 px by integer division.
		float radius = (float) ((15 * DeviceUtils.getDensityDpi(this.context)) / 320);
		// Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the left
		// corners are rounded.
		float[] outerRadii = { radius, radius, 0.0F, 0.0F, 0.0F, 0.0F, radius, radius };
		float[] innerRadii = { radius, radius, 0.0F, 0.0F, 0.0F, 0.0F, radius, radius };
		ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(outerRadii, new RectF(0.0F, 0.0F, 0.0F, 0.0F), innerRadii));
		shape.getPaint().setColor(-24064);
		this.background.setBackground(shape);
		this.innerLayout.addView(this.background, bgParams);
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.image = new ImageView(this.context);
		this.innerLayout.addView(this.image, imageParams);
	}

	public final void setImage(Bitmap bitmap) {
		this.image.setImageBitmap(bitmap);
	}
}
