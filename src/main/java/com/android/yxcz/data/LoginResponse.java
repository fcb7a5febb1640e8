package com.android.yxcz.data;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponse
  implements JsonPayload
{
  public int authStatus;
  private int bindMobileFlag;
  public int isBindCard;
  public String loginAccount;
  public int result;
  public int sessionId;
  private String deviceCode;
  private String deviceCodeText;
  public String message;
  public String mobile;
  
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
      Object localObject = null;
      this.result = (paramJSONObject.isNull("result") ? 0 : paramJSONObject.getInt("result"));
      this.message = (paramJSONObject.isNull("message") ? null : paramJSONObject.getString("message"));
      this.loginAccount = (paramJSONObject.isNull("login_account") ? null : paramJSONObject.getString("login_account"));
      if (!paramJSONObject.isNull("password")) {
        paramJSONObject.getString("password");
      }
      this.sessionId = (paramJSONObject.isNull("session_id") ? 0 : paramJSONObject.getInt("session_id"));
      if (!paramJSONObject.isNull("device_code")) {
        paramJSONObject.getString("device_code");
      }
      if (!paramJSONObject.isNull("is_bind_mobile")) {
        paramJSONObject.getInt("is_bind_mobile");
      }
      int j = -1;
      int i;
      if (paramJSONObject.isNull("is_bind_card")) {
        i = -1;
      } else {
        i = paramJSONObject.getInt("is_bind_card");
      }
      this.isBindCard = i;
      if (paramJSONObject.isNull("auth_status")) {
        i = j;
      } else {
        i = paramJSONObject.getInt("auth_status");
      }
      this.authStatus = i;
      if (!paramJSONObject.isNull("mobile")) {
        localObject = paramJSONObject.getString("mobile");
      }
      this.mobile = ((String)localObject);
      return;
    }
    catch (Exception localException) {}
  }
  
  @Override
  public final Object toJson()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("", null);
      return localJSONObject;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localJSONObject;
  }
}
