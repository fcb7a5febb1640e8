package com.android.yxcz.data;

import org.json.JSONObject;

public final class MessageResponse
  implements JsonPayload
{
  public String message;
  public int result;
  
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
      this.result = (paramJSONObject.isNull("result") ? 0 : paramJSONObject.getInt("result"));
      this.message = (paramJSONObject.isNull("message") ? null : paramJSONObject.getString("message"));
    }
    catch (Exception localException) {}
  }
  
  @Override
  public final Object toJson()
  {
    return null;
  }
}
