package com.android.yxcz.data;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountLoginResponse
  implements JsonPayload
{
  private ApiConfig device;
  public String loginAccount;
  public String message;
  public String password;
  public int result;
  private String sessionId;
  
  @Override
  public final String getPath()
  {
    return null;
  }
  
  @Override
  public final void parseJson(JSONObject paramJSONObject)
  {
    try
    {
      this.loginAccount = (paramJSONObject.isNull("login_account") ? null : paramJSONObject.getString("login_account"));
      this.password = (paramJSONObject.isNull("password") ? null : paramJSONObject.getString("password"));
      if (!paramJSONObject.isNull("session_id")) {
        paramJSONObject.getString("session_id");
      }
      this.result = (paramJSONObject.isNull("result") ? 0 : paramJSONObject.getInt("result"));
      this.message = (paramJSONObject.isNull("message") ? null : paramJSONObject.getString("message"));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  @Override
  public final Object toJson()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("login_account", this.loginAccount);
      localJSONObject.put("password", this.password);
      localJSONObject.put("device_id", this.device == null ? null : this.device.deviceId);
      return localJSONObject;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localJSONObject;
  }
}
