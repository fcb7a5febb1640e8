/*
 * Holds the server base address and the endpoint addresses the SDK calls for init, activation,
 * guest registration and login, payment and payment queries, payment method lists, SMS codes, and
 * account changes such as phone binding, passwords and card binding. Each address is a private
 * static string built from baseUrl when the class loads.
 */
package com.android.image.utils;

public final class ApiUrls {

	/**
	 * Each endpoint below is concatenated from this value once, during static initialization in
	 * textual order. This field must therefore stay declared first, and reassigning it later would
	 * not change the addresses already built.
	 */
	private static String baseUrl = "http://api.example";
	// SDK初始化 接口
	private static String initUrl = baseUrl + "/sdk/init";
	// 激活 接口
	private static String activateUrl = baseUrl + "/sdk/activate";
	// 游客注册接口
	private static String guestRegisterUrl = baseUrl + "/sdk/guest/register";
	// 登录接口
	private static String guestLoginUrl = baseUrl + "/sdk/guest/login";
	// 微信支付接口
	private static String weixinPayUrl = baseUrl + "/payment/weixin/gamepay";
	// 微信支付结果查询接口
	private static String weixinOrderQueryUrl = baseUrl + "/payment/weixin/orderquery";
	// 支付宝支付接口
	private static String alipayPayUrl = baseUrl + "//payment/alipay/gamepay";
	// 支付宝支付结果查询接口
	private static String alipayOrderQueryUrl = baseUrl + "/payment/alipay/orderquery";
	// 支付方式列表接口
	private static String paymentListUrl = baseUrl + "/payment/list";
	// 短信验证码接口
	private static String smsCodeUrl = baseUrl + "/sms/code";
	// 绑定手机号接口
	private static String bindMobileUrl = baseUrl + "/sdk/user/bindmobile";
	// 忘记密码 接口
	private static String forgotPasswordUrl = baseUrl
			+ "/sdk/user/forgotPassword";
	// 修改密码 接口
	private static String changePasswordUrl = baseUrl
			+ "/sdk/user/changePassword";
	// paynow 支付接口
	private static String paynowPayUrl = baseUrl + "/payment/paynow/gamepay";
	// paynow 支付查询结果 接口
	private static String paynowOrderQueryUrl = baseUrl
			+ "/payment/paynow/orderquery";
	//绑定卡号接口
	private static String bindCardUrl = baseUrl + "/sdk/user/bindcardno";

}
