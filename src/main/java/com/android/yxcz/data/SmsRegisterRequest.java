package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.MD5Util;
import com.android.image.utils.UserMsgStore;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsRegisterRequest
  implements JsonPayload
{
  private String captcha;
  private String deviceId;
  private String loginAccount;
  private String mobileNumber;
  private String password;
  private int sdkVersion;
  
  public SmsRegisterRequest() {}
  
  public SmsRegisterRequest(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    this.sdkVersion = 2;
    this.deviceId = UserMsgStore.getDeviceId(paramContext);
    this.loginAccount = paramString1;
    this.password = MD5Util.md5(paramString2 + "YOUR_APP_KEY");
    this.mobileNumber = paramString3;
    this.captcha = paramString4;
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
      localJSONObject.put("mobile_number", this.mobileNumber);
      localJSONObject.put("captcha", this.captcha);
      return localJSONObject;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localJSONObject;
  }
}
