package com.android.yxcz.data;

import org.json.JSONObject;

public final class SdkConfig
  implements JsonPayload
{
  private String gameName;
  public String loginUrl;
  public String registerUrl;
  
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
      this.registerUrl = (paramJSONObject.isNull("register_url") ? null : paramJSONObject.getString("register_url"));
      this.loginUrl = (paramJSONObject.isNull("login_url") ? null : paramJSONObject.getString("login_url"));
      if (!paramJSONObject.isNull("game_name")) {
        paramJSONObject.getString("game_name");
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  @Override
  public final Object toJson()
  {
    return null;
  }
}
