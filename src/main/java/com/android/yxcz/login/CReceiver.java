/*
 * Starts CService whenever a broadcast arrives while the mobile or Wi-Fi network is connected.
 */
package com.android.yxcz.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.image.utils.Logger;

public class CReceiver extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
    ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
 
    // Types 0 and 1 are the mobile and Wi-Fi network types; either result may be null on a device
    // without that network.
    NetworkInfo mobNetInfo = cm.getNetworkInfo(0);
    NetworkInfo wifiNetInfo = cm.getNetworkInfo(1);
 
    if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected()))
    {
      Logger.logInfo("网络重新连接");
      context.startService(new Intent(context, CService.class));
    }
  }
}
