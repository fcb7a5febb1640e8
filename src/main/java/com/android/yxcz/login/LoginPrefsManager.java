package com.android.yxcz.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

/**
 * Singleton that keeps the first Context it is given and stores SDK settings in the "usermsg"
 * preferences.
 */
public final class LoginPrefsManager
{
  Context context = null;
  private static LoginPrefsManager instance = null;
  private Handler handler = new Handler();
 
  private LoginPrefsManager(Context xContext) {
	  this.context = xContext;
  }
  
  
  /**
   * Later calls return the same instance, even with a different context.
   */
  public static LoginPrefsManager getInstance(Context context) {
	   if (instance == null) {
		   instance = new LoginPrefsManager(context);
	   }
	   return instance;
  }
  
  /**
   * Zero ids and null keys are skipped, so earlier stored values stay. Each key is committed on
   * its own, synchronously.
   */
  public final void saveConfig(int gameid, int pkgid, int channelid, String signkey,String trackingkey)
  {
    if (gameid != 0)
    {
      SharedPreferences.Editor localEditor1 = this.context.getSharedPreferences("usermsg", 0).edit();
      localEditor1.putInt("gameid", gameid);
      localEditor1.commit();
    }
    if (pkgid != 0)
    {
      SharedPreferences.Editor localEditor2 = this.context.getSharedPreferences("usermsg", 0).edit();
      localEditor2.putInt("pkgid", pkgid);
      localEditor2.commit();
    }
    if (channelid != 0)
    {
      SharedPreferences.Editor localEditor3 = this.context.getSharedPreferences("usermsg", 0).edit();
      localEditor3.putInt("channelid", channelid);
      localEditor3.commit();
    }
    if (signkey != null)
    {
      SharedPreferences.Editor localEditor4 = this.context.getSharedPreferences("usermsg", 0).edit();
      localEditor4.putString("signkey", signkey);
      localEditor4.commit();
    }
    if (trackingkey != null)
    {
      SharedPreferences.Editor editor = this.context.getSharedPreferences("usermsg", 0).edit();
      editor.putString("trackingkey", trackingkey);
      editor.commit();
    }
  }

/**
 * A mode of 0 is not stored but is still sent in the intent.
 */
public final void launchLoginPage(int mode, LoginListener listener)
  {
    if (mode != 0)
    {
      SharedPreferences.Editor localEditor = this.context.getSharedPreferences("usermsg", 0).edit();
      localEditor.putInt("mode", mode);
      localEditor.commit();
    }
    // Posting means the listener is handed over only after this method has returned and
    // startActivity has been called.
    if (listener != null)
    {
      Handler localHandler = this.handler;
      DelayedLoginCallback localCallback = new DelayedLoginCallback(this, listener);
      localHandler.post(localCallback);
    }
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LoginActivity.class);
    localIntent.putExtra("mode", mode);
    // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
    localIntent.addFlags(268435456);
    this.context.startActivity(localIntent);
    Log.e("DEBGU", "跳转完成");
  }
}
