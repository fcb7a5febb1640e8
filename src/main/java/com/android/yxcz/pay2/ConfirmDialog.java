/*
 * A non-cancelable two-button dialog that shows a title and a message. It reports the user's pick
 * to a ConfirmListener together with the caller's request code. The constructor only stores the
 * texts, the code and the listener. onCreate builds the whole view tree in code and wires both
 * buttons to onClick, which calls the listener and then dismisses the dialog. Sizes scale with
 * screen density as value*densityDpi/320.
 */
package com.android.yxcz.pay2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

public final class ConfirmDialog extends Dialog implements View.OnClickListener {
	/**
	 * Ids given to the two buttons in onCreate and matched in onClick to tell which button was
	 * pressed.
	 */
	private static final int BUTTON_POSITIVE_ID = 1001;
	private static final int BUTTON_NEGATIVE_ID = 1002;
	
	private Context context;
	private LinearLayout buttonContainer;
	private TextView titleView;
	private TextView messageView;
	private LinearLayout buttonRow;
	private Button positiveButton;
	private Button negativeButton;
	
	private String title;
	private String message;
	private String positive;
	private String negative;
	
	/**
	 * Called from onClick for either button. If it is null, onClick throws before dismiss runs.
	 */
	private ConfirmListener listener;
	/**
	 * Returned unchanged as the first argument of onChoice.
	 */
	private int requestCode;
	
	public ConfirmDialog(Context context, String title, String message, String positive, String negative, int requestCode, ConfirmListener listener) {
		super(context);
		this.context = context;
		this.title = title;
		this.message = message;
		this.positive = positive;
		this.negative = negative;
		this.requestCode = requestCode;
		this.listener = listener;
	}
	@Override
	public final void onClick(View v) {
		// The positive button reports true and the negative button reports false. Any other id
		// calls nothing, and the dialog is dismissed in every case.
		switch (v.getId()) {
		case BUTTON_POSITIVE_ID:
			this.listener.onChoice(this.requestCode, true);
			break;
		case BUTTON_NEGATIVE_ID:
			this.listener.onChoice(this.requestCode, false);
			break;
		}
		dismiss();
	}
	@Override
	protected final void onCreate(Bundle b) {
		super.onCreate(b);
		// Feature 1 is Window.FEATURE_NO_TITLE. It is requested before setContentView, as the
		// platform requires.
		requestWindowFeature(1);
		// The back key and outside taps cannot close the dialog, so a user can only leave it
		// through a button, and therefore through the listener.
		setCancelable(false);
		
		this.buttonContainer = new LinearLayout(this.context);
		this.buttonContainer.setBackground(UiUtils.createRoundRectDrawable(5.0F, 0, -1));
		this.buttonContainer.setOrientation(LinearLayout.VERTICAL);
		this.buttonContainer.setGravity(Gravity.CENTER);
		setContentView(this.buttonContainer);
		
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The top margin is 40 scaled by density, for example 40*480/320 = 60 px at 480 dpi.
		titleParams.setMargins(0, (40 * DeviceUtils.getDensityDpi(this.context)) / 320, 0, 0);
		this.titleView = new TextView(this.context);
		this.titleView.setTextSize(20.0F);
		this.titleView.setTextColor(Color.BLACK);
		this.buttonContainer.addView(this.titleView, titleParams);
		
		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		messageParams.setMargins((30 * DeviceUtils.getDensityDpi(this.context)) / 320, (30 * DeviceUtils.getDensityDpi(this.context)) / 320, (30 * DeviceUtils.getDensityDpi(this.context)) / 320, (50 * DeviceUtils.getDensityDpi(this.context)) / 320);
		this.messageView = new TextView(this.context);
		this.messageView.setTextSize(14.0F);
		this.messageView.setGravity(Gravity.CENTER);
		this.messageView.setTextColor(Color.BLACK);
		this.buttonContainer.addView(this.messageView, messageParams);
		
		this.buttonRow = new LinearLayout(this.context);
		LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonRowParams.setMargins((15 * DeviceUtils.getDensityDpi(this.context)) / 320, 0, (15 * DeviceUtils.getDensityDpi(this.context)) / 320, (60 * DeviceUtils.getDensityDpi(this.context)) / 320);
		this.buttonContainer.addView(this.buttonRow, buttonRowParams);
		
		// Width 0 with weight 1 splits the row evenly. Both buttons share this one params object,
		// so they get the same size and margins.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		buttonParams.setMargins((15 * DeviceUtils.getDensityDpi(this.context)) / 320, 0, (15 * DeviceUtils.getDensityDpi(this.context)) / 320, 0);
		this.positiveButton = new Button(this.context);
		this.positiveButton.setId(BUTTON_POSITIVE_ID);
		this.positiveButton.setText(this.positive);
		this.positiveButton.setTextSize(18.0F);
		this.positiveButton.setTextColor(Color.WHITE);
		this.positiveButton.setBackground(UiUtils.createRoundRectDrawable((9 * DeviceUtils.getDensityDpi(this.context)) / 320, 0, -4737097));
		this.buttonRow.addView(this.positiveButton, buttonParams);
		
		this.negativeButton = new Button(this.context);
		this.negativeButton.setId(BUTTON_NEGATIVE_ID);
		this.negativeButton.setText(this.negative);
		this.negativeButton.setTextSize(18.0F);
		this.negativeButton.setTextColor(Color.WHITE);
		this.negativeButton.setBackground(UiUtils.createRoundRectDrawable((9 * DeviceUtils.getDensityDpi(this.context)) / 320, 0, -1812677));
		this.buttonRow.addView(this.negativeButton, buttonParams);
		
		// The strings stored by the constructor are read here, inside onCreate, after all the
		// views exist.
		this.titleView.setText(this.title);
		this.messageView.setText(this.message);
		this.positiveButton.setOnClickListener(this);
		this.negativeButton.setOnClickListener(this);
	}
}
