package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UserMsgStore;

import org.json.JSONObject;

public class DeviceInfoRequest
  implements JsonPayload
{
  private static final int TIMEOUT_MS = 90000;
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
  
  public DeviceInfoRequest(Context paramContext)
  {
    this.sdkVersion = 2;
    this.packageId = UserMsgStore.getPkgId(paramContext);
    this.imei = DeviceUtils.getDeviceId2(paramContext);
    this.screenWidth = DeviceUtils.getDisplayWidth(paramContext);
    this.screenHeight = DeviceUtils.getDisplayHeight(paramContext);
    this.gameId = UserMsgStore.getGameId(paramContext);
    this.channelId = UserMsgStore.getChannelId(paramContext);
    this.platform = 2;
    this.osVersion = DeviceUtils.getOsVersion();
    this.network = DeviceUtils.getNetworkTypeName(paramContext);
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
  public final void parseJson(JSONObject paramJSONObject) {}
  
  @Override
  public final Object toJson()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("sdk_version", this.sdkVersion);
      localJSONObject.put("imei", this.imei);
      localJSONObject.put("screenWidth", this.screenWidth);
      localJSONObject.put("screenHeight", this.screenHeight);
      localJSONObject.put("gameId", this.gameId);
      localJSONObject.put("packageId", this.packageId);
      localJSONObject.put("channelId", this.channelId);
      localJSONObject.put("osVersion", this.osVersion);
      localJSONObject.put("platform", this.platform);
      localJSONObject.put("network", this.network);
      return localJSONObject;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localJSONObject;
  }
}
