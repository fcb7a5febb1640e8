/*
 * Holds an account-and-password reply from the server and can send the account, password and
 * device id back as JSON. parseJson fills the public loginAccount, password, result and message
 * fields, which GuestLoginRequest later reads to build its login body. toJson writes
 * login_account, password and device_id, taking the device id from device, or null when device is
 * unset.
 */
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
  public final void parseJson(JSONObject json)
  {
    try
    {
      // Each key is read only when it is present and non-null, so a missing key gives null, or 0
      // for result. A parse failure is printed and skips the reads after it.
      this.loginAccount = (json.isNull("login_account") ? null : json.getString("login_account"));
      this.password = (json.isNull("password") ? null : json.getString("password"));
      if (!json.isNull("session_id")) {
        json.getString("session_id");
      }
      this.result = (json.isNull("result") ? 0 : json.getInt("result"));
      this.message = (json.isNull("message") ? null : json.getString("message"));
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  @Override
  public final Object toJson()
  {
    JSONObject jsonObject = new JSONObject();
    try
    {
      jsonObject.put("login_account", this.loginAccount);
      jsonObject.put("password", this.password);
      jsonObject.put("device_id", this.device == null ? null : this.device.deviceId);
      return jsonObject;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
    }
    return jsonObject;
  }
}
