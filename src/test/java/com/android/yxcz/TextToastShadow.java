/*
 * Replaces Toast.makeText under Robolectric. ShadowToast still builds the toast, so
 * getTextOfLatestToast keeps reporting its text, and the platform's text toast view is then set on
 * it.
 */
package com.android.yxcz;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * As on a device for the manifest's targetSdk 28, a text toast keeps the platform's view, which
 * UiUtils.styleToast restyles (Robolectric's own toast has none).
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {
	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		// ToastPresenter.getTextToastView builds the platform's layout for a plain text toast
		// showing the given text.
		toast.setView(ToastPresenter.getTextToastView(context, text));
		return toast;
	}
}
