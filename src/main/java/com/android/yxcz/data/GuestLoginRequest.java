/*
 * Turns the credentials held in a parsed AccountLoginResponse directly into a login body. The
 * device id comes from ApiConfig and the package, game and channel ids come from UserMsgStore.
 * toJson writes these values with sdk_version 2 and the hashed password, in the same field order
 * as PasswordLoginRequest.
 */
package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.MD5Util;
import com.android.image.utils.UserMsgStore;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestLoginRequest
  implements JsonPayload
{
  /**
   * appKey supplies the suffix that the constructor appends before hashing the password. It is the
   * same string the other login requests append.
   */
  private static String appKey = "YOUR_APP_KEY";
  private static String appSecret = "YOUR_APP_KEY";
  private static int STATE_FIVE = 5;
  private static int STATE_FOUR = 4;
  private static int STATE_NONE = 0;
  private static int STATE_ONE = 1;
  private static int STATE_THREE = 3;
  private static int STATE_TWO = 2;
  private static int TYPE_ACCOUNT = 2;
  /**
   * TYPE_PHONE copies TYPE_ACCOUNT, so both hold 2.
   */
  private static int TYPE_PHONE = TYPE_ACCOUNT;
  private static int TYPE_WECHAT = 1;
  private static int VERSION_CODE = 888;
  private static int PACKAGE_CODE = 150161;
  private static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  private int channelId;
  private String deviceId;
  private int gameId;
  private String loginAccount;
  private String password;
  private int packageId;
  private int sdkVersion;
  
  public GuestLoginRequest() {}
  
  public GuestLoginRequest(Context context, ApiConfig apiConfig, AccountLoginResponse accountLoginResponse)
  {
    this.sdkVersion = 2;
    this.deviceId = apiConfig.deviceId;
    this.packageId = UserMsgStore.getPkgId(context);
    this.gameId = UserMsgStore.getGameId(context);
    this.channelId = UserMsgStore.getChannelId(context);
    // accountLoginResponse must already be parsed. If its password is null, Java string
    // concatenation makes the hash input the text null followed by the key.
    this.loginAccount = accountLoginResponse.loginAccount;
    // The password is sent as the MD5 of the plain text followed by the app key.
    this.password = MD5Util.md5(accountLoginResponse.password + appKey);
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
      jsonObject.put("channelId", this.channelId);
      jsonObject.put("login_account", this.loginAccount);
      jsonObject.put("password", this.password);
      return jsonObject;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
    }
    return jsonObject;
  }
}
