package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.UserMsgStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountRegisterRequest
  implements JsonPayload
{
  private int bindingState;
  private String captcha;
  private String deviceId;
  private int gameId;
  private String loginAccount;
  private String mobileNumber;
  private String password;
  private int packageId;
  private int sdkVersion = 2;
  
  public AccountRegisterRequest(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt)
  {
    this.deviceId = UserMsgStore.getDeviceId(paramContext);
    this.packageId = UserMsgStore.getPkgId(paramContext);
    this.gameId = UserMsgStore.getGameId(paramContext);
    this.loginAccount = paramString1;
    this.password = paramString2;
    this.mobileNumber = paramString3;
    this.captcha = paramString4;
    this.bindingState = paramInt;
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
      localJSONObject.put("login_account", this.loginAccount);
      localJSONObject.put("password", this.password);
      localJSONObject.put("mobile_number", this.mobileNumber);
      localJSONObject.put("captcha", this.captcha);
      localJSONObject.put("binding_state", this.bindingState);
      return localJSONObject;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localJSONObject;
  }
}
