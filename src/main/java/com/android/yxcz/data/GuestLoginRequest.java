package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.MD5Util;
import com.android.image.utils.UserMsgStore;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestLoginRequest
  implements JsonPayload
{
  private static String appKey = "YOUR_APP_KEY";
  private static String appSecret = "YOUR_APP_KEY";
  private static int STATE_FIVE = 5;
  private static int STATE_FOUR = 4;
  private static int STATE_NONE = 0;
  private static int STATE_ONE = 1;
  private static int STATE_THREE = 3;
  private static int STATE_TWO = 2;
  private static int TYPE_ACCOUNT = 2;
  private static int TYPE_PHONE = TYPE_ACCOUNT;
  private static int TYPE_WECHAT = 1;
  private static int VERSION_CODE = 888;
  private static int PACKAGE_CODE = 150161;
  private static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  private int channelId;
  private String deviceId;
  private int gameId;
  private String loginAccount;
  private String password;
  private int packageId;
  private int sdkVersion;
  
  public GuestLoginRequest() {}
  
  public GuestLoginRequest(Context paramContext, ApiConfig paramApiConfig, AccountLoginResponse paramAccountLoginResponse)
  {
    this.sdkVersion = 2;
    this.deviceId = paramApiConfig.deviceId;
    this.packageId = UserMsgStore.getPkgId(paramContext);
    this.gameId = UserMsgStore.getGameId(paramContext);
    this.channelId = UserMsgStore.getChannelId(paramContext);
    this.loginAccount = paramAccountLoginResponse.loginAccount;
    // The password is sent as the MD5 of the plain text followed by the app key.
    this.password = MD5Util.md5(paramAccountLoginResponse.password + appKey);
  }
  
  @Override
  public final String getPath()
  {
    return null;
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
