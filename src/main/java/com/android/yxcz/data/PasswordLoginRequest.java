package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.MD5Util;
import com.android.image.utils.UserMsgStore;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordLoginRequest
  implements JsonPayload
{
  private static boolean isDebug = true;
  private int channelId;
  private String deviceId;
  private int gameId;
  private String loginAccount;
  private String password;
  private int packageId;
  private int sdkVersion;
  
  public PasswordLoginRequest() {}
  
  public PasswordLoginRequest(Context paramContext, ApiConfig paramApiConfig, String paramString1, String paramString2)
  {
    this.sdkVersion = 2;
    this.deviceId = paramApiConfig.deviceId;
    this.packageId = UserMsgStore.getPkgId(paramContext);
    this.gameId = UserMsgStore.getGameId(paramContext);
    this.channelId = UserMsgStore.getChannelId(paramContext);
    this.loginAccount = paramString1;
    this.password = MD5Util.md5(paramString2 + "YOUR_APP_KEY");
  }
  
  @Override
  public final String getPath()
  {
    return "l";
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
      localJSONObject.put("gameId", this.gameId);
      localJSONObject.put("packageId", this.packageId);
      localJSONObject.put("device_id", this.deviceId);
      localJSONObject.put("channelId", this.channelId);
      localJSONObject.put("login_account", this.loginAccount);
      localJSONObject.put("password", this.password);
      return localJSONObject;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localJSONObject;
  }
}
