/*
 * Shows a welcome line for the saved account: a fixed-size vertical layout holds one white rounded
 * row containing the name from UserMsgStore.getUser, followed by a welcome text. The name is read
 * once in the constructor, so a later change to the stored user shows only in a newly built bar.
 */
package com.android.register.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;
import com.android.image.utils.UserMsgStore;

public final class WelcomeBar extends LinearLayout implements View.OnClickListener, View.OnTouchListener{
	/**
	 * Ids set on the name and welcome text views.
	 */
	private static int nameViewId = 140;
	private static int welcomeViewId = 141;
	private static int spareViewId = 142;
	private LinearLayout nameRow;
	private LinearLayout.LayoutParams nameRowParams;
	private TextView accountNameView;
	private TextView welcomeTextView;
	private TextView placeholderView;
	private Context mContext;
	private LinearLayout.LayoutParams outerParams;
	private LinearLayout outerLayout;
	private LinearLayout.LayoutParams nameParams;
	private String unusedName;
	public WelcomeBar(Context context)
	{
		super(context);
		this.mContext = context;
		this.outerLayout = new LinearLayout(mContext);
		// The outer box is 660 x 535 design units times getDensityDpi / 320: when it returns 480,
		// 660 becomes 990 and 535 becomes 802, since 802.5 is truncated by integer division.
		this.outerParams = new LinearLayout.LayoutParams(DeviceUtils.getDensityDpi(mContext) * 660 / 320, DeviceUtils.getDensityDpi(mContext) * 535 / 320);
		this.outerLayout.setOrientation(LinearLayout.VERTICAL);
		addView(this.outerLayout, this.outerParams);
		nameRow = new LinearLayout(mContext);
		nameRow.setOrientation(LinearLayout.HORIZONTAL);
		nameRow.setGravity(Gravity.CENTER_VERTICAL);
		nameRow.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(mContext) * 50 / 320, 0.0F, Color.WHITE));
		// The row fills the outer width minus 30-unit side margins and is 100 units high.
		nameRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(mContext) * 100 / 320);
		nameRowParams.setMargins(DeviceUtils.getDensityDpi(mContext) * 30 / 320, 0, DeviceUtils.getDensityDpi(mContext) * 30 / 320, 0);
		outerLayout.addView(nameRow, nameRowParams);
		nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 35-unit left margin indents the name from the row's rounded edge.
		nameParams.setMargins(DeviceUtils.getDensityDpi(mContext) * 35/ 320, 0, 0, 0);
		accountNameView = new TextView(mContext);
		accountNameView.setId(nameViewId);
		// The name is read from storage only here.
		accountNameView.setText(UserMsgStore.getUser(mContext));
		accountNameView.setSingleLine();
		accountNameView.setTextColor(-1812677);
		accountNameView.setTextSize(14.0F);
		nameRow.addView(accountNameView, nameParams);
		
		welcomeTextView = new TextView(mContext);
		welcomeTextView.setId(welcomeViewId);
		welcomeTextView.setText("，欢迎回来!");
		welcomeTextView.setSingleLine();
		welcomeTextView.setTextSize(14.0F);
		welcomeTextView.setTextColor(Color.BLACK);
		// Added right after the name in the horizontal row, so the name and the welcome text read
		// as one line.
		nameRow.addView(welcomeTextView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
	}

	@Override
	public final void onClick(View view)
	{
		view.getId();
	}

	/**
	 * Returns false, so touches are not consumed and pass on to normal handling.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		return false;
	}
}
