/*
 * Builds the same card as LoginProgressView, but its rounded header holds only the stored user
 * name followed by a welcome-back message, with no switch-account row. Sizes are design values
 * times DeviceUtils.getDensityDpi(context) divided by 320. The click and touch callbacks do
 * nothing beyond reading an ID or returning false.
 */
package com.android.yxcz.agreement2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;
import com.android.image.utils.UserMsgStore;

public final class WelcomeView extends LinearLayout
  implements View.OnClickListener, View.OnTouchListener
{
  private Context context;
  private LinearLayout cardLayout;
  private LinearLayout headerLayout;
  private LinearLayout.LayoutParams headerParams;
  private LinearLayout.LayoutParams nameParams;
  private TextView nameText;
  private TextView hintText;
  private TextView spareTextView;
  private LinearLayout.LayoutParams spareParams;
  private static int NAME_VIEW_ID = 140;
  private static int HINT_VIEW_ID = NAME_VIEW_ID + 1;
  private static int SPARE_VIEW_ID = HINT_VIEW_ID + 1;
  private String spareLabel;

  public WelcomeView(Context context)
  {
    super(context);
    this.context = context;
    cardLayout = new LinearLayout(context);
    new LinearLayout.LayoutParams(DeviceUtils.getDensityDpi(context) * 660 / 320, LinearLayout.LayoutParams.MATCH_PARENT);
    RelativeLayout rootLayout = new RelativeLayout(context);
    addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The card is 644 by 624 units, centred horizontally 34 units from the top; at a density of
    // 480 that is 966 by 936 pixels.
    RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(context) * 644 / 320, DeviceUtils.getDensityDpi(context) * 624 / 320);
    cardParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    cardParams.setMargins(0, DeviceUtils.getDensityDpi(context) * 34 / 320, 0, 0);
    rootLayout.addView(cardLayout, cardParams);
    headerLayout = new LinearLayout(context);
    headerLayout.setOrientation(LinearLayout.HORIZONTAL);
    // The name and suffix are centred vertically inside the 100-unit-high header.
    headerLayout.setGravity(Gravity.CENTER_VERTICAL);
    headerLayout.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(context) * 50 / 320, 0.0F, -1));
    headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(context) * 100 / 320);
    // Unlike in LoginProgressView, the header here is added with these params, so it gets 30-unit
    // side margins and a 100-unit height.
    headerParams.setMargins(DeviceUtils.getDensityDpi(context) * 30 / 320, 0, DeviceUtils.getDensityDpi(context) * 30 / 320, 0);
    cardLayout.addView(headerLayout, headerParams);
    nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    nameParams.setMargins(DeviceUtils.getDensityDpi(context) * 40 / 320, 0, 0, 0);
    nameText = new TextView(context);
    nameText.setId(NAME_VIEW_ID);
    nameText.setText(UserMsgStore.getUser(context));
    nameText.setSingleLine(true);
    nameText.setTextColor(-1812677);
    nameText.setTextSize(14.0F);
    // The name is added with nameParams, which gives it a 40-unit gap from the header's left edge;
    // at a density of 480 that is 60 pixels.
    headerLayout.addView(nameText, nameParams);
    hintText = new TextView(context);
    hintText.setId(HINT_VIEW_ID);
    hintText.setText("，欢迎回来!");
    hintText.setSingleLine(true);
    hintText.setTextSize(14.0F);
    hintText.setTextColor(Color.BLACK);
    // The suffix follows the name with no gap, so the two read as one line.
    headerLayout.addView(hintText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public final void onClick(View view)
  {
    // The ID is read but not used, so clicks have no effect.
    view.getId();
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // Returning false leaves touch events unconsumed.
    return false;
  }
}
