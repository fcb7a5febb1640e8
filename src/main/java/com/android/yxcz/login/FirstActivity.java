/*
 * Shows a white screen with one centred, bold grey button whose clicks go to a
 * ListProClickListener bound to this activity; openListPage starts ListProActivity.
 */
package com.android.yxcz.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class FirstActivity extends Activity
{
  private CzManager czManager;
 
  /**
   * FLAG_ACTIVITY_NEW_TASK starts the list page in a new task.
   */
  public final void openListPage()
  {
    Intent intent = new Intent();
    intent.setClass(this, ListProActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }
 
  /**
   * Builds the layout in code. setContentView runs first and the container is configured
   * afterwards, which still takes effect because the same object is displayed.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
 
    LinearLayout linearLayout = new LinearLayout(this);
    setContentView(linearLayout);
    linearLayout.setBackgroundColor(Color.WHITE);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    // With Gravity.CENTER on the vertical layout, the single button is centred both horizontally
    // and vertically.
    linearLayout.setGravity(Gravity.CENTER);
 
    Button localButton1 = new Button(this);
    // -5592406 below is 0xFFAAAAAA grey.
    linearLayout.addView(localButton1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    localButton1.setText("请求支付页面");
    localButton1.setTextSize(18.0F);
    localButton1.setTypeface(Typeface.DEFAULT_BOLD);
    localButton1.setBackgroundColor(-5592406);
    localButton1.setOnClickListener(new ListProClickListener(this));
  }
}
