/*
 * Builds a centered contact card in code: a title row with an icon and a heading, a logo, and four
 * KeyValueRow lines of support contact details. Every size and margin is a fixed value scaled by
 * DeviceUtils.getDensityDpi over 320. It uses the same scale and the same card size as
 * BindPhoneView. All views are created once in the constructor, and nothing in the class changes
 * them afterwards.
 */
package com.android.yxcz.agreement2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yxcz.pay2.KeyValueRow;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

/**
 * Builds its whole view tree in the constructor; onClick has an empty body.
 */
public final class ContactServiceView extends LinearLayout implements
		View.OnClickListener {
	/**
	 * Set as the title icon's view id; no layout rule in this class refers to it.
	 */
	private static int SUPPORT_ICON_ID = 31;
	private RelativeLayout footerLayout;
	private RelativeLayout headerLayout;
	private LinearLayout contentLayout;

	private ImageView unusedIcon;
	private Context context;

	private RelativeLayout titleLayout;

	private ImageView titleIcon;
	private TextView titleText;

	private LinearLayout.LayoutParams contentParams;
	private ImageView logoImage;
	private KeyValueRow qqRow;
	private KeyValueRow phoneRow;
	private KeyValueRow wechatRow;
	private KeyValueRow hoursRow;
	
	public ContactServiceView(Context context) {
		super(context, null, 0);
		this.context = context;

		this.contentLayout = new LinearLayout(this.context);
		this.contentLayout.setBackground(UiUtils.createRoundRectDrawable(15F, 0F,
				-1));
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout relativeLayout = new RelativeLayout(this.context);
		addView(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// The card is 660 by 624 units scaled by dpi/320, which is 990 by 936 px at 480 dpi, with
		// any fraction dropped by the integer division.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				660 * DeviceUtils.getDensityDpi(this.context) / 320, 624
						* DeviceUtils.getDensityDpi(this.context) / 320);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(this.contentLayout, layoutParams);
		this.titleLayout = new RelativeLayout(this.context);
		// Added without explicit params, so the vertical LinearLayout's defaults apply:
		// MATCH_PARENT width and WRAP_CONTENT height.
		this.contentLayout.addView(this.titleLayout);
		// Unlike in BindPhoneView, the title icon uses WRAP_CONTENT, so it shows at the loaded
		// bitmap's own size rather than as a scaled 45-unit square.
		RelativeLayout.LayoutParams titleIconParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleIconParams.setMargins(40 * DeviceUtils.getDensityDpi(this.context)
				/ 320, 59 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		this.titleIcon = new ImageView(this.context);
		this.titleIcon.setId(SUPPORT_ICON_ID);
		this.titleIcon.setImageBitmap(ResourceCache.loadBitmap(44));
		this.titleLayout.addView(this.titleIcon, titleIconParams);

		this.titleText = new TextView(this.context);
		this.titleText.setText("联系客服");
		this.titleText.setTextSize(22.0F);
		this.titleText.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(
				288 * DeviceUtils.getDensityDpi(this.context) / 320, 90
						* DeviceUtils.getDensityDpi(this.context) / 320);
		titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleTextParams.setMargins(0,
				28 * DeviceUtils.getDensityDpi(this.context) / 320, 0,
				20 * DeviceUtils.getDensityDpi(this.context) / 320);
		// A centered LinearLayout wraps the heading so the text is centered inside the 288 by 90
		// box, matching BindPhoneView's title.
		LinearLayout linearLayout = new LinearLayout(this.context);
		linearLayout.setGravity(Gravity.CENTER);
		this.titleLayout.addView(linearLayout, titleTextParams);
		linearLayout.addView(this.titleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// Used only for the logo. Its 40-unit bottom margin adds to the first row's own 50-unit
		// top margin to set the gap above the contact rows.
		this.contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.contentParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context)
				/ 320, 0, 30 * DeviceUtils.getDensityDpi(this.context) / 320,
				40 * DeviceUtils.getDensityDpi(this.context) / 320);
		this.logoImage = new ImageView(this.context);
		this.logoImage.setImageBitmap(ResourceCache.loadBitmap(45));
		this.contentLayout.addView(this.logoImage, this.contentParams);
		this.qqRow = new KeyValueRow(this.context);
		// LayoutParams here resolves to LinearLayout.LayoutParams through the superclass. Each row
		// gets its own params with a different left margin (180, 166, 138 and 166 units), so the
		// rows start at different x positions.
		LayoutParams qqParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		qqParams.setMargins(180 * DeviceUtils.getDensityDpi(this.context)
				/ 320, 50 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		qqRow.addRow("客服QQ:", "  100000001", 15);
		this.contentLayout.addView(qqRow, qqParams);
		
		LayoutParams dianhuaParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dianhuaParams.setMargins(166 * DeviceUtils.getDensityDpi(this.context)
				/ 320, 20 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		phoneRow = new KeyValueRow(this.context);
		phoneRow.addRow("客服电话:", "  010-55500100", 15);
		this.contentLayout.addView(phoneRow, dianhuaParams);
		
		LayoutParams wechatParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		wechatParams.setMargins(138 * DeviceUtils.getDensityDpi(this.context)
				/ 320, 20 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		wechatRow = new KeyValueRow(this.context);
		wechatRow.addRow("微信公众号:", "  demo_service", 15);
		this.contentLayout.addView(wechatRow, wechatParams);
		
		LayoutParams hoursParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		hoursParams.setMargins(166 * DeviceUtils.getDensityDpi(this.context)
				/ 320, 20 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		hoursRow= new KeyValueRow(this.context);
		hoursRow.addRow("服务时间:", "  每天9:00-22:00", 15);
		this.contentLayout.addView(hoursRow, hoursParams);
	}
	@Override
	public final void onClick(View v) {
	}

}
