package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.MD5Util;
import com.android.image.utils.UserMsgStore;

import org.json.JSONObject;

public class ChangePasswordRequest
  implements JsonPayload
{
  private String deviceId;
  private String loginAccount;
  private String oldPassword;
  private String password;
  private int sdkVersion;
  private int sessionId;
  
  public ChangePasswordRequest() {}
  
  public ChangePasswordRequest(Context paramContext, String paramString1, String paramString2, String paramString3, int paramInt)
  {
    this.sdkVersion = 2;
    this.deviceId = UserMsgStore.getDeviceId(paramContext);
    this.sessionId = paramInt;
    this.loginAccount = paramString1;
    this.oldPassword = MD5Util.md5(paramString2 + "YOUR_APP_KEY");
    this.password = MD5Util.md5(paramString3 + "YOUR_APP_KEY");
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
      localJSONObject.put("device_id", this.deviceId);
      localJSONObject.put("login_account", this.loginAccount);
      localJSONObject.put("password", this.password);
      localJSONObject.put("old_password", this.oldPassword);
      localJSONObject.put("session_id", this.sessionId);
      return localJSONObject;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localJSONObject;
  }
}
