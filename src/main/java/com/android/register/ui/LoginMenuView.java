/*
 * Builds a login menu card entirely in the constructor. A rounded white panel holds a centred
 * logo, a banner, and three coloured rows (register, login, quick game), each made of an icon, an
 * arrow and a white label, followed by an agreement line with an underlined link. Views are added
 * top to bottom into the vertical card, so the order of the addView calls is the order on screen.
 * Every pixel size is a design value times DeviceUtils.getDensityDpi divided by 320. The click
 * callback is empty and the touch callback only returns false.
 */
package com.android.register.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

public final class LoginMenuView extends LinearLayout implements
		View.OnClickListener, View.OnTouchListener {
	/**
	 * Ids given to the three row labels and the agreement link; they are distinct from each other,
	 * which is what lets View.getId tell these views apart.
	 */
	private static int registerButtonId = 0x82;
	private static int loginButtonId = 0x83;
	private static int quickGameButtonId = 0x84;
	private static int agreementButtonId = 0x85;

	private Context context;
	private LinearLayout cardLayout;
	private LinearLayout.LayoutParams cardParams;
	private RelativeLayout logoContainer;
	private ImageView logoImage;
	private LinearLayout.LayoutParams logoParams;
	private ImageView bannerImage;
	private LinearLayout registerRow;
	private LinearLayout.LayoutParams registerRowParams;
	private TextView registerText;
	private LinearLayout loginRow;
	private LinearLayout.LayoutParams loginRowParams;
	private TextView loginText;
	private LinearLayout quickGameRow;
	private TextView quickGameText;
	private LinearLayout.LayoutParams agreementParams;
	private RelativeLayout agreementContainer;
	private LinearLayout agreementRow;
	private TextView agreeText;
	private CheckBox agreeCheckBox;
	private TextView agreementLink;
	private TextView tipText;

	// All sizes are scaled from a layout designed against a base of 320.
	public LoginMenuView(final Context siginContext) {
		super(siginContext);
		this.context = siginContext;
		this.cardLayout = new LinearLayout(this.context);
		// Multiplying before dividing matters in int arithmetic. At densityDpi 480 the card is
		// 660*480/320 = 990 by 624*480/320 = 936 px. At 240 a value like 85 becomes 85*240/320 =
		// 63, with the .75 truncated; dividing first would give 85/320 = 0.
		this.cardParams = new LinearLayout.LayoutParams(
				660 * DeviceUtils.getDensityDpi(this.context) / 320, 624
						* DeviceUtils.getDensityDpi(this.context) / 320);
		// The corner radius 15 here is a raw value, while the row backgrounds below scale theirs
		// by density.
		this.cardLayout.setBackground(UiUtils.createRoundRectDrawable(
				15.0F, 0,
				Color.WHITE));
		this.cardLayout.setOrientation(LinearLayout.VERTICAL);
		// The card gets fixed pixel params, so it does not grow with its content.
		this.addView(this.cardLayout, this.cardParams);
		this.logoContainer = new RelativeLayout(this.context);
		// These are RelativeLayout params, so CENTER_IN_PARENT centres the logo inside
		// logoContainer; the margins put a scaled 28 above it and 20 below.
		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
				288 * DeviceUtils.getDensityDpi(this.context) / 320, 90
						* DeviceUtils.getDensityDpi(this.context) / 320);
		logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		logoParams.setMargins(0, 28 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 
				20 * DeviceUtils.getDensityDpi(this.context) / 320);
		// The container is added without params, so the vertical card supplies its defaults of
		// full width and wrapped height, which gives the centring rule above a full-width
		// container to work in.
		this.cardLayout.addView(this.logoContainer);
		this.logoImage = new ImageView(this.context);
		this.logoImage.setImageBitmap(ResourceCache.loadBitmap(40));
		this.logoContainer.addView(this.logoImage, logoParams);
		// Despite its name, this field lays out bannerImage, not the logo: full width, with scaled
		// 30 side margins and 45 below.
		this.logoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.logoParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320, 0,
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 45 * DeviceUtils.getDensityDpi(this.context) / 320);
		this.bannerImage = new ImageView(this.context);
		this.bannerImage.setImageBitmap(ResourceCache.loadBitmap(45));
		this.cardLayout.addView(this.bannerImage, this.logoParams);
		// The register row is horizontal with its children centred vertically; it is 85 high after
		// scaling and inset 30 on each side.
		this.registerRow = new LinearLayout(this.context);
		this.registerRow.setOrientation(LinearLayout.HORIZONTAL);
		this.registerRow.setGravity(Gravity.CENTER_VERTICAL);
		this.registerRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				85 * DeviceUtils.getDensityDpi(this.context)/ 320);
		this.registerRowParams.setMargins(30* DeviceUtils.getDensityDpi(this.context) / 320,
				0, 30* DeviceUtils.getDensityDpi(this.context) / 320, 0);
		this.registerRow
				.setBackground(UiUtils
						.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(this.context)/ 320, 0,
								-11704409));
		this.cardLayout.addView(this.registerRow, this.registerRowParams);
		ImageView iconImage = new ImageView(this.context);
		iconImage.setImageBitmap(ResourceCache.loadBitmap(54));
		// One params object is shared by the icons of all three rows, so editing it changes every
		// icon's margins at once.
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		iconParams.setMargins(24* DeviceUtils.getDensityDpi(this.context) / 320, 0, 22* DeviceUtils.getDensityDpi(this.context) / 320, 0);
		this.registerRow.addView(iconImage, iconParams);
		ImageView arrowImage = new ImageView(this.context);
		arrowImage.setImageBitmap(ResourceCache.loadBitmap(62));
		// This addView overload builds params from the two sizes, so the arrow takes its own width
		// and the row's full height.
		this.registerRow.addView(arrowImage, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.registerText = new TextView(this.context);
		this.registerText.setText("账号注册");
		this.registerText.setId(LoginMenuView.registerButtonId);
		this.registerText.setTextColor(Color.WHITE);
		// setTextSize(int) uses scaled-pixel units, so the labels follow the user's font scale
		// rather than the densityDpi/320 formula used for the layout.
		this.registerText.setTextSize(18);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// textParams is shared by all three labels; its scaled 130 left margin places each label
		// after that row's icon and arrow.
		textParams.setMargins(130 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
		this.registerRow.addView(this.registerText, textParams);
		this.loginRow = new LinearLayout(this.context);
		this.loginRow.setOrientation(LinearLayout.HORIZONTAL);
		this.loginRow.setGravity(Gravity.CENTER_VERTICAL);
		this.loginRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				85 * DeviceUtils.getDensityDpi(this.context) / 320);
		// Unlike the register row, this adds a scaled 30 top margin to space the rows apart. The
		// same object is reused by quickGameRow, so both rows share one height and one set of
		// margins.
		this.loginRowParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320,
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 30 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		this.loginRow.setBackground(UiUtils.createRoundRectDrawable(
				15 * DeviceUtils.getDensityDpi(this.context) / 320, 0, -13585542));
		this.cardLayout.addView(this.loginRow, this.loginRowParams);
		iconImage = new ImageView(this.context);
		iconImage.setImageBitmap(ResourceCache.loadBitmap(51));
		this.loginRow.addView(iconImage, iconParams);
		arrowImage = new ImageView(this.context);
		arrowImage.setImageBitmap(ResourceCache.loadBitmap(62));
		this.loginRow.addView(arrowImage, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.loginText = new TextView(this.context);
		this.loginText.setText("账号登录");
		this.loginText.setId(LoginMenuView.loginButtonId);
		this.loginText.setTextColor(Color.WHITE);
		this.loginText.setTextSize(18);
		this.loginRow.addView(this.loginText, textParams);
		this.quickGameRow = new LinearLayout(this.context);
		this.quickGameRow.setOrientation(LinearLayout.HORIZONTAL);
		this.quickGameRow.setGravity(Gravity.CENTER_VERTICAL);
		this.quickGameRow.setBackground(UiUtils.createRoundRectDrawable(
				15 * DeviceUtils.getDensityDpi(this.context) / 320, 0,
				-2468790));
		// Reuses loginRowParams, giving the quick game row the same 85 height and 30 top gap as
		// the login row.
		this.cardLayout.addView(this.quickGameRow, this.loginRowParams);
		iconImage = new ImageView(this.context);
		iconImage.setImageBitmap(ResourceCache.loadBitmap(52));
		this.quickGameRow.addView(iconImage, iconParams);
		arrowImage = new ImageView(this.context);
		arrowImage.setImageBitmap(ResourceCache.loadBitmap(62));
		this.quickGameRow.addView(arrowImage, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.quickGameText = new TextView(this.context);
		this.quickGameText.setText("快速游戏");
		this.quickGameText.setId(LoginMenuView.quickGameButtonId);
		this.quickGameText.setTextColor(Color.WHITE);
		this.quickGameText.setTextSize(18);
		this.quickGameRow.addView(this.quickGameText, textParams);
		this.agreementParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.agreementParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320,
				15 * DeviceUtils.getDensityDpi(this.context) / 320, 30 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		this.agreementContainer = new RelativeLayout(this.context);
		// The container is full width so that the ALIGN_PARENT_LEFT rule below has the card's
		// width to align within.
		this.cardLayout.addView(this.agreementContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.agreementRow = new LinearLayout(this.context);
		this.agreementRow.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams agreementRowParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The margins sit on agreementRow's RelativeLayout params: a scaled 30 from the left and
		// 35 from the top.
		agreementRowParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320,
				35 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		agreementRowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		this.agreementContainer.addView(this.agreementRow, agreementRowParams);
		this.agreeText = new TextView(this.context);
		this.agreeText.setText("注册即同意");
		this.agreeText.setTextSize(16);
		this.agreeText.setTextColor(-10197916);
		this.agreementRow.addView(this.agreeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.agreementLink = new TextView(this.context);
		this.agreementLink.setId(LoginMenuView.agreementButtonId);
		this.agreementLink.setText("用户协议");
		this.agreementLink.setTextSize(16);
		this.agreementLink.setTextColor(-2468790);
		// Underline the agreement link
		this.agreementLink.getPaint().setFlags(8);
		this.agreementRow.addView(this.agreementLink, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Returns false, so a touch delivered here is not consumed and later listeners and click
	 * handling still run.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
