/*
 * Sets up the SDK's CzManager from the values UserMsgStore reads, then shows one bold login button
 * centred on a white vertical layout. handler and tickTask are created here and kept in
 * package-visible fields; tickTask is a StartFirstActivityTask tied to this activity.
 */
package com.android.yxcz.login;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.image.utils.UserMsgStore;

/**
 * The host's launcher: sets up the SDK with the game's settings (the manifest's meta-data) and
 * opens the login page from its button.
 */
public class Run extends Activity
{
  CzManager czManager;
  Handler handler;
  Runnable tickTask;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // CzManager is set up before any view exists. The game id, package id, channel id, sign key
    // and tracking key are therefore in place before the button can be tapped.
    czManager = CzManager.getInstance(this, UserMsgStore.getGameId(this), UserMsgStore.getPkgId(this),
        UserMsgStore.getChannelId(this), UserMsgStore.getSignKey(this), UserMsgStore.getTrackingKey(this));
    // A Handler made with no looper argument inside onCreate is bound to the main thread's looper.
    handler = new Handler();
    tickTask = new StartFirstActivityTask(this);

    LinearLayout layout = new LinearLayout(this);
    setContentView(layout);
    layout.setBackgroundColor(Color.WHITE);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);

    Button loginButton = new Button(this);
    layout.addView(loginButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    loginButton.setText("登录");
    loginButton.setTextSize(18.0F);
    loginButton.setTypeface(Typeface.DEFAULT_BOLD);
    loginButton.setBackgroundColor(-5592406);
    loginButton.setOnClickListener(new LoginButtonClickListener(this));
  }
}
