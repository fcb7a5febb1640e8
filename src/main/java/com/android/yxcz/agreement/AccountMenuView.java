/*
 * Builds a login and registration menu card entirely in the constructor. A white rounded vertical
 * container holds, top to bottom, a centered logo, a banner image, three colored rows for
 * register, login and quick play, and a bottom line with an underlined agreement link. Each row
 * holds an icon, an arrow image and a white label, and the rows reuse shared layout-params objects
 * so their edges and spacing line up. Layout sizes are design values scaled by screen density,
 * while text sizes are given in sp. The labels and link carry fixed ids that a click handler can
 * tell apart by getId().
 */
package com.android.yxcz.agreement;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

/* 登录注册弹窗(纯色背景) */
public final class AccountMenuView extends LinearLayout implements View.OnClickListener,View.OnTouchListener{
	/**
	 * Fixed ids set on the three row labels and the agreement link, so a handler can tell them
	 * apart by getId().
	 */
	private static final int REGISTER_ID = 130;
	private static final int LOGIN_ID = 131;
	private static final int QUICK_GAME_ID = 132;
	private static final int AGREEMENT_ID = 133;
	
	private Context context = null;
	
	/**
	 * Layout params kept as fields after construction; rowParams is shared by the login and
	 * quick-play rows, so changing it changes both.
	 */
	private LinearLayout.LayoutParams containerParams = null;
	private LinearLayout.LayoutParams bannerParams = null;
	private LinearLayout.LayoutParams bottomParams = null;
	private LinearLayout.LayoutParams rowParams = null;
	private LinearLayout.LayoutParams registerRowParams = null;
	
	private RelativeLayout logoLayout = null;
	private RelativeLayout bottomLayout = null;
	
	private ImageView bannerImage = null;
	private ImageView logoImage = null;
	
	private LinearLayout menuContainer = null;
	private LinearLayout loginRow = null;
	private LinearLayout quickGameRow = null;
	private LinearLayout registerRow = null;
	private TextView registerText = null;
	private TextView loginText = null;
	private TextView quickGameText = null;
	private CheckBox agreementCheckBox = null;
	private TextView hintText = null;
	private LinearLayout agreementRow = null;
	private TextView agreeText = null;
	private TextView agreementLink = null;
	
	/**
	 * Builds the whole menu in code. Every size is a design value scaled by densityDpi/320, with
	 * the multiply done first so integer division drops only the final fraction. For example, 800
	 * gives 1200 px at 480 dpi and 400 px at 160 dpi.
	 */
	public AccountMenuView(Context context) {
		super(context);
		this.context = context;
		
		// The container is a fixed card of 800 by 490 design units, e.g. 1200 by 735 px at 480
		// dpi, and every child below is stacked into it in the order it is added.
		this.menuContainer = new LinearLayout(this.context);
		this.containerParams = new LinearLayout.LayoutParams(
				(DeviceUtils.getDensityDpi(this.context) * 800)/320,(DeviceUtils.getDensityDpi(this.context) * 490)/320);
		// The corner radius 5 is passed as raw pixels, not scaled like the rows' radius of 15
		// design units.
		this.menuContainer.setBackground(UiUtils.createRoundRectDrawable(5, 0, Color.WHITE));
		this.menuContainer.setOrientation(VERTICAL);
		this.addView(this.menuContainer,this.containerParams);
		
		// 图标
		this.logoLayout = new RelativeLayout(this.context);
		// Inside its RelativeLayout wrapper the logo is centered by CENTER_IN_PARENT, and the top
		// 13 and bottom 5 unit margins set the space above and below it.
		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
				(DeviceUtils.getDensityDpi(this.context) * 265)/320,(DeviceUtils.getDensityDpi(this.context) * 90)/320);
		logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		logoParams.setMargins(0, (13*DeviceUtils.getDensityDpi(this.context))/320, 0, (5*DeviceUtils.getDensityDpi(this.context))/320);
		// Added without params, so the wrapper gets the vertical LinearLayout defaults of full
		// width and wrapped height, which lets the logo center across the card's width.
		this.menuContainer.addView(this.logoLayout);
		this.logoImage = new ImageView(this.context);
		this.logoImage.setImageBitmap(ResourceCache.loadBitmap(40));
		this.logoLayout.addView(this.logoImage, logoParams);
		
		// 横幅
		this.bannerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Side margins of 45 units match the rows below, so banner and buttons share the same left
		// and right edges; 20 units of space follow under the banner.
		this.bannerParams.setMargins((45*DeviceUtils.getDensityDpi(this.context))/320, 0, (45*DeviceUtils.getDensityDpi(this.context))/320, (20*DeviceUtils.getDensityDpi(this.context))/320);
		this.bannerImage = new ImageView(this.context);
		this.bannerImage.setImageBitmap(ResourceCache.loadBitmap(45));
		this.menuContainer.addView(this.bannerImage, this.bannerParams);
		
		// 账号注册按钮
		this.registerRow = new LinearLayout(this.context);
		this.registerRow.setOrientation(LinearLayout.HORIZONTAL);
		this.registerRow.setGravity(Gravity.CENTER_VERTICAL);
		// The register row has no top margin, unlike the login and quick-play rows, which get a
		// 15-unit gap from rowParams; 85 units high is 127 px at 480 dpi (85*480/320 = 127.5,
		// truncated).
		this.registerRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (85*DeviceUtils.getDensityDpi(this.context))/320);
		this.registerRowParams.setMargins((45*DeviceUtils.getDensityDpi(this.context))/320, 0, (45*DeviceUtils.getDensityDpi(this.context))/320, 0);
		// Negative color literals are packed ARGB ints, in the same form as Color.WHITE.
		this.registerRow.setBackground(UiUtils.createRoundRectDrawable((15*DeviceUtils.getDensityDpi(this.context))/320, 0, -11704409));
		this.menuContainer.addView(this.registerRow, this.registerRowParams);
		
		ImageView accountIcon = new ImageView(this.context);
		accountIcon.setImageBitmap(ResourceCache.loadBitmap(54));
		// One params object is shared by the icons of all three rows, giving each a 24-unit left
		// and 22-unit right margin; editing it later moves all three icons.
		LinearLayout.LayoutParams accountIconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		accountIconParams.setMargins((24*DeviceUtils.getDensityDpi(this.context))/320, 0, (22*DeviceUtils.getDensityDpi(this.context))/320, 0);
		this.registerRow.addView(accountIcon,accountIconParams);
		
		ImageView arrow =  new ImageView(this.context);
		arrow.setImageBitmap(ResourceCache.loadBitmap(62));
		// The arrow fills the row's full 85-unit height and keeps its bitmap's own width.
		this.registerRow.addView(arrow, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		
		this.registerText = new TextView(this.context);
		this.registerText.setText("账号注册");
		this.registerText.setId(REGISTER_ID);
		this.registerText.setTextColor(Color.WHITE);
		// setTextSize(float) reads the value as sp, so labels follow the user's font scale rather
		// than the density formula used for layout sizes.
		this.registerText.setTextSize(18);
		// Shared by all three labels: the 150-unit left margin puts each label the same distance
		// after its arrow.
		LinearLayout.LayoutParams registerButtonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		registerButtonParams.setMargins((150*DeviceUtils.getDensityDpi(this.context))/320, 0, 0, 0);
		this.registerRow.addView(this.registerText, registerButtonParams);
		
		// 账号登录按钮
		this.loginRow = new LinearLayout(this.context);
		this.loginRow.setOrientation(LinearLayout.HORIZONTAL);
		this.loginRow.setGravity(Gravity.CENTER_VERTICAL);
		// The 15-unit top gap separates the login row from the register row; the same object is
		// reused for the quick-play row.
		this.rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (85*DeviceUtils.getDensityDpi(this.context))/320);
		this.rowParams.setMargins((45*DeviceUtils.getDensityDpi(this.context))/320, (15*DeviceUtils.getDensityDpi(this.context))/320, (45*DeviceUtils.getDensityDpi(this.context))/320, 0);
		this.loginRow.setBackground(UiUtils.createRoundRectDrawable((15*DeviceUtils.getDensityDpi(this.context))/320, 0, -13585542));
		this.menuContainer.addView(this.loginRow, this.rowParams);
		
		ImageView accountLogin = new ImageView(this.context);
		accountLogin.setImageBitmap(ResourceCache.loadBitmap(51));
		this.loginRow.addView(accountLogin,accountIconParams);
		
		ImageView arrow_1 =  new ImageView(this.context);
		arrow_1.setImageBitmap(ResourceCache.loadBitmap(62));
		this.loginRow.addView(arrow_1, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		
		this.loginText = new TextView(this.context);
		this.loginText.setText("账号登录");
		this.loginText.setId(LOGIN_ID);
		this.loginText.setTextColor(Color.WHITE);
		this.loginText.setTextSize(18);
		this.loginRow.addView(this.loginText, registerButtonParams);
		
		// 快速游戏按钮
		this.quickGameRow = new LinearLayout(this.context);
		this.quickGameRow.setOrientation(LinearLayout.HORIZONTAL);
		this.quickGameRow.setGravity(Gravity.CENTER_VERTICAL);
		// This background uses the same color value as the agreement link text.
		this.quickGameRow.setBackground(UiUtils.createRoundRectDrawable((15*DeviceUtils.getDensityDpi(this.context))/320, 0, -2468790));
		this.menuContainer.addView(this.quickGameRow, this.rowParams);
		
		ImageView playGame = new ImageView(this.context);
		playGame.setImageBitmap(ResourceCache.loadBitmap(52));
		this.quickGameRow.addView(playGame,accountIconParams);
		
		ImageView arrow_2 =  new ImageView(this.context);
		arrow_2.setImageBitmap(ResourceCache.loadBitmap(62));
		this.quickGameRow.addView(arrow_2, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		
		this.quickGameText = new TextView(this.context);
		this.quickGameText.setText("快速游戏");
		this.quickGameText.setId(QUICK_GAME_ID);
		this.quickGameText.setTextColor(Color.WHITE);
		this.quickGameText.setTextSize(18);
		this.quickGameRow.addView(this.quickGameText, registerButtonParams);
		
		// 服务协议
		this.bottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.bottomParams.setMargins((30*DeviceUtils.getDensityDpi(this.context))/320,
				(15*DeviceUtils.getDensityDpi(this.context))/320, (30*DeviceUtils.getDensityDpi(this.context))/320, 0);
		
		this.bottomLayout = new RelativeLayout(this.context);
		this.menuContainer.addView(this.bottomLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		this.agreementRow = new LinearLayout(this.context);
		this.agreementRow.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams agreementRowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The 45-unit left margin lines the agreement text up with the rows' left edge, and
		// ALIGN_PARENT_LEFT pins it to the wrapper's left side.
		agreementRowParams.setMargins((45*DeviceUtils.getDensityDpi(this.context))/320, (15*DeviceUtils.getDensityDpi(this.context))/320, 0, 0);
		agreementRowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		this.bottomLayout.addView(this.agreementRow,agreementRowParams);
		
		this.agreeText = new TextView(this.context);
		this.agreeText.setText("注册即同意");
		this.agreeText.setTextSize(16);
		this.agreeText.setTextColor(-10197916);
		this.agreementRow.addView(this.agreeText,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		this.agreementLink = new TextView(this.context);
		this.agreementLink.setId(AGREEMENT_ID);
		this.agreementLink.setText("用户协议");
		this.agreementLink.setTextSize(16);
		this.agreementLink.setTextColor(-2468790);
		// setFlags replaces the whole paint flag set instead of adding to it, so this paint ends
		// up with only the underline flag.
		this.agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		this.agreementRow.addView(this.agreementLink,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final void onClick(View view) {
		
	}

	/**
	 * Returning false leaves touch events unconsumed, so the touched view's own handling still
	 * runs.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
