/*
 * Builds a signed request body in which sign lets the server check the caller against the sign
 * key, which itself is not in the body. The class also has static helpers that turn a view into a
 * bitmap and write bitmaps to external storage. The constructor takes the device id from
 * ApiConfig, stamps the current time in seconds, loads the ids from UserMsgStore and derives sign,
 * and toJson then writes all of these values. The image helpers share no state with the request
 * and can be called on their own.
 */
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
  /**
   * time is public, so callers can read the exact seconds value used for sign. Changing it
   * afterwards makes the sent time differ from the one that was signed.
   */
  public int time;
  
  public SignedRequest() {}
  
  public SignedRequest(Context context, ApiConfig apiConfig)
  {
    this.sdkVersion = 2;
    this.deviceId = apiConfig.deviceId;
    this.time = currentTimeSeconds();
    this.packageId = UserMsgStore.getPkgId(context);
    this.gameId = UserMsgStore.getGameId(context);
    this.channelId = UserMsgStore.getChannelId(context);
    // Sign = MD5 of gameId, packageId, time and the sign key concatenated.
    StringBuilder stringBuilder = new StringBuilder();
    // The values are joined without separators. For example, gameId 12, packageId 34 and time 1000
    // give the text 12341000 followed by the key.
    stringBuilder.append(this.gameId).append(this.packageId).append(this.time).append(UserMsgStore.getSignKey(context));
    try
    {
      // The bytes are decoded back as utf-8 before hashing. This can throw only for an unknown
      // charset name, and in that case sign stays null.
      String string = new String(stringBuilder.toString().getBytes(), "utf-8");
      this.sign = MD5Util.md5(string);
      return;
    }
    catch (UnsupportedEncodingException unsupportedEncodingException)
    {
      unsupportedEncodingException.printStackTrace();
    }
  }
  
  public static Bitmap captureView(View view)
  {
    Logger.logInfo("转化照片");
    // makeMeasureSpec(0, 0) is UNSPECIFIED mode, so the view is measured at its natural size and
    // laid out at the origin before its drawing cache is built. The bitmap returned is that cache.
    int i = View.MeasureSpec.makeMeasureSpec(0, 0);
    view.measure(i, i);
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    view.buildDrawingCache();
    return view.getDrawingCache();
  }
  
  private static int currentTimeSeconds()
  {
    return (int)(System.currentTimeMillis() / 1000L);
  }
  
  private static String getSdCardPath()
  {
    // Gives the external storage directory only when the storage state is mounted.
    File object = Environment.getExternalStorageState().equals("mounted") ? Environment.getExternalStorageDirectory() : null;
    return object.toString();
  }
  
  public static boolean saveBitmap(Context context, Bitmap bitmap)
  {
    // Writes a JPEG at quality 60 into DCIM/Camera under external storage, named by the current
    // time in milliseconds. It then broadcasts a media scan for the new file. It returns the
    // result of compress, or false if the stream throws.
    Object object = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory())).append(File.separator).append(Environment.DIRECTORY_DCIM).append(File.separator).append("Camera").append(File.separator).toString();
    File file = new File((String)object);
    if (!file.exists()) {
      file.mkdir();
    }
    object = new File(file, String.valueOf(System.currentTimeMillis()) + ".jpg");
    try
    {
      FileOutputStream fileOutputStream = new FileOutputStream((File)object);
      boolean bool = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
      context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile((File)object)));
      return bool;
    }
    catch (IOException ioException)
    {
      ioException.printStackTrace();
    }
    return false;
  }
  
  private static void saveScreenshot(Context context, Bitmap bitmap)
  {
    // Makes sure the dearxy folder exists, creates the CzSDK/ScreenImage path under the SD card as
    // a file if it is missing, and writes the bitmap into it as a PNG at quality 90. Any exception
    // is printed, and the toast is then not shown.
    Object object = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(File.separator).append("dearxy").toString();
    try
    {
      object = new File((String)object);
      String str = new StringBuilder(String.valueOf(getSdCardPath())).append("/CzSDK/ScreenImage").toString();
      File file = new File(str);
      if (!((File)object).exists()) {
        ((File)object).mkdirs();
      }
      if (!file.exists()) {
        file.createNewFile();
      }
      object = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, (FileOutputStream)object);
      ((FileOutputStream)object).flush();
      ((FileOutputStream)object).close();
      Toast.makeText(context, "截屏文件已保存至SDCard/CzSDK/ScreenImage/下", Toast.LENGTH_LONG).show();
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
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
    JSONObject jsonObject = new JSONObject();
    try
    {
      jsonObject.put("sdk_version", this.sdkVersion);
      jsonObject.put("device_id", this.deviceId);
      jsonObject.put("time", this.time);
      jsonObject.put("packageId", this.packageId);
      jsonObject.put("gameId", this.gameId);
      jsonObject.put("channelId", this.channelId);
      jsonObject.put("sign", this.sign);
      return jsonObject;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
    }
    return jsonObject;
  }
}
