/*
 * parseJson checks the result and message keys but stores neither, so code and message keep their
 * default values. Parse errors are ignored, and toJson returns null.
 */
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
  public final void parseJson(JSONObject jsonObject)
  {
    try
    {
      if (!jsonObject.isNull("result")) {
        jsonObject.getInt("result");
      }
      if (!jsonObject.isNull("message")) {
        jsonObject.getString("message");
      }
      return;
    }
    catch (Exception exception) {}
  }
  
  @Override
  public final Object toJson()
  {
    return null;
  }
}
