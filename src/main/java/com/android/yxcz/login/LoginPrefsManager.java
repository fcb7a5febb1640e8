/*
 * Singleton tied to the first Context it is given; it stores login configuration in the private
 * "usermsg" preferences and opens LoginActivity. saveConfig writes only non-default values, so a
 * zero int or a null string keeps any value stored earlier. launchLoginPage stores a non-zero
 * mode, posts a DelayedLoginCallback that hands the listener to LoginManager, and starts
 * LoginActivity in a new task.
 */
package com.android.yxcz.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

public final class LoginPrefsManager
{
  Context context = null;
  private static LoginPrefsManager instance = null;
  /**
   * Created together with the instance, so it posts to the Looper of the thread that first calls
   * getInstance; that thread must have a Looper.
   */
  private Handler handler = new Handler();
 
  private LoginPrefsManager(Context xContext) {
	  this.context = xContext;
  }
  
  
  public static LoginPrefsManager getInstance(Context context) {
	   if (instance == null) {
		   instance = new LoginPrefsManager(context);
	   }
	   return instance;
  }
  
  /**
   * Each value is committed separately and synchronously. Example: saveConfig(5, 0, 0, null, null)
   * writes only gameid 5 and leaves pkgid, channelid and both keys as they were.
   */
  public final void saveConfig(int gameid, int pkgid, int channelid, String signkey,String trackingkey)
  {
    if (gameid != 0)
    {
      SharedPreferences.Editor editor = this.context.getSharedPreferences("usermsg", Context.MODE_PRIVATE).edit();
      editor.putInt("gameid", gameid);
      editor.commit();
    }
    if (pkgid != 0)
    {
      SharedPreferences.Editor editor = this.context.getSharedPreferences("usermsg", Context.MODE_PRIVATE).edit();
      editor.putInt("pkgid", pkgid);
      editor.commit();
    }
    if (channelid != 0)
    {
      SharedPreferences.Editor editor = this.context.getSharedPreferences("usermsg", Context.MODE_PRIVATE).edit();
      editor.putInt("channelid", channelid);
      editor.commit();
    }
    if (signkey != null)
    {
      SharedPreferences.Editor editor = this.context.getSharedPreferences("usermsg", Context.MODE_PRIVATE).edit();
      editor.putString("signkey", signkey);
      editor.commit();
    }
    if (trackingkey != null)
    {
      SharedPreferences.Editor editor = this.context.getSharedPreferences("usermsg", Context.MODE_PRIVATE).edit();
      editor.putString("trackingkey", trackingkey);
      editor.commit();
    }
  }

public final void launchLoginPage(int mode, LoginListener listener)
  {
    if (mode != 0)
    {
      SharedPreferences.Editor editor = this.context.getSharedPreferences("usermsg", Context.MODE_PRIVATE).edit();
      editor.putInt("mode", mode);
      editor.commit();
    }
    // The posted task sets the listener on LoginManager later, after this method returns when it
    // is called on the handler's thread.
    if (listener != null)
    {
      DelayedLoginCallback callback = new DelayedLoginCallback(this, listener);
      this.handler.post(callback);
    }
    Intent intent = new Intent();
    intent.setClass(this.context, LoginActivity.class);
    // The mode goes into the extra even when it is 0 and was not stored.
    intent.putExtra("mode", mode);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(intent);
    Log.e("DEBGU", "跳转完成");
  }
}
