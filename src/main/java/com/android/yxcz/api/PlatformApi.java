/*
 * Declares the calls a game client makes to the platform server: SDK start-up and device
 * activation, password, guest and channel logins, account changes such as card-number or mobile
 * binding and password recovery, SMS codes, and creating and querying Alipay, WeChat and paynow
 * orders. Each call takes one request object and returns one parsed response object. In
 * PlatformApiImpl, any failed exchange or unparsable reply comes back as null.
 */
package com.android.yxcz.api;

import com.alipay.sdk.j.OrderQueryPayload;
import com.alipay.sdk.j.RealNamePayload;
import com.android.yxcz.data.BindMobileRequest;
import com.android.yxcz.data.AccountLoginResponse;
import com.android.yxcz.data.ApiConfig;
import com.android.yxcz.data.ChangePasswordRequest;
import com.android.yxcz.data.ChannelLoginRequest;
import com.android.yxcz.data.GuestLoginRequest;
import com.android.yxcz.data.LoginResponse;
import com.android.yxcz.data.MessageResponse;
import com.android.yxcz.data.PasswordLoginRequest;
import com.android.yxcz.data.ReplyResponse;
import com.android.yxcz.data.SdkConfig;
import com.android.yxcz.data.SignedRequest;
import com.android.yxcz.data.SmsCodeRequest;
import com.android.yxcz.data.FindPasswordRequest;
import com.android.yxcz.c.response.OrderQueryResponse;
import com.android.yxcz.c.response.PayRequest;
import com.android.yxcz.c.response.PayResponse;
import com.android.yxcz.c.response.UnionPayResponse;
import com.android.yxcz.c.response.WechatPayResponse;

public abstract interface PlatformApi
{
    public abstract ApiConfig initSdk();

    /**
     * The target address comes from the loginUrl of the SdkConfig argument, not from a constant,
     * so the caller must already hold an SdkConfig, such as one returned by activateDevice.
     */
    public abstract LoginResponse submitToUrl(PasswordLoginRequest request, SdkConfig config);

    /**
     * Posts to the registerUrl of the given SdkConfig rather than to a fixed address.
     */
    public abstract ReplyResponse queryFromUrl(ChannelLoginRequest request, SdkConfig config);

    public abstract AccountLoginResponse guestRegister(SignedRequest request);

    public abstract PayResponse alipayGamePay(PayRequest request);

    public abstract OrderQueryResponse queryAlipayOrder(OrderQueryPayload request);

    public abstract LoginResponse guestLogin(GuestLoginRequest request);

    /**
     * Takes no argument because the implementation sends the configuration stored by an earlier
     * initSdk call, so initSdk must run first.
     */
    public abstract SdkConfig activateDevice();

    public abstract MessageResponse sendSmsCode(SmsCodeRequest request);

    public abstract MessageResponse bindCardNo(RealNamePayload request);

    public abstract MessageResponse bindMobile(BindMobileRequest request);

    public abstract MessageResponse forgotPassword(FindPasswordRequest request);

    public abstract MessageResponse changePassword(ChangePasswordRequest request);

    public abstract WechatPayResponse weixinGamePay(PayRequest request);

    public abstract OrderQueryResponse queryWeixinOrder(OrderQueryPayload request);

    public abstract UnionPayResponse paynowGamePay(PayRequest request);

    /**
     * channelId selects which channel's order-query endpoint is used; the implementation
     * recognises only 1, 2 and 3.
     */
    public abstract OrderQueryResponse queryOrderByChannel(OrderQueryPayload request, int channelId);

}
