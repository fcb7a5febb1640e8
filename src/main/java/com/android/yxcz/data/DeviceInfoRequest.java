/*
 * Captures a snapshot of the device and install and writes it as a JSON body: IMEI, screen size,
 * OS version, network type, a fixed platform value of 2, and the package, game and channel ids.
 * All values are read once in the constructor, so a later change of network or screen shows up
 * only in a new instance.
 */
package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UserMsgStore;

import org.json.JSONObject;

public class DeviceInfoRequest
  implements JsonPayload
{
  private static final int TIMEOUT_MS = 90000;
  /**
   * Shared by all instances and overwritten on every shouldRefresh call, so the 90-second window
   * counts from the last check, not from the last true result. Starting at 0 makes the first call
   * return true. A second call 60 s later returns false, and a third call 60 s after that also
   * returns false.
   */
  private static long lastCheckTime = 0L;
  private int channelId;
  private int gameId;
  private String imei;
  private String network;
  private String osVersion;
  private int packageId;
  private int platform;
  private int sdkVersion;
  private int screenHeight;
  private int screenWidth;
  
  public DeviceInfoRequest() {}
  
  public DeviceInfoRequest(Context context)
  {
    this.sdkVersion = 2;
    this.packageId = UserMsgStore.getPkgId(context);
    this.imei = DeviceUtils.getImei(context);
    this.screenWidth = DeviceUtils.getDisplayWidth(context);
    this.screenHeight = DeviceUtils.getDisplayHeight(context);
    this.gameId = UserMsgStore.getGameId(context);
    this.channelId = UserMsgStore.getChannelId(context);
    this.platform = 2;
    this.osVersion = DeviceUtils.getOsVersion();
    this.network = DeviceUtils.getNetworkTypeName(context);
    // A null network name is replaced with an empty string so that the network key always appears
    // in the toJson output.
    if (this.network == null) {
      this.network = "";
    }
  }
  
  // True when at least 90 seconds have passed since the previous call.
  private static boolean shouldRefresh()
  {
    long l = System.currentTimeMillis();
    boolean bool;
    if (l - lastCheckTime >= 90000L) {
      bool = true;
    } else {
      bool = false;
    }
    lastCheckTime = l;
    return bool;
  }
  
  @Override
  public final String getPath()
  {
    return "";
  }
  
  @Override
  public final void parseJson(JSONObject json) {}
  
  @Override
  public final Object toJson()
  {
    JSONObject jsonObject = new JSONObject();
    try
    {
      jsonObject.put("sdk_version", this.sdkVersion);
      jsonObject.put("imei", this.imei);
      jsonObject.put("screenWidth", this.screenWidth);
      jsonObject.put("screenHeight", this.screenHeight);
      jsonObject.put("gameId", this.gameId);
      jsonObject.put("packageId", this.packageId);
      jsonObject.put("channelId", this.channelId);
      jsonObject.put("osVersion", this.osVersion);
      jsonObject.put("platform", this.platform);
      jsonObject.put("network", this.network);
      return jsonObject;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return jsonObject;
  }
}
