/*
 * Builds the JSON body for resetting a password with a phone number and captcha. Values are fixed
 * at construction, and toJson writes them under fixed keys. getPath returns null and parseJson
 * does nothing.
 */
package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.MD5Util;
import com.android.image.utils.UserMsgStore;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordRequest
  implements JsonPayload
{
  private String captcha;
  private String deviceId;
  private String loginAccount;
  private String mobileNumber;
  private String password;
  private int sdkVersion;
  
  /**
   * The no-arg form leaves every string null and sdkVersion 0.
   */
  public FindPasswordRequest() {}
  
  public FindPasswordRequest(Context context, String loginAccount, String password, String mobileNumber, String captcha)
  {
    this.sdkVersion = 2;
    this.deviceId = UserMsgStore.getDeviceId(context);
    this.loginAccount = loginAccount;
    // The new password is sent as the MD5 hex of the password with a fixed suffix appended, so the
    // plain password never reaches toJson.
    this.password = MD5Util.md5(password + "YOUR_APP_KEY");
    this.mobileNumber = mobileNumber;
    this.captcha = captcha;
  }
  
  @Override
  public final String getPath()
  {
    return null;
  }
  
  @Override
  public final void parseJson(JSONObject json) {}
  
  @Override
  public final Object toJson()
  {
    JSONObject jsonObject = new JSONObject();
    try
    {
      jsonObject.put("sdk_version", this.sdkVersion);
      jsonObject.put("device_id", this.deviceId);
      jsonObject.put("login_account", this.loginAccount);
      jsonObject.put("password", this.password);
      jsonObject.put("mobile_number", this.mobileNumber);
      jsonObject.put("captcha", this.captcha);
      return jsonObject;
    }
    catch (JSONException jsonException)
    {
      // On failure the keys put so far are still returned.
      jsonException.printStackTrace();
    }
    return jsonObject;
  }
}
