/*
 * Reads result and message from a reply into public fields, defaulting to 0 and null. Unlike
 * MessageResponse, it prints JSON errors. toJson returns null.
 */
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
  public final void parseJson(JSONObject jsonObject)
  {
    try
    {
      this.result = (jsonObject.isNull("result") ? 0 : jsonObject.getInt("result"));
      this.message = (jsonObject.isNull("message") ? null : jsonObject.getString("message"));
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
    }
  }
  
  @Override
  public final Object toJson()
  {
    return null;
  }
}
