/*
 * Shows a white screen with an exit text button at the top and three gift buttons stacked in the
 * centre, all built in code with sizes scaled by screen density. onClick routes clicks by view ID:
 * exit finishes the activity, and each gift button sends one payment request through ReqPayManager
 * with its own product string and amount, reporting to a new GiftPayListener. Touch listeners
 * change the gift buttons' backgrounds while they are pressed. buildLayout builds the same view
 * tree that onCreate builds inline.
 */
package com.android.yxcz.login;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.game.paymanager.ReqPayManager;
import com.android.image.utils.DeviceUtils;
import com.android.yxcz.pay2.GiftPayView;
import com.android.yxcz.pay2.StyledEditText;

public class ListProActivity extends Activity  implements View.OnClickListener
{
  private static String logTag = ListProActivity.class.getSimpleName();
  /**
   * View IDs for the exit and gift buttons. onClick matches them with case labels that repeat
   * these values, because non-final static fields cannot be case labels, so change both together.
   */
  private static int exitButtonId = 7667777;
  private static int giftButton1Id = 7667779;
  private static int giftButton2Id = 7667780;
  private static int giftButton3Id = 7667781;
  private TextView subtitleView;
  private GiftPayView sessionHelper;
  private StyledEditText statusView;
  private TextView giftButton1;
  private TextView giftButton2;
  private TextView giftButton3;
  private boolean visible;
  private String pendingText;
  private int pendingCount;
  private RelativeLayout rootLayout;
  private LinearLayout contentLayout;
  private LinearLayout topBar;
  private RelativeLayout bodyLayout;
  private TextView hintView;
  private TextView exitButton;
  private LinearLayout giftContainer;
 
  /**
   * Builds a rounded outline. All eight corner radii, outer and inner, equal cornerRadius, and the
   * RectF insets every side by strokeWidth pixels, so the painted ring is strokeWidth thick.
   * Example: cornerRadius 30 and strokeWidth 2 give a 2-pixel ring with 30-pixel corners.
   */
  public static ShapeDrawable createRoundedBackground(float cornerRadius, float strokeWidth, int color)
  {
    float[] arrayOfFloat1 = new float[8];
    float[] arrayOfFloat2 = new float[8];
    for (int i = 0; i < 8; i++)
    {
      arrayOfFloat1[i] = cornerRadius;
      arrayOfFloat2[i] = cornerRadius;
    }
    ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(arrayOfFloat1, new RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth), arrayOfFloat2));
    // The colour is set on the shape's paint, so the whole ring is drawn in that single ARGB
    // value.
    shapeDrawable.getPaint().setColor(color);
    return shapeDrawable;
  }
 
  /**
   * Replaces the content view with a fresh tree like the one onCreate builds and reassigns every
   * layout field; calling it again discards the previous views.
   */
  private void buildLayout()
  {
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
 
    this.rootLayout = new RelativeLayout(this);
    this.rootLayout.setBackgroundColor(Color.WHITE);
    setContentView(this.rootLayout);
 
    this.contentLayout = new LinearLayout(this);
    this.contentLayout.setOrientation(LinearLayout.VERTICAL);
    this.rootLayout.addView(this.contentLayout, layoutParams);
 
    this.topBar = new LinearLayout(this);
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int i = DeviceUtils.getDensityDpi(this);
    int k = i * 50 / 320;
    // Density scaling multiplies a value by densityDpi and divides by 320, truncating. At 480 dpi
    // the side margin is 50*480/320 = 75 px and the top margin 30*480/320 = 45 px.
    localLayoutParams2.setMargins(k, 30 * DeviceUtils.getDensityDpi(this) / 320, k, 0);
    this.contentLayout.addView(this.topBar, localLayoutParams2);
 
    // Zero width with weight 1 lets the exit button take the top bar's full width.
    localLayoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    this.exitButton = new TextView(this);
    this.exitButton.setId(exitButtonId);
    this.exitButton.setText("退出登录");
    this.exitButton.setTextSize(20.0F);
    this.exitButton.setTextColor(-3407872);
    this.exitButton.setTypeface(Typeface.DEFAULT_BOLD);
    this.topBar.addView(this.exitButton, localLayoutParams2);
    this.exitButton.setOnClickListener(this);
 
    this.bodyLayout = new RelativeLayout(this);
    this.contentLayout.addView(this.bodyLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
 
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
 
    // Side margins of 10 scaled units keep the centred gift column away from the screen edges.
    int j = 10 * DeviceUtils.getDensityDpi(this) / 320;
    localLayoutParams1.setMargins(j, 0, j, 0);
    localLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.giftContainer = new LinearLayout(this);
    this.giftContainer.setOrientation(LinearLayout.VERTICAL);
    this.bodyLayout.addView(this.giftContainer, localLayoutParams1);
 
    // Each gift button is 285 by 85 scaled units, with 20 units above and below. At 240 dpi that
    // is 213 by 63 px with 15 px margins, because each division truncates.
    localLayoutParams2 = new LinearLayout.LayoutParams(285 * DeviceUtils.getDensityDpi(this) / 320, 85 * DeviceUtils.getDensityDpi(this) / 320);
    k = 20 * DeviceUtils.getDensityDpi(this) / 320;
    // This one LayoutParams object is shared by all three buttons, so changing it later affects
    // each of them.
    localLayoutParams2.setMargins(0, k, 0, k);
    this.giftButton1 = new TextView(this);
    this.giftButton1.setGravity(Gravity.CENTER);
    this.giftButton1.setTypeface(Typeface.DEFAULT_BOLD);
    this.giftButton1.setId(giftButton1Id);
    this.giftButton1.setText("礼包1");
    this.giftButton1.setTextColor(-24064);
    this.giftButton1.setTextSize(18.0F);
    // -24064 is 0xFFFFA200, the same colour and 2-pixel stroke that TouchHighlightListener
    // restores on release.
    this.giftButton1.setBackground(createRoundedBackground(15 * DeviceUtils.getDensityDpi(this) / 320, 2.0F, -24064));
    // The first two buttons use TouchHighlightListener2; only the third uses
    // TouchHighlightListener.
    this.giftButton1.setOnTouchListener(new TouchHighlightListener2(this));
    this.giftContainer.addView(this.giftButton1, localLayoutParams2);
    this.giftButton1.setOnClickListener(this);
 
    this.giftButton2 = new TextView(this);
    this.giftButton2.setId(giftButton2Id);
    this.giftButton2.setGravity(Gravity.CENTER);
    this.giftButton2.setTypeface(Typeface.DEFAULT_BOLD);
    this.giftButton2.setText("礼包2");
    this.giftButton2.setTextColor(-24064);
    this.giftButton2.setTextSize(18.0F);
    this.giftButton2.setBackground(createRoundedBackground(15 * DeviceUtils.getDensityDpi(this) / 320, 2.0F, -24064));
    this.giftButton2.setOnTouchListener(new TouchHighlightListener2(this));
    this.giftContainer.addView(this.giftButton2, localLayoutParams2);
    this.giftButton2.setOnClickListener(this);
 
    this.giftButton3 = new TextView(this);
    this.giftButton3.setId(giftButton3Id);
    this.giftButton3.setGravity(Gravity.CENTER);
    this.giftButton3.setTypeface(Typeface.DEFAULT_BOLD);
    this.giftButton3.setText("礼包3");
    this.giftButton3.setTextColor(-24064);
    this.giftButton3.setTextSize(18.0F);
    this.giftButton3.setBackground(createRoundedBackground(15 * DeviceUtils.getDensityDpi(this) / 320, 2.0F, -24064));
    this.giftButton3.setOnTouchListener(new TouchHighlightListener(this));
    this.giftContainer.addView(this.giftButton3, localLayoutParams2);
    this.giftButton3.setOnClickListener(this);
  }
 
  /**
   * Dispatches on the clicked view's ID; any other ID matches no case and does nothing.
   */
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 7667777:
      // The exit button only closes this activity; no other logout step runs here.
      finish();
      break;
    case 7667779:
    	// Each gift case sends its own product string and amount (0.01, 50.0 and 98.0) with a
    	// fresh GiftPayListener for the result; this first case passes null as the first argument,
    	// where the other two pass a string.
    	ReqPayManager.getInstance(this).sendReq(null, "com.smxbb.1", 0.01D, "545", "5645",100, "456", "quick", "extend_params", new GiftPayListener(this));
      break;
    case 7667780:
    	ReqPayManager.getInstance(this).sendReq("YOUR_WECHAT_APP_ID", "com.yzmjz.50", 50.0D, "545", "5645",100, "456", "quick", "extend_params", new GiftPayListener(this));
      break;
    case 7667781:
      // The last case needs no break because it ends the switch.
      ReqPayManager.getInstance(this).sendReq("YOUR_WECHAT_APP_ID", "com.yzmjz.98", 98.0D, "545", "5645",100, "456", "quick", "extend_params", new GiftPayListener(this));
    }
  }
 
  /**
   * Builds the whole screen inline: the root, a vertical content column, a top bar with the exit
   * button, and a body holding the centred gift column.
   */
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
 
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
 
    this.rootLayout = new RelativeLayout(this);
    this.rootLayout.setBackgroundColor(Color.WHITE);
    // setContentView runs before the children are added; views added later still appear because
    // the same root object is displayed.
    setContentView(this.rootLayout);
 
    this.contentLayout = new LinearLayout(this);
    this.contentLayout.setOrientation(LinearLayout.VERTICAL);
    this.rootLayout.addView(this.contentLayout, layoutParams);
 
    this.topBar = new LinearLayout(this);
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int i = DeviceUtils.getDensityDpi(this);
    // Same density scaling as in buildLayout: 50 units of side margin and 30 of top margin, each
    // divided by 320 with truncation.
    int k = i * 50 / 320;
    localLayoutParams2.setMargins(k, 30 * DeviceUtils.getDensityDpi(this) / 320, k, 0);
    this.contentLayout.addView(this.topBar, localLayoutParams2);
 
    localLayoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    this.exitButton = new TextView(this);
    this.exitButton.setId(exitButtonId);
    this.exitButton.setText("退出登录");
    this.exitButton.setTextSize(20.0F);
    this.exitButton.setTextColor(-3407872);
    this.exitButton.setTypeface(Typeface.DEFAULT_BOLD);
    this.topBar.addView(this.exitButton, localLayoutParams2);
    this.exitButton.setOnClickListener(this);
 
    this.bodyLayout = new RelativeLayout(this);
    // The body fills the rest of the column so that the gift column can centre inside it.
    this.contentLayout.addView(this.bodyLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
 
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
 
    int j = 10 * DeviceUtils.getDensityDpi(this) / 320;
    localLayoutParams1.setMargins(j, 0, j, 0);
    localLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.giftContainer = new LinearLayout(this);
    this.giftContainer.setOrientation(LinearLayout.VERTICAL);
    this.bodyLayout.addView(this.giftContainer, localLayoutParams1);
 
    // Shared by the three gift buttons. At 320 dpi the scaled sizes equal the raw numbers: 285 by
    // 85 px with 20 px margins.
    localLayoutParams2 = new LinearLayout.LayoutParams(285 * DeviceUtils.getDensityDpi(this) / 320, 85 * DeviceUtils.getDensityDpi(this) / 320);
    k = 20 * DeviceUtils.getDensityDpi(this) / 320;
    localLayoutParams2.setMargins(0, k, 0, k);
    this.giftButton1 = new TextView(this);
    this.giftButton1.setGravity(Gravity.CENTER);
    this.giftButton1.setTypeface(Typeface.DEFAULT_BOLD);
    this.giftButton1.setId(giftButton1Id);
    this.giftButton1.setText("礼包1");
    this.giftButton1.setTextColor(-24064);
    this.giftButton1.setTextSize(18.0F);
    // Initial outline: a corner radius of 15 scaled units and a 2-pixel ring in the same colour as
    // the text.
    this.giftButton1.setBackground(createRoundedBackground(15 * DeviceUtils.getDensityDpi(this) / 320, 2.0F, -24064));
    this.giftButton1.setOnTouchListener(new TouchHighlightListener2(this));
    this.giftContainer.addView(this.giftButton1, localLayoutParams2);
    this.giftButton1.setOnClickListener(this);
 
    this.giftButton2 = new TextView(this);
    this.giftButton2.setId(giftButton2Id);
    this.giftButton2.setGravity(Gravity.CENTER);
    this.giftButton2.setTypeface(Typeface.DEFAULT_BOLD);
    this.giftButton2.setText("礼包2");
    this.giftButton2.setTextColor(-24064);
    this.giftButton2.setTextSize(18.0F);
    this.giftButton2.setBackground(createRoundedBackground(15 * DeviceUtils.getDensityDpi(this) / 320, 2.0F, -24064));
    this.giftButton2.setOnTouchListener(new TouchHighlightListener2(this));
    this.giftContainer.addView(this.giftButton2, localLayoutParams2);
    this.giftButton2.setOnClickListener(this);
 
    this.giftButton3 = new TextView(this);
    this.giftButton3.setId(giftButton3Id);
    this.giftButton3.setGravity(Gravity.CENTER);
    this.giftButton3.setTypeface(Typeface.DEFAULT_BOLD);
    this.giftButton3.setText("礼包3");
    this.giftButton3.setTextColor(-24064);
    this.giftButton3.setTextSize(18.0F);
    this.giftButton3.setBackground(createRoundedBackground(15 * DeviceUtils.getDensityDpi(this) / 320, 2.0F, -24064));
    // Only this third button uses TouchHighlightListener, which puts the same outline back on
    // release.
    this.giftButton3.setOnTouchListener(new TouchHighlightListener(this));
    this.giftContainer.addView(this.giftButton3, localLayoutParams2);
    this.giftButton3.setOnClickListener(this);
  }
  
/**
 * Logs the destruction; no fields are cleared.
 */
protected void onDestroy()
{
  super.onDestroy();
  Log.i(logTag, "ListActivity调用onDestory");
}
 
  /**
   * The remaining lifecycle overrides only call through to the base class.
   */
  protected void onPause()
  {
    super.onPause();
  }
 
  /**
   * Logs each return from the stopped state.
   */
  protected void onRestart()
  {
    super.onRestart();
    Log.i(logTag, "ListActivity调用");
  }
 
  protected void onResume()
  {
    super.onResume();
  }
 
  protected void onStart()
  {
    super.onStart();
  }
 
  protected void onStop()
  {
    super.onStop();
  }
}
