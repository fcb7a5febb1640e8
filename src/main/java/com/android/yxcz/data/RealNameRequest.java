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
  private int sdkVersion = 2;
  private int sessionId;
  
  public RealNameRequest(Context paramContext, String paramString1, String paramString2)
  {
    this.packageId = UserMsgStore.getPkgId(paramContext);
    this.gameId = UserMsgStore.getGameId(paramContext);
    this.deviceId = UserMsgStore.getDeviceId(paramContext);
    this.sessionId = UserMsgStore.getSessionId(paramContext);
    this.realName = paramString1;
    this.cardNo = paramString2;
  }
  
  @Override
  public final String getPath()
  {
    return null;
  }
  
  @Override
  public final void parseJson(JSONObject paramJSONObject) {}
  
  @Override
  public final Object toJson()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("sdk_version", this.sdkVersion);
      localJSONObject.put("device_id", this.deviceId);
      localJSONObject.put("packageId", this.packageId);
      localJSONObject.put("gameId", this.gameId);
      localJSONObject.put("sessionId", this.sessionId);
      localJSONObject.put("realname", this.realName);
      localJSONObject.put("card_no", this.cardNo);
      return localJSONObject;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localJSONObject;
  }
}
