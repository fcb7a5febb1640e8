/*
 * Sends a WeChat pay request through the open SDK and passes the outcome to a single PayCallback.
 * pay registers a new IWXAPI with the app id and checks that WeChat is installed and supports
 * payment. It then sends a PayReq built from the server's signed order fields. The result arrives
 * later through onPayResult, which uses the callback that pay stored. One shared instance is kept,
 * so the context is always the activity from the first getInstance call.
 */
package com.android.game.mpay.weixin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.android.game.mpay.PayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 微信支付
 */
public class WeixinPay {

	private final static String TAG = WeixinPay.class.getSimpleName();
	private Context context;
	private IWXAPI api;
	private PayCallback callback;
	private String timeStamp;

	private static int statusOne = 1;
	private static int statusTwo = 2;
	private static int statusThree = 3;
	private static WeixinPay instance;
	private String sessionNonce;

	private WeixinPay(Activity ctx) {
		this.context = ctx;
	}

	/**
	 * Later calls ignore their argument and return the first instance.
	 */
	public static WeixinPay getInstance(Activity ctx) {
		if (instance == null) {
			synchronized (WeixinPay.class) {
				if (instance == null) {
					instance = new WeixinPay(ctx);
				}
			}
		}
		return instance;
	}

	/**
	 * 创建并注册 IWXAPI
	 */
	private void initApi(String appId) {
		api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(appId);
	}

	/**
	 * 检查微信版本是否可以支付
	 */
	private boolean isWeixinReady() {
		boolean isPaySupported = false;
		boolean isPkgInstalled = isWeixinInstalled();
		// Ready only when the package scan, the SDK's installed check and the supported API level
		// all agree. api must already be set, as pay does before calling this.
		if (isPkgInstalled && api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345) {
			isPaySupported = true;
		}
		return isPaySupported;
	}

	/**
	 * 判断当前手机是否安装了指定包名的应用
	 */
	private boolean isPackageInstalled(String appPackageName) {
		boolean found = false;
		PackageInfo packageInfo = null;

		List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);

		if (null != packageInfos) {
			for (int i = 0; i < packageInfos.size(); i++) {
				packageInfo = packageInfos.get(i);
				if (packageInfo.packageName.equals(appPackageName)) {
					found = true;
					break;
				}
			}
		}

		return found;
	}

	/**
	 * 判断当前手机是否安装了微信
	 */
	private boolean isWeixinInstalled() {
		boolean found = false;
		final String WEIXIN_PACKAGE_NAME = "com.tencent.mm";
		PackageInfo packageInfo = null;
		List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);

		if (null != packageInfos) {
			for (int i = 0; i < packageInfos.size(); i++) {
				packageInfo = packageInfos.get(i);
				if (packageInfo.packageName.equals(WEIXIN_PACKAGE_NAME)) {
					found = true;
					break;
				}
			}
		}

		return found;
	}

	public final IWXAPI getApi() {
		return this.api;
	}

	/**
	 * Codes 0, -1 and -2 map to success, failure with code 3, and cancel; any other code calls
	 * nothing. The callback is cleared afterwards in every case, so a second result for the same
	 * payment is ignored.
	 */
	public final void onPayResult(int errCode, String errMsg) {
		if (callback != null) {
			if (errCode == 0) { // 支付成功
				callback.onPaySuccess();
			} else if (errCode == -1) { // 支付失败
				callback.onPayFailure(statusThree, errMsg);
			} else if (errCode == -2) { // 支付取消
				Log.i(TAG, "支付取消");
				callback.onPayCancel();
			}
			callback = null;
		}
	}

	public final void pay(String appId, String mchId, String prepayId, String nonceStr, String timeStamp,
			String paySign, String out_trade_no, PayCallback callback) {
		this.timeStamp = timeStamp;
		Log.i(TAG, "time" + this.timeStamp);
		Log.i(TAG, "out_trade_no  " + out_trade_no);
		this.callback = callback;
		boolean leave = false;
		PayReq payReq = new PayReq();
		// The API object is created and registered again on every pay, so initApi does not need to
		// run first.
		api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(appId);
		leave = isWeixinReady();
		// When WeChat is not ready the request is not sent, and the stored callback stays until
		// onPayResult next runs.
		if (!leave) {
			if (callback != null) {
				callback.onPayFailure(1, "未安装微信或者微信版本过低");
			}
		} else {
			payReq.appId = appId;
			payReq.partnerId = mchId;
			payReq.prepayId = prepayId;
			payReq.packageValue = "Sign=WXPay";
			payReq.nonceStr = nonceStr;
			payReq.timeStamp = timeStamp;
			payReq.sign = paySign;
			api.sendReq(payReq);
		}
	}
}
