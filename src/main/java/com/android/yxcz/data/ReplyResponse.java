package com.android.yxcz.data;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReplyResponse
  implements JsonPayload
{
  public String message;
  public int result;
  private String token;
  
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
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  @Override
  public final Object toJson()
  {
    return null;
  }
}
