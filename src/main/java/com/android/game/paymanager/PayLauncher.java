/*
 * Starts the payment flow. A process-wide single instance saves the merchant code into the
 * "usermsg" preferences. It posts the listener to its Handler so the listener gets registered with
 * PayManager. It then launches PayActivity in a new task, with every order field carried as an
 * Intent extra. ReqPayManager reaches it through getInstance and startPay.
 */
package com.android.game.paymanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.android.yxcz.login.PayActivity;

/**
 * 支付的实现方法，目标是完成整个支付的执行过程，切换到支付界面
 */
public final class PayLauncher {
	/**
	 * Created by the first getInstance call; the Context passed on later calls is ignored, so the
	 * first caller's context is kept for the life of the process.
	 */
	private static PayLauncher instance = null;
	/**
	 * Bound to the Looper of the thread that constructs the instance; the listener registration
	 * runs on that thread.
	 */
	private Handler handler = new Handler();

	/** 上下文 */
	Context context;

	/**
	 * 私有构造方法
	 * 
	 * @param context 上下文
	 */
	private PayLauncher(Context context) {
		this.context = context;
	}

	public static PayLauncher getInstance(Context context) {
		if (instance == null) {
			instance = new PayLauncher(context);
		}
		return instance;
	}

	/**
	 * 执行支付处理方法。
	 * 
	 * @param mcode 分配的商户代码
	 * @param gcid 游戏计费点代码
	 * @param money 计费点对应的价格
	 * @param gname 游戏中产品的名称
	 * @param glv 游戏用户等级
	 * @param grid 游戏用户区服信息
	 * @param listener 支付监听器
	 */
	public final void startPay(String mcode, String gcid, double money,
			String gichName, String gname, int glv, String grid,String orderType,String extendParams,
			PayListener listener) {
		if(mcode!=null){
			// Stores mcode under "appid"; commit writes synchronously before the Activity is
			// started, and a null mcode leaves any earlier stored value in place.
			SharedPreferences sp = context.getSharedPreferences("usermsg", Context.MODE_PRIVATE);
			SharedPreferences.Editor et=sp.edit();
			et.putString("appid", mcode);
			et.commit();
		}
		
		// 在主线程中注册支付监听器
		if (listener != null) {
			// Registration runs on a later turn of the handler thread's message loop, not before
			// startActivity below is called.
			handler.post(new PayListenerNotifier(this, listener));
		}
		// 启动新的负责支付流程的Activity
		Intent intent = new Intent(context, PayActivity.class);
		// NEW_TASK is needed because context may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("appid", mcode);
		// Keys differ from the parameter names: gcid travels as "libao" and gichName as "gcid", so
		// PayActivity must read these exact keys.
		intent.putExtra("libao", gcid);
		intent.putExtra("money", money);
		intent.putExtra("gcid", gichName);
		intent.putExtra("gname", gname);
		intent.putExtra("glv", glv);
		intent.putExtra("grid", grid);
		intent.putExtra("order_type",orderType);
		intent.putExtra("extend_params",extendParams);
		context.startActivity(intent);
	}
}
