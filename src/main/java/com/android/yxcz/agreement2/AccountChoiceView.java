/*
 * Builds, entirely in code, an account choice card with no XML. A fixed-size white rounded card is
 * centred in a full-size RelativeLayout. It holds a logo, a divider image, three coloured rows
 * labelled for registering, logging in and quick play, and a footer line that ends in underlined
 * text. Every size and margin is written in pixels for a 320 dpi screen and scaled by
 * DeviceUtils.getDensityDpi(context) / 320. The rows and the underlined text get fixed ids 130 to
 * 133. onTouch only returns false, and onClick is empty.
 */
package com.android.yxcz.agreement2;

import android.content.Context;
import android.graphics.Paint;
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

/**
 * 账号选择窗口
 */
public final class AccountChoiceView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

	private Context context;
	
	private LinearLayout card;
	private RelativeLayout logoLayout;
	private ImageView logoView;
	
	private LinearLayout.LayoutParams dividerParams;
	private ImageView dividerView;
	
	private LinearLayout.LayoutParams registerRowParams;
	private LinearLayout registerRow;
	private TextView registerText;
	/**
	 * These static ints are handed to setId so each row and the underlined text can be told apart
	 * through getId(). They are plain numbers, not generated resource ids.
	 */
	private static int registerButtonId = 130;
	
	private LinearLayout.LayoutParams rowParams;
	private LinearLayout loginRow;
	private TextView loginText;
	private static int loginButtonId = 131;
	
	private LinearLayout quickGameRow;
	private TextView quickGameText;
	private static int quickGameButtonId = 132;
	
	private LinearLayout.LayoutParams footerParams;
	private RelativeLayout footerLayout;
	private LinearLayout agreementRow;
	private TextView agreeText;
	private TextView userAgreementText;
	private static int userAgreementId = 133;
	
	private LinearLayout.LayoutParams wrapParams;
	
	private TextView hintText;
	private CheckBox agreeCheckBox;
	
	public AccountChoiceView(Context context) {
		super(context);
		this.context = context;
		
		// 卡片
		card = new LinearLayout(this.context);
		LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
				660 * DeviceUtils.getDensityDpi(this.context) / 320, 
				624 * DeviceUtils.getDensityDpi(this.context) / 320);
		// The corner radius 15 is passed unscaled here, while the three rows below scale theirs by
		// density.
		card.setBackground(UiUtils.createRoundRectDrawable(15.0F, 0f, 0xFFFFFFFF));
		card.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout relativeLayout = new RelativeLayout(this.context);
		// The wrapper fills this whole view, so CENTER_IN_PARENT on the card centres it on the
		// full area.
		this.addView(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The card is 660 x 624 at 320 dpi. At 480 dpi it becomes 660*480/320 = 990 by 624*480/320
		// = 936 pixels. Multiplying before dividing loses only the integer truncation; for
		// example, 85 at 240 dpi gives 63, not 63.75.
		RelativeLayout.LayoutParams relativeLayoutParams = 
				new RelativeLayout.LayoutParams(
						660 * DeviceUtils.getDensityDpi(this.context) / 320, 
						624 * DeviceUtils.getDensityDpi(this.context) / 320);
		relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(card, relativeLayoutParams);
		
		// 顶部
		logoLayout = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(
				288 * DeviceUtils.getDensityDpi(this.context) / 320, 
				90 * DeviceUtils.getDensityDpi(this.context) / 320);
		logoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// These margins belong to the logo image inside the 288 x 90 logoLayout. logoLayout itself
		// is added to the card with default params.
		logoLayoutParams.setMargins(
				0, 28 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 
				20 * DeviceUtils.getDensityDpi(this.context) / 320);
		card.addView(logoLayout);
		logoView = new ImageView(this.context);
		logoView.setImageBitmap(ResourceCache.loadBitmap(70));
		logoLayout.addView(logoView, logoLayoutParams);
		
		// The 45-unit bottom margin is the only gap above the register row, because that row has a
		// top margin of 0.
		dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dividerParams.setMargins(
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 
				45 * DeviceUtils.getDensityDpi(this.context) / 320);
		
		// 分割线
		dividerView = new ImageView(this.context);
		dividerView.setImageBitmap(ResourceCache.loadBitmap(45));
		card.addView(dividerView, dividerParams);
		
		// 注册
		registerRow = new LinearLayout(this.context);
		registerRow.setId(registerButtonId);
		registerRow.setOrientation(LinearLayout.HORIZONTAL);
		registerRow.setGravity(Gravity.CENTER_VERTICAL);
		// The register row follows the divider directly, so unlike rowParams it carries no top
		// margin.
		registerRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				85 * DeviceUtils.getDensityDpi(this.context) / 320);
		registerRowParams.setMargins(
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		registerRow.setBackground(
				UiUtils.createRoundRectDrawable(
						15 * DeviceUtils.getDensityDpi(this.context) / 320, 0f, 0xFF4D67A7));
		card.addView(registerRow, registerRowParams);
		
		ImageView registerIcon = new ImageView(this.context);
		registerIcon.setImageBitmap(ResourceCache.loadBitmap(54));
		// One wrapParams instance is handed to all three row icons. Changing its margins moves the
		// icon in every row.
		wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		wrapParams.setMargins(
				24 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 
				22 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		registerRow.addView(registerIcon, wrapParams);
		ImageView registerDivider = new ImageView(this.context);
		registerDivider.setImageBitmap(ResourceCache.loadBitmap(62));
		// The separator matches the parent height, so it stretches to the full 85-unit row.
		registerRow.addView(registerDivider, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		registerText = new TextView(this.context);
		registerText.setText("账号注册");
		registerText.setTextColor(0xFFFFFFFF);
		registerText.setTextSize(18);
		// The same params instance is reused for loginText and quickGameText. Its 140-unit left
		// margin keeps all three labels at the same offset.
		LinearLayout.LayoutParams registerTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
		registerTextParams.setMargins(
				140 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
		registerRow.addView(registerText, registerTextParams);
		
		// 登录
		loginRow = new LinearLayout(this.context);
		loginRow.setId(loginButtonId);
		loginRow.setOrientation(LinearLayout.HORIZONTAL);
		loginRow.setGravity(Gravity.CENTER_VERTICAL);
		// This instance is shared by loginRow and quickGameRow. Its 30-unit top margin makes the
		// gap between consecutive buttons, and editing it changes both rows.
		rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				85 * DeviceUtils.getDensityDpi(this.context) / 320);
		rowParams.setMargins(
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		loginRow.setBackground(
				UiUtils.createRoundRectDrawable(
						15 * DeviceUtils.getDensityDpi(this.context) / 320, 0f, 0xFF30B37A));
		card.addView(loginRow, rowParams);
		
		ImageView loginIcon = new ImageView(this.context);
		loginIcon.setImageBitmap(ResourceCache.loadBitmap(51));
		loginRow.addView(loginIcon, wrapParams);
		ImageView registerDivider1 = new ImageView(this.context);
		registerDivider1.setImageBitmap(ResourceCache.loadBitmap(62));
		loginRow.addView(registerDivider1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		loginText = new TextView(this.context);
		loginText.setText("账号登录");
		loginText.setTextColor(0xFFFFFFFF);
		loginText.setTextSize(18);
		loginRow.addView(loginText, registerTextParams);
		
		// 快速游戏
		quickGameRow = new LinearLayout(this.context);
		quickGameRow.setId(quickGameButtonId);
		quickGameRow.setOrientation(LinearLayout.HORIZONTAL);
		quickGameRow.setGravity(Gravity.CENTER_VERTICAL);
		quickGameRow.setBackground(
				UiUtils.createRoundRectDrawable(
						15 * DeviceUtils.getDensityDpi(this.context) / 320, 0f, 0xFFDA544A));
		// Reusing rowParams gives this row the same size and top gap as the login row.
		card.addView(quickGameRow, rowParams);
		
		ImageView quickGameIcon = new ImageView(this.context);
		quickGameIcon.setImageBitmap(ResourceCache.loadBitmap(52));
		quickGameRow.addView(quickGameIcon, wrapParams);
		ImageView registerDivider2 = new ImageView(this.context);
		registerDivider2.setImageBitmap(ResourceCache.loadBitmap(62));
		quickGameRow.addView(registerDivider2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		quickGameText = new TextView(this.context);
		quickGameText.setText("快速游戏");
		quickGameText.setTextColor(0xFFFFFFFF);
		quickGameText.setTextSize(18);
		quickGameRow.addView(quickGameText, registerTextParams);
		
		// 用户协议
		footerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		footerParams.setMargins(
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 
				15 * DeviceUtils.getDensityDpi(this.context) / 320, 
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		footerLayout = new RelativeLayout(this.context);
		// The footer is added with MATCH_PARENT/WRAP_CONTENT and no margins. The visible offset of
		// the agreement line (30 left, 35 top) comes from agreementRowParams.
		card.addView(footerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		agreementRow = new LinearLayout(this.context);
		agreementRow.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams agreementRowParams = 
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		agreementRowParams.setMargins(
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 
				35 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		agreementRowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		footerLayout.addView(agreementRow, agreementRowParams);
		agreeText = new TextView(this.context);
		agreeText.setText("注册即同意");
		agreeText.setTextSize(16);
		agreeText.setTextColor(0xFF646464);
		agreementRow.addView(agreeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		userAgreementText = new TextView(this.context);
		userAgreementText.setId(userAgreementId);
		userAgreementText.setText("用户协议");
		userAgreementText.setTextSize(16);
		userAgreementText.setTextColor(0xFFDA544A);
		// setFlags overwrites the paint's whole flag set with the underline flag; it does not add
		// to the existing flags.
		userAgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreementRow.addView(userAgreementText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Returning false leaves every touch unconsumed, so the event continues to the view's own
		// handling.
		return false;
	}

	@Override
	public final void onClick(View v) {
		
	}

}
