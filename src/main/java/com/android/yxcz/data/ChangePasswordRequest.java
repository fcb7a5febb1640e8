/*
 * Builds the change-password body from an account, the old and new passwords, the stored device id
 * and a session id. Both passwords are hashed in the constructor, so toJson only writes ready
 * values. parseJson is empty, so no reply is read through this class.
 */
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
  
  public ChangePasswordRequest(Context context, String loginAccount, String oldPassword, String password, int sessionId)
  {
    this.sdkVersion = 2;
    this.deviceId = UserMsgStore.getDeviceId(context);
    this.sessionId = sessionId;
    this.loginAccount = loginAccount;
    // Each password becomes the MD5 of the plain text followed by the app key string, and the
    // plain text is not kept in this object.
    this.oldPassword = MD5Util.md5(oldPassword + "YOUR_APP_KEY");
    this.password = MD5Util.md5(password + "YOUR_APP_KEY");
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
      jsonObject.put("old_password", this.oldPassword);
      jsonObject.put("session_id", this.sessionId);
      return jsonObject;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return jsonObject;
  }
}
