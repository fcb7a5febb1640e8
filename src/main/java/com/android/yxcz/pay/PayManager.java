/*
 * Keeps one shared payment state for the process and moves each payment through fixed steps. A
 * create method shows a loading dialog and starts a worker task that asks the platform for an
 * order. The task stores the response in a package field and sends a code to handler, and
 * PayHandler then calls a pay method. That method passes the stored data to the payment library
 * and closes the dialog. Responses are written on worker threads and read on the handler thread,
 * so each pay method depends on its task having sent the matching message first.
 */
package com.android.yxcz.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.game.mpay.ipaynow.IpaynowPay;
import com.android.game.paymanager.PayListener;
import com.android.yxcz.c.response.PayResponse;
import com.android.yxcz.c.response.UnionPayResponse;
import com.android.yxcz.c.response.WechatPayResponse;
import com.android.yxcz.pay2.LoadingDialog;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.reyun.tracking.sdk.Tracking;

/**
 * 游戏支付管理类,负责发出支付请求 ,将获取到的参数封装到api里面,调封装类对象发起封装支付
 * 
 */
public class PayManager {

	/**
	 * Replaced on each later getInstance call; the create and pay methods cast it to Activity, so
	 * it must be one.
	 */
	Context context;

	private PayManager(Context c) {
		this.context = c;
	}

	private static PayManager instance = null;

	/**
	 * The first call builds the instance; later calls keep that instance and only replace its
	 * context.
	 */
	public static PayManager getInstance(Context c) {
		if (instance == null) {
			instance = new PayManager(c);
		} else {
			instance.context = c;
		}
		return instance;
	}

	/**
	 * 记录当前sdk中用户金额
	 */
	private double amount = 0;
	/**
	 * 执行order对话框
	 */
	LoadingDialog loadingDialog = null;
	/**
	 * 支付完成回调
	 */
	protected PayListener payListener;

	/**
	 * 在当前SDK中所使用的handler
	 */
	public Handler handler = new PayHandler(this);
	/**
	 * The tasks send 0, 1 and 6 as literals rather than through these constants, so editing a
	 * value here does not change what they send.
	 */
	private static final int MSG_ALIPAY_PAY = 0; // 支付宝订单生成成功，发起支付
	private static final int MSG_PAY_SUCCESS = 1; // 交易支付成功
	static final int MSG_PAY_FAILED = 2; // 交易支付失败，网络失败或者服务端失败
	static final int MSG_WEIXINPAY = 5; // 微信支付

	static final int MSG_PAY_ORDERINFO = 3; // 微信支付
	static final int MSG_PAYNETWORK_TIMEOUT = 4;// 支付网络请求超时
	private IpaynowPay weixinPay;

	/**
	 * Written by worker tasks: orderInfo by AlipayOrderThread, alipayOrderResult by
	 * AlipayOrderTask and weixinOrderResult by WeixinOrderTask.
	 */
	WechatPayResponse orderInfo;
	PayResponse alipayOrderResult;
	UnionPayResponse weixinOrderResult;

	/**
	 * 展示创建订单的层
	 */
	private void showOrderDialogAndStart(String orderNumber, String tradeNo,
			String subject, String body, int amount, String extra, final int pid,
			final int dialogTheme) {
		// The dialog is created only when the activity window has focus; otherwise loadingDialog
		// keeps its previous value.
		Log.i(TAG, "当前所依附的activity "+((Activity)context).hasWindowFocus());
			if(((Activity)context).hasWindowFocus()){
				Log.i(TAG, "_");
				loadingDialog = new LoadingDialog(context,pid,dialogTheme);
				loadingDialog.startSpinner();
				loadingDialog.show();
			}
			// 无网络时延迟关闭对话框并提示超时
			if (!DeviceUtils.isNetworkConnected(context)) {
				new Thread(new DelayedDismissFallbackTask(this)).start();

			}
		// The order thread starts whether or not the network check failed; its success path
		// reaches payOrderInfo through MSG_PAY_ORDERINFO.
		new AlipayOrderThread(this, orderNumber, subject, body, amount, extra,
				tradeNo).start();
	}

	/**
	 * 支付宝支付的控制
	 */
	public final void payWithAlipay() {
		//这里调用支付开始时的打点
		Tracking.setPaymentStart(alipayOrderResult.outTradeNo, "alipay", "CNY", (float) amount);
		// Runs on the handler thread after AlipayOrderTask sends what 0, so alipayOrderResult is
		// set. amount holds the yuan price from createAlipayOrder, so 6.0 is tracked as 6.0f.
		com.android.game.pay.PayManager.getInstance((Activity) context).payByAlipay(
				alipayOrderResult.requestString, payListener);
		loadingDialog.dismiss();
	}




	/**
	 * 创建进行查询支付结果的方法
	 * 
	 */
	public final void queryPayResult(int pid, String uuid) {


		Log.i(TAG, "执行了查询");
		// pid becomes the query type and uuid the trade number to look up; the result reaches the
		// handler as a message from AlipayQueryTask.
		new Thread(new AlipayQueryTask(this, uuid,pid)).start();

	}

	public final void setPayListener(PayListener listener) {
		this.payListener = listener;
	}

	/**
	 * 生成支付宝订单的方法,所需的参数
	 * 
	 * @param orderNumber
	 * @param priceYuan
	 * @param subject
	 * @param body
	 * @param amount
	 * @param extra
	 * @param notifyUrl
	 * @param tradeNo
	 * @param pid
	 * @param dialogTheme
	 * @param c
	 */
	public final void createAlipayOrder(String orderNumber, double priceYuan,
			String subject, String body, int amount, String extra,
			String notifyUrl, String tradeNo,final int pid,final int dialogTheme,final Context c) {
		// The double priceYuan is kept for tracking, while the int amount parameter, which shadows
		// this field, goes into the order request.
		this.amount = priceYuan;
		Logger.logInfo("支付宝订单的金额数是:" +this.amount);
		// The dialog is built on c, but the network check below uses the context field that
		// getInstance set.
		if(((Activity)c).hasWindowFocus()){
			loadingDialog = new LoadingDialog(c,pid,dialogTheme);
			loadingDialog.startSpinner();
			loadingDialog.show();
		}
		// 网络处理
		if (!DeviceUtils.isNetworkConnected(context)) {
			new Thread(new DelayedDismissTask(this)).start();

		}
		// The order request starts even when offline and runs alongside the timeout task.
		new Thread(new AlipayOrderTask(this, orderNumber, subject, body,
				amount, extra, notifyUrl, tradeNo)).start();
	}

	/**
	 * 微信支付的支付控制
	 * 
	 * @param uuid
	 * @param url
	 */
	
	public final void payWithWeixin(String uuid, String url) {
		// Reached after WeixinOrderTask sends MSG_WEIXINPAY; PayHandler passes the stored
		// outTradeNo and signStr as the two arguments.
		loadingDialog.dismiss();
		Tracking.setPaymentStart(weixinOrderResult.outTradeNo, "weixinpay", "CNY", (float) amount);
		// A new IpaynowPay bound to the current context and listener is built for every payment.
		weixinPay = new IpaynowPay(context, payListener);
		weixinPay.initPlugin(); //初始化插件
		weixinPay.startPay(uuid, url); //启动微信支付
	}
	
	/**
	 * 根据微信获得的订单参数发起支付请求
	 */
	public final void payOrderInfo() {
		// packageName holds the tradeNo that AlipayOrderThread wrote into it, and it is passed as
		// the first argument of payWithOrder.
		Log.i(TAG, "当前的app_id" + orderInfo.packageName);
		Log.i(TAG, "当前的订单" + orderInfo.outTradeNo);
		com.android.game.pay.PayManager
				.getInstance((Activity) context)
				.payWithOrder(orderInfo.packageName, orderInfo.partnerId,
						orderInfo.prepayId, orderInfo.nonceStr,
						orderInfo.timeStamp, orderInfo.sign, orderInfo.outTradeNo);
		loadingDialog.dismiss();
	}

	/**
	 * Follows the same steps as createAlipayOrder but through WeixinOrderTask, whose success leads
	 * to payWithWeixin.
	 */
	public final void createWeixinOrder(String orderNumber, double priceYuan,
			String subject, String body, int amount, String extra,
			String notifyUrl, String tradeNo, final int pid,final int dialogTheme,final Context c) {
		this.amount = priceYuan;
		Logger.logInfo("现在支付订单的金额数是:" + this.amount);
		if(((Activity)c).hasWindowFocus()){
			loadingDialog = new LoadingDialog(c,pid,dialogTheme);
			loadingDialog.startSpinner();
			loadingDialog.show();
		}
		// 网络处理
		if (!DeviceUtils.isNetworkConnected(context)) {
			new Thread(new DelayedDismissWeixinTask(this)).start();

		}
		new Thread(new WeixinOrderTask(this, orderNumber, subject, body,
				amount, extra, notifyUrl, tradeNo)).start();

	}

	/**
	 * Log tag shared by the package, for example by AlipayQueryTask.
	 */
	static final String TAG = PayManager.class.getSimpleName();

}
