/*
 * Builds the JSON body for binding or unbinding a phone. Device, package and game ids come from
 * UserMsgStore when the object is built, and the caller supplies the account, password, phone,
 * captcha and binding state. toJson writes them all under fixed keys. getPath returns null and
 * parseJson ignores its input, so this type serves only as an outgoing payload.
 */
package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.UserMsgStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class BindMobileRequest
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
  /**
   * sdk_version is fixed at 2 for every request.
   */
  private int sdkVersion = 2;
  
  public BindMobileRequest(Context context, String loginAccount, String password, String mobileNumber, String captcha, int bindingState)
  {
    this.deviceId = UserMsgStore.getDeviceId(context);
    this.packageId = UserMsgStore.getPkgId(context);
    this.gameId = UserMsgStore.getGameId(context);
    this.loginAccount = loginAccount;
    this.password = password;
    this.mobileNumber = mobileNumber;
    this.captcha = captcha;
    this.bindingState = bindingState;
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
      jsonObject.put("gameId", this.gameId);
      jsonObject.put("packageId", this.packageId);
      jsonObject.put("device_id", this.deviceId);
      jsonObject.put("login_account", this.loginAccount);
      // The password goes out as given, with no hashing here, unlike FindPasswordRequest.
      jsonObject.put("password", this.password);
      jsonObject.put("mobile_number", this.mobileNumber);
      jsonObject.put("captcha", this.captcha);
      // binding_state 1 binds and 0 unbinds; LoginHandler reads the same value to pick its toast.
      jsonObject.put("binding_state", this.bindingState);
      return jsonObject;
    }
    catch (JSONException jsonException)
    {
      // A JSONException leaves the object holding only the keys put before the failure, and that
      // partial object is still returned.
      jsonException.printStackTrace();
    }
    return jsonObject;
  }
}
