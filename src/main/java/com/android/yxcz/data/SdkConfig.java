/*
 * Holds the register and login URLs sent by the server, read from register_url and login_url, with
 * null when a key is absent. game_name is read but not kept. Errors are printed and skip the reads
 * after them.
 */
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
  public final void parseJson(JSONObject jsonObject)
  {
    try
    {
      this.registerUrl = (jsonObject.isNull("register_url") ? null : jsonObject.getString("register_url"));
      this.loginUrl = (jsonObject.isNull("login_url") ? null : jsonObject.getString("login_url"));
      if (!jsonObject.isNull("game_name")) {
        jsonObject.getString("game_name");
      }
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
    return null;
  }
}
