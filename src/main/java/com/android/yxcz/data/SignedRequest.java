package com.android.yxcz.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.android.image.utils.Logger;
import com.android.image.utils.MD5Util;
import com.android.image.utils.UserMsgStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedRequest
  implements JsonPayload
{
  private int channelId;
  private String deviceId;
  private int gameId;
  private int packageId;
  private int sdkVersion;
  private String sign;
  public int time;
  
  public SignedRequest() {}
  
  public SignedRequest(Context paramContext, ApiConfig paramApiConfig)
  {
    this.sdkVersion = 2;
    this.deviceId = paramApiConfig.deviceId;
    this.time = currentTimeSeconds();
    this.packageId = UserMsgStore.getPkgId(paramContext);
    this.gameId = UserMsgStore.getGameId(paramContext);
    this.channelId = UserMsgStore.getChannelId(paramContext);
    // Sign = MD5 of gameId, packageId, time and the sign key concatenated.
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(this.gameId).append(this.packageId).append(this.time).append(UserMsgStore.getSignKey(paramContext));
    try
    {
      String localString = new String(localStringBuilder.toString().getBytes(), "utf-8");
      this.sign = MD5Util.md5(localString);
      return;
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
  }
  
  public static Bitmap captureView(View paramView)
  {
    Logger.logInfo("转化照片");
    int i = View.MeasureSpec.makeMeasureSpec(0, 0);
    paramView.measure(i, i);
    paramView.layout(0, 0, paramView.getMeasuredWidth(), paramView.getMeasuredHeight());
    paramView.buildDrawingCache();
    return paramView.getDrawingCache();
  }
  
  private static int currentTimeSeconds()
  {
    return (int)(System.currentTimeMillis() / 1000L);
  }
  
  private static String getSdCardPath()
  {
    File localObject = Environment.getExternalStorageState().equals("mounted") ? Environment.getExternalStorageDirectory() : null;
    return localObject.toString();
  }
  
  public static boolean saveBitmap(Context paramContext, Bitmap paramBitmap)
  {
    Object localObject = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory())).append(File.separator).append(Environment.DIRECTORY_DCIM).append(File.separator).append("Camera").append(File.separator).toString();
    File localFile = new File((String)localObject);
    if (!localFile.exists()) {
      localFile.mkdir();
    }
    localObject = new File(localFile, String.valueOf(System.currentTimeMillis()) + ".jpg");
    try
    {
      FileOutputStream localFileOutputStream = new FileOutputStream((File)localObject);
      boolean bool = paramBitmap.compress(Bitmap.CompressFormat.JPEG, 60, localFileOutputStream);
      localFileOutputStream.flush();
      localFileOutputStream.close();
      paramContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile((File)localObject)));
      return bool;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return false;
  }
  
  private static void saveScreenshot(Context paramContext, Bitmap paramBitmap)
  {
    Object localObject = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(File.separator).append("dearxy").toString();
    try
    {
      localObject = new File((String)localObject);
      String str = new StringBuilder(String.valueOf(getSdCardPath())).append("/CzSDK/ScreenImage").toString();
      File localFile = new File(str);
      if (!((File)localObject).exists()) {
        ((File)localObject).mkdirs();
      }
      if (!localFile.exists()) {
        localFile.createNewFile();
      }
      localObject = new FileOutputStream(localFile);
      paramBitmap.compress(Bitmap.CompressFormat.PNG, 90, (FileOutputStream)localObject);
      ((FileOutputStream)localObject).flush();
      ((FileOutputStream)localObject).close();
      Toast.makeText(paramContext, "截屏文件已保存至SDCard/CzSDK/ScreenImage/下", 1).show();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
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
      localJSONObject.put("time", this.time);
      localJSONObject.put("packageId", this.packageId);
      localJSONObject.put("gameId", this.gameId);
      localJSONObject.put("channelId", this.channelId);
      localJSONObject.put("sign", this.sign);
      return localJSONObject;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localJSONObject;
  }
}
