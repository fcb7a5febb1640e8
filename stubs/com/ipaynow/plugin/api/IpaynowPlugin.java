// Stand-in for the ipaynow payment plugin (a billing service): no payment app is reached. pay() answers unpaid
// (respCode "02", cancelled) unless a test's own call to setRespCode makes it answer otherwise.
package com.ipaynow.plugin.api;

import android.content.Context;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {
	private static final IpaynowPlugin instance = new IpaynowPlugin();
	private static String respCode = "02";
	private ReceivePayResult receiver;

	public static IpaynowPlugin getInstance() {
		return instance;
	}

	public static void setRespCode(String code) {
		respCode = code;
	}

	public IpaynowPlugin init(Context context) {
		return this;
	}

	public IpaynowPlugin unCkeckEnvironment() {
		return this;
	}

	public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
		this.receiver = receiver;
		return this;
	}

	public void pay(String preSignStr) {
		ResponseParams params = new ResponseParams();
		params.respCode = respCode;
		params.errorCode = "00".equals(respCode) ? "" : "PE007";
		params.respMsg = "00".equals(respCode) ? "" : "未支付";
		receiver.onIpaynowTransResult(params);
	}
}
