package com.android.yxcz.agreement;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;
import com.android.image.utils.UserMsgStore;

/**
 * Panel showing the stored account name, then "logging in", an icon and a switch-account label,
 * all in one rounded row. Sizes use the same dpi * n / 320 scaling as RealNameView.
 */
public final class LoginProgressView extends LinearLayout
  implements View.OnClickListener, View.OnTouchListener
{
  private static int accountTextId = 140;
  private LinearLayout.LayoutParams accountParams;
  private TextView accountText;
  private Context context;
  private static int loggingInTextId = 141;
  private TextView loggingInText;
  private LinearLayout.LayoutParams iconParams;
  private ImageView iconView;
  private LinearLayout.LayoutParams rootParams;
  private LinearLayout rootLayout;
  private static int switchAccountId = 142;
  private TextView switchAccountText;
  private LinearLayout rowLayout;
  private LinearLayout.LayoutParams rowParams;
  
   public LoginProgressView(Context context)
	  {
	    super(context);
	    this.context = context;
	    this.rootLayout = new LinearLayout(this.context);
	    // 800 x 490 px at 320 dpi, the same outer size as RealNameView.
	    this.rootParams = new LinearLayout.LayoutParams(800 * DeviceUtils.getDensityDpi(this.context) / 320,
	    											   490 * DeviceUtils.getDensityDpi(this.context) / 320);
	    this.rootLayout.setOrientation(LinearLayout.VERTICAL);
	    addView(this.rootLayout, this.rootParams);
	    this.rowLayout = new LinearLayout(this.context);
	    this.rowLayout.setOrientation(LinearLayout.HORIZONTAL);
	    // Gravity.CENTER_VERTICAL puts all four row children on one vertical centre line.
	    this.rowLayout.setGravity(Gravity.CENTER_VERTICAL);
	    // Radius 50 is half the row height of 100, so the row ends are fully rounded. At 320 dpi
	    // that is 100 px tall with a 50 px radius.
	    this.rowLayout.setBackground(UiUtils.createRoundRectDrawable(50 * DeviceUtils.getDensityDpi(this.context) / 320, 0.0F, -1));
	    this.rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * DeviceUtils.getDensityDpi(this.context) / 320);
	    this.rowParams.setMargins(60 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 30 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
	    this.rootLayout.addView(this.rowLayout, this.rowParams);
	    this.accountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    this.accountParams.setMargins(50 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
	    this.accountText = new TextView(this.context);
	    this.accountText.setId(accountTextId);
	    this.accountText.setText(UserMsgStore.getUser(this.context));
	    this.accountText.setSingleLine(true);
	    this.accountText.setTextColor(-3405302);
	    this.accountText.setTextSize(14.0F);
	    this.rowLayout.addView(this.accountText, this.accountParams);
	    this.loggingInText = new TextView(this.context);
	    this.loggingInText.setId(loggingInTextId);
	    // Starts with a full-width comma so it reads on from the account name added just before
	    // it. Keep this addView order.
	    this.loggingInText.setText("，正在登录...");
	    this.loggingInText.setSingleLine(true);
	    this.loggingInText.setTextSize(14.0F);
	    this.loggingInText.setTextColor(Color.BLACK);
	    this.rowLayout.addView(this.loggingInText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    this.iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    // A 170 px left margin (at 320 dpi) pushes the icon and the switch label toward the right
	    // end of the row.
	    this.iconParams.setMargins(170 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
	    this.iconView = new ImageView(this.context);
	    this.iconView.setImageBitmap(ResourceCache.loadBitmap(48));
	    this.rowLayout.addView(this.iconView, this.iconParams);
	    this.switchAccountText = new TextView(this.context);
	    this.switchAccountText.setText("切换账号");
	    this.switchAccountText.setSingleLine(true);
	    this.switchAccountText.setId(switchAccountId);
	    this.switchAccountText.setTextSize(12.0F);
	    this.switchAccountText.setTextColor(-5592406);
	    this.rowLayout.addView(this.switchAccountText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
	  }

	  @Override
	  public final void onClick(View view)
	  {
	    view.getId();
	  }

	  @Override
	  public final boolean onTouch(View view, MotionEvent motionEvent)
	  {
	    // Returns false, so touches on this view are never consumed here.
	    return false;
	  }
}
