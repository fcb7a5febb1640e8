/*
 * Gathers the endpoint addresses and the identifiers that describe this install to the server. The
 * context constructor fixes sdkVersion at 2 and loads the package, game and channel ids from
 * UserMsgStore. parseJson then stores the device_id the server returns, and toJson sends all five
 * values. SignedRequest and the login requests copy the public deviceId, so parseJson must run
 * before they are built, or they carry null.
 */
package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.UserMsgStore;

import org.json.JSONObject;

public class ApiConfig
  implements JsonPayload
{
  /**
   * Each endpoint below is built by appending a path to baseUrl when the class is initialised, so
   * changing baseUrl at run time does not update them.
   */
  private static String baseUrl = "http://api.example";
  private static String activateUrl = baseUrl + "/sdk/activate";
  private static String alipayPayUrl = baseUrl + "//payment/alipay/gamepay";
  private static String alipayQueryUrl = baseUrl + "/payment/alipay/orderquery";
  private static String bindCardUrl = baseUrl + "/sdk/user/bindcardno";
  private static String bindMobileUrl = baseUrl + "/sdk/user/bindmobile";
  private static String changePasswordUrl = baseUrl + "/sdk/user/changePassword";
  private static String forgotPasswordUrl = baseUrl + "/sdk/user/forgotPassword";
  private static String guestLoginUrl = baseUrl + "/sdk/guest/login";
  private static String guestRegisterUrl = baseUrl + "/sdk/guest/register";
  private static String initUrl = baseUrl + "/sdk/init";
  private static String paymentListUrl = baseUrl + "/payment/list";
  private static String paynowPayUrl = baseUrl + "/payment/paynow/gamepay";
  private static String paynowQueryUrl = baseUrl + "/payment/paynow/orderquery";
  private static String smsCodeUrl = baseUrl + "/sms/code";
  private static String weixinPayUrl = baseUrl + "/payment/weixin/gamepay";
  private static String weixinQueryUrl = baseUrl + "/payment/weixin/orderquery";
  private int channelId;
  public String deviceId;
  private int gameId;
  private int packageId;
  private int sdkVersion;
  
  /**
   * Leaves all ids at 0 and deviceId null until parseJson fills the device id.
   */
  public ApiConfig() {}
  
  public ApiConfig(Context context)
  {
    this.sdkVersion = 2;
    this.packageId = UserMsgStore.getPkgId(context);
    this.gameId = UserMsgStore.getGameId(context);
    this.channelId = UserMsgStore.getChannelId(context);
  }
  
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
      this.deviceId = (json.isNull("device_id") ? null : json.getString("device_id"));
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  @Override
  public final Object toJson()
  {
    JSONObject jsonObject;
    try
    {
      jsonObject = new JSONObject();
      jsonObject.put("device_id", this.deviceId);
      jsonObject.put("sdk_version", this.sdkVersion);
      jsonObject.put("gameId", this.gameId);
      jsonObject.put("packageId", this.packageId);
      jsonObject.put("channelId", this.channelId);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      // On any failure the method returns null rather than a partly filled object.
      jsonObject = null;
    }
    return jsonObject;
  }
}
