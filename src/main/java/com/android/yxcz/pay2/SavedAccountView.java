/*
 * Fixed-size white panel that shows a registration success notice with account and password texts.
 * The constructor builds a vertical column: a logo row, a dashed divider text, a success line, a
 * hint, two label/value rows and a large blank spacer. setCredentials later fills the two value
 * views. All sizes scale from the DeviceUtils density value over a 320 base.
 */
package com.android.yxcz.pay2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;

public final class SavedAccountView extends LinearLayout{
	private Context context;
	private LinearLayout panel,imageRow,detailBox,accountRow,passwordRow;
	private TextView title,divider,successText,hintText,accountLabel,accountValue,passwordLabel,passwordValue,spacer;
	private ImageView logo;
	
	/**
	 * Only sets the text of the two value views. Both exist once the constructor finishes, so this
	 * can be called any time after construction.
	 */
	public final void setCredentials(String account,String password)
	{
		accountValue.setText(account);
		passwordValue.setText(password);
	}
	
	public SavedAccountView(Context context)
	{
		super(context);
		this.context=context;
		panel=new LinearLayout(this.context);
		panel.setOrientation(VERTICAL);
		panel.setGravity(Gravity.CENTER_HORIZONTAL);
		panel.setBackgroundColor(0xffffffff);
		// The panel is square, each side 400/320 of the density value. For example, 480 gives 600
		// by 600 pixels.
		this.addView(panel,DeviceUtils.getDensityDpi(this.context)*400/320,DeviceUtils.getDensityDpi(this.context)*400/320);
		title=new TextView(this.context);
		title.setText("星海账号保存");
		title.setTextSize(18.0f);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		imageRow=new LinearLayout(this.context);
		panel.addView(imageRow,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		logo=new ImageView(this.context);
		logo.setImageBitmap(ResourceCache.loadBitmap(40));
		// The logo is 200 by 56 scaled units and is offset 30 units from the left and the top. At
		// a density value of 320 these are pixel counts as written.
		LinearLayout.LayoutParams params0=new LinearLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context)*200/320,DeviceUtils.getDensityDpi(this.context)*56/320);
		params0.setMargins(DeviceUtils.getDensityDpi(this.context)*30/320,DeviceUtils.getDensityDpi(this.context)*30/320,0,0);
		imageRow.addView(logo,params0);
		divider=new TextView(this.context);
		// The divider is a string of dashes drawn as text, so its length depends on the font
		// rather than on the panel width.
		divider.setText("-----------------------------------");
		divider.setTextColor(0xffaaaaaa);
		divider.setTypeface(Typeface.DEFAULT_BOLD);
		panel.addView(divider,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		successText=new TextView(this.context);
		successText.setText("恭喜您注册成功");
		successText.setTextColor(0xff000000);
		successText.setTextSize(12.0f);
		panel.addView(successText,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		detailBox=new LinearLayout(this.context);
		detailBox.setOrientation(VERTICAL);
		panel.addView(detailBox,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		hintText=new TextView(this.context);
		hintText.setText("  请妥善保管您的账号信息,您的账号如下:");
		hintText.setTextSize(12.0f);
		hintText.setTextColor(0xff000000);
		detailBox.addView(hintText,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Each detail row is horizontal, with a fixed label followed by a value view that
		// setCredentials fills.
		accountRow=new LinearLayout(this.context);
		accountRow.setOrientation(HORIZONTAL);
		detailBox.addView(accountRow,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		accountLabel=new TextView(this.context);
		accountLabel.setText("  账号:");
		accountLabel.setTextSize(12.0f);
		accountLabel.setTextColor(0xff000000);
		accountRow.addView(accountLabel,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		accountValue=new TextView(this.context);
		accountValue.setTextColor(0xff000000);
		accountRow.addView(accountValue,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		passwordRow=new LinearLayout(this.context);
		passwordRow.setOrientation(HORIZONTAL);
		detailBox.addView(passwordRow,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		passwordLabel=new TextView(this.context);
		passwordLabel.setText("  密码:");
		passwordLabel.setTextSize(12.0f);
		passwordLabel.setTextColor(0xff000000);
		passwordRow.addView(passwordLabel,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The value views set no text size, so they use the TextView default rather than the 12sp
		// of their labels.
		passwordValue=new TextView(this.context);
		passwordValue.setTextColor(0xff000000);
		passwordRow.addView(passwordValue,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Blank 36sp text that reserves vertical space at the bottom of the panel.
		spacer=new TextView(this.context);
		spacer.setTextSize(36.0f);
		spacer.setText("          ");
		panel.addView(spacer,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	}
}
