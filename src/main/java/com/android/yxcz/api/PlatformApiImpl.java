/*
 * Implements every platform call the same way: build an HttpSender from the stored Context, a URL
 * and the request object, post the request as JSON, then wrap the reply text in a JSONObject and
 * let a new response object parse it. Any failure, including a null reply from the sender, ends in
 * the catch block and yields null, so callers only need a null check. One instance is shared
 * through getInstance. It keeps the request and configuration from initSdk so that activateDevice
 * can send that configuration later.
 */
package com.android.yxcz.api;

import android.content.Context;

import com.alipay.sdk.j.OrderQueryPayload;
import com.alipay.sdk.j.RealNamePayload;
import com.android.yxcz.data.BindMobileRequest;
import com.android.yxcz.data.AccountLoginResponse;
import com.android.yxcz.data.ApiConfig;
import com.android.yxcz.data.ChangePasswordRequest;
import com.android.yxcz.data.ChannelLoginRequest;
import com.android.yxcz.data.DeviceInfoRequest;
import com.android.yxcz.data.GuestLoginRequest;
import com.android.yxcz.data.LoginResponse;
import com.android.yxcz.data.MessageResponse;
import com.android.yxcz.data.PasswordLoginRequest;
import com.android.yxcz.data.ReplyResponse;
import com.android.yxcz.data.SdkConfig;
import com.android.yxcz.data.SignedRequest;
import com.android.yxcz.data.SmsCodeRequest;
import com.android.yxcz.data.FindPasswordRequest;
import com.android.yxcz.net.HttpSender;
import com.android.yxcz.c.response.OrderQueryResponse;
import com.android.yxcz.c.response.PayRequest;
import com.android.yxcz.c.response.PayResponse;
import com.android.yxcz.c.response.UnionPayResponse;
import com.android.yxcz.c.response.WechatPayResponse;
import com.android.image.utils.Logger;

import org.json.JSONObject;

public class PlatformApiImpl implements PlatformApi
{

    /**
     * Passed to every HttpSender, which uses it to look up the active network. It stays null for
     * an instance made with the public no-argument constructor.
     */
    private Context context;
    private static int iconResId = 2131230720;
    private static PlatformApiImpl instance;
    /**
     * Set by initSdk before its reply is parsed and later posted as the body of activateDevice. If
     * parsing fails, it still holds the new, unparsed ApiConfig.
     */
    private ApiConfig initResponse;
    /**
     * Device information built from the context in initSdk and sent as that call's body.
     */
    private DeviceInfoRequest initRequest;

    public PlatformApiImpl()
    {

    }

    private PlatformApiImpl(Context context)
    {
        this.context = context;
    }

    /**
     * The first call fixes the Context. Later calls return the same instance and ignore their
     * argument.
     */
    public static PlatformApiImpl getInstance(Context context)
    {
        if(instance == null)
            instance = new PlatformApiImpl(context);
        return instance;
    }

    private static String copyString(String value) {
        return new StringBuilder(String.valueOf("")).append(value)
                .toString();
    }

    @Override
    public final OrderQueryResponse queryWeixinOrder(OrderQueryPayload request)
    {
        // Stays null unless the reply parses, so a failed request or a malformed reply returns
        // null.
        OrderQueryResponse data = null;
        String url = "https://api.gameplatform.example/payment/weixin/orderquery";
        Logger.logInfo(url);
        // send returns null when there is no network, when the status is not 200, or when any step
        // throws. A null reply cannot be parsed, so the method then returns null.
        String str = new HttpSender(this.context, url, request).send();

        try
        {
            JSONObject jsonObject = new JSONObject(str);
            OrderQueryResponse queryResponse = new OrderQueryResponse();
            queryResponse.parseJson(jsonObject);

            // Assigned only after parseJson returns, so a parse error leaves data null rather than
            // a partly filled response.
            data = queryResponse;
        }
        catch(Exception e)
        {

        }
        return data;
    }

    @Override
    public final OrderQueryResponse queryOrderByChannel(OrderQueryPayload request, int channelId)
    {
        OrderQueryResponse data = null;
        /**
         *  * 支付渠道：1.支付宝，2微信，3 paynow
         */
        String url = null;
        // Any channelId other than 1, 2 or 3 leaves url null. For example, channelId 2 posts to
        // the same weixin query URL that queryWeixinOrder uses.
        if (channelId == 1) {
            url = "https://api.gameplatform.example/payment/alipay/orderquery";
        }else if (channelId == 2) {
            url = "https://api.gameplatform.example/payment/weixin/orderquery";
        }else if (channelId == 3) {
            url = "https://api.gameplatform.example/payment/paynow/orderquery";
        }
        Logger.logInfo(url);
        String str = new HttpSender(this.context, url, request).send();

        try
        {
            JSONObject jsonObject = new JSONObject(str);
            OrderQueryResponse queryResponse = new OrderQueryResponse();
            queryResponse.parseJson(jsonObject);

            data = queryResponse;
        }
        catch(Exception e)
        {

        }
        return data;
    }

    @Override
    public final WechatPayResponse weixinGamePay(PayRequest data)
    {
        WechatPayResponse result = null;
        String url = "https://api.gameplatform.example/payment/weixin/gamepay";
        Logger.logInfo(url);

        String str = new HttpSender(this.context, url, data).send();
        try
        {
            JSONObject jsonObject = new JSONObject(str);
            // The response object exists before parsing, so the catch has to reset result to null
            // to avoid returning a partly filled WechatPayResponse.
            result = new WechatPayResponse();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }

    @Override
    public final LoginResponse guestLogin(GuestLoginRequest data)
    {
        LoginResponse result = null;
        String url = "https://api.gameplatform.example/sdk/guest/login";
        Logger.logInfo(url);

        String str = new HttpSender(this.context, url, data).send();
        try
        {
            JSONObject jsonObject = new JSONObject(str);
            result = new LoginResponse();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }

    @Override
    public final LoginResponse submitToUrl(PasswordLoginRequest data, SdkConfig config)
    {
        LoginResponse result = null;
        // config must not be null: loginUrl is read outside the try block, so a null config throws
        // instead of producing a null result.
        String url = config.loginUrl;
        Logger.logInfo(url);

        String str = new HttpSender(this.context, url, data).send();
        try
        {
            JSONObject jsonObject = new JSONObject(str);
            result = new LoginResponse();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }

    @Override
    public final AccountLoginResponse guestRegister(SignedRequest data)
    {
        AccountLoginResponse loginResponse = null;
        String url = "https://api.gameplatform.example/sdk/guest/register";
        Logger.logInfo(url);
        String str = new HttpSender(this.context, url, data).send();

        try
        {
            JSONObject jsonObject = new JSONObject(str);
            loginResponse = new AccountLoginResponse();
            loginResponse.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            loginResponse = null;
        }

        return loginResponse;
    }

    @Override
    public final ApiConfig initSdk()
    {
        ApiConfig apiConfig = null;

        // Rebuilt on every call from the current context, so a second initSdk replaces both the
        // stored request and the stored configuration.
        this.initRequest = new DeviceInfoRequest(this.context);
        String url = "https://api.gameplatform.example/sdk/init";
        Logger.logInfo(url);
        String str = new HttpSender(this.context, url, this.initRequest).send();
        try
        {
            // Stored in the field before parsing so that activateDevice can reuse it. Because of
            // this order, a reply that fails to parse still replaces any earlier configuration,
            // even though null is returned.
            this.initResponse = new ApiConfig(this.context);
            JSONObject jsonObject = new JSONObject(str);
            this.initResponse.parseJson(jsonObject);

            apiConfig = initResponse;
        }
        catch(Exception e)
        {
        }

        return apiConfig;
    }

    /**
     * 开始连接网络
     */
    @Override
    public final ReplyResponse queryFromUrl(ChannelLoginRequest request, SdkConfig sdkConfig)
    {
        ReplyResponse result = null;
        // As in submitToUrl, the address comes from the argument and is read outside the try
        // block, so a null sdkConfig throws.
        String url = sdkConfig.registerUrl;
        Logger.logInfo(url);
        String res = new HttpSender(this.context, url, request).send();

        try
        {
            JSONObject jsonObject = new JSONObject(res);
            result = new ReplyResponse();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }

    @Override
    public final MessageResponse bindCardNo(RealNamePayload request)
    {
        MessageResponse result = null;
        String url = "https://api.gameplatform.example/sdk/user/bindcardno";
        Logger.logInfo(url);
        String res = new HttpSender(this.context, url, request).send();

        try
        {
            JSONObject jsonObject = new JSONObject(res);
            result = new MessageResponse();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }

    @Override
    public final MessageResponse bindMobile(BindMobileRequest request)
    {
        MessageResponse result = null;
        String url = "https://api.gameplatform.example/sdk/user/bindmobile";
        Logger.logInfo(url);
        String res = new HttpSender(this.context, url, request).send();

        try
        {
            JSONObject jsonObject = new JSONObject(res);
            result = new MessageResponse();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }

    @Override
    public final MessageResponse forgotPassword(FindPasswordRequest request)
    {
        MessageResponse result = null;
        String url = "https://api.gameplatform.example/sdk/user/forgotPassword";
        Logger.logInfo(url);
        String res = new HttpSender(this.context, url, request).send();
        try
        {
            JSONObject jsonObject = new JSONObject(res);
            result = new MessageResponse();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }

    /**
     * 修改密码
     */
    @Override
    public final MessageResponse changePassword(ChangePasswordRequest request)
    {
        MessageResponse result = null;
        String url = "https://api.gameplatform.example/sdk/user/changePassword";
        Logger.logInfo(url);
        String res = new HttpSender(this.context, url, request).send();
        try
        {
            JSONObject jsonObject = new JSONObject(res);
            result = new MessageResponse();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }

    @Override
    public final MessageResponse sendSmsCode(SmsCodeRequest request)
    {
        MessageResponse result = null;
        // Lives under the sms path rather than sdk/user, unlike the other account calls.
        String url = "https://api.gameplatform.example/sms/code";
        Logger.logInfo(url);
        String res = new HttpSender(this.context, url, request).send();
        try
        {
            JSONObject jsonObject = new JSONObject(res);
            result = new MessageResponse();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }
        return result;
    }

    @Override
    public final PayResponse alipayGamePay(PayRequest request)
    {
        PayResponse result = null;
        String url = "https://api.gameplatform.example/payment/alipay/gamepay";
        Logger.logInfo(url);
        String res = new HttpSender(this.context, url, request).send();
        try
        {
            JSONObject jsonObject = new JSONObject(res);
            result = new PayResponse();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }


    @Override
    public final OrderQueryResponse queryAlipayOrder(OrderQueryPayload request)
    {
        OrderQueryResponse result = null;
        String url = "https://api.gameplatform.example/payment/alipay/orderquery";
        Logger.logInfo(url);
        String res = new HttpSender(this.context, url, request).send();
        try
        {
            JSONObject jsonObject = new JSONObject(res);
            result = new OrderQueryResponse();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }

    @Override
    public final SdkConfig activateDevice()
    {
        SdkConfig result = null;
        String res = null;
        String url = "https://api.gameplatform.example/sdk/activate";
        Logger.logInfo(url);
        // Posts initResponse, the ApiConfig saved by initSdk, as the body. Without a prior initSdk
        // it is null, the sender's toJson call throws inside its own try, and this method returns
        // null.
        res = new HttpSender(this.context, url, this.initResponse).send();
        try
        {
            JSONObject jsonObject = new JSONObject(res);
            // This is the type whose loginUrl and registerUrl fields submitToUrl and queryFromUrl
            // read.
            result = new SdkConfig();
            result.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            result = null;
        }
        return result;
    }

    @Override
    public final UnionPayResponse paynowGamePay(PayRequest request)
    {
        UnionPayResponse localpayNow = null;
        // Paynow replies parse into UnionPayResponse. Their status is checked through
        // queryOrderByChannel with channelId 3, since the interface has no paynow-specific query
        // method.
        String url = "https://api.gameplatform.example/payment/paynow/gamepay";
        Logger.logInfo(url);
        String str = new HttpSender(this.context, url, request).send();
        try
        {
            JSONObject jsonObject = new JSONObject(str);
            localpayNow = new UnionPayResponse();
            localpayNow.parseJson(jsonObject);
        }
        catch(Exception e)
        {
            localpayNow = null;
        }
        return localpayNow;
    }
}
