/*
 * Builds a fixed-size card showing a rounded header. On its left is the stored user name followed
 * by a logging-in message, and on its right an icon with a switch-account label. Every size is a
 * design value multiplied by DeviceUtils.getDensityDpi(context) and divided by 320, so at 320 the
 * design value comes out unchanged. All views are created once in the constructor. The click and
 * touch callbacks carry no behaviour, and onTouch returning false leaves touch events unconsumed.
 */
package com.android.yxcz.agreement2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;
import com.android.image.utils.UserMsgStore;

public final class LoginProgressView extends LinearLayout
  implements View.OnClickListener, View.OnTouchListener
{
  private Context context;
  private LinearLayout cardLayout;
  private LinearLayout headerLayout;
  private LinearLayout.LayoutParams headerParams;
  private LinearLayout.LayoutParams nameParams;
  private TextView nameText;
  private TextView loadingText;
  private TextView switchText;
  private ImageView switchIcon;
  private LinearLayout.LayoutParams iconParams;
  /**
   * IDs 140 to 142 let views be found by ID; WelcomeView declares the same three numbers.
   */
  private static int NAME_VIEW_ID = 140;
  private static int HINT_VIEW_ID = NAME_VIEW_ID + 1;
  private static int SWITCH_ROW_ID = HINT_VIEW_ID + 1;
  private LinearLayout.LayoutParams spareParams;

  public LoginProgressView(Context context)
  {
    super(context);
    this.context = context;
    new LinearLayout.LayoutParams(DeviceUtils.getDensityDpi(context) * 644 / 320, LinearLayout.LayoutParams.MATCH_PARENT);
    RelativeLayout rootLayout = new RelativeLayout(context);
    addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    cardLayout = new LinearLayout(context);
    // The card is 644 by 624 design units, centred horizontally 34 units below the top. With a
    // density value of 480 that is 966 by 936 pixels and a 51-pixel margin, because the
    // multiplication happens before the integer division.
    RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(context) * 644 / 320, DeviceUtils.getDensityDpi(context) * 624 / 320);
    cardParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    cardParams.setMargins(0, DeviceUtils.getDensityDpi(context) * 34 / 320, 0, 0);
    rootLayout.addView(cardLayout, cardParams);
    headerLayout = new LinearLayout(context);
    headerLayout.setOrientation(LinearLayout.HORIZONTAL);
    headerLayout.setGravity(Gravity.CENTER_VERTICAL);
    // The corner radius is 50 units, so at a density of 480 the 150-pixel-tall header gets
    // 75-pixel corners, half its height.
    headerLayout.setBackground(UiUtils.createRoundRectDrawable(50 * DeviceUtils.getDensityDpi(context) / 320, 0.0F, -1));
    headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(context) * 100 / 320);
    headerParams.setMargins(0, DeviceUtils.getDensityDpi(context) * 34 / 320, DeviceUtils.getDensityDpi(context) * 30 / 320, 0);
    // The header takes the card's full width and a fixed 100-unit height that the greeting and
    // switch rows fill.
    cardLayout.addView(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(context) * 100 / 320);
    // A RelativeLayout inside the horizontal header lets the greeting pin to the left edge and
    // the switch row pin to the right edge independently of each other.
    RelativeLayout headerContent = new RelativeLayout(context);
    headerLayout.addView(headerContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    LinearLayout greetingLayout = new LinearLayout(context);
    greetingLayout.setOrientation(LinearLayout.HORIZONTAL);
    // The name and suffix are centred inside the greeting row, which matches the header's
    // height.
    greetingLayout.setGravity(Gravity.CENTER);
    RelativeLayout.LayoutParams greetingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    greetingParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    greetingParams.setMargins(DeviceUtils.getDensityDpi(context) * 30 / 320, 0, 0, 0);
    headerContent.addView(greetingLayout, greetingParams);
    nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    nameParams.setMargins(DeviceUtils.getDensityDpi(context) * 40 / 320, 0, 0, 0);
    nameText = new TextView(context);
    nameText.setId(NAME_VIEW_ID);
    // The name is read once here, so a user change after construction is not shown until a new
    // view is built.
    nameText.setText(UserMsgStore.getUser(context));
    nameText.setSingleLine(true);
    nameText.setTextColor(-1812677);
    nameText.setTextSize(14.0F);
    greetingLayout.addView(nameText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    loadingText = new TextView(context);
    loadingText.setId(HINT_VIEW_ID);
    loadingText.setText("，正在登录...");
    loadingText.setSingleLine(true);
    loadingText.setTextSize(14.0F);
    loadingText.setTextColor(Color.BLACK);
    // The suffix is added right after the name with no margin, so the two read as one sentence.
    greetingLayout.addView(loadingText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    iconParams.setMargins(DeviceUtils.getDensityDpi(context) * 100 / 320, 0, 0, 0);
    RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // Pinned right with a 30-unit margin, mirroring the greeting row's 30-unit left margin.
    switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    switchParams.setMargins(0, 0, DeviceUtils.getDensityDpi(context) * 30 / 320, 0);
    LinearLayout switchLayout = new LinearLayout(context);
    switchLayout.setGravity(Gravity.CENTER);
    switchLayout.setId(SWITCH_ROW_ID);
    headerContent.addView(switchLayout, switchParams);
    switchIcon = new ImageView(context);
    // The switch icon wraps its content, so its on-screen size follows the loaded bitmap's size.
    Bitmap switchBitmap = ResourceCache.loadBitmap(48);
    switchIcon.setImageBitmap(switchBitmap);
    switchLayout.addView(switchIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    switchText = new TextView(context);
    switchText.setText("切换账号");
    switchText.setSingleLine(true);
    switchText.setTextSize(12.0F);
    switchText.setTextColor(-5592406);
    // The label follows the icon inside a centred row, so icon and label stay together at the
    // header's right edge.
    switchLayout.addView(switchText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public final void onClick(View view)
  {
    // The clicked view's ID is read but nothing branches on it, so a click has no effect here.
    view.getId();
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // Returning false leaves the event unconsumed, so the view's own handling, including clicks,
    // still runs.
    return false;
  }
}
