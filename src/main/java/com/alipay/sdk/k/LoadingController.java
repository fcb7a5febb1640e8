/*
 * Fields are package-private and shared by the show and dismiss tasks and by SpinnerDialog;
 * spinnerImage is static, so all controllers share one image.
 */
package com.alipay.sdk.k;

import android.content.Context;

/**
 * The loading dialog's controller: the hidden spinner image, the context, the text, the dialog
 * and whether it can be cancelled.
 */
public final class LoadingController {
	static String spinnerImage;
	Context context;
	String text;
	SpinnerDialog dialog;
	boolean cancelable;
}
