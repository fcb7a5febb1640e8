/*
 * Builds a real-name verification body from a name and a card number, plus identifiers stored in
 * UserMsgStore. Unlike the login requests, it reads the device id and session id from storage
 * rather than from ApiConfig, so it depends on values saved there earlier.
 */
package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.UserMsgStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class RealNameRequest
  implements JsonPayload
{
  private String cardNo;
  private String deviceId;
  private int gameId;
  private int packageId;
  private String realName;
  /**
   * Set at the declaration, so every instance sends 2 without the constructor assigning it.
   */
  private int sdkVersion = 2;
  private int sessionId;
  
  public RealNameRequest(Context context, String realName, String cardNo)
  {
    this.packageId = UserMsgStore.getPkgId(context);
    this.gameId = UserMsgStore.getGameId(context);
    this.deviceId = UserMsgStore.getDeviceId(context);
    this.sessionId = UserMsgStore.getSessionId(context);
    this.realName = realName;
    this.cardNo = cardNo;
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
      jsonObject.put("packageId", this.packageId);
      jsonObject.put("gameId", this.gameId);
      // The key here is sessionId, not the session_id key that ChangePasswordRequest writes.
      jsonObject.put("sessionId", this.sessionId);
      jsonObject.put("realname", this.realName);
      jsonObject.put("card_no", this.cardNo);
      return jsonObject;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
    }
    return jsonObject;
  }
}
