/*
 * An AlertDialog whose onCreate builds its own view tree: a rounded, mostly opaque horizontal
 * panel holding a 20dp image that spins endlessly, next to a text label taken from the controller.
 * The image comes from LoadingController.spinnerImage passed through ImageDecoder. The window
 * background is made transparent so that only the rounded panel shows.
 */
package com.alipay.sdk.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Loading dialog with a spinning icon beside one line of text. The content is built in code, so no
 * layout resource is needed.
 */
public final class SpinnerDialog extends AlertDialog {

	/**
	 * Read in createContentView for the label text and for the context used by the icon margins.
	 */
	private LoadingController controller;

	protected SpinnerDialog(LoadingController controller, Context context) {
		super(context);
		this.controller = controller;
	}

	// Converts dp to px; falls back to the system resources when no context is given
	private static int dpToPx(Context context, float dp) {
		Resources resources = context == null ? Resources.getSystem() : context.getResources();
		float scale = resources.getDisplayMetrics().density;
		// Fractions are truncated: density 1.5 and 5dp give 7.5, stored as 7px; density 2.0 and
		// 17dp give 34px.
		return (int) (scale * dp);
	}

	/**
	 * Returns null if decoding fails, because every Throwable is swallowed. Bitmaps are treated as
	 * 480 dpi and scaled to the device, so a 60px image shows at 40px on a 320 dpi screen.
	 */
	private static Drawable decodeImage(Context context, String encodedImage) {
		InputStream is = null;

		BitmapDrawable drawable = null;

		try {
			is = new ByteArrayInputStream(com.alipay.sdk.d.ImageDecoder.decode(encodedImage));
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDensity = 480;// dpi, used same as res/drawable-xxhdpi
			options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			drawable = new BitmapDrawable(context.getResources(), bitmap);
		}
		catch (Throwable e) {
		}
		finally {
			try {
				if (is != null) {
					is.close();
				}
			}
			catch (Exception e) {
			}
		}

		return drawable;
	}

	private View createContentView(Context context) {
		LinearLayout layout = new LinearLayout(context);

		// The panel is a fixed 50dp high and centred in its parent.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(context, 50));
		lp.gravity = Gravity.CENTER;
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setLayoutParams(lp);
		// The rounded background; a 5dp corner radius is 10px at density 2.0.
		GradientDrawable gd = new GradientDrawable();
		// ARGB: alpha E5 gives a roughly 90% opaque panel.
		gd.setColor(0xE51F2337);
		gd.setCornerRadius(dpToPx(context, 5));
		layout.setBackgroundDrawable(gd);

		ImageView iv = new ImageView(context);
		// A fixed 20dp square; FIT_CENTER fits an image of any size inside it and keeps its aspect
		// ratio.
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(dpToPx(context, 20), dpToPx(context, 20));
		lp2.gravity = Gravity.CENTER_VERTICAL;
		// These margins use the controller's context instead of context. If it is null, the helper falls back to
		// system density.
		lp2.setMargins(dpToPx(controller.context, 17), dpToPx(controller.context, 10), dpToPx(controller.context, 8), dpToPx(controller.context, 10));
		iv.setLayoutParams(lp2);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setImageDrawable(decodeImage(context, LoadingController.spinnerImage));

		// Ends at 359 rather than 360, because 0 and 360 are the same frame and it would show
		// twice at each repeat. It is linear at 900ms per turn, so the speed never changes across
		// a loop.
		Animation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(900);
		animation.setInterpolator(new LinearInterpolator());
		iv.startAnimation(animation);

		TextView tv = new TextView(context);
		// Falls back to the default text when the controller's text is null or empty.
		tv.setText(TextUtils.isEmpty(controller.text) ? "正在加载" : controller.text);
		// The size is in sp, so the text follows the user's font scale.
		tv.setTextSize(16);
		tv.setTextColor(0xFFFFFFFF);
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp3.gravity = Gravity.CENTER_VERTICAL;
		// The 17dp right margin matches the icon's 17dp left margin, giving the panel equal
		// padding at each end.
		lp3.setMargins(0, 0, dpToPx(context, 17), 0);
		tv.setLayoutParams(lp3);
		layout.addView(iv);
		layout.addView(tv);

		return layout;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first so that the setContentView below replaces the AlertDialog's
		// own layout with the built view.
		super.onCreate(savedInstanceState);
		// The dialog's context is used for most sizes and views, while the icon margins use
		// controller.context.
		Context context = getContext();
		View view = createContentView(context);
		setContentView(view);
		// A transparent window background lets only the rounded panel show, without the dialog's
		// default frame around it.
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}

}
