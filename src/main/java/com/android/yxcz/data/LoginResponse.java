/*
 * Parses a login reply into public fields that other code reads: result, message, account, session
 * id, card-bind flag, auth status and mobile. Other keys such as password, device_code and
 * is_bind_mobile are read and discarded. toJson yields an empty object, because org.json drops a
 * key whose value is null.
 */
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
  public final void parseJson(JSONObject json)
  {
    // A parse error partway through keeps the fields already set, leaves the rest at their
    // previous values, and is not logged.
    try
    {
      Object object = null;
      // A missing result or session_id defaults to 0, but a missing is_bind_card or auth_status
      // defaults to -1, so -1 tells callers the server sent no flag.
      this.result = (json.isNull("result") ? 0 : json.getInt("result"));
      this.message = (json.isNull("message") ? null : json.getString("message"));
      this.loginAccount = (json.isNull("login_account") ? null : json.getString("login_account"));
      if (!json.isNull("password")) {
        json.getString("password");
      }
      this.sessionId = (json.isNull("session_id") ? 0 : json.getInt("session_id"));
      if (!json.isNull("device_code")) {
        json.getString("device_code");
      }
      if (!json.isNull("is_bind_mobile")) {
        json.getInt("is_bind_mobile");
      }
      int j = -1;
      int i;
      if (json.isNull("is_bind_card")) {
        i = -1;
      } else {
        i = json.getInt("is_bind_card");
      }
      this.isBindCard = i;
      if (json.isNull("auth_status")) {
        i = j;
      } else {
        i = json.getInt("auth_status");
      }
      this.authStatus = i;
      // object starts as null, so mobile is null when the key is absent.
      if (!json.isNull("mobile")) {
        object = json.getString("mobile");
      }
      this.mobile = ((String)object);
      return;
    }
    catch (Exception exception) {}
  }
  
  @Override
  public final Object toJson()
  {
    JSONObject jsonObject = new JSONObject();
    try
    {
      jsonObject.put("", null);
      return jsonObject;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
    }
    return jsonObject;
  }
}
