package com.android.yxcz.data;

import org.json.JSONObject;

public final class StatusResponse
  implements JsonPayload
{
  private int code;
  private String message;
  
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
      if (!paramJSONObject.isNull("result")) {
        paramJSONObject.getInt("result");
      }
      if (!paramJSONObject.isNull("message")) {
        paramJSONObject.getString("message");
      }
      return;
    }
    catch (Exception localException) {}
  }
  
  @Override
  public final Object toJson()
  {
    return null;
  }
}
