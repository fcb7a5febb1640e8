/*
 * Builds the signed JSON body for requesting an SMS captcha. The constructor gathers ids from
 * UserMsgStore and stamps the current Unix time in seconds. It then joins the fields in a fixed
 * key order with the sign key last and stores the MD5 of that string as sign. toJson sends the
 * same values plus the signature. switchNum 1 puts the phone number into both the signature and
 * mobileNumber; any other value leaves mobileNumber null and out of the signature.
 */
package com.android.yxcz.data;

import android.content.Context;

import com.android.image.utils.Logger;
import com.android.image.utils.MD5Util;
import com.android.image.utils.UserMsgStore;
import com.klw.gflc.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCodeRequest implements JsonPayload
{
    private String deviceId;
    private String loginAccount;
    private String mobileNumber;
    private String platformCode;
    private int sdkVersion;
    private String sign;
    private int timestamp;
    private int packageId = 0;
    private int gameId = 0;

    private static int iconRes = R.drawable.app_icon;
    private static int bannerRes = R.drawable.app_banner;

    public SmsCodeRequest() { }

    public SmsCodeRequest(Context context, String loginAccount, String mobileNumber, int switchNum)
    {
        this.sdkVersion = 2;
        this.deviceId = UserMsgStore.getDeviceId(context);
        this.packageId = UserMsgStore.getPkgId(context);
        this.gameId = UserMsgStore.getGameId(context);
        this.loginAccount = loginAccount;
        // This one seconds value is signed as time and also sent as time, so both always agree.
        this.timestamp = ((int)(System.currentTimeMillis() / 1000L));

        StringBuilder signBuilder = new StringBuilder();
        // Keys are appended in alphabetical order with key last. For example, switchNum 0 gives
        // device_id=D&gameId=3&login_account=u&packageId=5&platform_code=gamechannel&sdk_version=2&time=T&key=K.
        if(switchNum == 1)
        {
            this.mobileNumber = mobileNumber;
            signBuilder.append("device_id=" + this.deviceId).append("&gameId=" + this.gameId).append("&login_account=" + this.loginAccount).append("&mobile_number=" + this.mobileNumber);
            // The signed platform_code literal must stay equal to the value stored in platformCode
            // at the end of the constructor, because one is signed and the other is sent.
            signBuilder.append("&packageId=" + this.packageId).append("&platform_code=" + "gamechannel").append("&sdk_version=" + this.sdkVersion).append("&time=" + this.timestamp).append("&key=" + UserMsgStore.getSignKey(context));
        }else
        {
            signBuilder.append("device_id=" + this.deviceId).append("&gameId=" + this.gameId).append("&login_account=" + this.loginAccount);
            signBuilder.append("&packageId=" + this.packageId).append("&platform_code=" + "gamechannel").append("&sdk_version=" + this.sdkVersion).append("&time=" + this.timestamp).append("&key=" + UserMsgStore.getSignKey(context));
        }

        try
        {
            String signSource = signBuilder.toString();
            // the signing key is left out of the log
            Logger.logInfo("验证码签名串:" + signSource.substring(0, signSource.indexOf("&key=")));
            // getBytes uses the default charset, which is UTF-8 on Android, so decoding as UTF-8
            // gives back the same text before md5 hashes it. If the exception were thrown, sign
            // would stay null.
            this.sign = MD5Util.md5(new String(signBuilder.toString().getBytes(), "utf-8"));
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        this.platformCode = "gamechannel";
    }

    private static int currentTimeSeconds()
    {
        return (int)(System.currentTimeMillis() / 1000L);
    }

    @Override
    public final String getPath()
    {
        return null;
    }

    @Override
    public final void parseJson(JSONObject jsonObject)
    {
    }

    @Override
    public final Object toJson()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("sdk_version", this.sdkVersion);
            jsonObject.put("device_id", this.deviceId);
            jsonObject.put("time", this.timestamp);
            jsonObject.put("packageId", this.packageId);
            jsonObject.put("gameId", this.gameId);

            jsonObject.put("login_account", this.loginAccount);
            jsonObject.put("mobile_number", this.mobileNumber);
            jsonObject.put("sign", this.sign);
            jsonObject.put("platform_code", this.platformCode);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
