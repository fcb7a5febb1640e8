/*
 * Modal two-button dialog built entirely in code. The constructor only stores the texts, the
 * choice value and the listener, and onCreate builds the view tree when the dialog is first
 * created. Pressing either button reports the stored choice to the listener, with true for confirm
 * and false for cancel, and then dismisses the dialog. Because setCancelable(false) turns off
 * dismissal by the back key and by touching outside, the two buttons are the way out.
 */
package com.android.yxcz.pay2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

public final class ChoiceDialog extends Dialog implements android.view.View.OnClickListener{
	/**
	 * View ids given to the two buttons in onCreate, so that onClick can tell which one was
	 * pressed.
	 */
	private static final int confirmId=901,cancelId=902;
	private Context context;
	private int choice;
	private ConfirmListener listener;
	private String title,message,confirmText,cancelText;
	private LinearLayout contentLayout,buttonRow;
	private TextView titleView,messageView;
	private Button confirmButton,cancelButton;
	
	@Override
	public final void onClick(View view) {
		switch(view.getId())
		{
			case confirmId://确认
				listener.onChoice(choice, true);
				break;
				
			case cancelId://取消
				listener.onChoice(choice, false);
				break;
		}
		// Runs after whichever branch was taken, so the listener is told before the dialog closes.
		// Any other id skips both cases and still reaches this line.
		dismiss();
	}
	
	/**
	 * Only copies the arguments into fields. No views exist until onCreate, which is where the
	 * texts are applied.
	 */
	public ChoiceDialog(Context context,String title,String message,String confirmText,String cancelText,int choice,ConfirmListener listener) 
	{
		super(context);
		this.context = context;
		this.title=title;
		this.message=message;
		this.confirmText=confirmText;
		this.cancelText=cancelText;
		this.choice=choice;
		this.listener=listener;
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		contentLayout=new LinearLayout(context);
		contentLayout.setBackground(UiUtils.createRoundRectDrawable(5.0f, 0, Color.WHITE));
		
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER);
		setContentView(contentLayout);
		LinearLayout.LayoutParams params0=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins scale with the DeviceUtils density value over a base of 320. For example, 480
		// gives a top margin of 480*40/320 = 60 pixels.
		params0.setMargins(0, DeviceUtils.getDensityDpi(context)*40/320, 0, 0);
		titleView=new TextView(context);
		titleView.setTextSize(20.0f);
		titleView.setTextColor(0xff000000);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		contentLayout.addView(titleView, params0);
		LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params1.setMargins(DeviceUtils.getDensityDpi(context)*30/320, 0, DeviceUtils.getDensityDpi(context)*30/320, DeviceUtils.getDensityDpi(context)*50/320);
		messageView=new TextView(context);
		messageView.setTextSize(16.0f);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(0xff000000);
		contentLayout.addView(messageView, params1);
		View view0=new View(context);
		view0.setBackgroundColor(0xffd9d9d9);
		// Thin grey rule between the message and the buttons. Its height uses integer division, so
		// 160 gives 160*2/320 = 1 pixel.
		contentLayout.addView(view0, LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(context)*2/320);
		buttonRow=new LinearLayout(context);
		contentLayout.addView(buttonRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Zero width with weight 1. Both buttons share these params, so they split the row's
		// leftover width equally on either side of the divider.
		LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		confirmButton=new Button(context);
		confirmButton.setId(confirmId);
		confirmButton.setText(confirmText);
		confirmButton.setTextSize(18.0f);
		confirmButton.setTextColor(0xff4a86e8);
		confirmButton.setBackgroundColor(Color.WHITE);
		buttonRow.addView(confirmButton,params2);
		View view=new View(context);
		view.setBackgroundColor(0xffd9d9d9);
		buttonRow.addView(view,DeviceUtils.getDensityDpi(context)*2/320,LayoutParams.MATCH_PARENT);
		cancelButton=new Button(context);
		cancelButton.setId(cancelId);
		cancelButton.setText(cancelText);
		cancelButton.setTextSize(18.0f);
		cancelButton.setTextColor(0xffff0000);
		cancelButton.setBackgroundColor(Color.WHITE);
		buttonRow.addView(cancelButton,params2);
		// Texts are applied only after every view exists.
		titleView.setText(title);
		messageView.setText(message);
		// The dialog itself handles both buttons through onClick.
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
}
