/*
 * Reads the result code and message from a reply into public fields, using 0 and null when a key
 * is absent. Parse errors are ignored, and toJson returns null.
 */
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
  public final void parseJson(JSONObject jsonObject)
  {
    try
    {
      this.result = (jsonObject.isNull("result") ? 0 : jsonObject.getInt("result"));
      this.message = (jsonObject.isNull("message") ? null : jsonObject.getString("message"));
    }
    catch (Exception exception) {}
  }
  
  @Override
  public final Object toJson()
  {
    return null;
  }
}
