/*
 * Builds a login body from an account, a password and the identifiers of this install. The device
 * id comes from an ApiConfig that has already parsed the server's device_id, and the package, game
 * and channel ids come from UserMsgStore. toJson writes these values with the fixed sdk_version of
 * 2 and the hashed password.
 */
package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.MD5Util;
import com.android.image.utils.UserMsgStore;
import com.klw.gflc.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelLoginRequest
  implements JsonPayload
{
  private static int LOADING_STYLE = R.style.qk_game_style_loading;
  private static int THEME_STYLE = R.style.UnityThemeSelector;
  private int channelId;
  private String deviceId;
  private int gameId;
  private String loginAccount;
  private String password;
  private int packageId;
  private int sdkVersion;
  
  public ChannelLoginRequest() {}
  
  public ChannelLoginRequest(Context context, ApiConfig apiConfig, String loginAccount, String password)
  {
    this.sdkVersion = 2;
    this.deviceId = apiConfig.deviceId;
    this.packageId = UserMsgStore.getPkgId(context);
    this.gameId = UserMsgStore.getGameId(context);
    this.channelId = UserMsgStore.getChannelId(context);
    this.loginAccount = loginAccount;
    // Only the MD5 of the plain text plus the app key is stored, so toJson never sees the plain
    // password.
    this.password = MD5Util.md5(password + "YOUR_APP_KEY");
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
    // A JSONException from put is printed and the partly filled object is still returned, so the
    // caller always gets a non-null object.
    JSONObject jsonObject = new JSONObject();
    try
    {
      jsonObject.put("sdk_version", this.sdkVersion);
      jsonObject.put("gameId", this.gameId);
      jsonObject.put("packageId", this.packageId);
      jsonObject.put("channelId", this.channelId);
      jsonObject.put("device_id", this.deviceId);
      jsonObject.put("login_account", this.loginAccount);
      jsonObject.put("password", this.password);
      return jsonObject;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
    }
    return jsonObject;
  }
}
